package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButton;

/**
 * Holds typed references to the views of the multiple-selection dialog with a title bar, whose
 * root is a RelativeLayout. Inflation hands the tree to bind, which resolves nine children by id
 * in a fixed order and passes them to the private constructor. A missing id stops binding with an
 * exception naming that resource, so every field of a built binding refers to a view in the tree.
 */
public final class DialogSelectmultipleTitleBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final LinearLayout layoutFooter;

  /**
   * A RelativeLayout here, so the layout_title view in this layout must be that class or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ListView listMultipleKidsView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SegmentedButton segmented;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, once all nine views have been found.
   */
  private DialogSelectmultipleTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull CheckBox checkAll,
      @NonNull LinearLayout layoutFooter, @NonNull RelativeLayout layoutTitle,
      @NonNull ListView listMultipleKidsView, @NonNull ProgressBar progressBar,
      @NonNull SegmentedButton segmented, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.checkAll = checkAll;
    this.layoutFooter = layoutFooter;
    this.layoutTitle = layoutTitle;
    this.listMultipleKidsView = listMultipleKidsView;
    this.progressBar = progressBar;
    this.segmented = segmented;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectmultipleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectmultipleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added by hand,
    // so parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_selectmultiple_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectmultipleTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Order sets which failure is reported: if checkAll and progress_bar are both missing, the
      // message names checkAll.
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      // Underscored ids map to camelCase fields: layout_footer, layout_title,
      // list_multiple_kids_view and progress_bar bind to layoutFooter, layoutTitle,
      // listMultipleKidsView and progressBar.
      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.list_multiple_kids_view;
      ListView listMultipleKidsView = ViewBindings.findChildViewById(rootView, id);
      if (listMultipleKidsView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.segmented;
      SegmentedButton segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view of the expected class.
      return new DialogSelectmultipleTitleBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          checkAll, layoutFooter, layoutTitle, listMultipleKidsView, progressBar, segmented, text);
    }
    // id holds the failed lookup's id, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

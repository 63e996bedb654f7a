/*
 * Gives typed field access to the views of the customizecategory layout, so callers do not look
 * each one up by id. A caller either calls inflate, which builds the layout and hands its root to
 * bind, or calls bind on a tree already inflated elsewhere. bind resolves fifteen child views in a
 * fixed order and constructs the object only after every one is found. The first absent id aborts
 * with an exception naming it. The fields are final, so the binding stays valid for as long as the
 * view tree is kept.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButton;
import com.ralmelor.widgets.TouchListView;

public final class CustomizecategoryBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts rootView to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonAddNew;

  @NonNull
  public final EditText categorieLabelEdit;

  @NonNull
  public final LinearLayout editCategoryTitleLayout;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutSegmented;

  @NonNull
  public final LinearLayout layoutSegmented2;

  @NonNull
  public final TouchListView list;

  @NonNull
  public final SegmentedButton segmentedControlCustom;

  @NonNull
  public final SegmentedButton segmentedControlCustom2;

  @NonNull
  public final ImageButton sort;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleSegmented;

  @NonNull
  public final TextView titleSegmented2;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CustomizecategoryBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonAddNew,
      @NonNull EditText categorieLabelEdit, @NonNull LinearLayout editCategoryTitleLayout,
      @NonNull LinearLayout footer, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutSegmented, @NonNull LinearLayout layoutSegmented2,
      @NonNull TouchListView list, @NonNull SegmentedButton segmentedControlCustom,
      @NonNull SegmentedButton segmentedControlCustom2, @NonNull ImageButton sort,
      @NonNull TextView title, @NonNull TextView titleLabel, @NonNull TextView titleSegmented,
      @NonNull TextView titleSegmented2) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.categorieLabelEdit = categorieLabelEdit;
    this.editCategoryTitleLayout = editCategoryTitleLayout;
    this.footer = footer;
    this.layoutDesc = layoutDesc;
    this.layoutSegmented = layoutSegmented;
    this.layoutSegmented2 = layoutSegmented2;
    this.list = list;
    this.segmentedControlCustom = segmentedControlCustom;
    this.segmentedControlCustom2 = segmentedControlCustom2;
    this.sort = sort;
    this.title = title;
    this.titleLabel = titleLabel;
    this.titleSegmented = titleSegmented;
    this.titleSegmented2 = titleSegmented2;
  }

  /**
   * Returns the LinearLayout given to the constructor; the narrowed return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, and the view is returned
   * detached for the caller to attach.
   */
  @NonNull
  public static CustomizecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false lets the inflater build layout params suited
   * to parent while keeping the view detached, and addView then attaches it. When attachToParent
   * is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static CustomizecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customizecategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched among rootView's children through ViewBindings.findChildViewById. The
   * result is assigned to a variable of the expected widget type, so a view of another class under
   * that id throws ClassCastException.
   */
  @NonNull
  public static CustomizecategoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Every null check jumps past the return to the throw below, leaving id at the lookup that
    // failed. Example: if ButtonAddNew is found but categorieLabelEdit is not, id stays
    // R.id.categorieLabelEdit, and the message names that entry.
    missingId: {
      id = R.id.ButtonAddNew;
      Button ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

      id = R.id.categorieLabelEdit;
      EditText categorieLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (categorieLabelEdit == null) {
        break missingId;
      }

      id = R.id.editCategoryTitleLayout;
      LinearLayout editCategoryTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCategoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutSegmented;
      LinearLayout layoutSegmented = ViewBindings.findChildViewById(rootView, id);
      if (layoutSegmented == null) {
        break missingId;
      }

      id = R.id.layoutSegmented2;
      LinearLayout layoutSegmented2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSegmented2 == null) {
        break missingId;
      }

      id = R.id.list;
      TouchListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.segmentedControlCustom;
      SegmentedButton segmentedControlCustom = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlCustom == null) {
        break missingId;
      }

      id = R.id.segmentedControlCustom2;
      SegmentedButton segmentedControlCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlCustom2 == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageButton sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleSegmented;
      TextView titleSegmented = ViewBindings.findChildViewById(rootView, id);
      if (titleSegmented == null) {
        break missingId;
      }

      id = R.id.titleSegmented2;
      TextView titleSegmented2 = ViewBindings.findChildViewById(rootView, id);
      if (titleSegmented2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so a missing child is reported before a
      // wrong root type could fail this cast.
      return new CustomizecategoryBinding((LinearLayout) rootView, ButtonAddNew, categorieLabelEdit,
          editCategoryTitleLayout, footer, layoutDesc, layoutSegmented, layoutSegmented2, list,
          segmentedControlCustom, segmentedControlCustom2, sort, title, titleLabel, titleSegmented,
          titleSegmented2);
    }
    // getResourceName turns the integer id into its package-qualified name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

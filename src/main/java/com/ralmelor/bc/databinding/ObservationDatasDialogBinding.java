/*
 * Gives typed, final references to the views of the observation data dialog layout: title and back
 * row, search input, age filter, two lists and footer buttons. Callers get an instance either from
 * inflate, which builds the layout and then binds it, or from bind on a view already inflated.
 * Both paths end in bind, which resolves every id in a fixed order and fails fast if any is
 * absent. The instance keeps no state beyond these references and the root LinearLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class ObservationDatasDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind was called with, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner ageFilterButton;

  @NonNull
  public final TextView ageFilterLabel;

  @NonNull
  public final RelativeLayout ageFilterLayout;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final MaterialButton changeLfkButton;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Both lists must exist in the layout, since bind throws if either id is missing.
   */
  @NonNull
  public final ListView listObservationDatas;

  @NonNull
  public final ListView listSearchObservationDatas;

  @NonNull
  public final LinearLayout returnRow;

  @NonNull
  public final TextView returnText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private ObservationDatasDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner ageFilterButton, @NonNull TextView ageFilterLabel,
      @NonNull RelativeLayout ageFilterLayout, @NonNull ImageView backArrow,
      @NonNull Button buttonCancel, @NonNull MaterialButton changeLfkButton,
      @NonNull LinearLayout footerLayout, @NonNull ListView listObservationDatas,
      @NonNull ListView listSearchObservationDatas, @NonNull LinearLayout returnRow,
      @NonNull TextView returnText, @NonNull EditText searchInput,
      @NonNull MaterialButton selectButton, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ageFilterButton = ageFilterButton;
    this.ageFilterLabel = ageFilterLabel;
    this.ageFilterLayout = ageFilterLayout;
    this.backArrow = backArrow;
    this.buttonCancel = buttonCancel;
    this.changeLfkButton = changeLfkButton;
    this.footerLayout = footerLayout;
    this.listObservationDatas = listObservationDatas;
    this.listSearchObservationDatas = listSearchObservationDatas;
    this.returnRow = returnRow;
    this.returnText = returnText;
    this.searchInput = searchInput;
    this.selectButton = selectButton;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static ObservationDatasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObservationDatasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params for the root without attaching it;
    // attachment, if asked for, happens through addView below. With attachToParent true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.observation_datas_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObservationDatasDialogBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so after any break it names the view
    // that was not found.
    int id;
    // The labeled block is a single exit for failures: each null result breaks to the code after
    // the block, and only a full set of fifteen views reaches the constructor.
    missingId: {
      // Lookups run in a fixed order that decides which id is reported when several are absent: if
      // both backArrow and searchInput are missing, the message names backArrow.
      id = R.id.ageFilterButton;
      Spinner ageFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (ageFilterButton == null) {
        break missingId;
      }

      id = R.id.ageFilterLabel;
      TextView ageFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageFilterLabel == null) {
        break missingId;
      }

      id = R.id.ageFilterLayout;
      RelativeLayout ageFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageFilterLayout == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.changeLfkButton;
      MaterialButton changeLfkButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLfkButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.list_observation_datas;
      ListView listObservationDatas = ViewBindings.findChildViewById(rootView, id);
      if (listObservationDatas == null) {
        break missingId;
      }

      id = R.id.list_search_observation_datas;
      ListView listSearchObservationDatas = ViewBindings.findChildViewById(rootView, id);
      if (listSearchObservationDatas == null) {
        break missingId;
      }

      id = R.id.returnRow;
      LinearLayout returnRow = ViewBindings.findChildViewById(rootView, id);
      if (returnRow == null) {
        break missingId;
      }

      id = R.id.returnText;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // after every child lookup succeeded.
      return new ObservationDatasDialogBinding((LinearLayout) rootView, ageFilterButton,
          ageFilterLabel, ageFilterLayout, backArrow, buttonCancel, changeLfkButton, footerLayout,
          listObservationDatas, listSearchObservationDatas, returnRow, returnText, searchInput,
          selectButton, titleLayout, titleText);
    }
    // getResourceName turns the stored int id into its package-qualified resource name, so the
    // message says which entry is missing rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

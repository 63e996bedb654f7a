/*
 * Gives typed access to the views of the customizeobservation layout. Each inflate overload builds
 * the tree and passes it to bind. bind finds each of the 29 required child views by id and stops
 * at the first absent one with a NullPointerException that names it. Otherwise bind hands all of
 * them to the private constructor. Because bind is the constructor's only caller, an instance
 * exists only when every field holds a view found under a root that is a LinearLayout. The
 * instance holds these references and no other state.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.TouchListView;

/**
 * Callers read the children directly from the public final fields, and getRoot, required by
 * ViewBinding, gives back the root LinearLayout.
 */
public final class CustomizeobservationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its declared type matches the cast in bind, so
   * a root of another class never gets this far.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capital first letter matches R.id.ButtonAddNew, the id bind looks up for this field.
   */
  @NonNull
  public final Button ButtonAddNew;

  @NonNull
  public final Spinner ageFilterButton;

  @NonNull
  public final TextView ageFilterLabel;

  @NonNull
  public final LinearLayout ageFilterLayout;

  @NonNull
  public final RelativeLayout areaToolbar;

  @NonNull
  public final EditText categorieLabelEdit;

  @NonNull
  public final ImageButton colorImage;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final LinearLayout editCategoryTitleLayout;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final LinearLayout layoutDesc;

  /**
   * The field name matches the id R.id.learninFwkButton exactly, so a search for the same spelling
   * with a "g" will not find it.
   */
  @NonNull
  public final MaterialButton learninFwkButton;

  @NonNull
  public final MaterialButton learninFwkRoomButton;

  @NonNull
  public final LinearLayout learningFwkLayout;

  @NonNull
  public final LinearLayout learningFwkRoomLayout;

  @NonNull
  public final TextView learningFwkRoomTitle;

  @NonNull
  public final TextView learningFwkTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Spinner topicAgeButton;

  @NonNull
  public final TextView topicAgeLabel;

  @NonNull
  public final LinearLayout topicAgeLayout;

  @NonNull
  public final EditText topicIdEdit;

  @NonNull
  public final RelativeLayout topicToolbar;

  /**
   * Uses the custom TouchListView class and is bound from R.id.touch_list_assessment_datas, the
   * one id in this class whose spelling differs from its field name.
   */
  @NonNull
  public final TouchListView touchListAssessmentDatas;

  /**
   * Declared as plain View, so a view of any class carrying the transparentView id satisfies bind.
   */
  @NonNull
  public final View transparentView;

  /**
   * Private, so every argument arrives already null-checked by bind; the constructor only copies
   * references and validates nothing itself.
   */
  private CustomizeobservationBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonAddNew,
      @NonNull Spinner ageFilterButton, @NonNull TextView ageFilterLabel,
      @NonNull LinearLayout ageFilterLayout, @NonNull RelativeLayout areaToolbar,
      @NonNull EditText categorieLabelEdit, @NonNull ImageButton colorImage,
      @NonNull TextView colorLabel, @NonNull LinearLayout colorLayout,
      @NonNull LinearLayout editCategoryTitleLayout, @NonNull LinearLayout footer,
      @NonNull TextView idLabel, @NonNull LinearLayout idLayout, @NonNull LinearLayout layoutDesc,
      @NonNull MaterialButton learninFwkButton, @NonNull MaterialButton learninFwkRoomButton,
      @NonNull LinearLayout learningFwkLayout, @NonNull LinearLayout learningFwkRoomLayout,
      @NonNull TextView learningFwkRoomTitle, @NonNull TextView learningFwkTitle,
      @NonNull TextView title, @NonNull TextView titleLabel, @NonNull Spinner topicAgeButton,
      @NonNull TextView topicAgeLabel, @NonNull LinearLayout topicAgeLayout,
      @NonNull EditText topicIdEdit, @NonNull RelativeLayout topicToolbar,
      @NonNull TouchListView touchListAssessmentDatas, @NonNull View transparentView) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.ageFilterButton = ageFilterButton;
    this.ageFilterLabel = ageFilterLabel;
    this.ageFilterLayout = ageFilterLayout;
    this.areaToolbar = areaToolbar;
    this.categorieLabelEdit = categorieLabelEdit;
    this.colorImage = colorImage;
    this.colorLabel = colorLabel;
    this.colorLayout = colorLayout;
    this.editCategoryTitleLayout = editCategoryTitleLayout;
    this.footer = footer;
    this.idLabel = idLabel;
    this.idLayout = idLayout;
    this.layoutDesc = layoutDesc;
    this.learninFwkButton = learninFwkButton;
    this.learninFwkRoomButton = learninFwkRoomButton;
    this.learningFwkLayout = learningFwkLayout;
    this.learningFwkRoomLayout = learningFwkRoomLayout;
    this.learningFwkRoomTitle = learningFwkRoomTitle;
    this.learningFwkTitle = learningFwkTitle;
    this.title = title;
    this.titleLabel = titleLabel;
    this.topicAgeButton = topicAgeButton;
    this.topicAgeLabel = topicAgeLabel;
    this.topicAgeLayout = topicAgeLayout;
    this.topicIdEdit = topicIdEdit;
    this.topicToolbar = topicToolbar;
    this.touchListAssessmentDatas = touchListAssessmentDatas;
    this.transparentView = transparentView;
  }

  /**
   * Returns the same root object on every call, so changes made through the fields are visible in
   * the tree this returns.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflater has no parent to build layout
   * parameters from; the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static CustomizeobservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only to size layout parameters, and attaching is done
   * separately with addView. Attaching inside inflate would return the parent instead of the
   * layout root that bind needs.
   */
  @NonNull
  public static CustomizeobservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customizeobservation, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it. The
    // root is added before bind runs, so a failing bind still leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it came from this layout. The search
   * covers the views under rootView, not rootView itself.
   */
  @NonNull
  public static CustomizeobservationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and is reported by its resource name.
    int id;
    // id lives outside the labeled block so that after a break it still holds the id being tried.
    // For example, if ageFilterLabel and title are both absent, the loop stops at ageFilterLabel
    // and the message names it, because it is checked first.
    missingId: {
      id = R.id.ButtonAddNew;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view
      // that has this id but is not a Button throws ClassCastException here instead of the
      // missing-view error.
      Button ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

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
      LinearLayout ageFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageFilterLayout == null) {
        break missingId;
      }

      id = R.id.areaToolbar;
      RelativeLayout areaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (areaToolbar == null) {
        break missingId;
      }

      id = R.id.categorieLabelEdit;
      EditText categorieLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (categorieLabelEdit == null) {
        break missingId;
      }

      id = R.id.colorImage;
      ImageButton colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.colorLabel;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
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

      id = R.id.idLabel;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.idLayout;
      LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.learninFwkButton;
      MaterialButton learninFwkButton = ViewBindings.findChildViewById(rootView, id);
      if (learninFwkButton == null) {
        break missingId;
      }

      id = R.id.learninFwkRoomButton;
      MaterialButton learninFwkRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (learninFwkRoomButton == null) {
        break missingId;
      }

      id = R.id.learningFwkLayout;
      LinearLayout learningFwkLayout = ViewBindings.findChildViewById(rootView, id);
      if (learningFwkLayout == null) {
        break missingId;
      }

      id = R.id.learningFwkRoomLayout;
      LinearLayout learningFwkRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (learningFwkRoomLayout == null) {
        break missingId;
      }

      id = R.id.learningFwkRoomTitle;
      TextView learningFwkRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (learningFwkRoomTitle == null) {
        break missingId;
      }

      id = R.id.learningFwkTitle;
      TextView learningFwkTitle = ViewBindings.findChildViewById(rootView, id);
      if (learningFwkTitle == null) {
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

      id = R.id.topicAgeButton;
      Spinner topicAgeButton = ViewBindings.findChildViewById(rootView, id);
      if (topicAgeButton == null) {
        break missingId;
      }

      id = R.id.topicAgeLabel;
      TextView topicAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicAgeLabel == null) {
        break missingId;
      }

      id = R.id.topicAgeLayout;
      LinearLayout topicAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicAgeLayout == null) {
        break missingId;
      }

      id = R.id.topicIdEdit;
      EditText topicIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (topicIdEdit == null) {
        break missingId;
      }

      id = R.id.topicToolbar;
      RelativeLayout topicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topicToolbar == null) {
        break missingId;
      }

      // The lookup uses the underscore spelling of the id, unlike the field it fills.
      id = R.id.touch_list_assessment_datas;
      TouchListView touchListAssessmentDatas = ViewBindings.findChildViewById(rootView, id);
      if (touchListAssessmentDatas == null) {
        break missingId;
      }

      // This is the final check: control reaches the constructor only after all 29 lookups return
      // non-null.
      id = R.id.transparentView;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded, so a root of the
      // wrong class fails here with ClassCastException rather than with the missing-view message.
      return new CustomizeobservationBinding((LinearLayout) rootView, ButtonAddNew, ageFilterButton,
          ageFilterLabel, ageFilterLayout, areaToolbar, categorieLabelEdit, colorImage, colorLabel,
          colorLayout, editCategoryTitleLayout, footer, idLabel, idLayout, layoutDesc,
          learninFwkButton, learninFwkRoomButton, learningFwkLayout, learningFwkRoomLayout,
          learningFwkRoomTitle, learningFwkTitle, title, titleLabel, topicAgeButton, topicAgeLabel,
          topicAgeLayout, topicIdEdit, topicToolbar, touchListAssessmentDatas, transparentView);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource
    // name, so the message points at exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that guard against a layout lacking a view must catch NullPointerException, because
    // that is what bind raises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

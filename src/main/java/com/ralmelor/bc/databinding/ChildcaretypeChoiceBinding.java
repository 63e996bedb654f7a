/*
 * Gathers the views of the childcaretype_choice layout, rooted in a RelativeLayout, into one
 * holder of public final fields covering its step containers, text inputs with their surrounding
 * TextInputLayouts, list views, spinner, buttons and a ComposeView. Callers obtain it through
 * either inflate overload or through bind on a tree they already inflated; all three paths end in
 * bind's single pass of id lookups. bind succeeds only when every id resolves to a view of the
 * declared class; otherwise it throws before any holder exists, so a caller never sees a partially
 * filled instance.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

/**
 * Constructed only inside bind, which finds every field under one rootView, so all fields always
 * come from the same tree.
 */
public final class ChildcaretypeChoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, so a caller can use it as content
   * or add it to a container without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addClassroom;

  @NonNull
  public final Button addKid;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout childcareName;

  /**
   * Filled from the resource id childcare_type; the underscore is dropped in the field name, so a
   * search in the layout must use the id spelling.
   */
  @NonNull
  public final Spinner childcareType;

  /**
   * Likewise filled from the id childcaretype_error, not from a camel-case id.
   */
  @NonNull
  public final TextView childcaretypeError;

  @NonNull
  public final TextInputEditText classroomName;

  @NonNull
  public final TextInputLayout classroomNameLayout;

  @NonNull
  public final TextInputEditText enrollment;

  @NonNull
  public final TextInputLayout enrollmentError;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextInputEditText kidName;

  @NonNull
  public final TextInputLayout kidNameLayout;

  @NonNull
  public final ListView listKids;

  @NonNull
  public final ListView listRooms;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameError;

  @NonNull
  public final Button nextButton;

  /**
   * Stored as a plain ComposeView reference; nothing in this class sets composable content on it.
   */
  @NonNull
  public final ComposeView phone;

  @NonNull
  public final LinearLayout step0;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final LinearLayout stepLayout;

  /**
   * Each argument is assigned unchanged; bind passes them only after confirming none is null.
   */
  private ChildcaretypeChoiceBinding(@NonNull RelativeLayout rootView, @NonNull Button addClassroom,
      @NonNull Button addKid, @NonNull Button cancelButton, @NonNull LinearLayout childcareName,
      @NonNull Spinner childcareType, @NonNull TextView childcaretypeError,
      @NonNull TextInputEditText classroomName, @NonNull TextInputLayout classroomNameLayout,
      @NonNull TextInputEditText enrollment, @NonNull TextInputLayout enrollmentError,
      @NonNull LinearLayout footer, @NonNull FrameLayout header, @NonNull TextInputEditText kidName,
      @NonNull TextInputLayout kidNameLayout, @NonNull ListView listKids,
      @NonNull ListView listRooms, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameError, @NonNull Button nextButton, @NonNull ComposeView phone,
      @NonNull LinearLayout step0, @NonNull LinearLayout step1, @NonNull LinearLayout step2,
      @NonNull LinearLayout stepLayout) {
    this.rootView = rootView;
    this.addClassroom = addClassroom;
    this.addKid = addKid;
    this.cancelButton = cancelButton;
    this.childcareName = childcareName;
    this.childcareType = childcareType;
    this.childcaretypeError = childcaretypeError;
    this.classroomName = classroomName;
    this.classroomNameLayout = classroomNameLayout;
    this.enrollment = enrollment;
    this.enrollmentError = enrollmentError;
    this.footer = footer;
    this.header = header;
    this.kidName = kidName;
    this.kidNameLayout = kidNameLayout;
    this.listKids = listKids;
    this.listRooms = listRooms;
    this.name = name;
    this.nameError = nameError;
    this.nextButton = nextButton;
    this.phone = phone;
    this.step0 = step0;
    this.step1 = step1;
    this.step2 = step2;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildcaretypeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: no parent is used for layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildcaretypeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; the false flag leaves attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.childcaretype_choice, parent, false);
    if (attachToParent) {
      // addView without an index appends the root after the parent's existing children. A null
      // parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception comes with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ChildcaretypeChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Every step below first stores the id and then breaks out on a null lookup, so after the
    // block id holds the first id that was not found, in this fixed order.
    missingId: {
      id = R.id.addClassroom;
      Button addClassroom = ViewBindings.findChildViewById(rootView, id);
      if (addClassroom == null) {
        break missingId;
      }

      id = R.id.addKid;
      Button addKid = ViewBindings.findChildViewById(rootView, id);
      if (addKid == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.childcareName;
      LinearLayout childcareName = ViewBindings.findChildViewById(rootView, id);
      if (childcareName == null) {
        break missingId;
      }

      // A found view that is not a Spinner fails on this typed assignment with ClassCastException;
      // the null check only covers an absent id.
      id = R.id.childcare_type;
      Spinner childcareType = ViewBindings.findChildViewById(rootView, id);
      if (childcareType == null) {
        break missingId;
      }

      id = R.id.childcaretype_error;
      TextView childcaretypeError = ViewBindings.findChildViewById(rootView, id);
      if (childcaretypeError == null) {
        break missingId;
      }

      id = R.id.classroomName;
      TextInputEditText classroomName = ViewBindings.findChildViewById(rootView, id);
      if (classroomName == null) {
        break missingId;
      }

      id = R.id.classroomNameLayout;
      TextInputLayout classroomNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (classroomNameLayout == null) {
        break missingId;
      }

      id = R.id.enrollment;
      TextInputEditText enrollment = ViewBindings.findChildViewById(rootView, id);
      if (enrollment == null) {
        break missingId;
      }

      id = R.id.enrollmentError;
      TextInputLayout enrollmentError = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentError == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.kidName;
      TextInputEditText kidName = ViewBindings.findChildViewById(rootView, id);
      if (kidName == null) {
        break missingId;
      }

      id = R.id.kidNameLayout;
      TextInputLayout kidNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidNameLayout == null) {
        break missingId;
      }

      id = R.id.listKids;
      ListView listKids = ViewBindings.findChildViewById(rootView, id);
      if (listKids == null) {
        break missingId;
      }

      id = R.id.listRooms;
      ListView listRooms = ViewBindings.findChildViewById(rootView, id);
      if (listRooms == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameError;
      TextInputLayout nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Located with the same descendant search as the other views; the ComposeView must already
      // be in the inflated tree under this id.
      id = R.id.phone;
      ComposeView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.step0;
      LinearLayout step0 = ViewBindings.findChildViewById(rootView, id);
      if (step0 == null) {
        break missingId;
      }

      id = R.id.step1;
      LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      LinearLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.stepLayout;
      LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the bound root itself to be a
      // RelativeLayout.
      return new ChildcaretypeChoiceBinding((RelativeLayout) rootView, addClassroom, addKid,
          cancelButton, childcareName, childcareType, childcaretypeError, classroomName,
          classroomNameLayout, enrollment, enrollmentError, footer, header, kidName, kidNameLayout,
          listKids, listRooms, name, nameError, nextButton, phone, step0, step1, step2, stepLayout);
    }
    // getResourceName turns the integer id into a package:type/entry name, so a missing kidName
    // reports as package:id/kidName instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and both inflate overloads
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

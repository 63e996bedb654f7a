/*
 * Holds typed references to the views of the planner_edit_category layout, so callers can reach
 * them without doing their own lookups. Either inflate overload inflates that layout and passes
 * the new root to bind, while bind on its own wraps a view tree that already exists. Both routes
 * end in the private constructor, which only stores the references. bind checks fifteen child ids
 * in a fixed order and either returns a binding with every field set or throws, so no instance
 * ever has a null field. The root must be a RelativeLayout, because bind casts it to one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

/**
 * Instances are immutable: every field is final and set once in the constructor. Because the
 * constructor is private, instances come only from bind.
 */
public final class PlannerEditCategoryBinding implements ViewBinding {
  /**
   * The layout's outermost view is kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ButtonDelete;

  @NonNull
  public final RelativeLayout ButtonDeleteLayout;

  @NonNull
  public final Button ButtonSave;

  @NonNull
  public final ImageView categoryBackground;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView editCategoryLabel;

  @NonNull
  public final LinearLayout editReminderLayout;

  @NonNull
  public final GridView gridViewCategories;

  /**
   * This field is typed as TextInputEditText, so a view of another class under this id fails with
   * ClassCastException at the assignment in bind rather than coming back as null.
   */
  @NonNull
  public final TextInputEditText reminderMessage;

  @NonNull
  public final TextInputLayout reminderMessageError;

  @NonNull
  public final TextView selectCategoryLabel;

  @NonNull
  public final RelativeLayout selectCategoryLayout;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final Button timePickerbutton;

  /**
   * The constructor only stores the views that bind has already found and does no checks of its
   * own, so each argument must be non-null, as bind guarantees.
   */
  private PlannerEditCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ButtonDelete, @NonNull RelativeLayout ButtonDeleteLayout,
      @NonNull Button ButtonSave, @NonNull ImageView categoryBackground,
      @NonNull TextView categoryLabel, @NonNull Button closeButton,
      @NonNull TextView editCategoryLabel, @NonNull LinearLayout editReminderLayout,
      @NonNull GridView gridViewCategories, @NonNull TextInputEditText reminderMessage,
      @NonNull TextInputLayout reminderMessageError, @NonNull TextView selectCategoryLabel,
      @NonNull RelativeLayout selectCategoryLayout, @NonNull TextView timeLabel,
      @NonNull Button timePickerbutton) {
    this.rootView = rootView;
    this.ButtonDelete = ButtonDelete;
    this.ButtonDeleteLayout = ButtonDeleteLayout;
    this.ButtonSave = ButtonSave;
    this.categoryBackground = categoryBackground;
    this.categoryLabel = categoryLabel;
    this.closeButton = closeButton;
    this.editCategoryLabel = editCategoryLabel;
    this.editReminderLayout = editReminderLayout;
    this.gridViewCategories = gridViewCategories;
    this.reminderMessage = reminderMessage;
    this.reminderMessageError = reminderMessageError;
    this.selectCategoryLabel = selectCategoryLabel;
    this.selectCategoryLayout = selectCategoryLayout;
    this.timeLabel = timeLabel;
    this.timePickerbutton = timePickerbutton;
  }

  /**
   * Returns the same root object on every call; this is the view a caller sets as content or adds
   * to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static PlannerEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannerEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attachToParent is true, because with true, inflate would return
    // the parent instead of the new root and bind would then search the wrong tree. When a parent
    // is given, the inflater still uses it to build layout params for the root.
    View root = inflater.inflate(R.layout.planner_edit_category, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view,
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first one that returns null ends the block with id still
   * holding that id. For example, if R.id.ButtonSave is absent, the two views found before it are
   * dropped and the error names ButtonSave.
   */
  @NonNull
  public static PlannerEditCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // throw below. Only a run where all fifteen lookups succeed reaches the return.
    missingId: {
      id = R.id.ButtonDelete;
      ImageButton ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.ButtonDeleteLayout;
      RelativeLayout ButtonDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDeleteLayout == null) {
        break missingId;
      }

      id = R.id.ButtonSave;
      Button ButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSave == null) {
        break missingId;
      }

      id = R.id.categoryBackground;
      ImageView categoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryBackground == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editCategoryLabel;
      TextView editCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (editCategoryLabel == null) {
        break missingId;
      }

      id = R.id.editReminderLayout;
      LinearLayout editReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (editReminderLayout == null) {
        break missingId;
      }

      id = R.id.gridViewCategories;
      GridView gridViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (gridViewCategories == null) {
        break missingId;
      }

      id = R.id.reminderMessage;
      TextInputEditText reminderMessage = ViewBindings.findChildViewById(rootView, id);
      if (reminderMessage == null) {
        break missingId;
      }

      id = R.id.reminderMessageError;
      TextInputLayout reminderMessageError = ViewBindings.findChildViewById(rootView, id);
      if (reminderMessageError == null) {
        break missingId;
      }

      id = R.id.selectCategoryLabel;
      TextView selectCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryLabel == null) {
        break missingId;
      }

      id = R.id.selectCategoryLayout;
      RelativeLayout selectCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryLayout == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timePickerbutton;
      Button timePickerbutton = ViewBindings.findChildViewById(rootView, id);
      if (timePickerbutton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when all of its children were found.
      return new PlannerEditCategoryBinding((RelativeLayout) rootView, ButtonDelete,
          ButtonDeleteLayout, ButtonSave, categoryBackground, categoryLabel, closeButton,
          editCategoryLabel, editReminderLayout, gridViewCategories, reminderMessage,
          reminderMessageError, selectCategoryLabel, selectCategoryLayout, timeLabel,
          timePickerbutton);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as NullPointerException instead of being returned as null, so a
    // layout that is out of step with this class fails at bind time rather than later, at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

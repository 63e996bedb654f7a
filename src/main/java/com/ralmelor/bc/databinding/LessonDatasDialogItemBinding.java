/*
 * Wraps the lesson_datas_dialog_item layout in a binding object: inflate builds the view tree from
 * that layout and hands it to bind, or a caller passes an existing tree to bind directly. bind
 * resolves each required child by id into a public final field, in a fixed order. The first id
 * that cannot be found ends binding with a NullPointerException that names it, so a half-filled
 * binding is never returned. The root must be a LinearLayout because bind casts it, and that root
 * is exposed both through getRoot and as layoutLessonItem.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class LessonDatasDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView disclosure;

  /**
   * Same object as rootView: bind casts the root itself instead of searching below it for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout layoutLessonItem;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final TextView title;

  private LessonDatasDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView disclosure, @NonNull LinearLayout layoutLessonItem,
      @NonNull ImageView selected, @NonNull LinearLayout separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.disclosure = disclosure;
    this.layoutLessonItem = layoutLessonItem;
    this.selected = selected;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params during inflation, and the returned root
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view separately below, so parent only supplies layout params here;
    // when attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.lesson_datas_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDatasDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so when a lookup returns null the break lets the code
    // after this block report exactly which view was missing.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.disclosure;
      ImageView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      // No lookup is needed for this field, so it can never trigger the missing-view error; a root
      // of another type fails here with ClassCastException instead.
      LinearLayout layoutLessonItem = (LinearLayout) rootView;

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LessonDatasDialogItemBinding((LinearLayout) rootView, desc, disclosure,
          layoutLessonItem, selected, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

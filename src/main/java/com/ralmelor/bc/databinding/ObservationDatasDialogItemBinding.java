/*
 * Binds the item layout used by the observation data dialog: title, description and age text, a
 * colored indicator, a selection mark, a disclosure image and a separator. inflate builds the item
 * and passes its root to bind, which looks up each child in turn and throws naming the first id it
 * cannot find. The root LinearLayout is exposed twice, through getRoot and as
 * layoutAssessmentItem.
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
import com.ralmelor.widgets.RoundedImageView;

public final class ObservationDatasDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView disclosure;

  @NonNull
  public final RoundedImageView indicatorColor;

  @NonNull
  public final LinearLayout layoutAssessmentItem;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final TextView title;

  private ObservationDatasDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView desc, @NonNull ImageView disclosure,
      @NonNull RoundedImageView indicatorColor, @NonNull LinearLayout layoutAssessmentItem,
      @NonNull ImageView selected, @NonNull LinearLayout separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.age = age;
    this.desc = desc;
    this.disclosure = disclosure;
    this.indicatorColor = indicatorColor;
    this.layoutAssessmentItem = layoutAssessmentItem;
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
  public static ObservationDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObservationDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item takes parent's layout params without being attached; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.observation_datas_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObservationDatasDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup so that, on a break, id names the missing view; if desc
      // and title are both absent, the message names desc.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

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

      id = R.id.indicatorColor;
      RoundedImageView indicatorColor = ViewBindings.findChildViewById(rootView, id);
      if (indicatorColor == null) {
        break missingId;
      }

      // This field is the root, not a child: findChildViewById searches only below the root, so
      // the root is taken by a cast and layoutAssessmentItem is the same object as rootView. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutAssessmentItem = (LinearLayout) rootView;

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

      return new ObservationDatasDialogItemBinding((LinearLayout) rootView, age, desc, disclosure,
          indicatorColor, layoutAssessmentItem, selected, separator, title);
    }
    // Reached only through a break, with id holding the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

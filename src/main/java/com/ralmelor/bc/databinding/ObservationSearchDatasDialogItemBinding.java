/*
 * Holds typed references to the views of the search result item layout, which has the same set of
 * children as the observation data item: age, description and title text, an indicator, selection
 * and disclosure images and a separator. bind resolves them one by one and either returns a
 * complete binding or throws naming the first missing id; inflate only creates the root and
 * delegates to bind.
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

public final class ObservationSearchDatasDialogItemBinding implements ViewBinding {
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

  private ObservationSearchDatasDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView age, @NonNull TextView desc, @NonNull ImageView disclosure,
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
  public static ObservationSearchDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObservationSearchDatasDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params to the root; addView
    // then attaches only when asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.observation_search_datas_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObservationSearchDatasDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step skips the constructor and jumps to the error path, so a partly filled
    // binding is never built.
    missingId: {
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

      // Lookup order matters only for the message: with indicatorColor and separator both absent,
      // the error names indicatorColor because it is checked first.
      id = R.id.indicatorColor;
      RoundedImageView indicatorColor = ViewBindings.findChildViewById(rootView, id);
      if (indicatorColor == null) {
        break missingId;
      }

      // No lookup and no id update here: the item's root is this view, cast directly, since
      // findChildViewById does not match the root itself. It fails with ClassCastException if the
      // root is not a LinearLayout.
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

      return new ObservationSearchDatasDialogItemBinding((LinearLayout) rootView, age, desc,
          disclosure, indicatorColor, layoutAssessmentItem, selected, separator, title);
    }
    // id still holds the value set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view tree of the chart layout into one object whose public final fields point straight
 * at its buttons, icons, labels and graph containers. Both inflate overloads end in bind, which
 * looks up each required view by id, checks its class through the typed assignment, and builds the
 * holder only once all lookups succeed. All references belong to the single tree returned by
 * getRoot, so each inflate call yields a separate holder over separate views. A layout missing any
 * listed id fails at bind time instead of later in use.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Instances exist only through bind, because the constructor is private; getRoot hands out the
 * LinearLayout root while the child views are read through the fields.
 */
public final class ChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout categoriesLayout;

  @NonNull
  public final LinearLayout categoryButton;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final LinearLayout graphLayout;

  @NonNull
  public final ScrollView graphScrollView;

  @NonNull
  public final LinearLayout periodButton;

  @NonNull
  public final ImageView periodImage;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final LinearLayout typeButton;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView typeText;

  private ChartBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout categoriesLayout,
      @NonNull LinearLayout categoryButton, @NonNull ImageView categoryImage,
      @NonNull TextView categoryText, @NonNull LinearLayout graphLayout,
      @NonNull ScrollView graphScrollView, @NonNull LinearLayout periodButton,
      @NonNull ImageView periodImage, @NonNull TextView periodText,
      @NonNull LinearLayout typeButton, @NonNull ImageView typeImage, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.categoryButton = categoryButton;
    this.categoryImage = categoryImage;
    this.categoryText = categoryText;
    this.graphLayout = graphLayout;
    this.graphScrollView = graphScrollView;
    this.periodButton = periodButton;
    this.periodImage = periodImage;
    this.periodText = periodText;
    this.typeButton = typeButton;
    this.typeImage = typeImage;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's own layout_ attributes are not resolved
    // against any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent so the root gets layout parameters suited to it, but always with false
    // so the inflater never attaches; the addView below attaches instead. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the lookup that failed is still available
    // after the break.
    int id;
    missingId: {
      id = R.id.categoriesLayout;
      // findChildViewById searches below rootView and returns a generic type, so a view with this
      // id but of another class fails here with ClassCastException rather than returning null.
      FrameLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.categoryButton;
      LinearLayout categoryButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryButton == null) {
        break missingId;
      }

      id = R.id.categoryImage;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.graphLayout;
      LinearLayout graphLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }

      id = R.id.graphScrollView;
      ScrollView graphScrollView = ViewBindings.findChildViewById(rootView, id);
      if (graphScrollView == null) {
        break missingId;
      }

      id = R.id.periodButton;
      LinearLayout periodButton = ViewBindings.findChildViewById(rootView, id);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.periodImage;
      ImageView periodImage = ViewBindings.findChildViewById(rootView, id);
      if (periodImage == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.typeButton;
      LinearLayout typeButton = ViewBindings.findChildViewById(rootView, id);
      if (typeButton == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout; any other root type fails on this
      // cast.
      return new ChartBinding((LinearLayout) rootView, categoriesLayout, categoryButton,
          categoryImage, categoryText, graphLayout, graphScrollView, periodButton, periodImage,
          periodText, typeButton, typeImage, typeText);
    }
    // Because every lookup sets id before it may break, id here is the first absent view in lookup
    // order; a missing categoryButton, for example, yields a name of the form
    // package:id/categoryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

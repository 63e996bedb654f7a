/*
 * Connects the growthchart layout to typed Java references. The inflate overloads build the view
 * tree from R.layout.growthchart and hand its root to bind, which looks up fifteen child views by
 * id and passes them, with the root, to the private constructor. Every reference is final and set
 * once, so an instance exists only after all lookups have succeeded; otherwise bind throws before
 * anything is built. Callers either inflate a fresh tree or call bind on a view already inflated
 * from this layout, then read the public fields and getRoot.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedHeaderButtonView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the only way to
 * create an instance is through bind.
 */
public final class GrowthchartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming root to RelativeLayout,
   * so a tree with any other root type fails with ClassCastException and never reaches this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ButtonAction;

  @NonNull
  public final ImageButton ButtonAdd;

  @NonNull
  public final RadioButton byDataRadio;

  @NonNull
  public final RadioButton byPercentRadio;

  @NonNull
  public final LinearLayout categorySelector;

  @NonNull
  public final LinearLayout categorySelectorContent;

  @NonNull
  public final LinearLayout chart;

  /**
   * headsize, height and weight share the custom SegmentedHeaderButtonView type, so the views
   * behind these ids must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SegmentedHeaderButtonView headsize;

  @NonNull
  public final SegmentedHeaderButtonView height;

  @NonNull
  public final LinearLayout layoutChartType;

  @NonNull
  public final TextView needBirthday;

  @NonNull
  public final RadioGroup typeDataRadioGroup;

  @NonNull
  public final SegmentedHeaderButtonView weight;

  @NonNull
  public final ImageButton zoomin;

  @NonNull
  public final ImageButton zoomout;

  /**
   * Private, so every argument comes from bind, which has already checked each one for null.
   */
  private GrowthchartBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ButtonAction,
      @NonNull ImageButton ButtonAdd, @NonNull RadioButton byDataRadio,
      @NonNull RadioButton byPercentRadio, @NonNull LinearLayout categorySelector,
      @NonNull LinearLayout categorySelectorContent, @NonNull LinearLayout chart,
      @NonNull SegmentedHeaderButtonView headsize, @NonNull SegmentedHeaderButtonView height,
      @NonNull LinearLayout layoutChartType, @NonNull TextView needBirthday,
      @NonNull RadioGroup typeDataRadioGroup, @NonNull SegmentedHeaderButtonView weight,
      @NonNull ImageButton zoomin, @NonNull ImageButton zoomout) {
    this.rootView = rootView;
    this.ButtonAction = ButtonAction;
    this.ButtonAdd = ButtonAdd;
    this.byDataRadio = byDataRadio;
    this.byPercentRadio = byPercentRadio;
    this.categorySelector = categorySelector;
    this.categorySelectorContent = categorySelectorContent;
    this.chart = chart;
    this.headsize = headsize;
    this.height = height;
    this.layoutChartType = layoutChartType;
    this.needBirthday = needBirthday;
    this.typeDataRadioGroup = typeDataRadioGroup;
    this.weight = weight;
    this.zoomin = zoomin;
    this.zoomout = zoomout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root layout_* attributes get no container to resolve
   * against and nothing is attached; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static GrowthchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrowthchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach and adds the view by hand below. If attach were true, inflate
    // would return parent instead of the layout's root, and bind would then search the wrong view.
    // Parent is still passed so that it can supply layout params.
    View root = inflater.inflate(R.layout.growthchart, parent, false);
    // With attachToParent true and parent null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowthchartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the return and leaves id naming the missing view. For
    // example, if ButtonAdd is absent, ButtonAction passes, id becomes R.id.ButtonAdd, the break
    // fires, and the later views are never searched.
    missingId: {
      id = R.id.ButtonAction;
      ImageButton ButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAction == null) {
        break missingId;
      }

      id = R.id.ButtonAdd;
      ImageButton ButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAdd == null) {
        break missingId;
      }

      id = R.id.byDataRadio;
      RadioButton byDataRadio = ViewBindings.findChildViewById(rootView, id);
      if (byDataRadio == null) {
        break missingId;
      }

      id = R.id.byPercentRadio;
      RadioButton byPercentRadio = ViewBindings.findChildViewById(rootView, id);
      if (byPercentRadio == null) {
        break missingId;
      }

      id = R.id.categorySelector;
      LinearLayout categorySelector = ViewBindings.findChildViewById(rootView, id);
      if (categorySelector == null) {
        break missingId;
      }

      id = R.id.categorySelectorContent;
      LinearLayout categorySelectorContent = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectorContent == null) {
        break missingId;
      }

      id = R.id.chart;
      LinearLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.headsize;
      SegmentedHeaderButtonView headsize = ViewBindings.findChildViewById(rootView, id);
      if (headsize == null) {
        break missingId;
      }

      id = R.id.height;
      SegmentedHeaderButtonView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.layoutChartType;
      LinearLayout layoutChartType = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartType == null) {
        break missingId;
      }

      id = R.id.needBirthday;
      TextView needBirthday = ViewBindings.findChildViewById(rootView, id);
      if (needBirthday == null) {
        break missingId;
      }

      id = R.id.typeDataRadioGroup;
      RadioGroup typeDataRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeDataRadioGroup == null) {
        break missingId;
      }

      id = R.id.weight;
      SegmentedHeaderButtonView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.zoomin;
      ImageButton zoomin = ViewBindings.findChildViewById(rootView, id);
      if (zoomin == null) {
        break missingId;
      }

      id = R.id.zoomout;
      ImageButton zoomout = ViewBindings.findChildViewById(rootView, id);
      if (zoomout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast assumes the layout's root
      // is a RelativeLayout.
      return new GrowthchartBinding((RelativeLayout) rootView, ButtonAction, ButtonAdd, byDataRadio,
          byPercentRadio, categorySelector, categorySelectorContent, chart, headsize, height,
          layoutChartType, needBirthday, typeDataRadioGroup, weight, zoomin, zoomout);
    }
    // Reachable only through a break. It turns the numeric id into its resource name, so the
    // message points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is produced; callers get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

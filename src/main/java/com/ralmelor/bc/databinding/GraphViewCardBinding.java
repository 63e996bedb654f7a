/*
 * Binds the graph_view_card layout: a FrameLayout root with fifteen required descendants,
 * including image buttons, a plain button, nested LinearLayouts, a HorizontalScrollView, text
 * views and a RelativeLayout. inflate builds the tree, bind resolves every descendant by id in
 * declaration order, and the private constructor stores them in final fields. A built instance
 * therefore never holds a null view.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class GraphViewCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; it is the view passed to bind, not one of the looked-up
   * descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ButtonAction;

  @NonNull
  public final ImageButton ButtonAdd;

  @NonNull
  public final LinearLayout chart;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final LinearLayout graphLegendLayout;

  @NonNull
  public final HorizontalScrollView graphLegendScrollView;

  @NonNull
  public final TextView graphTitle;

  @NonNull
  public final LinearLayout graphUnitLegend;

  @NonNull
  public final LinearLayout graphUnitLegendLayout;

  @NonNull
  public final TextView needBirthday;

  @NonNull
  public final Button sampleButton;

  @NonNull
  public final RelativeLayout sampleChart;

  @NonNull
  public final ImageButton zoomin;

  @NonNull
  public final ImageButton zoomout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GraphViewCardBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ButtonAction,
      @NonNull ImageButton ButtonAdd, @NonNull LinearLayout chart,
      @NonNull LinearLayout chartContainer, @NonNull LinearLayout chartLayout,
      @NonNull LinearLayout graphLegendLayout,
      @NonNull HorizontalScrollView graphLegendScrollView, @NonNull TextView graphTitle,
      @NonNull LinearLayout graphUnitLegend, @NonNull LinearLayout graphUnitLegendLayout,
      @NonNull TextView needBirthday, @NonNull Button sampleButton,
      @NonNull RelativeLayout sampleChart, @NonNull ImageButton zoomin,
      @NonNull ImageButton zoomout) {
    this.rootView = rootView;
    this.ButtonAction = ButtonAction;
    this.ButtonAdd = ButtonAdd;
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.chartLayout = chartLayout;
    this.graphLegendLayout = graphLegendLayout;
    this.graphLegendScrollView = graphLegendScrollView;
    this.graphTitle = graphTitle;
    this.graphUnitLegend = graphUnitLegend;
    this.graphUnitLegendLayout = graphUnitLegendLayout;
    this.needBirthday = needBirthday;
    this.sampleButton = sampleButton;
    this.sampleChart = sampleChart;
    this.zoomin = zoomin;
    this.zoomout = zoomout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here only shapes layout params; the card is added to parent afterwards when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.graph_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphViewCardBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched; after a break it is the one reported.
    int id;
    // The fifteen lookups run in the order the fields are declared, and the first null aborts the
    // rest. For example, if the first twelve succeed but sampleChart is absent, id equals
    // R.id.sampleChart, and zoomin and zoomout are never searched.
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

      id = R.id.chart;
      // Like every lookup here, this searches only descendants of rootView, so a root that itself
      // carried one of these ids would not satisfy it.
      LinearLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.graphLegendLayout;
      LinearLayout graphLegendLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLegendLayout == null) {
        break missingId;
      }

      id = R.id.graphLegendScrollView;
      HorizontalScrollView graphLegendScrollView = ViewBindings.findChildViewById(rootView, id);
      if (graphLegendScrollView == null) {
        break missingId;
      }

      id = R.id.graphTitle;
      TextView graphTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphTitle == null) {
        break missingId;
      }

      id = R.id.graphUnitLegend;
      LinearLayout graphUnitLegend = ViewBindings.findChildViewById(rootView, id);
      if (graphUnitLegend == null) {
        break missingId;
      }

      id = R.id.graphUnitLegendLayout;
      LinearLayout graphUnitLegendLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphUnitLegendLayout == null) {
        break missingId;
      }

      id = R.id.needBirthday;
      TextView needBirthday = ViewBindings.findChildViewById(rootView, id);
      if (needBirthday == null) {
        break missingId;
      }

      id = R.id.sampleButton;
      Button sampleButton = ViewBindings.findChildViewById(rootView, id);
      if (sampleButton == null) {
        break missingId;
      }

      id = R.id.sampleChart;
      RelativeLayout sampleChart = ViewBindings.findChildViewById(rootView, id);
      if (sampleChart == null) {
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

      // All fifteen views are known non-null here; the cast still throws ClassCastException if the
      // root is not a FrameLayout.
      return new GraphViewCardBinding((FrameLayout) rootView, ButtonAction, ButtonAdd, chart,
          chartContainer, chartLayout, graphLegendLayout, graphLegendScrollView, graphTitle,
          graphUnitLegend, graphUnitLegendLayout, needBirthday, sampleButton, sampleChart, zoomin,
          zoomout);
    }
    // Maps the failing id to its package:type/entry resource name, so the NullPointerException
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

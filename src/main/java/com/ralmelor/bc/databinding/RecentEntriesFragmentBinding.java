/*
 * Binds R.layout.recent_entries_fragment, rooted in a FrameLayout, to ten typed fields: buttons, a
 * ListView, an androidx SwipeRefreshLayout and LinearLayout and RelativeLayout containers. The
 * inflate overloads create the tree and delegate to bind. bind looks up the ten ids in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RecentEntriesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * FilterButton and ListView keep their capitalised ids as field names. The field ListView has
   * the same name as its type, so in this class a bare ListView used in an expression refers to
   * the field, not the class.
   */
  @NonNull
  public final MaterialButton FilterButton;

  @NonNull
  public final ListView ListView;

  /**
   * dateButton is typed as a plain Button, so the view under this id may be any Button or subclass
   * of it, a MaterialButton included.
   */
  @NonNull
  public final Button dateButton;

  @NonNull
  public final ImageButton leftArrowButton;

  @NonNull
  public final LinearLayout listToolBar;

  @NonNull
  public final ImageButton rightArrowButton;

  @NonNull
  public final RelativeLayout slideBar;

  @NonNull
  public final ImageButton summaryPanelButton;

  @NonNull
  public final LinearLayout summaryPanelLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private RecentEntriesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton FilterButton, @NonNull ListView ListView, @NonNull Button dateButton,
      @NonNull ImageButton leftArrowButton, @NonNull LinearLayout listToolBar,
      @NonNull ImageButton rightArrowButton, @NonNull RelativeLayout slideBar,
      @NonNull ImageButton summaryPanelButton, @NonNull LinearLayout summaryPanelLayout,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.FilterButton = FilterButton;
    this.ListView = ListView;
    this.dateButton = dateButton;
    this.leftArrowButton = leftArrowButton;
    this.listToolBar = listToolBar;
    this.rightArrowButton = rightArrowButton;
    this.slideBar = slideBar;
    this.summaryPanelButton = summaryPanelButton;
    this.summaryPanelLayout = summaryPanelLayout;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentEntriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentEntriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters for the FrameLayout root; the inflater never
    // attaches, so bind receives that root and not parent.
    View root = inflater.inflate(R.layout.recent_entries_fragment, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent true requires a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentEntriesFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block exits in one of two ways: the return once all ten views exist, or a break
    // that skips to the throw with id left at the failed lookup.
    missingId: {
      id = R.id.FilterButton;
      MaterialButton FilterButton = ViewBindings.findChildViewById(rootView, id);
      if (FilterButton == null) {
        break missingId;
      }

      // If FilterButton is found but this view is missing, id stays R.id.ListView and none of the
      // later eight lookups run.
      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.dateButton;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.leftArrowButton;
      ImageButton leftArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowButton == null) {
        break missingId;
      }

      id = R.id.listToolBar;
      LinearLayout listToolBar = ViewBindings.findChildViewById(rootView, id);
      if (listToolBar == null) {
        break missingId;
      }

      id = R.id.rightArrowButton;
      ImageButton rightArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowButton == null) {
        break missingId;
      }

      id = R.id.slideBar;
      RelativeLayout slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.summaryPanelButton;
      ImageButton summaryPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanelButton == null) {
        break missingId;
      }

      id = R.id.summaryPanelLayout;
      LinearLayout summaryPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanelLayout == null) {
        break missingId;
      }

      // swiperefresh is checked last, so a layout missing only this id passes nine lookups before
      // failing.
      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Casting to FrameLayout is the final check; a root of another class passes all ten lookups
      // and still throws ClassCastException here.
      return new RecentEntriesFragmentBinding((FrameLayout) rootView, FilterButton, ListView,
          dateButton, leftArrowButton, listToolBar, rightArrowButton, slideBar, summaryPanelButton,
          summaryPanelLayout, swiperefresh);
    }
    // The message carries the full resource name, for example one ending in id/slideBar when that
    // container is absent, which identifies the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

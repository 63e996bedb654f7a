/*
 * Binds the activity_staff_weekly_schedule screen, whose root is a SwipeRefreshLayout, so getRoot
 * returns the pull-to-refresh container itself. The root holds navigation buttons, a date label, a
 * RecyclerView, a toolbar and action buttons. inflate creates the tree and calls bind. bind
 * requires all eight ids, throws on the first one missing, and otherwise builds a binding with
 * every field set.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ralmelor.bc.R;

public final class ActivityStaffWeeklyScheduleBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout rather than View, so callers of getRoot can use its refresh API
   * without casting.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final ExtendedFloatingActionButton requestTimeOff;

  /**
   * Only the RecyclerView reference is held. This binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView schedule;

  @NonNull
  public final MaterialButton today;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton viewSubmittedRequests;

  @NonNull
  public final TextView weekOfDate;

  private ActivityStaffWeeklyScheduleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageButton next, @NonNull ImageButton previous,
      @NonNull ExtendedFloatingActionButton requestTimeOff, @NonNull RecyclerView schedule,
      @NonNull MaterialButton today, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton viewSubmittedRequests, @NonNull TextView weekOfDate) {
    this.rootView = rootView;
    this.next = next;
    this.previous = previous;
    this.requestTimeOff = requestTimeOff;
    this.schedule = schedule;
    this.today = today;
    this.toolbar = toolbar;
    this.viewSubmittedRequests = viewSubmittedRequests;
    this.weekOfDate = weekOfDate;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attaching under this method's control. A true attachToParent
    // calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_staff_weekly_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffWeeklyScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow the field names in alphabetical order, which is also the order in which
    // failures are reported. For example, if both previous and today are absent, only previous is
    // named because its check runs first and the break skips the rest.
    missingId: {
      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is requestTimeOff. Renaming the id in the
      // layout means updating this R.id reference as well.
      id = R.id.request_time_off;
      ExtendedFloatingActionButton requestTimeOff = ViewBindings.findChildViewById(rootView, id);
      if (requestTimeOff == null) {
        break missingId;
      }

      id = R.id.schedule;
      RecyclerView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.today;
      MaterialButton today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_submitted_requests;
      MaterialButton viewSubmittedRequests = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmittedRequests == null) {
        break missingId;
      }

      id = R.id.week_of_date;
      TextView weekOfDate = ViewBindings.findChildViewById(rootView, id);
      if (weekOfDate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a SwipeRefreshLayout. Another root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityStaffWeeklyScheduleBinding((SwipeRefreshLayout) rootView, next, previous,
          requestTimeOff, schedule, today, toolbar, viewSubmittedRequests, weekOfDate);
    }
    // Reached only through a break; id still holds the constant of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

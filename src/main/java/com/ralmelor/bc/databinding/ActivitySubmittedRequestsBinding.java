/*
 * Binds the activity_submitted_requests screen: a FrameLayout root containing a no-data text view,
 * a circular progress indicator, a RecyclerView of requests and a toolbar. inflate builds the tree
 * and calls bind. bind resolves the four children by id, throws on the first absent one, and
 * otherwise returns a holder whose fields are final. Because every lookup must succeed before
 * construction, callers can use any field without a null check.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralmelor.bc.R;

public final class ActivitySubmittedRequestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView requests;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySubmittedRequestsBinding(@NonNull FrameLayout rootView, @NonNull TextView noData,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView requests,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.noData = noData;
    this.progress = progress;
    this.requests = requests;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmittedRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmittedRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater. It happens in the branch below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_submitted_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmittedRequestsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If noData and progress resolve but requests does not, control
    // breaks out with id equal to R.id.requests and the message names it.
    missingId: {
      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.requests;
      RecyclerView requests = ViewBindings.findChildViewById(rootView, id);
      if (requests == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root. A different root type raises ClassCastException
      // rather than the missing-id error.
      return new ActivitySubmittedRequestsBinding((FrameLayout) rootView, noData, progress, requests,
          toolbar);
    }
    // getResourceName converts the failing integer id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

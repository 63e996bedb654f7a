/*
 * Binds the inc_childbottom layout. Its LinearLayout root doubles as the synchFrameId field, so
 * only the syncing TextView needs a lookup. With a single lookup, bind needs no labelled block and
 * throws directly when syncing is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class IncChildbottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout synchFrameId;

  @NonNull
  public final TextView syncing;

  private IncChildbottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout synchFrameId, @NonNull TextView syncing) {
    this.rootView = rootView;
    this.synchFrameId = synchFrameId;
    this.syncing = syncing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncChildbottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncChildbottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds by hand, so bind always receives the inflated LinearLayout
    // root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.inc_childbottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncChildbottomBinding bind(@NonNull View rootView) {
    // The root view itself is the synchFrameId layout.
    LinearLayout synchFrameId = (LinearLayout) rootView;

    // The only view searched for, so any missing-view error from this binding always names
    // syncing.
    int id = R.id.syncing;
    TextView syncing = ViewBindings.findChildViewById(rootView, id);
    if (syncing == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both the root and synchFrameId refer to the same view, so getRoot() == synchFrameId holds.
    return new IncChildbottomBinding((LinearLayout) rootView, synchFrameId, syncing);
  }
}

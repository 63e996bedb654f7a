/*
 * Wraps the three_dots layout so callers get typed references to its background view, its three
 * dot containers and its root FrameLayout, instead of calling findViewById themselves. Both
 * inflate overloads lead into bind. bind resolves each required child by id and fails fast, naming
 * the first id that is absent; otherwise it builds one immutable holder whose getRoot returns the
 * inflated root.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ThreeDotsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final RelativeLayout dot1;

  @NonNull
  public final RelativeLayout dot2;

  @NonNull
  public final RelativeLayout dot3;

  /**
   * Same object as rootView, because bind assigns both from the one cast, so this field needs no
   * lookup.
   */
  @NonNull
  public final FrameLayout threedots;

  private ThreeDotsBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull RelativeLayout dot1, @NonNull RelativeLayout dot2, @NonNull RelativeLayout dot3,
      @NonNull FrameLayout threedots) {
    this.rootView = rootView;
    this.background = background;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.threedots = threedots;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when asked; attachToParent true with a null parent therefore throws on addView.
   */
  @NonNull
  public static ThreeDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.three_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDotsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, leaving id at the value that
    // was missing; a successful pass never reaches the throw because the block ends in a return.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dot1;
      RelativeLayout dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      RelativeLayout dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      RelativeLayout dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      FrameLayout threedots = (FrameLayout) rootView;

      return new ThreeDotsBinding((FrameLayout) rootView, background, dot1, dot2, dot3, threedots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

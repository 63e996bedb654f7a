/*
 * Binds the fragment_tone layout: inflate creates a LinearLayout-rooted tree, and bind resolves
 * one button and two text views inside it, throwing if any cannot be found. Instances only hold
 * these references and never reassign them.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class FragmentToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonUseTone;

  @NonNull
  public final TextView toneContentText;

  @NonNull
  public final TextView toneTypeText;

  private FragmentToneBinding(@NonNull LinearLayout rootView, @NonNull Button buttonUseTone,
      @NonNull TextView toneContentText, @NonNull TextView toneTypeText) {
    this.rootView = rootView;
    this.buttonUseTone = buttonUseTone;
    this.toneContentText = toneContentText;
    this.toneTypeText = toneTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, but the view is added to it only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the failure path reports.
    int id;
    // Lookups stop at the first null. If buttonUseTone is found but toneContentText is not,
    // toneTypeText is never searched and the message names toneContentText.
    missingId: {
      id = R.id.buttonUseTone;
      Button buttonUseTone = ViewBindings.findChildViewById(rootView, id);
      if (buttonUseTone == null) {
        break missingId;
      }

      id = R.id.toneContentText;
      TextView toneContentText = ViewBindings.findChildViewById(rootView, id);
      if (toneContentText == null) {
        break missingId;
      }

      id = R.id.toneTypeText;
      TextView toneTypeText = ViewBindings.findChildViewById(rootView, id);
      if (toneTypeText == null) {
        break missingId;
      }

      return new FragmentToneBinding((LinearLayout) rootView, buttonUseTone, toneContentText,
          toneTypeText);
    }
    // getResourceName yields the full resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

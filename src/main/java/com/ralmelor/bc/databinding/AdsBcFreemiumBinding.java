/*
 * Binds the ads_bc_freemium layout: inflate creates the layout and hands its root to bind. bind
 * finds the five required child views in order and either throws naming the first absent one or
 * returns a binding holding them. The binding keeps the RelativeLayout root for getRoot and
 * exposes the five views as final fields that never change after construction.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class AdsBcFreemiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allPlanContent;

  @NonNull
  public final Button allPlanSubscribeButton;

  @NonNull
  public final LinearLayout allPlansHeader;

  @NonNull
  public final TextView allPlansTitle;

  @NonNull
  public final Button closeButton;

  private AdsBcFreemiumBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allPlanContent, @NonNull Button allPlanSubscribeButton,
      @NonNull LinearLayout allPlansHeader, @NonNull TextView allPlansTitle,
      @NonNull Button closeButton) {
    this.rootView = rootView;
    this.allPlanContent = allPlanContent;
    this.allPlanSubscribeButton = allPlanSubscribeButton;
    this.allPlansHeader = allPlansHeader;
    this.allPlansTitle = allPlansTitle;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static AdsBcFreemiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsBcFreemiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because parent only supplies
    // LayoutParams and the explicit addView below does the attaching. A null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.ads_bc_freemium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBcFreemiumBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookup order is allPlanContent, allPlanSubscribeButton, allPlansHeader, allPlansTitle,
    // closeButton. If two of them are missing, id holds the earlier one and only that name is
    // reported.
    missingId: {
      id = R.id.allPlanContent;
      LinearLayout allPlanContent = ViewBindings.findChildViewById(rootView, id);
      if (allPlanContent == null) {
        break missingId;
      }

      id = R.id.allPlanSubscribeButton;
      Button allPlanSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (allPlanSubscribeButton == null) {
        break missingId;
      }

      id = R.id.allPlansHeader;
      LinearLayout allPlansHeader = ViewBindings.findChildViewById(rootView, id);
      if (allPlansHeader == null) {
        break missingId;
      }

      id = R.id.allPlansTitle;
      TextView allPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (allPlansTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here after all lookups have passed.
      return new AdsBcFreemiumBinding((RelativeLayout) rootView, allPlanContent,
          allPlanSubscribeButton, allPlansHeader, allPlansTitle, closeButton);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the postweightlayout view tree: a RelativeLayout root and nine required child views, among
 * them three segmented buttons and three wheels inside a frame. Both inflate overloads inflate the
 * resource and pass the root to bind. bind looks up the children by id in declaration order and
 * builds the instance only when all of them exist. The first absent child stops the lookups and
 * produces a NullPointerException that carries that child's resource name. Fields are final, so a
 * binding keeps the same views for its whole life.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.widgets.SegmentedButtonView;

public final class PostweightlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final SegmentedButtonView kgButton;

  @NonNull
  public final SegmentedButtonView lbsButton;

  @NonNull
  public final SegmentedButtonView lbsOzButton;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheelweight0;

  @NonNull
  public final WheelView wheelweight1;

  @NonNull
  public final WheelView wheelweight2;

  private PostweightlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextEntry,
      @NonNull View currentWheelItem, @NonNull SegmentedButtonView kgButton,
      @NonNull SegmentedButtonView lbsButton, @NonNull SegmentedButtonView lbsOzButton,
      @NonNull FrameLayout wheelLayout, @NonNull WheelView wheelweight0,
      @NonNull WheelView wheelweight1, @NonNull WheelView wheelweight2) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.currentWheelItem = currentWheelItem;
    this.kgButton = kgButton;
    this.lbsButton = lbsButton;
    this.lbsOzButton = lbsOzButton;
    this.wheelLayout = wheelLayout;
    this.wheelweight0 = wheelweight0;
    this.wheelweight1 = wheelweight1;
    this.wheelweight2 = wheelweight2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostweightlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostweightlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than the parent. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.postweightlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostweightlayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id tracks the lookup in progress. For example, if kgButton and lbsButton exist but
    // lbsOzButton does not, the break leaves id at lbsOzButton and the lookups from wheelLayout
    // onwards never run.
    missingId: {
      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      id = R.id.kgButton;
      // The SegmentedButtonView type is inferred from this assignment, so a view of another class
      // under this id fails with ClassCastException.
      SegmentedButtonView kgButton = ViewBindings.findChildViewById(rootView, id);
      if (kgButton == null) {
        break missingId;
      }

      id = R.id.lbsButton;
      SegmentedButtonView lbsButton = ViewBindings.findChildViewById(rootView, id);
      if (lbsButton == null) {
        break missingId;
      }

      id = R.id.lbsOzButton;
      SegmentedButtonView lbsOzButton = ViewBindings.findChildViewById(rootView, id);
      if (lbsOzButton == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelweight0;
      WheelView wheelweight0 = ViewBindings.findChildViewById(rootView, id);
      if (wheelweight0 == null) {
        break missingId;
      }

      id = R.id.wheelweight1;
      WheelView wheelweight1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelweight1 == null) {
        break missingId;
      }

      id = R.id.wheelweight2;
      WheelView wheelweight2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelweight2 == null) {
        break missingId;
      }

      // All nine lookups succeeded, but the root must still be a RelativeLayout for this cast to
      // pass.
      return new PostweightlayoutBinding((RelativeLayout) rootView, TextEntry, currentWheelItem,
          kgButton, lbsButton, lbsOzButton, wheelLayout, wheelweight0, wheelweight1, wheelweight2);
    }
    // getResourceName gives the package-qualified name, so the message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the child views of the postdropofflayout_noscroll resource: a text
 * entry, the wheel and its container, the QR code row and button, and the signature and room move
 * rows. A caller gets an instance from one of the two inflate overloads, which end in bind, or by
 * passing an already inflated root to bind. bind looks up every view first and only then calls the
 * private constructor, so each public field is non-null once an instance exists.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class PostdropofflayoutNoscrollBinding implements ViewBinding {
  /**
   * Returned by getRoot; the RelativeLayout type matches the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final LinearLayout photoSignature;

  @NonNull
  public final LinearLayout qrcode;

  @NonNull
  public final MaterialButton qrcodeBtn;

  @NonNull
  public final LinearLayout rowRoomMove;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheelRoom;

  /**
   * Only bind calls this constructor, after each view has been found, so the fields cannot be
   * null.
   */
  private PostdropofflayoutNoscrollBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextEntry, @NonNull View currentWheelItem,
      @NonNull LinearLayout photoSignature, @NonNull LinearLayout qrcode,
      @NonNull MaterialButton qrcodeBtn, @NonNull LinearLayout rowRoomMove,
      @NonNull FrameLayout wheelLayout, @NonNull WheelView wheelRoom) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.currentWheelItem = currentWheelItem;
    this.photoSignature = photoSignature;
    this.qrcode = qrcode;
    this.qrcodeBtn = qrcodeBtn;
    this.rowRoomMove = rowRoomMove;
    this.wheelLayout = wheelLayout;
    this.wheelRoom = wheelRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostdropofflayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostdropofflayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not the parent; parent
    // is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.postdropofflayout_noscroll, parent, false);
    // Attaching after inflation keeps bind working on the layout root; a true flag with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostdropofflayoutNoscrollBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores the ID it is about to look for, so the break path still knows which view
    // was missing; the order fixes which ID is reported when several are absent.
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

      id = R.id.photo_signature;
      LinearLayout photoSignature = ViewBindings.findChildViewById(rootView, id);
      if (photoSignature == null) {
        break missingId;
      }

      id = R.id.qrcode;
      LinearLayout qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcodeBtn;
      MaterialButton qrcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBtn == null) {
        break missingId;
      }

      id = R.id.rowRoomMove;
      LinearLayout rowRoomMove = ViewBindings.findChildViewById(rootView, id);
      if (rowRoomMove == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelRoom;
      WheelView wheelRoom = ViewBindings.findChildViewById(rootView, id);
      if (wheelRoom == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout, or this cast throws ClassCastException before
      // any instance is built.
      return new PostdropofflayoutNoscrollBinding((RelativeLayout) rootView, TextEntry,
          currentWheelItem, photoSignature, qrcode, qrcodeBtn, rowRoomMove, wheelLayout, wheelRoom);
    }
    // Only reached when a lookup returned null; the resource name, such as one ending in
    // ":id/qrcodeBtn", is easier to trace than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

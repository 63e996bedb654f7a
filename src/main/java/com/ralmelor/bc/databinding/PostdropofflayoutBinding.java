/*
 * Binds the child views of the postdropofflayout resource to typed final fields so callers can
 * reach the text entry, the wheel, the QR code rows and the signature row without looking them up.
 * Both inflate overloads end in bind, and a caller that already holds an inflated root can call
 * bind directly. bind resolves every field before the private constructor runs, so a finished
 * instance never holds a null view; a missing view raises a NullPointerException instead.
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

public final class PostdropofflayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as RelativeLayout because bind casts the root
   * to that class.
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
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private PostdropofflayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextEntry,
      @NonNull View currentWheelItem, @NonNull LinearLayout photoSignature,
      @NonNull LinearLayout qrcode, @NonNull MaterialButton qrcodeBtn,
      @NonNull LinearLayout rowRoomMove, @NonNull FrameLayout wheelLayout,
      @NonNull WheelView wheelRoom) {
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
  public static PostdropofflayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostdropofflayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the inflater returns
    // the layout's own root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.postdropofflayout, parent, false);
    // A true flag with a null parent fails at addView, so attachToParent may be true only when
    // parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostdropofflayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // absent view; lookups run in field order, and one missing view stops the rest.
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

      // Assumes the layout root is a RelativeLayout; any other root class fails here with a
      // ClassCastException.
      return new PostdropofflayoutBinding((RelativeLayout) rootView, TextEntry, currentWheelItem,
          photoSignature, qrcode, qrcodeBtn, rowRoomMove, wheelLayout, wheelRoom);
    }
    // Reached only through a break; getResourceName turns the numeric ID into package:type/name
    // form, so a missing wheelRoom is reported ending in ":id/wheelRoom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

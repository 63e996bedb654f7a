/*
 * Holds typed references to the views of the qrcode_entry layout: the root RelativeLayout and
 * nineteen child views, including a SurfaceView, several MaterialButtons, a TextInputEditText
 * inside a TextInputLayout, image and text views, and nested layouts. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up every child by id, then either constructs the
 * binding or throws, naming the first id it could not find. Each field is final and checked
 * non-null in bind, so a caller holding an instance can use any view without null checks.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

public final class QrcodeEntryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to RelativeLayout, so the layout's top element must
   * be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final LinearLayout lockedLayout;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordError;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView qrcodeDesc;

  @NonNull
  public final LinearLayout qrcodeLayout;

  @NonNull
  public final ImageView qrcodePreview;

  @NonNull
  public final ImageButton switchCameraButton;

  @NonNull
  public final RelativeLayout synchFrameId;

  @NonNull
  public final TextView syncing;

  @NonNull
  public final MaterialButton unlockButton;

  /**
   * Private so that instances come only from bind, which passes a non-null view found under
   * rootView for every argument.
   */
  private QrcodeEntryBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView cameraPreview,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton closeButton,
      @NonNull RelativeLayout header, @NonNull ImageView lockedImage,
      @NonNull LinearLayout lockedLayout, @NonNull TextView lockedText,
      @NonNull MaterialButton logoutButton, @NonNull RelativeLayout mainLayout,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordError,
      @NonNull LinearLayout passwordLayout, @NonNull TextView qrcodeDesc,
      @NonNull LinearLayout qrcodeLayout, @NonNull ImageView qrcodePreview,
      @NonNull ImageButton switchCameraButton, @NonNull RelativeLayout synchFrameId,
      @NonNull TextView syncing, @NonNull MaterialButton unlockButton) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.header = header;
    this.lockedImage = lockedImage;
    this.lockedLayout = lockedLayout;
    this.lockedText = lockedText;
    this.logoutButton = logoutButton;
    this.mainLayout = mainLayout;
    this.password = password;
    this.passwordError = passwordError;
    this.passwordLayout = passwordLayout;
    this.qrcodeDesc = qrcodeDesc;
    this.qrcodeLayout = qrcodeLayout;
    this.qrcodePreview = qrcodePreview;
    this.switchCameraButton = switchCameraButton;
    this.synchFrameId = synchFrameId;
    this.syncing = syncing;
    this.unlockButton = unlockButton;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout; this is the same object that was passed
   * to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to resolve against,
   * and the new tree is left detached.
   */
  @NonNull
  public static QrcodeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params can be derived from it, but attach is always
    // false, so inflate returns the new root rather than the parent. Attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.qrcode_entry, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be a RelativeLayout that contains a view
   * for every one of the nineteen ids below.
   */
  @NonNull
  public static QrcodeEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id looked up last, so when a lookup returns null and the block is left
    // early, the message names that exact view. Lookups run in a fixed order, so if several views
    // are absent, only the first in that order is reported.
    missingId: {
      id = R.id.cameraPreview;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is assigned to the declared type, so a view of another class under this
      // id throws ClassCastException here.
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.lockedLayout;
      LinearLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedLayout == null) {
        break missingId;
      }

      id = R.id.lockedText;
      TextView lockedText = ViewBindings.findChildViewById(rootView, id);
      if (lockedText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextInputLayout passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.qrcodeDesc;
      TextView qrcodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDesc == null) {
        break missingId;
      }

      id = R.id.qrcodeLayout;
      LinearLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.qrcodePreview;
      ImageView qrcodePreview = ViewBindings.findChildViewById(rootView, id);
      if (qrcodePreview == null) {
        break missingId;
      }

      id = R.id.switchCameraButton;
      ImageButton switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.synchFrameId;
      RelativeLayout synchFrameId = ViewBindings.findChildViewById(rootView, id);
      if (synchFrameId == null) {
        break missingId;
      }

      id = R.id.syncing;
      TextView syncing = ViewBindings.findChildViewById(rootView, id);
      if (syncing == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      MaterialButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new QrcodeEntryBinding((RelativeLayout) rootView, cameraPreview, cancelButton,
          closeButton, header, lockedImage, lockedLayout, lockedText, logoutButton, mainLayout,
          password, passwordError, passwordLayout, qrcodeDesc, qrcodeLayout, qrcodePreview,
          switchCameraButton, synchFrameId, syncing, unlockButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacked only unlockButton, the first eighteen lookups pass, id
    // ends as R.id.unlockButton, and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

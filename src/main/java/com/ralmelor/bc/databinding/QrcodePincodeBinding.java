/*
 * Binds the views of the R.layout.qrcode_pincode layout to typed fields. The inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up all twenty-six child
 * views by id and hands them, with the root, to the private constructor. A caller can also call
 * bind directly on a tree it already holds. Either way an instance exists only when every id
 * resolves and the root is a LinearLayout, and its fields never change afterwards.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Implements ViewBinding so an instance can go to code that needs only getRoot. Each public field
 * is final and, because bind builds nothing when a lookup fails, refers to a view that was found.
 */
public final class QrcodePincodeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the View given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final EditText currentPincode;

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

  /**
   * pincode1 through pincode4 are four separate fields, each filled from its own id, with no array
   * or list joining them, so code that treats them as a sequence must name each field in turn.
   */
  @NonNull
  public final TextView pincode1;

  @NonNull
  public final TextView pincode2;

  @NonNull
  public final TextView pincode3;

  @NonNull
  public final TextView pincode4;

  @NonNull
  public final LinearLayout pincodeLayout;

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
   * Private, so bind is the only way to construct one; it stores each argument as given and checks
   * nothing, relying on bind to have rejected missing views already.
   */
  private QrcodePincodeBinding(@NonNull LinearLayout rootView, @NonNull SurfaceView cameraPreview,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton clearButton,
      @NonNull MaterialButton closeButton, @NonNull EditText currentPincode,
      @NonNull RelativeLayout header, @NonNull ImageView lockedImage,
      @NonNull LinearLayout lockedLayout, @NonNull TextView lockedText,
      @NonNull MaterialButton logoutButton, @NonNull RelativeLayout mainLayout,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordError,
      @NonNull LinearLayout passwordLayout, @NonNull TextView pincode1, @NonNull TextView pincode2,
      @NonNull TextView pincode3, @NonNull TextView pincode4, @NonNull LinearLayout pincodeLayout,
      @NonNull TextView qrcodeDesc, @NonNull LinearLayout qrcodeLayout,
      @NonNull ImageView qrcodePreview, @NonNull ImageButton switchCameraButton,
      @NonNull RelativeLayout synchFrameId, @NonNull TextView syncing,
      @NonNull MaterialButton unlockButton) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.currentPincode = currentPincode;
    this.header = header;
    this.lockedImage = lockedImage;
    this.lockedLayout = lockedLayout;
    this.lockedText = lockedText;
    this.logoutButton = logoutButton;
    this.mainLayout = mainLayout;
    this.password = password;
    this.passwordError = passwordError;
    this.passwordLayout = passwordLayout;
    this.pincode1 = pincode1;
    this.pincode2 = pincode2;
    this.pincode3 = pincode3;
    this.pincode4 = pincode4;
    this.pincodeLayout = pincodeLayout;
    this.qrcodeDesc = qrcodeDesc;
    this.qrcodeLayout = qrcodeLayout;
    this.qrcodePreview = qrcodePreview;
    this.switchCameraButton = switchCameraButton;
    this.synchFrameId = synchFrameId;
    this.syncing = syncing;
    this.unlockButton = unlockButton;
  }

  /**
   * Returns the root narrowed to LinearLayout, a covariant override of the View that ViewBinding
   * declares, so callers get layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, LayoutInflater does not turn the
   * root's layout_ attributes into layout parameters, and the root is left detached for the caller
   * to add.
   */
  @NonNull
  public static QrcodePincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.qrcode_pincode and binds it; when attachToParent is true the root is also
   * added to parent as its last child.
   */
  @NonNull
  public static QrcodePincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because LayoutInflater would otherwise
    // return parent instead of the layout's root, and bind needs the root itself. Passing parent
    // still lets the inflater build layout parameters of parent's type.
    View root = inflater.inflate(R.layout.qrcode_pincode, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent, addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodePincodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A labeled block stands in for twenty-six nested ifs. Each break leaves the block with id
    // still holding the id that failed, and only the return at the end of the block avoids the
    // throw below.
    missingId: {
      id = R.id.cameraPreview;
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // Order decides the report: if cameraPreview is found but cancelButton is not, id is
      // R.id.cancelButton when the break fires, and later views such as clearButton are never
      // searched.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentPincode;
      EditText currentPincode = ViewBindings.findChildViewById(rootView, id);
      if (currentPincode == null) {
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

      id = R.id.pincode1;
      TextView pincode1 = ViewBindings.findChildViewById(rootView, id);
      if (pincode1 == null) {
        break missingId;
      }

      id = R.id.pincode2;
      TextView pincode2 = ViewBindings.findChildViewById(rootView, id);
      if (pincode2 == null) {
        break missingId;
      }

      id = R.id.pincode3;
      TextView pincode3 = ViewBindings.findChildViewById(rootView, id);
      if (pincode3 == null) {
        break missingId;
      }

      id = R.id.pincode4;
      TextView pincode4 = ViewBindings.findChildViewById(rootView, id);
      if (pincode4 == null) {
        break missingId;
      }

      id = R.id.pincodeLayout;
      LinearLayout pincodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLayout == null) {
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

      // Every lookup succeeded, so the root is cast to LinearLayout. A root of another type passes
      // all the lookups yet fails here with ClassCastException rather than the missing-view error.
      return new QrcodePincodeBinding((LinearLayout) rootView, cameraPreview, cancelButton,
          clearButton, closeButton, currentPincode, header, lockedImage, lockedLayout, lockedText,
          logoutButton, mainLayout, password, passwordError, passwordLayout, pincode1, pincode2,
          pincode3, pincode4, pincodeLayout, qrcodeDesc, qrcodeLayout, qrcodePreview,
          switchCameraButton, synchFrameId, syncing, unlockButton);
    }
    // getResourceName gives the package:type/entry form, so a missing cancelButton is reported
    // with a name ending in id/cancelButton. An id unknown to these resources would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding;
    // String.concat joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

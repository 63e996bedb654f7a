/*
 * Holds typed references to the fourteen child views of the listitem_status1 layout under its root
 * LinearLayout: eight image views, a check box, a LinearLayout, a FrameLayout and three text
 * views. Callers get an instance through inflate, which builds the tree and optionally adds it to
 * a parent, or through bind on an already inflated view. bind is the sole caller of the
 * constructor. It resolves the children one by one in a fixed order and stops at the first one it
 * cannot find, reporting its id in the exception.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListitemStatus1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that was
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkNeedImage;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView delayedImage;

  @NonNull
  public final ImageView hasPhotoIndicator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView noCloudImage;

  @NonNull
  public final CheckBox noNeedCheckbox;

  @NonNull
  public final LinearLayout noNeedLayout;

  @NonNull
  public final ImageView photoApprovalImage;

  @NonNull
  public final FrameLayout photoApprovalLayout;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textn;

  /**
   * Every argument was checked non-null in bind before this call, and the fields are final, so a
   * binding never holds a missing view.
   */
  private ListitemStatus1Binding(@NonNull LinearLayout rootView, @NonNull ImageView checkNeedImage,
      @NonNull ImageView commentImage, @NonNull ImageView delayedImage,
      @NonNull ImageView hasPhotoIndicator, @NonNull ImageView image,
      @NonNull ImageView noCloudImage, @NonNull CheckBox noNeedCheckbox,
      @NonNull LinearLayout noNeedLayout, @NonNull ImageView photoApprovalImage,
      @NonNull FrameLayout photoApprovalLayout, @NonNull ImageView privateImage,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView textn) {
    this.rootView = rootView;
    this.checkNeedImage = checkNeedImage;
    this.commentImage = commentImage;
    this.delayedImage = delayedImage;
    this.hasPhotoIndicator = hasPhotoIndicator;
    this.image = image;
    this.noCloudImage = noCloudImage;
    this.noNeedCheckbox = noNeedCheckbox;
    this.noNeedLayout = noNeedLayout;
    this.photoApprovalImage = photoApprovalImage;
    this.photoApprovalLayout = photoApprovalLayout;
    this.privateImage = privateImage;
    this.text1 = text1;
    this.text2 = text2;
    this.textn = textn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemStatus1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: nothing is attached and the root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemStatus1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView is called
    // directly so that bind still receives the layout root instead of the parent the inflater
    // would return. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.listitem_status1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemStatus1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path. Each step stores
    // its id first, so after a break id names the child that was absent. Example: if the first
    // three images are found and hasPhotoIndicator is not, the exception names hasPhotoIndicator
    // and the remaining ten lookups never run.
    missingId: {
      id = R.id.checkNeedImage;
      ImageView checkNeedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkNeedImage == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.delayedImage;
      ImageView delayedImage = ViewBindings.findChildViewById(rootView, id);
      if (delayedImage == null) {
        break missingId;
      }

      id = R.id.hasPhotoIndicator;
      ImageView hasPhotoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hasPhotoIndicator == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.noCloudImage;
      ImageView noCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (noCloudImage == null) {
        break missingId;
      }

      id = R.id.noNeedCheckbox;
      // The lookup returns the type the variable declares. A view with this id of another type
      // makes the assignment throw ClassCastException instead of leaving the block.
      CheckBox noNeedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noNeedCheckbox == null) {
        break missingId;
      }

      id = R.id.noNeedLayout;
      LinearLayout noNeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNeedLayout == null) {
        break missingId;
      }

      id = R.id.photoApprovalImage;
      ImageView photoApprovalImage = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalImage == null) {
        break missingId;
      }

      id = R.id.photoApprovalLayout;
      FrameLayout photoApprovalLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalLayout == null) {
        break missingId;
      }

      id = R.id.privateImage;
      ImageView privateImage = ViewBindings.findChildViewById(rootView, id);
      if (privateImage == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textn;
      TextView textn = ViewBindings.findChildViewById(rootView, id);
      if (textn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ListitemStatus1Binding((LinearLayout) rootView, checkNeedImage, commentImage,
          delayedImage, hasPhotoIndicator, image, noCloudImage, noNeedCheckbox, noNeedLayout,
          photoApprovalImage, photoApprovalLayout, privateImage, text1, text2, textn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

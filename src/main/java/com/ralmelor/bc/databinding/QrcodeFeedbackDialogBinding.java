/*
 * Holds typed references to the views of the qrcode_feedback_dialog layout: a LinearLayout root
 * with two inner LinearLayouts, a ListView, a TextView and a VideoView. inflate creates the tree
 * and passes it to bind. bind resolves each view by id and either returns a fully populated
 * binding or throws with the name of the first missing id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class QrcodeFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutWaiting;

  @NonNull
  public final ListView qrcodeSuccessList;

  @NonNull
  public final TextView qrcodeSuccessTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; only bind calls it, after confirming that all five child views exist.
   */
  private QrcodeFeedbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutWaiting,
      @NonNull ListView qrcodeSuccessList, @NonNull TextView qrcodeSuccessTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.layoutResult = layoutResult;
    this.layoutWaiting = layoutWaiting;
    this.qrcodeSuccessList = qrcodeSuccessList;
    this.qrcodeSuccessTitle = qrcodeSuccessTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and applies attachToParent by hand, so the returned root is the
    // new LinearLayout rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.qrcode_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeFeedbackDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. id keeps that view's id for
      // the exception below.
      id = R.id.layoutResult;
      // Only children of rootView are searched, so an id carried by the root itself would not
      // match.
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layoutWaiting;
      LinearLayout layoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }

      id = R.id.qrcodeSuccessList;
      ListView qrcodeSuccessList = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSuccessList == null) {
        break missingId;
      }

      id = R.id.qrcodeSuccessTitle;
      TextView qrcodeSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSuccessTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new QrcodeFeedbackDialogBinding((LinearLayout) rootView, layoutResult, layoutWaiting,
          qrcodeSuccessList, qrcodeSuccessTitle, videoView);
    }
    // For example, a layout without videoView passes the first four lookups and leaves id as
    // R.id.videoView, so the message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

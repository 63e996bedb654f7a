/*
 * Holds typed references to the twenty-eight child views of the listitem_status2 layout under a
 * root LinearLayout. Among them are a button, a check box, image views, a RichPathView, a
 * CircleIndicator, a FlexboxLayout, a CustomViewPager, several FrameLayouts and LinearLayouts, and
 * text views. Instances come only from bind: both inflate overloads build the tree from
 * listitem_status2 and pass its root there. bind resolves every child by id in the same order as
 * the fields are declared, stops at the first one it cannot find and throws with that child's
 * resource name. Only when all are present does it call the private constructor.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.richpath.RichPathView;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.viewpager.CircleIndicator;
import com.ralmelor.widgets.viewpager.CustomViewPager;

public final class ListitemStatus2Binding implements ViewBinding {
  /**
   * The same object as the view passed to bind, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonShowMore;

  @NonNull
  public final ImageView checkNeedImage;

  @NonNull
  public final ImageView delayedImageImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageLayout;

  /**
   * Like the other library view types here, it is only stored; this class never configures it.
   */
  @NonNull
  public final RichPathView imageSvg;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final FlexboxLayout indicatorLayoutMultiple;

  @NonNull
  public final ImageView noCloudImage;

  @NonNull
  public final CheckBox noNeedCheckbox;

  @NonNull
  public final LinearLayout noNeedLayout;

  @NonNull
  public final TextView percentile;

  @NonNull
  public final CustomViewPager photo;

  @NonNull
  public final ImageView photoApprovalImage;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final ImageView photoStartStop;

  @NonNull
  public final TextView postedBy;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final ImageView signatureStartStop;

  @NonNull
  public final LinearLayout startStopPhotosLayout;

  @NonNull
  public final TextView teethDetailErupted;

  @NonNull
  public final LinearLayout teethDetailLayout;

  @NonNull
  public final TextView teethDetailLost;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textn;

  /**
   * Called only from bind with twenty-eight views that were each checked non-null, so every public
   * final field holds a real view for the binding's lifetime.
   */
  private ListitemStatus2Binding(@NonNull LinearLayout rootView, @NonNull Button buttonShowMore,
      @NonNull ImageView checkNeedImage, @NonNull ImageView delayedImageImage,
      @NonNull ImageView image, @NonNull FrameLayout imageLayout, @NonNull RichPathView imageSvg,
      @NonNull CircleIndicator indicator, @NonNull LinearLayout indicatorLayout,
      @NonNull FlexboxLayout indicatorLayoutMultiple, @NonNull ImageView noCloudImage,
      @NonNull CheckBox noNeedCheckbox, @NonNull LinearLayout noNeedLayout,
      @NonNull TextView percentile, @NonNull CustomViewPager photo,
      @NonNull ImageView photoApprovalImage, @NonNull FrameLayout photoLayout,
      @NonNull ImageView photoStartStop, @NonNull TextView postedBy, @NonNull ImageView privateImage,
      @NonNull ImageView signatureStartStop, @NonNull LinearLayout startStopPhotosLayout,
      @NonNull TextView teethDetailErupted, @NonNull LinearLayout teethDetailLayout,
      @NonNull TextView teethDetailLost, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView textn) {
    this.rootView = rootView;
    this.buttonShowMore = buttonShowMore;
    this.checkNeedImage = checkNeedImage;
    this.delayedImageImage = delayedImageImage;
    this.image = image;
    this.imageLayout = imageLayout;
    this.imageSvg = imageSvg;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.indicatorLayoutMultiple = indicatorLayoutMultiple;
    this.noCloudImage = noCloudImage;
    this.noNeedCheckbox = noNeedCheckbox;
    this.noNeedLayout = noNeedLayout;
    this.percentile = percentile;
    this.photo = photo;
    this.photoApprovalImage = photoApprovalImage;
    this.photoLayout = photoLayout;
    this.photoStartStop = photoStartStop;
    this.postedBy = postedBy;
    this.privateImage = privateImage;
    this.signatureStartStop = signatureStartStop;
    this.startStopPhotosLayout = startStopPhotosLayout;
    this.teethDetailErupted = teethDetailErupted;
    this.teethDetailLayout = teethDetailLayout;
    this.teethDetailLost = teethDetailLost;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textn = textn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemStatus2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent-derived layout
    // parameters until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemStatus2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root rather than the parent.
    // The explicit addView below then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_status2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemStatus2Binding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a break leaves id on the child that was absent.
    // Example: if buttonShowMore through imageLayout are found but imageSvg is not, the exception
    // names imageSvg and the twenty-two later lookups are skipped.
    missingId: {
      id = R.id.buttonShowMore;
      // The lookup's result is cast to the declared type at this assignment. A view with this id
      // of another class throws ClassCastException here instead of reaching the missing-view path.
      Button buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      id = R.id.checkNeedImage;
      ImageView checkNeedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkNeedImage == null) {
        break missingId;
      }

      id = R.id.delayedImageImage;
      ImageView delayedImageImage = ViewBindings.findChildViewById(rootView, id);
      if (delayedImageImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageSvg;
      RichPathView imageSvg = ViewBindings.findChildViewById(rootView, id);
      if (imageSvg == null) {
        break missingId;
      }

      // indicator must be a CircleIndicator for the assignment to succeed, and it is required like
      // every other child.
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // indicatorLayout and indicatorLayoutMultiple are separate required views of different
      // types, LinearLayout and FlexboxLayout; both must exist for bind to succeed.
      id = R.id.indicatorLayoutMultiple;
      FlexboxLayout indicatorLayoutMultiple = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayoutMultiple == null) {
        break missingId;
      }

      id = R.id.noCloudImage;
      ImageView noCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (noCloudImage == null) {
        break missingId;
      }

      id = R.id.noNeedCheckbox;
      CheckBox noNeedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noNeedCheckbox == null) {
        break missingId;
      }

      id = R.id.noNeedLayout;
      LinearLayout noNeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNeedLayout == null) {
        break missingId;
      }

      id = R.id.percentile;
      TextView percentile = ViewBindings.findChildViewById(rootView, id);
      if (percentile == null) {
        break missingId;
      }

      id = R.id.photo;
      // The view with id photo must be a CustomViewPager or a subclass for this assignment to
      // succeed.
      CustomViewPager photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoApprovalImage;
      ImageView photoApprovalImage = ViewBindings.findChildViewById(rootView, id);
      if (photoApprovalImage == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photoStartStop;
      ImageView photoStartStop = ViewBindings.findChildViewById(rootView, id);
      if (photoStartStop == null) {
        break missingId;
      }

      id = R.id.postedBy;
      TextView postedBy = ViewBindings.findChildViewById(rootView, id);
      if (postedBy == null) {
        break missingId;
      }

      id = R.id.privateImage;
      ImageView privateImage = ViewBindings.findChildViewById(rootView, id);
      if (privateImage == null) {
        break missingId;
      }

      id = R.id.signatureStartStop;
      ImageView signatureStartStop = ViewBindings.findChildViewById(rootView, id);
      if (signatureStartStop == null) {
        break missingId;
      }

      id = R.id.startStopPhotosLayout;
      LinearLayout startStopPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (startStopPhotosLayout == null) {
        break missingId;
      }

      id = R.id.teethDetailErupted;
      TextView teethDetailErupted = ViewBindings.findChildViewById(rootView, id);
      if (teethDetailErupted == null) {
        break missingId;
      }

      id = R.id.teethDetailLayout;
      LinearLayout teethDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (teethDetailLayout == null) {
        break missingId;
      }

      id = R.id.teethDetailLost;
      TextView teethDetailLost = ViewBindings.findChildViewById(rootView, id);
      if (teethDetailLost == null) {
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

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textn;
      TextView textn = ViewBindings.findChildViewById(rootView, id);
      if (textn == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null. The cast then requires the
      // view passed in to be a LinearLayout, otherwise ClassCastException is thrown here rather
      // than the missing-view error.
      return new ListitemStatus2Binding((LinearLayout) rootView, buttonShowMore, checkNeedImage,
          delayedImageImage, image, imageLayout, imageSvg, indicator, indicatorLayout,
          indicatorLayoutMultiple, noCloudImage, noNeedCheckbox, noNeedLayout, percentile, photo,
          photoApprovalImage, photoLayout, photoStartStop, postedBy, privateImage,
          signatureStartStop, startStopPhotosLayout, teethDetailErupted, teethDetailLayout,
          teethDetailLost, text1, text2, text3, textn);
    }
    // Runs only after a break. getResourceName converts the id saved by the failing step into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This fires when the view passed to bind lacks one of the required ids, for example when bind
    // is given a view inflated from a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

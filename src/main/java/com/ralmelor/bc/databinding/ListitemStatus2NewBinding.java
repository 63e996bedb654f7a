/*
 * Wraps one inflated listitem_status2_new layout as a ViewBinding. inflate builds the view tree
 * from R.layout.listitem_status2_new and hands its root to bind. bind looks up each required child
 * by id and stores it in a public final field. It checks the ids in a fixed order and throws on
 * the first one not found, so a binding is returned only when every child exists. Callers either
 * inflate a new tree or call bind on a view that already holds this layout, then reach the
 * children through the fields and the whole tree through getRoot.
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
import com.ralmelor.bc.ui.social.CommentButton;
import com.ralmelor.bc.ui.social.LikeButton;
import com.ralmelor.widgets.viewpager.CircleIndicator;
import com.ralmelor.widgets.viewpager.CustomViewPager;

/**
 * Every field is final and set only by the private constructor, which bind calls after all lookups
 * have succeeded, so no field of a returned binding is null.
 */
public final class ListitemStatus2NewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot hands back this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomBorder;

  @NonNull
  public final Button buttonShowMore;

  @NonNull
  public final ImageView checkNeedImage;

  /**
   * bind looks this up under R.id.comment_button, not an id spelled like the field, so renaming
   * that id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final CommentButton commentButton;

  @NonNull
  public final TextView customFields;

  @NonNull
  public final ImageView delayedImage;

  @NonNull
  public final ImageView deleteIndicator;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final RichPathView imageSvg;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final FlexboxLayout indicatorLayoutMultiple;

  @NonNull
  public final TextView kidsName;

  @NonNull
  public final TextView lastComment;

  /**
   * bind looks this up under R.id.like_button, with an underscore, unlike the camel-case field
   * name.
   */
  @NonNull
  public final LikeButton likeButton;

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
  public final LinearLayout socialLayout;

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

  @NonNull
  public final FrameLayout topBorder;

  /**
   * Only stores references and checks nothing. It relies on bind passing non-null views in exactly
   * the parameter order.
   */
  private ListitemStatus2NewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomBorder, @NonNull Button buttonShowMore,
      @NonNull ImageView checkNeedImage, @NonNull CommentButton commentButton,
      @NonNull TextView customFields, @NonNull ImageView delayedImage,
      @NonNull ImageView deleteIndicator, @NonNull ImageView groupImage, @NonNull ImageView image,
      @NonNull FrameLayout imageLayout, @NonNull RichPathView imageSvg,
      @NonNull CircleIndicator indicator, @NonNull LinearLayout indicatorLayout,
      @NonNull FlexboxLayout indicatorLayoutMultiple, @NonNull TextView kidsName,
      @NonNull TextView lastComment, @NonNull LikeButton likeButton,
      @NonNull ImageView noCloudImage, @NonNull CheckBox noNeedCheckbox,
      @NonNull LinearLayout noNeedLayout, @NonNull TextView percentile,
      @NonNull CustomViewPager photo, @NonNull ImageView photoApprovalImage,
      @NonNull FrameLayout photoLayout, @NonNull ImageView photoStartStop,
      @NonNull TextView postedBy, @NonNull ImageView privateImage,
      @NonNull ImageView signatureStartStop, @NonNull LinearLayout socialLayout,
      @NonNull LinearLayout startStopPhotosLayout, @NonNull TextView teethDetailErupted,
      @NonNull LinearLayout teethDetailLayout, @NonNull TextView teethDetailLost,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView textn, @NonNull FrameLayout topBorder) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.buttonShowMore = buttonShowMore;
    this.checkNeedImage = checkNeedImage;
    this.commentButton = commentButton;
    this.customFields = customFields;
    this.delayedImage = delayedImage;
    this.deleteIndicator = deleteIndicator;
    this.groupImage = groupImage;
    this.image = image;
    this.imageLayout = imageLayout;
    this.imageSvg = imageSvg;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.indicatorLayoutMultiple = indicatorLayoutMultiple;
    this.kidsName = kidsName;
    this.lastComment = lastComment;
    this.likeButton = likeButton;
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
    this.socialLayout = socialLayout;
    this.startStopPhotosLayout = startStopPhotosLayout;
    this.teethDetailErupted = teethDetailErupted;
    this.teethDetailLayout = teethDetailLayout;
    this.teethDetailLost = teethDetailLost;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textn = textn;
    this.topBorder = topBorder;
  }

  /**
   * Returns the root given to bind; this is the view to add to a hierarchy, while the fields are
   * views inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent at
   * this point.
   */
  @NonNull
  public static ListitemStatus2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done by hand afterwards, so bind
   * always receives the layout's own root. When attachToParent is true, parent must be non-null,
   * or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ListitemStatus2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params for the root
    // from the parent's type without adding the root yet.
    View root = inflater.inflate(R.layout.listitem_status2_new, parent, false);
    // Adding the view here keeps root as the inflated layout; if the inflater had attached it,
    // inflate would have returned parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child below rootView and builds the binding. rootView must be the root of
   * listitem_status2_new; any view of it that is absent, or of a different class than its field,
   * makes this method throw instead of returning.
   */
  @NonNull
  public static ListitemStatus2NewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that failed. The
    // order of the steps decides which id is reported when several are missing. Example: if
    // bottomBorder is found and buttonShowMore is absent, id stays R.id.buttonShowMore and no
    // later lookup runs.
    missingId: {
      id = R.id.bottomBorder;
      // findChildViewById returns null when no view under rootView carries the id. The result is
      // cast to the local's type on assignment, so a view of another class under this id throws
      // ClassCastException rather than reaching the break.
      FrameLayout bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.buttonShowMore;
      Button buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      id = R.id.checkNeedImage;
      ImageView checkNeedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkNeedImage == null) {
        break missingId;
      }

      id = R.id.comment_button;
      CommentButton commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.customFields;
      TextView customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.delayedImage;
      ImageView delayedImage = ViewBindings.findChildViewById(rootView, id);
      if (delayedImage == null) {
        break missingId;
      }

      id = R.id.deleteIndicator;
      ImageView deleteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deleteIndicator == null) {
        break missingId;
      }

      id = R.id.groupImage;
      ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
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

      id = R.id.indicatorLayoutMultiple;
      FlexboxLayout indicatorLayoutMultiple = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayoutMultiple == null) {
        break missingId;
      }

      id = R.id.kidsName;
      TextView kidsName = ViewBindings.findChildViewById(rootView, id);
      if (kidsName == null) {
        break missingId;
      }

      id = R.id.lastComment;
      TextView lastComment = ViewBindings.findChildViewById(rootView, id);
      if (lastComment == null) {
        break missingId;
      }

      id = R.id.like_button;
      LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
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

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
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

      // Last check; getting past it means every lookup above returned a view.
      id = R.id.topBorder;
      FrameLayout topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, so a root of another type passes
      // every lookup and then fails with ClassCastException on this line. Arguments are
      // positional: text1, text2, text3 and textn are all TextViews, so reordering them would
      // still compile but bind the wrong views.
      return new ListitemStatus2NewBinding((LinearLayout) rootView, bottomBorder, buttonShowMore,
          checkNeedImage, commentButton, customFields, delayedImage, deleteIndicator, groupImage,
          image, imageLayout, imageSvg, indicator, indicatorLayout, indicatorLayoutMultiple,
          kidsName, lastComment, likeButton, noCloudImage, noNeedCheckbox, noNeedLayout, percentile,
          photo, photoApprovalImage, photoLayout, photoStartStop, postedBy, privateImage,
          signatureStartStop, socialLayout, startStopPhotosLayout, teethDetailErupted,
          teethDetailLayout, teethDetailLost, text1, text2, text3, textn, topBorder);
    }
    // Reached only through a break. getResourceName turns the id into a name of the form
    // package:id/entry, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resolved name appended. In the
    // case traced above, the message would end in id/buttonShowMore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

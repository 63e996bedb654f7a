/*
 * Holds typed references to the views of the tablet main layout, so callers skip repeated id
 * lookups. Both inflate methods end in bind, and bind can also take a tree that was inflated
 * elsewhere. bind finds every view by id and throws as soon as a required one is absent. It then
 * builds the object through the private constructor, so a returned binding has every non-null
 * field set. Only eventGridview and eventWidgetLayout may be null, and code using them must check
 * first.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.mainlayout_tablet}.
 */
public final class MainlayoutTabletBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. bind casts the passed view to LinearLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code R.id.addNewEntrySection}.
   */
  @NonNull
  public final LinearLayout addNewEntrySection;

  /**
   * The view with id {@code R.id.allergies}.
   */
  @NonNull
  public final LinearLayout allergies;

  /**
   * The view with id {@code R.id.allergiesText}.
   */
  @NonNull
  public final TextView allergiesText;

  /**
   * The view with id {@code R.id.appMessage}.
   */
  @NonNull
  public final FrameLayout appMessage;

  /**
   * The view with id {@code R.id.appMessageClose}.
   */
  @NonNull
  public final ImageButton appMessageClose;

  /**
   * The view with id {@code R.id.appMessageText}.
   */
  @NonNull
  public final TextView appMessageText;

  /**
   * The view with id {@code R.id.eventGridview}.
   */
  @Nullable
  public final LinearLayout eventGridview;

  /**
   * The view with id {@code R.id.eventWidgetLayout}.
   */
  @Nullable
  public final LinearLayout eventWidgetLayout;

  /**
   * The view with id {@code R.id.learnMoreButton}.
   */
  @NonNull
  public final MaterialButton learnMoreButton;

  /**
   * The view with id {@code R.id.newEntriesGridView}.
   */
  @NonNull
  public final RecyclerView newEntriesGridView;

  /**
   * The view with id {@code R.id.pinnedText}.
   */
  @NonNull
  public final LinearLayout pinnedText;

  /**
   * The view with id {@code R.id.pinnedTextText}.
   */
  @NonNull
  public final TextView pinnedTextText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument not marked nullable.
   */
  private MainlayoutTabletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addNewEntrySection, @NonNull LinearLayout allergies,
      @NonNull TextView allergiesText, @NonNull FrameLayout appMessage,
      @NonNull ImageButton appMessageClose, @NonNull TextView appMessageText,
      @Nullable LinearLayout eventGridview, @Nullable LinearLayout eventWidgetLayout,
      @NonNull MaterialButton learnMoreButton, @NonNull RecyclerView newEntriesGridView,
      @NonNull LinearLayout pinnedText, @NonNull TextView pinnedTextText) {
    this.rootView = rootView;
    this.addNewEntrySection = addNewEntrySection;
    this.allergies = allergies;
    this.allergiesText = allergiesText;
    this.appMessage = appMessage;
    this.appMessageClose = appMessageClose;
    this.appMessageText = appMessageText;
    this.eventGridview = eventGridview;
    this.eventWidgetLayout = eventWidgetLayout;
    this.learnMoreButton = learnMoreButton;
    this.newEntriesGridView = newEntriesGridView;
    this.pinnedText = pinnedText;
    this.pinnedTextText = pinnedTextText;
  }

  /**
   * Satisfies ViewBinding by handing back the same root reference that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static MainlayoutTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainlayoutTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When a parent is given, it still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.mainlayout_tablet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainlayoutTabletBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // This is a labeled block. Every failed lookup breaks out to the code after it, where id still
    // holds the id that was just tried. Reaching the return means all required views were found.
    missingId: {
      id = R.id.addNewEntrySection;
      LinearLayout addNewEntrySection = ViewBindings.findChildViewById(rootView, id);
      if (addNewEntrySection == null) {
        break missingId;
      }

      id = R.id.allergies;
      LinearLayout allergies = ViewBindings.findChildViewById(rootView, id);
      if (allergies == null) {
        break missingId;
      }

      id = R.id.allergiesText;
      TextView allergiesText = ViewBindings.findChildViewById(rootView, id);
      if (allergiesText == null) {
        break missingId;
      }

      id = R.id.appMessage;
      FrameLayout appMessage = ViewBindings.findChildViewById(rootView, id);
      if (appMessage == null) {
        break missingId;
      }

      id = R.id.appMessageClose;
      ImageButton appMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (appMessageClose == null) {
        break missingId;
      }

      id = R.id.appMessageText;
      TextView appMessageText = ViewBindings.findChildViewById(rootView, id);
      if (appMessageText == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants.
      LinearLayout eventGridview = ViewBindings.findChildViewById(rootView, R.id.eventGridview);

      // Neither optional lookup writes to id or breaks. A null here passes straight to the
      // constructor, and id keeps naming appMessageText until the next required lookup.
      LinearLayout eventWidgetLayout = ViewBindings.findChildViewById(rootView,
          R.id.eventWidgetLayout);

      id = R.id.learnMoreButton;
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.newEntriesGridView;
      RecyclerView newEntriesGridView = ViewBindings.findChildViewById(rootView, id);
      if (newEntriesGridView == null) {
        break missingId;
      }

      id = R.id.pinnedText;
      LinearLayout pinnedText = ViewBindings.findChildViewById(rootView, id);
      if (pinnedText == null) {
        break missingId;
      }

      id = R.id.pinnedTextText;
      TextView pinnedTextText = ViewBindings.findChildViewById(rootView, id);
      if (pinnedTextText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Swapping two views of the same type, such as
      // the TextViews, would still compile but bind the wrong views.
      return new MainlayoutTabletBinding((LinearLayout) rootView, addNewEntrySection, allergies,
          allergiesText, appMessage, appMessageClose, appMessageText, eventGridview,
          eventWidgetLayout, learnMoreButton, newEntriesGridView, pinnedText, pinnedTextText);
    }
    // This is reached only through a break. For example, a missing appMessage leaves id at
    // R.id.appMessage, so the message ends with that resource's name, in the form
    // package:id/appMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of the mainlayout layout into final fields for callers: three message areas
 * (allergies, appMessage, pinnedText), each with its own TextView, a close ImageButton, a
 * MaterialButton and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * resolves the nine children by ID in order and throws on the first one it cannot find. Because
 * the constructor is private and only bind calls it, every field of a binding is non-null. The
 * root must be a LinearLayout, as bind casts it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** A view binding for layout R.layout.mainlayout */
public final class MainlayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is separate from the nine looked-up children.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * allergies is the LinearLayout and allergiesText the TextView; both are found separately, so
   * neither is reached through the other.
   */
  @NonNull public final LinearLayout allergies;

  @NonNull public final TextView allergiesText;

  /**
   * appMessage, appMessageClose and appMessageText are three independent lookups. The binding adds
   * no click handling to the close button.
   */
  @NonNull public final LinearLayout appMessage;

  @NonNull public final ImageButton appMessageClose;

  @NonNull public final TextView appMessageText;

  @NonNull public final MaterialButton learnMoreButton;

  /**
   * Despite its name, this is a RecyclerView. The binding sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull public final RecyclerView newEntriesGridView;

  /**
   * pinnedText is a LinearLayout; the TextView inside it is the separate field pinnedTextText.
   */
  @NonNull public final LinearLayout pinnedText;

  @NonNull public final TextView pinnedTextText;

  /**
   * Private, so instances come only from bind after each of the nine views passed its null check.
   */
  private MainlayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allergies,
      @NonNull TextView allergiesText, @NonNull LinearLayout appMessage,
      @NonNull ImageButton appMessageClose, @NonNull TextView appMessageText,
      @NonNull MaterialButton learnMoreButton, @NonNull RecyclerView newEntriesGridView,
      @NonNull LinearLayout pinnedText, @NonNull TextView pinnedTextText) {
    this.rootView = rootView;
    this.allergies = allergies;
    this.allergiesText = allergiesText;
    this.appMessage = appMessage;
    this.appMessageClose = appMessageClose;
    this.appMessageText = appMessageText;
    this.learnMoreButton = learnMoreButton;
    this.newEntriesGridView = newEntriesGridView;
    this.pinnedText = pinnedText;
    this.pinnedTextText = pinnedTextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the new layout root. A true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.mainlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from allergies to pinnedTextText. If both appMessageText and
    // pinnedText were missing, only appMessageText would be reported.
    missingId: {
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
      LinearLayout appMessage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.learnMoreButton;
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.newEntriesGridView;
      // A view with this ID of a class other than RecyclerView makes this assignment throw
      // ClassCastException instead of taking the missing-ID path.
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

      // Runs only after all nine lookups returned non-null. The LinearLayout cast fails if the
      // layout's root is another type.
      return new MainlayoutBinding((LinearLayout) rootView, allergies, allergiesText, appMessage,
          appMessageClose, appMessageText, learnMoreButton, newEntriesGridView, pinnedText,
          pinnedTextText);
    }
    // id still holds the ID that failed, and getResourceName converts it to its package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

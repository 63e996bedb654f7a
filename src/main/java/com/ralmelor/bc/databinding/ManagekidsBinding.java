/*
 * Gives typed access to the six required views of the managekids layout, among them a ComposeView
 * and a ListView. The inflate methods inflate the layout and pass its root to bind. bind looks
 * each view up by id and throws, naming the first one missing. Otherwise it builds the binding
 * through the private constructor, so every field is non-null once construction succeeds.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.managekids}.
 */
public final class ManagekidsBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code R.id.ButtonAddNew}.
   */
  @NonNull
  public final MaterialButton ButtonAddNew;

  /**
   * The view with id {@code R.id.ButtonSendInvitation}.
   */
  @NonNull
  public final MaterialButton ButtonSendInvitation;

  /**
   * The view with id {@code R.id.addChildLayout}.
   */
  @NonNull
  public final LinearLayout addChildLayout;

  /**
   * The view with id {@code R.id.children_ask_automatic_input}.
   */
  @NonNull
  public final ComposeView childrenAskAutomaticInput;

  /**
   * The view with id {@code R.id.list}.
   */
  @NonNull
  public final ListView list;

  /**
   * The view with id {@code R.id.text}.
   */
  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private ManagekidsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton ButtonAddNew,
      @NonNull MaterialButton ButtonSendInvitation, @NonNull LinearLayout addChildLayout,
      @NonNull ComposeView childrenAskAutomaticInput, @NonNull ListView list,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.ButtonSendInvitation = ButtonSendInvitation;
    this.addChildLayout = addChildLayout;
    this.childrenAskAutomaticInput = childrenAskAutomaticInput;
    this.list = list;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagekidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagekidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, so bind and its
    // cast see that view instead of the parent.
    View root = inflater.inflate(R.layout.managekids, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagekidsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id set to the view that was not found. Falling through to the return skips
    // the throw.
    missingId: {
      id = R.id.ButtonAddNew;
      MaterialButton ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

      id = R.id.ButtonSendInvitation;
      MaterialButton ButtonSendInvitation = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSendInvitation == null) {
        break missingId;
      }

      id = R.id.addChildLayout;
      LinearLayout addChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (addChildLayout == null) {
        break missingId;
      }

      // The field name childrenAskAutomaticInput differs from the underscore id
      // children_ask_automatic_input, and the error message uses the id's name.
      id = R.id.children_ask_automatic_input;
      ComposeView childrenAskAutomaticInput = ViewBindings.findChildViewById(rootView, id);
      if (childrenAskAutomaticInput == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The argument order must match the constructor. The two MaterialButtons share a type, so
      // swapping them would still compile.
      return new ManagekidsBinding((LinearLayout) rootView, ButtonAddNew, ButtonSendInvitation,
          addChildLayout, childrenAskAutomaticInput, list, text);
    }
    // For example, if R.id.list is absent, the lookups stop at that step and the message names the
    // list id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

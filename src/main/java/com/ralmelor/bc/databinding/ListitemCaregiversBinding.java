/*
 * Binds the listitem_caregivers row layout. It exposes thirteen child views as final fields: text
 * fields, the LinearLayouts around them, a Button, two ImageButtons and an ImageView. The inflate
 * methods create the row, add it to parent on request, and delegate to bind. bind checks each
 * child in declaration order and returns a binding only when all thirteen are found. Otherwise it
 * throws a NullPointerException naming the first missing view, so no field of a built instance is
 * null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListitemCaregiversBinding implements ViewBinding {
  /**
   * Returned by getRoot(). This LinearLayout is the view that callers place in a list or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customFields;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final Button invite;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView relationship;

  @NonNull
  public final LinearLayout relationshipLayout;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageView subIndicator;

  /**
   * Parameters arrive in the same order as the fields and the lookups in bind. Adding a view means
   * keeping the field, this signature and the call in bind aligned.
   */
  private ListitemCaregiversBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customFields, @NonNull ImageButton delete, @NonNull TextView email,
      @NonNull LinearLayout emailLayout, @NonNull Button invite, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull TextView phone, @NonNull LinearLayout phoneLayout,
      @NonNull TextView relationship, @NonNull LinearLayout relationshipLayout,
      @NonNull ImageButton sendButton, @NonNull ImageView subIndicator) {
    this.rootView = rootView;
    this.customFields = customFields;
    this.delete = delete;
    this.email = email;
    this.emailLayout = emailLayout;
    this.invite = invite;
    this.name = name;
    this.nameLayout = nameLayout;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.relationship = relationship;
    this.relationshipLayout = relationshipLayout;
    this.sendButton = sendButton;
    this.subIndicator = subIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCaregiversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCaregiversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so bind always receives the row root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.listitem_caregivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCaregiversBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the thirteen null checks jump straight to the throw, with id
    // left on the view that failed.
    missingId: {
      // Lookups run top to bottom. If customFields and phone are both missing, only customFields
      // is reported, and nothing after it is searched.
      id = R.id.customFields;
      TextView customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The email text view and the emailLayout container are separate required views. Removing
      // either one from the layout makes bind throw.
      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.invite;
      Button invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.relationship;
      TextView relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.relationshipLayout;
      LinearLayout relationshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The resource id is sub_indicator while the field is subIndicator. A missing view is
      // reported by the resource name, ending in ":id/sub_indicator".
      id = R.id.sub_indicator;
      ImageView subIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ListitemCaregiversBinding((LinearLayout) rootView, customFields, delete, email,
          emailLayout, invite, name, nameLayout, phone, phoneLayout, relationship,
          relationshipLayout, sendButton, subIndicator);
    }
    // getResourceName yields package:type/entry. For example, a missing invite button gives
    // "Missing required view with ID: <package>:id/invite".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

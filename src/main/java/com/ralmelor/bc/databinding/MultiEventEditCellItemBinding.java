/*
 * Binds the multi_event_edit_cell_item layout to typed fields: an editable description, plus a
 * title and a time shown in their own views. Both inflate methods end in bind. bind looks up the
 * four required views in order and throws, naming the first absent one. Otherwise it returns a
 * binding with all fields non-null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * A view binding class for the layout {@code R.layout.multi_event_edit_cell_item}.
 */
public final class MultiEventEditCellItemBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code R.id.eventDescription}.
   */
  @NonNull
  public final EditText eventDescription;

  /**
   * The view with id {@code R.id.eventTime}.
   */
  @NonNull
  public final TextView eventTime;

  /**
   * The view with id {@code R.id.eventTimeLayout}.
   */
  @NonNull
  public final LinearLayout eventTimeLayout;

  /**
   * The view with id {@code R.id.eventTitle}.
   */
  @NonNull
  public final TextView eventTitle;

  /**
   * The constructor is private; bind is its only caller and has already checked each view.
   */
  private MultiEventEditCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText eventDescription, @NonNull TextView eventTime,
      @NonNull LinearLayout eventTimeLayout, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventDescription = eventDescription;
    this.eventTime = eventTime;
    this.eventTimeLayout = eventTimeLayout;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiEventEditCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent if one is given. The view is attached only when attachToParent
   * is true, which then needs parent to be non-null.
   */
  @NonNull
  public static MultiEventEditCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_event_edit_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiEventEditCellItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id on the missing view's id and skips to the throw.
    missingId: {
      id = R.id.eventDescription;
      EditText eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTimeLayout;
      LinearLayout eventTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeLayout == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // eventTime and eventTitle are both TextViews, so the argument order must track the
      // constructor's.
      return new MultiEventEditCellItemBinding((LinearLayout) rootView, eventDescription, eventTime,
          eventTimeLayout, eventTitle);
    }
    // For example, if eventTimeLayout is absent, the first two lookups pass, id ends as
    // R.id.eventTimeLayout, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

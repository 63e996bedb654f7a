/*
 * Binds the stash_selector layout: a RelativeLayout root containing a title row, a list, a
 * separator, three stash rows each with its own TextView, and a footer text. bind resolves all
 * twelve children by ID in declaration order and builds the binding only after every lookup
 * succeeds, so each public field is non-null once constructed. Both inflate overloads end in bind,
 * and callers then read or update the views directly through the fields.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class StashSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout StashSelector;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ListView list;

  /**
   * Typed only as View, so callers can set visibility or background but need a cast for anything
   * more specific.
   */
  @NonNull
  public final View separator;

  /**
   * The three stash rows and their texts are separate fields rather than an array, so code
   * addressing a row by number must pick the field itself.
   */
  @NonNull
  public final LinearLayout stash1;

  @NonNull
  public final TextView stash1Text;

  @NonNull
  public final LinearLayout stash2;

  @NonNull
  public final TextView stash2Text;

  @NonNull
  public final LinearLayout stash3;

  @NonNull
  public final TextView stash3Text;

  @NonNull
  public final TextView stashTextFooter;

  private StashSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout StashSelector, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutTitle, @NonNull ListView list, @NonNull View separator,
      @NonNull LinearLayout stash1, @NonNull TextView stash1Text, @NonNull LinearLayout stash2,
      @NonNull TextView stash2Text, @NonNull LinearLayout stash3, @NonNull TextView stash3Text,
      @NonNull TextView stashTextFooter) {
    this.rootView = rootView;
    this.StashSelector = StashSelector;
    this.dialogTitle = dialogTitle;
    this.layoutTitle = layoutTitle;
    this.list = list;
    this.separator = separator;
    this.stash1 = stash1;
    this.stash1Text = stash1Text;
    this.stash2 = stash2;
    this.stash2Text = stash2Text;
    this.stash3 = stash3;
    this.stash3Text = stash3Text;
    this.stashTextFooter = stashTextFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StashSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StashSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root the parent's layout parameters
    // while leaving attachment to the addView step below.
    View root = inflater.inflate(R.layout.stash_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StashSelectorBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id; a null result breaks out of the labelled block,
    // skipping the constructor. With stash2Text absent, for instance, the eight lookups before it
    // pass, id equals R.id.stash2Text, and the exception message names it.
    int id;
    missingId: {
      id = R.id.StashSelector;
      LinearLayout StashSelector = ViewBindings.findChildViewById(rootView, id);
      if (StashSelector == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.separator;
      // Any View subclass carrying this ID is accepted, since the variable is a plain View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stash1;
      LinearLayout stash1 = ViewBindings.findChildViewById(rootView, id);
      if (stash1 == null) {
        break missingId;
      }

      id = R.id.stash1Text;
      TextView stash1Text = ViewBindings.findChildViewById(rootView, id);
      if (stash1Text == null) {
        break missingId;
      }

      id = R.id.stash2;
      LinearLayout stash2 = ViewBindings.findChildViewById(rootView, id);
      if (stash2 == null) {
        break missingId;
      }

      id = R.id.stash2Text;
      TextView stash2Text = ViewBindings.findChildViewById(rootView, id);
      if (stash2Text == null) {
        break missingId;
      }

      id = R.id.stash3;
      LinearLayout stash3 = ViewBindings.findChildViewById(rootView, id);
      if (stash3 == null) {
        break missingId;
      }

      id = R.id.stash3Text;
      TextView stash3Text = ViewBindings.findChildViewById(rootView, id);
      if (stash3Text == null) {
        break missingId;
      }

      id = R.id.stashTextFooter;
      TextView stashTextFooter = ViewBindings.findChildViewById(rootView, id);
      if (stashTextFooter == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all children were found.
      return new StashSelectorBinding((RelativeLayout) rootView, StashSelector, dialogTitle,
          layoutTitle, list, separator, stash1, stash1Text, stash2, stash2Text, stash3, stash3Text,
          stashTextFooter);
    }
    // Reached only through a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

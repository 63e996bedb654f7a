/*
 * Inflates or binds the row_reaction layout, a LinearLayout root holding four ImageButtons; the
 * root is also exposed as ReactionRow. bind looks up the buttons in the order happy, neutral, sad,
 * smile and throws a NullPointerException naming the first one missing. Otherwise it returns a
 * binding whose fields are all set.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ReactionHappy;

  @NonNull
  public final ImageButton ReactionNeutral;

  /**
   * Alias of rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout ReactionRow;

  @NonNull
  public final ImageButton ReactionSad;

  @NonNull
  public final ImageButton ReactionSmile;

  private RowReactionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ReactionHappy,
      @NonNull ImageButton ReactionNeutral, @NonNull LinearLayout ReactionRow,
      @NonNull ImageButton ReactionSad, @NonNull ImageButton ReactionSmile) {
    this.rootView = rootView;
    this.ReactionHappy = ReactionHappy;
    this.ReactionNeutral = ReactionNeutral;
    this.ReactionRow = ReactionRow;
    this.ReactionSad = ReactionSad;
    this.ReactionSmile = ReactionSmile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and addView attaches it only when attachToParent is true, so a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.row_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that on a break it holds the failing id. For example,
    // with happy and neutral present and sad missing, the message names ReactionSad and smile is
    // never checked.
    missingId: {
      id = R.id.ReactionHappy;
      ImageButton ReactionHappy = ViewBindings.findChildViewById(rootView, id);
      if (ReactionHappy == null) {
        break missingId;
      }

      id = R.id.ReactionNeutral;
      ImageButton ReactionNeutral = ViewBindings.findChildViewById(rootView, id);
      if (ReactionNeutral == null) {
        break missingId;
      }

      // Not searched for, because the root carries this id. It is cast between the button lookups
      // and can never be reported missing.
      LinearLayout ReactionRow = (LinearLayout) rootView;

      id = R.id.ReactionSad;
      ImageButton ReactionSad = ViewBindings.findChildViewById(rootView, id);
      if (ReactionSad == null) {
        break missingId;
      }

      id = R.id.ReactionSmile;
      ImageButton ReactionSmile = ViewBindings.findChildViewById(rootView, id);
      if (ReactionSmile == null) {
        break missingId;
      }

      return new RowReactionBinding((LinearLayout) rootView, ReactionHappy, ReactionNeutral,
          ReactionRow, ReactionSad, ReactionSmile);
    }
    // Resolves the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

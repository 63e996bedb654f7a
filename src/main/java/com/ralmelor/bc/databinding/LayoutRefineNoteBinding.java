/*
 * Gives typed access to the ToneView inside the layout_refine_note resource and to its
 * RelativeLayout root. bind takes the root as layoutRefineNote by cast and looks up toneView by
 * id, throwing with that id's name if it is missing.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.ai.ToneView;

public final class LayoutRefineNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutRefineNote;

  @NonNull
  public final ToneView toneView;

  private LayoutRefineNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRefineNote, @NonNull ToneView toneView) {
    this.rootView = rootView;
    this.layoutRefineNote = layoutRefineNote;
    this.toneView = toneView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefineNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefineNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; addView attaches when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refine_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefineNoteBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing toneView is ever reported. layoutRefineNote and
      // rootView end up as the same object.
      RelativeLayout layoutRefineNote = (RelativeLayout) rootView;

      id = R.id.toneView;
      ToneView toneView = ViewBindings.findChildViewById(rootView, id);
      if (toneView == null) {
        break missingId;
      }

      return new LayoutRefineNoteBinding((RelativeLayout) rootView, layoutRefineNote, toneView);
    }
    // toneView is the only lookup, so id here always equals R.id.toneView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

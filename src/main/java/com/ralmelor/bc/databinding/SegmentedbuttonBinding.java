/*
 * Binds the segmentedbutton layout after inflating it straight into a parent. inflate adds the
 * layout's views to the given parent and then binds the parent itself, so getRoot returns that
 * parent rather than a separate root. bind looks up bottomView and mainTextView below the root and
 * throws a NullPointerException that names the first ID it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class SegmentedbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView mainTextView;

  private SegmentedbuttonBinding(@NonNull View rootView, @NonNull View bottomView,
      @NonNull TextView mainTextView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.mainTextView = mainTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check throws before anything is inflated.
    // There is no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the new views become children
    // of parent.
    inflater.inflate(R.layout.segmentedbutton, parent);
    // The parent is bound, not the inflated views, so the lookups run below the parent.
    return bind(parent);
  }

  @NonNull
  public static SegmentedbuttonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View, and bottomView is likewise
      // any View.
      return new SegmentedbuttonBinding(rootView, bottomView, mainTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

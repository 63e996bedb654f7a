/*
 * Binds the dot_content layout by inflating its views straight into a caller's parent. inflate
 * adds the layout's views to the parent and then binds against that parent, so firstLine and
 * secondLine are found among the parent's descendants and getRoot returns the parent itself.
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

public final class DotContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView secondLine;

  private DotContentBinding(@NonNull View rootView, @NonNull TextView firstLine,
      @NonNull TextView secondLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload; there is no variant without a parent, because the views are always
   * attached to the parent and the parent becomes the root.
   */
  @NonNull
  public static DotContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so the call's return value is not
    // needed.
    inflater.inflate(R.layout.dot_content, parent);
    return bind(parent);
  }

  @NonNull
  public static DotContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.firstLine;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.secondLine;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can be the root as long as both text views
      // are found beneath it.
      return new DotContentBinding(rootView, firstLine, secondLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

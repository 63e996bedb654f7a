/*
 * Inflates the circularbutton layout straight into a caller-supplied parent, then collects its
 * footer LinearLayout and main TextView by id. The parent becomes the root, so getRoot returns
 * whatever container was passed to inflate, not a view from the layout itself. bind either returns
 * a holder with every field filled or throws, naming the first id it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class CircularbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutfooter;

  @NonNull
  public final TextView mainText;

  private CircularbuttonBinding(@NonNull View rootView, @NonNull LinearLayout layoutfooter,
      @NonNull TextView mainText) {
    this.rootView = rootView;
    this.layoutfooter = layoutfooter;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, and bind(parent) below needs a real
    // container to search, so a null parent is rejected here with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.circularbutton, parent);
    return bind(parent);
  }

  @NonNull
  public static CircularbuttonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.layoutfooter;
      LinearLayout layoutfooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutfooter == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      return new CircularbuttonBinding(rootView, layoutfooter, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

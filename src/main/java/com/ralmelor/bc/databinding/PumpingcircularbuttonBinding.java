/*
 * Binds the pumpingcircularbutton layout, exposing its footer row and two text views. The caller's
 * container itself acts as the root: inflate adds the layout's contents into parent and then runs
 * bind on parent, so getRoot returns that container. bind checks the three IDs in order and throws
 * on the first one that is absent.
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

public final class PumpingcircularbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutfooter;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView quantityText;

  private PumpingcircularbuttonBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutfooter, @NonNull TextView mainText,
      @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.layoutfooter = layoutfooter;
    this.mainText = mainText;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PumpingcircularbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", because the container is
    // needed both as the inflation target and as the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views as children of
    // parent, so the return value is not needed; parent is what gets bound.
    inflater.inflate(R.layout.pumpingcircularbutton, parent);
    return bind(parent);
  }

  @NonNull
  public static PumpingcircularbuttonBinding bind(@NonNull View rootView) {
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

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // No cast is needed because the root is typed as a plain View, so any container the caller
      // passes works as the root.
      return new PumpingcircularbuttonBinding(rootView, layoutfooter, mainText, quantityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

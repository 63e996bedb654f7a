/*
 * Binds the postpottylayout resource: three CircleButtonView widgets, a TextView, a ViewSwitcher
 * and three nested row bindings for color, consistency and quantity, all inside a RelativeLayout
 * root. bind resolves them in declaration order and wraps each of the three row views in its own
 * binding. It returns a complete instance or throws a NullPointerException naming the first id it
 * could not find. The inflate overloads only create the tree and delegate to bind.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleButtonView;

public final class PostpottylayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleButtonView PottyEmpty;

  @NonNull
  public final CircleButtonView PottyPee;

  @NonNull
  public final CircleButtonView PottyPoo;

  @NonNull
  public final TextView TextEntry;

  /**
   * The field shares its name with its type, so within this class a bare ViewSwitcher used as an
   * expression resolves to the field, not the class.
   */
  @NonNull
  public final ViewSwitcher ViewSwitcher;

  @NonNull
  public final RowColorBinding layoutColor;

  @NonNull
  public final RowConsistencyBinding layoutConsistency;

  @NonNull
  public final RowQuantityBinding layoutQuantity;

  private PostpottylayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleButtonView PottyEmpty, @NonNull CircleButtonView PottyPee,
      @NonNull CircleButtonView PottyPoo, @NonNull TextView TextEntry,
      @NonNull ViewSwitcher ViewSwitcher, @NonNull RowColorBinding layoutColor,
      @NonNull RowConsistencyBinding layoutConsistency,
      @NonNull RowQuantityBinding layoutQuantity) {
    this.rootView = rootView;
    this.PottyEmpty = PottyEmpty;
    this.PottyPee = PottyPee;
    this.PottyPoo = PottyPoo;
    this.TextEntry = TextEntry;
    this.ViewSwitcher = ViewSwitcher;
    this.layoutColor = layoutColor;
    this.layoutConsistency = layoutConsistency;
    this.layoutQuantity = layoutQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostpottylayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostpottylayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for layout parameters here; attaching happens next so bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.postpottylayout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostpottylayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups run in the order below; if TextEntry and layoutQuantity were both missing, id
    // would hold the TextEntry id at the break and only that one would be named.
    missingId: {
      id = R.id.PottyEmpty;
      CircleButtonView PottyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (PottyEmpty == null) {
        break missingId;
      }

      id = R.id.PottyPee;
      CircleButtonView PottyPee = ViewBindings.findChildViewById(rootView, id);
      if (PottyPee == null) {
        break missingId;
      }

      id = R.id.PottyPoo;
      CircleButtonView PottyPoo = ViewBindings.findChildViewById(rootView, id);
      if (PottyPoo == null) {
        break missingId;
      }

      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.ViewSwitcher;
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      View layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }
      // Each nested row binding is created as soon as its view is found, so when layoutConsistency
      // is missing, RowColorBinding.bind has already run for layoutColor.
      RowColorBinding binding_layoutColor = RowColorBinding.bind(layoutColor);

      id = R.id.layoutConsistency;
      View layoutConsistency = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsistency == null) {
        break missingId;
      }
      RowConsistencyBinding binding_layoutConsistency = RowConsistencyBinding.bind(layoutConsistency);

      id = R.id.layoutQuantity;
      View layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }
      RowQuantityBinding binding_layoutQuantity = RowQuantityBinding.bind(layoutQuantity);

      // All eight references are non-null here; the root cast additionally requires a
      // RelativeLayout.
      return new PostpottylayoutBinding((RelativeLayout) rootView, PottyEmpty, PottyPee, PottyPoo,
          TextEntry, ViewSwitcher, binding_layoutColor, binding_layoutConsistency,
          binding_layoutQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

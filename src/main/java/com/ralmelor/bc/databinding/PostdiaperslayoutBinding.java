/*
 * Binds the postdiaperslayout resource: three CircleButtonView controls, a TextView and four
 * included rows, each row wrapped in its own nested binding. The inflate overloads build the tree
 * and delegate to bind. bind looks up every id in a fixed order. For each row view it calls that
 * row's bind, so the result gives access to the rows' inner views through the layout fields.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleButtonView;

public final class PostdiaperslayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleButtonView DiaperBM;

  @NonNull
  public final CircleButtonView DiaperDry;

  @NonNull
  public final CircleButtonView DiaperWet;

  @NonNull
  public final TextView TextEntry;

  /**
   * Nested binding for the row included under the id layoutColor. It comes from
   * RowColorBinding.bind on the view found there, and the other three layout fields are set up the
   * same way.
   */
  @NonNull
  public final RowColorBinding layoutColor;

  @NonNull
  public final RowConsistencyBinding layoutConsistency;

  @NonNull
  public final RowDiaperLeakBinding layoutDiaperLeak;

  @NonNull
  public final RowQuantityBinding layoutQuantity;

  private PostdiaperslayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleButtonView DiaperBM, @NonNull CircleButtonView DiaperDry,
      @NonNull CircleButtonView DiaperWet, @NonNull TextView TextEntry,
      @NonNull RowColorBinding layoutColor, @NonNull RowConsistencyBinding layoutConsistency,
      @NonNull RowDiaperLeakBinding layoutDiaperLeak,
      @NonNull RowQuantityBinding layoutQuantity) {
    this.rootView = rootView;
    this.DiaperBM = DiaperBM;
    this.DiaperDry = DiaperDry;
    this.DiaperWet = DiaperWet;
    this.TextEntry = TextEntry;
    this.layoutColor = layoutColor;
    this.layoutConsistency = layoutConsistency;
    this.layoutDiaperLeak = layoutDiaperLeak;
    this.layoutQuantity = layoutQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostdiaperslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostdiaperslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's root is returned. It is added to parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.postdiaperslayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostdiaperslayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.DiaperBM;
      CircleButtonView DiaperBM = ViewBindings.findChildViewById(rootView, id);
      if (DiaperBM == null) {
        break missingId;
      }

      id = R.id.DiaperDry;
      CircleButtonView DiaperDry = ViewBindings.findChildViewById(rootView, id);
      if (DiaperDry == null) {
        break missingId;
      }

      id = R.id.DiaperWet;
      CircleButtonView DiaperWet = ViewBindings.findChildViewById(rootView, id);
      if (DiaperWet == null) {
        break missingId;
      }

      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      // Looked up as a plain View because only the row's own binding needs its concrete type. A
      // null result still exits with layoutColor as the reported id.
      View layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }
      // Runs before the later ids are checked. Anything thrown by the row's bind therefore
      // surfaces ahead of a missing layoutConsistency, layoutDiaperLeak or layoutQuantity.
      RowColorBinding binding_layoutColor = RowColorBinding.bind(layoutColor);

      id = R.id.layoutConsistency;
      View layoutConsistency = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsistency == null) {
        break missingId;
      }
      RowConsistencyBinding binding_layoutConsistency = RowConsistencyBinding.bind(layoutConsistency);

      id = R.id.layoutDiaperLeak;
      View layoutDiaperLeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiaperLeak == null) {
        break missingId;
      }
      RowDiaperLeakBinding binding_layoutDiaperLeak = RowDiaperLeakBinding.bind(layoutDiaperLeak);

      id = R.id.layoutQuantity;
      View layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }
      // The fourth and last nested bind. Once it completes, all eight required views have been
      // found.
      RowQuantityBinding binding_layoutQuantity = RowQuantityBinding.bind(layoutQuantity);

      // Takes the nested bindings rather than the raw row views, so callers reach a row's children
      // through layoutQuantity and the other row fields.
      return new PostdiaperslayoutBinding((RelativeLayout) rootView, DiaperBM, DiaperDry, DiaperWet,
          TextEntry, binding_layoutColor, binding_layoutConsistency, binding_layoutDiaperLeak,
          binding_layoutQuantity);
    }
    // For example, if DiaperWet and layoutQuantity are both missing, the loop breaks at the third
    // lookup. id is then R.id.DiaperWet, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the postmilkstashlayout resource: a RelativeLayout root holding a LinearLayout, a
 * PumpingCircleButtonView and a TextView. inflate always routes through bind, which finds the
 * three children by id in field order and builds the binding only when all exist. A missing child
 * produces a NullPointerException that names its resource id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.PumpingCircleButtonView;

public final class PostmilkstashlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a LinearLayout, so a view of another type under this id would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout PumpingSideViewSwitcher;

  @NonNull
  public final PumpingCircleButtonView StashQuantity;

  @NonNull
  public final TextView TextEntry;

  private PostmilkstashlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout PumpingSideViewSwitcher,
      @NonNull PumpingCircleButtonView StashQuantity, @NonNull TextView TextEntry) {
    this.rootView = rootView;
    this.PumpingSideViewSwitcher = PumpingSideViewSwitcher;
    this.StashQuantity = StashQuantity;
    this.TextEntry = TextEntry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostmilkstashlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostmilkstashlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView does so afterwards, only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.postmilkstashlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostmilkstashlayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If StashQuantity is missing, the message reports
    // StashQuantity's id even though TextEntry was never checked.
    missingId: {
      id = R.id.PumpingSideViewSwitcher;
      LinearLayout PumpingSideViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (PumpingSideViewSwitcher == null) {
        break missingId;
      }

      id = R.id.StashQuantity;
      PumpingCircleButtonView StashQuantity = ViewBindings.findChildViewById(rootView, id);
      if (StashQuantity == null) {
        break missingId;
      }

      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      return new PostmilkstashlayoutBinding((RelativeLayout) rootView, PumpingSideViewSwitcher,
          StashQuantity, TextEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

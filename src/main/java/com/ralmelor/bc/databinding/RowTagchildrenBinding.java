package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.gridview.WrappingGridView;
import com.ralmelor.widgets.SegmentedButtonView;

/**
 * Binds the row_tagchildren layout: two SegmentedButtonViews, a WrappingGridView and a
 * MaterialButton under a LinearLayout root that is also exposed as rowTagChildren. Bind looks up
 * allButton, inButton and kidTagGridview, casts the root, then looks up selectAllButton. It throws
 * an exception naming the first child it cannot find.
 */
public final class RowTagchildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedButtonView allButton;

  @NonNull
  public final SegmentedButtonView inButton;

  @NonNull
  public final WrappingGridView kidTagGridview;

  @NonNull
  public final LinearLayout rowTagChildren;

  @NonNull
  public final MaterialButton selectAllButton;

  private RowTagchildrenBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedButtonView allButton, @NonNull SegmentedButtonView inButton,
      @NonNull WrappingGridView kidTagGridview, @NonNull LinearLayout rowTagChildren,
      @NonNull MaterialButton selectAllButton) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.inButton = inButton;
    this.kidTagGridview = kidTagGridview;
    this.rowTagChildren = rowTagChildren;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTagchildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTagchildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; if attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.row_tagchildren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTagchildrenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.allButton;
      // The generic findChildViewById returns the type of the local variable, so a view with this
      // id but another class would fail with ClassCastException rather than take the missing-view
      // branch.
      SegmentedButtonView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.inButton;
      SegmentedButtonView inButton = ViewBindings.findChildViewById(rootView, id);
      if (inButton == null) {
        break missingId;
      }

      id = R.id.kidTagGridview;
      WrappingGridView kidTagGridview = ViewBindings.findChildViewById(rootView, id);
      if (kidTagGridview == null) {
        break missingId;
      }

      // RowTagChildren is the root itself, cast between lookups. A root that is not a LinearLayout
      // throws here, before selectAllButton is ever checked.
      LinearLayout rowTagChildren = (LinearLayout) rootView;

      id = R.id.selectAllButton;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      return new RowTagchildrenBinding((LinearLayout) rootView, allButton, inButton, kidTagGridview,
          rowTagChildren, selectAllButton);
    }
    // For example, when allButton, inButton and kidTagGridview exist but selectAllButton does not,
    // id still holds R.id.selectAllButton and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

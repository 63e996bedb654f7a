/*
 * Binds the postfeedlayout_noscroll resource, whose children include a text entry, a view
 * switcher, the category selector with three segmented header buttons, and a set of rows. Six rows
 * are stored as their own binding objects, made by passing each found row view to that row type's
 * bind method, while the other views are stored as found. The inflate overloads inflate the layout
 * and end in bind; bind can also be called directly on an inflated root. bind finds every view
 * before the private constructor runs, so each field of a built instance is non-null, and a
 * missing view ends in a NullPointerException naming its ID.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedHeaderButtonView;

public final class PostfeedlayoutNoscrollBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its RelativeLayout type depends on the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  /**
   * Named like the android.widget.ViewSwitcher class it holds; the field name shadows that simple
   * name only where an expression is expected, so type positions still resolve to the class.
   */
  @NonNull
  public final ViewSwitcher ViewSwitcher;

  @NonNull
  public final SegmentedHeaderButtonView bibButton;

  @NonNull
  public final LinearLayout categorySelector;

  @NonNull
  public final LinearLayout categorySelectorContent;

  @NonNull
  public final SegmentedHeaderButtonView eatingButton;

  @NonNull
  public final SegmentedHeaderButtonView nursingButton;

  /**
   * A nested binding for an included row; callers reach the row view through that binding instead
   * of a direct field here.
   */
  @NonNull
  public final RowBibLayoutBinding rowBibLayout;

  @NonNull
  public final RowBibQuantityBinding rowBibQuantity;

  @NonNull
  public final RowMenuBinding rowMenu;

  @NonNull
  public final RowNursingLayoutBinding rowNursingLayout;

  @NonNull
  public final RowSolidFoodTypeBinding rowSolidFoodType;

  /**
   * A plain LinearLayout with no nested binding, though it sits among the bound rows.
   */
  @NonNull
  public final LinearLayout rowSolidLayout;

  @NonNull
  public final RowSolidQuantityBinding rowSolidQuantity;

  /**
   * Private so instances only come from bind, once every view has been found and each included row
   * bound.
   */
  private PostfeedlayoutNoscrollBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextEntry, @NonNull ViewSwitcher ViewSwitcher,
      @NonNull SegmentedHeaderButtonView bibButton, @NonNull LinearLayout categorySelector,
      @NonNull LinearLayout categorySelectorContent,
      @NonNull SegmentedHeaderButtonView eatingButton,
      @NonNull SegmentedHeaderButtonView nursingButton, @NonNull RowBibLayoutBinding rowBibLayout,
      @NonNull RowBibQuantityBinding rowBibQuantity, @NonNull RowMenuBinding rowMenu,
      @NonNull RowNursingLayoutBinding rowNursingLayout,
      @NonNull RowSolidFoodTypeBinding rowSolidFoodType, @NonNull LinearLayout rowSolidLayout,
      @NonNull RowSolidQuantityBinding rowSolidQuantity) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.ViewSwitcher = ViewSwitcher;
    this.bibButton = bibButton;
    this.categorySelector = categorySelector;
    this.categorySelectorContent = categorySelectorContent;
    this.eatingButton = eatingButton;
    this.nursingButton = nursingButton;
    this.rowBibLayout = rowBibLayout;
    this.rowBibQuantity = rowBibQuantity;
    this.rowMenu = rowMenu;
    this.rowNursingLayout = rowNursingLayout;
    this.rowSolidFoodType = rowSolidFoodType;
    this.rowSolidLayout = rowSolidLayout;
    this.rowSolidQuantity = rowSolidQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostfeedlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller adds getRoot() to
    // a view tree later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostfeedlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot always false, the inflater returns the layout root and parent serves only
    // to size it, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.postfeedlayout_noscroll, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostfeedlayoutNoscrollBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so a break carries the first missing ID out of the block;
    // lookups stop at that point, and nested rows after it are never bound.
    missingId: {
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

      id = R.id.bibButton;
      SegmentedHeaderButtonView bibButton = ViewBindings.findChildViewById(rootView, id);
      if (bibButton == null) {
        break missingId;
      }

      id = R.id.categorySelector;
      LinearLayout categorySelector = ViewBindings.findChildViewById(rootView, id);
      if (categorySelector == null) {
        break missingId;
      }

      id = R.id.categorySelectorContent;
      LinearLayout categorySelectorContent = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectorContent == null) {
        break missingId;
      }

      id = R.id.eatingButton;
      SegmentedHeaderButtonView eatingButton = ViewBindings.findChildViewById(rootView, id);
      if (eatingButton == null) {
        break missingId;
      }

      id = R.id.nursingButton;
      SegmentedHeaderButtonView nursingButton = ViewBindings.findChildViewById(rootView, id);
      if (nursingButton == null) {
        break missingId;
      }

      id = R.id.row_bib_layout;
      // Kept as a plain View because only the nested binding is stored; it is null-checked here so
      // a missing include is reported under this row's ID.
      View rowBibLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowBibLayout == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates directly from that call and does not reach the
      // message at the end of this method.
      RowBibLayoutBinding binding_rowBibLayout = RowBibLayoutBinding.bind(rowBibLayout);

      id = R.id.row_bib_quantity;
      View rowBibQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rowBibQuantity == null) {
        break missingId;
      }
      RowBibQuantityBinding binding_rowBibQuantity = RowBibQuantityBinding.bind(rowBibQuantity);

      id = R.id.row_menu;
      View rowMenu = ViewBindings.findChildViewById(rootView, id);
      if (rowMenu == null) {
        break missingId;
      }
      RowMenuBinding binding_rowMenu = RowMenuBinding.bind(rowMenu);

      id = R.id.row_nursing_layout;
      View rowNursingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowNursingLayout == null) {
        break missingId;
      }
      RowNursingLayoutBinding binding_rowNursingLayout = RowNursingLayoutBinding.bind(rowNursingLayout);

      id = R.id.row_solid_food_type;
      View rowSolidFoodType = ViewBindings.findChildViewById(rootView, id);
      if (rowSolidFoodType == null) {
        break missingId;
      }
      RowSolidFoodTypeBinding binding_rowSolidFoodType = RowSolidFoodTypeBinding.bind(rowSolidFoodType);

      id = R.id.row_solid_layout;
      LinearLayout rowSolidLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowSolidLayout == null) {
        break missingId;
      }

      id = R.id.row_solid_quantity;
      View rowSolidQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rowSolidQuantity == null) {
        break missingId;
      }
      RowSolidQuantityBinding binding_rowSolidQuantity = RowSolidQuantityBinding.bind(rowSolidQuantity);

      // Every argument has passed its null check; the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new PostfeedlayoutNoscrollBinding((RelativeLayout) rootView, TextEntry, ViewSwitcher,
          bibButton, categorySelector, categorySelectorContent, eatingButton, nursingButton,
          binding_rowBibLayout, binding_rowBibQuantity, binding_rowMenu, binding_rowNursingLayout,
          binding_rowSolidFoodType, rowSolidLayout, binding_rowSolidQuantity);
    }
    // Runs only after a break; the resource name, for example one ending in ":id/TextEntry",
    // replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

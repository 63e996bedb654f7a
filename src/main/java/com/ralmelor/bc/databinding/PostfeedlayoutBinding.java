/*
 * Wraps the postfeedlayout resource: it finds the category selector, its three segmented header
 * buttons, a view switcher and the row views, and exposes them as final fields. Six of the rows
 * are held not as plain views but as bindings of their own, built by handing the found row view to
 * that row type's bind method. Callers inflate through either inflate overload or pass an inflated
 * root to bind; in every case bind checks each view before the private constructor runs, so no
 * field of a built instance is null. If a view is missing, bind throws a NullPointerException
 * whose message names it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedHeaderButtonView;

public final class PostfeedlayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its name with the android.widget.ViewSwitcher class, so inside this file the
   * bare name means the field wherever a variable is expected.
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
   * Holds a binding for the included row rather than the row view itself; the row view is reached
   * through that binding's own root accessor.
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
   * Unlike its neighbouring row fields, this one is a plain LinearLayout with no nested binding of
   * its own.
   */
  @NonNull
  public final LinearLayout rowSolidLayout;

  @NonNull
  public final RowSolidQuantityBinding rowSolidQuantity;

  /**
   * Private so that only bind creates instances, after every argument has been found and, for the
   * nested rows, bound.
   */
  private PostfeedlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewSwitcher ViewSwitcher, @NonNull SegmentedHeaderButtonView bibButton,
      @NonNull LinearLayout categorySelector, @NonNull LinearLayout categorySelectorContent,
      @NonNull SegmentedHeaderButtonView eatingButton,
      @NonNull SegmentedHeaderButtonView nursingButton, @NonNull RowBibLayoutBinding rowBibLayout,
      @NonNull RowBibQuantityBinding rowBibQuantity, @NonNull RowMenuBinding rowMenu,
      @NonNull RowNursingLayoutBinding rowNursingLayout,
      @NonNull RowSolidFoodTypeBinding rowSolidFoodType, @NonNull LinearLayout rowSolidLayout,
      @NonNull RowSolidQuantityBinding rowSolidQuantity) {
    this.rootView = rootView;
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
  public static PostfeedlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given container layout params, so
    // the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostfeedlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent,
    // which is what bind needs; parent only contributes layout params.
    View root = inflater.inflate(R.layout.postfeedlayout, parent, false);
    // addView on a null parent throws, so attachToParent must be false whenever parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostfeedlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view not found and
    // later views are not searched; the ID names the message built below.
    missingId: {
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
      // Looked up as a plain View because only its binding is stored; the null check runs before
      // the nested bind so a missing row is reported here with this row's ID.
      View rowBibLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowBibLayout == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind, for a view missing within the row, passes
      // straight out of this method rather than through the message below.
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
      // Found and stored directly, with no nested bind step, unlike the surrounding rows.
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

      // All fourteen values are known non-null here; the cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new PostfeedlayoutBinding((RelativeLayout) rootView, ViewSwitcher, bibButton,
          categorySelector, categorySelectorContent, eatingButton, nursingButton,
          binding_rowBibLayout, binding_rowBibQuantity, binding_rowMenu, binding_rowNursingLayout,
          binding_rowSolidFoodType, rowSolidLayout, binding_rowSolidQuantity);
    }
    // Reached only by a break; getResourceName gives the package:type/name form, so a missing
    // row_menu is reported ending in ":id/row_menu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of R.layout.bibquantity: an EditText, the ml and oz radio
 * buttons, the QtyEntryRadioGroup, and the OK and Cancel buttons inside ControlButtons. inflate
 * creates the tree detached, optionally adds it to a parent, then calls bind. bind finds all seven
 * children under the root, in order, and builds the holder, or throws with the name of the first
 * absent id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class BibquantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capitalisation of their ids, so R.id.CancelButton maps to CancelButton
   * here.
   */
  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final RadioGroup QtyEntryRadioGroup;

  @NonNull
  public final EditText edit;

  @NonNull
  public final RadioButton ml;

  @NonNull
  public final RadioButton oz;

  /**
   * Each argument is stored unchanged; bind guarantees that none is null.
   */
  private BibquantityBinding(@NonNull LinearLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull RadioGroup QtyEntryRadioGroup, @NonNull EditText edit, @NonNull RadioButton ml,
      @NonNull RadioButton oz) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.QtyEntryRadioGroup = QtyEntryRadioGroup;
    this.edit = edit;
    this.ml = ml;
    this.oz = oz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibquantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibquantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the LinearLayout itself and not the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bibquantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibquantityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run CancelButton, ControlButtons, OkButton, QtyEntryRadioGroup, edit, ml, oz. For
    // example, if both ml and oz are absent, the message names only ml.
    missingId: {
      id = R.id.CancelButton;
      Button CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.QtyEntryRadioGroup;
      RadioGroup QtyEntryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (QtyEntryRadioGroup == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ml;
      RadioButton ml = ViewBindings.findChildViewById(rootView, id);
      if (ml == null) {
        break missingId;
      }

      id = R.id.oz;
      RadioButton oz = ViewBindings.findChildViewById(rootView, id);
      if (oz == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top element is not a LinearLayout
      // throws ClassCastException here.
      return new BibquantityBinding((LinearLayout) rootView, CancelButton, ControlButtons, OkButton,
          QtyEntryRadioGroup, edit, ml, oz);
    }
    // Only runs after a break, with id set to the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the spinner_item_medicine layout, whose root is itself a TextView. No child lookups
 * happen; bind null-checks the view, casts it, and passes that single reference in as both the
 * root and text1.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

public final class SpinnerItemMedicineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerItemMedicineBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    // Aliases rootView, so setting text through either field changes the same view.
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only sets up layout parameters; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.spinner_item_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemMedicineBinding bind(@NonNull View rootView) {
    // With nothing to look up by id, this and the cast are the only validation of the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a TextView.
    TextView text1 = (TextView) rootView;

    return new SpinnerItemMedicineBinding((TextView) rootView, text1);
  }
}

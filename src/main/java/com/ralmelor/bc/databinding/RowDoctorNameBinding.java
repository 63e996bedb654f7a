/*
 * Gives typed access to a row layout for a doctor's name: a text entry for the name, a text view
 * for a phone number, and an image button for choosing a contact. inflate builds the layout and
 * forwards its root to bind. bind looks up Phone, then SelectContact, then TextEntry by resource
 * ID. It builds the holder only if all three exist; otherwise it throws a NullPointerException
 * naming the first one missing. The root must be a LinearLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Binding para row_doctor_name.xml
 *
 * Layout que exibe informações de nome do médico
 * com telefone e seleção de contato.
 */
public final class RowDoctorNameBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind searches it for all three children.
   */
  @NonNull
  private final LinearLayout rootView;

  /** TextView que exibe o telefone do contato */
  @NonNull
  public final TextView Phone;

  /** ImageButton para selecionar contato */
  @NonNull
  public final ImageButton SelectContact;

  /** EditText para inserir nome do médico */
  @NonNull
  public final EditText TextEntry;

  private RowDoctorNameBinding(@NonNull LinearLayout rootView, @NonNull TextView Phone,
      @NonNull ImageButton SelectContact, @NonNull EditText TextEntry) {
    this.rootView = rootView;
    this.Phone = Phone;
    this.SelectContact = SelectContact;
    this.TextEntry = TextEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDoctorNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDoctorNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_doctor_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDoctorNameBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the message: with SelectContact and TextEntry both absent, id is
    // R.id.SelectContact at the throw, because TextEntry is never reached.
    missingId: {
      id = R.id.Phone;
      TextView Phone = ViewBindings.findChildViewById(rootView, id);
      if (Phone == null) {
        break missingId;
      }

      id = R.id.SelectContact;
      ImageButton SelectContact = ViewBindings.findChildViewById(rootView, id);
      if (SelectContact == null) {
        break missingId;
      }

      id = R.id.TextEntry;
      EditText TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new RowDoctorNameBinding((LinearLayout) rootView, Phone, SelectContact, TextEntry);
    }
    // Resource name of the first missing view, built from id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

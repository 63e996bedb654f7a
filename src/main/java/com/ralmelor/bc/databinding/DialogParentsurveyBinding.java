/*
 * Gives typed access to the dialog_parentsurvey layout: two buttons, two LinearLayout containers,
 * a ListView and a title TextView under a LinearLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind checks the six children by id in a fixed order and returns a
 * populated instance only when all are found.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class DialogParentsurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  /**
   * The field has the same name as its type; where a name could mean either, Java picks the
   * variable, so inside this class ListView.someStaticMember would refer to this field, not the
   * class.
   */
  @NonNull
  public final ListView ListView;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView surveyDialogTitle;

  private DialogParentsurveyBinding(@NonNull LinearLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull ListView ListView, @NonNull Button OkButton,
      @NonNull LinearLayout layoutFooter, @NonNull TextView surveyDialogTitle) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.ListView = ListView;
    this.OkButton = OkButton;
    this.layoutFooter = layoutFooter;
    this.surveyDialogTitle = surveyDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentsurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentsurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; attachToParent true needs a non-null parent or
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_parentsurvey, parent, false);
    if (attachToParent) {
      // The view joins the parent before bind runs, so it stays there even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentsurveyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // In this local declaration the type ListView is named first and then a variable of the same
      // name; after this line, the plain name ListView in the block refers to the variable.
      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.surveyDialogTitle;
      TextView surveyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyDialogTitle == null) {
        break missingId;
      }

      // Reached only with all six children found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogParentsurveyBinding((LinearLayout) rootView, CancelButton, ControlButtons,
          ListView, OkButton, layoutFooter, surveyDialogTitle);
    }
    // The message uses the resource name of the first missing id; if OkButton and layoutFooter are
    // both missing, it names OkButton, since OkButton is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

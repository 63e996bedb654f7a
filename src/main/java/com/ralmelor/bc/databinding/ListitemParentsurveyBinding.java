/*
 * Holds typed references to the views of the listitem_parentsurvey layout: a root LinearLayout,
 * two check boxes, a text input and a title. Both inflate methods build the view tree and pass it
 * to bind, the only path that creates an instance. bind looks up each required child by id in a
 * fixed order and either returns the binding or throws naming the first id it could not find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListitemParentsurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox surveyCheckNo;

  @NonNull
  public final CheckBox surveyCheckYes;

  @NonNull
  public final EditText surveyInput;

  @NonNull
  public final TextView surveyTitle;

  /**
   * Private, so instances exist only after bind has found all four children; each field is set
   * once here.
   */
  private ListitemParentsurveyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox surveyCheckNo, @NonNull CheckBox surveyCheckYes,
      @NonNull EditText surveyInput, @NonNull TextView surveyTitle) {
    this.rootView = rootView;
    this.surveyCheckNo = surveyCheckNo;
    this.surveyCheckYes = surveyCheckYes;
    this.surveyInput = surveyInput;
    this.surveyTitle = surveyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemParentsurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemParentsurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters and bind receives the layout's
    // own root. Attaching happens below, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.listitem_parentsurvey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemParentsurveyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on an early break it names the absent child: if
    // surveyCheckNo is found but surveyCheckYes is not, the message names surveyCheckYes.
    missingId: {
      id = R.id.surveyCheckNo;
      CheckBox surveyCheckNo = ViewBindings.findChildViewById(rootView, id);
      if (surveyCheckNo == null) {
        break missingId;
      }

      id = R.id.surveyCheckYes;
      CheckBox surveyCheckYes = ViewBindings.findChildViewById(rootView, id);
      if (surveyCheckYes == null) {
        break missingId;
      }

      id = R.id.surveyInput;
      EditText surveyInput = ViewBindings.findChildViewById(rootView, id);
      if (surveyInput == null) {
        break missingId;
      }

      id = R.id.surveyTitle;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      return new ListitemParentsurveyBinding((LinearLayout) rootView, surveyCheckNo,
          surveyCheckYes, surveyInput, surveyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reminderalarmselectkid layout, a LinearLayout root holding a ListView, a nested
 * LinearLayout and a TextView. Callers inflate through either overload or call bind on an existing
 * hierarchy, and every path ends in bind. bind looks up list, nameToFaceReminder and text in that
 * order and throws for the first one that is missing. A successful bind therefore carries three
 * non-null child references plus the root.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ReminderalarmselectkidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout nameToFaceReminder;

  @NonNull
  public final TextView text;

  private ReminderalarmselectkidBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull LinearLayout nameToFaceReminder, @NonNull TextView text) {
    this.rootView = rootView;
    this.list = list;
    this.nameToFaceReminder = nameToFaceReminder;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderalarmselectkidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderalarmselectkidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, reaches bind. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.reminderalarmselectkid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderalarmselectkidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. If list is found but nameToFaceReminder is not, the break
    // leaves R.id.nameToFaceReminder in id, and that is the name put in the message.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nameToFaceReminder;
      LinearLayout nameToFaceReminder = ViewBindings.findChildViewById(rootView, id);
      if (nameToFaceReminder == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached once all three children exist. The root is cast to LinearLayout here, so a
      // root of another type fails with ClassCastException.
      return new ReminderalarmselectkidBinding((LinearLayout) rootView, list, nameToFaceReminder,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

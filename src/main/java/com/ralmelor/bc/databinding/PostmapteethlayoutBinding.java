/*
 * Gives typed access to the views of the postmapteethlayout resource, whose root must be a
 * RelativeLayout. Both inflate overloads hand the inflated root to bind. bind looks up a TextView,
 * a FlexboxLayout, a LinearLayout and a RichPathView by id, in that order, and stores them in
 * final fields. The root itself is exposed twice, through getRoot and through mainLayout. If any
 * required child is absent, bind throws instead of returning a partial binding.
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

import com.google.android.flexbox.FlexboxLayout;
import com.richpath.RichPathView;
import com.ralmelor.bc.R;

public final class PostmapteethlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final FlexboxLayout legentLayout;

  @NonNull
  public final LinearLayout listTeethStatus;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RichPathView teethmap;

  private PostmapteethlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextEntry,
      @NonNull FlexboxLayout legentLayout, @NonNull LinearLayout listTeethStatus,
      @NonNull RelativeLayout mainLayout, @NonNull RichPathView teethmap) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.legentLayout = legentLayout;
    this.listTeethStatus = listTeethStatus;
    this.mainLayout = mainLayout;
    this.teethmap = teethmap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostmapteethlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostmapteethlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. parent is still passed so the inflater can build layout
    // params for the root, and addView attaches it afterwards when asked. In that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.postmapteethlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostmapteethlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break, id names the first absent view. If
    // legentLayout and teethmap were both absent, the message would name legentLayout only.
    missingId: {
      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.legentLayout;
      FlexboxLayout legentLayout = ViewBindings.findChildViewById(rootView, id);
      if (legentLayout == null) {
        break missingId;
      }

      id = R.id.listTeethStatus;
      LinearLayout listTeethStatus = ViewBindings.findChildViewById(rootView, id);
      if (listTeethStatus == null) {
        break missingId;
      }

      // No lookup here, because the root view is itself mainLayout. id is left unchanged, and the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.teethmap;
      RichPathView teethmap = ViewBindings.findChildViewById(rootView, id);
      if (teethmap == null) {
        break missingId;
      }

      return new PostmapteethlayoutBinding((RelativeLayout) rootView, TextEntry, legentLayout,
          listTeethStatus, mainLayout, teethmap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

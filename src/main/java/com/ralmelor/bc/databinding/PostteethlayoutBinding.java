/*
 * Binds the postteethlayout resource: two TextViews and a RichPathView found by id, plus
 * mainLayout, which is the RelativeLayout root itself. bind looks up the children in order and
 * returns the populated binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richpath.RichPathView;
import com.ralmelor.bc.R;

public final class PostteethlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RichPathView teethmap;

  @NonNull
  public final TextView toothName;

  private PostteethlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextEntry,
      @NonNull RelativeLayout mainLayout, @NonNull RichPathView teethmap,
      @NonNull TextView toothName) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.mainLayout = mainLayout;
    this.teethmap = teethmap;
    this.toothName = toothName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostteethlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostteethlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, sets the root's layout parameters only; attachment is a separate step
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.postteethlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostteethlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      // mainLayout is taken from the root instead of being looked up, so this step cannot break
      // out; a root that is not a RelativeLayout fails here with ClassCastException, before
      // teethmap is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.teethmap;
      RichPathView teethmap = ViewBindings.findChildViewById(rootView, id);
      if (teethmap == null) {
        break missingId;
      }

      id = R.id.toothName;
      TextView toothName = ViewBindings.findChildViewById(rootView, id);
      if (toothName == null) {
        break missingId;
      }

      // mainLayout and the first constructor argument are the same view, so getRoot() and
      // mainLayout return one object.
      return new PostteethlayoutBinding((RelativeLayout) rootView, TextEntry, mainLayout, teethmap,
          toothName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the roomstatusheader layout, exposing two image buttons, a toolbar, a shadow view and a
 * title TextView, plus the root under both getRoot and the roomstatusheader field. Both inflate
 * overloads and a direct call to bind end in the same lookup sequence, which throws on the first
 * missing child id. The root itself is never looked up: its reference comes from casting the view
 * that bind receives.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RoomstatusheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ButtonHome;

  @NonNull
  public final ImageButton ButtonList;

  @NonNull
  public final Toolbar MainToolbar;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted.
   */
  @NonNull
  public final View headerBottomShadow;

  /**
   * Refers to the same LinearLayout object as rootView, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final LinearLayout roomstatusheader;

  @NonNull
  public final TextView toolBarName;

  private RoomstatusheaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ButtonHome, @NonNull ImageButton ButtonList,
      @NonNull Toolbar MainToolbar, @NonNull View headerBottomShadow,
      @NonNull LinearLayout roomstatusheader, @NonNull TextView toolBarName) {
    this.rootView = rootView;
    this.ButtonHome = ButtonHome;
    this.ButtonList = ButtonList;
    this.MainToolbar = MainToolbar;
    this.headerBottomShadow = headerBottomShadow;
    this.roomstatusheader = roomstatusheader;
    this.toolBarName = toolBarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomstatusheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomstatusheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the header's own root is returned and bound. Attaching happens
    // afterwards only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.roomstatusheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomstatusheaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id being searched. For instance, a
    // missing ButtonList leaves R.id.ButtonList for the message.
    missingId: {
      id = R.id.ButtonHome;
      ImageButton ButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (ButtonHome == null) {
        break missingId;
      }

      id = R.id.ButtonList;
      ImageButton ButtonList = ViewBindings.findChildViewById(rootView, id);
      if (ButtonList == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.headerBottomShadow;
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      // The root view stands for the roomstatusheader id itself, so it is cast rather than
      // searched and needs no null check. A root that is not a LinearLayout throws
      // ClassCastException at this point, before toolBarName is looked up.
      LinearLayout roomstatusheader = (LinearLayout) rootView;

      // Looked up after the root cast, so a wrong root type is reported ahead of a missing
      // toolBarName.
      id = R.id.toolBarName;
      TextView toolBarName = ViewBindings.findChildViewById(rootView, id);
      if (toolBarName == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the same object is passed as both the root and
      // roomstatusheader.
      return new RoomstatusheaderBinding((LinearLayout) rootView, ButtonHome, ButtonList,
          MainToolbar, headerBottomShadow, roomstatusheader, toolBarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

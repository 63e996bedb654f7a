/*
 * Binds the views of the row_timer layout into typed fields, so callers can reach each button,
 * text, image and container of the row without looking them up. An instance comes from inflate,
 * which builds the layout and hands its root to bind, or from bind called directly on a tree that
 * is already inflated. bind looks up every required ID under the root in a fixed order and builds
 * the binding only when all of them are found. The first ID that is not found ends in a
 * NullPointerException that names it. The fields are final and set once, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * Holds one reference per child view and no other state; nothing here changes those references
 * after construction.
 */
public final class RowTimerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to LinearLayout, so a root of
   * any other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ButtonContinue, ButtonContinueL and ButtonContinueR are three distinct views with their own
   * IDs. Each is looked up separately and each can be the one reported missing.
   */
  @NonNull
  public final Button ButtonContinue;

  @NonNull
  public final Button ButtonContinueL;

  @NonNull
  public final Button ButtonContinueR;

  /**
   * Typed as MaterialButton rather than Button, so callers get the MaterialButton API without a
   * cast. The view under this ID must be a MaterialButton, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton ButtonDurationTimer;

  @NonNull
  public final Button ButtonPause;

  @NonNull
  public final Button ButtonPauseL;

  @NonNull
  public final Button ButtonPauseR;

  @NonNull
  public final Button ButtonStartTimer;

  @NonNull
  public final Button ButtonStartTimerL;

  @NonNull
  public final Button ButtonStartTimerR;

  @NonNull
  public final Button ButtonStop;

  @NonNull
  public final Button ButtonStopNursing;

  /**
   * Despite its prefix this field is a TextView, not a Button, so callers only get the TextView
   * API through it.
   */
  @NonNull
  public final TextView ButtonTimerText2;

  /**
   * ButtonWheel and the RowTimerButtons fields are LinearLayout containers, so callers can act on
   * a whole group through the ViewGroup API, for example its visibility.
   */
  @NonNull
  public final LinearLayout ButtonWheel;

  @NonNull
  public final LinearLayout RowTimerButtons;

  @NonNull
  public final LinearLayout RowTimerButtonsNursing;

  @NonNull
  public final Button alarmButton;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final ImageView arrowBottomImage;

  @NonNull
  public final LinearLayout layoutAlarm;

  @NonNull
  public final LinearLayout layoutButtonStart;

  @NonNull
  public final LinearLayout layoutButtonStartNursing;

  @NonNull
  public final LinearLayout layoutTimerTextNursing;

  /**
   * The second MaterialButton field; it is bound under the same type rule as ButtonDurationTimer.
   */
  @NonNull
  public final MaterialButton saveSleepCheckButton;

  @NonNull
  public final TextView textL;

  @NonNull
  public final TextView textPausedTime;

  @NonNull
  public final TextView textR;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textTimerL;

  @NonNull
  public final TextView textTimerPaused;

  @NonNull
  public final TextView textTimerR;

  @NonNull
  public final ImageView timerIconImage;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null;
   * the constructor stores them without checks. Many parameters share the type Button or TextView,
   * so the argument order in bind must match this list exactly. A swap would still compile but
   * would bind the wrong view to a field.
   */
  private RowTimerBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonContinue,
      @NonNull Button ButtonContinueL, @NonNull Button ButtonContinueR,
      @NonNull MaterialButton ButtonDurationTimer, @NonNull Button ButtonPause,
      @NonNull Button ButtonPauseL, @NonNull Button ButtonPauseR, @NonNull Button ButtonStartTimer,
      @NonNull Button ButtonStartTimerL, @NonNull Button ButtonStartTimerR,
      @NonNull Button ButtonStop, @NonNull Button ButtonStopNursing,
      @NonNull TextView ButtonTimerText2, @NonNull LinearLayout ButtonWheel,
      @NonNull LinearLayout RowTimerButtons, @NonNull LinearLayout RowTimerButtonsNursing,
      @NonNull Button alarmButton, @NonNull TextView alarmText,
      @NonNull ImageView arrowBottomImage, @NonNull LinearLayout layoutAlarm,
      @NonNull LinearLayout layoutButtonStart, @NonNull LinearLayout layoutButtonStartNursing,
      @NonNull LinearLayout layoutTimerTextNursing, @NonNull MaterialButton saveSleepCheckButton,
      @NonNull TextView textL, @NonNull TextView textPausedTime, @NonNull TextView textR,
      @NonNull TextView textTimer, @NonNull TextView textTimerL,
      @NonNull TextView textTimerPaused, @NonNull TextView textTimerR,
      @NonNull ImageView timerIconImage) {
    this.rootView = rootView;
    this.ButtonContinue = ButtonContinue;
    this.ButtonContinueL = ButtonContinueL;
    this.ButtonContinueR = ButtonContinueR;
    this.ButtonDurationTimer = ButtonDurationTimer;
    this.ButtonPause = ButtonPause;
    this.ButtonPauseL = ButtonPauseL;
    this.ButtonPauseR = ButtonPauseR;
    this.ButtonStartTimer = ButtonStartTimer;
    this.ButtonStartTimerL = ButtonStartTimerL;
    this.ButtonStartTimerR = ButtonStartTimerR;
    this.ButtonStop = ButtonStop;
    this.ButtonStopNursing = ButtonStopNursing;
    this.ButtonTimerText2 = ButtonTimerText2;
    this.ButtonWheel = ButtonWheel;
    this.RowTimerButtons = RowTimerButtons;
    this.RowTimerButtonsNursing = RowTimerButtonsNursing;
    this.alarmButton = alarmButton;
    this.alarmText = alarmText;
    this.arrowBottomImage = arrowBottomImage;
    this.layoutAlarm = layoutAlarm;
    this.layoutButtonStart = layoutButtonStart;
    this.layoutButtonStartNursing = layoutButtonStartNursing;
    this.layoutTimerTextNursing = layoutTimerTextNursing;
    this.saveSleepCheckButton = saveSleepCheckButton;
    this.textL = textL;
    this.textPausedTime = textPausedTime;
    this.textR = textR;
    this.textTimer = textTimer;
    this.textTimerL = textTimerL;
    this.textTimerPaused = textTimerPaused;
    this.textTimerR = textTimerR;
    this.timerIconImage = timerIconImage;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout and returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout params from a
   * parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static RowTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which is
    // what bind needs. A given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.row_timer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been attached, so a missing child still throws even though
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the row_timer IDs, including one inflated elsewhere. IDs
   * are checked in the order below, and only the first missing one is reported.
   */
  @NonNull
  public static RowTimerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // The labeled block has two exits. The return at its end is reached once every view is found;
    // a break falls through to the throw, with id still holding the ID that failed.
    missingId: {
      // id is set before each lookup, so on a break it names the view just searched for. For
      // example, if only ButtonPause is absent, the first four lookups pass and id holds
      // R.id.ButtonPause when the block is left.
      id = R.id.ButtonContinue;
      // findChildViewById searches below rootView, not rootView itself, and returns a generic View
      // type. The assignment therefore checks the class: a view of another type under this ID
      // throws ClassCastException instead of counting as missing.
      Button ButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (ButtonContinue == null) {
        break missingId;
      }

      id = R.id.ButtonContinueL;
      Button ButtonContinueL = ViewBindings.findChildViewById(rootView, id);
      if (ButtonContinueL == null) {
        break missingId;
      }

      id = R.id.ButtonContinueR;
      Button ButtonContinueR = ViewBindings.findChildViewById(rootView, id);
      if (ButtonContinueR == null) {
        break missingId;
      }

      // A plain Button under this ID fails the MaterialButton cast at this assignment rather than
      // being reported as missing.
      id = R.id.ButtonDurationTimer;
      MaterialButton ButtonDurationTimer = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDurationTimer == null) {
        break missingId;
      }

      id = R.id.ButtonPause;
      Button ButtonPause = ViewBindings.findChildViewById(rootView, id);
      if (ButtonPause == null) {
        break missingId;
      }

      id = R.id.ButtonPauseL;
      Button ButtonPauseL = ViewBindings.findChildViewById(rootView, id);
      if (ButtonPauseL == null) {
        break missingId;
      }

      id = R.id.ButtonPauseR;
      Button ButtonPauseR = ViewBindings.findChildViewById(rootView, id);
      if (ButtonPauseR == null) {
        break missingId;
      }

      id = R.id.ButtonStartTimer;
      Button ButtonStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStartTimer == null) {
        break missingId;
      }

      id = R.id.ButtonStartTimerL;
      Button ButtonStartTimerL = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStartTimerL == null) {
        break missingId;
      }

      id = R.id.ButtonStartTimerR;
      Button ButtonStartTimerR = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStartTimerR == null) {
        break missingId;
      }

      id = R.id.ButtonStop;
      Button ButtonStop = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStop == null) {
        break missingId;
      }

      id = R.id.ButtonStopNursing;
      Button ButtonStopNursing = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStopNursing == null) {
        break missingId;
      }

      // Looked up as a TextView, so any TextView subclass under this ID passes, including a
      // Button.
      id = R.id.ButtonTimerText2;
      TextView ButtonTimerText2 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTimerText2 == null) {
        break missingId;
      }

      // The containers are fetched the same way as leaf views. A container found here can also be
      // the ancestor of views found later, because each lookup searches the whole tree below the
      // root.
      id = R.id.ButtonWheel;
      LinearLayout ButtonWheel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonWheel == null) {
        break missingId;
      }

      id = R.id.RowTimerButtons;
      LinearLayout RowTimerButtons = ViewBindings.findChildViewById(rootView, id);
      if (RowTimerButtons == null) {
        break missingId;
      }

      id = R.id.RowTimerButtonsNursing;
      LinearLayout RowTimerButtonsNursing = ViewBindings.findChildViewById(rootView, id);
      if (RowTimerButtonsNursing == null) {
        break missingId;
      }

      id = R.id.alarmButton;
      Button alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.alarmText;
      TextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.arrowBottomImage;
      ImageView arrowBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomImage == null) {
        break missingId;
      }

      id = R.id.layoutAlarm;
      LinearLayout layoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarm == null) {
        break missingId;
      }

      id = R.id.layoutButtonStart;
      LinearLayout layoutButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonStart == null) {
        break missingId;
      }

      id = R.id.layoutButtonStartNursing;
      LinearLayout layoutButtonStartNursing = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonStartNursing == null) {
        break missingId;
      }

      id = R.id.layoutTimerTextNursing;
      LinearLayout layoutTimerTextNursing = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerTextNursing == null) {
        break missingId;
      }

      id = R.id.saveSleepCheckButton;
      MaterialButton saveSleepCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSleepCheckButton == null) {
        break missingId;
      }

      id = R.id.textL;
      TextView textL = ViewBindings.findChildViewById(rootView, id);
      if (textL == null) {
        break missingId;
      }

      id = R.id.textPausedTime;
      TextView textPausedTime = ViewBindings.findChildViewById(rootView, id);
      if (textPausedTime == null) {
        break missingId;
      }

      id = R.id.textR;
      TextView textR = ViewBindings.findChildViewById(rootView, id);
      if (textR == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.textTimerL;
      TextView textTimerL = ViewBindings.findChildViewById(rootView, id);
      if (textTimerL == null) {
        break missingId;
      }

      id = R.id.textTimerPaused;
      TextView textTimerPaused = ViewBindings.findChildViewById(rootView, id);
      if (textTimerPaused == null) {
        break missingId;
      }

      id = R.id.textTimerR;
      TextView textTimerR = ViewBindings.findChildViewById(rootView, id);
      if (textTimerR == null) {
        break missingId;
      }

      id = R.id.timerIconImage;
      ImageView timerIconImage = ViewBindings.findChildViewById(rootView, id);
      if (timerIconImage == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument is non-null. The
      // LinearLayout cast of rootView happens here, after all lookups. A root of the wrong class
      // therefore fails only once all of its children have been found.
      return new RowTimerBinding((LinearLayout) rootView, ButtonContinue, ButtonContinueL,
          ButtonContinueR, ButtonDurationTimer, ButtonPause, ButtonPauseL, ButtonPauseR,
          ButtonStartTimer, ButtonStartTimerL, ButtonStartTimerR, ButtonStop, ButtonStopNursing,
          ButtonTimerText2, ButtonWheel, RowTimerButtons, RowTimerButtonsNursing, alarmButton,
          alarmText, arrowBottomImage, layoutAlarm, layoutButtonStart, layoutButtonStartNursing,
          layoutTimerTextNursing, saveSleepCheckButton, textL, textPausedTime, textR, textTimer,
          textTimerL, textTimerPaused, textTimerR, timerIconImage);
    }
    // Turns the numeric ID into its full resource name, so the message shows a name such as
    // textTimer rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

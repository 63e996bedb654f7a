/*
 * Gives typed access to a row layout for an event's duration: a duration button, a timer area made
 * of a LinearLayout with its own text, and two icons. inflate builds the layout and passes its
 * root to bind. bind looks up all five views by resource ID in a fixed order and builds the holder
 * only if every one is found. Otherwise it throws a NullPointerException naming the first missing
 * view. The root must be a LinearLayout, because bind casts it.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding para row_duration.xml
 *
 * Layout que exibe informações de duração do evento
 * com botão de duração e botão de timer.
 */
public final class RowDurationBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind searches it for all five children.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Botão principal que exibe a duração */
  @NonNull
  public final MaterialButton ButtonDuration;

  /** Container do botão de timer */
  @NonNull
  public final LinearLayout ButtonTimer;

  /** Texto do botão de timer */
  @NonNull
  public final TextView ButtonTimerText;

  /** Ícone de seta para a direita */
  @NonNull
  public final ImageView arrowRightImage;

  /** Ícone de timer visual */
  @NonNull
  public final ImageView timerIconDuarationImage;

  /**
   * Private, so a holder exists only after bind has found all five views.
   */
  private RowDurationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonDuration, @NonNull LinearLayout ButtonTimer,
      @NonNull TextView ButtonTimerText, @NonNull ImageView arrowRightImage,
      @NonNull ImageView timerIconDuarationImage) {
    this.rootView = rootView;
    this.ButtonDuration = ButtonDuration;
    this.ButtonTimer = ButtonTimer;
    this.ButtonTimerText = ButtonTimerText;
    this.arrowRightImage = arrowRightImage;
    this.timerIconDuarationImage = timerIconDuarationImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. When attachToParent is true, addView is called
    // on it, so it must then be non-null.
    View root = inflater.inflate(R.layout.row_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDurationBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one exit: each failure breaks out with id set to the ID just tried. For
    // example, if the layout has both buttons but no ButtonTimerText, the message names
    // R.id.ButtonTimerText, and the two image lookups never run.
    missingId: {
      id = R.id.ButtonDuration;
      MaterialButton ButtonDuration = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDuration == null) {
        break missingId;
      }

      id = R.id.ButtonTimer;
      // The timer is looked up as a LinearLayout, so a view with this ID of another type would
      // fail with ClassCastException rather than being treated as missing.
      LinearLayout ButtonTimer = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTimer == null) {
        break missingId;
      }

      id = R.id.ButtonTimerText;
      TextView ButtonTimerText = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTimerText == null) {
        break missingId;
      }

      id = R.id.arrowRightImage;
      ImageView arrowRightImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImage == null) {
        break missingId;
      }

      id = R.id.timerIconDuarationImage;
      ImageView timerIconDuarationImage = ViewBindings.findChildViewById(rootView, id);
      if (timerIconDuarationImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new RowDurationBinding((LinearLayout) rootView, ButtonDuration, ButtonTimer,
          ButtonTimerText, arrowRightImage, timerIconDuarationImage);
    }
    // Readable resource name of the first view not found, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

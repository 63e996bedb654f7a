/*
 * Holds typed references to the views of the qrcode_layout layout: a RelativeLayout root with a
 * Button, a ListView, a SurfaceView, an ImageView, a TextView and two LinearLayouts. inflate
 * builds the tree and passes it to bind. bind looks up all seven views in a fixed order and
 * returns a binding only when each one is present; otherwise it throws, naming the first missing
 * id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class QrcodeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonNext;

  /**
   * This field has the same name as the android.widget.ListView type. In an expression such as
   * ListView.x inside this class, Java reads the name as this field, so static members of that
   * class need the qualified name here.
   */
  @NonNull
  public final ListView ListView;

  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView qrcodeTitle;

  @NonNull
  public final LinearLayout qrcodepage;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private QrcodeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonNext,
      @NonNull ListView ListView, @NonNull SurfaceView cameraPreview,
      @NonNull LinearLayout header, @NonNull ImageView qrcode, @NonNull TextView qrcodeTitle,
      @NonNull LinearLayout qrcodepage) {
    this.rootView = rootView;
    this.ButtonNext = ButtonNext;
    this.ListView = ListView;
    this.cameraPreview = cameraPreview;
    this.header = header;
    this.qrcode = qrcode;
    this.qrcodeTitle = qrcodeTitle;
    this.qrcodepage = qrcodepage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attach false so that inflate returns the new root. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.qrcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to the view being sought, so the code after
    // the block can report it.
    missingId: {
      id = R.id.ButtonNext;
      Button ButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (ButtonNext == null) {
        break missingId;
      }

      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      // The field qrcodeTitle comes from the layout id qrcode_title; unlike the other ids here,
      // that id keeps an underscore.
      id = R.id.qrcode_title;
      TextView qrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitle == null) {
        break missingId;
      }

      id = R.id.qrcodepage;
      LinearLayout qrcodepage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodepage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new QrcodeLayoutBinding((RelativeLayout) rootView, ButtonNext, ListView, cameraPreview,
          header, qrcode, qrcodeTitle, qrcodepage);
    }
    // For example, if qrcode_title were missing, the first five lookups pass, id stays
    // R.id.qrcode_title, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

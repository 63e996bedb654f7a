/*
 * Wraps a full-screen dialog around a SignatureView and reports the outcome to a
 * SignatureDialogListener. show() builds the view, optionally over an initial bitmap. OK hands the
 * drawing to onSignatureClose, while Cancel or the back key call onSignatureCancel. getSignature
 * lets the owner read the drawing without closing the dialog, as QRCodeActivity does when saving
 * its state before a rotation.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.SignatureView;
import com.ralmelor.widgets.SignatureDialogListener;

public class SignatureDialog implements View.OnClickListener {

	Context	owner;
	Dialog 	dialog;
	Bitmap 	image;
	public SignatureDialogListener listener;
	SignatureView signatureView;
	RelativeLayout dialogView;
	
	/**
	 * show() reads the pen color and the optional background drawable resource, so they must be
	 * set before calling it; a resource of 0 means no background image.
	 */
	public int		drawColor = Color.BLACK;
	public int 		bgndImageDrawable;
	public boolean	isBodyMapDialog;
	
	int			 	titleId = R.string.Signature;
	
	
	public SignatureDialog(Context context, Bitmap initImage,SignatureDialogListener listener) {
		owner = context;
		image = initImage;
		this.listener = listener;
	}
	
	public void show() {
		LayoutInflater layoutInflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = (RelativeLayout)layoutInflater.inflate(R.layout.dialog_signature, null);
		signatureView = (SignatureView) dialogView.findViewById(R.id.SignatureView);
		
		// A passed bitmap becomes the background and painting is marked on, so OK returns it even
		// if nothing new is drawn; otherwise an untouched pad gives null.
		if (image != null) {
			Drawable drawable = new BitmapDrawable(signatureView.getResources(), image);
			signatureView.setBackgroundDrawable(drawable);
			signatureView.setPainting(true);
		} else {
			signatureView.setPainting(false);
		}
		signatureView.setDrawColor(drawColor);
		if (bgndImageDrawable != 0) {
			signatureView.bgndImage = owner.getDrawable(bgndImageDrawable);
		}
		
		//Set title and ok button colors
		(dialogView.findViewById(R.id.layoutTitle)).setBackgroundColor(BCPreferences.getColorForKid(null));
	    ((Button)dialogView.findViewById(R.id.OkButton)).getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);
	    
		dialog = new Dialog(owner, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialogView.findViewById(R.id.OkButton).setOnClickListener(this);
		dialogView.findViewById(R.id.CancelButton).setOnClickListener(this);
		dialogView.findViewById(R.id.dialogClear).setOnClickListener(this);
		((TextView)dialogView.findViewById(R.id.dialogTitle)).setText(titleId);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onSignatureCancel();
			}
		});
		dialog.show();
	}
	
	public void dismiss() {
		dialog.dismiss();
	}
	
	/**
	 * Dismisses first, then reports. OK with nothing painted passes null, which QRCodeActivity
	 * treats like a cancel and ends.
	 */
	public void close(boolean isSave) {
		dialog.dismiss();
		if (isSave) {
			Bitmap image = null;
			if (signatureView.isPainting()) image = signatureView.getSignature();
			listener.onSignatureClose(image);			
		} else {
			listener.onSignatureCancel();
		}
	}
	

	//used when creating dialog from Activity
	public Bitmap getSignature() {
		Bitmap image = null;
		if (signatureView.isPainting()) image = signatureView.getSignature();
		return image;	
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.OkButton) {
			close(true);
		} else if (id == R.id.CancelButton) {
			close(false);
		} else if (id == R.id.dialogClear) {
			// Clearing also replaces any initial bitmap background with plain white.
			signatureView.clearSignature();
			signatureView.setBackgroundColor(Color.WHITE);
		}
	}
}

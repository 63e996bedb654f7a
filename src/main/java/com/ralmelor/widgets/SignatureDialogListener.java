package com.ralmelor.widgets;

import android.graphics.Bitmap;

/**
 * Told when the signature dialog closes with a signature, or is cancelled.
 */
public interface SignatureDialogListener {

	void onSignatureClose(Bitmap signature);

	void onSignatureCancel();
}

/*
 * Shares a bitmap to Facebook through the SDK's ShareDialog while a progress dialog is displayed.
 * A static progress-dialog reference and a static callback manager are shared across calls. Every
 * share outcome, and a dialog that cannot be shown, closes the progress dialog through
 * DismissWaitDialog. Errors also show a message.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.BCUtils;

public class FacebookActivity 
{
	/**
	 * Created lazily on the first share that can be shown, then reused. The Facebook SDK delivers
	 * share results through a CallbackManager's onActivityResult.
	 */
	static public CallbackManager s_callbackManager = null;
	static ProgressDialog waitDialog;
	
	/**
	 * Runs on the UI thread. Errors from dismissing are swallowed, and the reference is always
	 * cleared so a later call finds nothing to dismiss.
	 */
	static public void DismissWaitDialog(Activity owner)
	{
		owner.runOnUiThread(new Runnable()
	    {
	      public void run()
	      {
	    	try 
	    	{
	    		if (waitDialog != null)
	    			waitDialog.dismiss();
	    		waitDialog = null;
	    	}
	    	catch (Exception error){}
	      }
	    });
	}
	
	static public void postToFacebook(final Activity owner, Bitmap image)
	{
		waitDialog = null;
		// The progress dialog is created on the UI thread, which may be after this method
		// continues when it is called from another thread.
		owner.runOnUiThread(new Runnable()
	    {
	      public void run()
	      {
	    	waitDialog = ProgressDialog.show(owner, BCUtils.getLabel(R.string.postToFacebook), BCUtils.getLabel(R.string.pleaseWait),true);
	      }
	    });
		
		if (!FacebookSdk.isInitialized())
		{
            FacebookSdk.sdkInitialize(owner);		
		}
		
		SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
		SharePhotoContent photoContent = new SharePhotoContent.Builder().addPhoto(photo).build();

		ShareDialog shdlog = new ShareDialog(owner);
		// Makes invalid share content fail through onError instead of being ignored.
		shdlog.setShouldFailOnDataError(true);
		
		// AUTOMATIC lets the SDK pick the share mode. If none can show a photo, the user gets an
		// error at once.
		if (!shdlog.canShow(photoContent, ShareDialog.Mode.AUTOMATIC))
		{
			DismissWaitDialog(owner);
			BCUtils.showError(owner, R.string.facebookError);
		}
		else
		{
			if (s_callbackManager == null)
			{
				s_callbackManager = CallbackManager.Factory.create();
			}
			
			shdlog.registerCallback(s_callbackManager, new FacebookCallback<Sharer.Result>()
				{

					@Override
					public void onSuccess(Sharer.Result result)
					{
						DismissWaitDialog(owner);
					}

					@Override
					public void onCancel()
					{
						DismissWaitDialog(owner);
					}

					@Override
					public void onError(FacebookException error)
					{
						DismissWaitDialog(owner);
						BCUtils.showError(owner, BCUtils.getLabel(R.string.facebookError) + " (" + error.getLocalizedMessage() + ")");
					}
				});
			
			shdlog.show(photoContent, ShareDialog.Mode.AUTOMATIC);
		}
	}
}

/*
 * Declares a static entry point taking an activity, post text and a bitmap.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.graphics.Bitmap;

public class TwitterActivity
{		
	static public void Tweet(Activity owner, String textToPost, Bitmap image) 
	{
	}
}

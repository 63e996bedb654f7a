/*
 * Offers the user a chooser for taking a photo, recording a video, picking from the gallery,
 * browsing, adding a body map or deleting. It then starts the matching activity under the request
 * codes declared below, and later turns the activity result into a Bitmap or a video Uri. Capture
 * paths create a temp file and pass it to the camera as EXTRA_OUTPUT. They record its path in the
 * static tempFileName, in an intent extra and in the "CameraTempFileName" setting, so the result
 * handlers can find the file again. The expected order is getImage, then doUploadPhoto or
 * doUploadVideo, then the owner's onActivityResult calling handleActivityResult or
 * handleVideoActivityResult.
 */
package com.ralmelor.bc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.ui.BrowsePhotosActivity;
import com.ralmelor.bc.ui.Quotas;
import com.ralmelor.bc.ui.post.PostGenericLayout2;
import com.ralmelor.bc.ui.purchases.SubscribeBCActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class BCImagePicker
{
	/**
	 * Request codes given to startActivityForResult; handleActivityResult branches on SELECT_IMAGE
	 * and CAPTURE_PICTURE, and any other code yields null with no alert.
	 */
	public static final int SELECT_IMAGE = 10;
	public static final int CAPTURE_PICTURE = 11;
	public static final int CAPTURE_VIDEO = 12;

	/**
	 * Shared between the capture methods and the result handlers; both handlers reload it from the
	 * "CameraTempFileName" setting when it is null.
	 */
	static String tempFileName;

	/**
	 * Same as the four-argument form with the delete button left hidden.
	 */
	public static void getImage(final Activity owner, boolean finishOnCancel, boolean bAllowBrowse)
	{
		getImage(owner, finishOnCancel, bAllowBrowse, false);
	}

	public static void getImage(final Activity owner, final boolean finishOnCancel, boolean bAllowBrowse, boolean bCanDeletePicture)
	{
		// Without a camera, or on a device in the hasImageCaptureBug list, no dialog is built: the
		// gallery picker opens at once and finishOnCancel, bAllowBrowse and bCanDeletePicture have
		// no effect.
		if (!owner.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) || hasImageCaptureBug())
		{
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			owner.startActivityForResult(intent, SELECT_IMAGE);
		}
		else
		{
			LayoutInflater inflater = owner.getLayoutInflater();

			LinearLayout mainLayout = (LinearLayout)inflater.inflate(R.layout.dialog_photopicker, null);

			final Dialog dialog = new Dialog(owner);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(mainLayout);
			TextView textTitle = (TextView) mainLayout.findViewById(R.id.dialogTitle);
			textTitle.setText(R.string.photoUploadTitle);
			mainLayout.findViewById(R.id.layoutTitle).setBackgroundColor(BCPreferences.getNavBarColor(null));
			mainLayout.findViewById(R.id.ButtonBrowse).setVisibility(bAllowBrowse ? View.VISIBLE : View.GONE);
			// The Browse button doubles as the body-map button: it is offered for body maps only
			// when browsing is off and the feature is enabled.
			if (bAllowBrowse)
				mainLayout.findViewById(R.id.ButtonBrowse).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						dialog.dismiss();
						Intent brows = new Intent(owner, BrowsePhotosActivity.class);
						owner.startActivity(brows);
						if (finishOnCancel)
							owner.finish();

					}

				});

			else if (BCPreferences.isBodyMapAvailable())
			{
				try
				{
					// getMethod finds only public methods, inherited ones included; when owner has
					// none, NoSuchMethodException lands in the empty catch and the button stays
					// hidden.
					final Method addBodyMapMethod = owner.getClass().getMethod("addBodyMap");
					if (addBodyMapMethod != null)
					{
						final Button buttonAddBodyMap = (Button) mainLayout.findViewById(R.id.ButtonBrowse);
						buttonAddBodyMap.setVisibility(View.VISIBLE);
						buttonAddBodyMap.setText("Add Body Map Image");
						buttonAddBodyMap.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View view)
							{
								try
								{
									// Called with no arguments on owner; a failure is only logged,
									// and the dialog is still dismissed below.
									addBodyMapMethod.invoke(owner);
								}
								catch (IllegalAccessException | InvocationTargetException e)
								{
									BCUtils.log(Level.SEVERE, "Invoking 'addBodyMap' exception", e);
								}

								dialog.dismiss();
							}
						});
					}
				}
				catch (NoSuchMethodException e)
				{
				}
			}
			if (bCanDeletePicture)
			{
				Button buttonDelete = (Button) mainLayout.findViewById(R.id.ButtonDelete);
				buttonDelete.setVisibility(View.VISIBLE);
				buttonDelete.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View view)
					{
						// Casts owner to PostGenericLayout2, so callers that pass
						// bCanDeletePicture true must use that activity type, otherwise the tap
						// throws ClassCastException.
						PostGenericLayout2 parent = (PostGenericLayout2) owner;
						parent.deletePhoto();
						dialog.dismiss();
					}
				});
			}

			mainLayout.findViewById(R.id.ButtonTake).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Subscription gate: it returns before dismiss, so the dialog stays open
					// behind the subscribe screen.
					if (!BCPreferences.isDailyConnect() && BCPreferences.cannotSaveInfoOnChild_NeedToSubscribe(BCKid.getActiveKid()))
					{
						owner.startActivity(new Intent(owner, SubscribeBCActivity.class));
						return;
					}
					dialog.dismiss();
					// Only one permission is requested per tap: storage first when a writable SD
					// card exists, then camera with request code 4. The capture starts from this
					// listener only when neither request is needed.
					if (BCUtils.hasWritableSDCard() && ContextCompat.checkSelfPermission(owner, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
						ActivityCompat.requestPermissions(owner, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
					else if (ContextCompat.checkSelfPermission(owner, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
						ActivityCompat.requestPermissions(owner, new String[]{Manifest.permission.CAMERA}, 4);
					else
						Quotas.showAlertIfNeeded(owner, () ->
						{
							// Quotas.showAlertIfNeeded gets the capture as a callback, so the
							// camera opens only through that quota check.
							doUploadPhoto(owner);
						});
				}
			});

			mainLayout.findViewById(R.id.ButtonChoose).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					if (!BCPreferences.isDailyConnect() && BCPreferences.cannotSaveInfoOnChild_NeedToSubscribe(BCKid.getActiveKid()))
					{
						owner.startActivity(new Intent(owner, SubscribeBCActivity.class));
						return;
					}
					dialog.dismiss();
					Quotas.showAlertIfNeeded(owner, () ->
					{
						Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						// Intent.setType clears the data URI given in the constructor, so with
						// video enabled the picker is chosen by the MIME string alone.
						if (BCPreferences.isVideoFeatureAvailable())
							intent.setType("image/* video/*");
						owner.startActivityForResult(intent, SELECT_IMAGE);
					});
				}
			});

			// Cancel is the only dialog button here that honours finishOnCancel, besides Browse.
			mainLayout.findViewById(R.id.CancelButton).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					dialog.dismiss();
					if (finishOnCancel)
						owner.finish();
				}
			});

			// With video enabled, the title and the labels of Choose and Browse change, and a
			// record-video button is shown.
			if (BCPreferences.isVideoFeatureAvailable())
			{
				textTitle.setText(R.string.UploadPhotoVideo);
				TextView textVideoUsageLimit = (TextView)mainLayout.findViewById(R.id.VideoUsageLimit);
				String	usageInfo = Quotas.showVideoUsageLimit();
				// The quota text view stays hidden when Quotas returns null or an empty string.
				if (usageInfo != null && usageInfo.length() > 0)
				{
					textVideoUsageLimit.setVisibility(View.VISIBLE);
					textVideoUsageLimit.setText(usageInfo);					
				}
				((Button)mainLayout.findViewById(R.id.ButtonChoose)).setText(R.string.UploadFromLibrary);
				((Button)mainLayout.findViewById(R.id.ButtonBrowse)).setText(R.string.BrowsePhotosVideos);
				mainLayout.findViewById(R.id.ButtonTakeVideo).setVisibility(View.VISIBLE);
				mainLayout.findViewById(R.id.ButtonTakeVideo).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if (!BCPreferences.isDailyConnect() && BCPreferences.cannotSaveInfoOnChild_NeedToSubscribe(BCKid.getActiveKid()))
						{
							owner.startActivity(new Intent(owner, SubscribeBCActivity.class));
							return;
						}
						dialog.dismiss();
						if (BCUtils.hasWritableSDCard() && ContextCompat.checkSelfPermission(owner, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
							ActivityCompat.requestPermissions(owner, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						else if (ContextCompat.checkSelfPermission(owner, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
							ActivityCompat.requestPermissions(owner, new String[]{Manifest.permission.CAMERA}, 4);
						else
							Quotas.showVideoAlertIfNeeded(owner, () -> doUploadVideo(owner));
					}
				});
			}

			dialog.show();

		}
	}

	/**
	 * A full-size photo goes to a fresh temp JPEG. Its path is saved in the settings as well as in
	 * the static field, so that handleActivityResult can still find it if the static value is gone
	 * when the result arrives.
	 */
	public static void doUploadPhoto(Activity owner)
	{
		try
		{
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// create a temporary file
			File tempFile = BCImagePicker.getTempFile(owner, null);
			tempFileName = tempFile.getAbsolutePath();

			// handleActivityResult reads this same key from the returned intent before falling
			// back to the static path.
			captureIntent.putExtra("tempFileName", tempFileName);

			BCPreferences.setStringSettings("CameraTempFileName", tempFileName);
			BCUtils.log(Level.INFO, "Temp File before upload: " + tempFileName);

			Uri file = BCUtils.getUriForIntentFromFile(owner, tempFile);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, file);
			// Lets the camera app read the content Uri that BCUtils builds for the temp file.
			captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// When no app handles ACTION_IMAGE_CAPTURE, nothing starts and no message is shown;
			// the temp file is still created.
			if (captureIntent.resolveActivity(owner.getApplicationContext().getPackageManager()) != null)
				owner.startActivityForResult(captureIntent, BCImagePicker.CAPTURE_PICTURE);

		}
		catch (IOException e)
		{
			// The tag "222" appears in the error text as "(e222)".
			showImageManipulationError(owner, e, "222");
		}
	}

	/**
	 * Mirrors doUploadPhoto for video, using an .mp4 temp file and the CAPTURE_VIDEO request code.
	 */
	public static void doUploadVideo(Activity owner)
	{
		try
		{
			Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

			File tempFile = getVideoTempFile(owner);
			tempFileName = tempFile.getAbsolutePath();
			
			captureIntent.putExtra("tempFileName", tempFileName);

			captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Asks the recorder to stop after 60 seconds; in MediaStore, quality 1 means high
			// quality and 0 means low.
			captureIntent.putExtra(android.provider.MediaStore.EXTRA_DURATION_LIMIT, 60);
			captureIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, BCUtils.getUriForIntentFromFile(owner, tempFile));

			BCPreferences.setStringSettings("CameraTempFileName", tempFileName);
			BCUtils.log(Level.INFO, "Temp File before upload: " + tempFileName);
			if (captureIntent.resolveActivity(owner.getApplicationContext().getPackageManager()) != null)
				owner.startActivityForResult(captureIntent, BCImagePicker.CAPTURE_VIDEO);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Unlike the photo path, an IOException here only shows an alert and offers no error
			// report.
			BCUtils.showAlert(owner, BCUtils.getLabel(R.string.VideoManipulationError), BCUtils.getLabel(R.string.ErrorTitle), null);
		}
	}

	/**
	 * With a null name it creates a new empty file named "img", then random digits, then ".jpg",
	 * in the app's external pictures directory or in the cache directory if that is unavailable. A
	 * non-null name is only wrapped in a File, with no existence check.
	 */
	protected static File getTempFile(Activity context, String sCaptureName) throws IOException
	{
		File path;
		if (sCaptureName == null)
		{
			// place where to store camera files
			path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (path == null)
				path = context.getCacheDir();
			if (!path.exists())
			{
				path.mkdirs();
			}
			File file = File.createTempFile("img", ".jpg", path);
			BCUtils.deleteOnExit(file);
			return file;
		}
		else
			return new File(sCaptureName);
	}
	/**
	 * Same directory fallback as getTempFile, but under Movies, with the prefix "video" and the
	 * suffix ".mp4".
	 */
	public static File getVideoTempFile(Activity context) throws IOException
	{
		File path = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if (path == null)
			path = context.getCacheDir();
		if (!path.exists())
		{
			path.mkdirs();
		}
			
		File file = File.createTempFile("video", ".mp4", path);
		BCUtils.deleteOnExit(file);
		BCUtils.log(Level.SEVERE, "Can Write : " + file.canWrite());

		return file;
	}

	/**
	 * The second parameter is compared with Activity.RESULT_OK, so callers get null unless they
	 * pass that value there. The video Uri comes from the returned intent's data, otherwise from
	 * the temp path.
	 */
	public static Uri handleVideoActivityResult(final Activity owner, int requestCode, Intent returnedIntent, boolean finishOnCancel)
	{
		Uri videoUri = null;
		if (requestCode != Activity.RESULT_OK)
		{
			return null;
		}
		videoUri = returnedIntent == null ? null : returnedIntent.getData();

		if (videoUri == null)
		{
			if (BCImagePicker.tempFileName == null)
				BCImagePicker.tempFileName = BCPreferences.getStringSettings("CameraTempFileName", null);
			if (BCImagePicker.tempFileName != null)
				videoUri = Uri.parse(BCImagePicker.tempFileName);
		}

		// When finishOnCancel is set, dismissing the error alert also finishes owner.
		DialogInterface.OnClickListener onDismiss = finishOnCancel ? new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				owner.finish();
			}
		} : null;

		if (videoUri == null)
		{
			BCUtils.showAlert(owner, BCUtils.getLabel(R.string.VideoManipulationError), BCUtils.getLabel(R.string.ErrorTitle), onDismiss);
			return null;
		}

		return videoUri;
	}

	/**
	 * A cancelled or failed result returns null at once, with no alert and without finishing owner
	 * even when finishOnCancel is set.
	 */
	public static Bitmap handleActivityResult(final Activity owner, int maxSizeParam, int requestCode, int resultCode, Intent returnedIntent, boolean finishOnCancel)
	{
		Bitmap photo = null;
		if (resultCode != Activity.RESULT_OK)
			return null;

		DialogInterface.OnClickListener onDismiss = finishOnCancel ? new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				owner.finish();
			}
		} : null;

		// A trace of digits added to error messages: intent present, extras present, thumbnail
		// present, file decoded, then "s" if scaling ran. For example, a camera that returns no
		// intent and an unreadable file gives "(0000)".
		String logInfo = "";
		try
		{
			// A null returnedIntent here throws NullPointerException before the inner try, so it
			// reaches the outer catch and is reported as "(e)".
			if (requestCode == SELECT_IMAGE)
			{
				Uri imgUri = returnedIntent.getData();

				String[] filePathColumn =
				{ MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };

				Cursor imageCursor = null;
				try
				{
					imageCursor = owner.getContentResolver().query(imgUri, filePathColumn, null, null, null);
					if (imageCursor != null && imageCursor.moveToFirst())
					{
						String imagePath = imageCursor.getString(imageCursor.getColumnIndex(filePathColumn[0]));

						int orientation = imageCursor.getInt(imageCursor.getColumnIndex(filePathColumn[1]));

						// Reads the EXIF tag when the media store holds -1 for orientation; if
						// that fails, no rotation is applied.
						if (orientation == -1)
						{
							try
							{
								ExifInterface imageExif = new ExifInterface(imagePath);
								orientation = BCUtils.exifOrientationToDegrees(imageExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
							}
							catch (Exception e)
							{
								orientation = 0;
							}
						}
					
						BCUtils.log(Level.INFO, "Select - Decode image: " + maxSizeParam + " - rotation " + orientation);

						// A maxSizeParam of zero or less becomes 0 before decodeFile is called.
						photo = BCUtils.decodeFile(null, imagePath, maxSizeParam <= 0 ? 0 : maxSizeParam, orientation);
					}

					// Fallback when the cursor had no row or the path decode failed: it decodes
					// the raw stream with no scaling and no rotation.
					if (photo == null)
					{
						InputStream isimg = null;
						isimg = owner.getContentResolver().openInputStream(imgUri);

						try
						{
							photo = BitmapFactory.decodeStream(isimg);
						}
						finally
						{
							if (isimg != null)
								isimg.close();
						}
					}

				}
				catch (Exception e)
				{
					// Any failure in the query or the decode is shown with the exception message,
					// and the method returns.
					BCUtils.showAlert(owner, BCUtils.getLabel(R.string.ImageManipulationError) + " (" + e.getMessage() + ")", BCUtils.getLabel(R.string.ErrorTitle), onDismiss);
					return null;
				}
				finally
				{
					if (imageCursor != null)
						imageCursor.close();
				}
				// Reached when both decodes produced nothing without throwing.
				if (photo == null)
				{
					BCUtils.showAlert(owner, BCUtils.getLabel(R.string.ImageManipulationError), BCUtils.getLabel(R.string.ErrorTitle), onDismiss);
					return null;
				}
			}
			else if (requestCode == CAPTURE_PICTURE)
			{

				Bundle extras = returnedIntent == null ? null : returnedIntent.getExtras();
				logInfo += (returnedIntent == null ? "0" : "1");
				logInfo += (extras == null ? "0" : "1");

				// Some camera apps return a small bitmap under "data"; when present it is used and
				// the temp file is not read.
				photo = extras == null ? null : (Bitmap) extras.get("data");
				logInfo += (photo == null ? "0" : "1");

				if (photo == null)
				{
					try
					{
						if (BCImagePicker.tempFileName == null)
							BCImagePicker.tempFileName = BCPreferences.getStringSettings("CameraTempFileName", null);
						// The path is taken from the returned intent's "tempFileName" extra when
						// an intent exists, otherwise from the static field; a null extra falls
						// back to the static field.
						String sTmpName = returnedIntent == null ? BCImagePicker.tempFileName : returnedIntent.getStringExtra("tempFileName");
						BCUtils.log(Level.INFO, "Full Path: " + sTmpName);
						if (sTmpName == null)
						{
							sTmpName = BCImagePicker.tempFileName;
							BCUtils.log(Level.INFO, "Full Path 2: " + sTmpName);
						}

						// If no path was found at all, sTmpName is null and getTempFile creates a
						// new empty temp file, so the decode below has nothing to read.
						File file = BCImagePicker.getTempFile(owner, sTmpName);
						int orientation;
						try
						{
							ExifInterface imageExif = new ExifInterface(file.getCanonicalPath());
							orientation = BCUtils.exifOrientationToDegrees(imageExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
						}
						catch (Exception e)
						{
							BCUtils.log(Level.INFO, "Exit exception", e);
							orientation = 0;
						}
						
						BCUtils.log(Level.INFO, "Capture - Decode image: " + maxSizeParam + " - rotation " + orientation);

						photo = BCUtils.decodeFile(null, file.getCanonicalPath(), maxSizeParam <= 0 ? 0 : maxSizeParam, orientation);
						logInfo += (photo != null ? "1" : "0");
					}
					catch (Exception e)
					{
						if (photo == null)
						{
							showImageManipulationError(owner, e, logInfo);
							return null;
						}

					}
				}
				else
					BCUtils.log(Level.INFO, "Capture - Bitmap in Bundle");

				// Scaling applies to both the thumbnail and the decoded file; the original bitmap
				// is recycled only when reduceImageSize returns a different one.
				if (photo != null && maxSizeParam > 0)
				{
					logInfo += "s";
					Bitmap newPhoto = BCUtils.reduceImageSize(photo, maxSizeParam);
					if (newPhoto != null && newPhoto != photo)
					{
						photo.recycle();
						photo = newPhoto;
					}
				}

				if (photo == null)
				{
					BCUtils.showAlert(owner, BCUtils.getLabel(R.string.ImageManipulationError) + " (" + logInfo + ")", BCUtils.getLabel(R.string.ErrorTitle), onDismiss);
					BCUtils.log(Level.INFO, "Error while getting the image (" + logInfo + ")");

					return null;
				}
			}
		}
		catch (OutOfMemoryError e)
		{
			photo = null;
			BCUtils.showAlert(owner, BCUtils.getLabel(R.string.ImageManipulationMemoryError), BCUtils.getLabel(R.string.ErrorTitle), onDismiss);
			BCUtils.log(Level.INFO, "Error while getting the image (Not enough memory)");
		}
		catch (Exception e)
		{
			showImageManipulationError(owner, e, logInfo);
			return null;
		}
		return photo;
	}

	/**
	 * show an error message then ask the user to send a report
	 *
	 * @param owner
	 *            activity on witch to build and show the report
	 * @param e
	 *            th error that cause this report
	 * @param logInfo
	 *            some info that are added to the error message
	 */
	public static void showImageManipulationError(Activity owner, Exception e, String logInfo)
	{
		// Logs at SEVERE and asks the user to send a report, both with the same tagged message;
		// for example logInfo "010" gives "(e010)".
		BCUtils.log(Level.SEVERE, BCUtils.getLabel(R.string.ImageManipulationError) + " (e" + logInfo + ")", e);
		BCUtils.showErrorAndAskToSendReport(BCUtils.getLabel(R.string.ImageManipulationError) + " (e" + logInfo + ")", owner, e);
	}

	/**
	 * Some android devices got a problem when getting an image from some apps
	 * This function is used to detect those devices. Put your device here if you need
	 * @return true if the current device has a bug with getting image
	 */
	public static boolean hasImageCaptureBug()
	{
		// The key is BRAND/PRODUCT/DEVICE joined by slashes and must match an entry exactly, case
		// included.
		List<String> brokenList = new ArrayList<String>();
		brokenList.add("android-devphone1/dream_devphone/dream");
		brokenList.add("generic/sdk/generic");
		brokenList.add("vodafone/vfpioneer/sapphire");
		brokenList.add("tmobile/kila/dream");
		brokenList.add("verizon/voles/sholes");
		brokenList.add("google_ion/google_ion/sapphire");

		return brokenList.contains(android.os.Build.BRAND + "/" + android.os.Build.PRODUCT + "/" + android.os.Build.DEVICE);
	}

	/**
	 * Decides by the MIME type from the content resolver: "video/mp4" contains "video" and gives
	 * true, while a null type gives false.
	 */
	public static boolean isVideoFile(Context context, Uri uriFile)
	{
		String mimeType = context.getContentResolver().getType(uriFile);
		if (mimeType != null)
		{
			if (mimeType.contains("video"))
				return true;
		}
		return false;
	}
}

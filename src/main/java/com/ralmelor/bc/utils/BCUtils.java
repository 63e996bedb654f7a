/*
 * Static helpers shared across the app: logging with an optional persisted debug log,
 * private-storage object files, bitmap decoding, scaling, compression and watermarking, dialogs,
 * toasts and duration wheels, and sharing, emailing, printing and gallery saving through intents
 * and the media scanner. Every log call goes to java.util.logging. When debug mode is on, each
 * entry is also prepended to an in-memory buffer, and the newest part is rewritten to a private
 * file that the first log call of the next run reloads. Static fields hold the shared state: the
 * debug buffers and their tri-state flags, the persisted list of temporary files for cleanupFiles,
 * and a counter used to name gallery images. Many file and resource helpers use
 * BCApplication.getContext() without a null check, while getLabel(int) returns an empty string
 * when it is null.
 */
package com.ralmelor.bc.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.ArrayWheelAdapter;
import com.ralmelor.bc.ui.BrowsePhotosActivity;
import com.ralmelor.bc.ui.PhotoStatus;
import com.ralmelor.bc.ui.enums.SynchTypeError;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCUtils {
	/**
	 * Period kinds passed to getPeriodText to pick the unit label; any other value makes it return
	 * an empty string.
	 */
	public static final int PERIODTYPE_DAYS = 1;
	public static final int PERIODTYPE_WEEKS = 2;
	public static final int PERIODTYPE_MONTHS = 3;
	public static final int PERIODTYPE_YEARS = 4;
	
	/**
	 * Unit codes for formatNumber: UNIT_ML caps non-whole numbers at one fraction digit, anything
	 * else allows two.
	 */
	public static final int UNIT_OZ = 0;
	public  static final int UNIT_ML = 1;
	
	/**
	 * Plain log entry with no throwable; see the three-argument overload for the debug-buffer side
	 * effects.
	 */
	public static void log(Level level, String message) {
		log(level, message, null);
	}
	
	/**
	 * Tri-state flags: -1 means the preference has not been read yet, 0 off, 1 on. The first log
	 * call fills both; enableDebugMode and toggleDebugMode overwrite them later.
	 */
	static int s_prefDebugMode = -1;
	static int s_prefDebugModeRemote = -1;
	
    /**
     * Newest-first debug text; null while debug mode is off, which is how log decides whether to
     * record anything.
     */
    static StringBuffer s_debugStr;
    /**
     * Separate newest-first buffer of critical messages, created on first use by
     * sendCriticalErrorMessageToServer and never written to a file here.
     */
    public static StringBuffer s_debugStr2;
    
    /**
     * Writes to the shared logger, then lazily reads the debug preferences once, then, only if a
     * debug buffer exists, prepends a timestamped line, plus the stack trace when t is given, and
     * persists the newest part of the buffer to the DebugLog file.
     */
    public static void log(Level level, String message, Throwable t) {
		if (t == null) {
			Logger.getLogger("Baby Connect").log(level, message);
		} else {
			Logger.getLogger("Baby Connect").log(level, message, t);
		}
    	
    	// Both flags are assigned before readFromFile runs, so a log call made from inside
    	// readFromFile on a read failure sees them set and does not enter this block again.
    	if (s_prefDebugMode == -1) {	// not initialised
    		s_prefDebugMode = BCPreferences.getBooleanSettings("PrefsDebugMode", false) ? 1 : 0;
    		s_prefDebugModeRemote = BCPreferences.getBooleanSettings("PrefsDebugModeRemote", false) ? 1 : 0;
    		
    		// Either the local or the remote preference turns collection on; when both are off the
    		// buffer stays null and later calls only use the logger.
    		if (s_prefDebugMode == 1 || s_prefDebugModeRemote == 1) {
    			// Load existing from storage
    			String s = (String)readFromFile("DebugLog");
    			
    			// The buffer exists even when no saved file is found, so collection starts empty
    			// instead of staying off.
    			s_debugStr = new StringBuffer();
    			
    			if (s != null) {
    				Logger.getLogger("Baby Connect").log(level, "Loaded from DebugLog: " + s);
    				
    				s_debugStr.append(s);
    				// Inserted at position 0, so in the newest-first buffer the marker sits above
    				// the reloaded text and below any entry added afterwards.
    				s_debugStr.insert(0, "***** debug str loaded from file *****\n");
				}
    			
    		} else {
    			s_debugStr = null;
    		}
    	}
    	
    	// Add debug info
    	StringBuffer debugStr = s_debugStr;
    	// The field is copied into a local first, so the null check and the lock use the same
    	// object even if another method replaces or clears the field meanwhile.
    	if (debugStr != null) {
	    	synchronized (debugStr) {
		    	long time = System.currentTimeMillis();
		    	
		    	// time % 1000 appends milliseconds without zero padding, so 7 ms prints as ".7"
		    	// and 70 ms as ".70".
		    	debugStr.insert(0, 
		    			new Date(time).toLocaleString() + "." + (time % 1000) + " - " + message  + "\n");
		    	
		    	// Inserted after the message line, so the trace ends up above it. Only the first
		    	// 3000 characters, the newest entries, are then saved to DebugLog, while the
		    	// in-memory buffer keeps growing.
		    	if (t != null) {
		    		debugStr.insert(0, BCUtils.getStackTrace(t) + "\n");
				}
		    	
		    	// Save to storage
		    	writeToFile(null, "DebugLog", debugStr.length() > 3000 ? debugStr.toString().substring(0, 3000) : debugStr.toString());
	    	}
    	}
    }
    
    /**
     * Returns an empty string instead of throwing when no application context or resources are
     * available.
     */
    public static String      getLabel(int rId) {
    	Context context = BCApplication.getContext();
    	if (context == null) {
			return "";
		}
    	
    	Resources resources = context.getResources();
    	if (resources == null) {
    		return "";
    	}

       return resources.getString(rId);
    }

    /**
     * args fill the string resource's format placeholders, as Resources.getString(int, Object...)
     * does.
     */
    public static String      getLabel(int rId, Object ...args) {
    	Context context = BCApplication.getContext();
    	if (context == null) {
			return "";
		}
    	
    	Resources resources = context.getResources();
    	if (resources == null) {
    		return "";
    	}

    	String label = resources.getString(rId, args);
        return label;
    }
    
	/**
	 * Captures the full printStackTrace output, causes included, as one string.
	 */
	public static String getStackTrace(Throwable aThrowable) {
	    final Writer result = new StringWriter();
	    final PrintWriter printWriter = new PrintWriter(result);
	    aThrowable.printStackTrace(printWriter);
	    return result.toString();
	}
	
	public static void sendCriticalErrorMessageToServer(String message) {
		sendCriticalErrorMessageToServer(message, false);
	}
	
	/**
	 * Prepends two pieces in turn, the message and then a header before it, so each entry reads
	 * header then message. The header always carries the time and user id (0 without an active
	 * user); showTimeStamp only adds model and SDK level.
	 */
	public static void sendCriticalErrorMessageToServer(String message, boolean showTimeStamp) {
    	// Lazily created; every later call locks on this same buffer.
    	if (s_debugStr2 == null) {
    		s_debugStr2 = new StringBuffer();
    	}

    	synchronized (s_debugStr2) {
        	s_debugStr2.insert(0, message);
        	
        	Logger.getLogger("Baby Connect").log(Level.SEVERE, message);

        	long time = System.currentTimeMillis();
        	BCUser user = BCUser.getActiveUser();
        	long  uid = (user == null ? 0 : user.userId);
        	
        	StringBuffer sb = new StringBuffer();
        	
        	if (showTimeStamp == true) {	        	
	        	sb.append(" --- Model:");
	        	sb.append(android.os.Build.MODEL);
	        	sb.append(" --- v");
	        	sb.append(android.os.Build.VERSION.SDK_INT);
	        }
        	
        	s_debugStr2.insert(0, 
	    		"--- " + new Date(time).toLocaleString() + "." + (time % 1000) + 
	    		" --- uid: " + uid + sb.toString() + " ---\n");
		}
	}
	
	/**
	 * Turning on while a buffer already exists keeps it; a new buffer starts with model, OS level
	 * and app version lines. Turning off drops the buffer.
	 */
	public static void enableDebugMode(boolean activate, boolean savePref) {
		if (activate == true && s_debugStr == null) {
			s_debugStr = new StringBuffer();
			s_prefDebugMode = 1;
			
			s_debugStr.append("Model: ").append(android.os.Build.MODEL).append("\n");
			s_debugStr.append("AndroidOS: ").append(android.os.Build.VERSION.SDK_INT).append("\n");
			s_debugStr.append("App Version: ").append(BCPreferences.getAppVersion()).append("\n");

		} else if (activate == false && s_debugStr != null) {
			s_debugStr = null;
			s_prefDebugMode = 0;
		}
			
		// Only the remote flag and its preference are saved; PrefsDebugMode itself is left
		// unchanged.
		if (savePref == true) {
			s_prefDebugModeRemote = activate == true ? 1 : 0;
			BCPreferences.setBooleanSettings("PrefsDebugModeRemote", activate);
		}
	}
	
	/**
	 * False while the flag is still -1, that is before the first log call or an enableDebugMode
	 * call with savePref.
	 */
	public static boolean isDebugModeRemoteActivated() {
		return s_prefDebugModeRemote == 1;
	}
	
	/**
	 * Empty string while debug mode is off.
	 */
	public static String getDebugLog() {
		if (s_debugStr == null) {
			return "";
		}
		
		return s_debugStr.toString();
	}
	
	/**
	 * Replaces the buffer, so collection is on afterwards even if it was off, and rewrites
	 * DebugLog with the full text, without the 3000-character cut that log applies.
	 */
	public static void resetDebugLog(String str) {
		s_debugStr = new StringBuffer();
		
		if (str != null) {
			s_debugStr.append(str);
		}
		
		writeToFile(null, "DebugLog", s_debugStr.toString());
	}
    
    /**
     * Toggles between two states: with a buffer, the log is sent through a share chooser and debug
     * mode is turned off; without one, debug mode is turned on and an alert explains that a second
     * long press sends the report.
     */
    public static void toggleDebugMode(final Activity context) {
    	if (s_debugStr != null) {
	    	Intent intent = new Intent();
	    	intent.putExtra(Intent.EXTRA_EMAIL, new String[] {BCPreferences.getAppName() + " Support <support@" + BCPreferences.getUrlDomain() + ">"}); 
	    	intent.putExtra(Intent.EXTRA_SUBJECT, BCPreferences.getAppName() + ": Debug Report");
	        
	    	s_debugStr.append("\n\n\n--------------------------------\n");
	    	s_debugStr.append("Model:").append(android.os.Build.MODEL).append(" v").append(android.os.Build.VERSION.SDK_INT).append("\n");
	    	s_debugStr.append("Version: ").append(BCPreferences.getAppVersion()).append("\n");
	    	// Needs an active user, since userId is read from getActiveUser() directly.
	    	s_debugStr.append("Uid:").append(BCUser.getActiveUser().userId);

	    	// large logs are sent as an attachment instead of the message body
	    	if (s_debugStr.length() > 32 * 1024) {
	    		File extDir;
	    		
	    		// External app storage is used when mounted, otherwise the internal cache
	    		// directory.
	    		if (hasWritableSDCard()) {
	    			extDir = new File(context.getExternalFilesDir(null), "BabyConnect");
	    		} 
	    		else {
	    			extDir = context.getCacheDir();
	    		}			
	    		
	    		if (!extDir.exists()) {
	    			extDir.mkdirs();
	    		}
	    		
	    		// A fresh folder named by the current milliseconds keeps reports apart;
	    		// deleteOnExit also records it in the list that cleanupFiles deletes.
	    		File tempDir = new File(extDir, "tmp" + System.currentTimeMillis());
	    		
	    		if (!tempDir.exists()) {
	    			tempDir.mkdirs();
	    		}
	    		deleteOnExit(tempDir);
	    		
		    	ArrayList<Uri> emailAttachments = new ArrayList<Uri>();
		    	// The synchronized view wraps emailAttachments itself, so the add below fills the
		    	// list attached at the EXTRA_STREAM step.
		    	List<Uri> SynchronizedFiles = Collections.synchronizedList(emailAttachments);
		    	
		    	try {
			    	File file = new File(tempDir, "debug.txt");
		            
			        if (!file.exists()) {
		            	file.createNewFile();
		            }
		            
			        Writer output = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		            output.write(s_debugStr.toString());
		            output.close();
		            deleteOnExit(file);
		            
		            // The URI type depends on the API level in getUriForIntentFromFile; the
		            // read-permission flag set below lets the receiving app open a content URI.
		            SynchronizedFiles.add(getUriForIntentFromFile(context, file));
		            
				} catch (IOException e) {
					// On a write failure the intent is still sent, with an empty attachment list.
					e.printStackTrace();
				}
		    	
				intent.setType("text/plain");
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, emailAttachments);
	        	intent.setAction(Intent.ACTION_SEND_MULTIPLE);
	        	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    	} else {
	    		// Logs of 32768 characters or fewer travel in the message body.
	    		intent.setType("text/html");
	    		intent.putExtra(Intent.EXTRA_TEXT, s_debugStr.toString());
	    		intent.setAction(Intent.ACTION_SEND);
	    	}
	    	
	    	context.startActivity(Intent.createChooser(intent, getLabel(R.string.pleaseWait)));
	    	
	    	// The text has already been copied into the intent, so the buffer can be dropped;
	    	// debug mode is then persisted as off.
	    	s_debugStr = null;
	    	BCPreferences.setBooleanSettings("PrefsDebugMode", false);
	    	s_prefDebugMode = 0;
    	}
    	else {
        	// Unlike enableDebugMode, the new buffer starts without device header lines.
        	showAlert(context, "Debug Mode Enabled" + "\n\n" + "\"Long\" Press again to send us a report and disable the debug mode." , "Debug Mode", null);
        	BCPreferences.setBooleanSettings("PrefsDebugMode", true);
        	s_debugStr = new StringBuffer();
        	s_prefDebugMode = 1;
        }
    }
    
    /**
     * Removes a file from the root private files folder only.
     */
    public static void deleteFile(String fileName) {
    	BCApplication.getContext().deleteFile(fileName);
    }
    
	/**
	 * Reads from the root private files folder.
	 */
	public static Object readFromFile(String fileName) {
		return (readFromFile(null, fileName));
	}

	/**
	 * A null dir means the root private files folder; otherwise Context.getDir gives a private
	 * subfolder, created if missing.
	 */
	public static FileInputStream openFileInput(String dir, String fileName) throws FileNotFoundException {
		Context context = BCApplication.getContext();

		if (dir == null) {
			return context.openFileInput(fileName);
		}
		else {
			// The stream is returned open; callers close it.
			File d = context.getDir(dir, Context.MODE_PRIVATE);
			File f = new File(d, fileName);
			return new FileInputStream(f);
		}
	}
	
	/**
	 * Deserializes a single object. A missing file returns null quietly; any other failure,
	 * out-of-memory included, is logged and also returns null. Callers cast the result to the type
	 * they stored.
	 */
	public static Object readFromFile(String dir, String fileName) {
		Object result = null;
		ObjectInputStream objIs = null;
		
		try
		{
			objIs = new ObjectInputStream(BCUtils.openFileInput(dir, fileName));
			result = objIs.readObject();
		}
		catch (FileNotFoundException e) 
		{}
		catch (OutOfMemoryError e) {
			// log may itself write DebugLog, but it does not read files again once its flags are
			// set.
			log(Level.SEVERE, "Cannot read the file " + fileName, e);
		}
		catch (Exception e) 
		{
			log(Level.SEVERE, "Cannot read the file " + fileName, e);
		}
		finally {
			if (objIs != null) try {
				objIs.close();
			} catch (Exception e) {
			}
		}

		return result;
	}
	
	/**
	 * Logs the write first, then stores the object in the root private folder.
	 */
	public static void writeToFile(String fileName, Object o) {
		log(Level.INFO, "Write to file " + fileName);
		writeToFile(null, fileName, o);
	}

	/**
	 * Opened with append false, so each write replaces the previous content of the file.
	 */
	public static FileOutputStream openFileOutput(String dir, String fileName) throws FileNotFoundException {
		Context context = BCApplication.getContext();

		if (dir == null) {
			return context.openFileOutput(fileName, Context.MODE_PRIVATE);
		}
		else {
			File d = context.getDir(dir, Context.MODE_PRIVATE);
			File f = new File(d, fileName);
			return new FileOutputStream(f, false);
		}
	}

	/**
	 * Only builds the path; the file may not exist.
	 */
	public static File getFile(String dir, String fileName) {
		Context context = BCApplication.getContext();
		File dirFile = null;

		if (dir == null) {
			dirFile = context.getFilesDir();
		}
		else {
			dirFile = context.getDir(dir, Context.MODE_PRIVATE);
		}

		return new File(dirFile, fileName);
	}
	
	/**
	 * Synchronized on the class, so only one write runs at a time across all files; this includes
	 * the DebugLog rewrite done inside log.
	 */
	public synchronized static void writeToFile(String dir, String fileName, Object o) {
		ObjectOutputStream objOs = null;

		// Two attempts: i takes the values 2 and 1. A successful write returns from inside try,
		// and finally still closes the stream.
		for (int i = 2; i > 0; i--) {
			try
			{
				objOs = new ObjectOutputStream(openFileOutput(dir, fileName));
				objOs.writeObject(o);
				objOs.flush();
				
				return;
			}
			catch (Exception e) 
			{
				// log may call back into this method for DebugLog on the same thread; the class
				// lock is reentrant, so that nested write does not block.
				log(Level.SEVERE, "Cannot write to the file " + fileName, e);
			}
			finally {
				if (objOs != null) try {
					objOs.close();
				} catch (Exception e) {
				}
			}			
		}
	}

	/**
	 * Checks the root private folder only, by opening the file and closing it again.
	 */
	public static boolean fileExist(String fileName) {
		FileInputStream s = null;

		try
		{
			s = BCApplication.getContext().openFileInput(fileName);
		}
		catch (FileNotFoundException e) 
		{
			return false;
		}
		catch (Exception e) 
		{
			log(Level.SEVERE, "Cannot open the file " + fileName, e);
			return false;
		}
		finally {
			if (s != null) {
				try {
					s.close();
				} catch (Exception e) {
				}
			}
		}

		return true;
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. Errors are swallowed, and neither stream
	 * is closed, so the caller owns both.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
	  {
	    final int buffer_size=1024;
	    try
	    {
	      byte[] bytes=new byte[buffer_size];
	      for(;;)
	      {
	        int count=is.read(bytes, 0, buffer_size);
	        if(count==-1)
	            break;
	        os.write(bytes, 0, count);
	      }
	    }
	    catch(Exception ex){}
	  }
	
	/**
	 * Replaces the button's touch listener. The image is tinted while pressed, and
	 * listener.onClick fires on release. Since every handled event returns true, the button's own
	 * click handling never runs. listener must not be null.
	 */
	public static void initFeedbackForImageButton(final ImageButton btn, final View.OnClickListener listener) {
		if (btn == null) {
			return;
		}
		
		btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction())
		        {
		        	case MotionEvent.ACTION_DOWN:
		        		// Half-transparent grey with SRC_ATOP tints only the drawn pixels of the
		        		// image, not its transparent area.
		        		btn.setColorFilter(Color.argb(128, 128, 128, 128), PorterDuff.Mode.SRC_ATOP);
		                return true;
		        	case MotionEvent.ACTION_UP:
		        		btn.setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
		        		// Fires on any release, even when the finger has moved off the button.
		        		listener.onClick(btn);
		        		return true;
		        	case MotionEvent.ACTION_CANCEL:
		        		btn.setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
		        		return true;
		        }
		        return false;

			}
		});
	}
	
	/**
	 * Case-insensitive search that returns the first matching index; -1 for a null text or no
	 * match. The array itself must not be null.
	 */
	public static int findSelection(String text, String[] array) {
		if (text != null) {
			for (int i = 0; i < array.length; i++) {
				if (text.compareToIgnoreCase(array[i]) == 0) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
	public static int findSelection(String text, List<String> list) {
		if (text != null) {
			for (int i = 0; i < list.size(); i++) {
				if (text.compareToIgnoreCase(list.get(i)) == 0) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Decodes a private file. On out-of-memory it retries with inSampleSize raised by one;
	 * BitmapFactory rounds that value down to a power of two, so 2 and 3 decode at the same size.
	 * Any other exception returns null.
	 */
	public static Bitmap getImageFromFile(Context context, String filename) {
		Bitmap b = null;
		FileInputStream is = null;
		
    	try {
    		int scale = 1;
    		
			while (true) {
				try {
					BitmapFactory.Options o = new BitmapFactory.Options();
					o.inSampleSize = scale;
					
		    		is =  context.openFileInput(filename);
		    		
					// Scale 1 passes no options, giving a full-size decode; a non-image stream
					// yields null, which is returned as is.
					b = BitmapFactory.decodeStream(is, null, scale == 1 ? null : o);
					return (b);
				}
				catch (OutOfMemoryError e) {
					log(Level.SEVERE, "Out of Memory Error. Scale: " + scale, e);
					scale++;
				}
				finally {
					if (is != null) is.close();
				}
				
				// Checked only after a failed attempt: once scale reaches 10, after nine tries, it
				// gives up with null.
				if (scale > 9) {
					return (null);
				}
			}
		}

    	catch (Exception e) {
    		e.printStackTrace();
    	}

		return (null);
	}
	
	// return the raw content in plain bytes from a file
	public static byte[] getFileData(String filename) {
		// The array is sized from File.length(), which is 0 for a missing file, so a missing file
		// gives an empty array after the printed exception.
		File file = BCUtils.getFile(null, filename);
		
		byte[] fileByteSrc = new byte[(int) file.length()];
		try {
			BufferedInputStream buf = new BufferedInputStream(
					new FileInputStream(file));
			buf.read(fileByteSrc, 0, fileByteSrc.length);
			buf.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return (fileByteSrc);
	}	

	/**
	 * Re-decodes the private file with a larger inSampleSize until its quality-100 JPEG fits
	 * maxSizeInK * 1024 bytes. With 200 K the limit is 204800 bytes: a 500000-byte result at scale
	 * 1 triggers scale 2, and so on. Returns null for an undecodable file or any exception.
	 */
	public static byte[] getJpegImage(String filename, int maxSizeInK) {
		byte[] b = null;
		int scale = 1;
		
		try {
        	ByteArrayOutputStream os = null;
        	boolean outOfMemory = false;
			
			do {
				// Each pass starts a new output stream, so only the last pass's bytes are
				// returned.
				if (os != null) {	// already did 1 loop
					os.close();
				}
				
	        	BitmapFactory.Options o = new BitmapFactory.Options();
	        	o.inSampleSize = scale;
	        	os = new ByteArrayOutputStream();
	        	outOfMemory = false;
	        	
				FileInputStream fis = openFileInput(null, filename);
		        
				try {
		        	Bitmap bmp = BitmapFactory.decodeStream(fis, null, o);
		        	// An undecodable file ends the whole method with null instead of looping.
		        	if (bmp == null) {
		        		fis.close();
		        		return null;
		        	}
		        	
		        	long beforeSize = bmp.getRowBytes() * bmp.getHeight();
		        	int height = bmp.getHeight();
		        	int width = bmp.getWidth();
		        	
		        	fis.close();
		            fis = null;
		            
		        	bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
		        	// Pixel memory is freed as soon as the JPEG bytes exist.
		        	bmp.recycle();
		        	
		        	long afterSize = os.size();
		        	
		        	log(Level.INFO, "getJPEG: beforeSize: " + beforeSize +
		        					"(" + height + "," + width + ")" + 
		        					" - afterSize: " + afterSize +
		        					" - sample:" + scale);
				}
				catch (OutOfMemoryError e) {
					log(Level.SEVERE, "Out of Memory Error. Scale: " + scale, e);
					// Forces another pass at the next scale, because os holds no usable output.
					outOfMemory = true;
					if (fis != null) fis.close();
				}
				
				// The loop ends only after a pass that decodes without running out of memory and
				// fits the size limit.
				scale++;
			} while (outOfMemory || os.size() > maxSizeInK * 1024);
			
			os.flush();
			b = os.toByteArray();
		} 
		catch (Exception e) {
			log(Level.SEVERE, "Error when decoding image", e);
		}

		return (b);
	}
	
	/**
	 * Lowers quality by 10% (truncated) after each pass until the output fits or quality drops to
	 * 10 or below. From 100 the passes use 100, 90, 81, 72, 64, 57, 51, 45, 40, 36, 32, 28, 25,
	 * 22, 19, 17, 15, 13, 11, then stop, so the last pass may still be too large.
	 */
	public static byte[] compress(Bitmap bm, int targetSizeInKb, int quality) {
		ByteArrayOutputStream out;
		
		do {
		    out = new ByteArrayOutputStream();
		    bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
		
		    log(Level.INFO, "Compressed image size: " + out.size() + " (quality " + quality + ")");
		    
		    // Reduced after compressing, so the loop condition tests the quality the next pass
		    // would use.
		    quality = (int)(quality *0.9);
		} while (out.size() > targetSizeInKb * 1024 && quality > 10);
		
		return out.toByteArray();
	}
	
	/**
	 * Needs options filled by a bounds-only decode. For 4000x3000 and a 1000x1000 request: halves
	 * are 2000x1500, both above 1000 at sample 1, so it doubles to 2. 1000 is not above 1000, so
	 * it returns 2, decoding at 2000x1500.
	 */
	public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) 
	{
		 // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    // Images already within the request keep sample size 1.
	    if (height > reqHeight || width > reqWidth) {

	        final int halfHeight = height / 2;
	        final int halfWidth = width / 2;

	        // Largest power of 2 that keeps both halved dimensions above the requested ones
	        while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
	            inSampleSize *= 2;
	        }
	    }
	    
	    return inSampleSize;
	}
	
	/**
	 * Maps only the three EXIF rotation codes; normal, flipped or unknown orientations give 0.
	 */
	static int exifOrientationToDegrees(int exifOrientation) {
	    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; } 
	    else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; } 
	    else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {  return 270; }            
	    
	    return 0;
	}
	
	/**
	 * Same as the four-argument form with only a File source.
	 */
	public static Bitmap decodeFile(File f, int targetSize, int rotation) throws OutOfMemoryError , IOException{
        return (decodeFile(f, null, targetSize, rotation));
    }
	
	/**
	 * Decodes from f when given, else from the path fName. When targetSize is positive, a bounds
	 * pass picks a power-of-two sample size first. Out-of-memory then raises the scale by one up
	 * to 9. The result is resized with reduceImageSize and finally rotated. IOException returns
	 * null; an out-of-memory error during the bounds pass propagates.
	 */
	public static Bitmap decodeFile(File f, String fName, int targetSize, int rotation) throws OutOfMemoryError , IOException{
		Bitmap b = null;

		try {
				int scale = 1;
				
				// decode dimension has to be as close as possible to the final size
		        if (targetSize > 0) {
					BitmapFactory.Options o = new BitmapFactory.Options();
			        o.inJustDecodeBounds = true;
			        
			        if (f != null) {
		        		InputStream is = new FileInputStream(f);
		        		
		        		try {
		        			// inJustDecodeBounds only fills outWidth and outHeight; b stays null
		        			// here.
		        			b = BitmapFactory.decodeStream(is, null, o);
		        		}
		        		finally {
		        			is.close();
		        		}
			        } else {
			        	b = BitmapFactory.decodeFile(fName, o);
			        }
			        
			        // For 4032x3024 and targetSize 1024: halves are 2016x1512, both above 1024, so
			        // the sample size becomes 2; 1008 is not above 1024, so it stays 2. The decode
			        // is about 2016x1512 and is later scaled to 1024x768.
			        scale = calculateInSampleSize(o, targetSize, targetSize);			        
		        }
		        
				while (true) {
					InputStream is = null;
					
					try {
						BitmapFactory.Options o = new BitmapFactory.Options();
						o.inSampleSize = scale;
						
						if (f != null) {
				    		is = new FileInputStream(f);
				    		// Scale 1 passes no options, giving a full-size decode.
				    		b = BitmapFactory.decodeStream(is, null, scale == 1 ? null : o);
						} else {
							b = BitmapFactory.decodeFile(fName, scale == 1 ? null : o);
						}

						// Any completed decode ends the loop, including a null result for an
						// unreadable image; only out-of-memory retries.
						break;
					}
					catch (OutOfMemoryError e) {
						log(Level.SEVERE, "Out of Memory Error. Scale: " + scale, e);
						scale++;
					}
					finally {
						if (is != null) is.close();
					}
					
					// After a failure at scale 9, scale becomes 10 and the loop stops with b still
					// null.
					if (scale > 9) {
						break;
					}
				}
		} catch (IOException e) {
			// Covers a missing file and close failures alike.
			log(Level.SEVERE, "Error reading file " + (f != null ? f.getAbsolutePath() : fName), e);
			
			return (null);
		}
    	
    	if (b == null) {
    		log(Level.SEVERE, "Cannot read image (0)");
    	}
    	
    	// ensure image size is valid
    	if (targetSize > 0 && b != null) {
    		// reduceImageSize may return the same bitmap, when no scaling happens or after
    		// out-of-memory, so the old one is recycled only when a different object comes back. A
    		// null result recycles b and leaves it null.
    		Bitmap ri = reduceImageSize(b, targetSize);
    		
    		if (ri != b) { 
    			b.recycle();
    			b = ri;
    		}
    	}

    	if (b == null) {
    		log(Level.SEVERE, "Cannot read image (1)");
    	}

    	// get target rotation
		if (rotation != 0 && b != null) {
			log(Level.SEVERE, "Rotate image " + rotation);
			Matrix matrix = new Matrix();
			matrix.preRotate(rotation);

			// The matrix is applied to the whole image, and filter true smooths the result; for 90
			// or 270 degrees width and height swap.
			Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
			if (rotatedBitmap != b) {
				b.recycle();
				b = rotatedBitmap;
			}
		}

    	if (b == null) {
    		log(Level.SEVERE, "Cannot read image (2)");
    	}
    	
		return b;
    }

	/**
	 * Caps the longer side at targetSize and keeps the aspect ratio using integer math; it never
	 * enlarges. 4000x3000 with target 1024 gives 1024x3000*1024/4000 = 1024x768. Squares take the
	 * height branch. Scaling uses no filtering.
	 */
	public static Bitmap reduceImageSize(Bitmap ref, int targetSize) throws OutOfMemoryError{
		Bitmap newBmp = null;
		
		try { 
			int w = ref.getWidth();
			int h = ref.getHeight();
			int wDest, hDest;
			
			// A very thin image can reach 0: 2000x3 with target 100 gives a height of 3*100/2000 =
			// 0, which createScaledBitmap rejects, so null is returned.
			if (w > h) {
				wDest = w > targetSize ? targetSize : w;
				hDest = h * wDest / w; 
			}
			else {
				hDest = h > targetSize ? targetSize : h;
				wDest = w * hDest / h;
			}
			
			newBmp = Bitmap.createScaledBitmap(ref, wDest, hDest, false);
		}
		catch (OutOfMemoryError e) {
			log(Level.SEVERE, "Error when reducing image size", e);
			
			// On out-of-memory the unscaled bitmap is returned, and decodeFile keeps it
			// unrecycled.
			return (ref);
		}
		catch (Exception e) {
			log(Level.SEVERE, "Error when reducing image size", e);
			
			// Any other failure returns null.
			return (null);
		}

		return (newBmp);
	}

	public static void showYesNoAlert(Activity context, String message, String title, DialogInterface.OnClickListener listener) {
		showYesNoAlert(context, message, title, listener, R.string.Yes, R.string.No);		
	}
	
	/**
	 * Both buttons share one listener, which tells them apart by its which argument. Unlike
	 * showAlert, the dialog is built and shown on the calling thread, so callers off the UI thread
	 * wrap the call, as showErrorAndAskToSendReport does.
	 */
	public static AlertDialog  showYesNoAlert(Activity context, String message, String title, DialogInterface.OnClickListener listener, int okId, int cancelId) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	if (title != null) {
    		builder.setTitle(title);
		}
    	
    	builder.setMessage(message)
    	       .setCancelable(true)
    	       .setNegativeButton(cancelId, listener)
    	       .setPositiveButton(okId, listener);
    	
    	AlertDialog alert = builder.create();
    	alert.show();
    	
    	return alert;
    }

	/**
	 * The error overloads add the ErrorTitle label; the alert overloads have no title.
	 */
	public static void showError(Activity context, int rId) {
    	showAlert(context, getLabel(rId), getLabel(R.string.ErrorTitle), null);
    }
    
    public static void showError(Activity context, int rId, DialogInterface.OnClickListener listener) {
    	showAlert(context, getLabel(rId), getLabel(R.string.ErrorTitle), listener);
    }
    
    public static void showError(Activity context, String message) {
    	showAlert(context, message, getLabel(R.string.ErrorTitle), null);
    }
    
    public static void showAlert(Activity context, int rId) {
    	showAlert(context, getLabel(rId), null, null);
    }
    
    public static void showAlert(Activity context, String message) {
    	showAlert(context, message, null, null);
    }
    
    public static void showAlert(Activity context, String message, DialogInterface.OnClickListener listener) {
    	showAlert(context, message, null, listener);
    }
    
    /**
     * Posted to the UI thread so it can be called from any thread. Without a listener, the Close
     * button just cancels the dialog. Nothing is shown when the activity is already finishing.
     */
    public static void showAlert(final Activity activity, final String message, final String title, final DialogInterface.OnClickListener listener) {
    	activity.runOnUiThread(new Runnable() {
			public void run() {
				{
					
			    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			    	if (title != null) {
			    		builder.setTitle(title);
					}
			    	
			    	builder.setMessage(message)
			    	       .setCancelable(true)
			    	       .setPositiveButton(R.string.Close, 
			    	    		   listener != null ? listener : 
			    	    		   
			    	    		   new DialogInterface.OnClickListener() {
			    	    				public void onClick(DialogInterface dialog, int id) {
			    	    					dialog.cancel();
			    	    				}
			   	    			   }
			    	       );
			    	
			    	// A finishing activity gets no dialog, so the alert is not attached to a
			    	// window that is going away.
			    	if (!activity.isFinishing()) {
			    	AlertDialog alert = builder.create();
			    	alert.show();
			    	}
				}
			}    		
		});
    }
    
    /**
     * Both input dialogs pass the text trimmed of surrounding whitespace to onOkPressed.
     */
    public interface InputAlertListener {
        void onOkPressed(String newText);
        void onCancelPressed();
    }

    /**
     * listener must not be null. Since the dialog is cancelable, closing it with back or an
     * outside tap calls neither callback.
     */
    public static void showInputAlert(Activity context, String hintText, String text, String title, final InputAlertListener listener) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	
    	if (title != null) {
    		builder.setTitle(title);
		}
    	
    	final EditText input = new EditText(context);
    	
    	if (hintText != null) {
        	input.setHint(hintText);
		}
    	
    	if (text != null) {
    		input.setText(text);
		}
    	
    	builder.setView(input);
    	
    	builder.setPositiveButton(android.R.string.ok, 
    							   new DialogInterface.OnClickListener() {
    						    	public void onClick(DialogInterface dialog, int id) {
    						    		listener.onOkPressed(input.getText().toString().trim());
    						    		dialog.cancel();
    						    	}
    							  });
    	
    	
    	// onCancelPressed runs only for this button, not when the dialog is cancelled in other
    	// ways.
    	builder.setNegativeButton(android.R.string.cancel, 
    							   new DialogInterface.OnClickListener() {
    								   public void onClick(DialogInterface dialog, int whichButton) {
    								        listener.onCancelPressed();
    								        dialog.cancel();
    								      }
    							  });
    	
    	builder.setCancelable(true); 
    	
    	builder.show();
    }
    
    /**
     * Same flow as showInputAlert with the platform yes/no labels on its buttons.
     */
    public static void showYesNoInputAlert(Activity context, String hintText, String text, String title, final InputAlertListener listener) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	
    	if (title != null) {
    		builder.setTitle(title);
		}
    	
    	final EditText input = new EditText(context);
    	
    	if (hintText != null) {
    		input.setHint(hintText);
		}
    	
    	if (text != null) {
    		input.setText(text);
		}
    	
    	builder.setView(input);
    	
    	builder.setPositiveButton(android.R.string.yes, 
    							   new DialogInterface.OnClickListener() {
    						    	public void onClick(DialogInterface dialog, int id) {
    						    		listener.onOkPressed(input.getText().toString().trim());
    						    		dialog.cancel();
    						    	}
    							  });
    	
    	
    	builder.setNegativeButton(android.R.string.no, 
    							   new DialogInterface.OnClickListener() {
    								   public void onClick(DialogInterface dialog, int whichButton) {
    								        listener.onCancelPressed();
    								        dialog.cancel();
    								      }
    							  });
    	
    	builder.setCancelable(true); 
    	
    	builder.show();
    }
    
    /**
     * Splits on ";" and returns the entry at index, or null for a null string or an index past the
     * end. getSubParam(1, "5;oz;x") gives "oz". A negative index throws.
     */
    public static String getSubParam(int index, String combinedStr) {
		String subStr = null;
		
		if (combinedStr == null) {
			return (null);
		}
			
		// String.split drops trailing empty entries, so "a;b;;" has two parts and index 2 gives
		// null.
		String[] params = combinedStr.split(";");
		
		if (index < params.length) {
			subStr = params[index];
		}
		
		return subStr;
	}
    
    /**
     * Only a maximum number of fraction digits is set, so trailing zeros never print: whole
     * numbers show none, UNIT_ML shows at most one, other units at most two. 2.5 oz prints "2.5",
     * and 2.25 ml prints "2.2" through NumberFormat's default half-even rounding. Grouping is off
     * and the decimal sign follows the default locale.
     */
    public static String formatNumber(double number, int displayMode_unit) {
    	NumberFormat nf = NumberFormat.getInstance();
    	nf.setGroupingUsed(false);
    	
    	if (number * 10 % 10 == 0) {	// 0
    		nf.setMaximumFractionDigits(0);
    	} else {
    		if (displayMode_unit == UNIT_ML || number * 100 % 100 == 0) {	// 0.0
    			nf.setMaximumFractionDigits(1);
    		} else {
    			nf.setMaximumFractionDigits(2);
    		}
    	}
    	
    	return (nf.format(number));
    }
    
    /**
     * Divides by 29.5735296875: 100 gives about 3.381.
     */
    public static double ML2OZ(double ml)
    {
    	return ml / 29.5735296875;
    }
    
    /**
     * Multiplies by the same factor as ML2OZ: 4 gives about 118.294.
     */
    public static double OZ2ML(double oz)
    {
    	return oz * 29.5735296875;
    }
    
	/**
	 * Adding 0.5 before truncating rounds positive values to the nearest pixel: at density 2.75,
	 * 10 dp gives 27.5 + 0.5, which truncates to 28.
	 */
	public static int dpToPixel(int dp) {
		Context context = BCApplication.getContext();
		
		float d = context.getResources().getDisplayMetrics().density;
		return (int)(dp * d + 0.5f);
	}
	
	public static int pixelToDp(int pixel) {
		Context context = BCApplication.getContext();
		float logicalDensity = context.getResources().getDisplayMetrics().densityDpi;
		// This divides by densityDpi over DENSITY_DEFAULT (160), which is the density. At a
		// densityDpi of 320, 200 px gives 100 dp.
		return Math.round(pixel / (logicalDensity / DisplayMetrics.DENSITY_DEFAULT));
	}

	/**
	 * With BCPreferences.lg set to "zh" the label comes before the number; otherwise it follows
	 * it. lg must not be null.
	 */
	private static String formatPercentile(int percentile, int prefix_suffixStringId) {
		if (BCPreferences.lg.equalsIgnoreCase("zh")) {
			return (getLabel(prefix_suffixStringId) + Integer.toString(percentile));
		} else {
			return (Integer.toString(percentile) + getLabel(prefix_suffixStringId));
		}
	}
	
	/**
	 * Returns null outside 1..99. The last digit chooses the label: 1, 11 and 21 use three
	 * different labels (21, 31 and so on share the last), 12 and 13 use the "th" label, and 22
	 * uses the "second" one.
	 */
	public static String getPercentileText(int percentile) {
		String str;
		
		if (percentile <= 0 || percentile >= 100 )
			return null;
		
		// Only the last digit is checked, so 11, 12 and 13 are singled out inside their cases.
		int dg = percentile%10;
		
		switch (dg) {
			case 1:
				str = formatPercentile(percentile, percentile == 1 ? R.string.percentileFirst : percentile == 11 ? R.string.percentileTh : R.string.percentile21st);
				break;
			case 2:
				str = formatPercentile(percentile, percentile == 12 ? R.string.percentileTh : R.string.percentileSecond);
				break;
			case 3:
				str = formatPercentile(percentile, percentile == 13 ? R.string.percentileTh : R.string.percentileThird);
				break;
			default:
				str = formatPercentile(percentile, R.string.percentileTh);
		}
	
		return (str);
	}
	
	/**
	 * Without "ru", values above 1 take the plural label, so 0 and 1 take the singular. With "ru",
	 * a last digit of 1 takes the singular and 2 to 4 take the "234" label, except 11 to 20: 22
	 * gives the "234" form, 21 the singular, 12 the ordinary plural.
	 */
	public static String getPeriodText(int periodType, long nb) {
		switch (periodType) {
			case PERIODTYPE_YEARS:
				// Negative values give a non-positive remainder and fall through to the
				// singular/plural branch.
				if (BCPreferences.lg.equals("ru") && (nb % 10) >= 1 && (nb % 10) <= 4 && (nb <= 10 || nb > 20)) {
					return (BCUtils.getLabel((nb % 10) == 1 ? R.string.year : R.string.years234));
				} else {
					return (BCUtils.getLabel(nb > 1 ? R.string.years : R.string.year));
				}
			
			case PERIODTYPE_MONTHS:
				if (BCPreferences.lg.equals("ru") && (nb % 10) >= 1 && (nb % 10) <= 4 && (nb <= 10 || nb > 20)) {
					return (BCUtils.getLabel((nb % 10) == 1 ? R.string.month : R.string.months234));
				} else {
					return (BCUtils.getLabel(nb > 1 ? R.string.months : R.string.month));
				}
				
			case PERIODTYPE_WEEKS:
				if (BCPreferences.lg.equals("ru") && (nb % 10) >= 1 && (nb % 10) <= 4 && (nb <= 10 || nb > 20)) {
					return (BCUtils.getLabel((nb % 10) == 1 ? R.string.week : R.string.weeks234));
				} else {
					return (BCUtils.getLabel(nb > 1 ? R.string.weeks : R.string.week));
				}
				
			case PERIODTYPE_DAYS:
				if (BCPreferences.lg.equals("ru") && (nb % 10) >= 1 && (nb % 10) <= 4 && (nb <= 10 || nb > 20)) {
					return (BCUtils.getLabel((nb % 10) == 1 ? R.string.day : R.string.days234));
				} else {
					return (BCUtils.getLabel(nb > 1 ? R.string.days : R.string.day));
				}
		}
		
		return ("");
	}
	
	/**
	 * Null, empty or unparseable text gives 0. Double.valueOf is tried first ("3.5", "1e3"); when
	 * it fails, the text is parsed with a comma as decimal sign and a space as grouping sign, so
	 * "3,5" gives 3.5.
	 */
	public static double extractDouble(String str) {
		double d = 0;
		
		if (str == null || str.length() == 0) {
			return (d);
		}
		
		try {
			d = Double.valueOf(str).doubleValue();
		} 
		catch (NumberFormatException e1) {
			// DecimalFormat.parse reads the longest valid prefix, so "3,5 oz" also gives 3.5.
			try {
				DecimalFormat decimalFormat = new DecimalFormat(); 
				DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
				symbols.setDecimalSeparator(',');
				symbols.setGroupingSeparator(' ');
				decimalFormat.setDecimalFormatSymbols(symbols);
			
				d = decimalFormat.parse(str).doubleValue();
			}
			catch (ParseException e2) {
			}
			catch (NumberFormatException e3) {				
			}
		}
		
		return (d);
	}

	/**
	 * Absolute paths waiting for deletion, mirrored in the private file BCCleanupFiles; null until
	 * first used and again after cleanupFiles.
	 */
	static ArrayList<String> s_filesToDelete;
	
	/**
	 * Registers the path with File.deleteOnExit and adds it to the persisted list, rewriting the
	 * whole list file on every call. Duplicates are not filtered.
	 */
	public static void deleteOnExit(File file) {
		file.deleteOnExit();
		
		if (s_filesToDelete == null) {
			// Loads paths saved by an earlier run that have not been cleaned yet, so they are kept
			// rather than overwritten.
			s_filesToDelete = (ArrayList<String>)readFromFile("BCCleanupFiles");
		}
		
		if (s_filesToDelete == null) {
			s_filesToDelete = new ArrayList<String>();
		}
		
		s_filesToDelete.add(file.getAbsolutePath());
		
		writeToFile("BCCleanupFiles", s_filesToDelete);
	}
	
	/**
	 * Does nothing when no list is in memory or on disk.
	 */
	public static void cleanupFiles() {
		if (s_filesToDelete == null) {
			s_filesToDelete = (ArrayList<String>)readFromFile("BCCleanupFiles");
		}
		
		if (s_filesToDelete != null) {
			for (int i = s_filesToDelete.size() - 1; i >= 0; i--) {
				// Delete results are ignored. The list and its file are dropped after one pass,
				// whether or not each path was removed. Newest paths go first, so a folder's
				// files are removed before the folder.
				new File(s_filesToDelete.get(i)).delete();
			}
			
			deleteFile("BCCleanupFiles");
			s_filesToDelete = null;
		}
	}
	

	/**
	 * Copies the view's drawing cache onto a white bitmap. A title adds a 20 px band on top and
	 * moves the content down; a watermark adds 35 px at the bottom. For a 400x600 view with both,
	 * the result is 400x655, the content spans y 20 to 620 and the app name baseline is at 645.
	 */
	public static Bitmap bitmapFromView(View v, boolean watermark, String title) {
		// The view must already be laid out, since its width, height and drawing cache are read;
		// the cache is turned off again at the end.
		v.setDrawingCacheEnabled(true);
		Bitmap bitmap = v.getDrawingCache();
		
		int width = v.getWidth(); 
		int heightV = v.getHeight();
		int heightB = heightV;
		int shift = 0;
		
		if (watermark) {
			heightB += 35;
		}

		if (title != null) {
			heightB += 20;
			shift += 20;
		}
		
		// With a title but no watermark, the extra top band stays blank, because text is drawn
		// only in the watermark branch.
		Bitmap b =  Bitmap.createBitmap(width, heightB, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);
	    final Canvas canvas = new Canvas(b);
	    
	    paint.setColor(Color.WHITE);
	    paint.setStyle(Paint.Style.FILL);
	    canvas.drawPaint(paint);
	    
	    canvas.drawBitmap(bitmap, 0, shift, paint);
	    
	    if (watermark) {
		    paint.setTextAlign(Paint.Align.CENTER);

		    // Title
		    paint.setColor(Color.argb(255, 40, 40, 40));
		    // Text sizes are raw pixels, not scaled by screen density.
		    paint.setTextSize(12F);
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    if (title != null) {
		    	canvas.drawText(title, width / 2.0f, 15, paint);
			}
		    
		    // App name watermark
		    paint.setColor(Color.argb(128, 200, 200, 200));
		    paint.setTextSize(28F);
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    canvas.drawText(BCPreferences.getAppName(), width / 2.0f, heightB - 10, paint);
	    }
	    
	    v.setDrawingCacheEnabled(false);
	    
	    return (b);
	}
	
	/**
	 * Same layout as bitmapFromView for an existing bitmap, with a 16 px title; the source bitmap
	 * is left as it is.
	 */
	public static Bitmap bitmapFromBitmap(Bitmap bitmap, boolean watermark, String title) {
		int width = bitmap.getWidth(); 
		int heightV = bitmap.getHeight();
		int heightB = heightV;
		int shift = 0;
		
		if (watermark) {
			heightB += 35;
		}

		if (title != null) {
			heightB += 20;
			shift += 20;
		}
		
		Bitmap b = Bitmap.createBitmap(width, heightB, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);
	    final Canvas canvas = new Canvas(b);
	    
	    paint.setColor(Color.WHITE);
	    paint.setStyle(Paint.Style.FILL);
	    canvas.drawPaint(paint);
	    
	    canvas.drawBitmap(bitmap, 0, shift, paint);
	    
	    if (watermark) {
		    paint.setTextAlign(Paint.Align.CENTER);

		    // Title
		    paint.setColor(Color.argb(255, 40, 40, 40));
		    paint.setTextSize(16F);
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    if (title != null) {
		    	canvas.drawText(title, width / 2.0f, 15, paint);
			}
		    
		    // App name watermark
		    paint.setColor(Color.argb(128, 200, 200, 200));
		    paint.setTextSize(28F);
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
		    canvas.drawText(BCPreferences.getAppName(), width / 2.0f, heightB - 10, paint);
	    }
	    
	    return (b);
	}
	
	/**
	 * Stacks bitmap2 below bitmap1. The width and config come from bitmap1, so a wider bitmap2 is
	 * cut off on the right.
	 */
	public static Bitmap mergeBitmap(Bitmap bitmap1, Bitmap bitmap2) {  
		Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight() + bitmap2.getHeight(), bitmap1.getConfig());
		Canvas canvas = new Canvas(bitmap);   
		canvas.drawBitmap(bitmap1, 0, 0, null);
		canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);
		
		return (bitmap);   
	}
	
	/**
	 * Builds an sd2 x sd2 square in bitmap3's config, so bitmap3 must not be null. bitmap2 is
	 * stretched over it and bitmap3 scaled into a centred sd3 square. With sd2 200 and sd3 80, the
	 * box runs from 60 to 140 on both axes. A null bitmap2 leaves the canvas blank and skips
	 * bitmap3.
	 */
	public static Bitmap mergeBitmap2(Bitmap bitmap2, int sd2, Bitmap bitmap3, int sd3) {
		int sourceWidth = sd2;
		int sourceHeight = sd2;
		
		Bitmap bitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, bitmap3.getConfig());
		Canvas canvas = new Canvas(bitmap);
		
		// draw bitmap2 scaled over the whole canvas
		if (bitmap2 != null) {
			canvas.drawBitmap(bitmap2, new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight()), new Rect(0, 0, sourceWidth, sourceHeight), null);
			
			// place the bitmap3 in the middle of the canvas
			int w3 = bitmap3.getWidth();
			int h3 = bitmap3.getHeight();
			
			// Integer halves: with sd2 201 and sd3 80, left is 121/2 = 60 and right is 40 + 100 =
			// 140, still 80 wide.
			int left = (sd2 - sd3) / 2;
			int top = left;
			
			int right = sd3 / 2 + sd2 / 2; 
			int bottom = right;
			
			canvas.drawBitmap(bitmap3, new Rect(0, 0, w3, h3), new Rect(left, top, right, bottom), null);
		}
		
		return (bitmap);
	} 

	/**
	 * Logs two KB figures: free space in the current Java heap and memory the system reports as
	 * available.
	 */
	public static void debugShowAvailableMemory() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	    ActivityManager activityManager = (ActivityManager) BCApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
	    activityManager.getMemoryInfo(mi);
	    
	    log(Level.INFO, "Available Mem: " + (Runtime.getRuntime().freeMemory() / 1024) + " - " + mi.availMem / 1024);
	}
	
	/**
	 * rId must name a Button in the activity. The drawable is sized to a dpSize square in pixels,
	 * because setCompoundDrawables uses the bounds as set.
	 */
	public static Button setButtonLeftImage(Activity activity, int rId, int drawableId, int dpSize) {
		Button b = (Button) activity.findViewById(rId);
		Drawable drawable = activity.getResources().getDrawable(drawableId);
		int s = dpToPixel(dpSize);
		
	    drawable.setBounds(0, 0, s, s);
	    b.setCompoundDrawables(drawable, null, null, null);
	    
	    return (b);
	}
	
	/**
	 * Writes the bitmap as a JPEG named title into a new temporary folder and attaches it with
	 * read permission. The folder is queued for deletion before the file, so the reverse pass in
	 * cleanupFiles removes the file first.
	 */
	public static void addImageToEmail(Activity activity, String title, Bitmap b, Intent i, int quality) {
		File extDir;
		
		if (hasWritableSDCard()) {
			extDir = new File(activity.getExternalFilesDir(null), "BabyConnect");
		} 
		else {
			extDir = activity.getCacheDir();
		}
		
		if (!extDir.exists()) {
			extDir.mkdirs();
		}
		
		File tempDir = new File(extDir, "tmp" + System.currentTimeMillis());
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		deleteOnExit(tempDir);
		
		try {
		    File newTempFile = new File(tempDir, title);
		    FileOutputStream fOut = new FileOutputStream(newTempFile);

		    b.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
		    fOut.close();
		    
	        i.putExtra(Intent.EXTRA_STREAM, getUriForIntentFromFile(activity, newTempFile));
        	i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        	
        	// Queued only after a successful write; on an IOException nothing is attached.
        	deleteOnExit(newTempFile);
        
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each bitmap goes into the media store through getImageUri. The URI list is added only when
	 * at least one insert succeeds.
	 */
	public static void addImagesToEmail(Context context, List<Bitmap> bList, Intent i, int quality) {
		File extDir;
		
		if (hasWritableSDCard()) {
			extDir = new File(context.getExternalFilesDir(null), "BabyConnect");
		} 
		else {
			extDir = context.getCacheDir();
		}		
		
		if (!extDir.exists()) {
			extDir.mkdirs();
		}
		
		File tempDir = new File(extDir, "tmp" + System.currentTimeMillis());
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		deleteOnExit(tempDir);

		if (bList != null) {
			ArrayList<Uri> SynchronizedFiles = new ArrayList<Uri>();
			
			for (Bitmap b : bList) {
				// Failed inserts are skipped, so the list may be shorter than bList.
				Uri u = getImageUri(context, b);
				if (u != null) {
					SynchronizedFiles.add(u);
				}
			}
			
			if (SynchronizedFiles.size() > 0) {
				i.putExtra(Intent.EXTRA_STREAM, SynchronizedFiles);
			}
		}
	}
	
	/**
	 * True only when external storage is mounted writable; read-only media counts as false.
	 */
	public static boolean hasWritableSDCard() {
		String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return (true);
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// can read but not write
		}
		return (false);
	}
	
	/**
	 * Prefers a named subfolder of external app storage, otherwise the external cache, otherwise
	 * the internal cache. The folder is created if missing.
	 */
	public static File getCacheDir(Context context) {
		File extDir;
		
		if (hasWritableSDCard()) {
			extDir = new File(context.getExternalFilesDir(null), BCPreferences.isDailyConnect() ? "DailyConnect" : "BabyConnect");
		} 
		else {
			extDir = context.getExternalCacheDir();
			if (extDir == null) {
				extDir = context.getCacheDir();
			}
		}		
		
		if (!extDir.exists()) {
			extDir.mkdirs();
		}
		
		return extDir;
	}

	/* =========================================================================== */
	/* =========================================================================== */
	/* =============						  Wheels						 ========= */
	/* =========================================================================== */
	/* =========================================================================== */
	
	public static void initDurationWheels(WheelView wHours, WheelView wMinutes, int value, int maxDuration, Context context) {
		// hours
		wHours.setVisibleItems(5);
		wMinutes.setVisibleItems(5);

		// maxDuration is in seconds, so 86400 gives 24 hour entries, "0" to "23", each followed by
		// the hour label.
		int maxDurationInHours = maxDuration / 3600;
		String[] hours = new String[maxDurationInHours];
		StringBuilder sb = new StringBuilder();
		sb.append(" ").append(BCUtils.getLabel(R.string.hour));

		for (int i = 0; i < maxDurationInHours; ++i) {
			Integer nb = Integer.valueOf(i);
			hours[i] = nb.toString() + sb.toString();
		}

		wHours.setViewAdapter(new ArrayWheelAdapter<String>(context, hours));

		// minutes
		String[] minutes = new String[60];
		sb = new StringBuilder();
		sb.append(" ").append(BCUtils.getLabel(R.string.mn));

		for (int i = 0; i < 60; ++i) {
			Integer nb = Integer.valueOf(i);
			minutes[i] = nb.toString() + sb.toString();
		}
		
		wMinutes.setViewAdapter(new ArrayWheelAdapter<String>(context, minutes));
		
		// value is read as minutes: 150 selects hour 2 and minute 30. The hour is applied only
		// within the bound checked here, while the minute is always applied.
		int currentHours = value / 60;
		
		if (currentHours <= maxDurationInHours) {
			wHours.setCurrentItem(currentHours);
		}
		
		wMinutes.setCurrentItem(value % 60);
	}
	
	/**
	 * Same steps as initDurationWheels.
	 */
	public static void initDurationWheelsNewDesign(WheelView wHours, WheelView wMinutes, int value, int maxDuration, Context context) {
		// hours
		wHours.setVisibleItems(5);
		wMinutes.setVisibleItems(5);

		int maxDurationInHours = maxDuration / 3600;
		String[] hours = new String[maxDurationInHours];
		StringBuilder sb = new StringBuilder();
		sb.append(" ").append(BCUtils.getLabel(R.string.hour));

		for (int i = 0; i < maxDurationInHours; ++i) {
			Integer nb = Integer.valueOf(i);
			hours[i] = nb.toString() + sb.toString();
		}

		wHours.setViewAdapter(new ArrayWheelAdapter<String>(context, hours));

		// minutes
		String[] minutes = new String[60];
		sb = new StringBuilder();
		sb.append(" ").append(BCUtils.getLabel(R.string.mn));

		for (int i = 0; i < 60; ++i) {
			Integer nb = Integer.valueOf(i);
			minutes[i] = nb.toString() + sb.toString();
		}
		
		wMinutes.setViewAdapter(new ArrayWheelAdapter<String>(context, minutes));
		
		int currentHours = value / 60;
		
		if (currentHours <= maxDurationInHours) {
			wHours.setCurrentItem(currentHours);
		}
		
		wMinutes.setCurrentItem(value % 60);
	}
	
	/**
	 * Works in total minutes: 1 h 50 plus 15 gives 125, shown as 2 and 5 with animation. Zero or
	 * below resets both wheels without animation.
	 */
	public static void changeDurationWheels(WheelView wHours, WheelView wMinutes, int shift) {
		int value = wHours.getCurrentItem() * 60 + wMinutes.getCurrentItem() + shift;
		
		if (value <= 0) {
			wHours.setCurrentItem(0);
			wMinutes.setCurrentItem(0);
		}
		else {
			wHours.setCurrentItem(value / 60, true);
			wMinutes.setCurrentItem(value % 60, true);
		}
	}
	public static void changeDurationWheelsNewDesign(WheelView wHours, WheelView wMinutes, int shift) {
		int value = wHours.getCurrentItem() * 60 + wMinutes.getCurrentItem() + shift;
		
		if (value <= 0) {
			wHours.setCurrentItem(0);
			wMinutes.setCurrentItem(0);
		}
		else {
			wHours.setCurrentItem(value / 60, true);
			wMinutes.setCurrentItem(value % 60, true);
		}
	}
	
	/**
	 * Total minutes shown on the two wheels.
	 */
	public static int getDurationWheel(WheelView wHours, WheelView wMinutes) {
		return wHours.getCurrentItem() * 60 + wMinutes.getCurrentItem();
	}
	
	public static int getDurationWheelNewDesign(WheelView wHours, WheelView wMinutes) {
		return wHours.getCurrentItem() * 60 + wMinutes.getCurrentItem();
	}
	
	/* =========================================================================== */
	/* =========================================================================== */
	/* =============						 Tools  						 ========= */
	/* =========================================================================== */
	/* =========================================================================== */
	
	public static boolean getMagnificationOptionActivated(Context context) {
	    // Reads the secure magnification setting; a missing setting counts as off.
	    boolean result = false;
		try {
			if(Settings.Secure.getInt(context.getContentResolver(), "accessibility_display_magnification_enabled") == 1) {
				result = true;
		    }
		} catch (Settings.SettingNotFoundException e) {
		}
		
	    return (result);
	}
	
	/**
	 * Integer height/width marks portrait screens at least twice as tall as wide as phones; in
	 * landscape the ratio is 0, so the check passes. 1080x2400 gives 2 and is a phone. 1600x2560
	 * at 320 dpi gives 1, then 5 by 8 inches, a diagonal of about 9.4, so a tablet.
	 */
	public static boolean isTablet(Activity activity) {
	    DisplayMetrics dm = new DisplayMetrics();
	    
	    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int width = dm.widthPixels;
	    int height = dm.heightPixels;
	    int dens = dm.densityDpi;
	    
	    // tall aspect ratio: treated as a phone
	    if ((height / width) >= 2) {
	    	return (false);
	    }
	    
	    // Inches come from densityDpi, the density bucket, so the diagonal is approximate.
	    double wi = (double)width / (double)dens;
	    double hi = (double)height / (double)dens;
	    double x = Math.pow(wi,2);
	    double y = Math.pow(hi,2);
	    double screenInches = Math.sqrt(x+y);
	    
	    // a phone is in general smaller than that
	    return screenInches >= 6.8;
	}
	
	/**
	 * new Handler() needs a Looper on the calling thread. After 500 ms the toast is built on the
	 * UI thread from the custom layout and shown 50 px above the bottom.
	 */
	public static void showToast(final Activity context,final String text) {
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						LayoutInflater inflater = context.getLayoutInflater();
						View layout = inflater.inflate(R.layout.custom_toast, null);
						TextView textView = (TextView) layout.findViewById(R.id.text);
						textView.setText(text);
						Toast toast = new Toast(context.getApplicationContext());
						toast.setGravity(Gravity.BOTTOM, 0, 50);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(layout);
						toast.show();
					}
				});
			}
		}, 500);
	}
	
	/**
	 * Pixels divided by density and rounded: 2400 px at 2.625 gives 914.
	 */
	public static int getScreenHeightInDPs(Context context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int dpHeight = Math.round(height / (displaymetrics.density));
		
		return dpHeight;
	}
	
	public static int getScreenWidthInDPs(Context context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		int dpWidth = Math.round(width / (displaymetrics.density));
		
		return dpWidth;
	}
	
	/**
	 * Compares the default display's size; a square display counts as portrait.
	 */
	public static boolean isLandscape(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int width = display.getWidth(); 
	    int height = display.getHeight();
	    
	    if (height < width) {
		    return (true);
	    }
	    
	    return (false);
	}
	
	/**
	 * Missing views are skipped silently; the visibility helper below does the same.
	 */
	public static void safeSetOnClickListener(int rId, Activity activity, View.OnClickListener listener) {
    	View  view = activity.findViewById(rId);
    	
    	if (view != null) {
        	view.setOnClickListener(listener);
    	}
	}
	
	public static void safeSetVisibility(int rId, View head, int value) {
    	View  view = head.findViewById(rId);
    	
    	if (view != null) {
        	view.setVisibility(value);
    	}
	}
	
	/**
	 * Below API 24 a file URI is returned. From 24 on, a FileProvider content URI is used, which
	 * needs a provider declared with the authority package name + ".provider" and paths covering
	 * the file.
	 */
	public static Uri getUriForIntentFromFile(Activity activity, File file) {
		if (Build.VERSION.SDK_INT < 24) {
			return Uri.fromFile(file);
		} else {
			return FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", file);
		}
	}
	
	/**
	 * The first matching state wins, so pressed or focused grey takes priority over the selected
	 * color; the empty state set last is the transparent default.
	 */
	public static StateListDrawable makeSelector(Context context, int selectedColor) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(context.getResources().getColor(R.color.grayColor)));
		selector.addState(new int[] {android.R.attr.state_focused}, new ColorDrawable(context.getResources().getColor(R.color.grayColor)));
		selector.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(selectedColor));
		selector.addState(new int[] { }, new ColorDrawable(0));
		
		return selector;
	}
	
	/**
	 * Follows Double.parseDouble: "1e3" and "NaN" pass and surrounding spaces are trimmed, but
	 * "3,5" fails even though extractDouble accepts it.
	 */
	public static boolean isNumeric(String str) {
	    if (str == null) {
	        return false;
	    }
	    
	    try {
	        Double.parseDouble(str);
	    } catch(NumberFormatException nfe)  {
	        return false;
	    }
	    
	    return true;
	}
	
	/**
	 * Shows the message with Close as the positive button and SendReport as the negative one, so
	 * the report is sent on BUTTON_NEGATIVE. The body holds the message, the exception class and
	 * message, every stack frame, and the device footer. It needs an active user.
	 */
	public static void showErrorAndAskToSendReport(final String message, final Activity owner, final Exception ex) {
		owner.runOnUiThread(new Runnable() {
			public void run() {
				BCUtils.showYesNoAlert(owner, message, BCUtils.getLabel(R.string.ErrorTitle), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	switch (which){
		            	// BUTTON_NEGATIVE is the SendReport button, given as cancelId below.
		            	case DialogInterface.BUTTON_NEGATIVE:
			    	    	Intent i = new Intent();
			    	    	String[] aEmail = { BCPreferences.getAppName() + " Support <support@" + BCPreferences.getUrlDomain() + ">" };
			    	        
			    	    	// get the stacktrace
			    	    	String body = (message == null ? "" : message + "\n") + ex.getClass().getName() + "\n";
			    	    	
			    	    	if (ex.getMessage() != null) {
			    	    		body += ex.getMessage() + "\n";
							}
			    	    	
			    	    	StackTraceElement[] elements = ex.getStackTrace();
			    	    	
			    	    	for (StackTraceElement element : elements) {
			    	    		body += element.toString() + "\n";
							}
			    	    	
			    	    	body += "\n\n\n--------------------------------\n";
			    	    	body += "Model:" + android.os.Build.MODEL + " v" + android.os.Build.VERSION.SDK_INT + "\n";
			    	    	body += "Version: " + BCPreferences.getAppVersion() + "\n";
			    	    	body += "Uid:" + BCUser.getActiveUser().userId;
			    	    	
			    	    	i.setType("text/html");
			    	    	i.putExtra(android.content.Intent.EXTRA_EMAIL, aEmail);
			    	    	// "%1" in the subject label is replaced literally with the app name,
			    	    	// not through format placeholders.
			    	    	i.putExtra(android.content.Intent.EXTRA_SUBJECT, BCUtils.getLabel(R.string.settingsSupportEmailTitle).replace("%1", BCPreferences.getAppName()));
			    	    	i.putExtra(android.content.Intent.EXTRA_TEXT   , body);
			    	    	i.setAction(Intent.ACTION_SEND);
			    	    	
			    	    	owner.startActivity(Intent.createChooser(i, getLabel(R.string.pleaseWait)));
		                 break;

		            	default:
		                 break;
		            	}
		            }
		        }, R.string.Close, R.string.SendReport);
				
			}
		});
    }
	
	/**
	 * Copies the content behind uri into newFile, overwriting it. Returns false only when opening
	 * or copying throws IOException; errors while closing are logged but still return true.
	 */
	public static boolean copyFile(Uri uri, File newFile, boolean usePhotoPicker) {
		InputStream istr = null;
		OutputStream ostr = null;
		
		try {
			Context context = BCApplication.getContext();
			
			istr = context.getContentResolver().openInputStream(uri);
			
			ostr = new FileOutputStream(newFile);
			byte[] buffer = new byte[1024];
			int len = 0;
			// Stops on a non-positive read count, that is at end of stream.
			while ((len = istr.read(buffer)) > 0) {
				ostr.write(buffer, 0, len);
			}
		} catch (IOException e) {
			log(Level.SEVERE, "Cannot copy file : " + uri + " to : " + newFile, e);
			return false;
		} finally {
			try {
				if (istr != null) {
					istr.close();
				}
				
				if (ostr != null)
				{ 
					ostr.close();
				}
			} catch (IOException e) {
				log(Level.SEVERE, "Cannot copy file : " + uri, e);
			}
		}
		
		return true;
	}
	
	/**
	 * Starts an endless loop on textview: the error text fades in over 1200 ms, and its fade-out,
	 * chained by startOnEnd, starts 4200 ms later and lasts 1200 ms. The second label then runs
	 * the same cycle, after which the first restarts. Each pass takes 6600 ms, so a full cycle
	 * takes 13200 ms.
	 */
	public static void showMessageWithAnimation(final SynchTypeError error, final TextView textview) {
		textview.setText(ErrorMessageUtils.getMessageError(error));
		
		final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		
		textview.startAnimation(fadeIn);
		startOnEnd(fadeIn, fadeOut, textview);
		fadeIn.setDuration(1200);
		fadeIn.setFillAfter(true);
		fadeOut.setDuration(1200);
		fadeOut.setFillAfter(true);
		// Each message fades out 4200 ms after its fade-in, over 1200 ms. fillAfter keeps the faded
		// state until the next text is set.
		fadeOut.setStartOffset(4200 + fadeIn.getStartOffset());
		
		fadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The second text is the throttle title for THROTTLE_LIMIT and the generic error
				// label otherwise.
				if (error == SynchTypeError.THROTTLE_LIMIT) {
					textview.setText(BCUtils.getLabel(R.string.ThrottleLimitTitle));
				} else {
					textview.setText(BCUtils.getLabel(R.string.error_message));
				}
				
				final AlphaAnimation fadeIn2 = new AlphaAnimation(0.0f, 1.0f);
				final AlphaAnimation fadeOut2 = new AlphaAnimation(1.0f, 0.0f);
				
				textview.startAnimation(fadeIn2);
				startOnEnd(fadeIn2, fadeOut2, textview);
				fadeIn2.setDuration(1200);
				fadeIn2.setFillAfter(true);
				fadeOut2.setDuration(1200);
				fadeOut2.setFillAfter(true);
				fadeOut2.setStartOffset(4200 + fadeIn2.getStartOffset());
				
				fadeOut2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// restart the first message cycle
						textview.setText(ErrorMessageUtils.getMessageError(error));
						textview.startAnimation(fadeIn);
					}
				});
			}
		});
	}
	
	/** Starts next on view once first has ended. */
	private static void startOnEnd(Animation first, final Animation next, final View view) {
		// Replaces any listener on first, so each fade-in carries only the link to its own
		// fade-out.
		first.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(next);
			}
		});
	}

	/**
	 * Returns null for a null array. Missing entries become "" and other values their string form,
	 * so 5 gives "5".
	 */
	public static String[] getStringArray(JSONArray jArray) {
		String[] stringArray = null;
		
		if (jArray != null) {
			int length = jArray.length();
			stringArray = new String[length];
			
			for (int i = 0; i < length; i++) {
				stringArray[i] = jArray.optString(i);
			}
		}
		
		return stringArray;
	}
	
	// returns a byte[] containing the serialized representation of the given object
	public static byte[] serialize(Object obj) {
	    // obj and everything it references must be Serializable; otherwise the resulting
	    // IOException is logged and null is returned.
	    try {
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        ObjectOutputStream out = new ObjectOutputStream(bos);
	        out.writeObject(obj);
	        return bos.toByteArray();
	    } catch (IOException e) {
	       log(Level.SEVERE, "Exception", e);
	       return null;
	    }
	}

	// returns an Object composed from the byte[] passed in
	// iff it can find the class that the object's serialized representation describes
	public static Object deserialize(byte[] bytes) {
	    // bytes must not be null. Only IOException and ClassNotFoundException become a logged
	    // null.
	    try {
	        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
	        ObjectInputStream in = new ObjectInputStream(bis);
	        return in.readObject(); 
	    } catch (IOException e) {
	       log(Level.SEVERE, "Exception", e);
	    } catch (ClassNotFoundException e) {
	       log(Level.SEVERE, "Exception", e);
	    }
	    return null;
	}
	
	/**
	 * The bitmap is first inserted into the media store; if that fails, no chooser opens.
	 */
	public static void share(Activity activity, Bitmap bm) {
		Uri bmpUri = getImageUri(activity, bm);
		
		if (bmpUri != null) {
	        Intent shareIntent = new Intent(Intent.ACTION_SEND);
	        
	        shareIntent.setType("image/*");
	        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
	        
	        activity.startActivity(Intent.createChooser(shareIntent, getLabel(R.string.settingsShareTitle)));
		}
	}
	
	/**
	 * Videos are shared by their existing URI, while images are inserted into the media store
	 * first. A scan broadcast goes out for every URI, and the chooser opens only when there is at
	 * least one.
	 */
	public static void shareMultiple(Activity activity, List<PhotoStatus> statusList) {
		if (statusList != null) {
			ArrayList<Uri> imgUris = new ArrayList<Uri>();
			
			for (PhotoStatus status : statusList) {
				if (status.getVideoUri() != null) {
					imgUris.add(status.getVideoUri());
				} else {
					Uri bUri = getImageUri(activity, status.getImage());
					
					if (bUri != null) {
						imgUris.add(bUri);
					}
				}
			}
			
			saveToFile(activity, imgUris);
			
			if (imgUris.size() > 0) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
				sharingIntent.setType("image/*");
				sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imgUris);
				activity.startActivity(Intent.createChooser(sharingIntent, getLabel(R.string.settingsShareTitle)));
			}
		}
	}
	
	/**
	 * Writes nothing itself: it only sends a media-scan broadcast for each URI.
	 */
	public static void saveToFile(Context context, List<Uri> imagesURIList) {
		for (Uri path : imagesURIList) {
	        Intent shareIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	        shareIntent.setData(path);
	        context.sendBroadcast(shareIntent);
		}
	}
	
	/**
	 * Counter for gallery image names. It starts from the clock on first use and then counts up,
	 * so two images made within the same millisecond still get different names.
	 */
	static long s_timeStamp;
	
	/**
	 * Inserts the bitmap into the media store under "img_" plus the counter value, for example
	 * img_1000.png and then img_1001.png. It returns the parsed URI, or null when the insert fails
	 * or throws.
	 */
	public static Uri getImageUri(Context context, Bitmap bm) {
		Uri uri = null;
		
		try {
			long ts = s_timeStamp;
			
			if (ts == 0) {
				ts = s_timeStamp = System.currentTimeMillis();
			} else {
				ts = ++s_timeStamp;
			}
			
			// insert into gallery
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

	        // insertImage returns the new row's URI as a string, or null on failure.
	        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, "img_" + ts + ".png", null);
			
	        if (path != null) {
		        uri = Uri.parse(path);
			}
		}
		catch (Exception e) {
			log(Level.SEVERE, "Exception", e);
		}
        
        return uri;
	}
	
	/**
	 * Content URIs give the provider's display name and file URIs the last path segment; any other
	 * scheme gives null.
	 */
	public static String getFilePathFromUri(Context context, Uri contentUri) {
		File file = new File(contentUri.toString());

		if (contentUri.toString().startsWith("content://"))
		{
		    Cursor cursor = null;
		    
		    try {
		        cursor = context.getContentResolver().query(contentUri, null, null, null, null);
		        
		        if (cursor != null && cursor.moveToFirst()) {
		            return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
		        }
		    } finally {
		        if (cursor != null) {
		            cursor.close();
		        }
		    }
		}
		else if (contentUri.toString().startsWith("file://"))
		{
		    return file.getName();
		}
		
		return null;
	}
	
	/**
	 * Only content URIs are queried for their size column; any other scheme, or a query with no
	 * row, gives 0.
	 */
	public static long getFileSizeFromUri(Context context, Uri contentUri) {
		new File(contentUri.toString());
		
		if (contentUri.toString().startsWith("content://"))
		{
			Cursor cursor = null;
			
			try {
				cursor = context.getContentResolver().query(contentUri, null, null, null, null);
				
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Printing runs on the UI thread; the image is scaled to fit the page and name becomes the job
	 * name.
	 */
	public static void doPrint(Activity activity, final Context context, final Bitmap image, final String name) {
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				PrintHelper photoPrinter = new PrintHelper(context);
				photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
				photoPrinter.printBitmap(name, image);
			}
		});
	}
	
	/* =========================================================================== */
	/* =============						   Videos						 ========= */
	/* =========================================================================== */
	
	public static void saveVideoToGallery(final Activity activity, Uri videoUri) {
		// The URI's path must be a filesystem path for the scan. The toast is posted to the UI
		// thread because the scan callback arrives on another thread.
		File file = new File(videoUri.getPath());
		MediaScannerConnection.scanFile(activity.getBaseContext(), new String[] {file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, R.string.VideoSavedSucces, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
		
	/* =========================================================================== */
	/* =============						   Images						 ========= */
	/* =========================================================================== */
	
	public static void saveImageToGalery(final Activity activity, Bitmap bitmap, BCStatus status) {
		// new storage folder if necessary
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		// Saves into a subfolder of the public Pictures folder, named by the current milliseconds,
		// as a JPEG at quality 90. The EXIF date is then set from the status, and the file is
		// scanned with a toast. On any failure it returns before the scan.
		File myDir = new File(root + "/babyconnect");
		myDir.mkdirs();
		String fname = "Image-"+ new Date().getTime() +".jpg";
		File file = new File(myDir, fname);
		
		if (file.exists()) {
			file.delete();
		}
		
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			
			out.flush();
			out.close();
			
			ExifInterface exif = new ExifInterface(file.getPath());
			// Month and day are not zero-padded by this pattern: month 3 prints as "3", not "03".
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:M:d HH:mm:ss");
			exif.setAttribute(ExifInterface.TAG_DATETIME, dateFormat.format(status.getReportedDate().getDate()));
			exif.saveAttributes();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		MediaScannerConnection.scanFile(activity.getBaseContext(), new String[] {file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, R.string.ImageSaved, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	
	/**
	 * Writes each image to the public Pictures subfolder named by the app name without spaces,
	 * while videos are scanned at their own paths. A failed image is skipped. The toast appears
	 * once the activity's scan counter equals the number of paths passed to the scanner.
	 */
	public static void saveImagesToGalery(final BrowsePhotosActivity activity, List<PhotoStatus> statusList) {
		List<String> fileList = new ArrayList<String>();
		
		// new storage folder if necessary
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		File myDir = new File(root + "/" + BCPreferences.getAppName().replace(" ", ""));
		myDir.mkdirs();
		long baseFName = new Date().getTime();
		int i = 0;
		
		for (PhotoStatus status : statusList) {
			File file;
			
			if (status.getVideoUri() != null) {
				Uri fileUri = status.getVideoUri();
				file = new File(fileUri.getPath());
				
			} else {
				Bitmap bitmap = status.getImage();
				// i counts only saved images, so names stay consecutive after a skipped one:
				// base_0, base_1 and so on.
				String fname = "Image-"+ baseFName +"_" + i + ".jpg";
				file = new File(myDir, fname);
	
				if (file.exists()) {
					file.delete();
				}
		        
				try
			    {  
			        FileOutputStream out = new FileOutputStream(file);
			        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			        
			        out.flush();
			        out.close();
			        
					ExifInterface exif = new ExifInterface(file.getPath());
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:M:d HH:mm:ss");
					exif.setAttribute(ExifInterface.TAG_DATETIME, dateFormat.format(status.getStatus().getReportedDate().getDate()));
					exif.saveAttributes();
			    } catch (Exception e) {
			           e.printStackTrace();
			           continue;
			    }
				
				++i;
			}
			
			fileList.add(file.toString());
		}
		
		String[] paths = new String[fileList.size()];
		paths = fileList.toArray(paths);
		
		// Captured for the callbacks, which run once for each scanned path.
		final int nbPhotosToScan = fileList.size();
		
		MediaScannerConnection.scanFile(activity.getBaseContext(), paths, null, new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.incrementPhotosScanned();
						
						if (activity.getNBPhotosScanned() == nbPhotosToScan) {
							Toast.makeText(activity, R.string.ImagesSaved, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	/**
	 * getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
	 * Resources.NotFoundException.
	 */
	public static Drawable getDrawableByName(Context context, String name) {
		Resources resources = context.getResources();
		return resources.getDrawable(resources.getIdentifier(name, "drawable", context.getPackageName()));
	}
	
	/**
	 * Returns a new list without any element equal to value; a null input gives an empty list.
	 * Elements must not be null, since each one is unboxed for the comparison.
	 */
	public static List<Integer> removeFromList(List<Integer> list, int value) {
		List<Integer> newList = new ArrayList<Integer>();
		
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (value != list.get(i)) {
					newList.add(list.get(i));
				}
			}
		}
		
		return newList;
	}
	
	/**
	 * The index must parse as an integer or Integer.valueOf throws. Unknown indices give the first
	 * color, and 6 and 7 give the same value.
	 */
	public static String getIndicatorColorFromIndex(String indicatorColorIndex) {
		  switch(Integer.valueOf(indicatorColorIndex)) {
			  case 1: return "#D53838";	//RED
			  case 2: return "#066F2D";	//GREEN
			  case 3: return "#DE7500";	//ORANGE
			  case 4: return "#177DD5";	//BLUE
			  case 5: return "#953FFA";	//VIOLET
			  case 6: return "#01A5AF";	//CYAN
			  case 7: return "#01A5AF";	//CYAN
			  case 8: return "#CBA504";	//YELLOW
			  case 9: return "#AF15AD";	//ROSE
			  case 10: return "#E01E8B";	//CRIMSON
		  }
		  
		  return "#D53838";
	}
	
	/**
	 * Exact, case-sensitive match. The value shared by 6 and 7 maps to "6", and unknown values
	 * give "1".
	 */
	public static String getIndicatorColorIndex(String indicatorColorIndex) {
		if (indicatorColorIndex.equals("#D53838")) {
			return "1";
		} else if (indicatorColorIndex.equals("#066F2D")) {
			return "2";
		} else if (indicatorColorIndex.equals("#DE7500")) {
			return "3";
		} else if (indicatorColorIndex.equals("#177DD5")) {
			return "4";
		} else if (indicatorColorIndex.equals("#953FFA")) {
			return "5";
		} else if (indicatorColorIndex.equals("#01A5AF")) {
			return "6";
		} else if (indicatorColorIndex.equals("#CBA504")) {
			return "8";
		} else if (indicatorColorIndex.equals("#AF15AD")) {
			return "9";
		} else if (indicatorColorIndex.equals("#E01E8B")) {
			return "10";
		}
		
		return "1";
	}
	
	/**
	 * Tries to view the file with its MIME type. When no app can handle that, the same intent is
	 * resent as ACTION_SEND through a chooser.
	 */
	public static void openDocument(Activity context, File file, String mimeType) {
		Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(getUriForIntentFromFile(context, file), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Keeps the data, type and read permission already set on the intent.
			intent.setAction(Intent.ACTION_SEND);
			context.startActivity(Intent.createChooser(intent, getLabel(R.string.pleaseWait)));
		}
	}

	/**
	 * Shows a plain short toast right away, without the delay or custom layout of the Activity
	 * overload.
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** A copy of an array of objects, sorted by a numeric key (objects lacking it first). */
	public static JSONArray sortJsonArrayByKey(JSONArray array, final String key) {
		// Entries that are not objects are dropped. A missing key reads as 0, so keys 3, none and
		// 1 sort as none, 1, 3. Collections.sort is stable, so equal keys keep their input order.
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null)
				items.add(item);
		}
		// Long.compare avoids the overflow that subtracting two longs could produce.
		Collections.sort(items, (a, b) -> Long.compare(a.optLong(key), b.optLong(key)));
		return new JSONArray(items);
	}

	/** The string resource of that name (a tooth id names its label), or the name itself. */
	public static String getLabel(String name) {
		// Returns the name unchanged when there is no context or no string resource with that
		// name.
		Context context = BCApplication.getContext();
		int rId = context == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
		return rId == 0 ? name : getLabel(rId);
	}

	/** The id of the drawable of that name (0 when there is none). */
	public static int getDrawableById(String name) {
		// Uses the context without a null check, unlike getLabel(String).
		Context context = BCApplication.getContext();
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Moves the item at from to to, shifting the items in between by one: moving 0 to 2 in
	 * [a,b,c] gives [b,c,a] (a drag-and-drop reorder).
	 */
	public static void moveItem(Object[] items, int from, int to) {
		// System.arraycopy handles overlapping ranges. Moving 2 to 0 in [a,b,c] shifts indices
		// 0..1 to 1..2, giving [a,a,b], then sets index 0, giving [c,a,b]; from equal to to leaves
		// the array unchanged.
		Object moved = items[from];
		if (from < to)
			System.arraycopy(items, from + 1, items, from, to - from);
		else
			System.arraycopy(items, to, items, to + 1, from - to);
		items[to] = moved;
	}

	/** The same move within a JSON array. */
	public static void moveItem(JSONArray items, int from, int to) throws JSONException {
		// Shifts one slot at a time towards from: moving 0 to 2 in [a,b,c] gives [b,b,c], then
		// [b,c,c], then [b,c,a]. An index outside the array makes get throw JSONException.
		Object moved = items.get(from);
		int step = from < to ? 1 : -1;
		for (int i = from; i != to; i += step)
			items.put(i, items.get(i + step));
		items.put(to, moved);
	}
}

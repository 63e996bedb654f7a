/*
 * Takes a picked video through transcoding, Vimeo video creation and a tus upload, and also
 * fetches Vimeo videos back to device storage. uploadNewVideo opens the content, transcodes it
 * with BCFormatStrategy into a temp file, and on completion calls createNewVideo, whose response
 * feeds uploadVideo. Each upload stage reports failure through the stored VimeoUploadListener and
 * hides the shared static progress dialog. downloadVideo reads the video's metadata, picks the
 * source link and hands it to processDownloadVideo, which saves the file and reports through
 * VimeoDownloadListener. Network work runs in AsyncTasks, and dialog changes are posted to the UI
 * thread.
 */
package com.ralmelor.bc.videos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCImagePicker;
import com.ralmelor.bc.utils.BCUtils;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import net.ypresto.androidtranscoder.MediaTranscoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class VimeoHelper {
   /**
    * Static, so every helper for the same Activity reuses the dialog; another Activity gets a new one.
    */
   static ProgressDialog progress;
   private Activity activity;
   /**
    * Read once at construction, so a token changed later in preferences is not seen by this
    * helper.
    */
   private String token;
   /**
    * Set by uploadNewVideo and used by every later upload stage. Calling uploadNewVideo again on
    * the same helper redirects the callbacks of an earlier upload still in flight.
    */
   private VimeoUploadListener uploadListener;

   public VimeoHelper(Activity activity) {
      this.activity = activity;
      this.token = BCPreferences.getVimeoToken();
   }

   public void uploadNewVideo(Uri videofile, String title, VimeoUploadListener listener) {
      uploadListener = listener;
      try {
         // The dialog is created only when none exists or the existing one belongs to another
         // Activity.
         if (progress == null || progress.getOwnerActivity() != getActivity()) {
            progress = new ProgressDialog(getActivity());
            progress.setOwnerActivity(getActivity());
         }
         progress.setMax(100);
         progress.setTitle(R.string.videoCompression);
         progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
         progress.show();
         progress.setCancelable(false);

         // The transcoder writes here. The same file is later sized for Vimeo, uploaded, and its
         // length is reported on success.
         File outputFile = BCImagePicker.getVideoTempFile(getActivity());

         FileDescriptor fileDescriptor = null;
         ContentResolver resolver = getActivity().getContentResolver();
         ParcelFileDescriptor descriptor = null;
         try {
            descriptor = resolver.openFileDescriptor(videofile, "r");
         } catch (FileNotFoundException e) {
            // Retry with the path as a file:// URI
            String pathname = videofile.getPath();
            if (!pathname.startsWith("file://")) {
               videofile = Uri.parse("file://" + pathname);
               try {
                  descriptor = resolver.openFileDescriptor(videofile, "r");
               } catch (FileNotFoundException e2) {
                  progress.hide();
                  uploadListener.onError(BCUtils.getLabel(R.string.ErrorVideo));
                  return;
               }
            }
         }
         fileDescriptor = descriptor.getFileDescriptor();
         // This final copy lets the listener close the descriptor. It stays open until transcoding
         // ends, and each of the three finishing callbacks closes it.
         final ParcelFileDescriptor openedDescriptor = descriptor;
         long startTime = SystemClock.uptimeMillis();
         MediaTranscoder.Listener mediaListener = new MediaTranscoder.Listener() {
            @Override
            public void onTranscodeProgress(final double progressValue) {
               // Dialog updates are posted to the UI thread. Progress arrives as a fraction, so
               // 0.42 becomes 42 on the 0–100 scale set above.
               getActivity().runOnUiThread(new Runnable() {
                  public void run() {
                     int progressInt = (int) (progressValue * 100);
                     progress.setProgress(progressInt);
                  }
               });
            }

            @Override
            public void onTranscodeCompleted() {
               closeDescriptor(openedDescriptor);
               // The dialog stays shown, because the Vimeo stages reuse it.
               createNewVideo(outputFile, title);
            }

            @Override
            public void onTranscodeCanceled() {
               closeDescriptor(openedDescriptor);
               // Cancellation closes the whole Activity without calling the upload listener.
               getActivity().finish();
            }

            @Override
            public void onTranscodeFailed(final Exception exception) {
               closeDescriptor(openedDescriptor);
               BCUtils.log(Level.SEVERE, "Error on transcode video : " + exception.getMessage() + " - " + exception.toString());
               uploadListener.onError(BCUtils.getLabel(R.string.VideoEncodingError));
               BCUtils.sendCriticalErrorMessageToServer("Error on video encoding: " + exception.getMessage() + " - " + exception.toString(), true);
               getActivity().runOnUiThread(new Runnable() {
                  public void run() {
                     progress.hide();
                  }
               });
            }
         };
         // Transcoding runs asynchronously. This call returns at once, and all further progress
         // and results arrive through mediaListener.
         MediaTranscoder.getInstance().transcodeVideo(fileDescriptor, outputFile.getAbsolutePath(), new BCFormatStrategy(), mediaListener);
      } catch (Exception e) {
         BCUtils.log(Level.SEVERE, "Error on preparing video upload : " + e.getMessage());
         if (progress != null) {
            progress.hide();
         }
         uploadListener.onError(BCUtils.getLabel(R.string.ErrorVideo));
      }
   }

   /**
    * Asks Vimeo to create a video entry for a tus upload sized to the transcoded file. The parsed
    * response goes on to uploadVideo from onPostExecute, so the value returned here carries no
    * result.
    */
   public JSONObject createNewVideo(final File videofile, final String title) {
      new AsyncTask<String, Integer, JSONObject>() {

         @Override
         protected JSONObject doInBackground(String... strings) {
            try {
               URL url = new URL("https://" + "api.vimeo.com/me/videos");
               HttpURLConnection conn = (HttpURLConnection) url.openConnection();
               conn.setRequestMethod("POST");
               conn.setRequestProperty("Content-Type", "application/json");
               conn.setRequestProperty("Accept", "application/vnd.vimeo.*+json;version=3.4");
               conn.setRequestProperty("Authorization", "Bearer " + getToken());
               conn.setDoOutput(true);
               JSONObject postData = new JSONObject();
               JSONObject upload = new JSONObject();
               upload.put("approach", "tus");
               // The declared size is the length of the same file uploadVideo sends, so the server
               // expects exactly that many bytes.
               upload.put("size", videofile.length());
               postData.put("upload", upload);
               JSONObject privacy = new JSONObject();
               privacy.put("view", "unlisted");
               privacy.put("embed", "public");
               postData.put("privacy", privacy);
               postData.put("name", title);
               postData.put("description", buildDeviceDescription());
               // If writing the body fails, the error is reported and null is returned.
               // onPostExecute ignores null, so the listener is not told twice.
               try (OutputStream os = conn.getOutputStream()) {
                  byte[] input = postData.toString().getBytes("utf-8");
                  os.write(input, 0, input.length);
               } catch (Exception e) {
                  BCUtils.log(Level.SEVERE, "Error on creating video on vimeo : " + e.getMessage());
                  uploadListener.onError(BCUtils.getLabel(R.string.ErrorVideo));
                  getActivity().runOnUiThread(new Runnable() {
                     public void run() {
                        progress.hide();
                     }
                  });
                  return null;
               }
               // Response lines are trimmed and joined before being parsed as one JSON object.
               try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                  StringBuilder response = new StringBuilder();
                  String responseLine = null;
                  while ((responseLine = br.readLine()) != null) {
                     response.append(responseLine.trim());
                  }
                  return new JSONObject(response.toString());
               }
            } catch (Exception e) {
               BCUtils.log(Level.SEVERE, "Error on creating video on vimeo : " + e.getMessage());
               uploadListener.onError(BCUtils.getLabel(R.string.ErrorVideo));
               getActivity().runOnUiThread(new Runnable() {
                  public void run() {
                     progress.hide();
                  }
               });
            }
            return null;
         }

         @Override
         protected void onPostExecute(JSONObject jsonObject) {
            // A null result means doInBackground has already reported the error and hidden the
            // dialog.
            if (jsonObject == null) {
               return;
            }
            try {
               String videoUri = jsonObject.getString("uri");
               // The tus requests go to upload_link. The video's uri is passed on and later given
               // to onSuccess as the video id.
               String uploadLink = jsonObject.getJSONObject("upload").getString("upload_link");
               uploadVideo(videoUri, uploadLink, videofile);
            } catch (Exception e) {
               BCUtils.log(Level.SEVERE, "Error on creating video on vimeo : " + e.getMessage());
               uploadListener.onError(BCUtils.getLabel(R.string.ErrorVideo));
               getActivity().runOnUiThread(new Runnable() {
                  public void run() {
                     progress.hide();
                  }
               });
            }
         }
      }.execute();
      return null;
   }

   /**
    * A close failure is only logged, so it never interrupts the transcode callbacks that call
    * this.
    */
   private static void closeDescriptor(ParcelFileDescriptor descriptor) {
      try {
         descriptor.close();
      } catch (IOException e) {
         BCUtils.log(Level.WARNING, "Error on closing video descriptor : " + e.getMessage());
      }
   }

   private String buildDeviceDescription() {
      // Produces text such as "Model: X --- Version: 30", stored as the Vimeo description.
      StringBuffer buffer = new StringBuffer().append("Model: ").append(Build.MODEL).append(" --- Version: ").append(Build.VERSION.SDK_INT);
      return buffer.toString();
   }

   /**
    * Sends the file to the tus upload link on a background thread. onSuccess is called only when
    * every chunk and finish() succeed.
    */
   public void uploadVideo(final String videoId, final String videoLnk, final File tempFile) {
      new AsyncTask<String, Integer, Boolean>() {
         @Override
         protected Boolean doInBackground(String... strings) {
            final TusClient client = new TusClient();
            Map<String, String> headers = new HashMap<String, String>();
            // These headers are set on the client, so they go with the requests it makes.
            headers.put("Tus-Resumable", "1.0.0");
            headers.put("Upload-Offset", "0");
            headers.put("Content-Type", "application/offset+octet-stream");
            headers.put("Accept", "application/vnd.vimeo.*+json;version=3.4");
            client.setHeaders(headers);
            try {
               // Create a new TusUpload with the file
               final TusUpload upload = new TusUpload(tempFile);
               Log.e("tempFile", "" + tempFile.getPath());
               // The compression dialog is reused for the upload phase and reset to zero.
               getActivity().runOnUiThread(new Runnable() {
                  public void run() {
                     progress.setProgress(0);
                     progress.setTitle(R.string.UploadVideos);
                  }
               });
               // Upload the file, if it fails, continue and retry where it left off
               new TusExecutor() {
                  @Override
                  protected void makeAttempt() throws ProtocolException, IOException {
                     // Opens the upload at the link Vimeo returned, resuming from the server's
                     // offset, so a retried attempt continues where the last one stopped.
                     TusUploader uploader = client.beginOrResumeUploadFromURL(upload, new URL(videoLnk));
                     // Each uploadChunk call sends at most 1024 bytes and returns -1 once the
                     // whole file is sent, which ends the loop.
                     uploader.setChunkSize(1024);
                     do {
                        long totalBytes = upload.getSize();
                        long uploadedBytes = uploader.getOffset();
                        // Progress is computed before each chunk. For example, 2048 of 10240 bytes
                        // gives 20. An empty file gives 0/0 = NaN, which the int cast turns into
                        // 0.
                        double progressValue = ((double) uploadedBytes / totalBytes) * 100;
                        getActivity().runOnUiThread(new Runnable() {
                           public void run() {
                              progress.setProgress((int) progressValue);
                           }
                        });
                     } while (uploader.uploadChunk() > -1);
                     // finish() completes the upload, then the dialog is hidden. The task returns
                     // true, which triggers onSuccess.
                     uploader.finish();
                     activity.runOnUiThread(new Runnable() {
                        public void run() {
                           progress.hide();
                        }
                     });
                  }
               }.makeAttempts();
            } catch (Exception e) {
               BCUtils.log(Level.SEVERE, "Error on uploading video on vimeo : " + e.getMessage());
               uploadListener.onError(BCUtils.getLabel(R.string.ErrorVideo));
               getActivity().runOnUiThread(new Runnable() {
                  public void run() {
                     progress.hide();
                  }
               });
               // Returning false makes onPostExecute skip onSuccess, since the error was already
               // reported.
               return false;
            }
            return true;
         }

         @Override
         protected void onPostExecute(Boolean finish) {
            if (finish) {
               // Reports the size of the local transcoded file.
               uploadListener.onSuccess(videoId, tempFile.length());
            }
         }
      }.execute();
   }

   /**
    * Fetches the video's metadata and, from the UI thread, starts downloading its source file or
    * reports an error.
    */
   public void downloadVideo(final String videoUri, final BCStatus bcStatus, final VimeoDownloadListener listener) {
      new AsyncTask<String, Integer, JSONObject>() {

         @Override
         protected JSONObject doInBackground(String... strings) {
            try {
               // videoUri is appended after /videos/, so it must be the bare id rather than a full
               // path.
               URL url = new URL("https://" + "api.vimeo.com/videos/" + videoUri);
               HttpURLConnection conn = (HttpURLConnection) url.openConnection();
               conn.setRequestMethod("GET");
               conn.setRequestProperty("Content-Type", "application/json");
               conn.setRequestProperty("Accept", "application/vnd.vimeo.*+json;version=3.4");
               conn.setRequestProperty("Authorization", "Bearer " + getToken());
               try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                  StringBuilder response = new StringBuilder();
                  String responseLine = null;
                  while ((responseLine = br.readLine()) != null) {
                     response.append(responseLine.trim());
                  }
                  return new JSONObject(response.toString());
               }
            } catch (Exception e) {
               // The task returns null here. onPostExecute then fails on the null object, and its
               // catch reports ErrorVideo.
               BCUtils.log(Level.SEVERE, e.getMessage());
               e.printStackTrace();
            }
            return null;
         }

         @Override
         protected void onPostExecute(JSONObject jsonObject) {
            try {
               JSONArray jsonArray = jsonObject.getJSONArray("download");
               // The first entry whose type is "source" is chosen.
               String videoLink = findSourceDownload(jsonArray);
               if (videoLink != null) {
                  processDownloadVideo(videoLink, bcStatus, listener);
               } else {
                  // Reached when no entry has type "source" or the search stopped on an exception.
                  listener.onError("No file");
               }
            } catch (Exception e) {
               BCUtils.log(Level.SEVERE, "Error on download video on vimeo : " + e.getMessage());
               listener.onError(BCUtils.getLabel(R.string.ErrorVideo));
            }
         }
      }.execute();
   }

   public void processDownloadVideo(final String videoLnk, final BCStatus bcStatus, final VimeoDownloadListener listener) {
      new AsyncTask<String, Integer, Uri>() {

         @Override
         protected Uri doInBackground(String... strings) {
            // The millisecond timestamp names the file, as video_<millis>.mp4.
            String currentDateandTime = String.valueOf(System.currentTimeMillis());
            // The app name with spaces removed names the folder, so "My App" becomes MyApp under
            // Movies.
            String customFolderName = BCPreferences.getAppName().replace(" ", "");
            File storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            File appDirectory = new File(storageDirectory.getPath() + "/" + customFolderName);
            if (!appDirectory.exists()) {
               appDirectory.mkdirs();
            }
            File videoFile = new File(appDirectory.getPath() + "/video_" + currentDateandTime + ".mp4");
            BCConnect.getExternalFile(videoLnk, videoFile);
            Uri uri = Uri.fromFile(videoFile);
            return uri;
         }

         @Override
         protected void onPostExecute(Uri uri) {
            // onSuccess is always called with the target file's URI.
            listener.onSuccess(uri, bcStatus);
         }
      }.execute();

   }

   /**
    * Returns the link of the first "source" entry. Any exception, such as an entry without "type",
    * ends the search early and yields null even if a later entry would match.
    */
   private String findSourceDownload(JSONArray jsonArray) {
      try {
         for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject.getString("type").equals("source")) {
               return jsonObject.getString("link");
            }
         }
      } catch (Exception e) {

      }
      return null;
   }

   public Activity getActivity() {
      return activity;
   }

   public String getToken() {
      return token;
   }
}

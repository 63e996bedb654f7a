/*
 * Shows a live camera preview in a SurfaceView, reads QR codes from the same camera frames with ML
 * Kit, and posts each accepted code to the server as a sign-in or sign-out. Startup is two-step:
 * the first startCameraPreview call only registers for surface events and fixes the buffer size,
 * and surfaceChanged then calls it again to open the camera, build an ImageReader and a capture
 * session, and begin a loop of single capture requests. Frames reach scanBarcodes, and the first
 * decoded value goes to barcodeScanned, which shows a feedback dialog and sends the request.
 * Shared flags (isStarting, surfaceViewCreated, detectingBarcode, captured, veryLastCapture)
 * decide whether frames are read, whether the loop keeps going and whether a value is accepted.
 * delayCloseFeedbackDialog closes the dialog after four seconds and restarts capture.
 */
package com.ralmelor.bc.ui.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareStaff;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers as the SurfaceHolder callback so that the surface lifecycle, not the caller, decides
 * when the camera is actually opened.
 */
public class QRCodeScanner implements SurfaceHolder.Callback {
    @SuppressLint("InlinedApi")
    public static final int CAMERA_BACK = CameraMetadata.LENS_FACING_BACK;
    @SuppressLint("InlinedApi")
    public static final int CAMERA_FRONT = CameraMetadata.LENS_FACING_FRONT;

    /**
     * Request code passed to ActivityCompat.requestPermissions; the hosting Activity gets it back
     * in its permission-result callback.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 4;

    /**
     * Lens direction used by getCameraId; it is a long, so the Integer read from the
     * characteristics is unboxed and widened before the comparison. switchCamera flips it.
     */
    public long cameraType = QRCodeScanner.CAMERA_BACK;

    SurfaceView scannerView;
    Activity context;
    public Runnable blockToRunOnSuccess;
    /**
     * True from the moment openCamera is requested until onOpened, onDisconnected or onError runs,
     * so a second start call in that window returns early.
     */
    boolean isStarting = false;
    /**
     * Set by the first surfaceChanged and cleared by surfaceDestroyed; startCameraPreview opens
     * the camera only while it is true.
     */
    boolean surfaceViewCreated = false;
    /**
     * True while ML Kit is working on a frame; new frames are not acquired until one of
     * scanBarcodes' listeners clears it.
     */
    boolean detectingBarcode = false;
    /**
     * Created with room for one image, so the frame held by scanBarcodes must be closed before
     * another can be acquired.
     */
    ImageReader imgReader;
    /**
     * Dialog for the scan in progress; delayCloseFeedbackDialog takes it and sets this field to
     * null.
     */
    Dialog qrFeedbackDialog = null;
    /**
     * Set when a value is accepted and cleared four seconds after the dialog result; while set,
     * further values are ignored and the capture loop stops queuing requests.
     */
    boolean captured;
    /**
     * Last accepted value; the same value is rejected until resetLastCapture clears it.
     */
    String veryLastCapture;
    MediaPlayer sound_beep, sound_out, sound_in, sound_error;
    /**
     * Survey id sent only when the scanned code carries none of its own after the "***" separator.
     */
    public String surveyForParentQRScan;
    /**
     * Sent as "sigid" when non-zero.
     */
    public long signatureIdForParentQRScan;
    /**
     * When non-zero, it is sent as "staffId" and "kidList" is sent as an empty string, replacing
     * any list built from selectedRoomByKid.
     */
    public long staffIdQRScan;

    /**
     * Maps a kid id to the chosen room id; entries with a null or non-positive room are left out
     * of the request.
     */
    public Map<Long, Long> selectedRoomByKid;

    /**
     * Keeps the Activity as context, prepares a QR-only ML Kit client and loads the four feedback
     * sounds; the camera is not touched until startCameraPreview.
     */
    public QRCodeScanner(Activity context, SurfaceView scannerView, Runnable blockToRunOnSuccess) {
        this.scannerView = scannerView;
        this.context = context;
        this.blockToRunOnSuccess = blockToRunOnSuccess;

        // Limiting detection to QR codes means other barcode types in view are not decoded.
        barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build());

        sound_beep = MediaPlayer.create(context, R.raw.short_beep);
        sound_out = MediaPlayer.create(context, R.raw.ding);
        sound_in = MediaPlayer.create(context, R.raw.note);
        sound_error = MediaPlayer.create(context, R.raw.beep_error);
    }

    @SuppressLint("MissingPermission")
    public void startCameraPreview() {
        BCUtils.log(Level.INFO, "startCameraPreview");

        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Null when no camera faces the cameraType direction or the id list cannot be read.
        String id = getCameraId(manager);
        if (id == null) {
            BCUtils.showError(context, R.string.QRCode_error_video);
            return;
        }

        // cameraDevice is non-null from onOpened until stopCameraPreview, so this stops a second
        // open on top of a live or pending one.
        if (cameraDevice != null || isStarting) {
            BCUtils.log(Level.INFO, "Already started... cancel");
            return;
        }

        // First call path: register for surface events and return; surfaceChanged sets
        // surfaceViewCreated and calls this method again to do the real open.
        if (!surfaceViewCreated) {
            scannerView.getHolder().addCallback(this);

            // init the size of the Surface to get the camera's "native size"
            Size size = findBestSize(manager, id, (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getWidth());

            BCUtils.log(Level.INFO, "Using camera size: (" + size.getWidth() + ", " + size.getHeight() + ")");

            // Makes the surface buffer match the chosen camera size. The ImageReader is later
            // sized the same way.
            scannerView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
            BCUtils.log(Level.INFO, "SurfaceView not created... cancel");
            return;
        }

        // Set before openCamera so that calls arriving before onOpened are rejected by the guard
        // above.
        isStarting = true;
        CameraDevice.StateCallback callback = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull CameraDevice camera) {
                // Stored first so stopCameraPreview can close it and startCameraCapture can build
                // requests from it.
                cameraDevice = camera;

                // init resources
                Size readerSize = findBestSize(manager, id, (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getWidth());
                // YUV_420_888 is the format findBestSize queried sizes for and that
                // InputImage.fromMediaImage accepts.
                imgReader = ImageReader.newInstance(readerSize.getWidth(), readerSize.getHeight(), ImageFormat.YUV_420_888, 1);
                imgReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        // A frame that arrives while detection is running is not acquired, so at
                        // most one image is out of the reader at a time.
                        if (!detectingBarcode) {
                            Image image = reader.acquireNextImage();
                            if (image != null) {
                                scanBarcodes(image);
                            }
                        }
                        // Each request is a single capture, not a repeating one, so every frame
                        // must queue the next request. The loop runs only while cameraDevice and
                        // captureSession are both non-null and no code is being handled.
                        if (!captured) {
                            startCameraCapture(); // keep looking
                        }
                    }
                }, null);

                CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        // Stored before startCameraCapture, which does nothing unless both the
                        // session and the device are set.
                        captureSession = session;
                        startCameraCapture(); // we can now start capturing
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        BCUtils.log(Level.INFO, "onConfigureFailed");
                        BCUtils.showError(context, R.string.QRCode_error_video);
                    }
                };
                // Guards the session setup; the device reference was already stored above.
                if (camera == null) {
                    return;
                }

                try {
                    // Both surfaces must be declared as session outputs here, because
                    // startCameraCapture adds both as targets of every request.
                    List<Surface> outputs = new ArrayList<Surface>();
                    outputs.add(imgReader.getSurface());
                    outputs.add(scannerView.getHolder().getSurface());
                    camera.createCaptureSession(outputs, sessionCallback, null);
                } catch (CameraAccessException e) {
                    BCUtils.log(Level.INFO, "error", e);
                    BCUtils.showError(context, R.string.QRCode_error_video);
                } catch (Exception e) {
                    BCUtils.log(Level.INFO, "error", e);
                    BCUtils.showError(context, R.string.QRCode_error_video);
                }

                // Cleared once the session is requested, not when it is configured; from here on
                // cameraDevice is what blocks a repeated start.
                isStarting = false;
            }

            @Override
            public void onDisconnected(@NonNull CameraDevice camera) {
                BCUtils.log(Level.INFO, "onDisconnected");
                isStarting = false;
                stopCameraPreview();
            }

            @Override
            public void onError(@NonNull CameraDevice camera, int error) {
                // Only logs which error happened; all cases end the same way below.
                switch (error) {
                    case ERROR_CAMERA_DEVICE:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_DEVICE");
                        break;
                    case ERROR_CAMERA_DISABLED:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_DISABLED");
                        break;
                    case ERROR_CAMERA_IN_USE:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_IN_USE");
                        break;
                    case ERROR_CAMERA_SERVICE:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_SERVICE");
                        break;
                    case ERROR_MAX_CAMERAS_IN_USE:
                        BCUtils.log(Level.WARNING, "ERROR_MAX_CAMERAS_IN_USE");
                        break;
                    default:
                        BCUtils.log(Level.WARNING, "Camera Error " + error);
                        break;
                }

                isStarting = false;
                stopCameraPreview();
            }
        };
        // The camera is opened only if permission is already granted; otherwise permission is
        // requested and nothing is opened in this call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            try {
                manager.openCamera(id, callback, null);
            } catch (CameraAccessException e) {
                BCUtils.showError(context, R.string.QRCode_error_video);
            }
        }
    }

    /**
     * Session is cleared first so that a pending frame callback's startCameraCapture finds it null
     * and the loop stops; the device is closed and the reader released, and each field is left
     * null so startCameraPreview can run again.
     */
    public void stopCameraPreview() {
        BCUtils.log(Level.INFO, "stopCameraPreview");

        captureSession = null;
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        cameraDevice = null;
        if (imgReader != null) {
            imgReader.close();
            imgReader = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void startCameraCapture() {
        try {
            if (cameraDevice != null && captureSession != null) {
                CaptureRequest.Builder request = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                request.addTarget(imgReader.getSurface());
                request.addTarget(scannerView.getHolder().getSurface());
                captureSession.capture(request.build(), null, null);
            }
        } catch (CameraAccessException e) {
            BCUtils.log(Level.INFO, "error", e);
            BCUtils.showError(context, R.string.QRCode_error_video);
        }
    }

    /**
     * Asks the session to stop any repeating request; the single-capture loop itself stops through
     * the captured flag.
     */
    private void stopCameraCapture() {
        try {
            if (captureSession != null) {
                captureSession.stopRepeating();
            }
        } catch (CameraAccessException e) {
            BCUtils.log(Level.INFO, "error", e);
        }
    }

    /**
     * Passes one frame to ML Kit asynchronously and hands the first decoded text to
     * barcodeScanned.
     */
    private void scanBarcodes(final Image image) {
        if (image == null) {
            BCUtils.log(Level.WARNING, "scanBarcodes - null image");
            return;
        }

        detectingBarcode = true;

        // Rotation is given as zero, so the frame is analysed in the sensor's orientation.
        InputImage inputImage = InputImage.fromMediaImage(image, 0);

        barcodeScanner.process(inputImage).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
            @Override
            public void onSuccess(@NonNull List<Barcode> barcodes) {
                // Only the first barcode with a non-null raw value is used; the rest in the same
                // frame are dropped.
                for (Barcode barcode : barcodes) {
                    String rawValue = barcode.getRawValue();
                    if (rawValue != null) {
                        barcodeScanned(rawValue);
                        break;
                    }
                }

                // Closing the image frees the reader's single slot, and clearing the flag lets the
                // next frame be acquired.
                image.close();
                detectingBarcode = false;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                BCUtils.log(Level.WARNING, "Error scanning bar code!!", e);
                image.close();
                detectingBarcode = false;
            }
        });
    }


    /**
     * Walks the camera ids in the order the manager reports them and returns the first whose lens
     * faces cameraType; null if none match or access fails.
     */
    private String getCameraId(CameraManager manager) {
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics cc = manager.getCameraCharacteristics(id);
                Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == cameraType) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flips the lens direction and restarts; stopCameraPreview runs before startCameraPreview so
     * the cameraDevice guard does not block the reopen, and surfaceViewCreated stays true so the
     * camera opens at once.
     */
    public void switchCamera() {
        cameraType = cameraType == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
        stopCameraCapture();
        stopCameraPreview();
        startCameraPreview();
    }

    /**
     * Accepts one scanned value at a time, shows the waiting dialog and posts the value to the
     * server; the dialog is filled in and closed from the request callbacks.
     */
    public void barcodeScanned(String data) {
        // Ignores values while a previous one is still being handled.
        if (this.captured) {
            return;
        }

        // Ignores a repeat of the last accepted value until resetLastCapture clears it.
        if (data.equals(veryLastCapture)) {
            return;
        }

        this.captured = true;
        veryLastCapture = data;
        sound_beep.start();

        // Create custom dialog object
        stopCameraCapture();
        // With captured now true, the frame callback stops queuing requests, so the camera stays
        // idle while the dialog is open.
        LayoutInflater layoutInflater = context.getLayoutInflater();
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.qrcode_feedback_dialog, null);
        qrFeedbackDialog = new Dialog(context);
        qrFeedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrFeedbackDialog.setContentView(layout);
        final VideoView videoView = (VideoView) qrFeedbackDialog.findViewById(R.id.videoView);
        // In day mode a looping waiting video plays; in night mode the video view is hidden.
        if (!ThemeUtils.getInstance().isNightModeEnabled()) {
            String uri = "android.resource://" + context.getPackageName() + "/" + R.raw.qrcode_waiting;
            videoView.setVideoURI(Uri.parse(uri));

            videoView.setVideoURI(Uri.parse(uri));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    videoView.start();
                }
            });
            videoView.setZOrderOnTop(true);
        } else {
            videoView.setVisibility(View.INVISIBLE);
        }

        qrFeedbackDialog.setTitle("");
        qrFeedbackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qrFeedbackDialog.show();

        // The active user decides whether the request names a child care or a parent.
        final BCUser currentUser = BCUser.getActiveUser();

        // an optional survey id follows the "***" separator
        String tag = "***";
        // Splits at the first "***": "ABC123***42" gives value "ABC123" and survey "42"; with no
        // separator the whole text is the value.
        int index = data.indexOf(tag);
        String surveyId = null;
        if (index >= 0) {
            surveyId = data.substring(index + tag.length());
            data = data.substring(0, index);
        }

        Map<String, String> params = new HashMap<>();
        // Current day and time are sent as separate stamps computed by BCDateUtils.
        params.put("pdt", Long.toString(BCDateUtils.getDayTimeStampFromDate(new Date())));
        params.put("ptm", Long.toString(BCDateUtils.getTimeTimeStampFromDate(new Date())));
        params.put("value", data);
        // A user with a child care sends "ccid"; a user without one sends their own id as "pid".
        BCChildCare childCare = currentUser.getChildCare();
        if (childCare != null) {
            params.put("ccid", Long.toString(childCare.ccId));
        } else {
            params.put("pid", Long.toString(currentUser.userId));
        }
        // The survey id embedded in the code wins over surveyForParentQRScan.
        if (surveyId != null) {
            params.put("survey", surveyId);
        } else if (surveyForParentQRScan != null) {
            params.put("survey", surveyForParentQRScan);
        }

        // Builds a flat comma list of kid and room pairs in the map's key order; for example
        // {5→12, 7→0, 9→3} gives "5,12,9,3", since kid 7 has no positive room.
        if (selectedRoomByKid != null) {
            String kidLists = "";

            Set<Long> kids = selectedRoomByKid.keySet();
            for (Long kidId : kids) {
                Long roomId = selectedRoomByKid.get(kidId);
                if (roomId != null && roomId > 0) {
                    if (kidLists.length() > 0)
                        kidLists += ",";
                    kidLists += kidId.toString() + "," + roomId.toString();
                }
            }
            if (kidLists.length() > 0)
                params.put("kidList", kidLists);
        }

        // A staff scan always sends an empty kid list, even if one was built above.
        if (staffIdQRScan != 0) {
            params.put("staffId", Long.toString(staffIdQRScan));
            params.put("kidList", "");
        }

        // Added only when a signature id was set.
        if (signatureIdForParentQRScan != 0) {
            params.put("sigid", Long.toString(signatureIdForParentQRScan));
        }

        // Request callbacks fill in the dialog and then start its delayed close; only the success
        // path passes true, which runs blockToRunOnSuccess.
        BCConnect.asynchCommandRequest(context, 0, "StatusPostInOutFromQRCode", new BCConnectAsynchResult() {
            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                // Each entry of "list" becomes one row of the result list.
                JSONArray array = json.optJSONArray("list");
                final List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }


                videoView.stopPlayback();
                videoView.setVisibility(View.GONE);

                qrFeedbackDialog.findViewById(R.id.layoutWaiting).setVisibility(View.GONE);
                qrFeedbackDialog.findViewById(R.id.layoutResult).setVisibility(View.VISIBLE);

                TextView title = (TextView) qrFeedbackDialog.findViewById(R.id.qrcodeSuccessTitle);
                ListView listView = (ListView) qrFeedbackDialog.findViewById(R.id.qrcodeSuccessList);

                // play success sound
                JSONObject st = null;
                // The first entry's "pickUp" flag chooses both the sound and the label; an empty
                // list counts as a drop-off.
                if (array.length() > 0)
                    st = array.getJSONObject(0);
                boolean pickup = false;
                if (st != null)
                    pickup = st.optBoolean("pickUp");
                if (pickup)
                    sound_out.start();
                else
                    sound_in.start();

                String[] categoriesLabels = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_STARTSTOP, context, false);
                // Label index 2 is used for a pick-up and index 0 otherwise, both taken from the
                // start/stop category labels.
                String label = categoriesLabels[pickup ? 2 : 0];
                title.setText(
                        BCUtils.getLabel(R.string.QRCod_SignInOutCompleted)
                                .replace("%CATEGORY%", label)
                );

                // Each row is inflated fresh; entries with a "staff" key take their photo from
                // Photo and PhotoInd, and all others are parsed as a BCKid for name and photo.
                ArrayAdapter<JSONObject> arrayAdapter = new ArrayAdapter<JSONObject>(context, R.layout.kid_item, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.qrcode_result_list_item, parent, false);

                        TextView label = (TextView) view.findViewById(R.id.kidListItemTitle);
                        ImageView image = (ImageView) view.findViewById(R.id.kidListItemImage);
                        ImageLoader imageLoader = BCApplication.getImageLoader();

                        JSONObject jsonObject = getItem(position);
                        BCKid kid;

                        String name = "";
                        String imageUrl = null;
                        try {
                            if (jsonObject.has("staff")) {
                                long photoId = jsonObject.getLong("Photo");
                                int photoInd = jsonObject.getInt("PhotoInd");
                                imageUrl = BCChildCareStaff.getPhotoUrl(photoId, photoInd, true);
                                name = jsonObject.optString("name");
                            } else {
                                kid = new BCKid();
                                kid.setFromJSON(jsonObject);
                                name = kid.name;
                                imageUrl = kid.getPhotoUrl(true);
                            }
                        } catch (JSONException e) {
                            BCUtils.log(Level.SEVERE, "Exception when reading kid json", e);
                        }
                        // A bitmap already in the loader's cache is set directly; otherwise the
                        // loader fetches it and fills the image view later.
                        Bitmap bitmap = null;
                        if (imageUrl != null)
                            bitmap = imageLoader.getBitmap(imageUrl);
                        if (bitmap != null) {
                            // cached, use directly
                            image.setImageBitmap(bitmap);
                        } else if (imageUrl != null) {
                            imageLoader.DisplayImage(imageUrl, new ImageLoaderViewHolder(image));
                        }
                        label.setText(name);
                        return view;
                    }
                };
                listView.setAdapter(arrayAdapter);
                arrayAdapter.notifyDataSetChanged();

                // Success path, so blockToRunOnSuccess runs when the dialog closes.
                delayCloseFeedbackDialog(true);
            }

            @Override
            public void onError(String s, int errorCode) {
                // Shows the server's message in red and closes the dialog without running the
                // success block.
                showErrorMessageInDialog(qrFeedbackDialog, s);
                delayCloseFeedbackDialog(false);
            }

            @Override
            public void redirectToLogin() {
                // A session that needs a new login is shown as an error in the same dialog.
                showErrorMessageInDialog(qrFeedbackDialog, BCUtils.getLabel(R.string.errorInvalidLogin));
                delayCloseFeedbackDialog(false);
            }
        }, params);
    }

    /**
     * Plays the error sound, swaps the waiting layout for the result layout and shows the message
     * in opaque red (ARGB 0xFFFF0000).
     */
    public void showErrorMessageInDialog(Dialog qrFeedbackDialog, String s) {
        sound_error.start();

        qrFeedbackDialog.findViewById(R.id.layoutWaiting).setVisibility(View.GONE);
        qrFeedbackDialog.findViewById(R.id.layoutResult).setVisibility(View.VISIBLE);

        TextView title = (TextView) qrFeedbackDialog.findViewById(R.id.qrcodeSuccessTitle);
        title.setText(s);
        title.setTextColor(0xFFFF0000);
    }

    /**
     * Takes the current dialog and nulls the field, so a second call for the same scan does
     * nothing. After 4000 ms it dismisses the dialog on the UI thread, restarts capture, clears
     * captured, schedules resetLastCapture and, on success, runs blockToRunOnSuccess. The Handler
     * is bound to the calling thread's looper.
     */
    public void delayCloseFeedbackDialog(boolean success) {
        final Dialog dialog = qrFeedbackDialog;
        qrFeedbackDialog = null;

        if (dialog != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (dialog.isShowing())
                                    dialog.dismiss();
                            } catch (Exception e) {
                                BCUtils.log(Level.SEVERE, "Exception when closing QRCode dialog", e);
                            }
                            // Queues one request; its frame arrives after captured is cleared
                            // below, so the frame callback keeps the loop going.
                            startCameraCapture();
                            captured = false;
                            resetLastCapture();
                            if (success && blockToRunOnSuccess != null)
                                blockToRunOnSuccess.run();
                        }
                    });
                }
            }, 4000);
        }
    }

    /**
     * After 10 seconds clears veryLastCapture, but only if it still holds the value seen when this
     * was scheduled, so a newer accepted value is not wiped by an older timer.
     */
    public void resetLastCapture() {
        final String lastCapture = veryLastCapture;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastCapture != null && veryLastCapture != null && lastCapture.equals(veryLastCapture))
                    veryLastCapture = null;
            }
        }, 10000);
    }

    /**
     * Picks a YUV output size from three passes, each taking the smallest width above 320 and no
     * wider than the display: square sizes, then portrait sizes, then any size. Example: sizes
     * 1920x1080, 720x720, 640x640, 320x320 with a 1080-pixel display give 640x640, since 320 is
     * excluded.
     */
    Size findBestSize(CameraManager manager, String cameraId, float displayWidth) {
        Size[] sizes;
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
        } catch (CameraAccessException e) {
            BCUtils.log(Level.SEVERE, "", e);
            BCUtils.showError(context, R.string.QRCode_error_video);

            // return some kind of default size
            return new Size(480, 480);
        }

        // Debug sizes
        String allSize = "";
        // Logs every size the camera offers for this format.
        for (Size size : sizes) {
            allSize += " " + "(" + size.getWidth() + ", " + size.getHeight() + ")";
        }
        BCUtils.log(Level.INFO, "Available camera sizes: " + allSize);

        // Look for square sizes
        Size bestSize = null;
        // Square sizes come first; the width check keeps the smallest qualifying one.
        for (Size size : sizes) {
            if (size.getHeight() == size.getWidth()
                    && (bestSize == null || bestSize.getWidth() > size.getWidth())
                    && size.getWidth() > 320 && size.getWidth() <= displayWidth) {
                bestSize = size;
            }
        }
        if (bestSize != null) {
            return bestSize;
        }

        // Look for height > width sizes to limit the field of view
        for (Size size : sizes) {
            if (size.getHeight() > size.getWidth()
                    && (bestSize == null || bestSize.getWidth() > size.getWidth())
                    && size.getWidth() > 320 && size.getWidth() <= displayWidth) {
                bestSize = size;
            }
        }
        if (bestSize != null) {
            return bestSize;
        }

        // Look for anything else that fit the width of the display
        for (Size size : sizes) {
            if ((bestSize == null || bestSize.getWidth() > size.getWidth())
                    && size.getWidth() > 320 && size.getWidth() <= displayWidth) {
                bestSize = size;
            }
        }
        if (bestSize != null) {
            return bestSize;
        }

        // BAD: can't find anything, return the first in the array
        if (sizes.length > 0)
            return sizes[0];

        // BAD: can't find anything, return default
        return new Size(480, 480);
    }

    /**
     * Only logs; the camera is opened from surfaceChanged, after the fixed size has been applied.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        BCUtils.log(Level.INFO, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        BCUtils.log(Level.INFO, "surfaceChanged");

        // Only the first change after creation starts the camera; later size changes do not
        // restart it.
        if (!surfaceViewCreated) {
            surfaceViewCreated = true;
            startCameraPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera is closed by stopCameraPreview, not here.
        surfaceViewCreated = false;
        BCUtils.log(Level.INFO, "surfaceDestroyed");
    }

    // ML KIT
    BarcodeScanner barcodeScanner;
    /**
     * Set in onConfigured and cleared by stopCameraPreview; startCameraCapture needs it non-null.
     */
    CameraCaptureSession captureSession;
    /**
     * Set in onOpened and closed and cleared by stopCameraPreview; being non-null blocks a second
     * startCameraPreview.
     */
    CameraDevice cameraDevice;
}

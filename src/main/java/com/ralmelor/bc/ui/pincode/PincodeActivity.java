/*
 * Runs a sign-in screen where a staff user checks children or staff in or out by typing a
 * four-digit PIN, scanning a QR code with the camera, or both, depending on two preference flags
 * read in onCreate. A complete PIN is sent as a login command, and the JSON reply is handed to
 * PincodeStartStopActivity. A scanned code is posted straight to the server, and the result is
 * shown in a full-screen dialog. The camera runs a self-repeating chain of single captures: each
 * frame that reaches the ImageReader asks for the next one, until a scan result pauses the chain.
 * The fields captured, veryLastCapture, detectingBarcode and paused coordinate that chain across
 * lifecycle events. While locked, the screen cannot be closed until the user's password is checked
 * by the server.
 */
package com.ralmelor.bc.ui.pincode;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareStaff;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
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
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PincodeActivity extends BCActivity implements BCConnectAsynchResult {

    private Button clearButton;
    private Button logoutButton;
    private Button closeButton;
    private Button cancelButton;
    private Button unlockButton;
    private EditText currentPincode;
    private TextView pincode1;
    private TextView pincode2;
    private TextView pincode3;
    private TextView pincode4;
    private View syncMsgView;
    /**
     * Mirrors the persisted lock flag. When true, the back key and close button cannot leave the
     * screen, and tapping the lock area asks for the password instead of offering to lock.
     */
    private boolean isLocked;
    private ImageView lockedImage;
    private TextView lockedText;
    private EditText passwordField;


    /**
     * Display height read in onCreate; hideKeyboardWhenNeeded compares it against 2500 pixels.
     */
    int screenHeightInPixel;
    boolean showPinCode;
    boolean showQRCode;
    ImageButton switchCameraButton;

    /**
     * These values match the camera2 LENS_FACING constants (FRONT is 0, BACK is 1), so getCameraId
     * compares cameraType directly against a camera's LENS_FACING.
     */
    private static final int CAMERA_FRONT = 0;
    private static final int CAMERA_BACK = 1;
    private static final String PREFS_LAST_CAMERA_SELECTION = "LastCameraPosition";

    SurfaceView mScannerView;
    CameraDevice cameraDevice;
    CameraCaptureSession captureSession;
    ImageReader imgReader;

    FirebaseVisionBarcodeDetector barcodeDetector;
    /**
     * True while one barcode detection is in flight; frames that arrive meanwhile are dropped
     * rather than queued.
     */
    boolean detectingBarcode = false;
    Dialog qrFeedbackDialog = null;
    /**
     * Set when a code is accepted and cleared four seconds after the result dialog is scheduled to
     * close; while set, new frames do not restart the capture chain.
     */
    boolean captured;
    /**
     * Last accepted code. Rescanning the same code is ignored until resetLastCapture clears it
     * about ten seconds after the dialog closes.
     */
    String veryLastCapture;
    /**
     * Set in onPause so that a camera which finishes opening after the activity was paused is
     * closed at once instead of being kept.
     */
    boolean paused;

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 4;

    /**
     * Points at the live activity between onCreate and onDestroy, and is null otherwise.
     */
    public static PincodeActivity instance = null;

    MediaPlayer sound_beep;
    MediaPlayer sound_out;
    MediaPlayer sound_in;
    MediaPlayer sound_error;

    /**
     * Persisted as a long setting so the last chosen lens is reopened the next time the screen
     * starts.
     */
    long cameraType = CAMERA_FRONT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Picks one of three layouts: QR only when just QR entry is enabled, combined when both
        // are enabled, and the plain PIN layout otherwise, including when neither flag is set.
        // Later lookups of PIN and QR views are guarded by the same two flags.
        super.onCreate(savedInstanceState);
        instance = this;
        sound_beep = MediaPlayer.create(this, R.raw.short_beep);
        sound_out = MediaPlayer.create(this, R.raw.ding);
        sound_in = MediaPlayer.create(this, R.raw.note);
        sound_error = MediaPlayer.create(this, R.raw.beep_error);

        showPinCode = BCPreferences.isPincodeAvailable();
        showQRCode = BCPreferences.isQRCodeEntryAvailable();
        int layout = R.layout.pincode;
        if (showQRCode && !showPinCode) layout = R.layout.qrcode_entry;
        else if (showQRCode && showPinCode) layout = R.layout.qrcode_pincode;

        setContentView(layout);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeightInPixel = metrics.heightPixels;

        cameraType = BCPreferences.getLongSettings(PREFS_LAST_CAMERA_SELECTION, CAMERA_FRONT);

        if (showPinCode) {
            pincode1 = (TextView) findViewById(R.id.pincode1);
            pincode2 = (TextView) findViewById(R.id.pincode2);
            pincode3 = (TextView) findViewById(R.id.pincode3);
            pincode4 = (TextView) findViewById(R.id.pincode4);

            currentPincode = (EditText) findViewById(R.id.currentPincode);
            // The PIN is typed into a hidden EditText; every edit, including ones made by code
            // through setText, re-enters pincodeChanged.
            TextWatcher tw = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    pincodeChanged();
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }
            };
            currentPincode.addTextChangedListener(tw);

            clearButton = (Button) findViewById(R.id.clearButton);
            clearButton.setTextColor(BCPreferences.getButtonColor(null));
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClear();
                }
            });

            // Tapping anywhere in the PIN area reopens the soft keyboard, which is needed when
            // hideKeyboardWhenNeeded kept it closed.
            findViewById(R.id.pincodeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNumericKeyboard();
                }
            });
        }

        if (showQRCode) {
            // Setup bar code scanner
            mScannerView = (SurfaceView) findViewById(R.id.cameraPreview);

            FirebaseVisionBarcodeDetectorOptions options =
                    new FirebaseVisionBarcodeDetectorOptions.Builder()
                            .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                            .build();

            barcodeDetector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);

            switchCameraButton = (ImageButton) findViewById(R.id.swithCameraButton);
            if (switchCameraButton != null) {
                // isNightMode comes from BCActivity and selects a white icon for the dark theme.
                switchCameraButton.setImageResource(isNightMode ? R.drawable.camera_switch_white :R.drawable.camera_switch);
                switchCameraButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switchCamera();
                    }
                });
            }
        }

        isLocked = BCPreferences.isPincodeLocked();

        closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setTextColor(BCPreferences.getButtonColor(null));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        logoutButton = (Button) findViewById(R.id.logoutButton);
        logoutButton.setTextColor(BCPreferences.getButtonColor(null));
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildMenuAbstractActivity.logout(PincodeActivity.this);
            }
        });

        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setTextColor(BCPreferences.getButtonColor(null));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPincodeScreen();
            }
        });

        unlockButton = (Button) findViewById(R.id.unlockButton);
        unlockButton.setTextColor(BCPreferences.getButtonColor(null));
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUnlockScreen();
            }
        });

        LinearLayout lockedLayout = (LinearLayout) findViewById(R.id.lockedLayout);
        // One tap area does both jobs: when locked it opens the password form, and when unlocked
        // it asks for confirmation before locking and persisting the lock.
        lockedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocked) {
                    showUnlockScreen();
                } else {
                    BCUtils.showYesNoAlert(PincodeActivity.this, BCUtils.getLabel(R.string.unlockScreenConfirm), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                isLocked = true;
                                BCPreferences.setPincodeLocked(true);
                                updateLockedLayout();
                            }
                        }
                    }, android.R.string.ok, R.string.Cancel);

                }
            }
        });

        passwordField = (EditText) findViewById(R.id.password);

        // Pressing the keyboard's Done action submits the password the same way as the unlock
        // button; other actions are left to the default handling.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doUnlockScreen();
                    return true;
                }
                return false;
            }
        });

        lockedImage = (ImageView) findViewById(R.id.lockedImage);
        lockedText = (TextView) findViewById(R.id.lockedText);

        // Must run after the lock views and buttons are looked up above, because it touches
        // closeButton and switchCameraButton.
        updateLockedLayout();

        showPincodeScreen();
    }

    /**
     * The keyboard is kept closed only on QR-enabled screens shorter than 2500 pixels, so it does
     * not cover the camera preview. For example, a 1920-pixel-tall tablet with QR entry returns
     * true; a 2560-pixel one returns false.
     */
    public boolean hideKeyboardWhenNeeded() {
        return showQRCode && (screenHeightInPixel < 2500);
    }

    @Override
    public void onDestroy() {
        // Releases the four sound players and, if a camera is still open, the camera session,
        // device and reader.
        instance = null;
        if (sound_beep != null) sound_beep.release();
        if (sound_out != null) sound_out.release();
        if (sound_in != null) sound_in.release();
        if (sound_error != null) sound_error.release();
        if (cameraDevice != null) stopCameraPreview();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Background synchronization is stopped while the screen is hidden and resumed in
        // onResume; finish forces an immediate sync.
        BCSynchronizer.getSynchronizer().stopTimer();

        super.onPause();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        paused = true;

        // Release the camera
        stopCameraPreview();
    }

    /**
     * Starts the camera only if this layout has a preview surface and no device is already open,
     * so resuming does not open the camera twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!hideKeyboardWhenNeeded()) showNumericKeyboard();
        // Clears any partly typed PIN left from before the pause, or from the PIN that led to
        // PincodeStartStopActivity.
        doClear();

        BCSynchronizer.getSynchronizer().synchronizeOrSetTimer();

        paused = false;
        if (mScannerView != null && cameraDevice == null) {
            // Start camera
            startCameraPreview();
        }

    }

    /**
     * Sends the typed password as an unlock command for the active user, identified by child-care
     * id when the user has one and by the user id as pid otherwise. Only a reply with "unlock"
     * true clears the lock and closes the screen. A missing "unlock" key counts as a refusal.
     */
    private void doUnlockScreen() {
        String pin = passwordField.getText().toString();
        if (pin != null) {
            BCUser user = BCUser.getActiveUser();
            // Without an active user there is nothing to check the password against, so the
            // session is logged out.
            if (user == null) {
                ChildMenuAbstractActivity.logout(this);
                return;
            }
            // The password is URI-encoded because it is free text; the PIN in pincodeChanged is
            // sent without encoding.
            String commandLine = "UserPin&pincode=" + Uri.encode(pin) + "&userid=" + user.userId + "&command=unlock";
            BCChildCare cc = user.getChildCare();
            if (cc != null)
                commandLine += "&ccid=" + cc.ccId;
            else
                commandLine += "&pid=" + user.userId;
            BCConnect.asynchCommandRequest(this, R.string.pleaseWait, commandLine, new BCConnectAsynchResult() {
                @Override
                public void onError(String errorDescription, int errorCode) {
                    showError(errorDescription);
                }

                @Override
                public void redirectToLogin() {
                    ChildMenuAbstractActivity.logout(PincodeActivity.this);
                }

                @Override
                public void onSuccess(JSONObject json) throws JSONException {
                    boolean unlock = json.has("unlock") && json.getBoolean("unlock");

                    if (unlock) {
                        isLocked = false;
                        BCPreferences.setPincodeLocked(false);
                        finish();
                    } else {
                        showError(BCUtils.getLabel(R.string.unlockError));
                    }
                }
            }, null);
        }
    }

    /**
     * Swaps the PIN and QR areas for the password form, and shows logout and cancel so the user
     * can leave without unlocking.
     */
    private void showUnlockScreen() {
        View pinLayout = findViewById(R.id.pincodeLayout);
        if (pinLayout != null) pinLayout.setVisibility(View.GONE);
        findViewById(R.id.passwordLayout).setVisibility(View.VISIBLE);

        logoutButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        View qrcode = findViewById(R.id.qrcodeLayout);
        if (qrcode != null) qrcode.setVisibility(View.GONE);

        passwordField.requestFocus();
    }

    /**
     * Reverses showUnlockScreen. The pincodeLayout lookup sits inside the showPinCode check,
     * because the QR-only layout may lack it; the keyboard opens only when hideKeyboardWhenNeeded
     * allows.
     */
    private void showPincodeScreen() {
        findViewById(R.id.passwordLayout).setVisibility(View.GONE);

        logoutButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        if (showPinCode) {
            findViewById(R.id.pincodeLayout).setVisibility(View.VISIBLE);
            if (!hideKeyboardWhenNeeded()) {
                currentPincode.requestFocus();
                showNumericKeyboard();
            }
        }

        if (showQRCode) {
            findViewById(R.id.qrcodeLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding closeButton and the camera switch while locked leaves password entry as the only way
     * out, since onBackPressed also refuses to finish while locked.
     */
    private void updateLockedLayout() {
        if (isLocked) {
            lockedImage.setImageResource(isNightMode ? R.drawable.locked_white : R.drawable.locked);
            lockedText.setText(R.string.screenLocked);
            closeButton.setVisibility(View.INVISIBLE);
            if (switchCameraButton != null) switchCameraButton.setVisibility(View.GONE);
        } else {
            lockedImage.setImageResource(isNightMode ? R.drawable.unlocked_white : R.drawable.unlocked);
            lockedText.setText(R.string.screenUnLocked);
            closeButton.setVisibility(View.VISIBLE);
            if (switchCameraButton != null) switchCameraButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Keeps the hidden field at no more than four digits and shows one star per digit. Once
     * exactly four are present, it sends a login command whose reply arrives in onError or
     * onSuccess of this activity.
     */
    private void pincodeChanged() {
        String pin = currentPincode.getText().toString();
        // Truncating calls setText, which fires the watcher again with four characters; that
        // nested call draws the stars and sends the request. For example, "12345" becomes "1234",
        // and the outer call then skips both branches because its own string is still five long.
        if (pin.length() > 4) {
            currentPincode.setText(pin.substring(0, 4));
        } else {
            resetPincode();
            if (pin.length() > 0) {
                pincode1.setText("*");
            }
            if (pin.length() > 1) {
                pincode2.setText("*");
            }
            if (pin.length() > 2) {
                pincode3.setText("*");
            }
            if (pin.length() > 3) {
                pincode4.setText("*");
            }
        }

        if (pin.length() == 4) {
            // perform the pin check
            String commandLine = "UserPin&pincode=" + pin + "&command=login";
            // The PIN is checked against the active user's child care, or against the user id when
            // the user has no child care.
            BCUser user = BCUser.getActiveUser();
            BCChildCare cc = user.getChildCare();
            if (cc != null)
                commandLine += "&ccid=" + cc.ccId;
            else
                commandLine += "&pid=" + user.userId;

            // This activity is the callback, so the reply goes to its own onError, which clears
            // the PIN, or onSuccess, which opens the start/stop screen.
            BCConnect.asynchCommandRequest(this, R.string.pleaseWait, commandLine, this, null);
        }
    }

    /**
     * Emptying the field also fires the watcher, which resets the stars; resetPincode is called
     * again so stars are cleared even when the field was already empty.
     */
    private void doClear() {
        if (currentPincode != null) {
            if (currentPincode.getText().length() > 0) {
                currentPincode.setText("");
            }
            resetPincode();
        }
    }

    /**
     * The four star views are found together, so checking the first is enough to know the PIN
     * layout is present.
     */
    private void resetPincode() {
        if (pincode1 != null) {
            pincode1.setText("");
            pincode2.setText("");
            pincode3.setText("");
            pincode4.setText("");
        }
    }

    /**
     * Uses toggleSoftInput with SHOW_FORCED so the keyboard appears even though the field was not
     * tapped.
     */
    private void showNumericKeyboard() {
        if (currentPincode != null) {
            currentPincode.setFocusableInTouchMode(true);
            currentPincode.requestFocus();

            InputMethodManager manager
                    = (InputMethodManager)
                    getSystemService(
                            Context.INPUT_METHOD_SERVICE);

            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void onError(String errorDescription, int errorCode) {
        showError(errorDescription);
        doClear();
    }

    /**
     * The full login reply goes to PincodeStartStopActivity as a JSON string under "datas"; its
     * result comes back through onActivityResult.
     */
    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        Intent intent = new Intent(getBaseContext(), PincodeStartStopActivity.class);
        intent.putExtra("datas", json.toString());
        startActivityForResult(intent, PincodeStartStopActivity.REQUEST_CODE);

    }

    @Override
    public void onBackPressed() {
        if (!isLocked) {
            finish();
        }
    }

    /**
     * Only RESULT_OK replies are read, and a non-null "message" extra is shown as a green banner;
     * any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle res = data.getExtras();
                String message = res.getString("message");
                if (message != null) showSucces(message);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a red banner over the screen and hides it again after 3000 ms; showSucces does the
     * same in green.
     */
    public void showError(String errorMessage) {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.infoView);
        TextView infoText = (TextView) findViewById(R.id.infoText);
        layout.setBackgroundColor(getResources().getColor(R.color.redColor));
        infoText.setText(errorMessage);
        layout.setVisibility(View.VISIBLE);

        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
            }
        }, 3000);
    }

    public void showSucces(String message) {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.infoView);
        TextView infoText = (TextView) findViewById(R.id.infoText);
        layout.setBackgroundColor(getResources().getColor(R.color.greenColor));
        infoText.setText(message);
        layout.setVisibility(View.VISIBLE);

        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Caches the lookup of the synchronization banner; layouts without that view make
     * showSyncingMessageInternal do nothing.
     */
    protected View getSyncMsgView() {
        if (syncMsgView == null) {
            syncMsgView = findViewById(R.id.synchFrameId);
        }
        return syncMsgView;
    }

    public void showSyncingMessageInternal(boolean show) {
        View view = getSyncMsgView();
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private boolean requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);

            // MY_PERMISSIONS_REQUEST_CAMERA is an
            // app-defined int constant. The callback method gets the
            // result of the request.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both startCameraPreview and requestCameraPermission ask with MY_PERMISSIONS_REQUEST_CAMERA.
     * A grant for that code restarts the preview; any refusal, empty result or other code shows an
     * alert and closes the screen once dismissed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // permission was granted, ok
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            startCameraPreview();
        } else {
            // permission denied!
            BCUtils.showAlert(this, BCUtils.getLabel(R.string.QRCode_error_video), BCUtils.getLabel(R.string.ErrorTitle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
        }
    }

    /**
     * Returns the id of the first camera whose lens faces the direction in cameraType, or null
     * when none matches or the camera service cannot be read.
     */
    private String getCameraId(CameraManager manager) {
        try {
            String[] cameraIdList = null;

            cameraIdList = manager.getCameraIdList();
            for (String camId : cameraIdList) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(camId);
                Integer cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (cOrientation != null && cOrientation == cameraType) {
                    return camId;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses a JPEG output size for the scanner in four passes. It prefers the narrowest square
     * size wider than 320 and no wider than maxWidth, then the narrowest portrait size in that
     * range, then the narrowest size of any shape in that range, then the first listed size, and
     * finally 480x480 if the camera lists none.
     */
    Size findBestSize(CameraManager manager, String cameraId, float maxWidth) {
        Size ret[];
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            ret = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).
                    getOutputSizes(ImageFormat.JPEG);
        } catch (CameraAccessException e) {
            BCUtils.log(Level.SEVERE, "", e);
            BCUtils.showError(this, R.string.QRCode_error_video);
            return new Size(480, 480);
        }

        String trace = "";
        for (Size s : ret) {
            trace = trace + " (" + s.getWidth() + ", " + s.getHeight() + ")";
        }
        BCUtils.log(Level.INFO, "Available camera sizes: " + trace);

        // Look for the smallest square size wider than 320 that fits
        Size select = null;
        // Worked example with maxWidth 540 and sizes 1080x1080, 480x480, 400x400 and 640x480. 1080
        // is too wide, 480x480 is taken, then 400x400 replaces it for being narrower, so 400x400
        // is returned.
        for (Size s : ret) {
            if (s.getHeight() == s.getWidth()) {
                if (select == null || select.getWidth() > s.getWidth()) {
                    if (s.getWidth() > 320 && s.getWidth() <= maxWidth) {
                        select = s;
                    }
                }
            }
        }
        if (select != null) {
            return select;
        }

        // Otherwise look for the smallest portrait size
        for (Size s : ret) {
            if (s.getHeight() > s.getWidth()) {
                if (select == null || select.getWidth() > s.getWidth()) {
                    if (s.getWidth() > 320 && s.getWidth() <= maxWidth) {
                        select = s;
                    }
                }
            }
        }
        if (select != null) {
            return select;
        }

        // Otherwise just pick a reasonable size
        for (Size s : ret) {
            if (select == null || select.getWidth() > s.getWidth()) {
                if (s.getWidth() > 320 && s.getWidth() <= maxWidth) {
                    select = s;
                }
            }
        }
        if (select != null) {
            return select;
        }

        // If that fails pick any size
        if (ret.length > 0) return ret[0];

        else return new Size(480, 480);
    }

    /**
     * Opens the camera chosen by cameraType, sizes the preview surface to match the ImageReader,
     * and, once the device is open, builds a capture session feeding both the reader and the
     * preview. If the camera permission is missing, it only asks for it and returns;
     * onRequestPermissionsResult calls this method again on a grant.
     */
    private void startCameraPreview() {
        BCUtils.log(Level.INFO, "startCameraPreview");

        final CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        String cameraId = getCameraId(manager);
        if (cameraId == null) {
            BCUtils.showError(this, R.string.QRCode_error_video);
            return;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // The size is capped at half the display width. For example, a 1080-pixel-wide display
        // gives maxWidth 540.
        final Size size = findBestSize(manager, cameraId, wm.getDefaultDisplay().getWidth() / 2);
        BCUtils.log(Level.INFO, "Using camera size: (" + size.getWidth() + ", " + size.getHeight() + ")");
        // Fixing the surface size makes the preview buffers match the reader's frame size.
        mScannerView.getHolder().setFixedSize(size.getWidth(), size.getHeight());

        final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {

            @Override
            public void onOpened(final CameraDevice camera) {
                // The camera is open and ready to display the preview
                if (paused) {
                    camera.close();
                    return;
                }
                cameraDevice = camera;

                // The preview and the image are done in different surfaces
                imgReader = ImageReader.newInstance(size.getWidth(), size.getHeight(),
                        ImageFormat.JPEG, 1 /* images buffered */);
                imgReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {

                        // Capture the image
                        Image img = reader.acquireNextImage();
                        // The rotation argument is 0, so the frame is passed to the detector
                        // unrotated.
                        FirebaseVisionImage image = FirebaseVisionImage.fromMediaImage(img, 0);
                        img.close();

                        if (image != null && !detectingBarcode) {
                            scanBarcodes(image);
                        }
                        // Called even when the frame was skipped, otherwise the capture chain
                        // would stop. While a scan result is shown the chain pauses, and
                        // delayCloseFeedbackDialog starts it again.
                        if (!captured) startCameraCapture();
                    }
                }, null);

                CameraCaptureSession.StateCallback stateCallback = new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        captureSession = session;
                        startCameraCapture();
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                        BCUtils.log(Level.INFO, "onConfigureFailed");
                        BCUtils.showError(PincodeActivity.this, R.string.QRCode_error_video);
                    }
                };

                // Create the capture session after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ArrayList<Surface> surfaces = new ArrayList<Surface>();
                            surfaces.add(imgReader.getSurface());
                            surfaces.add(mScannerView.getHolder().getSurface());
                            camera.createCaptureSession(surfaces, stateCallback, null);
                        } catch (CameraAccessException e) {
                            BCUtils.log(Level.INFO, "error", e);
                            BCUtils.showError(PincodeActivity.this, R.string.QRCode_error_video);
                        } catch (Exception e) {
                            BCUtils.log(Level.INFO, "error", e);
                            BCUtils.showError(PincodeActivity.this, R.string.QRCode_error_video);
                        }

                    }
                }, 2000); // 2 seconds

            }

            // On disconnect or error the whole camera state is released; it is opened again only
            // by onResume, a permission grant or switchCamera.
            @Override
            public void onDisconnected(CameraDevice camera) {
                BCUtils.log(Level.INFO, "onDisconnected");
                stopCameraPreview();

            }

            @Override
            public void onError(CameraDevice camera, int error) {
                switch (error) {
                    case ERROR_CAMERA_DEVICE:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_DEVICE");
                        break;
                    case ERROR_CAMERA_DISABLED:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_DISABLED");
                        break;
                    case ERROR_CAMERA_SERVICE:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_SERVICE");
                        break;
                    case ERROR_MAX_CAMERAS_IN_USE:
                        BCUtils.log(Level.WARNING, "ERROR_MAX_CAMERAS_IN_USE");
                        break;
                    case ERROR_CAMERA_IN_USE:
                        BCUtils.log(Level.WARNING, "ERROR_CAMERA_IN_USE");
                        break;
                    default:
                        BCUtils.log(Level.WARNING, "Camera Error " + error);
                        break;
                }
                stopCameraPreview();
            }
        };

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            // MY_PERMISSIONS_REQUEST_CAMERA is an
            // app-defined int constant. The callback method gets the
            // result of the request.

        } else {
            try {
                manager.openCamera(cameraId, stateCallback, null /* use current thread */);
            } catch (CameraAccessException e) {
                BCUtils.showError(this, R.string.QRCode_error_video);
            }
        }
    }

    /**
     * Flips between front and back lenses, persists the choice, and reopens the camera on the new
     * lens.
     */
    private void switchCamera() {
        if (cameraType == CAMERA_FRONT) cameraType = CAMERA_BACK;
        else cameraType = CAMERA_FRONT;
        BCPreferences.setLongSettings(PREFS_LAST_CAMERA_SELECTION, cameraType);

        stopCameraCapture();
        stopCameraPreview();
        startCameraPreview();

    }

    /**
     * Closes the session, then the device, then the reader, and nulls each field. Repeated calls
     * do nothing more, and startCameraCapture returns early once the fields are null.
     */
    void stopCameraPreview() {
        BCUtils.log(Level.INFO, "stopCameraPreview");

        // Stop the capture
        if (captureSession != null) captureSession.close();
        captureSession = null;

        if (cameraDevice != null) cameraDevice.close();
        cameraDevice = null;

        if (imgReader != null) imgReader.close();
        imgReader = null;
    }

    /**
     * Issues one capture, not a repeating request, targeting both the reader and the preview. The
     * reader's listener calls this again for each frame, so the preview keeps updating only while
     * that chain runs.
     */
    void startCameraCapture() {

        try {

            if (cameraDevice == null || captureSession == null) {
                return;
            }

            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(imgReader.getSurface());
            builder.addTarget(mScannerView.getHolder().getSurface());
            captureSession.capture(builder.build(), null, null);

        } catch (CameraAccessException e) {
            BCUtils.log(Level.INFO, "error", e);
            BCUtils.showError(this, R.string.QRCode_error_video);
        }
    }

    /**
     * Ends any repeating request on the session; single captures already issued still complete.
     */
    void stopCameraCapture() {
        try {
            if (captureSession != null) {
                captureSession.stopRepeating();
            }

        } catch (CameraAccessException e) {
            BCUtils.log(Level.INFO, "error", e);
        }

    }

    /**
     * Runs one detection at a time. Only the first barcode with a non-null raw value is acted on,
     * and the busy flag is cleared on both success and failure so later frames are scanned again.
     */
    private void scanBarcodes(FirebaseVisionImage image) {
        detectingBarcode = true;
        barcodeDetector. detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                    @Override
                    public void onSuccess(List<FirebaseVisionBarcode> firebaseVisionBarcodes) {
                        // Task completed successfully
                        for (FirebaseVisionBarcode barcode : firebaseVisionBarcodes) {
                            String rawValue = barcode.getRawValue();
                            if (rawValue != null) {
                                barcodeScanned(rawValue);
                                break;
                            }
                        }
                        detectingBarcode = false;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        BCUtils.log(Level.WARNING, "Error scanning bar code!!", e);
                        detectingBarcode = false;

                    }
                });

    }

    /**
     * Accepts a scanned code unless a result is already showing or the code equals the last one
     * accepted. It pauses the capture chain, shows a waiting dialog, and posts the code with the
     * current time and day for the active user's child care or the user id. The dialog's result is
     * filled from the reply, then closed by delayCloseFeedbackDialog.
     */
    public void barcodeScanned(String lastCapture) {
        if (captured || lastCapture.equals(veryLastCapture)) {
            return;
        }

        captured = true;
        veryLastCapture=lastCapture;

        sound_beep.start();
        stopCameraCapture();

        LayoutInflater inflater = getLayoutInflater();
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.qrcode_feedback_dialog, null);

        qrFeedbackDialog = new Dialog(this);
        qrFeedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrFeedbackDialog.setContentView(layout);

        final VideoView videoView = (VideoView) qrFeedbackDialog.findViewById(R.id.videoView);

        // The looping waiting animation plays only outside night mode; in night mode the video
        // view is hidden but still takes its space.
        if (!ThemeUtils.getInstance().isNightModeEnabled()) {
            String videoPath = "android.resource://" + getPackageName() + "/2131689472";
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    videoView.start();
                }
            });
            // The video is drawn on a SurfaceView, which sits behind its window unless raised with
            // setZOrderOnTop.
            videoView.setZOrderOnTop(true);
        } else videoView.setVisibility(View.INVISIBLE);

        qrFeedbackDialog.setTitle("");
        qrFeedbackDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        qrFeedbackDialog.show();

        String stampParams = "&ptm=" + BCDateUtils.getTimeTimeStampFromDate(new Date());
        stampParams += "&pdt=" + BCDateUtils.getDayTimeStampFromDate(new Date());

        BCUser user = BCUser.getActiveUser();

        BCChildCare cc = user.getChildCare();
        if (cc != null) {
            stampParams += "&ccid=" + cc.ccId;
        } else {
            stampParams += "&pid=" + user.userId;
        }

        // Text after "***" is sent separately as survey data
        String remainingMessage=null;
        // For example, "ABC***q1=yes" sends value "ABC" in both the URL and the posted data, plus
        // survey "q1=yes"; a code without "***" sends no survey entry.
        int separatorInd=lastCapture.indexOf("***");
        if (separatorInd>=0) {
             remainingMessage = lastCapture.substring(separatorInd + 3);
             lastCapture = lastCapture.substring(0, separatorInd);
        }
        String params = stampParams + "&value=" + Uri.encode(lastCapture);
        HashMap<String, String> data = new HashMap<>();
        data.put("value", lastCapture);
        if (remainingMessage!=null) data.put("survey", remainingMessage);

        // A progress label of 0 is passed here, where the PIN and unlock requests pass
        // R.string.pleaseWait; the feedback dialog shows the waiting state instead.
        BCConnect.asynchCommandRequest(this, 0, "StatusPostInOutFromQRCode" + params, new BCConnectAsynchResult() {
            @Override
            public void onError(String errorDescription, int errorCode) {
                showErrorMessageInDialog(qrFeedbackDialog, errorDescription);
                delayCloseFeedbackDialog();
            }

            @Override
            public void redirectToLogin() {
                showErrorMessageInDialog(qrFeedbackDialog, BCUtils.getLabel(R.string.errorInvalidLogin));
                delayCloseFeedbackDialog();
            }

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                // The reply's "list" holds one JSON object per person signed in or out, either a
                // kid or an entry marked with a "staff" key.
                JSONArray jsonList = json.optJSONArray("list");
                ArrayList<JSONObject> kids = new ArrayList<>();
                for (int i = 0; i < jsonList.length(); i++) {
                    kids.add(jsonList.getJSONObject(i));
                }

                videoView.stopPlayback();
                videoView.setVisibility(View.GONE);
                qrFeedbackDialog.findViewById(R.id.layoutWaiting).setVisibility(View.GONE);
                qrFeedbackDialog.findViewById(R.id.layoutResult).setVisibility(View.VISIBLE);

                TextView tv = (TextView) qrFeedbackDialog.findViewById(R.id.qrcodeSuccessTitle);

                ListView lv = (ListView) qrFeedbackDialog.findViewById(R.id.qrcodeSuccessList);
                JSONObject firstAction = jsonList.length() > 0 ? jsonList.getJSONObject(0) : null;
                // The first entry's pickUp flag decides the whole result: true plays the "out"
                // sound and uses category label 2, false plays the "in" sound and uses label 0. An
                // empty list counts as a drop-off.
                boolean pickup = firstAction != null ? firstAction.optBoolean("pickUp") : false;

                if (pickup) {
                    sound_out.start();
                } else {
                    sound_in.start();
                }

                String[] categoryLabels = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_STARTSTOP, PincodeActivity.this, false);
                String phrase = pickup ? BCUtils.getLabel(R.string.QRCod_SignInOutCompleted) : BCUtils.getLabel(R.string.QRCod_SignInOutCompleted);
                String categoryLabel = categoryLabels[pickup ? 2 : 0];
                // The phrase's %CATEGORY% placeholder is replaced with the chosen start/stop
                // category label.
                tv.setText(phrase.replace("%CATEGORY%", categoryLabel));

                ArrayAdapter<JSONObject> arrayAdapter = new ArrayAdapter<JSONObject>(
                        PincodeActivity.this,
                        R.layout.kid_item,
                        kids
                ) {
                    // Inflates a fresh row for every position without reusing convertView. Staff
                    // rows take their photo from the Photo and PhotoInd fields and their title
                    // from "name"; other rows are parsed as a BCKid. A parse failure leaves an
                    // empty title and no photo.
                    public View getView(int position, View convertView, ViewGroup parent) {
                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View rowView = inflater.inflate(R.layout.qrcode_result_list_item, parent, false);
                        TextView titleText = (TextView) rowView.findViewById(R.id.kidListItemTitle);
                        ImageView imageView = (ImageView) rowView.findViewById(R.id.kidListItemImage);
                        ImageLoader loader = BCApplication.getImageLoader();
                        JSONObject rowJson = getItem(position);
                        String photo = null;
                        String title="";
                        try {
                            if (rowJson.has("staff")) {
                                photo = BCChildCareStaff.getPhotoUrl(rowJson.getLong("Photo"), rowJson.getInt("PhotoInd"), true);
                                title=rowJson.optString("name");
                            } else {
                                BCKid kid = new BCKid();
                                kid.setFromJSON(rowJson);
                                title=kid.name;
                                photo=kid.getPhotoUrl( true);
                            }
                        } catch (JSONException e) {
                            BCUtils.log(Level.SEVERE, "Exception when reading kid json", e);
                        }
                        Bitmap photoBitmap = null;
                        if (photo != null) {
                            photoBitmap = loader.getBitmap(photo);
                        }
                        // A cached bitmap is shown at once; otherwise the image loader fetches the
                        // photo into the row later.
                        if (photoBitmap != null) {
                            imageView.setImageBitmap(photoBitmap);
                        } else if (photo != null) {
                            loader.DisplayImage(photo, new ImageLoaderViewHolder(imageView));
                        }

                        titleText.setText(title);

                        return rowView;
                    }
                };

                lv.setAdapter(arrayAdapter);
                arrayAdapter.notifyDataSetChanged();
                delayCloseFeedbackDialog();
            }
        }, data);
    }

    /**
     * Puts the dialog in its result state, showing the message as a red title and no list, and
     * plays the error sound.
     */
    public void showErrorMessageInDialog(final Dialog qrFeedbackDialog, String errorMessage) {
        sound_error.start();
        qrFeedbackDialog.findViewById(R.id.layoutWaiting).setVisibility(View.GONE);
        qrFeedbackDialog.findViewById(R.id.layoutResult).setVisibility(View.VISIBLE);
        TextView tv = (TextView) qrFeedbackDialog.findViewById(R.id.qrcodeSuccessTitle);
        tv.setText(errorMessage);
        tv.setTextColor(0xffff0000);

    }

    /**
     * Takes the dialog out of the field before scheduling, so a second call finds null and
     * schedules nothing more. After 4000 ms it dismisses the dialog, restarts the capture chain,
     * clears captured, and starts the ten-second hold on the last code.
     */
    public void delayCloseFeedbackDialog() {
        final Dialog dialog = qrFeedbackDialog;
        qrFeedbackDialog = null;
        if (dialog != null) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (dialog.isShowing()) dialog.dismiss();
                            // Capture restarts before captured is cleared; both steps run in the
                            // same UI-thread task, so no frame callback can run between them.
                            startCameraCapture();
                            captured = false;

                            resetLastCapture();
                        }
                    });
                }
            }, 4000); // 4 seconds

        }
    }

    /**
     * Clears veryLastCapture after 10000 ms, but only if no other code was accepted in the
     * meantime. Otherwise the newer code keeps its own hold. For example, scanning A then B before
     * A's timer fires leaves B's block in place.
     */
    public void resetLastCapture()
    {
        final String lastCaptureCheck=veryLastCapture;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (lastCaptureCheck!=null && veryLastCapture!=null && lastCaptureCheck.equals(veryLastCapture)) {
                    veryLastCapture=null;
                }
            }
        }, 10000); // 10 seconds
    }

    @Override
    public void finish() {
        super.finish();
        BCSynchronizer.getSynchronizer().synchronizeNow();
    }

    /**
     * The login PIN request passes this activity as its callback, and a redirect to login on that
     * request does nothing.
     */
    @Override
    public void redirectToLogin() {
    }
}

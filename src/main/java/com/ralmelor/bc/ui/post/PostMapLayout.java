/*
 * Lets the user post a location status for the active kid, or view, edit or delete an existing one
 * passed in as the "Status" extra. onCreate builds the header and requests the map asynchronously.
 * onMapReady then either starts fused location updates for a new entry or drops a marker at the
 * stored point of the edited one. Each fix updates lastLocation, the accuracy text and a single
 * current marker, and lastLocation later feeds both the saved params string and the external map
 * link. Saving queues the status on the kid's local info and closes the screen, asking for
 * confirmation first when the fix is coarser than 1000 metres.
 */
package com.ralmelor.bc.ui.post;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.Date;

/**
 * Serves as its own listener for location fixes, button clicks, map readiness and permission
 * results, so all screen state lives in the fields below and is shared between those callbacks.
 */
public class PostMapLayout extends FragmentActivity implements LocationListener, View.OnClickListener, OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    GoogleMap mapView;
    TextView statusTextView;
    TextView text;
    /**
     * Fixed in onCreate; used for the header title and written into every saved status.
     */
    int category;
    BCKid kid;
    String unit;
    /**
     * Parsed from the "HeightUnit" setting: 2 means distances are shown in metres, and any other
     * value converts them to feet; unit holds the matching label.
     */
    int targetUnit;
    /**
     * Non-null only when editing; it selects the edit branch in onMapReady, keeps the stored id,
     * date and params in getStatusForSave, and is the entry removed by delete.
     */
    BCStatus statusToEdit;
    /**
     * Set by the first doSave so that a later call cannot queue the same status a second time.
     */
    boolean isSaving = false;
    private LocationRequest mLocationRequest;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Most recent fix, null until the first onLocationChanged; a new entry cannot be saved while
     * it is null.
     */
    Location lastLocation;
    /**
     * The only live-position marker; each new fix removes it and replaces it.
     */
    Marker currLocationMarker;
    LocationCallback mLocationCallback;

    /**
     * Request code matched in onRequestPermissionsResult to recognise this screen's permission
     * prompt.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 3;

    /**
     * Location request intervals in milliseconds: 10 s preferred and 2 s at the fastest.
     */
    private long UPDATE_INTERVAL = 10000;
    private long FASTEST_INTERVAL = 2000;  /* 2 sec */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up.
        ThemeUtils.getInstance().setTheme(this);
        category = 900;

        Bundle b = getIntent().getExtras();
        // A missing extra leaves statusToEdit null, which means a new entry.
        if (b != null) statusToEdit =(BCStatus) b.getSerializable("Status");
        kid = BCKid.getActiveKid();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postmaplayout);

        statusTextView = ((TextView) findViewById(R.id.status));
        text = ((TextView) findViewById(R.id.TextEntry));
        targetUnit = Integer.valueOf(BCPreferences.getStringSettings("HeightUnit", "0"));
        unit = BCUtils.getLabel(targetUnit == 2 ? R.string.meter : R.string.ft);
        addOnClickListener();
        buildKidHeader();
        // The list button is hidden because this screen offers no list.
        findViewById(R.id.ButtonList).setVisibility(View.INVISIBLE);

        // The map loads asynchronously, so mapView stays null and no location work starts until
        // onMapReady runs.
        SupportMapFragment supportMapFragment = (SupportMapFragment)getSupportFragmentManager()
                .findFragmentById(R.id.mapview);
        supportMapFragment.getMapAsync(this);
    }

    /**
     * Fills the name and photo and falls back to no_image when there is no photo URL. It also
     * makes the name button unclickable and hides the right button, so the kid cannot be switched
     * here; nothing is changed when there is no active kid.
     */
    public void buildKidHeader() {
        setHeaderTitle();
        TextView textView1 = ((TextView) findViewById(R.id.childAge));
        BCKid kid = BCKid.getActiveKid();
        if (kid != null) {
            TextView name = (TextView) findViewById(R.id.childName);
            name.setText(kid.name);

            ImageView face = (ImageView) findViewById(R.id.childImage);
            String imgUrl = kid.getPhotoUrl(true);
            if (imgUrl == null) {
                face.setImageResource(R.drawable.no_image);
            } else {
                BCApplication.getImageLoader().DisplayImage(imgUrl, new ImageLoaderViewHolder(face));
            }
            findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
            findViewById(R.id.childNameButton).setClickable(false);
            findViewById(R.id.ButtonRight).setVisibility(View.INVISIBLE);
            // Needs text to be set already, which onCreate does before it calls buildKidHeader.
            redrawTintedView();
        }
    }

    public void recalcStatusText() {
    }

    /**
     * SRC_ATOP keeps the shape of the entry field's background drawable but paints it in the nav
     * bar color.
     */
    public void redrawTintedView() {
        text.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
        ((Button)findViewById(R.id.ButtonMap)).setTextColor(getButtonColor());
    }

    public void setHeaderTitle() {
        ((TextView) findViewById(R.id.categoryName)).setText(BCStatus.getCategoryLabel(category));
    }

    /**
     * Returns true only when fine location is granted, so coarse location alone fails. On failure
     * it shows an error whose button closes the activity, and returns false.
     */
    private boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        BCUtils.showAlert(this, BCUtils.getLabel(R.string.locationError), BCUtils.getLabel(R.string.ErrorTitle),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        PostMapLayout.this.finish();
                    }
                });
        return false;
    }

    /**
     * Prompts only for a new entry and only when neither fine nor coarse location is held; the
     * answer arrives in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        if (this.statusToEdit == null && // no status to edit, so now we are wanting to ask permission to figure out where we are
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only for this screen's request code once the map exists. A denial goes through
        // checkPermissions, which shows the error and closes the screen.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && mapView != null && checkPermissions()) {
            mapView.setMyLocationEnabled(true);
            startLocationUpdates();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mapView = googleMap;
            UiSettings uiSettings = mapView.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setZoomControlsEnabled(true);
                uiSettings.setCompassEnabled(true);
            }
            // Starts at zoom 18; each fix and the edited point later move the camera to zoom 16.
            mapView.animateCamera(CameraUpdateFactory.zoomTo(18));
            if (this.statusToEdit == null) { // no status to edit, just need to determine our location
                // With neither permission held the user is prompted. With only coarse location
                // held, checkPermissions fails and the screen closes.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions();
                } else if (checkPermissions()) {
                    mapView.setMyLocationEnabled(true);
                    startLocationUpdates();
                }
            } else { // there is a status to edit, just zoom to that and build it
                String params[] = null;
                // params hold "lat lon accuracy" as written by getStatusParam, so at least three
                // parts are needed; for example "51.5 -0.12 12.0" places the marker at 51.5,-0.12
                // and shows 39 ft of accuracy.
                if (statusToEdit != null && statusToEdit.params != null) params = statusToEdit.params.split(" ");
                if (params != null && params.length > 2) {
                    float accuracy = Float.valueOf(params[2]);
                    // Converts metres to feet, for example 12 m × 3.2808 = 39.4, shown as 39 after
                    // the int cast.
                    if (targetUnit != 2) accuracy *= 3.28083989501312;
                    statusTextView.setText(" " + BCUtils.getLabel(R.string.mapAccuracy) + " " + (int) accuracy + " " + unit);
                    LatLng latLng = new LatLng(Float.valueOf(params[0]), Float.valueOf(params[1]));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.title(statusToEdit.text);
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                    // showInfoWindow opens the status text as the marker title straight away.
                    mapView.addMarker(markerOptions).showInfoWindow();
                    if (mapView != null)
                        mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
                // Edit mode shows the stored text and reveals the delete button, which is hidden
                // otherwise.
                text.setText(statusToEdit.text);
                findViewById(R.id.ButtonDelete).setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) { // there may have been an exception trying to setup the location stuff, just alert the user we couldn't do it and leave
            BCUtils.showAlert(this, BCUtils.getLabel(R.string.locationError), BCUtils.getLabel(R.string.ErrorTitle),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            PostMapLayout.this.finish();
                        }
                    });
        }
    }

    /**
     * Builds a high-accuracy request and a fused client whose callback passes each result's last
     * location to onLocationChanged. Updates are delivered on the calling thread's looper, which
     * is the main thread for both callers here, so the callback can touch views.
     */
    protected void startLocationUpdates() {
        //initialize the LocationRequest object
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        //set the settings of the request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest mLocationSettingsRequest = builder.build();
        //get the location settings clients
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // The returned settings task is not observed, so updates are requested whatever the
        // settings check finds.
        settingsClient.checkLocationSettings(mLocationSettingsRequest);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(PostMapLayout.this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                onLocationChanged(locationResult.getLastLocation());
            }
        };
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    @Override
    protected void onDestroy() {
        // The fields stay null when updates never started, as in edit mode or after a permission
        // failure; otherwise updates are removed so the callback stops once the activity is gone.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        String statusString = BCUtils.getLabel(R.string.mapDeterminingLocation);
        float accuracy = location.getAccuracy();
        // Location.getAccuracy returns 0 when the fix has no accuracy, so the accuracy part is
        // left out in that case.
        if (accuracy > 0) { // if there is a known accuracy, use it
            if (targetUnit != 2) accuracy *= 3.28083989501312;
            statusString += " " + BCUtils.getLabel(R.string.mapAccuracy) + " " + (int) accuracy + " " + unit;
        }
        statusTextView.setText(statusString);

        //Place current location marker
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        //remove previous current location Marker
        if (currLocationMarker != null) {
            currLocationMarker.remove();
        }
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        currLocationMarker = mapView.addMarker(markerOptions);

        if (mapView != null)
            mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    /**
     * Space-separated latitude, longitude and accuracy in metres, such as "48.85 2.35 15.0", or
     * null before the first fix; onMapReady and the map button split this string back into its
     * parts.
     */
    public String getStatusParam() {
        if (lastLocation == null) return null;
        return lastLocation.getLatitude()+" "+lastLocation.getLongitude()+" "+lastLocation.getAccuracy();
    }

    /**
     * An edited status keeps its local id, start date and time and location params. A new one gets
     * a fresh local id, the current moment and its location params from lastLocation.
     */
    public BCStatus getStatusForSave() {
        // Editing reuses the passed object, so the fields below overwrite it in place.
        BCStatus status = statusToEdit != null ? statusToEdit : new BCStatus(this.kid.kidId);
        BCUser user = BCUser.getActiveUser();
        status.category = category;
        // Duration, end time, notes and photo are cleared on every save, including edits.
        status.duration = 0;
        status.endTime = null;
        status.notes = null;
        if (statusToEdit == null) status.params = getStatusParam();
        status.photoId = 0;
        status.text = text.getText().toString();
        if (statusToEdit == null) status.localId = BCStatus.generateNewLocalId();
        status.postedById = user.userId;
        // Uses the room's active staff id when the user has room info, and the user's own staff id
        // otherwise.
        status.staffId = user.roomInfo != null ? user.roomInfo.activeStaffId : user.staffId;
        if (statusToEdit == null) {
            Date now = new Date();
            status.startDate = BCDateUtils.getDayTimeStampFromDate(now);
            status.startTime = BCDateUtils.getTimeTimeStampFromDate(now);
        }
        return status;
    }

    /**
     * Returns true and closes the screen after queueing the status once; it returns false if a
     * save has already happened.
     */
    public boolean doSave() {
        BCStatus status = getStatusForSave();
        if (status != null && !isSaving) {
            isSaving = true;
            kid.getLocalInfo().addEntryToSend(status, 0, 0);
            PostMapLayout.this.finish();
            return true;
        }
        return false;
    }

    /**
     * Only save, delete and map are registered here; the header's own buttons are not wired on
     * this screen.
     */
    public void addOnClickListener() {
        BCUtils.safeSetOnClickListener(R.id.ButtonSave, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonDelete, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonMap, this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonHome:
                PostMapLayout.this.finish();
                break;
            case R.id.ButtonSave:
                // a new entry needs the current GPS location, if not, don't save; an edited one keeps its stored point
                if (lastLocation == null && statusToEdit == null) {
                    BCUtils.showAlert(this, R.string.locationError);
                } else if (lastLocation != null && lastLocation.hasAccuracy() && lastLocation.getAccuracy() > 1000) {
                    // ask the user if they want to save with a low accuracy
                    float accuracy = lastLocation.getAccuracy();
                    if (targetUnit != 2) accuracy *= 3.28083989501312;
                    BCUtils.showYesNoAlert(
                            this,
                            BCUtils.getLabel(R.string.locationConfirmAccuracy).replace("%1", (int)accuracy+" "+unit),
                            BCUtils.getLabel(R.string.Confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Only the positive button saves; any other answer leaves the
                                    // screen open unsaved.
                                    if (id == DialogInterface.BUTTON_POSITIVE) {
                                        doSave();
                                    }
                                }
                            }
                    );
                } else {
                    doSave();
                }
                break;
            case R.id.ButtonDelete:
                // The delete button is visible only in edit mode. On yes, the screen closes and
                // the edited status is queued for deletion.
                BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.ConfirmDeleteStatus), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (id == DialogInterface.BUTTON_POSITIVE) {
                            PostMapLayout.this.finish();
                            kid.getLocalInfo().addEntryToDelete(statusToEdit);
                            return;
                        }
                    }
                });
                break;
            // Builds a geo URI from the edited point when its params have at least two parts,
            // otherwise from the last fix cast to float, and otherwise "geo:0,0"; for example
            // "51.5 -0.12 12.0" gives "geo:51.5,-0.12".
            case R.id.ButtonMap: {
                String params[] = null;
                if (statusToEdit != null && statusToEdit.params != null) params = statusToEdit.params.split(" ");

                String geo = "geo:";
                if (params != null && params.length > 1) {
                    geo += params[0] + "," + params[1];
                } else {
                    if (lastLocation == null) {
                        geo += "0,0";
                    } else {
                        geo += ((float) lastLocation.getLatitude()) + "," + ((float) lastLocation.getLongitude());
                    }
                }
                Intent maps = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geo));
                startActivity(maps);
            }
            break;
        }
    }

    /**
     * Nav bar color from preferences, used by redrawTintedView to tint the text entry background.
     */
    public int getTintColor() {
        return BCPreferences.getNavBarColor(null);
    }

    /**
     * Button text color from preferences, applied to the map button.
     */
    public int getButtonColor() {
        return BCPreferences.getColorButtonTextForKid(null);
    }
}

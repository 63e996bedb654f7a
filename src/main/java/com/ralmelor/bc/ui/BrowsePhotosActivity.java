/*
 * Shows the active kid's photo statuses either as a list built by StatusListDayAdapter or as a
 * grid grouped by month, and lets the user select photos and share or save them. initData builds
 * statusListByMonth, the model shared by the grid adapter, the selection helpers, the selected
 * count and the sharing loop. Sharing is asynchronous: doShare starts one image load or video
 * download per selected item. Each completion callback adds to listPhotoToShare or nbPhotoOnError,
 * and performShare acts only once the two together reach the selected count. Entering edit mode
 * enables selection, swaps the toolbar buttons and forces grid mode.
 */
package com.ralmelor.bc.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.gridview.PhotoGridViewAdapter;
import com.ralmelor.bc.ui.gridview.StickyHeaderGridLayoutManager;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderListener;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.videos.VimeoDownloadListener;
import com.ralmelor.bc.videos.VimeoHelper;
import com.ralmelor.widgets.SelectMultipleKidDialog;
import com.ralmelor.widgets.SelectMultipleKidListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for list clicks, button clicks, image load results and video download
 * results, so all of those callbacks share the fields below.
 */
public class BrowsePhotosActivity extends BCActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ImageLoaderListener, VimeoDownloadListener {

    /**
     * Compared against zero in onItemClick to decide whether a null item at a position above zero
     * is the load-more row.
     */
    int filter;

    // mode === 1 -> listView mode === 0 -> grid view
    int mode;
    private static final int MODE_LIST = 1;
    private static final int MODE_GRID = 0;

    /**
     * Scroll position of the list view, saved in onItemClick and restored in onResume; yIndex is
     * the pixel offset of the first visible row from the list's top padding.
     */
    int firstVisibleItem = 0;
    int yIndex = 0;

    ListView listView;
    private RecyclerView gridView;
    BaseAdapter statusListAdapter;

    PhotoGridViewAdapter photoGridAdapter;
    /**
     * Photo items keyed by formatted month-year string, in descending key order; initData replaces
     * it, so the grid adapter must be recreated afterwards, as initGridView does.
     */
    SortedMap<String, List<PhotoItem>> statusListByMonth;
    /**
     * Month keys whose select-all toggle is on; read by isMonthSelected and emptied when edit mode
     * ends or the data is rebuilt.
     */
    Set<String> listMonthSelectAll = new HashSet<>();
    private StickyHeaderGridLayoutManager mLayoutManager;

    boolean editMode = false;

    /**
     * Progress dialog shown while sharing; its max is the selected count and each result callback
     * advances it by one.
     */
    ProgressDialog waitdialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The orientation request is made before super.onCreate whenever the portrait_only
        // resource is true.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        // Created before any share can start, because doShare hands video downloads to it.
        helper = new VimeoHelper(this);

        setContentView(R.layout.browsephotoslayout);
        buildKidHeader();
        initListView();
        initGridView();

        mode = MODE_GRID;
        redrawSelector();

    }

    public void initListView() {
        listView = findViewById(R.id.ListView);
        listView.setOnItemClickListener(this);
    }

    public void initGridView() {
        // initData must run first because the adapter and the no-entries check below both read
        // statusListByMonth.
        initData();
        gridView = findViewById(R.id.GridView);

        // Four columns by default, eight when the show_more_photos resource is true.
        int spanCount = 4;
        if (getResources().getBoolean(R.bool.show_more_photos)) {
            spanCount = 8;
        }

        // specific class used to be able to group per month.
        mLayoutManager = new StickyHeaderGridLayoutManager(spanCount);

        gridView.setLayoutManager(mLayoutManager);

        photoGridAdapter = new PhotoGridViewAdapter(this, statusListByMonth);
        gridView.setAdapter(photoGridAdapter);


        // display the no entries if necessary
        if (statusListByMonth.size() == 0) {
            findViewById(R.id.noEntrieText).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.noEntrieText).setVisibility(View.GONE);
        }


    }

    private void initData() {
        listMonthSelectAll = new HashSet<>();
        // The reverse comparator sorts keys in descending string order, so the selection, counting
        // and sharing loops all iterate months in that order.
        statusListByMonth = new TreeMap<>(Collections.reverseOrder());

        BCKid k = BCKid.getActiveKid();
        List<BCStatus> list;
        // With no active kid the map stays empty, which later shows the no-entries text.
        if (k == null) {
            list = null;
        } else {
            list = k.getLocalInfo().getListForCategory(BCStatus.SCSTATUS_PHOTO, true);
        }

        if (list != null) {
            for (BCStatus s : list) {
                if (s != null) {
                    String currentDate = BCDateUtils.formatMonthYear(s.startDate);
                    // Statuses in the same month append to one list; the first status of a month
                    // creates it, and the put at the end stores it.
                    List<PhotoItem> pairs = statusListByMonth.get(currentDate);
                    if (pairs == null) {
                        pairs = new ArrayList<>();
                    }

                    if (s.photos != null) {
                        for (int i = 0; i < s.photos.length(); i++) {
                            try {
                                JSONObject photo = s.photos.getJSONObject(i);
                                // Each JSON photo entry becomes one item: "i" is its index within
                                // the status, "ts" is an optional timestamp that defaults to 0,
                                // and a "th" key marks a video whose thumbnail and "vid" id are
                                // recorded. For example, an entry with "i" 2 and "th" but no "ts"
                                // yields a video item with index 2 and timestamp 0.
                                int photoIndex = photo.getInt("i");

                                long timestamp = 0;
                                if (photo.has("ts")) {
                                    timestamp = photo.getLong("ts");
                                }

                                PhotoItem pairToAdd = new PhotoItem(s, photoIndex, timestamp);

                                if (photo.has("th")) {
                                    pairToAdd.setVideoThumbnail(photo.getString("th"));
                                    pairToAdd.setVideoId(photo.getString("vid"));
                                }

                                pairs.add(pairToAdd);


                            } catch (JSONException e) {
                                BCUtils.log(Level.SEVERE, "error while parsing photo json", e);
                            }
                        }

                    } else {
                        // status without photo list: add a single item with no index
                        pairs.add(new PhotoItem(s, -1, 0));

                    }
                    statusListByMonth.put(currentDate, pairs);
                }
            }
        }

    }

    public void buildKidHeader() {

        TextView tv = findViewById(R.id.categoryName);
        tv.setText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_PHOTO));

        tv = findViewById(R.id.childAge);
        BCKid currentKid = BCKid.getActiveKid();

        tv = findViewById(R.id.childName);
        tv.setText(currentKid == null ? "" : currentKid.name);

        ImageView img = findViewById(R.id.childImage);
        String url = currentKid == null ? null : currentKid.getPhotoUrl(true);

        if (url == null) {
            // picture for the child
            img.setImageResource(R.drawable.no_image);
        } else {
            BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(img));
        }

        // The right toolbar button is visible only when the active user has more than one kid or
        // is a child-care admin; with no active user it becomes INVISIBLE, which keeps its layout
        // space.
        boolean hasX = true;
        BCUser user = BCUser.getActiveUser();
        if (user != null && (user.kids.size() > 1 || user.isAdminChildCare())) {
            hasX = true;
        } else {
            hasX = false;
        }

        View v = findViewById(R.id.MainToolbar);
        v.setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

        findViewById(R.id.ButtonRight).setVisibility(hasX ? View.VISIBLE : View.INVISIBLE);
        BCPreferences.changeStatusBarColor(this, null);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The list adapter is rebuilt on every start, but the grid is rebuilt only in onCreate and
        // after a kid change.
        showFilteredList();

        // setup the button to switch views
        findViewById(R.id.buttonList).setOnClickListener(this);
        findViewById(R.id.buttonGrid).setOnClickListener(this);
        findViewById(R.id.buttonHome).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);

        findViewById(R.id.childImage).setOnClickListener(this);
        findViewById(R.id.childNameButton).setOnClickListener(this);
        findViewById(R.id.buttonShare).setOnClickListener(this);
        findViewById(R.id.buttonSelect).setOnClickListener(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // A progress dialog still showing from a share is dismissed when the activity resumes.
        if (waitdialog != null && waitdialog.isShowing()) {
            waitdialog.dismiss();
        }

        // Restores the scroll position saved in onItemClick; posting defers it until the list has
        // been laid out. A saved first item of 0 skips the restore even if yIndex is non-zero.
        if (firstVisibleItem != 0) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelectionFromTop(firstVisibleItem, yIndex);
                }
            });
        }

    }

    public void showFilteredList() {
        StatusListDayAdapter adapter = new StatusListDayAdapter(this);
        // The filter is set before refresh so that the refresh uses it.
        adapter.filter = 1000;

        adapter.refresh();
        this.statusListAdapter = adapter;

        listView.setAdapter(statusListAdapter);
        statusListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null item at a position above 0 is the load-more row, and getMore asks the adapter for
        // more entries.
        BCStatus s = (BCStatus) statusListAdapter.getItem(position);

        if (s == null && position > 0 && this.filter >= 0) {
            // the get more
            StatusListDayAdapter adapter = (StatusListDayAdapter) statusListAdapter;
            adapter.getMore();

        } else {
            // Photo statuses open the slideshow with the status passed as the "Status" extra; any
            // other category opens its editor.
            if (BCStatus.normalizeCategory(s.category) == BCStatus.SCSTATUS_PHOTO) {
                Intent i = new Intent(getBaseContext(), PhotoSlideShowLayout.class);
                i.putExtra("Status", s);
                startActivity(i);
            } else {
                StatusUIHelper.editStatus(s.category, s, this, 0);
            }
        }
        // update the position
        firstVisibleItem = listView.getFirstVisiblePosition();
        // Offset of the first child's top from the list padding: a top of 40 with padding 16 gives
        // 24. With no child, 0 is stored.
        View v = listView.getChildAt(0);
        yIndex = (v == null) ? 0 : v.getTop() - listView.getPaddingTop();

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;

            case R.id.buttonHome:
                finish();
                break;

            case R.id.buttonList:
                mode = MODE_LIST;
                redrawSelector();
                break;

            case R.id.buttonGrid:
                mode = MODE_GRID;
                redrawSelector();
                break;

            case R.id.buttonCancel:
                setEditMode(false);
                break;

            case R.id.buttonShare:
                // Without writable external storage, the menu offering the save option is skipped
                // and the photos go straight to sharing.
                if (!BCUtils.hasWritableSDCard()) {
                    currentShare = SHARE_IMAGES;
                    doShare();
                    break;
                }
                final PopupMenu menu = new PopupMenu(this, findViewById(R.id.buttonShare));
                MenuInflater inflater = menu.getMenuInflater();
                inflater.inflate(R.menu.browse_share_photo_menu, menu.getMenu());

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.shareSocial) {
                            currentShare = SHARE_IMAGES;
                            doShare();
                        } else if (item.getItemId() == R.id.saveImage) {
                            currentShare = SAVE_IMAGES;
                            doShare();
                        }
                        return true;
                    }
                });
                menu.show();
                break;

            case R.id.buttonSelect:
                setEditMode(true);

                break;

            case R.id.childNameButton:
                // display the dialog for kid selection
                BCUser u = BCUser.getActiveUser();
                HashSet<Long> preSelectedKids = new HashSet<Long>();
                // The current kid is preselected; if several kids come back, only the first one
                // from the set's iterator becomes active.
                preSelectedKids.add(u.getActiveKid().kidId);

                SelectMultipleKidDialog dialog = new SelectMultipleKidDialog(this, preSelectedKids, null, false, new SelectMultipleKidListener() {

                    @Override
                    public void onReturn(HashSet<Long> selectedKids) {
                        if (selectedKids != null && selectedKids.size() > 0) {
                            // get the first one
                            final long toSelect = selectedKids.iterator().next();
                            BCUser user = BCUser.getActiveUser();
                            user.setActiveKid(toSelect);
                            buildKidHeader();
                            showFilteredList();
                            // Order matters: initGridView rebuilds statusListByMonth and the grid
                            // adapter before redrawSelector reads the map for the no-entries text.
                            initGridView();
                            redrawSelector();
                        }
                    }
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.show();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press only leaves edit mode; a second one finishes the activity.
        if (isEditMode()) {
            setEditMode(false);
        } else {
            finish();
        }
    }


    // Photos Specific

    public void redrawSelector() {

        // List mode always hides the no-entries text, while grid mode shows it only when the month
        // map is empty.
        switch (mode) {
            case MODE_LIST:
                findViewById(R.id.ListView).setVisibility(View.VISIBLE);
                findViewById(R.id.GridView).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.gridViewImage)).setImageResource(R.drawable.dashboard_unselected);
                ((ImageView) findViewById(R.id.listViewImage)).setImageResource(R.drawable.list_view_selected);
                findViewById(R.id.noEntrieText).setVisibility(View.GONE);
                break;

            case MODE_GRID:
                findViewById(R.id.ListView).setVisibility(View.GONE);
                findViewById(R.id.GridView).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.gridViewImage)).setImageResource(R.drawable.dashboard_selected);
                ((ImageView) findViewById(R.id.listViewImage)).setImageResource(R.drawable.list_view_unselected);

                // display the no entries if necessary
                if (statusListByMonth.size() == 0) {
                    findViewById(R.id.noEntrieText).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.noEntrieText).setVisibility(View.GONE);
                }

                break;

            default:
                break;

        }
    }

    public boolean isMonthSelected(String key) {
        return listMonthSelectAll.contains(key);
    }

    public boolean isEditMode() {
        return editMode;
    }

    //////////////////////////////////////////////////////////////////////////
    //    SHARING PHOTOS LOGIC

    List<PhotoStatus> listPhotoToShare = null;
    int nbPhotoOnError;
    int nbPhotoScanned;
    int currentShare;
    private static final int SAVE_IMAGES = 0;
    private static final int SHARE_IMAGES = 1;

    /**
     * Entering edit mode switches to the grid, where selection happens. Leaving it clears every
     * month toggle and every item's selected flag. Either way, all grid sections are notified so
     * they redraw with the new state.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            if (mode != MODE_GRID) {
                mode = MODE_GRID;
                redrawSelector();
            }
            findViewById(R.id.buttonSelect).setVisibility(View.GONE);
            findViewById(R.id.buttonShare).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonHome).setVisibility(View.GONE);
        } else {
            findViewById(R.id.buttonSelect).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonShare).setVisibility(View.GONE);
            findViewById(R.id.buttonCancel).setVisibility(View.GONE);
            findViewById(R.id.buttonHome).setVisibility(View.VISIBLE);
            listMonthSelectAll = new HashSet<>();
            unSelectAllPhoto();
        }

        photoGridAdapter.notifyAllSectionsDataSetChanged();
    }

    private void unSelectAllPhoto() {
        Set<String> keySet = statusListByMonth.keySet();
        for (String key : keySet) {
            List<PhotoItem> listPhotos = statusListByMonth.get(key);
            if (listPhotos != null) {
                for (PhotoItem pair : listPhotos) {
                    pair.setSelected(false);
                }
            }
        }
    }

    /**
     * Toggles a whole month: if its select-all flag is on, the flag is removed and every item of
     * the month is unselected; otherwise the flag is added and all are selected. The key must be
     * present in statusListByMonth, and the grid is not notified here.
     */
    public void selectUnselectAllPhotoForMonth(String key) {
        // check if the month is already marked as selected and unselect all
        if (isMonthSelected(key)) {
            listMonthSelectAll.remove(key);
            for (PhotoItem pair : statusListByMonth.get(key)) {
                pair.setSelected(false);
            }
        } else {
            listMonthSelectAll.add(key);
            for (PhotoItem pair : statusListByMonth.get(key)) {
                pair.setSelected(true);
            }
        }


    }

    /**
     * Does nothing when no item is selected. Otherwise it resets the share state and starts one
     * asynchronous fetch per selected item: videos are downloaded through VimeoHelper, and images
     * are loaded into a throwaway ImageView whose holder reports back to this activity.
     */
    public void doShare() {

        if (getNbPhotoToShare() == 0) {
            return;
        }

        // display a progress dialog while the photos are loaded
        waitdialog = new ProgressDialog(BrowsePhotosActivity.this);
        waitdialog.setMessage(BCUtils.getLabel(R.string.pleaseWait));
        waitdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        waitdialog.setMax(getNbPhotoToShare());
        // The bar starts one step in, so with 3 selected it reads 1 of 3 before any result
        // arrives.
        waitdialog.incrementProgressBy(1);
        waitdialog.show();

        listPhotoToShare = new ArrayList<>();
        nbPhotoOnError = 0;

        // parse-all photos
        Set<String> keySet = statusListByMonth.keySet();
        for (String key : keySet) {
            List<PhotoItem> listPhotos = statusListByMonth.get(key);
            if (listPhotos != null) {
                for (PhotoItem pair : listPhotos) {
                    if (pair.isSelected()) {

                        if (pair.isVideoThumbnail()) {
                            // detect a video
                            helper.downloadVideo(pair.getVideoId(), pair.getStatus(), this);

                        } else {
                            ImageView iv = new ImageView(this);
                            ImageLoaderViewHolder holder = new ImageLoaderViewHolder(iv, pair.getStatus(), this);
                            // The URL is built from the status and the photo index and timestamp
                            // recorded in initData.
                            String photoUrl = pair.getStatus().photoGetImageUrl(false, pair.getIndex(), pair.getTs());
                            BCApplication.getImageLoader().DisplayImage(photoUrl, holder);

                        }
                    }
                }
            }
        }
    }

    /**
     * Called after each result and does nothing until successes plus failures equal the selected
     * count, for example 5 selected with 3 loaded and 2 failed. If all failed, an error is shown;
     * if some failed, the user is asked whether to go on with the rest; if none failed, the items
     * are shared or saved at once. Saving also leaves edit mode.
     */
    public void performShare() {
        int nbPhotosSelected = getNbPhotoToShare();

        if (nbPhotosSelected == (listPhotoToShare.size() + nbPhotoOnError)) {
            if (nbPhotoOnError > 0) {
                // display an error dialog
                if (nbPhotoOnError == nbPhotosSelected) {
                    // Dialogs are posted through runOnUiThread so they appear on the UI thread
                    // whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            BCUtils.showError(BrowsePhotosActivity.this, R.string.ErrorAllPhotosError, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    waitdialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // "%NUMBER_OF%" in the message is replaced with the failure count, for
                            // example 2.
                            BCUtils.showYesNoAlert(BrowsePhotosActivity.this, BCUtils.getLabel(R.string.ErrorPhotosError).replaceAll("%NUMBER_OF%", String.valueOf(nbPhotoOnError)), BCUtils.getLabel(R.string.ErrorTitle),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Only the positive button goes on with the loaded
                                            // items; either answer dismisses the progress dialog.
                                            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                                // We should continue with the process.
                                                if (currentShare == SHARE_IMAGES) {
                                                    BCUtils.shareMultiple(BrowsePhotosActivity.this, listPhotoToShare);
                                                } else if (currentShare == SAVE_IMAGES) {
                                                    // The scanned counter is reset before each save
                                                    // batch.
                                                    nbPhotoScanned = 0;
                                                    BCUtils.saveImagesToGalery(BrowsePhotosActivity.this, listPhotoToShare);
                                                    setEditMode(false);
                                                }
                                            }
                                            waitdialog.dismiss();
                                        }
                                    });
                        }
                    });
                }
            } else {
                // easy case we have no errors!
                if (currentShare == SHARE_IMAGES) {
                    BCUtils.shareMultiple(this, listPhotoToShare);
                } else if (currentShare == SAVE_IMAGES) {
                    nbPhotoScanned = 0;
                    BCUtils.saveImagesToGalery(this, listPhotoToShare);
                    // leave the edit mode once the images are saved
                    setEditMode(false);

                }
                waitdialog.dismiss();
            }
        }
    }

    /**
     * Counter of saved images, reset by performShare before saving and advanced through
     * incrementPhotosScanned.
     */
    public int getNBPhotosScanned() {
        return nbPhotoScanned;
    }

    public void incrementPhotosScanned() {
        nbPhotoScanned++;
    }

    /**
     * Counts selected items across all months; doShare uses it for the dialog max and performShare
     * for its completion test, so it is recomputed on every callback.
     */
    public int getNbPhotoToShare() {
        int cpt = 0;
        Set<String> keySet = statusListByMonth.keySet();
        for (String key : keySet) {
            List<PhotoItem> listPhotos = statusListByMonth.get(key);
            if (listPhotos != null) {
                for (PhotoItem pair : listPhotos) {
                    if (pair.isSelected()) {
                        cpt++;
                    }
                }
            }
        }
        return cpt;
    }


    /**
     * Image loader callback: the loaded bitmap and its status join the share list, the bar
     * advances, and performShare checks whether every result is in.
     */
    public void onSuccess(ImageLoaderViewHolder holder) {
        listPhotoToShare.add(new PhotoStatus(holder.bmp, holder.status));
        waitdialog.incrementProgressBy(1);
        performShare();
    }

    /**
     * A failed image counts toward completion just like a success.
     */
    public void onError(ImageLoaderViewHolder holder) {
        nbPhotoOnError++;
        waitdialog.incrementProgressBy(1);
        performShare();
    }


    /**
     * Video download callback: the downloaded file's URI is shared in place of a bitmap.
     */
    @Override
    public void onSuccess(Uri uri, BCStatus status) {
        listPhotoToShare.add(new PhotoStatus(uri, status));
        waitdialog.incrementProgressBy(1);
        performShare();
    }

    private VimeoHelper helper;

    /**
     * A failed video download counts as an error in the same way a failed image does.
     */
    @Override
    public void onError(String vid) {
        nbPhotoOnError++;
        waitdialog.incrementProgressBy(1);
        performShare();
    }
}

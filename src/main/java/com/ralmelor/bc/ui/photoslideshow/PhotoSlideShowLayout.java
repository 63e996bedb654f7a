/*
 * Full-screen activity that pages through the photos and videos of a list of statuses in an
 * endlessly scrolling pager. For each item it shows the caption, notes, date and position, and it
 * offers a share menu. onCreate flattens the statuses from the intent, or the active kid's photo
 * statuses, into PhotoItem entries. It then picks the starting item and places the pager deep
 * inside a repeating range, and getIndex derives the current item as the pager position modulo the
 * list size. Edits, deletions, portfolio toggles and date or caption changes change the shared
 * BCStatus objects, queue them on the active kid's local info, and call reloadAll to refresh the
 * adapter and labels. Sharing loads the image through the app's image loader, and an inner holder
 * acts on the bitmap according to the share type.
 */
package com.ralmelor.bc.ui.photoslideshow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.PhotoItem;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.PhotoSlideShowListener;
import com.ralmelor.bc.videos.VimeoDownloadListener;
import com.ralmelor.bc.videos.VimeoHelper;
import com.ralmelor.widgets.DateTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSlideShowLayout extends BCActivity implements PhotoSlideShowListener{

    /**
     * Share codes handed to PhotoSlideshowImageLoaderHolder, which picks the action for the loaded
     * bitmap by comparing against them, so each value must stay distinct.
     */
    static int SHARETYPE_EMAIL = 1;
    static int SHARETYPE_PRINT = 5;
    static int SHARETYPE_SAVE = 6;

    static int SHARETYPE_SHARE = 4;

    /**
     * Flattened slideshow entries: one per photo of each status, or one per status without photos.
     * Its order defines which item a pager position shows, modulo its size.
     */
    private List<PhotoItem> listPhotos;
    private PhotoSlideShowViewPager viewPager;
    private PhotoSlideShowAdapter adapter;
    private List<BCStatus> listStatus; //only for photoDelete
    private Context primaryBaseActivity; // Used for printing

    /**
     * Set by the search in onCreate and by setIndex on page changes, but getIndex reads
     * viewPagerIndex instead, so this field is read only to compute the starting pager position.
     */
    private int index = 0; //indicates the position in the original photo list
    private int viewPagerIndex; // indicates the position in the infinite viewpager.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoslideshowlayout);

        // The extras carry the tapped status, the photo number within it ("index", -1 when absent)
        // and an optional list of statuses.
        Bundle b = getIntent().getExtras();
        if (b != null){
            BCStatus st = (BCStatus) b.getSerializable("Status");
            int rot = b.getInt("index",-1);
            listStatus = (List<BCStatus>) b.getSerializable("listStatus");
            // Runs before the search below, because the search walks the entries this builds; a
            // null list falls back to the kid's photo statuses.
            initListPhotos(listStatus);

            if (st != null){
                // For a video status the search targets photo number 0.
                if (isVideoStatus(st)) {
                    rot = 0; // 0 index to return always the first vid
                }

                if (listPhotos != null && !listPhotos.isEmpty()) {
                    //set the current index to the position of the photo item that we clicked on
                    boolean indexFound = false;
                    for (int i=0; !indexFound && i<listPhotos.size(); i++){
                        PhotoItem pi = listPhotos.get(i);
                        if (pi.getStatus().equals(st)){
                            if (pi.getIndex() == rot){
                                index = i;
                                indexFound = true;
                            }
                        }
                    }
                    for (int i=0; !indexFound && i<listPhotos.size(); i++){
                        PhotoItem pi = listPhotos.get(i);
                        if (pi.getStatus().equals(st)){
                            index = i;
                            indexFound = true;
                        }
                    }
                }
            }
        }
        viewPager = (PhotoSlideShowViewPager) findViewById(R.id.photoSlideShow);
        adapter = new PhotoSlideShowAdapter(this, listPhotos, this, viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // start far from the first page so the pager can also be scrolled backwards
        viewPagerIndex = index + listPhotos.size() * 20;
        viewPager.setCurrentItem(viewPagerIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the endless position back onto the list: with 5 photos, page 103 selects
                // photo 3.
                setIndex(position % getListPhotos().size());
                setViewPagerIndex(position);
                updateText();
            }

            @Override
            public void onPageScrolled(int state, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });

        final ImageButton shareButton = (ImageButton) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(PhotoSlideShowLayout.this, shareButton);
            popupMenu.getMenuInflater().inflate(R.menu.post_share_photo_menu, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.shareSocial).setVisible(true);

            List<PhotoItem> photos = getListPhotos();
            int currentIndex = getIndex();

            // The bounds check guards an empty list; when no status is found the popup is never
            // shown.
            BCStatus status = null;
            if (0 <= currentIndex && currentIndex < photos.size()) {
                status = photos.get(currentIndex).getStatus();
            }

            if (status == null) {
                return;
            }

            popupMenu.getMenu().findItem(R.id.modify).setVisible(true);

            if (!BCUtils.hasWritableSDCard()){
                //hide the save button if there is no sdcard available
                popupMenu.getMenu().findItem(R.id.saveImage).setVisible(false);
            }
            if (BCPreferences.canViewPortfolioButton()) {
                popupMenu.getMenu().findItem(R.id.sharePortfolio).setVisible(true);
                // A status already in the portfolio turns the entry into a removal; doPortfolio
                // toggles the flag either way.
                if (status.portfolio) {
                    popupMenu.getMenu().findItem(R.id.sharePortfolio).setTitle(R.string.RemoveFromPortfolio);
                }
            }
            if (isVideoStatus(status)) {
                // videos can't be shared, printed, emailed or added to the portfolio
                popupMenu.getMenu().findItem(R.id.shareSocial).setVisible(false);
                popupMenu.getMenu().findItem(R.id.sharePrint).setVisible(false);
                popupMenu.getMenu().findItem(R.id.sharePortfolio).setVisible(false);
                popupMenu.getMenu().findItem(R.id.shareEmail).setVisible(false);
            }


            // Every branch returns true, so each click is treated as handled. The chosen action
            // reads the current item at click time, not the status captured when the menu opened.
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.modify){
                    doEdit();
                } else if (item.getItemId() == R.id.shareEmail){
                    shareCurrentImage(SHARETYPE_EMAIL);
                } else if (item.getItemId() == R.id.shareSocial){
                    shareCurrentImage(SHARETYPE_SHARE);
                } else if (item.getItemId() == R.id.saveImage){
                    shareCurrentImage(SHARETYPE_SAVE);
                } else if (item.getItemId() == R.id.sharePrint){
                    shareCurrentImage(SHARETYPE_PRINT);
                } else if (item.getItemId() == R.id.delete){
                    doDelete();
                } else if (item.getItemId() == R.id.sharePortfolio) {
                    // Visibility depends on canViewPortfolioButton, while acting on it also needs
                    // canAddToPortfolio; otherwise an upgrade alert is shown.
                    if (BCPreferences.canAddToPortfolio()) {
                        doPortfolio();
                    } else {
                        BCUtils.showAlert(PhotoSlideShowLayout.this, R.string.UpgradeForPortfolioAccess);
                    }
                }
                return true;
            });
            popupMenu.show();
        });

        ImageButton back = (ImageButton)findViewById(R.id.backButton);
        back.setOnClickListener(view -> finish());

        View fullText = findViewById(R.id.fullTextLinearLayout);
        fullText.setOnClickListener(view -> showFullText(false));

        BCPreferences.changeStatusBarColor(PhotoSlideShowLayout.this, Color.BLACK);
    }

    /**
     * Flips the flag on the shared status object, so the menu title and every entry of that status
     * see the change at once. It then queues the status for sending with zero for both time
     * arguments and shows a toast naming the kid.
     */
    private void doPortfolio() {
        PhotoItem photoItem = getListPhotos().get(getIndex());
        BCStatus status = photoItem.getStatus();
        status.portfolio = !status.portfolio;

        BCKid kid = BCKid.getActiveKid();
        BCKidLocalInfo info = kid.getLocalInfo();
        info.addEntryToSend(status, 0, 0);

        String msg = getString(status.portfolio ? R.string.AddedToPortfolio : R.string.RemovedFromPortfolio, kid.name);
        Toast.makeText(this, msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        BCStatus status = null;
        Bundle b = data.getExtras();
        if (b != null){
            status = (BCStatus) b.get("Status");
        }
        if (status == null) {
            return;
        }

        // The request code is used as the position in listPhotos of the edited item; only that
        // entry's status is replaced, not other entries built from the same status.
        PhotoItem photo = getListPhotos().get(requestCode);
        //update the photoItem in the listPhoto with the updated photo status
        photo.setStatus(status);


        reloadAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateText();
    }

    /**
     * Clears and refills the existing list object rather than replacing it. The fallback to the
     * kid's photo category only reassigns the parameter, so the listStatus field stays null in
     * that case.
     */
    public void initListPhotos(List<BCStatus> listStatus){
        if (null == listPhotos)
            listPhotos = new ArrayList<>();

        listPhotos.clear();
        BCKid kid = BCKid.getActiveKid();
        BCKidLocalInfo kidLocal = (null == kid) ? null : kid.getLocalInfo();
        if (null == listStatus && null != kidLocal) {
            listStatus = new ArrayList<>(kidLocal.getListForCategory(BCStatus.SCSTATUS_PHOTO, true));
        }

        if (listStatus != null && listStatus.size() > 0){
            for(BCStatus status :listStatus){
                if (status.photos != null){
                    // Photos are ordered by their "i" key so pages follow photo number, not
                    // storage order. "ts" defaults to 0, and "lnk" and "vid" are optional keys
                    // that mark video entries.
                    JSONArray sortedArray = BCUtils.sortJsonArrayByKey(status.photos, "i");
                    for (int i = 0 ; i < sortedArray.length() ; i++){
                        try {
                            JSONObject photoJSON = sortedArray.getJSONObject(i);
                            //the index is the number of the photo in the json object not the current index
                            int index = photoJSON.getInt("i");
                            long timestamp = photoJSON.has("ts") ? photoJSON.getLong("ts") : 0L;
                            PhotoItem pi = new PhotoItem(status, index, timestamp);
                            if (photoJSON.has("lnk")) {
                                pi.setVideoLnk(photoJSON.getString("lnk"));
                            }
                            if (photoJSON.has("vid")) {
                                pi.setVideoId(photoJSON.getString("vid"));
                            }
                            listPhotos.add(pi);
                        } catch (JSONException e) {
                            BCUtils.log(Level.SEVERE, "error while parsing photo json", e);
                        }
                    }
                }else {
                    // A status without a photos array still gets one page, with photo number -1
                    // and timestamp 0.
                    PhotoItem pi = new PhotoItem(status, -1, 0);
                    listPhotos.add(pi);
                }
            }
        }
    }

    /**
     * Refreshes every label for the current item: it closes the full-text overlay and fills the
     * caption, notes, approval banner, video-not-ready notice, position counter and date. It
     * returns early when the list is empty.
     */
    public void updateText() {
        //the photo is not zoomed so we can show the text
        showFullText(false);
        BCStatus status = null;

        int index = getIndex();
        if (0 <= index && index < listPhotos.size()) {
            status = listPhotos.get(index).getStatus();
        }

        if (status == null) {
            return;
        }

        final TextView textView = (TextView) findViewById(R.id.photoText);
        final TextView fullTextView = (TextView) findViewById(R.id.photoFullText);

        // The caption is kept INVISIBLE rather than GONE so it is still laid out and its line
        // count can be measured in the posted check below.
        textView.setVisibility(View.INVISIBLE);
        textView.setMaxLines(3);

        String text = (status.text != null) ? status.text : "";

        textView.setText(text);
        fullTextView.setText(text);

        // The approval banner appears only when na is positive.
        if (status.na > 0){
            findViewById(R.id.photoApprovalLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.photoApprovalLayout).setVisibility(View.GONE);
        }

        PhotoItem itm = listPhotos.get(getIndex());
        boolean isVideoNotReady = itm.isVideo() && !itm.isVideoReady();
        safeSetVisibility(R.id.videoNotReadyText, isVideoNotReady ? View.VISIBLE : View.GONE);

        TextView indexTV = (TextView) findViewById(R.id.photoIndexText);

        // The counter is one-based: the third of 5 photos passes 3 and 5 to the format.
        indexTV.setText(String.format(BCUtils.getLabel(R.string.PhotoIndex), getIndex()+1, listPhotos.size()));

        Date photoDate = BCDateUtils.getDateWithDayTimeStamp(status.startDate, status.startTime);
        String photoDateString =  BCDateUtils.formatDateTimeForButton(photoDate, false);

        TextView date = (TextView) findViewById(R.id.photoDate);
        date.setText(photoDateString);

        final TextView notes = (TextView) findViewById(R.id.photoNotes);
        TextView fullNotes = (TextView) findViewById(R.id.photoFullNotes);
        notes.setMaxLines(3);

        String textNotes = status.notes;
        if (textNotes != null && !textNotes.isEmpty()){
            notes.setText(textNotes);
            fullNotes.setText(textNotes);
            notes.setVisibility(View.INVISIBLE);
        } else {
            notes.setText("");
            fullNotes.setText("");
            notes.setVisibility(View.GONE);
        }

        findViewById(R.id.showMoreLayout).setVisibility(View.GONE);
        // The post runs after layout. A caption longer than two lines is cut to two and the
        // show-more layout appears, then the caption becomes visible. The notes check below shares
        // the same show-more layout, so either a long caption or long notes reveals it.
        textView.post(() -> {
            if(textView.getLineCount() > 2){
                final View showMoreLayout = findViewById(R.id.showMoreLayout);
                showMoreLayout.setVisibility(View.VISIBLE);
                textView.setMaxLines(2);
            }
            textView.setVisibility(View.VISIBLE);
        });

        if (textNotes != null && !textNotes.isEmpty()) {
            notes.post(() -> {
                if(notes.getLineCount() > 2){
                    final View showMoreLayout = findViewById(R.id.showMoreLayout);
                    showMoreLayout.setVisibility(View.VISIBLE);
                    notes.setMaxLines(2);
                }
                notes.setVisibility(View.VISIBLE);
            });
        }

        View button = findViewById(R.id.buttonShowMore);
        button.setOnClickListener(v -> {
            showFullText(true);
        });


    }

    /**
     * In portrait the footer becomes INVISIBLE, keeping its space while the full-text overlay
     * shows; in landscape the footer is left as it is.
     */
    public void showFullText(boolean show){
        boolean isLandscape = getResources().getBoolean(R.bool.is_landscape);
        if (!isLandscape) {
            findViewById(R.id.footerLayout).setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
        findViewById(R.id.fullTextLayout).setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * Unlike showFullText, this sets the footer to GONE, and onPhotoClicked relies on GONE to tell
     * whether the photo is in full view.
     */
    public void showFullPhoto(boolean show){

        boolean isLandscape = getResources().getBoolean(R.bool.is_landscape);
        if (!isLandscape) {
            findViewById(R.id.footerLayout).setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }


    public void doShare(Bitmap bm){
        BCUtils.share(this, bm);
    }

    public void doPrint(Bitmap bm){
        // primaryBaseActivity is the base context stored in attachBaseContext before the activity
        // wraps it.
        BCUtils.doPrint(this, primaryBaseActivity, bm, "photo");
    }

    public void doEmail(Bitmap currentBitmap){
        final Intent emailIntent = new Intent();
        emailIntent.setType("image/jpg");
        // Recipients are the active kid's caregivers except the active user; the subject is the
        // status caption, which may be null.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, BCUser.getActiveUser().getActiveKid().getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, listPhotos.get(getIndex()).getStatus().text);

        emailIntent.setAction(Intent.ACTION_SEND);
        //image
        if (currentBitmap != null) {
            // The image is attached only when a bitmap exists, and the chooser opens either way.
            BCUtils.addImageToEmail(PhotoSlideShowLayout.this, "photo.jpg", currentBitmap, emailIntent,100);
        }
        PhotoSlideShowLayout.this.startActivity(Intent.createChooser(emailIntent, BCUtils.getLabel(R.string.pleaseWait)));

    }

    public void doDelete() {
        String message = BCUtils.getLabel(R.string.ConfirmDeleteStatus);
        String titre = BCUtils.getLabel(R.string.Confirm);
        DialogInterface.OnClickListener yesCallback = (dialog , yesOrNo) -> {

                // Only the positive button deletes; any other answer does nothing.
                if (yesOrNo == DialogInterface.BUTTON_POSITIVE) {


                    PhotoItem photo = getListPhotos().get(getIndex());
                    // Computed before the removal: deleting the last entry finishes the activity
                    // instead of rebuilding an empty pager.
                    boolean closeSlideShow = (getListPhotos().size() == 1);
                    getListPhotos().remove(photo);
                    if (listStatus != null) {
                        // Removing the status and then rebuilding from listStatus drops every
                        // photo of that status, not only the one shown, and the whole status is
                        // queued for deletion.
                        listStatus.remove(photo.getStatus());
                    }
                    BCKid kid = BCUser.getActiveUser().getActiveKid();
                    BCKidLocalInfo local = kid.getLocalInfo();
                    local.addEntryToDelete(photo.getStatus());
                    if (closeSlideShow) {
                        finish();
                    } else{

                        initListPhotos(listStatus);
                        adapter.setListPhotos(listPhotos);
                        reloadAll();
                    }

                }


        };

        BCUtils.showYesNoAlert(this, message, titre, yesCallback);

    }


    @Override
    public void onPhotoZoomedIn(Float level){
        showFullPhoto(true);
    }

    @Override
    public void onPhotoZoomedOut(Float level){
        // Full-photo mode ends only when the zoom is back to exactly 1.0; partial zoom-outs keep
        // the footer hidden.
        if (level.floatValue() == 1.0f) {
            showFullPhoto(false);
        }
    }

    @Override
    public void onPhotoClicked(PhotoItem photoItem) {
        // Toggles the footer. If it is not GONE (visible, or INVISIBLE under the full text), the
        // photo goes to full view; otherwise the footer comes back.
        showFullPhoto(findViewById(R.id.footerLayout).getVisibility() != View.GONE);
    }


    void shareCurrentImage(final int shareType){

        // Non-premium users are sent to the subscription page, and nothing is shared.
        if(!BCPreferences.BabyConnect_isPremium(BCKid.getActiveKid())){
            openPremiumSubscriptionPage();
        } else {
            PhotoItem item = listPhotos.get(getIndex());
            // A ready video is downloaded and saved to the gallery whatever share type was asked
            // for.
            if (item.isVideoReady()) {

                VimeoHelper helper = new VimeoHelper(this);
                helper.downloadVideo(item.getVideoId(), item.getStatus(), new VimeoDownloadListener() {
                    @Override
                    public void onSuccess(Uri outputUri, BCStatus status) {
                        BCUtils.saveVideoToGallery(PhotoSlideShowLayout.this, outputUri);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        BCUtils.showError(PhotoSlideShowLayout.this, errorMessage);
                    }
                });
            } else {
                // For photos, the image URL is built from the status, photo number and timestamp.
                // Loading is asynchronous, and the holder acts once the bitmap arrives.
                String picId = item.getStatus().photoGetImageUrl(false, item.getIndex(), item.getTs());
                ImageLoaderViewHolder imageHandler = new PhotoSlideshowImageLoaderHolder(this , shareType);
                BCApplication.getImageLoader().DisplayImage(picId, imageHandler);
            }

        }
    }

    void doChangeDate(){
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.date_time_dialog,null);

        // Limit the picker width on wide screens
        final DateTimePicker picker = (DateTimePicker)layout.findViewById(R.id.DateTimePicker);
        Display display = getWindowManager().getDefaultDisplay();
        // Displays wider than 480dp cap both the picker and its button row at that width.
        int maxWidth = BCUtils.dpToPixel(480);
        if (display.getWidth() > maxWidth) {
            ViewGroup.LayoutParams params = picker.getLayoutParams();
            params.width = maxWidth;
            picker.setLayoutParams(params);
            View dialogButton = layout.findViewById(R.id.ControlButtons);
            params = dialogButton.getLayoutParams();
            params.width = maxWidth;
            dialogButton.setLayoutParams(params);
        }



        BCStatus status = getListPhotos().get(getIndex()).getStatus();
        long startDate = status.startDate;
        long startTime = status.startTime;
        Date date = BCDateUtils.getDateWithDayTimeStamp(startDate, startTime);

        picker.setIs24HourView(BCDateUtils.isTimeFormat24h());
        // The deprecated Date constructor counts years from 1900 and months from 0.
        picker.setMinDate(new Date(100,0,1));
        picker.setDateTime(date);

        View.OnClickListener doUpdate = v -> {
            // The picker value is read before the dialog is dismissed and then handed to
            // onDateChanged.
            Calendar selectedDate = picker.getDateTime();
            dialog.dismiss();
            PhotoSlideShowLayout.this.onDateChanged(selectedDate.getTime());
        };


        Button setDateButton = (Button) layout.findViewById(R.id.SetDateTime);
        setDateButton.setOnClickListener(doUpdate);

        Button cancelButton = (Button) layout.findViewById(R.id.CancelDialog);
        cancelButton.setOnClickListener(v -> dialog.cancel());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        picker.setIs24HourView(BCDateUtils.isTimeFormat24h());
        dialog.show();
    }


    public void onDateChanged(Date newDate){
        BCKid kid = BCUser.getActiveUser().getActiveKid();
        BCStatus status = listPhotos.get(getIndex()).getStatus();
        // The old start day and end day are captured before the fields are overwritten, because
        // addEntryToSend receives those old values together with the updated status.
        long oldStartDate = status.startDate;
        long oldEndDate = status.getEndTime().getDateTS();

        status.startDate = BCDateUtils.getDayTimeStampFromDate(newDate);
        status.startTime = BCDateUtils.getTimeTimeStampFromDate(newDate);

        // Without an active kid the status is changed in memory only: nothing is queued and the
        // view is not reloaded.
        if (kid != null){
            BCKidLocalInfo local = kid.getLocalInfo();
            local.addEntryToSend(status, oldEndDate, oldStartDate);
            reloadAll();
            //scroll to the moved photo
            ViewPager viewPager = getViewPager();
            // viewPagerIndex minus getIndex() is the start of the pager's current cycle (102 - 2 =
            // 100 with 5 photos), and adding the item's list position lands on that item within
            // the same cycle.
            int index = getListPhotos().indexOf(getListPhotos().get(getIndex()));
            viewPager.setCurrentItem(viewPagerIndex - getIndex() + index);
        }
    }

    public void doEdit(){
        BCStatus status = listPhotos.get(getIndex()).getStatus();
        // The current position is passed as the last argument; onActivityResult later reads its
        // request code as a list position.
        StatusUIHelper.editStatus(BCStatus.normalizeCategory(status.category), status, this, getIndex());
    }

    public void doChangeText(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(PhotoSlideShowLayout.this);

        BCStatus status = listPhotos.get(getIndex()).getStatus();

        builder.setTitle(BCUtils.getLabel((R.string.changeTitle)));
        // The old caption is quoted in the message only when it is non-null.
        if (status.text != null){
            String message = String.format(BCUtils.getLabel(R.string.changeTitleAlertMessage), status.text);
            builder.setMessage(message);
        }

        final EditText input = new EditText(PhotoSlideShowLayout.this);
        builder.setView(input);

        builder.setPositiveButton(BCUtils.getLabel(R.string.Save), (dialog, which) -> {
            String newText = input.getText().toString();
            BCUser user = BCUser.getActiveUser();
            BCKid kid = user.getActiveKid();
            // The item is looked up again when Save is tapped, using the position current at that
            // moment.
            PhotoItem currentPhotoItem = PhotoSlideShowLayout.this.getListPhotos().get(PhotoSlideShowLayout.this.getIndex());
            BCStatus status1 = currentPhotoItem.getStatus();
            status1.text =  newText ;
            if (kid != null){
                BCKidLocalInfo local = kid.getLocalInfo();
                // Both date arguments are the status's current values, since only the caption
                // changed.
                local.addEntryToSend(status1, status1.getEndTime().getDateTS(), status1.startDate);
                reloadAll();
                ViewPager viewPager = PhotoSlideShowLayout.this.getViewPager();
                int index = PhotoSlideShowLayout.this.getListPhotos().indexOf(PhotoSlideShowLayout.this.getListPhotos().get(PhotoSlideShowLayout.this.getIndex()));
                viewPager.setCurrentItem(viewPagerIndex - PhotoSlideShowLayout.this.getIndex() + index);



            }
        });
        builder.setNegativeButton(BCUtils.getLabel(R.string.Cancel), (dialog, which) -> {});
        builder.show();
    }

    /**
     * The adapter is notified first so pages redraw, then the labels are refreshed for the current
     * position.
     */
    public void reloadAll(){
        adapter.notifyDataSetChanged();
        updateText();
    }

    /**
     * Receives the loaded bitmap for one share request and carries the share type fixed when it
     * was created.
     */
    class PhotoSlideshowImageLoaderHolder extends ImageLoaderViewHolder {
        PhotoSlideShowLayout layout;
        int shareType;
        public PhotoSlideshowImageLoaderHolder(PhotoSlideShowLayout lay, int type) {
            super(null); // no image view: the loaded bitmap is only used for sharing
            layout = lay;
            shareType = type;
        }

        @Override
        public void setImage(Bitmap bmap, ImageLoader loader, String imageUrl) {
            // A null bitmap does nothing; failures reported through setError are only logged.
            if (null == bmap) return ;
            BCUtils.log(Level.INFO,"PhotoSlideShow, new img - "+imageUrl);

            if (shareType == SHARETYPE_EMAIL){
                doEmail(bmap);
            } else if (shareType == SHARETYPE_SHARE){
                doShare(bmap);
            } else if (shareType == SHARETYPE_PRINT){
                doPrint(bmap);
            } else if (shareType == SHARETYPE_SAVE) {
                // Saving uses the item that is current when the bitmap arrives, which may differ
                // if the user swiped in the meantime.
                final PhotoItem currentPhotoItem = listPhotos.get(getIndex());
                BCUtils.saveImageToGalery(layout, bmap, currentPhotoItem.getStatus());
            }
        }


        @Override
        public void setError(ImageLoader loader, String errorString) {
            BCUtils.log(Level.INFO,"Error loading image "+errorString);
        }

    }

    public boolean isVideoStatus(BCStatus status) {

        boolean result = false;
        try {
            // 1000 is the video category
            if (status.category == BCStatus.SCSTATUS_PHOTO) {
                JSONArray newPics = status.photos;
                if (newPics != null) {
                    JSONObject photoJSON = newPics.getJSONObject(0);
                    if (photoJSON.has("vid")) {
                        result = true;
                    }
                }
            }
        } catch (JSONException e) {}

        return result;
    }

    /**
     * Derives the position from viewPagerIndex modulo the list size: viewPagerIndex 104 with 5
     * photos gives 4. An empty list returns 0, which avoids a division by zero, but callers that
     * then call get() still need a non-empty list.
     */
    public int getIndex() {
        if (listPhotos.size() == 0) {
            return 0;
        }
        int index = viewPagerIndex % listPhotos.size();
        return index;
    }

    @Override
    protected void attachBaseContext(Context base)  {
        // Stored before super so doPrint can pass the unwrapped base context.
        primaryBaseActivity = base;
        super.attachBaseContext(base);
    }

    public PhotoSlideShowAdapter getAdapter() {
        return adapter;
    }

    public List<PhotoItem> getListPhotos() {
        return listPhotos;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PhotoSlideShowAdapter adapter) {
        this.adapter = adapter;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setViewPagerIndex(int viewPagerIndex) {
        this.viewPagerIndex = viewPagerIndex;
    }
}

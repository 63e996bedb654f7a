/*
 * Shows a full-screen slideshow of the photos and videos attached to a list of statuses, with a
 * caption footer and a share menu for editing, deleting and sharing the current item.
 * initListPhotos flattens each status's photos JSON array into PhotoItems, which a
 * PhotoSlideShowAdapter shows in a ViewPager. The current item is always derived from the raw
 * pager position taken modulo the list size, so every action reads the same item the user sees.
 * Edits change the BCStatus in place, queue it on the active kid's local info, then call reloadAll
 * to refresh the pages and caption. Share actions first fetch the bitmap through the image loader,
 * and the loader callback then emails, shares, prints or saves it.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSlideShowLayout extends BCActivity implements PhotoSlideShowListener{

	/**
	 * Statuses passed in the intent extras; null when none were passed, in which case the list is
	 * rebuilt from the active kid's photo statuses.
	 */
	private List<BCStatus> listStatus;
	/**
	 * One entry per photo or video, flattened across all statuses in their order.
	 */
	private List<PhotoItem> listPhotos;
	/**
	 * Position chosen in onCreate to start the pager on; later reads of the current item go
	 * through getIndex, which uses viewPagerIndex instead.
	 */
	private int index;

    private ViewPager viewPager;
    private PhotoSlideShowAdapter adapter;
    /**
     * Raw ViewPager position, which can exceed the list size; getIndex reduces it modulo the size.
     */
    private int viewPagerIndex;

    private Handler handler = new Handler();
    
    /**
     * Share types passed to PhotoSlideshowImageLoaderHolder to pick what happens once the bitmap
     * has loaded.
     */
    static int SHARETYPE_EMAIL = 1;
    static int SHARETYPE_SHARE = 4;
    static int SHARETYPE_PRINT = 5;
    static int SHARETYPE_SAVE = 6;


    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.photoslideshowlayout);

		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			BCStatus status = (BCStatus)b.getSerializable("Status");
			// Defaults to -1, which matches the single item built for a status that has no photos
			// array.
			int photoIndex = b.getInt("index", -1);
			listStatus = (List<BCStatus>)b.getSerializable("listStatus");
			initListPhotos(listStatus);
			if (status != null) {
				// A video status is matched on its first entry, so the requested photo index is
				// ignored.
				if (isVideoStatus(status)) {
					photoIndex = 0;
				}
				if (listPhotos!=null && !listPhotos.isEmpty()) {
					// There is no break, so if several items match the status and index, the last
					// one wins.
					for (int i=0; i<listPhotos.size(); i++) {
						PhotoItem photoItem= listPhotos.get(i);
						if (photoItem.getStatus().equals(status) && photoItem.getIndex() == photoIndex) {
							setIndex(i);
						}
					}
				}

			}
		}

        viewPager = (ViewPager) findViewById(R.id.photoSlideShow);
        adapter = new PhotoSlideShowAdapter(this, this.listPhotos, this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Starts 20 list lengths into the pager so the user can swipe backwards from the first
        // photo. Example: index 2 in 5 photos gives position 102, and 102 % 5 maps back to 2;
        // swiping left gives 101, which is photo 1.
        int pos = index + 20*listPhotos.size();
        setViewPagerIndex(pos);
        viewPager.setCurrentItem(pos);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Both index and the raw position are stored; getIndex relies on the raw position.
				setIndex(position % getListPhotos().size());
				setViewPagerIndex(position);
				updateText();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});


		((ImageButton)findViewById(R.id.shareButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				PopupMenu popup = new PopupMenu(PhotoSlideShowLayout.this, findViewById(R.id.shareButton));
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.post_share_photo_menu, popup.getMenu());
				popup.getMenu().findItem(R.id.shareSocial).setVisible(true);
				// The status is read when the button is tapped, so the menu fits the photo
				// currently shown.
				BCStatus status = getListPhotos().get(getIndex()).getStatus();
				// Diary statuses get the full editor; other statuses only get the date and title
				// changes.
				if (status.category == BCStatus.SCSTATUS_DIARY) {
					popup.getMenu().findItem(R.id.modify).setVisible(true);
				}
				else {
					popup.getMenu().findItem(R.id.changeDate).setVisible(true);
					popup.getMenu().findItem(R.id.changeTitle).setVisible(true);
				}

				if (!BCUtils.hasWritableSDCard()) {
					popup.getMenu().findItem(R.id.saveImage).setVisible(false);
				}
				if (BCPreferences.canViewPortfolioButton()) {
					popup.getMenu().findItem(R.id.sharePortfolio).setVisible(true);
					// The same menu item toggles, so its title flips to the removal text once the
					// status is in the portfolio.
					if (status.portfolio) {
						popup.getMenu().findItem(R.id.sharePortfolio).setTitle(R.string.RemoveFromPortfolio);
					}
				}

				// For videos, only actions that don't need a bitmap stay available;
				// shareCurrentImage saves a ready video instead of loading an image.
				if (isVideoStatus(status)) {
					popup.getMenu().findItem(R.id.shareSocial).setVisible(false);
					popup.getMenu().findItem(R.id.sharePrint).setVisible(false);
					popup.getMenu().findItem(R.id.sharePortfolio).setVisible(false);
					popup.getMenu().findItem(R.id.shareEmail).setVisible(false);

				}
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
				{
					public boolean onMenuItemClick(MenuItem item) {
						if (item.getItemId() == R.id.changeTitle) {
							doChangeText();
						}
						else if (item.getItemId() == R.id.changeDate) {
							doChangeDate();
						}
						else if (item.getItemId() == R.id.modify) {
							doEdit();
						}
						else if (item.getItemId() == R.id.shareEmail) {
							shareCurrentImage(SHARETYPE_EMAIL);

						}
						else if (item.getItemId() == R.id.shareSocial) {
							// share button
							shareCurrentImage(SHARETYPE_SHARE);
						}
						else if (item.getItemId() == R.id.saveImage) {
							shareCurrentImage(SHARETYPE_SAVE);
						}
						else if (item.getItemId() == R.id.sharePrint) {
							// print
							shareCurrentImage(SHARETYPE_PRINT);
						}
						else if (item.getItemId() == R.id.delete) {
							doDelete();
						}
						else if (item.getItemId() == R.id.sharePortfolio) {
							// Permission is rechecked at tap time; visibility only needs
							// canViewPortfolioButton, so the item can be visible yet blocked here.
							if (BCPreferences.canAddToPortfolio()) {
								doPortfolio();							}
							else {
								BCUtils.showAlert(PhotoSlideShowLayout.this, R.string.UpgradeForPortfolioAccess);
							}
						}
						return true;
					}
				});
				popup.show();
			}
		});

		((ImageButton)findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.fullTextLinearLayout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showFullText(false);
			}
		});

		BCPreferences.changeStatusBarColor(this, Color.BLACK);

    }

    /**
     * Toggles the current status's portfolio flag, queues the status to be sent with zero for both
     * extra arguments, and confirms with a toast naming the active kid.
     */
    private void doPortfolio() {
		BCStatus status = getListPhotos().get(getIndex()).getStatus();
		status.portfolio = !status.portfolio;
		BCKid kid = BCKid.getActiveKid();
		kid.getLocalInfo().addEntryToSend(status, 0, 0);
		String kidName = kid.name;
		String str = null;
		if (status.portfolio)
			str = getString(R.string.AddedToPortfolio, kidName);
		else
			str = getString(R.string.RemovedFromPortfolio, kidName);
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled edits and results without a Status extra leave the list unchanged.
		if (resultCode != Activity.RESULT_OK)
			return;
		Bundle bundle = data.getExtras();
		BCStatus status = (bundle != null) ? (BCStatus) bundle.get("Status") : null;
		if (status==null) return;
		getListPhotos().get(requestCode).setStatus(status);
		reloadAll();
	}


	@Override
    public void onResume() {
		super.onResume();
		updateText();
	}

	/**
	 * Rebuilds listPhotos in place, so the adapter can be handed the same list object after a
	 * rebuild.
	 */
	public void initListPhotos(List<BCStatus> listStatusParam) {
		if (listPhotos == null)
			listPhotos = new ArrayList<PhotoItem>();
		listPhotos.clear();

		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo loc = (kid == null) ? null : kid.getLocalInfo();
		List<BCStatus> basePhotoStatus = null;
		// With no statuses given, it falls back to the active kid's photo-category list, copied
		// into a new list.
		if (listStatusParam == null)
			basePhotoStatus = new ArrayList<BCStatus>(loc.getListForCategory(BCStatus.SCSTATUS_PHOTO, true));
		else
			basePhotoStatus = listStatusParam;
		if (basePhotoStatus.size() > 0) {
			for (BCStatus status : basePhotoStatus) {
				if (status.photos != null) {
					for (int i =0; i<status.photos.length(); i++) {
						try {
							// Each entry needs an "i" index; "ts" defaults to 0 when absent, and
							// "lnk" and "vid" mark the item as a video.
							JSONObject obj = status.photos.getJSONObject(i);
							int idx = obj.getInt("i");
							long timestamp = obj.has("ts") ? obj.getLong("ts") : 0l;
							PhotoItem item = new PhotoItem(status, idx, timestamp);
							if (obj.has("lnk")) {
								item.setVideoLnk(obj.getString("lnk"));
							}
							if (obj.has("vid")) {
								item.setVideoId(obj.getString("vid"));
							}
							listPhotos.add(item);
						} catch (JSONException e) {
							// A malformed entry is logged and skipped, so the list can be shorter
							// than the JSON array.
							BCUtils.log(Level.SEVERE, "error while parsing photo json",e);
						}
					}
				}
				else {
					// A status without photos still gets one item, with index -1 and timestamp 0,
					// so it remains reachable in the slideshow.
					PhotoItem item = new PhotoItem(status, -1, 0);
					listPhotos.add(item);
				}
			}
		}
	}

    /**
     * Refreshes the footer for the current item: caption, notes, approval banner, video-not-ready
     * label, position and date. It also collapses any expanded full-text overlay.
     */
    public void updateText() {
    	showFullText(false);
		int idx = getIndex();
		// An out-of-range index, for instance with an empty list, leaves the footer as it was.
		BCStatus status = (idx >= 0 && idx < listPhotos.size()) ? listPhotos.get(idx).getStatus() : null;
		if (status == null) {
			return;
		}

		final TextView txtView = (TextView)findViewById(R.id.photoText);
		TextView fullText = (TextView)findViewById(R.id.photoFullText);
		// Kept invisible until after layout, so a long caption is not drawn at 3 lines before
		// being cut to 2.
		txtView.setVisibility(View.INVISIBLE);
		txtView.setMaxLines(3);
		String text = (status.text != null) ? status.text : "";
		txtView.setText(text);
		fullText.setText(text);
		
		// The approval layout is shown only when na is positive.
		if (status.na > 0) {
		    findViewById(R.id.photoApprovalLayout).setVisibility(View.VISIBLE);
		}
		else {
		    findViewById(R.id.photoApprovalLayout).setVisibility(View.GONE);
		}

		PhotoItem item = listPhotos.get(getIndex());

		safeSetVisibility(R.id.videoNotReadyText, item.isVideo() && !item.isVideoReady() ? View.VISIBLE : View.GONE);

		((TextView)findViewById(R.id.photoIndexText)).setText(String.format(BCUtils.getLabel(R.string.PhotoIndex), getIndex() + 1, listPhotos.size()));
		
		Date date = BCDateUtils.getDateWithDayTimeStamp(status.startDate, status.startTime);
		((TextView)findViewById(R.id.photoDate)).setText(BCDateUtils.formatDateTimeForButton(date, false));

		final TextView txtViewNotes = (TextView)findViewById(R.id.photoNotes);
		final TextView fullNotes = (TextView)findViewById(R.id.photoFullNotes);
		txtViewNotes.setMaxLines(3);
		
		String notes = status.notes;
		
		if (notes == null || notes.isEmpty()) {
			txtViewNotes.setText("");
			fullNotes.setText("");
			// Empty notes take no space (GONE); non-empty notes start INVISIBLE, like the caption,
			// until measured.
			txtViewNotes.setVisibility(View.GONE);
		}
		else {
			txtViewNotes.setText(notes);
			fullNotes.setText(notes);
			txtViewNotes.setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.showMoreLayout).setVisibility(View.GONE);
		// Line counts are only valid after layout, so the check is posted. With 3 lines allowed, a
		// third line shows the text overflows 2; it is then cut to 2 and the show-more link
		// appears.
		txtView.post(new Runnable() {
			public void run() {
				if (txtView.getLineCount() > 2) {
					findViewById(R.id.showMoreLayout).setVisibility(View.VISIBLE);
					txtView.setMaxLines(2);
				}
				txtView.setVisibility(View.VISIBLE);
			}
		});
		
		// Either the caption or the notes overflowing is enough to show the shared show-more link.
		if (notes!=null && !notes.isEmpty()) {
			txtViewNotes.post(new Runnable() {
				public void run() {
					if (txtViewNotes.getLineCount() > 2) {
						findViewById(R.id.showMoreLayout).setVisibility(View.VISIBLE);
						txtViewNotes.setMaxLines(2);
					}
					txtViewNotes.setVisibility(View.VISIBLE);
				}
			});
		}

		findViewById(R.id.buttonShowMore).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showFullText(true);
			}
		});
    }

    /**
     * The footer is hidden behind the full-text overlay only in portrait; in landscape both stay
     * visible.
     */
    public void showFullText(boolean b) {
    	if (!getResources().getBoolean(R.bool.is_landscape)) {
			findViewById(R.id.footerLayout).setVisibility(b ? View.INVISIBLE : View.VISIBLE);
    	}
    	findViewById(R.id.fullTextLayout).setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * Hides the footer for an unobstructed photo, in portrait only; in landscape this does
     * nothing.
     */
    public void showFullPhoto(boolean b) {
    	if (!getResources().getBoolean(R.bool.is_landscape)) {
			findViewById(R.id.footerLayout).setVisibility(b ? View.GONE : View.VISIBLE);
    	}
    }



    public void setIndex(int index) {
    	this.index = index;
    }


    public void doShare(Bitmap bitmap) {
    	BCUtils.share(this, bitmap);
    }
    
    public void doPrint(Bitmap bitmap) {
        // Passes the base context kept by attachBaseContext along with the activity.
        BCUtils.doPrint(this, this.primaryBaseActivity, bitmap, "photo");
    }
    
    

    /**
     * Sends to every caregiver of the active kid except the current user, with the current
     * status's text as subject.
     */
    public void doEmail(Bitmap bitmap) {
		Intent emailIntent = new Intent();
		emailIntent.setType("image/jpg");
		
		emailIntent.putExtra(Intent.EXTRA_EMAIL, BCUser.getActiveUser().getActiveKid().getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, listPhotos.get(getIndex()).getStatus().text);
		emailIntent.setAction(Intent.ACTION_SEND);
		
		if (bitmap!=null) {
			// Without a bitmap the email is still offered, just with no attachment.
			BCUtils.addImageToEmail(this, "photo.jpg", bitmap, emailIntent, 100);
		}
		
		// The chooser title uses the pleaseWait label.
		startActivity(Intent.createChooser(emailIntent, BCUtils.getLabel(R.string.pleaseWait)));

    }
    
    
    public void doDelete() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button deletes; any other button just closes the dialog.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// yes ...
					BCStatus status = getListPhotos().get(getIndex()).getStatus();
					// Computed before removal so that deleting the only item closes the slideshow
					// instead of leaving an empty pager.
					boolean lastSlide = (getListPhotos().size() == 1); 
					// The whole status is removed, so every photo of that status leaves the
					// slideshow, not just the current one.
					if (listStatus != null) listStatus.remove(status);
					BCUser.getActiveUser().getActiveKid().getLocalInfo().addEntryToDelete(status);
					if (lastSlide) {
						finish();						
					}
					else {
						// With a null listStatus this rebuilds from the kid's photo list, which
						// may still hold the deleted status until the queued deletion is
						// processed.
						initListPhotos(listStatus);
						adapter.setListPhotos(listPhotos);
						reloadAll();
					}
				}
			}
		};
		BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.ConfirmDeleteStatus), 
				BCUtils.getLabel(R.string.Confirm), listener);
    }


	@Override
	public void onPhotoClick(PhotoItem item) {
		// Tapping a photo toggles the footer: hidden shows it, visible hides it.
		if (findViewById(R.id.footerLayout).getVisibility() == View.GONE) {
			showFullPhoto(false);
		}
		else {
			showFullPhoto(true);
		}		
	}


	/**
	 * Receives the loaded bitmap for a share request and runs the action matching shareType; it is
	 * not tied to a view.
	 */
	class PhotoSlideshowImageLoaderHolder extends ImageLoaderViewHolder
		{
	    	PhotoSlideShowLayout layout = null;
	    	int shareType = 0;
				public PhotoSlideshowImageLoaderHolder(PhotoSlideShowLayout layout, int shareType) {
					super(null);
					this.layout = layout;
					this.shareType = shareType;
				}
			
				@Override
				public void setError(ImageLoader loader, String url) {
					// Load failures are only logged, so the share action quietly never runs.
					BCUtils.log(Level.INFO, "Error loading image "+url);
				}
			
				@Override
				public void setImage(final Bitmap bitmap, ImageLoader loader, String url) {
					// A null bitmap is ignored, so nothing is shared.
					if (bitmap == null)
						return;
					BCUtils.log(Level.INFO, "PhotoSlideShow, new img - "+url);
					if (shareType == SHARETYPE_EMAIL)
					{
			    		layout.doEmail(bitmap);
			    		
					}
					else if (shareType == SHARETYPE_SHARE)
					{
						doShare(bitmap);						
					}
					else if (shareType == SHARETYPE_PRINT)
					{
						doPrint(bitmap);						
					}			
					else if (shareType == SHARETYPE_SAVE) {
						// Saves alongside the status of the item current when the image arrives,
						// not necessarily when the request was made.
						PhotoItem item = listPhotos.get(getIndex());
						BCUtils.saveImageToGalery(PhotoSlideShowLayout.this, bitmap, item.getStatus());
					}
				}		 
		}
	
	 void shareCurrentImage(final int shareType) {
		PhotoItem item = listPhotos.get(getIndex());
		// A ready video is always downloaded and saved to the gallery, whatever shareType was
		// requested; download errors are ignored.
		if (item.isVideoReady()) {
			VimeoHelper vimeoHelper = new VimeoHelper(this);
			vimeoHelper.downloadVideo(item.getVideoId(), item.getStatus(), new VimeoDownloadListener() {

				@Override
				public void onSuccess(Uri uri, BCStatus status) {
					BCUtils.saveVideoToGallery(PhotoSlideShowLayout.this, uri);
				}

				@Override
				public void onError(String message) {

				}
			});
		}
		else {
			// The image URL comes from the status, the photo index and its timestamp; the share
			// action runs later when the loader calls the holder.
			String urlImage = item.getStatus().photoGetImageUrl(false, item.getIndex(), item.getTs());
			PhotoSlideshowImageLoaderHolder slideHolder = new PhotoSlideshowImageLoaderHolder(this, shareType);
			BCApplication.getImageLoader().DisplayImage(urlImage, slideHolder);
		}
	}

	 void doChangeDate() {
    	final Dialog mDateTimeDialog = new Dialog(this);
    	RelativeLayout mDateTimeDialogView = 
    		(RelativeLayout)getLayoutInflater().inflate(R.layout.date_time_dialog, null);    	
    	

    	final DateTimePicker mDateTimePicker = (DateTimePicker)mDateTimeDialogView.findViewById(R.id.DateTimePicker);
    	// On displays wider than 480dp, the picker and its buttons are capped at 480dp.
    	int size = getWindowManager().getDefaultDisplay().getWidth();
    	int maxSize = BCUtils.dpToPixel(480);
    	if (size > maxSize) {
    		ViewGroup.LayoutParams params = mDateTimePicker.getLayoutParams();
    		params.width = maxSize;
    		mDateTimePicker.setLayoutParams(params);
    		
    		View btns = mDateTimeDialogView.findViewById(R.id.ControlButtons);
    		params = btns.getLayoutParams();
    		params.width = maxSize;
    		btns.setLayoutParams(params);
    	}
    	
    	BCStatus status = getListPhotos().get(getIndex()).getStatus();
    	Date curDate = BCDateUtils.getDateWithDayTimeStamp(status.startDate, status.startTime);
    	
    	mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
    	// The deprecated Date constructor counts years from 1900, so this sets a minimum of 1
    	// January 2000.
    	mDateTimePicker.setMinDate(new Date(100, 0, 1));
    	// Starts from the status's current date and time, or from now if that can't be built.
    	mDateTimePicker.setDateTime(curDate != null ? curDate : new Date());

    	
    	//Listener
    	View.OnClickListener setDateTime = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the change is applied, so reloadAll runs with the
				// dialog gone.
				Date dateTime = mDateTimePicker.getDateTime().getTime();
				mDateTimeDialog.dismiss();
				onDateChanged(dateTime);
			}
		};
    	((Button)mDateTimeDialogView.findViewById(R.id.SetDateTime)).setOnClickListener(setDateTime);
    	
    	View.OnClickListener cancelDateTimeDialog = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimeDialog.cancel();				
			}
    	};
    	((Button)mDateTimeDialogView.findViewById(R.id.CancelDialog)).setOnClickListener(cancelDateTimeDialog);

    	//Build Dialog
    	mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	mDateTimeDialog.setContentView(mDateTimeDialogView);
    	mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
    	mDateTimeDialog.show();
    	
    }
    
	/**
	 * Moves the current status to the chosen date and time and queues it for sending. The start
	 * date and end-time timestamp from before the change are passed along with it.
	 */
	public void onDateChanged(Date dateTime) {
		BCKid kid = BCUser.getActiveUser().getActiveKid();
		BCStatus status = listPhotos.get(getIndex()).getStatus();
		// Both values must be read before startDate and startTime are overwritten below.
		long curDate = status.startDate;
		long curTime = status.getEndTime().getDateTS();
		status.startDate  = BCDateUtils.getDayTimeStampFromDate(dateTime);
		status.startTime = BCDateUtils.getTimeTimeStampFromDate(dateTime);
		
		if (kid != null && status != null) {
			kid.getLocalInfo().addEntryToSend(status, curTime, curDate);
			reloadAll();	
			// Reapplies the stored pager position after reloading, so the user stays on the edited
			// photo.
			getViewPager().setCurrentItem(getViewPagerIndex());
		}
	}

	 public void doEdit() {
    	// Uses the current list position as the request code that onActivityResult uses to find
    	// the item to replace.
    	StatusUIHelper.editStatus(BCStatus.SCSTATUS_DIARY, listPhotos.get(getIndex()).getStatus(), this, getIndex());
	}

	public void doChangeText() {
    	
        // Set up the input
    	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	final BCStatus status = listPhotos.get(getIndex()).getStatus();

    	builder.setTitle(BCUtils.getLabel(R.string.changeTitle));
    	if (status.text != null) {
            // The prompt shows the current title only if there is one; the input field itself
            // starts empty.
            String message = String.format(BCUtils.getLabel(R.string.changeTitleAlertMessage), status.text);
			builder.setMessage(message);
    	}
         
        final EditText input = new EditText(this);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(BCUtils.getLabel(R.string.Save), new DialogInterface.OnClickListener() { 
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	String text = input.getText().toString();
            	BCKid kid = BCUser.getActiveUser().getActiveKid();
            	// The status is looked up again when Save is tapped, not taken from the captured
            	// one.
            	BCStatus status = getListPhotos().get(getIndex()).getStatus();
            	// An empty input is saved as an empty title.
            	status.text = text;
        		
        		if (kid != null && status != null) {
        			kid.getLocalInfo().addEntryToSend(status, status.getEndTime().getDateTS(), status.startDate);
        			reloadAll();
        			getViewPager().setCurrentItem(getViewPagerIndex());
        		}
            }
        });
        builder.setNegativeButton(BCUtils.getLabel(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

		builder.show();
	}

	/**
	 * Adapter first, then footer, so both reflect the changed status or list.
	 */
	public void reloadAll() {
		adapter.notifyDataSetChanged();
		updateText();
	}

	/**
	 * True only for photo-category statuses whose first photos entry has a "vid" key; an empty
	 * array throws JSONException, which yields false.
	 */
	public boolean isVideoStatus(BCStatus status) {
		boolean bool = false;
		try {
			if (status.category == BCStatus.SCSTATUS_PHOTO && status.photos != null && status.photos.getJSONObject(0) != null) {
				JSONObject obj = status.photos.getJSONObject(0);
				if (obj.has("vid")) {
					bool = true;
				}
			}
		} catch (JSONException e) {
		}
		return bool;
	}

	public List<PhotoItem> getListPhotos() {
		return listPhotos;
	}

	/**
	 * Returns 0 for an empty list, which avoids dividing by zero; otherwise it maps the raw pager
	 * position back into the list. Example: position 103 in 5 photos gives 3.
	 */
	public int getIndex() {
		return (listPhotos.size() == 0) ? 0 : (viewPagerIndex % listPhotos.size());
	}

	public PhotoSlideShowAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(PhotoSlideShowAdapter adapter) {
		this.adapter = adapter;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public int getViewPagerIndex() {
		return viewPagerIndex;
	}

	public void setViewPagerIndex(int index) {
		this.viewPagerIndex = index;
	}

	/**
	 * Base context given to the activity before any wrapping, kept for doPrint.
	 */
	private Context primaryBaseActivity;

	@Override
	protected void attachBaseContext(Context base)
	{
		primaryBaseActivity = base;
		super.attachBaseContext(base);
	}
}

/*
 * Backs a list of diary rows for the active kid, where each row is a status entry, a calendar
 * event, or a null placeholder that shows an empty-state, "more" or "previous" message. Rows come
 * from one of three sources: a month's local info that getItem expands into a list on first
 * access, a list passed to setDay or setEvents, or refresh, refreshInternal and getMore, which
 * rebuild the list from the active kid's local info either for recent days or for one category.
 * The entries, countEntries, filter, isSmallList and isGetPreviousList fields are shared state
 * that both getView and the list builders read. setFilter changes the category but rebuilds
 * nothing, so refresh must be called after it. getView reuses one layout per row, resets whatever
 * a recycled row changed, then draws by item type.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCItem;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.core.MonthEntriesLocalInfo;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.ui.post.PostBehaviorLayout;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.GrowthPercentiles;
import com.ralmelor.bc.utils.ImageLoaderListener;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.PhotoSlideShowListener;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.viewpager.CircleIndicator;
import com.ralmelor.widgets.viewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStatusListDayAdapter extends BaseAdapter {

	/**
	 * Activity used for inflating, resources, themed colours, starting the photo slideshow and
	 * showing the delete confirmation dialog.
	 */
	Activity context;
	/**
	 * Static, so every adapter instance shares it, and each constructor call replaces it with the
	 * inflater of its own activity.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * When entries is null, monthEntries and dayTS describe the rows, and getItem builds entries
	 * from them on first access.
	 */
	MonthEntriesLocalInfo monthEntries;
	long dayTS;
	ArrayList<BCItem> entries;
	
	
	/**
	 * -1 selects the recent-days mode of refreshInternal; any value of 0 or more is compared to
	 * the normalized category of each entry, and getView also uses it to choose date formatting,
	 * age display and percentiles.
	 */
	int filter = -1;
	/**
	 * Read by getCount only while entries is still null, so the list knows the row count before
	 * getItem builds the rows.
	 */
	int countEntries = 0;
	/**
	 * Chooses the compact layout, and skips photos, borders, the expanded notes, percentiles and
	 * observation chips in getView.
	 */
	public boolean isSmallList = false;
	public boolean showEvents = true;
	
	public static final int DEFAULT_MAXENTRIES_INLIST = 20;
	public static final int DEFAULT_MAXDAYS_INLIST = 30;
	/**
	 * Working limits for refreshInternal; getMore raises them and refresh puts them back to the
	 * defaults.
	 */
	public int maxEntriesInList = DEFAULT_MAXENTRIES_INLIST;
	public int maxDaysInList = DEFAULT_MAXDAYS_INLIST;
	/**
	 * Set by refreshInternal in the recent-days mode to now minus 24 hours; in the small list,
	 * entries that end before it show only a short date. It is 0 until then, so no entry counts as
	 * older.
	 */
	public long dayBeforeMS;
	/**
	 * Only setPreviousMonthAddedList sets this to true, and every other setter clears it; while
	 * true, every null row shows the "previous" text at 40dp height instead of the empty or "more"
	 * text.
	 */
	public boolean isGetPreviousList = false;


	/**
	 * Has no setter in this class; when true, rows get a date prefix and a delete indicator, and
	 * the photo slideshow receives listAllStatus.
	 */
	protected boolean forPortfolio = false;

	protected List<BCStatus> listAllStatus;

	/**
	 * Created on the thread that builds the adapter and used to run line-count checks after
	 * getView returns, because TextView.getLineCount returns 0 until the text has been laid out.
	 */
	private Handler handler = new Handler();
	
	public NewStatusListDayAdapter(Activity parent) {
		
		context=parent;
		inflater = (LayoutInflater)parent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Sets entries to null so that rows load lazily: getCount reports countEntriesForDay, and the
	 * first getItem call fills entries from monthInfo.getForDay(dayTS). The filter is left
	 * unchanged.
	 */
	public void setDay(MonthEntriesLocalInfo monthInfo,long dayTS) {
		
		isGetPreviousList = false;
		
		this.dayTS = dayTS;
		this.monthEntries = monthInfo;
		entries = null;
		countEntries = monthInfo.countEntriesForDay(dayTS);

	}


	/**
	 * Copies the given list; a null list leaves an empty list with a count of 0.
	 */
	public void setDay(List<BCStatus> dayEntries,long dayTS) {
		
		isGetPreviousList = false;

		this.dayTS = dayTS;
		this.monthEntries = null;
		entries = new ArrayList<BCItem>();
		if (null!=dayEntries)entries.addAll(dayEntries);
		countEntries = entries.size();
	}
	
	/**
	 * Works like the status overload but fills the rows with calendar events, which getView draws
	 * with the event branch.
	 */
	public void setEvents(List<BCCalendarEvent> events, long dayTS) {
		
		isGetPreviousList = false;

		this.dayTS = dayTS;
		this.monthEntries = null;
		entries = new ArrayList<BCItem>();
		if (null!=events)entries.addAll(events);
		countEntries = entries.size();
	}

	/**
	 * Clears the day and the month source but keeps the current entries, so the old rows stay
	 * until refresh rebuilds them for the new category.
	 */
	public void setFilter(int category) {

		isGetPreviousList = false;

		this.dayTS = 0;
		this.monthEntries = null;
		filter = category;
	}

	/**
	 * Replaces all rows with a single null row, which getView draws as the empty-state message and
	 * isEnabled makes unclickable.
	 */
	public void setNoEntryAddedList() {
		
		isGetPreviousList = false;
		
		if (entries == null) {
			entries = new ArrayList<BCItem>();
		}
		else {
			entries.clear();
		}
		entries.add(null);
	}
	
	/**
	 * Appends a null row to whatever rows are already there without clearing them; the flag makes
	 * getView label it with the "previous" text.
	 */
	public void setPreviousMonthAddedList() {
		
		isGetPreviousList = true;
		
		if (entries == null) {
			entries = new ArrayList<BCItem>();
		}
		
		entries.add(null);
	}

	/**
	 * A null entries list means lazy month mode, where the precomputed count stands in for the
	 * size until getItem builds the list.
	 */
	public int getCount() {

		if (null==entries) {
			return countEntries;
		}

		return entries.size();
	}


	/**
	 * Has a side effect: in month mode, the first call builds entries, and from then on getCount
	 * uses their real size. A position past the end returns null; for example, position 5 with 3
	 * entries gives null, which getView draws as a placeholder.
	 */
	public Object getItem(int position) {
		
		if (null==entries && null!=monthEntries) {
			entries = new ArrayList<BCItem>();
			entries.addAll(monthEntries.getForDay(dayTS));
		}
		
		return (null!=entries && position<entries.size()) ? entries.get(position) : null;
		
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only a null row at position 0 is disabled, so the empty-state row ignores taps while a
	 * trailing "more" or "previous" null row stays enabled for the host to react to.
	 */
	@Override
	public boolean isEnabled(int position) {
		
		if (position==0 && null==getItem(position)) {
			return false;
		}
		
		return true;
	}
	
	
	
	


	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled views keep the visibility, strike-through, typeface, colour and height set for
		// whatever row used them last. The else branch puts back the defaults that later code only changes
		// in some cases.
		View vi = convertView;
		BCItem item = (BCItem) getItem(position);

		// The layout is chosen only when a new view is inflated; a recycled view keeps the layout
		// it was created with, because getItemViewType gives every row the same type.
		if (vi == null) {
			vi = inflater.inflate(isSmallList ? R.layout.listitem_status1 : R.layout.listitem_status2_new, null);
		}
		else {
			// in case it's a convertView reset default
			
			
			BCUtils.safeSetVisibility(R.id.checkNeedImage, convertView, View.GONE);
			BCUtils.safeSetVisibility(R.id.privateImage, convertView, View.GONE);
			BCUtils.safeSetVisibility(R.id.noNeedLayout, convertView, View.GONE);
			TextView titleTextView = (TextView) convertView.findViewById(R.id.text1);
			if(titleTextView!=null) {
				titleTextView.setPaintFlags(titleTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				ViewGroup.LayoutParams params = titleTextView.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				titleTextView.setLayoutParams(params);
				titleTextView.setTextColor(BCActivity.getThemeColor(context, 24));
			}

			BCUtils.safeSetVisibility(R.id.image, convertView, View.GONE);
			BCUtils.safeSetVisibility(R.id.text2, convertView, View.VISIBLE);


			if (!isSmallList) {
				BCUtils.safeSetVisibility(R.id.startStopPhotosLayout, convertView, View.GONE);
				BCUtils.safeSetVisibility(R.id.topBorder, convertView, View.VISIBLE);
				BCUtils.safeSetVisibility(R.id.bottomBorder, convertView, View.VISIBLE);
				BCUtils.safeSetVisibility(R.id.imageLayout, convertView, View.VISIBLE);
				BCUtils.safeSetVisibility(R.id.indicatorLayout, convertView, View.GONE);
				BCUtils.safeSetVisibility(R.id.indicatorLayoutMultiple, convertView, View.GONE);

			}
		}

		//--- here, vi is always valid
		
		TextView titleTextView = (TextView) vi.findViewById(R.id.text1);
		TextView timeTextView = (TextView) vi.findViewById(R.id.text2);
		ImageView image = (ImageView) vi.findViewById(R.id.image);
		CustomViewPager photoSlideShow = (CustomViewPager) vi.findViewById(R.id.photo);
		FrameLayout photoLayout = (FrameLayout)vi.findViewById(R.id.photoLayout);
		Button button = (Button)vi.findViewById(R.id.buttonShowMore);

		// Reset on every call for every item type, since a previous row may have left a tint, a
		// background or a visible label.
		image.setBackgroundDrawable(null);
		image.clearColorFilter();
		BCUtils.safeSetVisibility(R.id.postedBy, vi, View.GONE);
		BCUtils.safeSetVisibility(R.id.text3, vi, View.GONE);
		BCUtils.safeSetVisibility(R.id.textn, vi, View.GONE);
		BCUtils.safeSetVisibility(R.id.buttonShowMore, vi, View.GONE);
		final TextView titleText = titleTextView;
		final Button buttonShowMore = button;

		
		// A null item is a placeholder row: borders, icon and photos are hidden and the title
		// carries the message.
		if(item==null) {
			
			BCUtils.safeSetVisibility(R.id.topBorder, vi, View.GONE);
			BCUtils.safeSetVisibility(R.id.imageLayout, vi, View.GONE);
			BCUtils.safeSetVisibility(R.id.bottomBorder, vi, View.GONE);
			if (null!=photoLayout) photoLayout.setVisibility(View.GONE);

			titleTextView.setTextColor(context.getResources().getColor(R.color.blueColor));
			titleTextView.setGravity(Gravity.CENTER_VERTICAL);
			
			// The first row outside the "previous" mode is the empty-state message, which says
			// sync is in progress while the synchronizer is running, and is given a fixed 100dp
			// height.
			if (position==0 && !isGetPreviousList) {
				titleTextView.setText(BCSynchronizer.getSynchronizer().isSynchronizing() ? R.string.noEntrySynchronizing : R.string.noEntryAdded);
				ViewGroup.LayoutParams params = titleTextView.getLayoutParams();
				params.height = BCUtils.dpToPixel(100);
				titleTextView.setLayoutParams(params);
			}
			else {
				// Any other null row is the "more" (or "previous") row; only the "previous" form
				// gets a fixed 40dp height, and the else-branch reset above puts recycled titles
				// back to WRAP_CONTENT.
				titleTextView.setText(isGetPreviousList ? R.string.entryListPrevious : R.string.entryListMore);
				if (isGetPreviousList) {
					ViewGroup.LayoutParams params = titleTextView.getLayoutParams();
					params.height = BCUtils.dpToPixel(40);
					titleTextView.setLayoutParams(params);
				}
			}
			
			image.setImageBitmap(null);
			timeTextView.setText("");
			titleTextView.setVisibility(View.VISIBLE);
		}
		
		else if(item instanceof BCStatus) {

			BCStatus status = (BCStatus)item;

			// Removes the connecting line above the first row and below the last one; for example,
			// with 3 rows, row 0 hides its top border, row 2 hides its bottom border and row 1
			// keeps both, and a single row hides both.
			if (!isSmallList) {

				if (position == 0) {
					BCUtils.safeSetVisibility(R.id.topBorder, vi, View.INVISIBLE);
				}
				else if (position == getCount()-1) {
					BCUtils.safeSetVisibility(R.id.bottomBorder, vi, View.INVISIBLE);
				}

				if (getCount() == 1) {
					BCUtils.safeSetVisibility(R.id.topBorder, vi, View.INVISIBLE);
					BCUtils.safeSetVisibility(R.id.bottomBorder, vi, View.INVISIBLE);

				}
			}

			// Behavior entries whose params start with "1" skip the future-time grey and the start
			// time in the date text.
			boolean isNeedStatus = false;

			if(status.category==BCStatus.SCSTATUS_BEHAVIOR && status.params.startsWith("1")) {
				isNeedStatus = true;
			}

			BCUser activeUser = BCUser.getActiveUser();

			// Entries posted by someone other than the active user get a different background,
			// dark grey at night and a light blue tint by day; with no active user every row gets
			// the plain background.
			if (ThemeUtils.getInstance().isNightModeEnabled()){
				vi.setBackgroundColor(
						status!=null
						&& activeUser!=null && status.postedById != activeUser.userId ?
						Color.DKGRAY : context.getResources().getColor(R.color.nightColor)
				);
			} else {
				vi.setBackgroundColor(
						status!=null
								&& activeUser!=null && status.postedById != activeUser.userId ?
								Color.argb(100, 227, 235, 255) :Color.WHITE
				);
				// Only in day mode: entries with a statusId of 0 get a blue title instead of
				// black, while night mode keeps the theme colour set during the reset.
				titleTextView.setTextColor(status.statusId!=0 ? Color.BLACK : Color.rgb(42, 100, 145));
			}

			titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

			image.setVisibility(View.VISIBLE);

			// A behavior entry with a colour in its params shows a blank drawable tinted with that
			// colour instead of the category icon; mutate keeps the tint off other users of the
			// same drawable resource.
			if(status.category==BCStatus.SCSTATUS_BEHAVIOR && !"NONE".equals(PostBehaviorLayout.getColorFromParam(status.params))) {
				Drawable d = context.getResources().getDrawable(R.drawable.blank).mutate();
				d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(PostBehaviorLayout.getColorFromParam(status.params)), PorterDuff.Mode.MULTIPLY));
				image.setImageBitmap(null);
				image.setBackgroundDrawable(d);
			} else {
				// The icon set follows the active user's preference; in the large list the newer
				// icon also fills its container, whose background is cleared.
				if (activeUser != null && activeUser.isPrefOld2019Icons()){
					image.setBackgroundDrawable(null);
					image.setImageBitmap(BCStatus.getIcon(status.category));
				} else {
					if (!isSmallList) {
						vi.findViewById(R.id.imageLayout).setBackground(null);
						ViewGroup.LayoutParams params = image.getLayoutParams();
						if (params == null){
							params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						} else {
							params.width = ViewGroup.LayoutParams.MATCH_PARENT;
							params.height = ViewGroup.LayoutParams.MATCH_PARENT;
						}
						image.setLayoutParams(params);
						image.setImageResource(BCStatus.getDrawableId2020Style(status.category));
					} else {
						image.setImageResource(BCStatus.getDrawableId2020Style(status.category));
					}
				}
			}
			
			if (!isSmallList) {

				photoLayout.setVisibility(View.GONE);

			}

			// Photo pages come from the JSON array status.photos, where each element gives an
			// index "i" and an optional "ts" and video thumbnail "th"; an element that fails to
			// parse is logged and skipped. Without an array, a photo entry gets one page with
			// index -1, and a signature adds a last page with index 99.
			if(!isSmallList && (status.hasPhoto() || status.signature)) {
				List<PhotoItem> photos = new ArrayList<PhotoItem>();

				if (status.photos != null) {

					for (int j = 0; j < status.photos.length(); j++) {
						JSONObject photo = null;
						try {
							photo = status.photos.getJSONObject(j);
							PhotoItem photoItem = new PhotoItem(status, photo.getInt("i"), photo.has("ts") ? photo.getLong("ts") : 0);
							if(photo.has("th")) {
								photoItem.setVideoThumbnail(photo.getString("th"));
							}
							photos.add(photoItem);
						} catch (JSONException e) {
							BCUtils.log(Level.SEVERE, "error while parsing photo json", e);
						}
					}
				}
				else if(status.hasPhoto()) {
					photos.add(new PhotoItem(status, -1, 0));
				}

				if(status.signature) {
					PhotoItem signItem = new PhotoItem(status, 99, 0);
					signItem.setSignature(true);
					photos.add(signItem);
				}

				photoSlideShow.setAdapter(new PhotoSlideShowAdapter(context, photos, new PhotoSlideShowListener() {
					@Override
					public void onPhotoClick(PhotoItem item) {
						// Tapping the signature page does nothing; any other page opens the
						// slideshow at that page's index.
						if(!item.isSignature()) {
							Intent intent = new Intent(context, PhotoSlideShowLayout.class);
							intent.putExtra("Status", item.getStatus());
							intent.putExtra("index", item.getIndex());
							if (forPortfolio && listAllStatus != null){
								intent.putExtra("listStatus", (ArrayList)listAllStatus);
							}
							context.startActivity(intent);
						}
					}
				}));
				// Keeps one page on each side of the visible one in memory.
				photoSlideShow.setOffscreenPageLimit(1);
				photoLayout.setVisibility(View.VISIBLE);
				CircleIndicator indicator = (CircleIndicator) vi.findViewById(R.id.indicator);
				indicator.setViewPager(photoSlideShow);
				// With one page or none, the dots are hidden and swiping is turned off.
				if (photos.size() <= 1){
					indicator.setVisibility(View.GONE);
					photoSlideShow.setPagingEnabled(false);
				} else {
					indicator.setVisibility(View.VISIBLE);
					photoSlideShow.setPagingEnabled(true);
				}

			}
			else if(!isSmallList && BCStatus.normalizeCategory(status.category) == BCStatus.SCSTATUS_STARTSTOP && status.hasPhoto(true)) {
				vi.findViewById(R.id.startStopPhotosLayout).setVisibility(View.VISIBLE);
				BCUtils.safeSetVisibility(R.id.photoStartStop, vi, View.GONE);
				BCUtils.safeSetVisibility(R.id.signatureStartStop, vi, View.GONE);


				if (status.params.equals("3") || status.params.equals("1")) {
					final ImageView photoStartStop = (ImageView) vi.findViewById(R.id.photoStartStop);

					BCApplication.getImageLoader().DisplayImage(status.photoGetImageUrl(false, 0, 0), new ImageLoaderViewHolder(photoStartStop, new ImageLoaderListener() {
						@Override
						public void onSuccess(ImageLoaderViewHolder holder) {
							photoStartStop.setImageBitmap(holder.bmp);
							photoStartStop.setVisibility(View.VISIBLE);
						}

						@Override
						public void onError(ImageLoaderViewHolder holder) {

						}
					}));
				}
				if (status.params.equals("3") || status.params.equals("2")) {
					final ImageView signatureStartStop = (ImageView) vi.findViewById(R.id.signatureStartStop);

					BCApplication.getImageLoader().DisplayImage(status.photoGetImageUrl(false, 1, 0), new ImageLoaderViewHolder(signatureStartStop, new ImageLoaderListener() {
						@Override
						public void onSuccess(ImageLoaderViewHolder holder) {
							signatureStartStop.setImageBitmap(holder.bmp);
							signatureStartStop.setVisibility(View.VISIBLE);
						}

						@Override
						public void onError(ImageLoaderViewHolder holder) {

						}
					}));
				}

			}


			ImageView photoApprovalImage = (ImageView) vi.findViewById(R.id.photoApprovalImage);
			// A positive na count shows the approval icon; the else branch hides it again for
			// recycled rows.
			if(status.na > 0) {
						photoApprovalImage.setVisibility(View.VISIBLE);
					} else {
						photoApprovalImage.setVisibility(View.GONE);
					}

			// Entries without text show the label of their category.
			String text = (status.text==null) ? BCStatus.getCategoryLabel(status.category) : status.text;

			titleText.setText(text);
			
			// Greys the title of an entry dated in the future. Offsets are treated as hours: an
			// entry 30 minutes ahead of now, recorded at offset 2 on a device at offset 1, gets
			// diff -30 min + 60 min = +30 min, so it stays its normal colour.
			if (!isNeedStatus) {
				//--- font color
				long now = Calendar.getInstance().getTimeInMillis();
				long diff = now - status.getReportedDate().getTimeInMillis();
				long tzRawOffset = BCDateUtils.getLocalTimeZoneRawOffset();

				// -999 means no timezone recorded for the entry
				if (status.tzRawOffset != -999){
					if (status.tzRawOffset != tzRawOffset) {
						diff += ((status.tzRawOffset - tzRawOffset) * 3600 * 1000);
					}
				}
				if(diff<0) {
					titleText.setTextColor(Color.GRAY);
				}
			}


			// When show-more is on, the title first gets unlimited lines; the posted check then
			// clamps it to 4 lines and reveals the button if it wraps past 4. The title is made
			// visible in both branches.
			if (BCPreferences.isListActivityShowMoreAvailable() && buttonShowMore != null) {
				titleText.setMaxLines(Integer.MAX_VALUE);
				handler.post(new Runnable() {
					public void run() {
						if (titleText.getLineCount() > 4) {
							if (buttonShowMore != null) {
								buttonShowMore.setVisibility(View.VISIBLE);
								titleText.setMaxLines(4);
							}
						}
						titleText.setVisibility(View.VISIBLE);
					}
				});
			} else {
				titleText.setMaxLines(2);
				titleText.setVisibility(View.VISIBLE);
			}


			
			
			ImageView hasPhoto = (ImageView) vi.findViewById(R.id.hasPhotoIndicator);
			if (null!=hasPhoto) {
				// The small list only shows a paperclip-style indicator for entries that have a
				// photo and are not themselves in the photo category.
				hasPhoto.setVisibility((isSmallList && status.hasPhoto() && status.category != BCStatus.SCSTATUS_PHOTO) ? View.VISIBLE : View.GONE);
			}
			
			// Entries with a duration are dated by their end time, which decides the small-list
			// date cut-off and the "to" part of the time text.
			BCTimeStamp dateToDisplay = status.getStartTime();
			if(status.duration>0)dateToDisplay = status.getEndTime();
			
			// The first group of filters adds the kid's age to each row, and the second adds the
			// age plus a growth percentile.
			boolean isHealthStat = (filter==BCStatus.SCSTATUS_MILESTONE || filter==BCStatus.SCSTATUS_DOCTORVISIT || filter==BCStatus.SCSTATUS_VACCINE
					|| filter==BCStatus.SCSTATUS_SICKNESS || filter==BCStatus.SCSTATUS_PHOTO || filter==BCStatus.SCSTATUS_DIARY || filter==BCStatus.SCSTATUS_MEDICINE);
			boolean isHealthStatPercentileDisplayed = (filter==BCStatus.SCSTATUS_HEADSIZE || filter==BCStatus.SCSTATUS_HEIGHT || filter==BCStatus.SCSTATUS_WEIGHT);
			
			String dateTime = "";

			// In the small list, anything that ended before dayBeforeMS shows only its short start
			// date.
			if (isSmallList && dateToDisplay.getTimeInMillis() < dayBeforeMS) {
				dateTime = BCDateUtils.formatDateShort(status.getStartTime().getDateTS());
			}
			else {
				// Otherwise the text is the start time, then "to" and the end time (on a new line
				// on portrait-only devices), then the timezone difference when the text is not
				// empty.
				if (!isNeedStatus)dateTime = BCDateUtils.formatTime(status.getStartTime());

				if(status.duration>0) {
					if (context.getResources().getBoolean(R.bool.portrait_only)) {
						dateTime += "\n" + BCUtils.getLabel(R.string.to) + " "
								+ BCDateUtils.formatTime(dateToDisplay);
					} else {
						dateTime += " " + BCUtils.getLabel(R.string.to) + " "
								+ BCDateUtils.formatTime(dateToDisplay);
					}
				}
				if (dateTime.length() > 0){
					dateTime = BCDateUtils.appendTimeZoneRawOffsetDifference(dateTime, status.tzRawOffset);
				}

				// Growth filters replace the text with the short date, and other category filters
				// put the date in front, so "10:30" becomes "<date> 10:30"; need entries under a
				// filter show the date alone.
				if (isHealthStatPercentileDisplayed) {
					dateTime = BCDateUtils.formatDateShort(status.getStartTime().getDateTS());
				} else {
					if (filter >= 0) {
						if (!isNeedStatus) {
							dateTime = BCDateUtils.formatDateShort(status.getStartTime().getDateTS()) + " " + dateTime;
						}
						else {
							dateTime = BCDateUtils.formatDateShort(status.getStartTime().getDateTS());
						}
					}
				}

				if (forPortfolio){
					dateTime = BCDateUtils.formatDateShort(status.getStartTime().getDateTS()) + " " + dateTime;
				}
			}
			
			//--- postedBy
			
			String postedBy = (status!=null && activeUser!=null && status.postedById == activeUser.userId && status.staffId == 0 && !status.viapin && !status.viaqr) ? null : status.getPostedBy();
			
			
			final TextView postedByTextView = (TextView) vi.findViewById(R.id.postedBy);
			TextView dateTextView = (TextView) vi.findViewById(R.id.text3);
			TextView percentileTextView = (TextView) vi.findViewById(R.id.percentile);
			
			
			// Without a poster line and outside health filters, the date text moves into the
			// percentile view in the date view's colour and the time view is hidden. Otherwise the
			// percentile view is hidden and set back to the green used for percentiles.
			if (null==postedBy && !isHealthStat && !isHealthStatPercentileDisplayed && percentileTextView!=null) {
				timeTextView.setVisibility(View.GONE);
				percentileTextView.setVisibility(View.VISIBLE);
				percentileTextView.setText(dateTime);
				percentileTextView.setTextColor(dateTextView.getCurrentTextColor());
			}
			else {
				if (null!=percentileTextView) { 
					percentileTextView.setVisibility(View.GONE);
					percentileTextView.setTextColor(Color.parseColor("#00AA00"));
				}
				timeTextView.setVisibility(View.VISIBLE);
				timeTextView.setText(dateTime);
			}
			
			
			if (!isSmallList){
			BCKid kid = null;

			// Health filters use the entry's own kid when the active user has it, and otherwise
			// fall back to the active kid.
			if (isHealthStat || isHealthStatPercentileDisplayed) {
				BCKid kidDirect = BCUser.getActiveUser().getKid(status.kidId);
				kid = kidDirect==null ? BCKid.getActiveKid() : kidDirect;
			}
			
			if (isHealthStatPercentileDisplayed) {
				
				try {
					// A params value that is not a number throws NumberFormatException, which
					// hides the percentile. A missing date or kid gives percentile 0, and a null
					// percentile text shows as an empty string.
					double value = BCUtils.extractDouble(status.params);
					BCTimeStamp startTime = status.getReportedDate();

					int percentile = 0;

					if (startTime!=null && kid!=null) {
						percentile = GrowthPercentiles.getPercentileForCategory(filter , startTime.getDate(), kid, value);
					}
					
					String textPercentile = BCUtils.getPercentileText(percentile);
					percentileTextView.setVisibility(View.VISIBLE);
					
					percentileTextView.setText(textPercentile==null ? "" : "("+textPercentile+")");
				} catch (NumberFormatException e) {
					percentileTextView.setVisibility(View.GONE);
				}
				
			}
			
			final TextView textn = (TextView)vi.findViewById(R.id.textn);

			String notes = null == status ? null : status.notes;

			// Appends the co-parent note from jsonParam's "note2.txt" when the viewer may see
			// private notes; for example, notes "Slept well" and txt "Fed at 3" give "Slept well",
			// a blank line, then "[ Fed at 3 ]", and with no own notes just "[ Fed at 3 ]".
			// Malformed JSON is logged and the notes are kept as they are.
			if (null!=status && null!=status.jsonParam) {
				try {
					JSONObject jsonNote = new JSONObject(status.jsonParam);
					JSONObject jsonNote2 = jsonNote.optJSONObject("note2");
					if (null!=jsonNote2) {
						if (BCStatus.canViewPrivateNotes(jsonNote2)){
							String mCoParentNotes = jsonNote2.optString("txt");
							if (null != mCoParentNotes && mCoParentNotes.length() > 0) {
								notes = ((null == notes) ? "" : (notes + "\n\n")) + "[ " + mCoParentNotes + " ]";
							}
						}
					}
				} catch (JSONException e) {
					BCUtils.log(Level.SEVERE, "error while parsing json", e);
				}
			}


			if (null!=notes && notes.length()>0 ) {
				textn.setText(notes);
				textn.setVisibility(View.VISIBLE);
				// Uses the same 4-line check as the title and shares its button, so either text
				// wrapping past 4 lines reveals the button.
				if (BCPreferences.isListActivityShowMoreAvailable() && buttonShowMore != null) {
					final Button buttonShowMore1 = buttonShowMore;
					textn.setMaxLines(Integer.MAX_VALUE);
					handler.post(new Runnable() {
						public void run() {
							if (textn.getLineCount() > 4) {
								buttonShowMore1.setVisibility(View.VISIBLE);
								textn.setMaxLines(4);
							}
						}
					});
				} else {
					textn.setMaxLines(2);
					textn.setVisibility(View.VISIBLE);
				}
			}
			else {
				textn.setVisibility(View.GONE);
			}

			// One tap expands both the title and the notes and hides the button.
			buttonShowMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textn.setMaxLines(Integer.MAX_VALUE);
					titleText.setMaxLines(Integer.MAX_VALUE);
					buttonShowMore.setVisibility(View.GONE);
				}
			});

			// Adds a PIN or QR suffix (PIN takes precedence) and shows the poster line as "by
			// <name>".
			if(postedBy!=null) {
				if (status.viapin) {
					postedBy += " " + BCUtils.getLabel(R.string.viapincode);
				} else if (status.viaqr) {
					postedBy += " " + BCUtils.getLabel(R.string.viaqrcode);
				}
				postedByTextView.setText(BCUtils.getLabel(R.string.by) + " " + postedBy);
				postedByTextView.setVisibility(View.VISIBLE);
			}
			
			
			// Shows the kid's age at the entry's reported date in parentheses; a null age leaves
			// the date view hidden.
			if ((isHealthStat || isHealthStatPercentileDisplayed) && kid!=null) {
				
				String age = kid.getFormattedAge(status.getReportedDate().getDate(),
						false, false, false, false);
				if (age != null) {
					dateTextView.setText("(" + age + ")");
					dateTextView.setVisibility(View.VISIBLE);
				}
			}
			
			// On API 18 and lower, ellipsizing is turned off for the title and the notes.
			if (android.os.Build.VERSION.SDK_INT<=18) {
				titleText.setEllipsize(null);
				textn.setEllipsize(null);
			}

			if (forPortfolio){
				ImageView deleteIndicator = (ImageView) vi.findViewById(R.id.deleteIndicator);
				deleteIndicator.setVisibility(View.VISIBLE);
				// Asks for confirmation, and only on the positive button (-1) clears the portfolio
				// flag and queues the entry to send through the active kid's local info; the rows
				// shown here are not changed.
				deleteIndicator.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BCUtils.showYesNoAlert(context, BCUtils.getLabel(R.string.ConfirmDelPortfolio), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(which==-1) {
									status.portfolio = false;
									BCKid.getActiveKid().getLocalInfo().addEntryToSend(status, 0, 0);
								}
							}
						});
					}
				});
			}

			// Observation chips come from jsonParam: a "meetLabel" chip first, then one chip for
			// each entry of "levels", where each value is an array whose first element gives the
			// domain name and colour and whose last element gives the id and name. A null
			// domainName or "ALL" keeps every domain; any other value keeps only the domain whose
			// name matches.
			if(status.category==BCStatus.SCSTATUS_OBSERVATION) {
				LinearLayout layout = (LinearLayout) vi.findViewById(R.id.indicatorLayout);
				layout.setVisibility(View.VISIBLE);
				layout.removeAllViews();

				try {
					JSONObject json = new JSONObject(status.jsonParam);
					String label = json.getString("meetLabel");
					TextView tv1 = new TextView(vi.getContext());
					tv1.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
					tv1.setSingleLine();
					tv1.setHeight(BCUtils.dpToPixel(20));
					tv1.setEllipsize(TextUtils.TruncateAt.END);
					tv1.setTextColor(Color.WHITE);
					tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(20));
					params1.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3),
							BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
					tv1.setLayoutParams(params1);
					tv1.setText(label);
					tv1.setBackgroundColor(context.getResources().getColor(R.color.blueColor));
					layout.addView(tv1);

					JSONObject levels = json.getJSONObject("levels");
					List<JSONArray> arrayList = new ArrayList<JSONArray>();
					for(int i = 0; i<levels.length(); i++) {
						JSONArray current = levels.getJSONArray(levels.names().getString(i));

						JSONObject firstLevelObj = current.getJSONObject(0);
						if(status.domainName == null || status.domainName.equals("ALL") || status.domainName.equals(firstLevelObj.getString("name"))) {
							arrayList.add(current);
						}
					}

					// With no domain chosen and more than one level, short id-only chips wrap in
					// the flexbox row; otherwise each chip in the linear layout shows up to 3
					// lines with "domain: id: name", or "id: name" when a single domain is chosen.
					if(status.domainName == null && levels.length()!=1) {
						FlexboxLayout multipleLayout = (FlexboxLayout) vi.findViewById(R.id.indicatorLayoutMultiple);
						multipleLayout.setVisibility(View.VISIBLE);
						multipleLayout.removeAllViews();

						for (JSONArray jsonarray : arrayList) {
							TextView tv = new TextView(vi.getContext());
							tv.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
							tv.setSingleLine();
							tv.setHeight(BCUtils.dpToPixel(20));
							tv.setTextColor(Color.WHITE);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(20));
							params.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3),
									BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
							tv.setLayoutParams(params);

							JSONObject firstLevel = jsonarray.getJSONObject(0);
							JSONObject lastLevel = jsonarray.getJSONObject(jsonarray.length() - 1);

							tv.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(firstLevel.getString("color"))));
							tv.setText(lastLevel.getString("id"));

							multipleLayout.addView(tv);
						}
					} else {
						for (JSONArray jsonarray : arrayList) {
							TextView tv = new TextView(vi.getContext());
							tv.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
							tv.setMaxLines(3);
							tv.setEllipsize(TextUtils.TruncateAt.END);
							tv.setTextColor(Color.WHITE);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							params.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3),
									BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
							tv.setLayoutParams(params);

							JSONObject firstLevel = jsonarray.getJSONObject(0);
							JSONObject lastLevel = jsonarray.getJSONObject(jsonarray.length() - 1);

							tv.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(firstLevel.getString("color"))));
							if(status.domainName==null || status.domainName.equals("ALL")) {
								tv.setText(firstLevel.getString("name") + ": " + lastLevel.getString("id") + ": " + lastLevel.getString("name"));
							} else {
								tv.setText(lastLevel.getString("id") + ": " + lastLevel.getString("name"));
							}

							layout.addView(tv);
						}
					}
				} catch (Exception e) {
					BCUtils.log(Level.SEVERE, "error while parsing json", e);
				}
			}
			}
			else {
				// The small list shows notes as given, without the co-parent merge, and limits the
				// title to one line when notes are present.
				TextView textn = (TextView)vi.findViewById(R.id.textn);
				if (null!=status.notes) {
					textn.setText(status.notes);
					titleTextView.setLines(1);
					textn.setVisibility(View.VISIBLE);
				}
				else {
					textn.setVisibility(View.GONE);
				}
			}
			
			// An open need (params "0") shows a red title and an unchecked checkbox; a met need
			// (params "1") shows a check mark and a struck-through light grey title, which the
			// else-branch reset removes from recycled rows.
			if(status.category==BCStatus.SCSTATUS_NEED) {
				if ("0".equals(status.params)){
					titleText.setTextColor(Color.RED);
					timeTextView.setVisibility(View.GONE);
					vi.findViewById(R.id.noNeedLayout).setVisibility(View.VISIBLE);
					CheckBox checkbox = (CheckBox)vi.findViewById(R.id.noNeedCheckbox);

					if (ThemeUtils.getInstance().isNightModeEnabled()){
						if (Build.VERSION.SDK_INT < 21) {
							CompoundButtonCompat.setButtonTintList(checkbox, ColorStateList.valueOf(Color.WHITE));
						} else {
							checkbox.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
						}
					}

					// The listener reads the row position from the tag, so it acts on whatever
					// item sits at that position when tapped.
					checkbox.setTag(position);
					checkbox.setChecked(false);
					checkbox.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View clickedView) {
							if (clickedView.getTag() != null){
								BCStatus status1 = (BCStatus) getItem((Integer)clickedView.getTag());
								if (status1!=null){
									BCKid kid = BCKid.getActiveKid();
									// Marks the need as met at the current date and time and
									// queues it to send through the active kid; the row redraws
									// only when the list is refreshed.
									status1.startDate = BCDateUtils.getDayTimeStampFromDate(new Date());
									status1.startTime = BCDateUtils.getTimeTimeStampFromDate(new Date());
									status1.params = "1";
									kid.getLocalInfo().addEntryToSend(status1, 0, 0);
								}
							}
						}
					});

				} else if ("1".equals(status.params)){
					vi.findViewById(R.id.checkNeedImage).setVisibility(View.VISIBLE);
					titleText.setPaintFlags(titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					titleText.setTextColor(Color.LTGRAY);
				}
			}

			// Any non-empty priv value shows the private icon.
			if (null!=status.priv && status.priv.length()>0) {
				ImageView privateImage = (ImageView) vi.findViewById(R.id.privateImage);
				if (privateImage != null) privateImage.setVisibility(View.VISIBLE);
			}
		}

		//--- Event header rendering
		else if (item instanceof BCCalendarEvent){
			BCCalendarEvent calendarEvent = (BCCalendarEvent)item;
			image.setVisibility(View.VISIBLE);
			image.setImageDrawable(context.getResources().getDrawable(calendarEvent.getIcon()));
			String calendarColor = calendarEvent.getColor();
			// A calendar colour, when present, tints both the event icon and the title.
			if (null!=calendarColor && calendarColor.length()>0) {
				int color = Color.parseColor(calendarColor);
				image.setColorFilter(color);
				titleTextView.setTextColor(color);

			}
			titleTextView.setText(calendarEvent.getTitle());
			titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			titleTextView.setVisibility(View.VISIBLE);
			timeTextView.setText(calendarEvent.getTimeText());

			TextView textn = (TextView)vi.findViewById(R.id.textn);
			// Event descriptions show only in the large list, fixed at 2 lines.
			if (!isSmallList && null!=calendarEvent.getDescription() && calendarEvent.getDescription().length()>0) {
				textn.setText(calendarEvent.getDescription());
				textn.setVisibility(View.VISIBLE);
				textn.setLines(2);
			}
			else {
				textn.setVisibility(View.GONE);
			}

			if (!isSmallList) {

				if (position == 0) {
					BCUtils.safeSetVisibility(R.id.topBorder, vi, View.INVISIBLE);
				}
				else if (position == getCount()-1) {
					BCUtils.safeSetVisibility(R.id.bottomBorder, vi, View.INVISIBLE);
				}

				if (getCount() == 1) {
					BCUtils.safeSetVisibility(R.id.topBorder, vi, View.INVISIBLE);
					BCUtils.safeSetVisibility(R.id.bottomBorder, vi, View.INVISIBLE);

				}
			}

			if (!isSmallList) {

				photoLayout.setVisibility(View.GONE);

			}

			vi.setBackgroundColor(context.getResources().getColor(ThemeUtils.getInstance().isNightModeEnabled() ? R.color.eventNightColorBackground : R.color.eventColorBackground));
		}



		
		return vi;
	}


	/**
	 * In the large list with no category filter this returns at once, leaving the rows and limits
	 * unchanged; otherwise the limits go back to the defaults before the rebuild.
	 */
	public void refresh() {
		if(!isSmallList && filter<0)return;
		
		maxDaysInList = DEFAULT_MAXDAYS_INLIST;
		maxEntriesInList = DEFAULT_MAXENTRIES_INLIST;
		
		refreshInternal();
	}
	

	/**
	 * Needs an active kid with local info; without one, the existing rows stay untouched and no
	 * change is signalled.
	 */
	void refreshInternal() {
		
		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo kidLI = kid==null ? null : kid.getLocalInfo();

		
		if (kidLI==null)return;
		
		entries = new ArrayList<BCItem>();

		// The recent-days mode puts today's calendar events first (when the feature is available
		// and showEvents is set), then the entries stored under day key 0, then day by day back
		// from today.
		if(filter==-1)
		{
			//---All activities

			Calendar calendar = Calendar.getInstance();
			dayBeforeMS = calendar.getTimeInMillis() - 24*3600*1000;

			if (BCPreferences.isCalendarFeatureAvailable() && showEvents){
				List<BCCalendarEvent> events = CalendarHelper.getInstance().getEventsForDay(BCDateUtils.getDayTimeStampFromDate(new Date()), -1, BCKid.getActiveKid());
				if (events != null) entries.addAll(events);
			}


			ArrayList<BCStatus> arrayStatus = null;
			arrayStatus = kidLI.getEntriesForDay(0);
			if(arrayStatus!=null && arrayStatus.size()>0)entries.addAll(arrayStatus);

			// Checks the limits before each day, so a day can push past the limit: with 18 rows
			// and 5 on the next day the list reaches 23, the loop stops, and since 23 >= 20 a null
			// "more" row is added. With the default limits, at most 31 days are read.
			for(int count=0;count<=maxDaysInList && entries.size()<=maxEntriesInList;count++) {
				arrayStatus = kidLI.getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(calendar));
				if(arrayStatus!=null && arrayStatus.size()>0)entries.addAll(arrayStatus);
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			}	  

			if (entries.size()>=maxEntriesInList)entries.add(null);
		}
		else		
		{
			//---Search specific category

			ArrayList<BCStatus> cacheList = kidLI.getListForCategory(filter, true);

			if(cacheList==null)
			{
				Calendar calendar = Calendar.getInstance();
				long firstDate = kidLI.firstEntryTimeStamp>100101 ? kidLI.firstEntryTimeStamp : 100101;

				// Entries under day key 0 go through the same category filter as the days
				// walked below.
				ArrayList<BCStatus> arrayStatus = kidLI.getEntriesForDay(0);
				if(arrayStatus!=null) {
					for(BCStatus status:arrayStatus) {
						if(BCStatus.normalizeCategory(status.category)==filter) {
							entries.add(status);
						}
					}
				}

				while(entries.size()<=maxEntriesInList)
				{
					long date = BCDateUtils.getDayTimeStampFromCalendar(calendar);

					if (date<firstDate)
					{
						break;
					}

					arrayStatus = kidLI.getEntriesForDay(date);

					if(arrayStatus!=null)
					{
						for(BCStatus status:arrayStatus)
						{
							if(BCStatus.normalizeCategory(status.category)==filter) {
								entries.add(status);
							}
						}
					}

					calendar.add(Calendar.DAY_OF_MONTH, -1);
				}	

				if (entries.size()>=maxEntriesInList)entries.add(null);

			}
			else
			{
				entries.addAll(cacheList);
			}

		}

		// An empty result becomes the single empty-state row, which also sets isGetPreviousList
		// back to false.
		if (entries.size()==0) {
			setNoEntryAddedList();
		}
		
		notifyDataSetChanged();
	}
	
	
	/**
	 * Rebuilds from scratch with wider limits rather than appending; after one call the limits are
	 * 90 days and 40 entries.
	 */
	public void getMore() {
		maxDaysInList += 60;
		maxEntriesInList += DEFAULT_MAXENTRIES_INLIST;
		
		refreshInternal();
	}


	/**
	 * Two types are declared, but every row reports type 1, so all rows share one recycle pool and
	 * getView's reset branch has to undo what any earlier row changed.
	 */
	public int getViewTypeCount() {
		return 2;
	}


	public int getItemViewType(int position) {
		return 1;
	}
}

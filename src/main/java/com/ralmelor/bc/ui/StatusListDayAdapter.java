/*
 * Adapter that supplies rows of child-care entries (BCStatus) and calendar events
 * (BCCalendarEvent) to an Android list, either for one day or for one category filter. In day mode
 * setDay records a MonthEntriesLocalInfo, and getItem copies that day's entries the first time a
 * row is requested. In recent-list and filter mode, refresh, refreshInternal and getMore build
 * entries from the active kid's local info, scanning days backwards up to maxDaysInList and
 * maxEntriesInList. A null item in entries is a placeholder row: "no entry", "more" or "previous".
 * getView resets any recycled row and then fills it according to the item's type and to
 * isSmallList.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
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

public class StatusListDayAdapter extends BaseAdapter {
	
    /**
     * Default entry limit for one build of the list; getMore raises maxEntriesInList by this
     * amount each time.
     */
    public static final int DEFAULT_MAXENTRIES_INLIST = 20;
    /**
     * Default number of past days scanned; getMore adds twice this value each time.
     */
    public static final int DEFAULT_MAXDAYS_INLIST = 30;
    Context context;
    
	/**
	 * Static field that each new adapter overwrites with an inflater from its own context.
	 */
	private static LayoutInflater inflater = null;
	
	// Either dayTS or filter are set, mutually exclusive
	ArrayList<BCItem> entries;
	/**
	 * -1 means no category filter, which gives the day list or the recent list. A value of 0 or
	 * more is a category that refreshInternal matches against BCStatus.normalizeCategory.
	 */
	int filter = -1;
	/**
	 * Row count reported by getCount only while entries is null, that is, before getItem has
	 * loaded the day.
	 */
	int countEntries = 0;
	/**
	 * Selects the compact listitem_status1 layout and the reduced rendering in getView: no photo
	 * slides, notes in the title area, and a short date for old entries.
	 */
	public boolean isSmallList = false;
	public int maxEntriesInList = DEFAULT_MAXENTRIES_INLIST;
	public int maxDaysInList = DEFAULT_MAXDAYS_INLIST;
	/**
	 * When true, a null row is labelled "previous" rather than "no entry" or "more".
	 */
	public boolean isGetPreviousList = false;
	/**
	 * Set by refreshInternal to now minus 24 hours. In a small list, entries whose displayed time
	 * is older than this show a short date instead of a clock time.
	 */
	public long dayBeforeMS;
    /**
     * Defers line-count checks in getView until the text views have been measured.
     */
    private Handler handler = new Handler();
    
	long dayTS;
	MonthEntriesLocalInfo monthEntries;
	
	/**
	 * Each construction replaces the shared static inflater, so every adapter inflates through the
	 * most recently supplied context.
	 */
	public StatusListDayAdapter(Context aContext) {
        context = aContext;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Switches to day mode. entries is cleared so that getItem reloads lazily, and the count is
	 * taken up front from me so the list can size itself without copying the entries.
	 */
	public void setDay(MonthEntriesLocalInfo me, long dayTS) {
		isGetPreviousList = false;
		this.dayTS = dayTS;
		this.monthEntries = me;
		entries = null;
		countEntries = me.countEntriesForDay(dayTS); 
	}

	/**
	 * Switches to category mode. entries is left as it is until refreshInternal rebuilds it.
	 */
	public void setFilter(int filterCat) {
		isGetPreviousList = false;
		this.dayTS = 0;
		this.monthEntries = null;
		this.filter = filterCat;
	}

	/**
	 * Replaces the contents with a single null row. At position 0 getView renders it as the "no
	 * entry" or "synchronizing" message, and isEnabled disables it.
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
	 * Appends a null "previous" row after whatever entries already holds, without clearing it.
	 */
	public void setPreviousMonthAddedList() {
		isGetPreviousList = true;
	    if (entries == null) {
	    	entries = new ArrayList<BCItem>();
	    }
	    entries.add(null);
	}
	
	public int getCount() {
		// While entries is null, countEntries stands in for the size, so the count can be known
		// before the day is loaded.
		return (entries == null ? countEntries : entries.size());
	}

	public Object getItem(int i) {
		// Lazy load for day mode: on the first request, the day's entries are copied once. After
		// that, entries is non-null, and later setDay calls reset it to null.
		if (entries == null && monthEntries != null) {
			entries = new ArrayList<BCItem>();
			entries.addAll(monthEntries.getForDay(dayTS));
		}
		// Positions past the loaded list, for example when countEntries overstates the day, return
		// null and render as placeholder rows.
		if (entries != null && i < entries.size()) {
			return entries.get(i);
		}
		return null;
	}

	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public int getViewTypeCount() {
		// Type 0 is the null placeholder row and type 1 covers both statuses and calendar events.
		// Recycled type-1 rows may therefore have shown either kind, which is why getView resets
		// them.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return (getItem(position) == null ? 0 : 1);
	}

	@Override
	public boolean isEnabled(int position) {
		// Only a null row at position 0 (the "no entry" message) is disabled. "More" and
		// "previous" rows at other positions remain enabled.
		return (position == 0 && (getItem(position) == null)) ? false : true;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		BCItem item = (BCItem) getItem(position);
		// A new row uses the layout matching isSmallList. A recycled row is first returned to its
		// neutral state below, because the branches that follow only set what they need.
		if (convertView == null) {
			vi = inflater.inflate((isSmallList ? R.layout.listitem_status1 : R.layout.listitem_status2), null);
		}
		else {
			// Undoes the per-item changes made later in this method: the need checkbox and its
			// check image, the private icon, strike-through text, bold or italic style, fixed
			// placeholder heights, custom title colours, the event colour filter, and the hidden
			// timestamp, start/stop photos and category image layout.
			vi.findViewById(R.id.checkNeedImage).setVisibility(View.GONE);
			vi.findViewById(R.id.privateImage).setVisibility(View.GONE);
			vi.findViewById(R.id.noNeedLayout).setVisibility(View.GONE);
			TextView tv = (TextView)vi.findViewById(R.id.text1);
			tv.setPaintFlags(tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			ViewGroup.LayoutParams params = tv.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			tv.setLayoutParams(params);
			// Restores the theme's default title colour, overwriting red, grey or event colours
			// left by a previous item.
			tv.setTextColor(BCActivity.getThemeColor(context, 24));
			ImageView iv = (ImageView)vi.findViewById(R.id.image);
			iv.setVisibility(View.GONE);
			iv.clearColorFilter();
			vi.findViewById(R.id.text2).setVisibility(View.VISIBLE);
			if (!isSmallList) {
				vi.findViewById(R.id.startStopPhotosLayout).setVisibility(View.GONE);
				vi.findViewById(R.id.imageLayout).setVisibility(View.VISIBLE);
			}
		}
		
		TextView textTitle = (TextView)vi.findViewById(R.id.text1);
		TextView textTS = (TextView)vi.findViewById(R.id.text2);
		ImageView imageCat = (ImageView)vi.findViewById(R.id.image);
		CustomViewPager photoPager = (CustomViewPager)vi.findViewById(R.id.photo);
		FrameLayout photoLayout = (FrameLayout)vi.findViewById(R.id.photoLayout);
		final Button buttonShowMore = (Button)vi.findViewById(R.id.buttonShowMore);
		
		// Placeholder rendering: the photo area is hidden, the title is shown in italics, and the
		// image and timestamp are cleared.
		if (item == null) {
			if (photoLayout != null) {
				photoLayout.setVisibility(View.GONE);
			}
			textTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
			textTitle.setGravity(Gravity.CENTER_VERTICAL);
			// A null row at position 0 in a normal list is the empty-list message, shown at 100dp
			// tall. While the synchronizer is running, the text says entries are still
			// synchronizing.
			if (position == 0 && !isGetPreviousList) {
				textTitle.setText((BCSynchronizer.getSynchronizer().isSynchronizing() ? R.string.noEntrySynchronizing : R.string.noEntryAdded));
				ViewGroup.LayoutParams params = textTitle.getLayoutParams();
				params.height = BCUtils.dpToPixel(100);
				textTitle.setLayoutParams(params);
			}
			else {
				// Any other null row is a "more" link, or a 40dp "previous" link when
				// isGetPreviousList is set.
				textTitle.setText((isGetPreviousList ? R.string.entryListPrevious : R.string.entryListMore));
				if (isGetPreviousList) {
					ViewGroup.LayoutParams params = textTitle.getLayoutParams();
					params.height = BCUtils.dpToPixel(40);
					textTitle.setLayoutParams(params);
				}
				if (photoLayout != null) {
					photoLayout.setVisibility(View.GONE);
				}
			}
			imageCat.setImageBitmap(null);
			textTS.setText("");
			textTitle.setVisibility(View.VISIBLE);
		}
		else if (item instanceof BCStatus) {
			BCStatus status = (BCStatus)item;
	    	// isNA is true only for behavior entries whose params begin with "1". Later it
	    	// suppresses the clock time and the future-entry grey.
	    	final boolean isNA = (status.category == BCStatus.SCSTATUS_BEHAVIOR && status.params.startsWith("1"));
			BCUser user = BCUser.getActiveUser();
			if (ThemeUtils.getInstance().isNightModeEnabled()) {
				// Entries posted by someone other than the active user get a distinct background:
				// dark grey in night mode, or a translucent light blue in day mode. If the user is
				// unknown, the row gets the own-entry background.
				vi.setBackgroundColor((status == null || user == null || status.postedById == user.userId ? context.getResources().getColor(R.color.nightColor) : Color.DKGRAY));
			}
			else {
				vi.setBackgroundColor((status == null || user == null || status.postedById == user.userId ? Color.WHITE : Color.argb(100, 227, 235, 255)));
				// In day mode, an entry with statusId 0 gets a blue title instead of a black one.
				textTitle.setTextColor(status.statusId != 0 ? Color.BLACK : Color.rgb(42, 100, 145));
			}
			textTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			imageCat.setVisibility(View.VISIBLE);
			// Behavior entries whose params carry a colour show a blank drawable tinted with that
			// colour. mutate() gives this row its own drawable state, so the tint does not spread
			// to other uses of R.drawable.blank.
			if (status.category == BCStatus.SCSTATUS_BEHAVIOR && !"NONE".equals(PostBehaviorLayout.getColorFromParam(status.params))) {
	            Drawable drawableCandle = context.getResources().getDrawable(R.drawable.blank).mutate();
	            drawableCandle.setColorFilter(new PorterDuffColorFilter(Color.parseColor(PostBehaviorLayout.getColorFromParam(status.params)), PorterDuff.Mode.MULTIPLY));
	            imageCat.setImageBitmap(null);
				imageCat.setBackgroundDrawable(drawableCandle);				
			}
			else {
				imageCat.setBackgroundDrawable(null);
				imageCat.setImageBitmap(BCStatus.getIcon(status.category));
			}
			if (!isSmallList) {
				photoLayout.setVisibility(View.GONE);
			}

			// The small layout shows only a has-photo marker, and never for photo-category
			// entries, whose icon already implies a photo.
			ImageView iview = (ImageView)vi.findViewById(R.id.hasPhotoIndicator);
			if (iview != null) {
				iview.setVisibility(isSmallList && status.hasPhoto() && status.category != BCStatus.SCSTATUS_PHOTO ? View.VISIBLE : View.GONE);
			}
			
			// Builds the slide list from status.photos. Each JSON object supplies an index "i", an
			// optional timestamp "ts" (0 when absent) and an optional video thumbnail "th". A
			// malformed element is logged and skipped. If there is no array but the status has a
			// photo, one slide with index -1 is used.
			if (!isSmallList && (status.hasPhoto() || status.signature)) {
				List<PhotoItem> photos = new ArrayList<PhotoItem>();
				if (status.photos != null) {
					for (int j = 0; j < status.photos.length(); j++) {
						try {
							JSONObject jp = status.photos.getJSONObject(j);
							PhotoItem photo = new PhotoItem(status, jp.getInt("i"), (jp.has("ts") ? jp.getLong("ts") : 0));
							if (jp.has("th")) {
								photo.setVideoThumbnail(jp.getString("th"));
							}
							photos.add(photo);
						} catch (JSONException e) {
							BCUtils.log(Level.SEVERE, "error while parsing photo json", e);
						}
					}
				}
				else if (status.hasPhoto()) {
					PhotoItem photo = new PhotoItem(status, -1, 0);
					photos.add(photo);
				}
				
				if (status.signature) {
					// Signature is shown as an extra slide
					PhotoItem photo = new PhotoItem(status, 99, 0);
					photos.add(photo);
				}
				
			    PhotoSlideShowAdapter photoAdapter = new PhotoSlideShowAdapter(context, photos, new PhotoSlideShowListener() {

					@Override
					public void onPhotoClick(PhotoItem photo) {
						// Tapping a slide opens PhotoSlideShowLayout with the status and the
						// slide's index as extras.
						Intent i = new Intent(context, PhotoSlideShowLayout.class);
						i.putExtra("Status", photo.getStatus());
						i.putExtra("index", photo.getIndex());
						context.startActivity(i);
					}
				});
				
			    photoPager.setAdapter(photoAdapter);
			    photoPager.setOffscreenPageLimit(1);
				photoLayout.setVisibility(View.VISIBLE);
			    CircleIndicator indicatorView = (CircleIndicator)vi.findViewById(R.id.indicator);
			    indicatorView.setViewPager(photoPager);
			    // With one slide or none, swiping is disabled and the dot indicator is hidden.
			    if (photos.size() <= 1) {
			    	indicatorView.setVisibility(View.GONE);
			    	photoPager.setPagingEnabled(false);
			    }
			    else {
			    	indicatorView.setVisibility(View.VISIBLE);
			    	photoPager.setPagingEnabled(true);
			    }
			}				
			else if (!isSmallList && BCStatus.normalizeCategory(status.category) == BCStatus.SCSTATUS_STARTSTOP && status.hasPhoto(true)) {
				vi.findViewById(R.id.startStopPhotosLayout).setVisibility(View.VISIBLE);
				vi.findViewById(R.id.photoStartStop).setVisibility(View.GONE);
				vi.findViewById(R.id.signatureStartStop).setVisibility(View.GONE);
				if (status.params.equals("3") || status.params.equals("1")) {
					final ImageView photoView = (ImageView)vi.findViewById(R.id.photoStartStop);
					BCApplication.getImageLoader().DisplayImage(status.photoGetImageUrl(false, 0, 0), 
							new ImageLoaderViewHolder(photoView, new ImageLoaderListener() {

							@Override
							public void onSuccess(ImageLoaderViewHolder holder) {
								photoView.setImageBitmap(holder.bmp);
								photoView.setVisibility(View.VISIBLE);
							}
							
							@Override
							public void onError(ImageLoaderViewHolder holder) {
							}}));
					
				}
				if (status.params.equals("3") || status.params.equals("2")) {
					final ImageView photoView = (ImageView)vi.findViewById(R.id.signatureStartStop);
					BCApplication.getImageLoader().DisplayImage(status.photoGetImageUrl(false, 1, 0), 
							new ImageLoaderViewHolder(photoView, new ImageLoaderListener() {

							@Override
							public void onSuccess(ImageLoaderViewHolder holder) {
								photoView.setImageBitmap(holder.bmp);
								photoView.setVisibility(View.VISIBLE);
							}
							
							@Override
							public void onError(ImageLoaderViewHolder holder) {
							}}));
					
				}
			}

			// In the large layout, when the photo is displayed, the category icon area is dropped
			// and the title is made bold.
			if (!isSmallList && status.hasPhoto()) {
				vi.findViewById(R.id.imageLayout).setVisibility(View.GONE);
				textTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			}
			
			iview = (ImageView)vi.findViewById(R.id.photoApprovalImage);
			// The approval marker appears only when na is positive and the status has a photo.
			if (status.na > 0 && status.hasPhoto()) {
				iview.setVisibility(View.VISIBLE);
			}
			else {
				iview.setVisibility(View.GONE);
			}
			
			textTitle.setText((status.text == null ? BCStatus.getCategoryLabel(status.category) : status.text));

			// msdiff is the time from the reported date until now, corrected for the entry's
			// timezone. For example, with tzRawOffset 2 and a local offset of 1, 3,600,000 ms is
			// added. A tzRawOffset of -999 skips the correction. A negative result means the entry
			// lies in the future.
			if (!isNA) {
			    long date1 = Calendar.getInstance().getTimeInMillis();
			    long date2 = status.getReportedDate().getTimeInMillis();
			    long msdiff = date1-date2;
			    long localTimezoneRawOffsetInHours = BCDateUtils.getLocalTimeZoneRawOffset();
			    if (status.tzRawOffset != -999  && status.tzRawOffset != localTimezoneRawOffsetInHours) {
			    	msdiff += (status.tzRawOffset-localTimezoneRawOffsetInHours)*60*60*1000;
			    }
			    if (msdiff < 0) {
					// Entry is in the future make the title grey
					textTitle.setTextColor(Color.GRAY);
			    }
			}

			// Show-more mode: the title first gets unlimited lines. The check is posted so that
			// getLineCount is read after layout. Titles longer than 4 lines are clamped to 4, and
			// the button is revealed.
			if (BCPreferences.isListActivityShowMoreAvailable() && buttonShowMore != null) {
				buttonShowMore.setVisibility(View.GONE);
				textTitle.setMaxLines(Integer.MAX_VALUE);
				handler.post(new Runnable() {
					@Override
					public void run() {
				        if (textTitle.getLineCount() > 4) {
				        	if (buttonShowMore != null) {
					            buttonShowMore.setVisibility(View.VISIBLE);
					            textTitle.setMaxLines(4);
				        	}
				        }
				        textTitle.setVisibility(View.VISIBLE);
					}
				});
			}
			else {
				textTitle.setMaxLines(2);
				textTitle.setVisibility(View.VISIBLE);
			}
			
			// Entries with a duration display their end time; others display their start time.
			BCTimeStamp ts = (status.duration > 0 ? status.getEndTime() : status.getStartTime());
			boolean isStats;
			boolean isCategoryWithPercentile;
			// Categories listed here are "stats" lists, which show the kid's age. Head size,
			// height and weight lists also show a growth percentile.
			if (filter == BCStatus.SCSTATUS_MILESTONE || filter == BCStatus.SCSTATUS_DOCTORVISIT || filter == BCStatus.SCSTATUS_VACCINE
				|| filter == BCStatus.SCSTATUS_SICKNESS || filter == BCStatus.SCSTATUS_PHOTO
				|| filter == BCStatus.SCSTATUS_DIARY || filter == BCStatus.SCSTATUS_MEDICINE || filter == BCStatus.SCSTATUS_DOCTORVISIT) {
					isStats = true;
				}
				else {
					isStats = false;
				}
			
				if (filter == BCStatus.SCSTATUS_HEADSIZE || filter == BCStatus.SCSTATUS_HEIGHT || filter == BCStatus.SCSTATUS_WEIGHT) {
					isCategoryWithPercentile = true;
				}
				else {
					isCategoryWithPercentile = false;
				}
				
				// Example: in a small list, an entry from two days ago falls below dayBeforeMS and
				// shows only its short date.
				if (isSmallList && ts.getTimeInMillis() < dayBeforeMS) {
					textTS.setText(BCDateUtils.formatDateShort(status.getStartTime().getDateTS()));
				}
				else {
					// Builds a string such as "10:00 to 11:30". The "to" part moves to a new line
					// in portrait-only small lists, and the timezone difference is appended.
					// Percentile lists replace the whole string with the date. Other filter lists
					// prefix it with the date, or show the date alone for isNA entries.
					String textDate = (!isNA ? BCDateUtils.formatTime(status.getStartTime()) : "");
					if (status.duration > 0) {
						if (isSmallList && context.getResources().getBoolean(R.bool.portrait_only)) {
							textDate += "\n" + BCUtils.getLabel(R.string.to) + " " + BCDateUtils.formatTime(ts);
						}
						else {
							textDate += " " + BCUtils.getLabel(R.string.to) + " " + BCDateUtils.formatTime(ts);
						}
					}
					if (textDate.length() > 0) {
						textDate = BCDateUtils.appendTimeZoneRawOffsetDifference(textDate, status.tzRawOffset);
					}
					if (isCategoryWithPercentile) {
						textDate = BCDateUtils.formatDateShort(status.getStartTime().getDateTS());
					}
					else if (this.filter >= 0) {
						textDate = (!isNA ? (BCDateUtils.formatDateShort(status.getStartTime().getDateTS()) + " " + textDate) : BCDateUtils.formatDateShort(status.getStartTime().getDateTS()));
					}
					textTS.setText(textDate);
				}
		    
				if (!isSmallList) {
					TextView percentile = (TextView)vi.findViewById(R.id.percentile);
					BCKid activeKid = null;
					// The entry's own kid is preferred, with the active kid as a fallback when the
					// user has no matching kid.
					if (isStats || isCategoryWithPercentile) {
						activeKid = BCUser.getActiveUser().getKid(status.kidId);
						if (activeKid == null) {
							activeKid = BCKid.getActiveKid();
						}
					}
					
					if (isCategoryWithPercentile) {
						// The numeric value comes from params. If it is unparsable, a
						// NumberFormatException hides the percentile. A missing date or kid leaves
						// the percentile at 0 before it is converted to text. A null text shows as
						// empty.
						try {
							double value = BCUtils.extractDouble(status.params);
							BCTimeStamp tsDate = status.getReportedDate();
							int intPercentile = 0;
							if (tsDate != null && activeKid != null) {
								intPercentile = GrowthPercentiles.getPercentileForCategory(filter, tsDate.getDate(), activeKid, value); 
							}
							String textPercentile = BCUtils.getPercentileText(intPercentile);
							percentile.setVisibility(View.VISIBLE);
							percentile.setText(textPercentile == null ? "" : ("(" + textPercentile + ")"));
						} catch (NumberFormatException e) {
							percentile.setVisibility(View.GONE);
						}
					}
					else {
						percentile.setVisibility(View.GONE);
					}

					TextView textn = (TextView)vi.findViewById(R.id.textn);
					// The viewable private note is appended in brackets. For example, notes "slept
					// well" and note2 "fever" give "slept well\n\n[ fever ]". A JSON error is
					// logged, and the plain notes are kept.
					String notes = (status == null ? null : status.notes);
					
					try {
						JSONObject jsonParam = (status == null || status.jsonParam == null ? null : new JSONObject(status.jsonParam));
						JSONObject jsonNote2 = (jsonParam == null ? null : jsonParam.optJSONObject("note2"));
						if (BCStatus.canViewPrivateNotes(jsonNote2)) {
							String note2 = jsonNote2.optString("txt");
							if (note2 != null && note2.length() > 0) {
								notes = (notes != null ? notes+"\n\n" : "")+"[ "+note2+" ]";
							}
						}
					} catch (JSONException e) {
						BCUtils.log(Level.SEVERE, "error while parsing json", e);
					}
					
					if (notes != null && notes.length() > 0) {
						textn.setText(notes);
						textn.setVisibility(View.VISIBLE);
						// Same deferred 4-line check as the title, sharing one show-more button
						// between title and notes.
						if (BCPreferences.isListActivityShowMoreAvailable() && buttonShowMore != null) {
							textn.setMaxLines(Integer.MAX_VALUE);
							final TextView textViewn = textn;
							handler.post(new Runnable() {
								@Override
								public void run() {
								    if (textViewn.getLineCount() > 4) {
			                            buttonShowMore.setVisibility(View.VISIBLE);
			                            textViewn.setMaxLines(4);
								    }
								}
							});
						}
						else {
							textn.setMaxLines(2);
							textn.setVisibility(View.VISIBLE);
						}
					}
					else {
						textn.setVisibility(View.GONE);
					}
	
					final TextView textViewn = textn;
					final TextView textTitleForLambda = textTitle;
					// Expands both title and notes to unlimited lines and hides the button. The
					// listener is reset on every bind, so it always targets the current row's
					// views.
					buttonShowMore.setOnClickListener(new View.OnClickListener() {
	
							@Override
							public void onClick(View arg0) {
								textViewn.setMaxLines(Integer.MAX_VALUE);
								textTitleForLambda.setMaxLines(Integer.MAX_VALUE);
								buttonShowMore.setVisibility(View.GONE);
							}
						});
				
					TextView textAge = (TextView)vi.findViewById(R.id.text3);
					
					if (!isSmallList) {
						// "by <name>" gets a via-PIN or via-QR suffix when the corresponding flag
						// is set. Stats and percentile lists also show the kid's age at the
						// reported date.
						TextView textBy = (TextView)vi.findViewById(R.id.postedBy);
						textBy.setVisibility(View.GONE);
						textAge.setVisibility(View.GONE);
						String postedBy = status.getPostedBy();
						if (postedBy != null) {
							if (status.viapin) {
								postedBy += " " + BCUtils.getLabel(R.string.viapincode);
							}
							else if (status.viaqr) {
								postedBy += " " + BCUtils.getLabel(R.string.viaqrcode);
							}
							textBy.setText(BCUtils.getLabel(R.string.by)  + " " + postedBy);
							textBy.setVisibility(View.VISIBLE);
						}
						if ((isStats || isCategoryWithPercentile) && activeKid != null) {
							String textKidAgeFormatted = activeKid.getFormattedAge(status.getReportedDate().getDate(), false, false, false, false);
							if (textKidAgeFormatted != null) {
								textAge.setText("(" + textKidAgeFormatted +")");
								textAge.setVisibility(View.VISIBLE);
							}
						}
					}
					else if (!isStats && !isCategoryWithPercentile || activeKid == null) {
						String postedBy = status.getPostedBy();
						if (postedBy != null) {
							textAge.setText(BCUtils.getLabel(R.string.by)  + " " + postedBy);
						}
					}
					else {
						textAge.setText(activeKid.getFormattedAge(status.getReportedDate().getDate(), false, false, false, false));
					}
					
					// On API 18 and lower, ellipsizing is turned off for the title and the notes.
					if (Build.VERSION.SDK_INT <= 18) {
					    textTitle.setEllipsize(null);
					    textn.setEllipsize(null);
					}
					
					vi.findViewById(R.id.indicatorLayout).setVisibility(View.GONE);
					vi.findViewById(R.id.indicatorLayoutMultiple).setVisibility(View.GONE);
					// Observation entries read "meetLabel" and "levels" from jsonParam. With one
					// level key, a label chip and one chip reading "<first name>: <last id>: <last
					// name>" are shown. With several keys, each key becomes a chip showing its
					// last level's id in a flexbox. Chip colours come from each key's first level.
					// Any parse failure is logged, and chips added before it remain.
					if (status.category == BCStatus.SCSTATUS_OBSERVATION) {
						LinearLayout indicatorLayout = (LinearLayout)vi.findViewById(R.id.indicatorLayout);
						indicatorLayout.setVisibility(View.VISIBLE);
						indicatorLayout.removeAllViews();

						try {
							JSONObject jp = new JSONObject(status.jsonParam);
							String meetLabel = jp.getString("meetLabel");
							TextView tv = new TextView(vi.getContext());
							tv.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
							tv.setSingleLine();
							tv.setHeight(BCUtils.dpToPixel(20));
							tv.setEllipsize(TextUtils.TruncateAt.END);
							tv.setTextColor(Color.WHITE);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
							LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(20));
							lparams.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
							tv.setLayoutParams(lparams);
							tv.setText(meetLabel);
							tv.setBackgroundColor(context.getResources().getColor(R.color.blueColor));
							indicatorLayout.addView(tv);
							
							JSONObject jlevels = jp.getJSONObject("levels");
							if (jlevels.length() == 1) {
								JSONArray jLevels = jlevels.getJSONArray(jlevels.names().getString(0));
								tv = new TextView(vi.getContext());
								tv.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
								tv.setMaxLines(2);
								tv.setEllipsize(TextUtils.TruncateAt.END);
								tv.setTextColor(Color.WHITE);
								tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
								lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								lparams.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
								tv.setLayoutParams(lparams);
								JSONObject jLevelStart = jLevels.getJSONObject(0);
								JSONObject jLevelEnd = jLevels.getJSONObject(jLevels.length()-1);
								tv.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(jLevelStart.getString("color"))));
								tv.setText(jLevelStart.getString("name")+": "+jLevelEnd.getString("id")+": "+jLevelEnd.getString("name"));
								indicatorLayout.addView(tv);
							}
							else {
								FlexboxLayout indicatorLayoutMultiple = (FlexboxLayout)vi.findViewById(R.id.indicatorLayoutMultiple);
								indicatorLayoutMultiple.setVisibility(View.VISIBLE);
								indicatorLayoutMultiple.removeAllViews();
								for (int i = 0; i < jlevels.length(); i++) {
									JSONArray jLevels = jlevels.getJSONArray(jlevels.names().getString(i));
									tv = new TextView(vi.getContext());
									tv.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
									tv.setSingleLine();
									tv.setHeight(BCUtils.dpToPixel(20));
									tv.setTextColor(Color.WHITE);
									tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
									lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(20));
									lparams.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));
									tv.setLayoutParams(lparams);
									JSONObject jLevelStart = jLevels.getJSONObject(0);
									JSONObject jLevelEnd = jLevels.getJSONObject(jLevels.length()-1);
									tv.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(jLevelStart.getString("color"))));
									tv.setText(jLevelEnd.getString("id"));
									indicatorLayoutMultiple.addView(tv);
								}
							}
						} catch (Exception e) {
							BCUtils.log(Level.SEVERE, "error while parsing json", e);
						}					
					}
				}
				else {
					// The small layout shows notes below a title limited to one line.
					TextView textn = (TextView)vi.findViewById(R.id.textn);
					if (status.notes != null) {
						textn.setText(status.notes);
						textTitle.setLines(1);
						textn.setVisibility(View.VISIBLE);
					}
					else {
						textn.setVisibility(View.GONE);
					}
				}
				
				if (status.category == BCStatus.SCSTATUS_NEED) {
					// "Not needed" checkbox
					if ("0".equals(status.params)) {
						textTitle.setTextColor(Color.RED);
						textTS.setVisibility(View.GONE);
						vi.findViewById(R.id.noNeedLayout).setVisibility(View.VISIBLE);
						CheckBox ctv = (CheckBox)vi.findViewById(R.id.noNeedCheckbox);
				        if (ThemeUtils.getInstance().isNightModeEnabled()) {
				            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				            	CompoundButtonCompat.setButtonTintList(ctv, ColorStateList.valueOf(Color.WHITE));
				            } else {
				            	ctv.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
				            }
				        }
						ctv.setTag(position);
						ctv.setChecked(false);
	                    ctv.setOnClickListener(new View.OnClickListener() {
	                        public void onClick(View v) {
	                        	if (v.getTag() != null) {
	                        		BCStatus statusTag = (BCStatus)getItem((Integer)v.getTag());
	                        		if (statusTag != null) {
	                        			BCKid activeKid = BCKid.getActiveKid();
	                        			
	                        			// Set the entry to now with params "1" and queue it for sending
	            						statusTag.startDate = BCDateUtils.getDayTimeStampFromDate(new Date());
	            						statusTag.startTime = BCDateUtils.getTimeTimeStampFromDate(new Date());
	            						statusTag.params = "1";
	                        			activeKid.getLocalInfo().addEntryToSend(statusTag, 0, 0);
	                        		}
	                        	}
	                        }
	                    });
					}
					else if ("1".equals(status.params)) {
						vi.findViewById(R.id.checkNeedImage).setVisibility(View.VISIBLE);
						textTitle.setPaintFlags(textTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						textTitle.setTextColor(Color.LTGRAY);
					}
				}
				
				// Any non-empty priv value shows the private marker.
				if (status.priv != null && status.priv.length() > 0) {
					ImageView privateImage = (ImageView)vi.findViewById(R.id.privateImage);
					if (privateImage != null) {
						privateImage.setVisibility(View.VISIBLE);
					}					
				}
		}
		else if (item instanceof BCCalendarEvent) {
			BCCalendarEvent calendarEvent = (BCCalendarEvent)item;
			imageCat.setVisibility(View.VISIBLE);
			imageCat.setImageDrawable(context.getResources().getDrawable(calendarEvent.getIcon()));
			String color = calendarEvent.getColor();
			// A non-empty event colour tints both the icon and the title. An empty colour keeps
			// the defaults that were restored during recycling.
			if (color != null && color.length() > 0) {
				int colorInt = Color.parseColor(color);
				imageCat.setColorFilter(colorInt);
				textTitle.setTextColor(colorInt);
			}
			textTitle.setText(calendarEvent.getTitle());
			textTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			textTS.setText(calendarEvent.getTimeText());
			vi.findViewById(R.id.textn).setVisibility(View.GONE);
			if (!isSmallList) {
				photoLayout.setVisibility(View.GONE);
			}
			
			vi.setBackgroundColor(context.getResources().getColor(ThemeUtils.getInstance().isNightModeEnabled() ? R.color.eventNightColorBackground : R.color.eventColorBackground));
		}
		return vi;
	}

	// For both day list and filter list
	public void refresh() {
		// Resets the limits to their defaults and rebuilds, but only for small lists or filter
		// lists. A day list in normal mode is fed by setDay instead.
		if (isSmallList || filter >= 0) {
			maxDaysInList = DEFAULT_MAXDAYS_INLIST;
			maxEntriesInList = DEFAULT_MAXENTRIES_INLIST;
			refreshInternal();
		}
	}
	
	/**
	 * Rebuilds entries from the active kid's local info. Without a kid it returns without touching
	 * entries or notifying the list.
	 */
	void refreshInternal() {
		BCKid kid = BCKid.getActiveKid();
		BCKidLocalInfo localInfo = (kid == null ? null : kid.getLocalInfo());
		if (localInfo == null) {
			return;
		}

		entries = new ArrayList<BCItem>();
		// Recent list: today's calendar events come first, then unsaved entries (stored under day
		// 0), then saved entries from today backwards. The scan covers days 0 to maxDaysInList
		// inclusive, for example 31 days by default. It stops once more than maxEntriesInList
		// entries are collected, so one day's entries can exceed the limit.
		if (filter == -1) {
			Calendar calendar = Calendar.getInstance();
			dayBeforeMS = calendar.getTimeInMillis() - 24*60*60*1000;
			if (BCPreferences.isCalendarFeatureAvailable()) {
				List<BCCalendarEvent> calendarEvents = CalendarHelper.getInstance().getEventsForDay(BCDateUtils.getDayTimeStampFromDate(new Date()), -1, BCKid.getActiveKid());
				if (calendarEvents != null) {
					entries.addAll(calendarEvents);
				}
			}
			
			ArrayList<BCStatus> unsavedList = localInfo.getEntriesForDay(0);
			if (unsavedList != null && unsavedList.size() > 0) {
				entries.addAll(unsavedList);
			}
			
			for (int i = 0; i <= maxDaysInList && entries.size() <= maxEntriesInList; i++) {
				List<BCStatus> statusList = localInfo.getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(calendar));
				if (statusList != null && statusList.size() > 0) {
					entries.addAll(statusList);
				}
				calendar.add(Calendar.DATE, -1);
			}
			// Reaching the entry limit appends a null "more" row, which getMore widens.
			if (entries.size() >= maxEntriesInList) {
				entries.add(null);
			}
		}
		else {
			// A cached category list is used as is, with no "more" row. Otherwise days are scanned
			// backwards, keeping entries whose normalized category equals the filter. Unsaved
			// entries go through the same test.
			ArrayList<BCStatus> list = localInfo.getListForCategory(filter, true);
			if (list == null) {
				Calendar calendar = Calendar.getInstance();
				long firstEntryTimeStamp = localInfo.firstEntryTimeStamp;
				// firstEntryTimeStamp is raised to at least 100101. The backward day scan stops
				// when the day stamp drops below this value, which also bounds the loop when
				// nothing matches.
				if (firstEntryTimeStamp < 100101) {
					firstEntryTimeStamp = 100101;
				}

				ArrayList<BCStatus> unsavedList = localInfo.getEntriesForDay(0);
				if (unsavedList != null) {
					for (BCStatus status : unsavedList) {
						if (BCStatus.normalizeCategory(status.category) == filter) {
							entries.add(status);
						}
					}
				}
				
				// Scans until the entry limit is passed, so the last matching day can overshoot
				// the limit.
				while (entries.size() <= maxEntriesInList) {
					long dayTS = BCDateUtils.getDayTimeStampFromCalendar(calendar);
					if (dayTS < firstEntryTimeStamp) {
						break;
					}
					List<BCStatus> statusList = localInfo.getEntriesForDay(dayTS);
					if (statusList != null) {
						for (BCStatus status : statusList) {
							if (BCStatus.normalizeCategory(status.category) == filter) {
								entries.add(status);
							}
						}
					}
					calendar.add(Calendar.DATE, -1);
				}
				if (entries.size() >= maxEntriesInList) {
					entries.add(null);
				}
			}
			else {
				entries.addAll(list);
			}
		}
		
		// An empty result becomes the single "no entry" placeholder row.
		if (entries.size() == 0) {
			setNoEntryAddedList();
		}
		
		notifyDataSetChanged();
	}
	
	public void getMore() {
		// Example: the first call widens the scan from 30 to 90 days and from 20 to 40 entries,
		// and the next call widens it to 150 days and 60 entries. The list is then rebuilt from
		// scratch.
		maxDaysInList = maxDaysInList + 2 * DEFAULT_MAXDAYS_INLIST;
		maxEntriesInList += DEFAULT_MAXENTRIES_INLIST;
		refreshInternal();
	}	
    
}

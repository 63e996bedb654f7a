/*
 * Builds a scrolling panel that summarizes the active kid's records for today by category: sleep,
 * nursing, diapers, potty, bottle and pumping. Each refresh clears the panel and reads today's
 * summary from the kid's local info. In extended mode it also reads a summary built from
 * yesterday's day and time stamps, yesterday's full-day summary, and a running total over
 * yesterday and the six days before it, which feeds the average rows. Each category that has a
 * last status gets a row from the five-argument addSummaryRow, and the four-argument overload
 * appends more lines beneath it. Compact panels open SummaryActivity when tapped, and refresh
 * re-posts itself every 15 seconds.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCKidSummary;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.Calendar;
import java.util.Date;

public class SummaryPanel extends ScrollView {
	/**
	 * Chooses the layout: false gives the tappable compact rows, true gives bordered rows with
	 * yesterday and average lines. init reads it, so it must be set before init runs.
	 */
	public boolean extended=false;
	LinearLayout mainLayout;
    public static final int BMP_SIZE_COMPACT = 40;
    public static final int BMP_SIZE_EXTENDED = 40;
	/**
	 * Labels read once in init and reused on every refresh: "none" text for empty categories and
	 * the "last" caption.
	 */
	String labelNone, labelLast;
	
	public SummaryPanel(Context context) {
		super(context);
		init();
	}
	public SummaryPanel(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}
	/**
	 * Assigns extended before calling init, because init uses it to decide whether to install the
	 * ripple background and click handler.
	 */
	public SummaryPanel(Context context, boolean extended) {
		super(context);
		this.extended=extended;
		init();
	}
	/**
	 * Builds the panel's single child, a vertical LinearLayout. refresh and addSummaryRow add rows
	 * to it, and refresh clears it.
	 */
	public void init() {
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(23);
		mainLayout = new LinearLayout(getContext());
		mainLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(2), BCUtils.dpToPixel(5), BCUtils.dpToPixel(2));
		addView(mainLayout);
		// Only the compact panel is clickable. It takes the theme's selectableItemBackground for
		// touch feedback and opens SummaryActivity. FLAG_ACTIVITY_NEW_TASK lets the start work
		// when the context is not an Activity.
		if (!extended) {
			TypedValue typedValue = new TypedValue();
			this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
			mainLayout.setBackgroundResource(typedValue.resourceId);
			
			mainLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(getContext(), SummaryActivity.class);
					myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(myIntent);
				}
			});
		}
		this.labelNone = BCUtils.getLabel(R.string.None);
		this.labelLast = BCUtils.getLabel(R.string.Last);
	}
	/**
	 * Rebuilds the panel from current data. If there is no active kid or no local info, it leaves
	 * the panel empty and returns before the 15-second repeat is scheduled.
	 */
	public void refresh() {

		// Clears the old rows first so repeated refreshes replace content instead of stacking it.
		mainLayout.removeAllViews();
		BCKid kid = BCKid.getActiveKid();
		if (kid == null)
			return;
		BCKidLocalInfo localInfo = kid.getLocalInfo();
		if (localInfo == null)
			return;
		
		// cal starts at now for today's summary, then moves back one day. yesterday is then the
		// same clock time one day earlier.
		Calendar cal = Calendar.getInstance();
		BCKidSummary summary = localInfo.getSummaryForDay(cal.getTime(), true);
		cal.add(Calendar.DATE, -1);
		Date yesterday = cal.getTime();
		BCKidSummary summaryAt = null;
		// The three comparison summaries exist only in extended mode. Every yesterday or average
		// row below checks them for null, so compact mode shows only today's lines.
		if (extended) {
			summaryAt = new BCKidSummary(localInfo, BCDateUtils.getDayTimeStampFromDate(yesterday), BCDateUtils.getTimeTimeStampFromDate(yesterday));
		}
		BCKidSummary summaryYesterday = null;
		if (extended) {
			summaryYesterday = localInfo.getSummaryForDay(yesterday, true);
		}
		BCKidSummary summaryAvg = null;
		if (extended) {
			summaryAvg=new BCKidSummary(localInfo);
		}
		// summaryAvg collects seven days: yesterday plus six earlier days. Each day adds a partial
		// summary built from that day's day and time stamps, together with that day's full
		// summary. The countDay fields later serve as divisors. After the loop, cal and yesterday
		// point seven days back, but the time-of-day printed in the labels stays the same.
		if (summaryAvg!=null) {
			summaryAvg.add(summaryAt, summaryYesterday);
			// add the six days before yesterday for the weekly average
			for (int i=0;i<6;i++) {
				cal.add(Calendar.DATE, -1);
				yesterday=cal.getTime();
				BCKidSummary sum=new BCKidSummary(localInfo, BCDateUtils.getDayTimeStampFromDate(yesterday), BCDateUtils.getTimeTimeStampFromDate(yesterday));
				BCKidSummary summaryTemp = localInfo.getSummaryForDay(yesterday, true);
				summaryAvg.add(sum, summaryTemp);
			}
		}
		// Called after all the getSummaryForDay lookups above, so whatever those lookups produced
		// is handled in one place before rendering.
		localInfo.saveSummaryIfNeeded();
		String[] l;
		BCStatus last;
		LinearLayout layout;

		// SLEEP
		last = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_SLEEP, 3);
		// Only the time-of-day part of yesterday is formatted here, so the loop that moved it back
		// six more days leaves this label unchanged.
		String labelAt = BCUtils.getLabel(R.string.Yesterday_at_summary).replace("%1", BCDateUtils.formatTime(yesterday));
		if (last!=null) {
			// If the timer from getTimer(2L) is running, the "last" time is that timer's start and
			// the caption becomes SleepStart. Otherwise the time is the last sleep's end and the
			// caption is SleepWokeUp, with gender words filled in for the kid.
			BCTimer wakeUpTimer = localInfo.getTimer(2L);
			boolean timerStarted = wakeUpTimer!=null && wakeUpTimer.isStarted();
			l = BCDateUtils.formatLast(timerStarted?new BCTimeStamp(wakeUpTimer.startDate):last.getEndTime());
			long totalSleepDuration = summary.getTotalSleepDuration(wakeUpTimer);
			// Fills the sleep template with total duration (%1) and number of sleeps (%2). A total
			// of zero or less shows labelNone instead.
			String sleepText = totalSleepDuration>0?BCUtils.getLabel(R.string.SleepSummary).replace("%1", BCDateUtils.formatDuration(totalSleepDuration, true)).replace("%2", Long.toString(summary.getNrOfSleep(null))):labelNone;
			layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_SLEEP), BCUtils.getLabel(R.string.Sleep)+":", sleepText, BCStatus.replaceGenderString(BCUtils.getLabel(timerStarted?R.string.SleepStart:R.string.SleepWokeUp), kid), l);
			
			// The yesterday row appears only when yesterday had sleep data, as shown by a nonzero
			// countDaySleep on the full-day summary.
			if (summaryAt!=null && summaryYesterday!=null && summaryYesterday.countDaySleep>0) {
				totalSleepDuration = summaryAt.getTotalSleepDuration(null);
				sleepText = BCUtils.getLabel(R.string.SleepSummary).replace("%1", BCDateUtils.formatDuration(totalSleepDuration, true)).replace("%2", Long.toString(summaryAt.getNrOfSleep(null)));
				addSummaryRow(layout, labelAt+":", sleepText, null);
			}
			// Averages need more than one day of data. Both figures use long division, which
			// truncates: for example, 10 sleeps over 3 days shows 3 per day.
			if (summaryAvg!=null && summaryAvg.countDaySleep>1) {
				totalSleepDuration = summaryAvg.getTotalSleepDuration(null);
				
				String labe = BCUtils.getLabel(R.string.Avg_at_summary).replace("%1", Long.toString(summaryAvg.countDaySleep)).replace("%2", BCDateUtils.formatTime(yesterday));
				
				sleepText = BCUtils.getLabel(R.string.SleepSummary).replace("%1", BCDateUtils.formatDuration(totalSleepDuration/summaryAvg.countDaySleep, true)).replace("%2", Long.toString(summaryAvg.getNrOfSleep(null)/summaryAvg.countDaySleep));
				addSummaryRow(layout, labe+":", sleepText, null);
			}
			
		}
		
		// NURSING
		last = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_NURSING, 3);
		if (last!=null) {
			l=formatlast(last);
			// Fills the nursing template with total, left and right durations. If the left or
			// right duration formats to an empty string, "0" is shown instead. A zero total gives
			// labelNone.
			String nursingText = summary.totalNursingDuration>0?BCUtils.getLabel(R.string.NursingSummary).replace("%1", BCDateUtils.formatDuration(summary.totalNursingDuration, true)).replace("%2", (""+BCDateUtils.formatDuration(summary.totalNursingL, true)).length()==0?"0":BCDateUtils.formatDuration(summary.totalNursingL, true)).replace("%3", (""+BCDateUtils.formatDuration(summary.totalNursingR, true)).length()==0?"0":BCDateUtils.formatDuration(summary.totalNursingR, true)):labelNone;
			if (summary.totalNursingDuration>0 && summary.nrOfNursing>0)
				nursingText += " ("+Long.toString(summary.nrOfNursing)+BCUtils.getLabel(R.string.xtimes)+")";
			// When the formatted last time exists, the side of the last feeding (left or right) is
			// appended to it in parentheses.
			if (l[0]!=null) {
				if (last.nursingIsLastLeft())
					l[0]=l[0]+" ("+BCUtils.getLabel(R.string.Last)+": "+BCUtils.getLabel(R.string.Left)+")";
				else if (last.nursingIsLastRight())
					l[0]=l[0]+" ("+BCUtils.getLabel(R.string.Last)+": "+BCUtils.getLabel(R.string.Right)+")";
			}
			layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_NURSING), BCUtils.getLabel(R.string.Nursing)+":", nursingText, labelLast, l);
			if (summaryAt!=null && summaryYesterday!=null && summaryYesterday.countDayNursing>0) {
				nursingText = BCUtils.getLabel(R.string.NursingSummary).replace("%1", BCDateUtils.formatDuration(summaryAt.totalNursingDuration, true)).replace("%2", (""+BCDateUtils.formatDuration(summaryAt.totalNursingL, true)).length()==0?"0":BCDateUtils.formatDuration(summaryAt.totalNursingL, true)).replace("%3", (""+BCDateUtils.formatDuration(summaryAt.totalNursingR, true)).length()==0?"0":BCDateUtils.formatDuration(summaryAt.totalNursingR, true));
				addSummaryRow(layout, labelAt+":", nursingText, null);
			}
			if (summaryAvg!=null && summaryAvg.countDayNursing>1) {
				String labe = BCUtils.getLabel(R.string.Avg_at_summary).replace("%1", Long.toString(summaryAvg.countDayNursing)).replace("%2", BCDateUtils.formatTime(yesterday));
				// Each of the three durations is divided by countDayNursing before formatting. As
				// with the other averages, this is guarded by the count being above 1.
				nursingText = BCUtils.getLabel(R.string.NursingSummary).replace("%1", BCDateUtils.formatDuration(summaryAvg.totalNursingDuration/summaryAvg.countDayNursing, true)).replace("%2", (""+BCDateUtils.formatDuration(summaryAvg.totalNursingL/summaryAvg.countDayNursing, true)).length()==0?"0":BCDateUtils.formatDuration(summaryAvg.totalNursingL/summaryAvg.countDayNursing, true)).replace("%3", (""+BCDateUtils.formatDuration(summaryAvg.totalNursingR/summaryAvg.countDayNursing, true)).length()==0?"0":BCDateUtils.formatDuration(summaryAvg.totalNursingR/summaryAvg.countDayNursing, true));
				addSummaryRow(layout, labe+":", nursingText, null);
			}
		}
		
		// DIAPERS
		last = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_DIAPERS, 3);
		if (last!=null) {
			l=formatlast(last);
			// Shows total, BM and wet diaper counts. The caption uses the preference-driven diaper
			// label, and the compact view uses the "Changed" caption instead of labelLast.
			String diaperText = summary.nrOfDiapers>0?BCUtils.getLabel(R.string.DiaperSummary).replace("%1", Long.toString(summary.nrOfDiapers)).replace("%2", Long.toString(summary.nrOfBMDiapers)).replace("%3", Long.toString(summary.nrOfWetDiapers)):labelNone;
			layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_DIAPERS), BCPreferences.getDiaperLabel(true, true)+":", diaperText, extended?labelLast:BCUtils.getLabel(R.string.Changed), l);
			if (summaryAt!=null && summaryYesterday!=null && summaryYesterday.countDayDiapers>0) {
				diaperText = BCUtils.getLabel(R.string.DiaperSummary).replace("%1", Long.toString(summaryAt.nrOfDiapers)).replace("%2", Long.toString(summaryAt.nrOfBMDiapers)).replace("%3", Long.toString(summaryAt.nrOfWetDiapers));
				addSummaryRow(layout, labelAt+":", diaperText, null);
			}
			if (summaryAvg!=null && summaryAvg.countDayDiapers>1) {
				String labe = BCUtils.getLabel(R.string.Avg_at_summary).replace("%1", Long.toString(summaryAvg.countDayDiapers)).replace("%2", BCDateUtils.formatTime(yesterday));
				// Each count is truncated by long division: for example, 20 diapers over 3 days
				// shows 6.
				diaperText = BCUtils.getLabel(R.string.DiaperSummary).replace("%1", Long.toString(summaryAvg.nrOfDiapers/summaryAvg.countDayDiapers)).replace("%2", Long.toString(summaryAvg.nrOfBMDiapers/summaryAvg.countDayDiapers)).replace("%3", Long.toString(summaryAvg.nrOfWetDiapers/summaryAvg.countDayDiapers));
				addSummaryRow(layout, labe+":", diaperText, null);
			}
		}
		
		// POTTY
		last = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_POTTY, 3);
		if (last!=null) {
			l=formatlast(last);
			// Same shape as diapers: total, BM and wet potty counts, with labelNone when there are
			// none.
			String pottyText = summary.nrOfPotty>0?BCUtils.getLabel(R.string.PottySummary).replace("%1", Long.toString(summary.nrOfPotty)).replace("%2", Long.toString(summary.nrOfBMPotty)).replace("%3", Long.toString(summary.nrOfWetPotty)):labelNone;
			layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_POTTY), BCUtils.getLabel(R.string.Potty)+":", pottyText, extended?labelLast:BCUtils.getLabel(R.string.LastPotty), l);
			if (summaryAt!=null && summaryYesterday!=null && summaryYesterday.countDayPotty>0) {
				pottyText = BCUtils.getLabel(R.string.PottySummary).replace("%1", Long.toString(summaryAt.nrOfPotty)).replace("%2", Long.toString(summaryAt.nrOfBMPotty)).replace("%3", Long.toString(summaryAt.nrOfWetPotty));
				addSummaryRow(layout, labelAt+":", pottyText, null);
			}
			if (summaryAvg!=null && summaryAvg.countDayPotty>1) {
				String labe = BCUtils.getLabel(R.string.Avg_at_summary).replace("%1", Long.toString(summaryAvg.countDayPotty)).replace("%2", BCDateUtils.formatTime(yesterday));
				pottyText = BCUtils.getLabel(R.string.PottySummary).replace("%1", Long.toString(summaryAvg.nrOfPotty/summaryAvg.countDayPotty)).replace("%2", Long.toString(summaryAvg.nrOfBMPotty/summaryAvg.countDayPotty)).replace("%3", Long.toString(summaryAvg.nrOfWetPotty/summaryAvg.countDayPotty));
				addSummaryRow(layout, labe+":", pottyText, null);
			}
		}
		
		// BIB / BOTTLE
		last = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_BIB, 3);
		if (last!=null) {
			l=formatlast(last);
			// When the unit preference is 1, volumes pass through OZ2ML and get the ml label.
			// Otherwise they are shown as stored with the oz label.
			int unit = BCPreferences.getBibUnit();
			String bibText;
			if (summary.nrOfBottle>0) {
				double bottleSize = summary.totalBottleSize;
				if (unit == 1)
					bottleSize = BCUtils.OZ2ML(bottleSize);
				bibText = BCUtils.getLabel(R.string.BibSummary).replace("%1",BCUtils.formatNumber(bottleSize, 1)).replace("%2", BCUtils.getLabel(unit==1?R.string.ml:R.string.oz)).replace("%3", Long.toString(summary.nrOfBottle));
			} else {
				bibText = labelNone;
			}
			layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_BIB), BCUtils.getLabel(R.string.Bib)+": ", bibText, extended?labelLast:BCUtils.getLabel(R.string.LastBib), l);
			if (summaryAt!=null && summaryYesterday!=null && summaryYesterday.countDayBottle>0) {
				double bottleSize = summaryAt.totalBottleSize;
				if (unit == 1)
					bottleSize = BCUtils.OZ2ML(bottleSize);
				bibText = BCUtils.getLabel(R.string.BibSummary).replace("%1",BCUtils.formatNumber(bottleSize, 1)).replace("%2", BCUtils.getLabel(unit==1?R.string.ml:R.string.oz)).replace("%3", Long.toString(summaryAt.nrOfBottle));
				addSummaryRow(layout, labelAt+":", bibText, null);
			}
			if (summaryAvg!=null && summaryAvg.countDayBottle>1) {
				String labe = BCUtils.getLabel(R.string.Avg_at_summary).replace("%1", Long.toString(summaryAvg.countDayBottle)).replace("%2", BCDateUtils.formatTime(yesterday));
				// The volume average is a double division, so fractions survive to the one-decimal
				// format: for example, 1500.0 over 4 days gives 375.0. The bottle count is
				// long-divided and truncates.
				double bottleSize = summaryAvg.totalBottleSize/summaryAvg.countDayBottle;
				if (unit == 1)
					bottleSize = BCUtils.OZ2ML(bottleSize);
				bibText = BCUtils.getLabel(R.string.BibSummary).replace("%1",BCUtils.formatNumber(bottleSize, 1)).replace("%2", BCUtils.getLabel(unit==1?R.string.ml:R.string.oz)).replace("%3", Long.toString(summaryAvg.nrOfBottle/summaryAvg.countDayBottle));
				addSummaryRow(layout, labe+":", bibText, null);
			}
		}
		
		
		// PUMPING
		last = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_PUMPING, 3);
		if (last!=null) {
			l=formatlast(last);
			// Same unit rule as bottles. For the average, the total is divided by countDayPumping
			// before any OZ2ML conversion.
			int unit = BCPreferences.getBibUnit();
			String pumpingText;
			if (summary.nrOfPumping>0) {
				pumpingText = BCUtils.getLabel(R.string.PumpingSummary).replace("%1",BCUtils.formatNumber(unit==1?BCUtils.OZ2ML(summary.totalPumpingSize):summary.totalPumpingSize, 1)).replace("%2", BCUtils.getLabel(unit==1?R.string.ml:R.string.oz)).replace("%3", Long.toString(summary.nrOfPumping));
			} else {
				pumpingText = labelNone;
			}
			layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_PUMPING), BCUtils.getLabel(R.string.Pumping)+":", pumpingText, extended?labelLast:BCUtils.getLabel(R.string.LastPumping), l);
			if (summaryAt!=null && summaryYesterday!=null && summaryYesterday.countDayPumping>0) {
				pumpingText = BCUtils.getLabel(R.string.PumpingSummary).replace("%1",BCUtils.formatNumber(unit==1?BCUtils.OZ2ML(summaryAt.totalPumpingSize):summaryAt.totalPumpingSize, 1)).replace("%2", BCUtils.getLabel(unit==1?R.string.ml:R.string.oz)).replace("%3", Long.toString(summaryAt.nrOfPumping));
				addSummaryRow(layout, labelAt+":", pumpingText, null);
			}
			if (summaryAvg!=null && summaryAvg.countDayPumping>1) {
				String labe = BCUtils.getLabel(R.string.Avg_at_summary).replace("%1", Long.toString(summaryAvg.countDayPumping)).replace("%2", BCDateUtils.formatTime(yesterday));
				pumpingText = BCUtils.getLabel(R.string.PumpingSummary).replace("%1",BCUtils.formatNumber(unit==1?BCUtils.OZ2ML(summaryAvg.totalPumpingSize/summaryAvg.countDayPumping):summaryAvg.totalPumpingSize/summaryAvg.countDayPumping, 1)).replace("%2", BCUtils.getLabel(unit==1?R.string.ml:R.string.oz)).replace("%3", Long.toString(summaryAvg.nrOfPumping/summaryAvg.countDayPumping));
				addSummaryRow(layout, labe+":", pumpingText, null);
			}
		}
		
		// NO DATA FOUND
		if (mainLayout.getChildCount()==0) {
			TextView noData = new TextView(getContext());
			noData.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
			noData.setText(R.string.noEntryAdded);
			noData.setTextColor(ThemeUtils.getInstance().isNightModeEnabled()?Color.WHITE:Color.DKGRAY);
			noData.setGravity(Gravity.CENTER_VERTICAL);
			noData.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(20), 0, BCUtils.dpToPixel(20));
			mainLayout.addView(noData);
		}
		// refresh again in 15 seconds
		postDelayed(new Runnable() {
			public void run() {
				refresh();
			}
		}, 15*1000);
	}
	/**
	 * Turns a status's reported date into the text pair used by addSummaryRow. Callers read index
	 * 0 as the main text and index 1 as the secondary text. A null status gives null, which skips
	 * the "last" line.
	 */
	public String[] formatlast(BCStatus last) {
		if (last==null)
			return null;
		return BCDateUtils.formatLast(last.getReportedDate());
	}
	/**
	 * Builds one category card: an icon on the left and a vertical column of text lines on the
	 * right, added to mainLayout. It returns that column so refresh can append yesterday and
	 * average lines under the card.
	 */
	public LinearLayout addSummaryRow(int bmpId, String line1, String line2, String line3, String[] l) {
		LinearLayout container = new LinearLayout(getContext());
		container.setBackgroundColor(23);
		container.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Extended cards get a rounded border and a 10dp gap between them. Compact rows are
		// stacked tightly with only a bottom border.
		if (extended) {
			container.setPadding(0, BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), 0);
			layoutParams.topMargin = BCUtils.dpToPixel(10);
			container.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_border));
		} else {
			container.setPadding(0, BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), 5);
			container.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_border));
		}
		container.setLayoutParams(layoutParams);
		// ICON
		ImageView iv = new ImageView(getContext());
		iv.setImageResource(bmpId);
		// The icon is always a square of BMP_SIZE_COMPACT dp, in both modes.
		iv.setLayoutParams(new FrameLayout.LayoutParams(BCUtils.dpToPixel(BMP_SIZE_COMPACT), BCUtils.dpToPixel(BMP_SIZE_COMPACT)));
		container.addView(iv);
		// LABELS
		LinearLayout ll = new LinearLayout(getContext());
		ll.setBackgroundColor(23);
		ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		// The first line pairs the category title with today's summary text. The second line pairs
		// line3 with the formatted last time.
		if (line1!=null)
			addSummaryRow(ll, line1, line2, null);
		// In compact mode the "last" line is added even when line3 is null, in which case it has
		// no caption. In extended mode it needs a caption. In both modes it needs a non-null l.
		if (line3!=null || !extended) {
			if (l!=null)
				addSummaryRow(ll, line3, l[0], l[1]);
		}
		container.addView(ll);
		mainLayout.addView(container);
		return ll;
	}
	/**
	 * Appends one horizontal line to container, with up to three texts: a grey caption, a bold
	 * 14sp value and a 12sp single-line value. Any null argument is skipped, so the same method
	 * serves full rows and caption-only rows.
	 */
	public void addSummaryRow(LinearLayout container, String label, String line1, String line2) {
		LinearLayout ll = new LinearLayout(getContext());
		ll.setBackgroundColor(23);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// One layout-params object is shared by all TextViews in this line, so they all wrap their
		// width and fill the line's height.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	TextView tv;
    	if (label!=null) {
	    	tv = new TextView(getContext());
			tv.setLayoutParams(lp);
			tv.setText(label);
			// Night mode, as reported by ThemeUtils, turns every text white. In day mode the
			// caption is dark grey and the values are black.
			if (ThemeUtils.getInstance().isNightModeEnabled()) {
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setTextColor(Color.DKGRAY);
			}
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(BCUtils.dpToPixel(5), 0, 0, 10);
			ll.addView(tv);
    	}
    	if (line1!=null) {
	    	tv = new TextView(getContext());
			tv.setLayoutParams(lp);
			tv.setText(line1);
			if (ThemeUtils.getInstance().isNightModeEnabled()) {
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setTextColor(Color.BLACK);
			}
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setTypeface(Typeface.DEFAULT_BOLD);
			tv.setPadding(BCUtils.dpToPixel(5), 0, 0, 10);
			ll.addView(tv);
    	}
		if (line2!=null) {
	    	tv = new TextView(getContext());
			tv.setLayoutParams(lp);
			tv.setText(line2);
			// The trailing text is limited to one line, so long secondary text cannot make the row
			// taller.
			tv.setMaxLines(1);
			if (ThemeUtils.getInstance().isNightModeEnabled()) {
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setTextColor(Color.BLACK);
			}
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(BCUtils.dpToPixel(5), 0, 0, 10);
			ll.addView(tv);
		}
		container.addView(ll);
	}
}

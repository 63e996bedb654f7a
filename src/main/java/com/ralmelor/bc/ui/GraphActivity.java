/*
 * Draws a child's tracked activities as AChartEngine charts: bar charts of daily, weekly or
 * monthly values (stacked by label for bottle and cup counts and totals) and line charts of
 * weight, height or head size against percentile curves. A category button leads through
 * onButtonClick to a command button and onCommandClick, then to fillData, which sends growth
 * categories to fillDataForGrowth and the rest to fillDataForGraph. Both replace mRenderer,
 * mDataset and the chart view on every draw. The static selected_button and selected_command_id,
 * zoomLevel, unitSelected and listColorForLegend carry choices between redraws, and formatLabel
 * formats every axis label.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCKidSummary;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.enums.GraphChartType;
import com.ralmelor.bc.ui.post.PostHeadSizeLayout;
import com.ralmelor.bc.ui.post.PostHeightLayout;
import com.ralmelor.bc.ui.post.PostWeightLayout;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.GrowthPercentiles;
import com.ralmelor.widgets.SegmentedButtonView;
import com.ralmelor.widgets.chart.ColorForLegend;
import com.ralmelor.widgets.chart.ListStackedValue;
import com.ralmelor.widgets.chart.StackedValuesData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphActivity extends ChildMenuAbstractActivity implements DefaultRenderer.ILabelFormatter, View.OnClickListener {

	/**
	 * Upper bound for zoomLevel in the bar charts, where zoom steps double or halve the level, so
	 * it moves through 1, 2, 4, 8 and 16; at 16 the zoom-out button is hidden and a 13-bar screen
	 * becomes 208 bars.
	 */
	public final static int ZOOM_MAX = 16;
	/**
	 * Growth charts hide their zoom-in button once zoomLevel reaches this value; selecting a
	 * growth category sets zoomLevel to it directly, so the growth range then follows the recorded
	 * entries.
	 */
	public final static int ZOOM_MAX_GROWTH = 2;
	/**
	 * sizeUnit comes from BCPreferences.getBibUnit in onCreate; the value 1 selects the ml label,
	 * the ml flag on the Y axis and the OZ2ML conversion in formatLabel, and any other value keeps
	 * ounces. sizeUnitLabel is the suffix formatLabel appends to volume labels.
	 */
	String			sizeUnitLabel;
	int				sizeUnit;

	/**
	 * Bar charts multiply their bar count by zoomLevel and space date labels every zoomLevel*2
	 * bars; growth charts treat 1 as the birth-to-today view of at least 24 months and any other
	 * value as a range fitted to the entries.
	 */
	int  			zoomLevel=1;

	/**
	 * Solid food unit whose amounts are charted. getGraphValue sets it to the first unit it meets
	 * while it is null, and tapping a row of the unit legend replaces it and redraws; nothing in
	 * this class resets it when the category or kid changes.
	 */
	private String 				unitSelected;

	// Stack chart
	private Map<String, ColorForLegend> 	listColorForLegend;

	/**
	 * Context exactly as passed to attachBaseContext, kept before the superclass receives it, and
	 * handed to BCUtils.doPrint by print().
	 */
	private Context			primaryBaseActivity;

	/**
	 * Daily, weekly or monthly period of the bar charts; it is saved in onSaveInstanceState,
	 * restored in onCreate, and initTypeGraphList checks the matching radio button from it.
	 */
	private GraphChartType currentGraphChartType;
	/**
	 * Id of the kid the chart was set up for; onListChangedInternal compares it with the active
	 * kid to reset the period to daily and restore the remembered category when the kid changes.
	 * It is only set from saved state or in onListChangedInternal.
	 */
	private long currentKidId;

	/**
	 * Kinds of Y value returned by getGraphUnit: duration turns on the time axis and duration
	 * labels, volume turns on ml conversion and the unit suffix, and number gets plain rounding in
	 * formatLabel.
	 */
	static final int UNIT_NUMBER = 0;
	static final int UNIT_DURATION = 1;
	static final int UNIT_VOLUME = 2;

	public static final String TYPE ="type";

	/**
	 * 0 for the data view and 1 for the percentile view; it is only read back from saved state to
	 * pick the radio button in onCreate.
	 */
	int currentType;
	private RadioGroup chartTypeRadioGroup;
	private RadioGroup typeDataRadioGroup;
	/**
	 * Pixel width of each category button, computed by createButton the first time it is 0 and
	 * then reused for every later button and by scrollToSelectedButton to work out scroll offsets.
	 */
	double itemWidth;
	/**
	 * Fixed left-to-right order of the category buttons; initButtons walks it, so a category not
	 * listed here never gets a button.
	 */
	private List<Integer> listCategories;

	/**
	 * Eighteen color strings; colorByIndex maps indexes 0 to 8 onto the even positions and 9 to 17
	 * onto the odd ones, so neighbouring indexes never take neighbouring entries.
	 */
	static String[] s_materialColors = new String[]
			{
			"#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B",
	};

	/**
	 * Restores the chart period and kid id before the layout is set, so initTypeGraphList can
	 * check the right period button; the category remembered in preferences overrides the static
	 * selected_button only when one was stored. Category buttons are built in onResume, which
	 * Android calls after this method.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState!=null) {
			this.setCurrentGraphChartType((GraphChartType) savedInstanceState.getSerializable("CURRENT_GRAPH_TYPE"));
			currentKidId = savedInstanceState.getLong("CURRENT_KID_ID");
		} else {
			this.setCurrentGraphChartType(GraphChartType.DAILY);
		}

		// choose the graphs that we want in the navBar
		listCategories = new ArrayList<>();
		listCategories.addAll(Arrays.asList(
				500,  // sleep
				400,  // diaper
				300,  // bottle
				350,  // nursing
				2200, // pumping
				2500, // potty
				2700, // cup
				200,  // solid food
				100,  // start/stop
				1700, // weight
				1800, // height
				1900  // head size
		));

		setContentView(R.layout.chart);

		findViewById(R.id.headerBottomShadow).setVisibility(View.GONE);

		zoomin = findViewById(R.id.zoomin);
		zoomout = findViewById(R.id.zoomout);

		sizeUnit = BCPreferences.getBibUnit();
		sizeUnitLabel = BCUtils.getLabel(sizeUnit == 1 ? R.string.ml : R.string.oz);

		chartTypeRadioGroup = (RadioGroup) findViewById(R.id.chartTypeGroup);

		// Needs chartTypeRadioGroup assigned just above, since it checks the button for
		// currentGraphChartType on it; without an active kid it returns before doing so.
		initTypeGraphList();

		// -1 is the default when nothing was stored; selected_button then keeps its static value,
		// which may come from an earlier instance of this screen in the same process.
		long lastSelectedButton = BCPreferences.getLongSettings("PrefsLastGraphCategorySelected", -1);
		if (lastSelectedButton != -1 ) {
			selected_button = (int) lastSelectedButton;
		}

		typeDataRadioGroup = (RadioGroup) findViewById(R.id.typeDataRadioGroup);
		// Checked before the listener is attached, so this first check does not trigger a draw.
		typeDataRadioGroup.check(R.id.byDataRadio);
		// Switching between data and percentile redraws; only the growth path reads the choice,
		// through isPercentileOnly.
		typeDataRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				fillData(false);
			}
		});
		//Default radio button selected
		if (savedInstanceState!=null) {
			currentType = savedInstanceState.getInt("CURRENT_TYPE");
			// The listener is attached by now, so restoring the percentile choice changes the
			// checked button and runs fillData once during onCreate; restoring the data choice
			// leaves the check unchanged and fires nothing.
			typeDataRadioGroup.check(currentType == 0 ? R.id.byDataRadio : R.id.byPercentRadio);
		} else {
			typeDataRadioGroup.check(R.id.byDataRadio);
		}

		// Each of these clicks reaches onClick, which hands the view id to onCategoryButtonClick
		// and on to onButtonClick.
		findViewById(R.id.ButtonAction).setOnClickListener(this);
		findViewById(R.id.ButtonAdd).setOnClickListener(this);
		zoomin.setOnClickListener(this);
		zoomout.setOnClickListener(this);
	}


	/**
	 * Writes the three values onCreate reads back; the data or percent choice is stored as 0 or 1
	 * taken from the checked radio button.
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		bundle.putSerializable("CURRENT_GRAPH_TYPE", getCurrentGraphChartType());
		bundle.putLong("CURRENT_KID_ID", currentKidId);
		bundle.putInt("CURRENT_TYPE", typeDataRadioGroup.getCheckedRadioButtonId() == R.id.byPercentRadio ? 1 : 0);
		super.onSaveInstanceState(bundle);
	}


	@Override
	public void showMenuButtons() {
		findViewById(R.id.actionBarHome).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarHomeLeft).setVisibility(View.GONE);
		findViewById(R.id.actionBarMenu).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarGraph).setVisibility(View.GONE);
	}

	/**
	 * Reports no graph entry and leaves showGraphs empty, in line with showMenuButtons hiding
	 * actionBarGraph on this screen.
	 */
	@Override
	public boolean hasGraphs() {
		return false;
	}

	@Override
	public void showGraphs() {
	}


	/**
	 * Reuses the childAge view under the kid header as a title showing the graphs label instead of
	 * an age.
	 */
	@Override
	public void redrawKid() {
		super.redrawKid();
		findViewById(R.id.childAge).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.childAge)).setText(BCUtils.getLabel(R.string.menuGraphs));

	}

	/**
	 * Keeps the received context before super.attachBaseContext, because print() passes it to
	 * BCUtils.doPrint alongside this activity.
	 */
	@Override
	protected void attachBaseContext(Context baseActivity) {
		primaryBaseActivity = baseActivity;
		super.attachBaseContext(baseActivity);
	}

	/**
	 * Prepares the layout for capture: hides the period selector, hides legend rows for deselected
	 * stacked labels or for solid food units other than unitSelected, draws chartLayout with the
	 * title into a bitmap, then shows the period selector again. Hidden legend rows stay hidden
	 * until the next fillData, since drawStackedLegend and drawUnitLegend remove and recreate all
	 * rows.
	 */
	protected Bitmap getViewToBitmap(String title, boolean includePhoto) {
		findViewById(R.id.chartTypeGroup).setVisibility(View.GONE);
		if (isStacked()) {
			hideStackedLegendItemNotSelected();
		} else if (selected_button == BCStatus.SCSTATUS_EATING) {
			hideUnitLegendItemNotSelected();
		}
		Bitmap r = BCUtils.bitmapFromView(findViewById(R.id.chartLayout), includePhoto, title);
		findViewById(R.id.chartTypeGroup).setVisibility(View.VISIBLE);
		return r;
	}

	/**
	 * Method use to not take into consideration items which are not visible in the legend
	 */
	private void hideStackedLegendItemNotSelected() {
		// Each row carries its label key as tag, set in drawStackedLegend from listColorForLegend
		// entries; entries are never removed from that map, so every tag finds its entry here.
		LinearLayout ll = (LinearLayout) findViewById(R.id.graphLegendLayout);
		for (int i=0; i<ll.getChildCount(); i++) {
			View currentItem = ll.getChildAt(i);
			String key = (String) currentItem.getTag();
			ColorForLegend stackedLegendItem = listColorForLegend.get(key);
			if (!stackedLegendItem.isSelected()) {
				currentItem.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Method use to not take into consideration items which are not visible in the legend
	 */
	private void hideUnitLegendItemNotSelected() {
		// Rows are tagged with unit strings by drawUnitLegend; each row whose unit is not
		// unitSelected is hidden.
		LinearLayout ll = (LinearLayout) findViewById(R.id.graphUnitLegendLayout);
		for (int i=0; i<ll.getChildCount(); i++) {
			View currentItem = ll.getChildAt(i);
			String key = (String) currentItem.getTag();
			if (!key.equals(unitSelected)) {
				currentItem.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The three growth categories use the line chart path, the data or percent radio buttons and
	 * the growth zoom rules; every other category uses bar charts.
	 */
	private boolean isGrowth() {
		return selected_button == BCStatus.SCSTATUS_WEIGHT || selected_button == BCStatus.SCSTATUS_HEIGHT || selected_button == BCStatus.SCSTATUS_HEADSIZE;
	}

	/**
	 * Only the growth path reads this; bar charts hide the radio group in onButtonClick.
	 */
	private boolean isPercentileOnly() {
		return typeDataRadioGroup.getCheckedRadioButtonId() == R.id.byPercentRadio;
	}

	public String getEmailLabel() {
		return BCUtils.getLabel(R.string.menuEmailGraph);
	}

	/**
	 * Draws the chart synchronously, then reloads the overall summary off the main thread and
	 * rebuilds the category buttons in onPostExecute, which runs on the main thread. Each call
	 * starts a new task, so several reloads can be under way after quick taps, and initButtons may
	 * itself select another category and call fillData again when the current one has no button.
	 */
	public void fillData(boolean keepPosition) {
		if (isGrowth()) {
			fillDataForGrowth();
		} else {
			fillDataForGraph(keepPosition);
		}

		class RecalcButtonTask extends AsyncTask<Void, Void, BCKidSummary> {

			@Override
			protected BCKidSummary doInBackground(Void[] voids) {
				// Runs in the background; a null result makes initButtons create only the growth
				// buttons and skip choosing a fallback category.
				return BCKidSummary.reloadOverallData(BCKid.getActiveKid());
			}

			@Override
			protected void onPostExecute(BCKidSummary summary) {
				initButtons(summary);
			}
		}

		RecalcButtonTask task = new RecalcButtonTask();
		task.execute();
	}


	/**
	 * Builds the growth line chart: the kid's measurements go to mSeries as values or percentiles,
	 * and in data mode the 5th to 95th percentile reference curves are sampled once a month over
	 * the date range. Without a birthday, or without a gender in percentile mode, it shows a
	 * message in place of the chart and returns before the chart view is rebuilt.
	 */
	private void fillDataForGrowth() {

		// Replaces mRenderer and mDataset; the percentile series are only recreated and added in
		// data mode, so in percentile mode the series cleared below are not part of the new
		// dataset.
		initGrowthChart(this.isPercentileOnly());

		this.mSeries.setTitle(BCUtils.getLabel(selected_button == BCStatus.SCSTATUS_WEIGHT ? R.string.Weight : (selected_button == BCStatus.SCSTATUS_HEIGHT ? R.string.Height : R.string.HeadSize)));

		// Axis ranges are reset for every scale of the new renderer before labels and points are
		// added.
		mRenderer.initAxesRange(this.mRenderer.getScalesCount());
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setPointSize(3);

		mRenderer.clearXTextLabels();

		this.mSeries.clear();

		mSeries5.clear();
		mSeries25.clear();
		mSeries50.clear();
		mSeries75.clear();
		mSeries95.clear();

		ArrayList<BCStatus> listData = null;
		BCKid activeKid = BCKid.getActiveKid();
		if (activeKid != null) {
			// The code below reads the last entry as the earliest and the first as the latest, so
			// this list is taken as newest first.
			listData = activeKid.getLocalInfo().getListForCategory(selected_button, false);
		}

		// A null kid also yields a null birthday here, so the birthday message covers the no-kid
		// case as well.
		Date birthday = activeKid!=null?activeKid.dateForGrowthPercentile():null;
		if (birthday==null) {
			TextView info = (TextView) findViewById(R.id.needBirthday);
			info.setVisibility(View.VISIBLE);
			info.setText(R.string.needBirthday);
			findViewById(R.id.chart).setVisibility(View.GONE);
			return;
		} else if (isPercentileOnly() && activeKid.gender==BCKid.GENDER_UNDEFINED) {
			TextView info = (TextView) findViewById(R.id.needBirthday);
			info.setVisibility(View.VISIBLE);
			info.setText(R.string.needGender);
			findViewById(R.id.chart).setVisibility(View.GONE);
			return;
		} else {
			findViewById(R.id.needBirthday).setVisibility(View.GONE);
			findViewById(R.id.chart).setVisibility(View.VISIBLE);
		}

		if (listData!=null) {

			Date firstEntryDate;
			Date toDate;
			// Zoomed in with entries: the range runs from two days before the earliest entry to
			// two days after the latest. Otherwise it runs from the birthday to now.
			if (zoomLevel != 1 && listData.size() != 0) {
				BCStatus lastStatus = listData.get(listData.size() - 1);
				if (lastStatus != null && lastStatus.getStartTime() != null) {
					firstEntryDate = lastStatus.getStartTime().getDate();
				} else {
					firstEntryDate = birthday;
				}
				// on laisse un petit ecart  :
				if (firstEntryDate != null) {
					// Date.setDate is lenient, so subtracting two days near the start of a month
					// rolls back: day 1 becomes the second-to-last day of the previous month.
					firstEntryDate.setDate(firstEntryDate.getDate() - 2);
				}


				// An earliest entry before the birthday is clamped to the birthday. Otherwise the
				// start keeps its month but takes the birthday's day of month, so the monthly
				// steps below land on whole month ages; when that day is later than the entry's
				// day, the start goes back one month so it still precedes the entry. Example:
				// birthday on the 15th, start on the 8th: the day becomes 15, after the 8th, so
				// the month drops by one.
				if (birthday != null && firstEntryDate != null && firstEntryDate.before(birthday)) {
					firstEntryDate = birthday;
				} else {
					// on commence a la date de naissance
					boolean decreaseMonth = (birthday.getDate() > firstEntryDate.getDate());
					firstEntryDate.setDate(birthday.getDate());
					// sauf si birthday > firstsatus (aligner sur jour 1 du mois)
					if (decreaseMonth) {
						firstEntryDate.setMonth(firstEntryDate.getMonth() - 1);
					}
				}

				// toDate comes from the newest entry, or now if that entry has no start time.
				BCStatus firstStatus = listData.get(0);
				if (firstStatus != null && firstStatus.getStartTime() != null) {
					toDate = firstStatus.getStartTime().getDate();
				} else {
					toDate = new Date();
				}
				// on laisse un petit ecart  :
				toDate.setDate(toDate.getDate() + 2);

			} else {
				// date de naissance et aujourd'hui
				firstEntryDate = birthday;
				toDate = new Date();
			}

			// Whole months between the dates, counted as 31-day months with integer division: 400
			// days gives 12 and 30 days gives 0.
			long numberOfMonth = (toDate.getTime() / 1000 - firstEntryDate.getTime() / 1000) / (31 * 24 * 60 * 60);

			// show 24 months at least
			if (zoomLevel == 1 && numberOfMonth < 24) {
				toDate = (Date) firstEntryDate.clone();
				toDate.setYear(toDate.getYear() + 2);
				numberOfMonth = 24;
			}

			// Choose how many labels to display
			int subDiv = 24; // 1 label every 24 months
			// index counts months from the start, and a label is added when index is a positive
			// multiple of subDiv. Example: 30 months gives subDiv 6 and labels at months 6, 12,
			// 18, 24 and 30; 70 months keeps the default of 24.
			if (numberOfMonth <= 6) {
				subDiv = 1; // 1 label per month
			} else if (numberOfMonth <= 12) {
				subDiv = 2; // 1 label every 2 months
			} else if (numberOfMonth <= 24) {
				subDiv = 4; // 1 label every 4 months
			} else if (numberOfMonth < 36) {
				subDiv = 6; // 1 label every 6 months
			} else if (numberOfMonth < 60) {
				subDiv = 12; // 1 label every 12 months (1 year)
			}

			// targetUnit is the display unit of the selected measure, read from its preference
			// string; it steers valueFromParamUnit, valueFromPercentileUnit and the conversions
			// back in formatLabel.
			if (selected_button == BCStatus.SCSTATUS_WEIGHT) {
				targetUnit = Integer.valueOf(BCPreferences.getStringSettings("WeightUnit", "0"));
			} else if (selected_button == BCStatus.SCSTATUS_HEIGHT) {
				targetUnit = Integer.valueOf(BCPreferences.getStringSettings("HeightUnit", "0"));
			} else if (selected_button == BCStatus.SCSTATUS_HEADSIZE) {
				targetUnit = Integer.valueOf(BCPreferences.getStringSettings("HeadSizeUnit", "0"));
			}

			// start the Y axis from 0
			if (zoomLevel == 1) {
				mRenderer.setYAxisMin(0);
			}

			// Create Series for percentile
			// Fill data percentile for current zoom level
			double percentileData;
			// cursorDate is where the monthly percentile sampling starts; the loop below moves it
			// back to the earliest entry if that entry is earlier.
			Date cursorDate = (Date) firstEntryDate.clone();
			int index = 0;
			float percentileMax = 0;

			// First data from user status
			if (listData != null) {
				for (BCStatus s : listData) {
					if (s == null) {
						continue;
					}
					Date statusDate = s.getStartTime().getDate();
					// X is whole days since the birthday, truncated by integer division, so every
					// series shares one day axis; entries before the birthday get negative X.
					long dateFetched = (statusDate.getTime() - birthday.getTime()) / (1000 * 60 * 60 * 24);

					double value = BCUtils.extractDouble(s.params);
					// The percentile is computed for every entry, even in data mode, because its
					// maximum decides which reference curves are drawn.
					float percentile = GrowthPercentiles.getPercentileForCategory(selected_button, statusDate, activeKid, value);

					if (percentile > percentileMax) {
						percentileMax = percentile;
					}

					if (this.isPercentileOnly()) {
						// Entries without a positive percentile are left out of the percentile
						// view.
						if (percentile > 0) {
							this.mSeries.add(dateFetched, percentile);
						}
					} else {
						this.mSeries.add(dateFetched, valueFromParamUnit(value));
					}


					if (statusDate.before(cursorDate)) {
						cursorDate = (Date) statusDate.clone();
					}
				}
			}
			// percentileMax is rounded up to a tier that gates the curves: the 25th needs at least
			// 25, the 50th, 75th and 95th need at least 50, and the 5th is drawn whenever data
			// mode is on. Example: a highest entry at the 18th percentile becomes 25, so only the
			// 5th and 25th curves appear.
			if (percentileMax < 5) percentileMax = 5;
			else if (percentileMax < 25) percentileMax = 25;
			else if (percentileMax < 50) percentileMax = 50;

			// Sampling never starts before the percentile reference date, even if an entry
			// precedes it.
			if (cursorDate.before(activeKid.dateForGrowthPercentile())) {
				cursorDate = (Date) activeKid.dateForGrowthPercentile().clone();
			}

			// Samples the reference curves once a month until cursorDate is no longer before
			// toDate; the sample for that last month is still added, so the curves can reach up to
			// a month past toDate. Negative values from GrowthPercentiles are skipped, as are
			// dates before the birthday.
			while (true) {
				long dateFetched = (cursorDate.getTime() - birthday.getTime()) / (1000 * 60 * 60 * 24);
				if (dateFetched >= 0 && !isPercentileOnly()) {
					percentileData = GrowthPercentiles.getValue(selected_button, cursorDate, activeKid, 0.05);
					if (percentileData >= 0 ) mSeries5.add(dateFetched, valueFromPercentileUnit(percentileData));
					percentileData = GrowthPercentiles.getValue(selected_button, cursorDate, activeKid, 0.25);
					if (percentileData >= 0  && percentileMax >= 25) mSeries25.add(dateFetched, valueFromPercentileUnit(percentileData));
					percentileData = GrowthPercentiles.getValue(selected_button, cursorDate, activeKid, 0.5);
					if (percentileData >= 0  && percentileMax >= 50)  mSeries50.add(dateFetched, valueFromPercentileUnit(percentileData));
					percentileData = GrowthPercentiles.getValue(selected_button, cursorDate, activeKid, 0.75);
					if (percentileData >= 0  && percentileMax >= 50) mSeries75.add(dateFetched, valueFromPercentileUnit(percentileData));
					percentileData = GrowthPercentiles.getValue(selected_button, cursorDate, activeKid, 0.95);
					if (percentileData >= 0  && percentileMax >= 50) mSeries95.add(dateFetched, valueFromPercentileUnit(percentileData));
				}

				// Month labels show the kid's formatted age at the sampled date and sit at the
				// same day X as the curve points.
				if (index > 0 && (index % subDiv) == 0) {
					mRenderer.addXTextLabel(dateFetched, activeKid.getFormattedAge(cursorDate, birthday, true, true, false, true));
				}

				if (!cursorDate.before(toDate)) {
					break;
				} else {
					cursorDate.setMonth(cursorDate.getMonth() + 1);
					index++;
				}
			}
		}

		// At level 1 there is nothing to zoom out to, and at ZOOM_MAX_GROWTH the zoom-in button
		// disappears.
		zoomout.setVisibility(zoomLevel <= 1 ? View.GONE : View.VISIBLE);
		zoomin.setVisibility(zoomLevel >= ZOOM_MAX_GROWTH ? View.GONE : View.VISIBLE);

		// The previous chart view is removed and a new line chart is built from the dataset and
		// renderer filled above.
		LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
		layout.removeAllViews();
		mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		layout.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}


	/**
	 * Builds a fresh renderer and dataset for a growth chart. Series and renderers are added in
	 * the same order, measurements first and then the 5th, 25th, 50th, 75th and 95th curves,
	 * because the chart pairs the i-th series with the i-th renderer.
	 */
	public void initGrowthChart(boolean percentileOnly) {
		mRenderer = new XYMultipleSeriesRenderer();
		mDataset = new XYMultipleSeriesDataset();

		mCurrentRenderer = new XYSeriesRenderer();
		mCurrentRenderer.setColor(getThemeColor(24));
		mRenderer.addSeriesRenderer(mCurrentRenderer);

		mRenderer.setPointSize(3);
		mRenderer.setPanEnabled(false, false);

		mCurrentRenderer.setLineWidth(2);
		mCurrentRenderer.setPointStyle(PointStyle.SQUARE);
		mCurrentRenderer.setFillPoints(true);

		// Label text is 12 dp, with 12 px as a floor on low-density screens.
		int textSize = BCUtils.dpToPixel(12);
		if (textSize < 12) textSize = 12;

		mRenderer.setLabelsTextSize(textSize);
		// Margins are top, left, bottom, right; the right margin of 40 is raw pixels while left
		// and bottom scale with density.
		int[] rect = {0,BCUtils.dpToPixel(40),BCUtils.dpToPixel(20),40};// top, left, bottom, right
		mRenderer.setMargins(rect);

		mRenderer.setAntialiasing(true);
		// The legend is shown only in data mode, where the percentile curves are present.
		mRenderer.setShowLegend(!percentileOnly);
		mRenderer.setLegendHeight(50);
		mRenderer.setLegendTextSize(textSize);
		mRenderer.setShowLabels(true);
		mRenderer.setLabelsColor(getThemeColor(7));
		mRenderer.setLabelFormatter(this);
		mRenderer.setZoomEnabled(true);
		mRenderer.setMarginsColor(getThemeColor(23));

		// Its title is set by fillDataForGrowth once the category is known.
		mSeries = new XYSeries("");
		mDataset.addSeries(mSeries);

		if (!percentileOnly) {
			mSeries5 = new XYSeries(BCUtils.getPercentileText(5));
			mDataset.addSeries(mSeries5);
			mRenderer5 = new XYSeriesRenderer();
			mRenderer5.setColor(Color.rgb(252, 210, 2));
			mRenderer.addSeriesRenderer(mRenderer5);

			mSeries25 = new XYSeries(BCUtils.getPercentileText(25));
			mDataset.addSeries(mSeries25);
			mRenderer25 = new XYSeriesRenderer();
			mRenderer25.setColor(Color.rgb(255,102,0));
			mRenderer.addSeriesRenderer(mRenderer25);

			mSeries50 = new XYSeries(BCUtils.getPercentileText(50));
			mDataset.addSeries(mSeries50);
			mRenderer50 = new XYSeriesRenderer();
			mRenderer50.setColor(Color.rgb(255, 255, 1));
			mRenderer.addSeriesRenderer(mRenderer50);


			mSeries75 = new XYSeries(BCUtils.getPercentileText(75));
			mDataset.addSeries(mSeries75);
			mRenderer75 = new XYSeriesRenderer();
			mRenderer75.setColor(Color.rgb(176, 222, 9));
			mRenderer.addSeriesRenderer(mRenderer75);


			mSeries95 = new XYSeries(BCUtils.getPercentileText(95));
			mDataset.addSeries(mSeries95);
			mRenderer95 = new XYSeriesRenderer();
			mRenderer95.setColor(Color.rgb(80, 180, 50));
			mRenderer.addSeriesRenderer(mRenderer95);
		}
	} 

	/**
	 * Builds the bar chart for the selected category and command: sizes the visible window from
	 * the screen width and zoomLevel, computes many more periods than fit so the user can pan
	 * back, chooses plain or stacked series for the period type, and redraws the legends before
	 * replacing the chart view.
	 */
	private void fillDataForGraph(boolean keepPosition) {

		GraphChartType currentGraphChartType = this.getCurrentGraphChartType();

		// text size
		int textSize = BCUtils.dpToPixel(10);
		if (textSize < 12) textSize = 12;
		int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// screenWidthPixel scales the width by 10 over the text size and is only used by the third
		// tier. Example: 300 px wide with 15 px text gives 200, below 320, so 5 bars per zoom
		// step.
		int screenWidthPixel = screenWidth * 10 / textSize;

		// Define the number of bars according to the screen width
		int barNumberMax;

		// Example: 400 px wide at zoomLevel 2 falls in the 360 tier, giving 26 visible bars.
		if (screenWidth >= 600) {
			barNumberMax = 17 * zoomLevel;
		} else if (screenWidth >= 360) {
			barNumberMax = 13 * zoomLevel;
		} else if (screenWidthPixel >= 320) {
			barNumberMax = 10 * zoomLevel;
		} else  {
			barNumberMax = 5 * zoomLevel;
		}

		// Periods computed: twenty screens of bars plus ten, so 13 bars give 270. It is passed to
		// the build methods as their barNumberMax argument and also sets the left pan limit below.
		int nbValueToCompute = barNumberMax * 20 + 10;

		// Read from the renderer still in use before it is replaced, so the pan position of the
		// last draw can be carried over.
		double xAxisMinOld = mRenderer.getXAxisMin();

		// create the series view
		mRenderer = new XYMultipleSeriesRenderer();
		mDataset = new XYMultipleSeriesDataset();


		mRenderer.setLabelsTextSize(textSize);
		mRenderer.setLegendTextSize(textSize);
		mRenderer.setMargins(new int[]{BCUtils.dpToPixel(15), BCUtils.dpToPixel(35), 0, BCUtils.dpToPixel(30)});

		mRenderer.setAntialiasing(true);
		mRenderer.setShowLegend(false);
		mRenderer.setPanEnabled(true, false);
		mRenderer.setBarSpacing(0.25);
		mRenderer.setShowLabels(true);
		mRenderer.setLabelsColor(getThemeColor(7));
		mRenderer.setLabelFormatter(this);
		mRenderer.setZoomEnabled(true);
		mRenderer.setMarginsColor(getThemeColor(23));
		mRenderer.initAxesRange(this.mRenderer.getScalesCount());
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setYAxisMin(0);


		// When the last view was panned further back than one screen and keepPosition is false,
		// the same window is kept: an old minimum of -40 with 13 bars gives -40 to -27. Otherwise,
		// including every call with keepPosition true, the window shows the newest bars, ending
		// half a unit past the bar at 0.
		if (xAxisMinOld < -barNumberMax && !keepPosition) {
			mRenderer.setXAxisMin(xAxisMinOld);
			mRenderer.setXAxisMax(xAxisMinOld + barNumberMax);
		} else {
			mRenderer.setXAxisMin(-barNumberMax);
			mRenderer.setXAxisMax(0.5);
		}
		mRenderer.setXLabels(barNumberMax);

		// Define the way we can pan
		// setPanLimit [left, right]
		mRenderer.setPanLimits(new double[]{-nbValueToCompute, 0.5,  0, 0});

		// Clear the text set in previous mode
		mRenderer.clearXTextLabels();


		// The Y axis shows times for duration commands and ml for volume commands when sizeUnit is
		// 1.
		mRenderer.setYAxisTime(this.getGraphUnit() == UNIT_DURATION);
		mRenderer.setYAxisMl(this.getGraphUnit() == UNIT_VOLUME && sizeUnit==1);

		BCKid activeKid = BCKid.getActiveKid();
		// Every build method walks back from the current period, putting period i at X = -i, so
		// the newest bar sits at 0.
		switch (currentGraphChartType) {
			case DAILY :
				if (this.isStacked()) {
					this.buildStackedDailySeries(activeKid, nbValueToCompute);
				} else {
					this.buildDailySeries(activeKid, nbValueToCompute);
				}
				break;
			case WEEKLY :
				if (this.isStacked()) {
					this.buildStackedWeeklySeries(activeKid, nbValueToCompute);
				} else {
					this.buildWeeklySeries(activeKid, nbValueToCompute);
				}
				break;
			case MONTHLY :
				if (this.isStacked()) {
					this.buildStackedMonthlySeries(activeKid, nbValueToCompute);
				} else {
					this.buildMonthlySeries(activeKid, nbValueToCompute);
				}
				break;
		}

		// Bar zoom runs the other way from growth zoom: zoom-in halves zoomLevel and shows fewer
		// bars, so it is hidden at 1, and zoom-out is hidden at ZOOM_MAX.
		zoomin.setVisibility(zoomLevel<=1 ? View.GONE : View.VISIBLE);
		zoomout.setVisibility(zoomLevel>=ZOOM_MAX ? View.GONE : View.VISIBLE);

		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
		chartContainer.removeAllViews();

		// The legends are drawn after the series because the stacked build fills
		// listColorForLegend and getGraphValue fills listUnit and unitSelected.
		if (isStacked()) {
			this.drawStackedLegend();
		} else {
			this.hideStackedLegend();
		}

		// drawUnitLegend reads unitSelected only when listUnit has entries, and getGraphValue sets
		// unitSelected before it adds the first unit, so it is not null there.
		if (selected_button == BCStatus.SCSTATUS_EATING) {
			this.drawUnitLegend();
		} else {
			this.hideUnitLegend();
		}

		// The stacked bar type is used for bottle and cup count and total; everything else is a
		// single plain series.
		mChartView = ChartFactory.getBarChartView(this, mDataset, mRenderer, isStacked() ? BarChart.Type.STACKED : BarChart.Type.DEFAULT);
		chartContainer.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds one bar per day for barNumberMax days back from today, with 0 for days without a
	 * summary. A date label goes on every zoomLevel*2-th bar and an empty label on bars where i*2
	 * is a multiple of zoomLevel. Example at zoomLevel 4: dates at 0, 8, 16 and empty labels at 2,
	 * 4, 6; at zoomLevel 1, dates on even bars and empty labels on odd ones.
	 */
	private void buildDailySeries(BCKid activeKid, int barNumberMax) {
		XYSeries stats = new XYSeries("");
		XYSeriesRenderer statsRenderer = this.initCurrentRenderer();
		if (activeKid != null) {
			BCKidLocalInfo localInfo = activeKid.getLocalInfo();
			Calendar cal = Calendar.getInstance();
			for (int i = 0; i < barNumberMax; i++) {
				//24 hours per values
				BCKidSummary summary = localInfo.getSummaryForDay(cal.getTime(),true);
				double value = summary != null ? getGraphValue(summary) : 0;
				stats.add(-i, value);
				if ((i % (zoomLevel*2)) == 0) {
					String date = DateUtils.formatDateTime(GraphActivity.this, cal.getTime().getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					mRenderer.addXTextLabel(-i, date);
				} else if (((i * 2) % zoomLevel) == 0){
					mRenderer.addXTextLabel(-i, "");
				}
				cal.add(Calendar.DAY_OF_YEAR, -1);
			}
			localInfo.saveSummaryIfNeeded();
		}
		// Add the series of statistic to the dataSerie
		mDataset.addSeries(stats);
		// Add the statistics ser renderer to the multiSerierRenderer
		mRenderer.addSeriesRenderer(statsRenderer);
	}

	/**
	 * Same walk as buildDailySeries with one bar per calendar month, labelled with the abbreviated
	 * month name in the default locale.
	 */
	private void buildMonthlySeries(BCKid activeKid, int barNumberMax) {
		XYSeries stats = new XYSeries("");
		XYSeriesRenderer statsRenderer = this.initCurrentRenderer();
		if (activeKid != null) {
			BCKidLocalInfo localInfo = activeKid.getLocalInfo();
			Calendar cal = Calendar.getInstance();
			for (int i = 0; i < barNumberMax; i++) {
				BCKidSummary summary = localInfo.getSummaryForMonth(cal.getTime());
				double value = summary != null ? getGraphValue(summary) : 0;
				stats.add(-i, value);
				if ((i % (zoomLevel*2)) == 0) {
					SimpleDateFormat monthDate = new SimpleDateFormat("MMM");
					String month = monthDate.format(cal.getTime());
					mRenderer.addXTextLabel(-i, month);
				} else if (((i * 2) % zoomLevel)  == 0){
					mRenderer.addXTextLabel(-i, "");
				}
				cal.add(Calendar.MONTH, -1);
			}
			localInfo.saveSummaryIfNeeded();
		}
		// Add the series of statistic to the dataSerie
		mDataset.addSeries(stats);
		// Add the statistics ser renderer to the multiSerierRenderer
		mRenderer.addSeriesRenderer(statsRenderer);
	}

	/**
	 * Same walk with one bar per week; its label shows the first day of the week containing the
	 * walked date rather than the walked date itself.
	 */
	private void buildWeeklySeries(BCKid activeKid, int barNumberMax) {
		XYSeries stats = new XYSeries("");
		XYSeriesRenderer statsRenderer = this.initCurrentRenderer();
		if (activeKid != null) {
			BCKidLocalInfo localInfo = activeKid.getLocalInfo();
			Calendar cal = Calendar.getInstance();
			for (int i = 0; i < barNumberMax; i++) {
				BCKidSummary summary = localInfo.getSummaryForWeek(cal.getTime());
				double value = summary != null ? getGraphValue(summary) : 0;
				stats.add(-i, value);
				if ((i % (zoomLevel*2)) == 0) {
					String date = DateUtils.formatDateTime(GraphActivity.this, BCDateUtils.getDateWithDayTimeStamp(BCDateUtils.getFirstDayTSOfWeek(cal.getTime())).getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					mRenderer.addXTextLabel(-i, date);
				} else if (((i * 2) % zoomLevel)  == 0){
					mRenderer.addXTextLabel(-i, "");
				}
				cal.add(Calendar.WEEK_OF_YEAR, -1);
			}
			localInfo.saveSummaryIfNeeded();
		}
		// Add the series of statistic to the dataSerie
		mDataset.addSeries(stats);
		// Add the statistics ser renderer to the multiSerierRenderer
		mRenderer.addSeriesRenderer(statsRenderer);
	}

	//************************STACKBARCHART********************************//
	private void buildStackedDailySeries(BCKid activeKid, int barNumberMax) {
		// Builds stacked daily data: each day keeps its own map of label to value, copied from the
		// summary by getStackedGraphValue, and buidStackedDataSet then turns the list into one
		// series per label. Without an active kid nothing is added, leaving the dataset empty.
		if (activeKid != null) {
			BCKidLocalInfo localInfo = activeKid.getLocalInfo();
			// create new StackedValuesData object
			StackedValuesData stackedValueData = new StackedValuesData();

			Calendar cal = Calendar.getInstance();
			for (int i = 0; i < barNumberMax; i++) {
				BCKidSummary summary = localInfo.getSummaryForDay(cal.getTime(),true);
				ListStackedValue valueStacked = new ListStackedValue();
				valueStacked.setIndex(-i);
				valueStacked.setValues(getStackedGraphValue(summary));
				if ((i % (zoomLevel*2)) == 0) {
					String date = DateUtils.formatDateTime(GraphActivity.this, cal.getTime().getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					valueStacked.setTitle(date);
				} else if (((i * 2) % zoomLevel) == 0) {
					valueStacked.setTitle("");
				}
				stackedValueData.getListValues().add(valueStacked);
				cal.add(Calendar.DAY_OF_YEAR, -1);
			}
			localInfo.saveSummaryIfNeeded();
			this.buidStackedDataSet(stackedValueData);
		}
	}

	private void buildStackedMonthlySeries(BCKid activeKid, int barNumberMax) {
		// Monthly variant of buildStackedDailySeries, with month-name titles.
		if (activeKid != null) {
			BCKidLocalInfo localInfo = activeKid.getLocalInfo();
			// create new StackedValuesData object
			StackedValuesData stackedValueData = new StackedValuesData();

			Calendar cal = Calendar.getInstance();
			for (int i = 0; i < barNumberMax; i++) {
				BCKidSummary summary = localInfo.getSummaryForMonth(cal.getTime());
				ListStackedValue valueStacked = new ListStackedValue();
				valueStacked.setIndex(-i);
				valueStacked.setValues(getStackedGraphValue(summary));
				if ((i % (zoomLevel*2)) == 0) {
					SimpleDateFormat monthDate = new SimpleDateFormat("MMM");
					String month = monthDate.format(cal.getTime());
					valueStacked.setTitle(month);
				} else if (((i * 2) % zoomLevel)  == 0) {
					valueStacked.setTitle("");
				}
				stackedValueData.getListValues().add(valueStacked);
				cal.add(Calendar.MONTH, -1);
			}
			localInfo.saveSummaryIfNeeded();
			this.buidStackedDataSet(stackedValueData);
		}
	}

	private void buildStackedWeeklySeries(BCKid activeKid, int barNumberMax) {
		// Weekly variant of buildStackedDailySeries, titled with the first day of each week.
		if (activeKid != null) {
			BCKidLocalInfo localInfo = activeKid.getLocalInfo();
			// create new StackedValuesData object
			StackedValuesData stackedValueData = new StackedValuesData();


			Calendar cal = Calendar.getInstance();
			for (int i = 0; i < barNumberMax; i++) {
				BCKidSummary summary = localInfo.getSummaryForWeek(cal.getTime());
				ListStackedValue valueStacked = new ListStackedValue();
				valueStacked.setIndex(-i);
				valueStacked.setValues(getStackedGraphValue(summary));
				if ((i % (zoomLevel*2)) == 0) {
					String date = DateUtils.formatDateTime(GraphActivity.this, BCDateUtils.getDateWithDayTimeStamp(BCDateUtils.getFirstDayTSOfWeek(cal.getTime())).getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					valueStacked.setTitle(date);
				} else if (((i * 2) % zoomLevel)  == 0) {
					valueStacked.setTitle("");
				}
				stackedValueData.getListValues().add(valueStacked);
				cal.add(Calendar.WEEK_OF_YEAR, -1);
			}
			localInfo.saveSummaryIfNeeded();
			this.buidStackedDataSet(stackedValueData);
		}
	}


	/**
	 * Scans every legend entry, used or not, so a color kept by a label absent from the current
	 * data still counts as taken.
	 */
	private boolean isColorAlreadyUsed(int colorToCheck) {
		for (ColorForLegend colorLegend: listColorForLegend.values()) {
			if (colorLegend.getColor() == colorToCheck) {
				return true;
			}
		}
		return false;
	}
	/*
	 * Method which build the stacked series
	 * according to each series
	 */
	private void buidStackedDataSet(StackedValuesData stackedValuesData) {
		this.checkAndCompleteStackedValues(stackedValuesData);
		if (listColorForLegend == null) {
			listColorForLegend = new HashMap<>();
		} else {
			this.resetLegend();
		}
		// build each series
		for (String titleSeries : stackedValuesData.getListKey()) {
			XYSeries stats = new XYSeries("");
			for (ListStackedValue lstValue : stackedValuesData.getListValues()) {
				// Values are read as Integer when they are one and otherwise cast to Double, so
				// the maps may only hold those two types; the zero filler added for absent labels
				// is a Double.
				double value = lstValue.getValues().get(titleSeries) instanceof Integer ? ((Integer) lstValue.getValues().get(titleSeries)) : ((Double) lstValue.getValues().get(titleSeries));
				stats.add(lstValue.getIndex(), value);
				// X labels are added inside the per-label loop, so each index receives the same
				// title once per label.
				mRenderer.addXTextLabel(lstValue.getIndex(), lstValue.getTitle());
			}

			XYSeriesRenderer rendererStats = this.initStackedRenderer();
			// change the color by series
			ColorForLegend colorForLegend = new ColorForLegend();
			if (!listColorForLegend.containsKey(titleSeries)) {
				colorForLegend.setKey(titleSeries);
				colorForLegend.setUsed(true);

				int pref = BCPreferences.getColorForLabel(titleSeries);
				int c;
				if (pref==- 1) {
					// no color stored for this label: use the number of colors already assigned
					c = listColorForLegend.size();

					BCUtils.log(Level.INFO, "Color index for stack chart: "+c);
				} else {
					c = pref;
					BCUtils.log(Level.INFO, "Pref color index for stack chart: "+c);
				}

				/*
				 Make sure the color assigned is not already used in the graph:
				 until the current color isn't available,
				 we increase c and loop
				 */
				for (int seenIndexes=0; seenIndexes < s_materialColors.length; ++seenIndexes, c++) {
					if (!isColorAlreadyUsed(colorByIndex(c)))
						break;
				}

				colorForLegend.setColor(colorByIndex(c));

				// store the color index chosen for this label
				BCPreferences.setColorForLabel(titleSeries, c);

				// The entry is stored under its label, so later draws reuse the color through the
				// else branch below.
				listColorForLegend.put(titleSeries, colorForLegend);

				rendererStats.setColor(colorForLegend.getColor());
				BCUtils.log(Level.INFO, "Color for stack chart: "+colorForLegend.getColor());

			} else {
				// A label seen before keeps its color from this map, not from preferences.
				colorForLegend = listColorForLegend.get(titleSeries);
				rendererStats.setColor(colorForLegend.getColor());
				colorForLegend.setUsed(true);

				BCUtils.log(Level.INFO, "Color Ex for stack chart: "+colorForLegend.getColor());
			}

			// A deselected label gets neither series nor renderer; the two are always added
			// together so their indexes stay paired.
			if (colorForLegend.isSelected()) {
				// Add the series of statistic to the dataSerie
				mDataset.addSeries(stats);
				// Add the statistics ser renderer to the multiSerierRenderer
				mRenderer.addSeriesRenderer(rendererStats);
			}


		}
	}

	/**
	 * Method use to align each list of stackedValues.
	 *
	 * if a value is missing we create it with a 0 value
	 */
	private void checkAndCompleteStackedValues(StackedValuesData stackedValues) {

		// Complete
		for (ListStackedValue lstValues : stackedValues.getListValues()) {
			// A period without a summary, or without a map for the command, gets an empty map and
			// later receives 0 for every label. Key order in getListKey follows first appearance
			// across periods, which fixes the series order.
			if (lstValues.getValues() == null) {
				lstValues.setValues(new HashMap<String, Object>());
			}
			for (String key : lstValues.getValues().keySet()) {
				if (!stackedValues.getListKey().contains(key)) {
					stackedValues.getListKey().add(key);
				}
			}
		}

		// Check
		for (String key : stackedValues.getListKey()) {
			for (ListStackedValue lstValues : stackedValues.getListValues()) {
				if (!lstValues.getValues().containsKey(key)) {
					lstValues.getValues().put(key, new Double(0));
				}
			}
		}

	}

	//************************STACKBARCHART********************************//

	/*
	 * Builds the renderer of a single series, colored after the selected command.
	 */
	private XYSeriesRenderer initCurrentRenderer() {
		// Create the renderer for the statistics
		XYSeriesRenderer statsRenderer = new XYSeriesRenderer();
		// Bar color comes from the category and command through getColorSolid; values are printed
		// on the bars only at zoomLevel 1, where the fewest bars are shown.
		statsRenderer.setColor(this.getColorSolid());
		statsRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
		statsRenderer.setDisplayChartValues(zoomLevel==1);

		BCUtils.log(Level.INFO, "Color for chart: "+this.getColorSolid());

		return statsRenderer;
	}


	/**
	 * Leaves the color unset; buidStackedDataSet assigns it per label from the legend map.
	 */
	private XYSeriesRenderer initStackedRenderer() {
		// Create the renderer for the statistics
		XYSeriesRenderer statsRenderer = new XYSeriesRenderer();
		statsRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
		statsRenderer.setDisplayChartValues(zoomLevel==1);
		return statsRenderer;
	}

	/**
	 * Picks the summary field for the selected category and command; a pair not listed, including
	 * growth categories, gives 0. Interval values divide the total by the count times 60: a total
	 * of 7200 over 2 intervals gives 60. Averages give 0 when the count is 0.
	 */
	public double getGraphValue(BCKidSummary summary) {
		double activityTotalData = 0;
		if (summary != null) {
			switch(selected_button) {
				case BCStatus.SCSTATUS_DIAPERS :
					switch(selected_command_id) {
						case R.string.graphTotal :
							activityTotalData = summary.nrOfDiapers;
							break;
						case R.string.graphBM :
							activityTotalData = summary.nrOfBMDiapers;
							break;
						case R.string.graphWet :
							activityTotalData = summary.nrOfWetDiapers;
							break;
						case R.string.graphInterval :
							activityTotalData = (summary.intervalDiapersNr > 0 ? summary.intervalDiapersTotal/(summary.intervalDiapersNr*60) : 0);
							break;
					}
					break;
				case BCStatus.SCSTATUS_STARTSTOP :
					switch(selected_command_id) {
						case R.string.graphDuration :
							activityTotalData = summary.totalStartStopDuration;
							break;
					}
					break;
				// Returns the amount for unitSelected and stops there, so units later in the same
				// map are only added to listUnit by calls that reach them; a day without solid
				// food gives 0. The first unit met while unitSelected is null becomes the selected
				// unit.
				case BCStatus.SCSTATUS_EATING :
					// Don't apply for stacked chart
					if (summary.nrOfSolidFood > 0 && summary.totalSolidFoodSizeMap != null) {
						for (String value : summary.totalSolidFoodSizeMap.keySet()) {
							if (unitSelected == null) {
								unitSelected = value;
							}
							if (!listUnit.contains(value)) {
								listUnit.add(value);
							}
							if (value.equals(unitSelected)) {
								return summary.totalSolidFoodSizeMap.get(value).doubleValue();
							}
						}
					}
					break;
				case BCStatus.SCSTATUS_BIB :
					switch(selected_command_id) {
						case R.string.graphTotal :
							activityTotalData = summary.totalBottleSize;
							break;
						case R.string.graphAvg :
							activityTotalData = (summary.nrOfBottle > 0 ? (summary.totalBottleSize/summary.nrOfBottle) : 0);
							break;
						case R.string.graphCount :
							activityTotalData = summary.nrOfBottle;
							break;
						case R.string.graphInterval :
							activityTotalData = (summary.intervalBottleNr > 0 ? summary.intervalBottleTotal/(summary.intervalBottleNr*60) : 0);
							break;
					}
					break;
				case BCStatus.SCSTATUS_NURSING :
					switch(selected_command_id) {
						case R.string.graphTotal :
							activityTotalData = summary.totalNursingDuration;
							break;
						case R.string.graphAvg :
							activityTotalData = (summary.nrOfNursing > 0 ? (summary.totalNursingDuration/summary.nrOfNursing) : 0);
							break;
						case R.string.graphCount :
							activityTotalData = summary.nrOfNursing;
							break;
						case R.string.graphInterval :
							activityTotalData = (summary.intervalNursingNr > 0 ? summary.intervalNursingTotal/(summary.intervalNursingNr*60) : 0);
							break;
						case R.string.graphLeft :
							activityTotalData = summary.totalNursingL;
							break;
						case R.string.graphRight :
							activityTotalData = summary.totalNursingR;
							break;
					}
					break;
				case BCStatus.SCSTATUS_POTTY :
					switch(selected_command_id) {
						case R.string.graphTotal :
							activityTotalData = summary.nrOfPotty;
							break;
						case R.string.Pee :
							activityTotalData = summary.nrOfWetPotty;
							break;
						case R.string.Poo :
							activityTotalData = summary.nrOfBMPotty;
							break;
						case R.string.graphInterval :
							activityTotalData = (summary.intervalPottyNr > 0 ? summary.intervalPottyTotal/(summary.intervalPottyNr*60) : 0);
							break;
					}
					break;
				case BCStatus.SCSTATUS_PUMPING :
					switch(selected_command_id) {
						case R.string.graphTotal :
							activityTotalData = summary.totalPumpingSize;
							break;
						case R.string.graphCount :
							activityTotalData = summary.nrOfPumping;
							break;
						case R.string.graphDuration :
							activityTotalData = summary.totalPumpingDuration;
							break;
						case R.string.graphInterval :
							activityTotalData = (summary.intervalPumpingNr > 0 ? summary.intervalPumpingTotal/(summary.intervalPumpingNr*60) : 0);
							break;
						case R.string.graphVolume :
							activityTotalData = (summary.nrOfPumping > 0 ? (summary.totalPumpingSize/summary.nrOfPumping) : 0);
							break;
					}
					break;
				case BCStatus.SCSTATUS_CUP :
					switch(selected_command_id) {
						case R.string.graphTotal :
							activityTotalData = summary.totalCupSize;
							break;
						case R.string.graphAvg :
							activityTotalData = (summary.nrOfCup > 0 ? (summary.totalCupSize/summary.nrOfCup) : 0);
							break;
						case R.string.graphCount :
							activityTotalData = summary.nrOfCup;
							break;
						case R.string.graphInterval :
							activityTotalData = (summary.intervalCupNr > 0 ? summary.intervalCupTotal/(summary.intervalCupNr*60) : 0);
							break;
					}
					break;
				case BCStatus.SCSTATUS_SLEEP :
					switch(selected_command_id) {
						case R.string.graphTotal :
							activityTotalData = summary.getTotalSleepDuration(summary.kid.getTimer(2L));
							break;
						case R.string.graphCount :
							activityTotalData = summary.getNrOfSleep(summary.kid.getTimer(2L));
							break;
						case R.string.graphInterval :
							activityTotalData = (summary.intervalSleepNr > 0 ? summary.intervalSleepTotal/(summary.intervalSleepNr*60) : 0);
							break;
						case R.string.graphLongest :
							activityTotalData = summary.longuestSleepDuration;
							break;
					}
					break;
			}
		}
		return activityTotalData;
	}


	/**
	 * Returns a copy of the per-label map for bottle or cup counts and totals, so the zero filling
	 * in checkAndCompleteStackedValues changes the copy and not the summary; other cases and a
	 * null summary give null.
	 */
	public Map getStackedGraphValue(BCKidSummary summary) {
		Map valueByBottles = null;
		if (summary != null) {
			switch (selected_button) {
				case BCStatus.SCSTATUS_BIB:
					switch (selected_command_id) {
						case R.string.graphCount:
							valueByBottles = summary.nrOfBottleMap != null ? new HashMap(summary.nrOfBottleMap) : null;
							break;
						case R.string.graphTotal:
							valueByBottles = summary.totalBottleSizeMap != null ? new HashMap(summary.totalBottleSizeMap) : null;
							break;
					}
					break;
				case BCStatus.SCSTATUS_CUP:
					switch (selected_command_id) {
						case R.string.graphCount:
							valueByBottles = summary.nrOfCupMap != null ? new HashMap(summary.nrOfCupMap) : null;
							break;
						case R.string.graphTotal:
							valueByBottles = summary.totalCupSizeMap != null ? new HashMap(summary.totalCupSizeMap) : null;
							break;
					}
					break;
			}
		}
		return valueByBottles;
	}

	/**
	 * Covers the same category and command pairs that getStackedGraphValue fills; the result
	 * chooses both the series builder and the bar chart type.
	 */
	public boolean isStacked() {
		switch (selected_button) {
			case BCStatus.SCSTATUS_BIB:
				switch (selected_command_id) {
					case R.string.graphCount:
						return true;
					case R.string.graphTotal:
						return true;
				}
				break;
			case BCStatus.SCSTATUS_CUP:
				switch (selected_command_id) {
					case R.string.graphCount:
						return true;
					case R.string.graphTotal:
						return true;
				}
				break;
		}
		return false;
	}

	/**
	 * Each category and command pair has a fixed palette index, and an unlisted pair falls back to
	 * index 0. Stacked series do not use this; they take colors from the legend map.
	 */
	public int getColorSolid() {
		switch (selected_button) {
			case BCStatus.SCSTATUS_DIAPERS :
				switch(selected_command_id) {
					case R.string.graphTotal:
						return colorByIndex(8);
					case R.string.graphBM :
						return colorByIndex(9);
					case R.string.graphWet :
						return colorByIndex(10);
					case R.string.graphInterval :
						return colorByIndex(11);
				}
				break;
			case BCStatus.SCSTATUS_NURSING :
				switch(selected_command_id) {
					case R.string.graphTotal:
						return colorByIndex(16);
					case R.string.graphCount:
						return colorByIndex(1);
					case R.string.graphAvg:
						return colorByIndex(2);
					case R.string.graphInterval:
						return colorByIndex(3);
					case R.string.graphLeft:
						return colorByIndex(17);
					case R.string.graphRight:
						return colorByIndex(0);
				}
				break;
			case BCStatus.SCSTATUS_SLEEP :
				switch(selected_command_id) {
					case R.string.graphTotal:
						return colorByIndex(4);
					case R.string.graphCount :
						return colorByIndex(5);
					case R.string.graphInterval :
						return colorByIndex(7);
					case R.string.graphLongest :
						return colorByIndex(0);
				}
				break;
			case BCStatus.SCSTATUS_PUMPING :
				switch(selected_command_id) {
					case R.string.graphTotal:
						return colorByIndex(3);
					case R.string.graphCount:
						return colorByIndex(4);
					case R.string.graphDuration:
						return colorByIndex(7);
					case R.string.graphVolume:
						return colorByIndex(8);
					case R.string.graphInterval :
						return colorByIndex(10);
				}
				break;
			case BCStatus.SCSTATUS_POTTY :
				switch(selected_command_id) {
					case R.string.graphTotal:
						return colorByIndex(12);
					case R.string.Poo :
						return colorByIndex(13);
					case R.string.Pee :
						return colorByIndex(14);
					case R.string.graphInterval :
						return colorByIndex(15);
				}
				break;
			case BCStatus.SCSTATUS_BIB :
				switch(selected_command_id) {
					case R.string.graphTotal:
						return colorByIndex(0);
					case R.string.graphCount:
						return colorByIndex(1);
					case R.string.graphAvg:
						return colorByIndex(2);
					case R.string.graphInterval:
						return colorByIndex(3);
				}
				break;
			case BCStatus.SCSTATUS_CUP :
				switch(selected_command_id) {
					case R.string.graphTotal:
						return colorByIndex(12);
					case R.string.graphCount:
						return colorByIndex(14);
					case R.string.graphAvg:
						return colorByIndex(16);
					case R.string.graphInterval:
						return colorByIndex(18);
				}
				break;
		}
		return colorByIndex(0);
	}

	/**
	 * index is reduced mod 18; 0 to 8 pick entries 0, 2, 4 and up to 16, and 9 to 17 pick 1, 3 and
	 * up to 17. Example: 10 gives (10 - 9) * 2 + 1 = 3, and 28 gives the same as 10.
	 */
	public int colorByIndex(int index) {
		int centerIndex = (index % 18);
		if (centerIndex < 9) {
			return Color.parseColor(s_materialColors[centerIndex * 2]);
		}
		return Color.parseColor(s_materialColors[(centerIndex - 9) * 2 + 1]);
	}

	/**
	 * Used for the Y axis type in fillDataForGraph and for label formatting in formatLabel; pairs
	 * not listed are plain numbers.
	 */
	public int getGraphUnit() {
		switch(selected_button) {
			case BCStatus.SCSTATUS_DIAPERS :
				switch (selected_command_id) {
					case R.string.graphInterval:
						return UNIT_DURATION;
				}
				break;
			case BCStatus.SCSTATUS_STARTSTOP :
				switch(selected_command_id) {
					case R.string.graphDuration:
						return UNIT_DURATION;
				}
				break;
			case BCStatus.SCSTATUS_NURSING :
				switch (selected_command_id) {
					case R.string.graphTotal:
					case R.string.graphAvg:
					case R.string.graphLeft:
					case R.string.graphRight:
					case R.string.graphInterval:
						return UNIT_DURATION;
				}
				break;
			case BCStatus.SCSTATUS_SLEEP :
				switch (selected_command_id) {
					case R.string.graphTotal:
					case R.string.graphInterval:
					case R.string.graphLongest:
						return UNIT_DURATION;
				}
				break;
			case BCStatus.SCSTATUS_PUMPING :
				switch (selected_command_id) {
					case R.string.graphTotal:
					case R.string.graphVolume:
						return UNIT_VOLUME;
					case R.string.graphInterval:
					case R.string.graphDuration:
						return UNIT_DURATION;
				}
				break;
			case BCStatus.SCSTATUS_CUP :
				switch (selected_command_id) {
					case R.string.graphTotal:
					case R.string.graphAvg:
						return UNIT_VOLUME;
					case R.string.graphInterval:
						return UNIT_DURATION;
				}
				break;
			case BCStatus.SCSTATUS_BIB :
				switch (selected_command_id) {
					case R.string.graphTotal:
					case R.string.graphAvg:
						return UNIT_VOLUME;
					case R.string.graphInterval:
						return UNIT_DURATION;
				}
				break;
			case BCStatus.SCSTATUS_POTTY :
				switch (selected_command_id) {
					case R.string.graphInterval:
						return UNIT_DURATION;
				}
				break;
		}
		return UNIT_NUMBER;
	}

	/**
	 * Axis label callback set on every renderer here. Zero gives an empty label. Growth labels
	 * convert back from the display unit before formatting and drop spaces; durations are
	 * formatted at once; volumes convert to ml when sizeUnit is 1 and get the unit suffix unless
	 * noUnit. Other values below 100 keep one decimal and larger ones are rounded: 12.34 shows as
	 * 12.3, 150.6 as 151 and 4.0 as 4.
	 */
	@Override
	public String formatLabel(double value,boolean noUnit) {
		String postFix = "";
		if (value==0) {
			return "";
		}

		if (isGrowth()) {
			// The percentile view plots percentiles directly, so the axis shows percentile text.
			if (isPercentileOnly()) {
				return BCUtils.getPercentileText((int) value);
			} else if (selected_button == BCStatus.SCSTATUS_WEIGHT) {
				return PostWeightLayout.getWeightFromOz(weightToOz(value), targetUnit, true).replaceAll(" ","");
			} else if (selected_button == BCStatus.SCSTATUS_HEIGHT) {
				return PostHeightLayout.getHeightFromCm(heightToCm(value), targetUnit, true).replaceAll(" ","");
			} else if (selected_button == BCStatus.SCSTATUS_HEADSIZE) {
				return PostHeadSizeLayout.getHeadSizeFromCm(headSizeToCm(value), targetUnit, true).replaceAll(" ","");
			}
		}

		switch (getGraphUnit()) {
			case UNIT_DURATION:
				return (BCDateUtils.formatDuration((long) value, true, false));
			case UNIT_VOLUME:
				if (sizeUnit==1) {
					value = BCUtils.OZ2ML(value);
				}
				if (!noUnit) {
					postFix = sizeUnitLabel;
				}

		}

		// formatage
		if (value != Math.round(value) && value < 100) {
			value = Math.round(value * 10.0) / 10.0;
		}

		if (value != Math.round(value) && !(value >= 100)) {
			return Math.round(value * 10.0) / 10.0 + postFix;
		}
		return Math.round(value) + postFix;
	}

	/**
	 * Set by initButtons from the kid's enabled categories; hasValue requires the flag as well as
	 * data in the summary before a category button is created.
	 */
	boolean hasSolidFood;
	boolean hasNursing;
	boolean hasBottle;
	boolean hasDiaper;
	boolean hasSleep;
	boolean hasMore;
	boolean hasPotty;
	boolean hasCup;
	boolean hasPumping;
	boolean hasStartStop;

	/**
	 * Reloads the summary on the main thread, rebuilds the category buttons, replays the current
	 * category through onButtonClick to rebuild the command bar and chart, and then scrolls the
	 * button strip.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		BCKidSummary summary = BCKidSummary.reloadOverallData(BCKid.getActiveKid());
		initButtons(summary);
		// refresh view
		onButtonClick(selected_button);

		// smooth scroll to selected button
		this.scrollToSelectedButton();
	}


	/**
	 * Command labels offered for each non-growth category; the first entry is the default command.
	 * Growth and unknown ids give null, and onButtonClick only asks for the nine ids it lists, all
	 * of which have entries.
	 */
	public int[] getCommandsForButton(int selectedAction) {
		switch(selectedAction) {
			case 300 :
				return new int[]{R.string.graphTotal, R.string.graphCount, R.string.graphAvg, R.string.graphInterval};
			case 400 :
				return new int[]{R.string.graphTotal, R.string.graphBM, R.string.graphWet, R.string.graphInterval};
			case 2500 :
				return new int[]{R.string.graphTotal, R.string.Poo, R.string.Pee, R.string.graphInterval};
			case 350 :
				return new int[]{R.string.graphTotal, R.string.graphLeft, R.string.graphRight, R.string.graphCount, R.string.graphAvg, R.string.graphInterval};
			case 2200 :
				return new int[]{R.string.graphTotal, R.string.graphCount, R.string.graphDuration, R.string.graphVolume, R.string.graphInterval};
			case 2700 :
				return new int[]{R.string.graphTotal, R.string.graphCount, R.string.graphAvg, R.string.graphInterval};
			case 500 :
				return new int[]{R.string.graphTotal, R.string.graphCount, R.string.graphLongest, R.string.graphInterval};
			case 200 :
				return new int[]{R.string.graphTotal};
			case 100 :
				return new int[]{R.string.graphDuration};
		}
		return null;
	}

	/**
	 * Growth charts use a fixed title per measure, put into the growth title template with the
	 * kid's name. Other charts pick an action label by category and command, defaulting to the
	 * sleep total title, replace %1 in it with the category label, and add the period: appended
	 * when there is no kid, or inserted as %3 of the graph title template with the name as %1 and
	 * the action as %2.
	 */
	public String getTitleForEmail(BCKid kid) {
		int growthLabel = R.string.graphTitleWeight;


		if (this.isGrowth()) {
			if (selected_button == BCStatus.SCSTATUS_WEIGHT) {
				growthLabel = R.string.graphTitleWeight;
			} else if (selected_button == BCStatus.SCSTATUS_HEIGHT) {
				growthLabel = R.string.graphTitleHeight;
			} else if (selected_button == BCStatus.SCSTATUS_HEADSIZE) {
				growthLabel = R.string.graphTitleHeadSize;
			}

			if (kid == null) {
				return BCUtils.getLabel(growthLabel);
			} else {
				return BCUtils.getLabel(R.string.growthChartTitleFormat).replace("%1", kid.name).replace("%2", BCUtils.getLabel(growthLabel));
			}
		}

		int activityId = 0;
		String actionFor = BCUtils.getLabel(R.string.graphTitleSleepTotal);
		int period = R.string.byDay;

		switch (this.getCurrentGraphChartType()) {
			case WEEKLY:
				period = R.string.byWeek;
				break;
			case MONTHLY:
				period = R.string.byMonth;
				break;
			default:
				break;
		}
		switch(selected_button) {
			case BCStatus.SCSTATUS_BIB :
				activityId = 300;
				switch (selected_command_id) {
					case R.string.graphTotal :
						actionFor = BCUtils.getLabel(R.string.graphTitleBibTotal);
						break;
					case R.string.graphAvg :
						actionFor = BCUtils.getLabel(R.string.graphTitleBibAvg);
						break;
					case R.string.graphCount :
						actionFor = BCUtils.getLabel(R.string.graphTitleBibCount);
						break;
					case R.string.graphInterval :
						actionFor = BCUtils.getLabel(R.string.graphTitleBibInt);
						break;
				}
				break;
			case BCStatus.SCSTATUS_CUP :
				activityId = 2700;
				switch (selected_command_id) {
					case R.string.graphTotal :
						actionFor = BCUtils.getLabel(R.string.graphTotal);
						break;
					case R.string.graphCount :
						actionFor = BCUtils.getLabel(R.string.graphCount);
						break;
					case R.string.graphAvg :
						actionFor = BCUtils.getLabel(R.string.graphAvg);
						break;
					case R.string.graphInterval :
						actionFor = BCUtils.getLabel(R.string.graphInterval);
						break;
				}
				// Cup titles reuse the plain command labels, so the category label is put in front
				// of them.
				actionFor = BCStatus.getCategoryLabel(BCStatus.SCSTATUS_CUP) + " : " + actionFor;
				break;
			case BCStatus.SCSTATUS_DIAPERS :
				activityId = 400;
				switch(selected_command_id) {
					case R.string.graphWet :
						actionFor = BCUtils.getLabel(R.string.graphTitleDiaperWet);
						break;
					case R.string.graphBM :
						actionFor = BCUtils.getLabel(R.string.graphTitleDiaperBM);
						break;
					case R.string.graphInterval :
						actionFor = BCUtils.getLabel(R.string.graphTitleDiaperInt);
						break;
					case R.string.graphTotal :
						actionFor = BCUtils.getLabel(R.string.graphTitleDiaperTotal);
						break;
				}
				break;
			case BCStatus.SCSTATUS_SLEEP :
				activityId = 500;
				switch(selected_command_id) {
					case R.string.graphCount :
						actionFor = BCUtils.getLabel(R.string.graphTitleSleepCount);
						break;
					case R.string.graphInterval :
						actionFor = BCUtils.getLabel(R.string.graphTitleSleepInt);
						break;
					case R.string.graphLongest :
						actionFor = BCUtils.getLabel(R.string.graphTitleSleepLongest);
						break;
					case R.string.graphTotal :
						actionFor = BCUtils.getLabel(R.string.graphTitleSleepTotal);
						break;
				}
				break;
			case BCStatus.SCSTATUS_NURSING :
				activityId = 350;
				switch(selected_command_id) {
					case R.string.graphRight :
						actionFor = BCUtils.getLabel(R.string.graphTitleNursingRight);
						break;
					case R.string.graphLeft :
						actionFor = BCUtils.getLabel(R.string.graphTitleNursingLeft);
						break;
					case R.string.graphInterval :
						actionFor = BCUtils.getLabel(R.string.graphTitleNursingInt);
						break;
					case R.string.graphTotal :
						actionFor = BCUtils.getLabel(R.string.graphTitleNursingTotal);
						break;
					case R.string.graphAvg :
						actionFor = BCUtils.getLabel(R.string.graphTitleNursingAvg);
						break;
					case R.string.graphCount :
						actionFor = BCUtils.getLabel(R.string.graphTitleNursingCount);
						break;
				}
				break;
			case BCStatus.SCSTATUS_PUMPING :
				activityId = 2200;
				switch(selected_command_id) {
					case R.string.graphInterval :
						actionFor = BCUtils.getLabel(R.string.graphTitlePumpingInt);
						break;
					case R.string.graphVolume :
						actionFor = BCUtils.getLabel(R.string.graphTitlePumpingQty);
						break;
					case R.string.graphDuration :
						actionFor = BCUtils.getLabel(R.string.graphTitlePumpingAvg);
						break;
					case R.string.graphCount :
						actionFor = BCUtils.getLabel(R.string.graphTitlePumpingTotalCount);
						break;
					case R.string.graphTotal :
						actionFor = BCUtils.getLabel(R.string.graphTitlePumpingTotal);
						break;
				}
				break;
			// Start/stop and solid food offer a single command, so their title is built from the
			// category label and that command's label.
			case BCStatus.SCSTATUS_STARTSTOP :
				activityId = 100;
				actionFor = BCStatus.getCategoryLabel(activityId) + " : " + BCUtils.getLabel(R.string.graphDuration);
				break;
			case BCStatus.SCSTATUS_EATING :
				activityId = 200;
				actionFor = BCStatus.getCategoryLabel(activityId) + " : " + BCUtils.getLabel(R.string.graphTotal);
				break;
			case BCStatus.SCSTATUS_POTTY :
				activityId = 2500;
				switch(selected_command_id) {
					case R.string.Poo :
						actionFor = BCUtils.getLabel(R.string.graphTitlePottyPoo);
						break;
					case R.string.Pee :
						actionFor = BCUtils.getLabel(R.string.graphTitlePottyPee);
						break;
					case R.string.graphInterval :
						actionFor = BCUtils.getLabel(R.string.graphTitlePottyInt);
						break;
					case R.string.graphTotal :
						actionFor = BCUtils.getLabel(R.string.graphTitlePottyTotal);
						break;
				}
				break;
		}

		if (kid == null) {
			return actionFor.replace("%1", BCStatus.getCategoryLabel(activityId)) + " " + BCUtils.getLabel(period);
		} else {
			return BCUtils.getLabel(R.string.graphTitleFormat).replace("%1", kid.name).replace("%2", actionFor.replace("%1", BCStatus.getCategoryLabel(activityId))).replace("%3", BCUtils.getLabel(period));
		}
	}

	/**
	 * Adds one command button with equal weight, so the buttons share the bar's width; clicking it
	 * selects that command and redraws through onCommandClick.
	 */
	public SegmentedButtonView addButtonToCommandBar(LinearLayout view, final int labelId) {

		final SegmentedButtonView b = new SegmentedButtonView(GraphActivity.this);
		b.setMainText(BCUtils.getLabel(labelId));
		b.setSelected(false);
		b.setBottomViewMarginTop(0);
		b.setMainTextSize(14);

		b.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onCommandClick(v, labelId);
					}
				}
		);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(30));
		// Margins are raw pixels, unlike the height, which scales with density.
		llp.setMargins(20, 10, 20, 10);
		llp.weight = 1.0f;
		view.addView(b,llp);
		return b;
	}

	/**
	 * View of the highlighted command button; onCommandClick deselects it before highlighting the
	 * next one.
	 */
	View selected_command = null;

	/**
	 * Moves the highlight to the clicked button, records its label id as the command read by every
	 * value, color, unit and title lookup, and redraws.
	 */
	public void onCommandClick(View clicked, int comId) {
		if (selected_command!=null) {
			selected_command.setSelected(false);
		}
		selected_command = clicked;
		selected_command_id = comId;
		clicked.setSelected(true);

		fillData(false);
	}

	/**
	 * Static, so the category and command outlive the activity instance within the process;
	 * keeping selected_command_id across categories lets onButtonClick reselect the same command
	 * where the new category offers it. -1 means no category yet, and createButton then selects
	 * the first button it makes.
	 */
	static int selected_command_id;
	static int selected_button = -1;


	/**
	 * The has* flags are set afresh from the active kid's categories on each call. Category 2400
	 * turns on solid food, bottle and nursing together.
	 */
	protected void initButtons(BCKidSummary summary) {

		Integer[] listAvailableCategories = CustomizeHome.getCategories(BCKid.getActiveKid(), true);
		hasDiaper = hasBottle = hasSolidFood = hasNursing = hasSleep = false;
		hasPotty = hasPumping = hasCup = hasStartStop = false;
		for (int cattId : listAvailableCategories) {
			if (cattId == BCStatus.SCSTATUS_DIAPERS) {
				hasDiaper = true;
			} else if (cattId == BCStatus.SCSTATUS_BIB) {
				hasBottle = true;
			} else if (cattId == BCStatus.SCSTATUS_FEED) {
				hasSolidFood = true;
				hasBottle = true;
				hasNursing = true;
			} else if (cattId == BCStatus.SCSTATUS_SLEEP) {
				hasSleep = true;
			} else if (cattId == BCStatus.SCSTATUS_POTTY) {
				hasPotty = true;
			} else if (cattId == BCStatus.SCSTATUS_PUMPING) {
				hasPumping = true;
			} else if (cattId == BCStatus.SCSTATUS_NURSING) {
				hasNursing = true;
			} else if (cattId == BCStatus.SCSTATUS_CUP) {
				hasCup = true;
			} else if (cattId == BCStatus.SCSTATUS_EATING) {
				hasSolidFood = true;
			} else if (cattId == BCStatus.SCSTATUS_STARTSTOP) {
				hasStartStop = true;
			}
		}

		((LinearLayout)findViewById(R.id.buttonLayout)).removeAllViews();
		// The strip and both lists are rebuilt from scratch on every call, which fillData triggers
		// after each draw.
		listeButton.clear();
		listCategoriesEnable.clear();

		// Growth categories always get a button, even with a null summary, since hasValue returns
		// false for them and they are added separately; the others need data.
		for (Integer category : listCategories) {
			// Enable by default growth button, other will be disable if no data for this category
			if (this.hasValue(category, summary)) {
				listCategoriesEnable.add(category);
			}
			if (category == BCStatus.SCSTATUS_WEIGHT || category == BCStatus.SCSTATUS_HEIGHT || category == BCStatus.SCSTATUS_HEADSIZE) {
				listCategoriesEnable.add(category);
			}
		}

		for (Integer category : listCategoriesEnable) {
			this.createButton(category);
		}

		if (listeButton.isEmpty()) {
			this.createButton(300);
		}

		// If the remembered category has no button, the first category with data is chosen in a
		// fixed priority order (500, 400, 350, 2200, 2500, 2700, 200, 100), falling back to 300,
		// or to the first button shown when 300 has no button.
		if (this.listeButton.get(selected_button)==null && !this.listMoreButton.contains(selected_button) && summary!=null) {
			int firstCatt = (hasSleep && summary.getNrOfSleep(null)>0)?
					500:(
							(hasDiaper && summary.nrOfDiapers>0)?
									400:((hasNursing && summary.nrOfNursing>0)?
									350:((hasPumping && summary.nrOfPumping>0)?
									2200:(
											(hasPotty && summary.nrOfPotty>0)?
													2500:(
															(hasCup && summary.nrOfCup>0)?
																	2700:((hasSolidFood && summary.nrOfSolidFood>0)?
																	200:
																	((hasStartStop && summary.totalStartStopDuration > 0)?
																			100:300)))))));

			if (this.listeButton.get(firstCatt)==null && !listCategoriesEnable.isEmpty()) {
				firstCatt = listCategoriesEnable.get(0);
			}
			onButtonClick(firstCatt);
		}

	}

	/**
	 * A category counts as having data only when it is enabled for the kid and the overall summary
	 * records at least one entry or some duration; growth and unknown ids, and a null summary,
	 * give false.
	 */
	private boolean hasValue(int category, BCKidSummary summary) {
		if (summary == null) {
			return false;
		}

		switch(category) {
			case BCStatus.SCSTATUS_CUP :
				return (hasCup && summary.nrOfCup>0);
			case BCStatus.SCSTATUS_POTTY :
				return (hasPotty && summary.nrOfPotty>0);
			case BCStatus.SCSTATUS_PUMPING :
				return (hasPumping && summary.nrOfPumping>0);
			case BCStatus.SCSTATUS_SLEEP :
				return (hasSleep && summary.getNrOfSleep(null)>0);
			case BCStatus.SCSTATUS_DIAPERS :
				return (hasDiaper && summary.nrOfDiapers>0);
			case BCStatus.SCSTATUS_NURSING :
				return (hasNursing && summary.nrOfNursing>0);
			case BCStatus.SCSTATUS_BIB :
				return (hasBottle && summary.nrOfBottle>0);
			case BCStatus.SCSTATUS_EATING :
				return (hasSolidFood && summary.nrOfSolidFood>0);
			case BCStatus.SCSTATUS_STARTSTOP :
				return (hasStartStop && summary.totalStartStopDuration>0);
			default :
				break;
		}
		return false;
	}

	/**
	 * Zoom buttons, found in onCreate; the fill methods show or hide them according to zoomLevel.
	 */
	View zoomin,zoomout;

	/**
	 * The email menu item shares the graph the same way as the email entry of the share popup.
	 */
	@Override
	public boolean onOptionsItemSelected(int id) {
		switch (id) {
			case R.id.menuEmail:
				doEmail();
				return true;
			default:
				return super.onOptionsItemSelected(id);
		}
	}

	/**
	 * Category buttons have their category as view id, set in createButton, so the id alone tells
	 * onButtonClick what was tapped; when it returns false the click also goes to the superclass
	 * handler.
	 */
	@Override
	public void onClick(View v) {
		if (!onCategoryButtonClick(v.getId())) {
			super.onClick(v);
		}

	}

	/**
	 * Only ids of category buttons are remembered, not zoom or share ids; the stored id is what
	 * onCreate and onListChangedInternal restore. Returns true for non-growth categories while
	 * buttons exist and for both zoom buttons; growth, share and add clicks return false, so
	 * onClick also passes them to the superclass.
	 */
	public boolean onCategoryButtonClick(int buttonId) {
		if (listeButton.containsKey(buttonId)) {
			// stocker en préférence
			BCPreferences.setLongSettings("PrefsLastGraphCategorySelected", buttonId);
		}
		return onButtonClick(buttonId);
	}

	/**
	 * Dispatches on the id: non-growth categories, growth categories, the two zoom buttons, the
	 * share popup and the add button.
	 */
	public boolean onButtonClick(int buttonId) {
		switch (buttonId) {
			case 2500:
			case 300:
			case 2200:
			case 400:
			case 100:
			case 500:
			case 350:
			case 200:
			case 2700:
				// isGrowth still looks at the previous category here, so leaving a growth chart
				// resets zoomLevel to 1 for the bars.
				if (this.isGrowth()) {
					zoomLevel = 1;
				}

				findViewById(R.id.needBirthday).setVisibility(View.GONE);
				findViewById(R.id.chart).setVisibility(View.VISIBLE);
				findViewById(R.id.chartTypeGroup).setVisibility(View.VISIBLE);
				findViewById(R.id.typeDataRadioGroup).setVisibility(View.GONE);
				findViewById(R.id.commandbar).setVisibility(View.VISIBLE);

				// With buttons present, the old button is deselected and the command bar rebuilt
				// for the new category; the new button is marked selected when initButtons
				// recreates the buttons after fillData's reload. onCommandClick then redraws.
				if (listeButton.size() > 0) {
					if (selected_button != -1 && listeButton.containsKey(selected_button)) {
						View oldButton = listeButton.get(selected_button);
						oldButton.setSelected(false);
					}
					selected_button = buttonId;

					LinearLayout subNavBar = (LinearLayout) findViewById(R.id.commandbar);
					subNavBar.removeAllViews();

					int[] buttonsText = getCommandsForButton(buttonId);

					SegmentedButtonView commandToSelect = null;

					// The first command is the default when the saved command is not offered by
					// this category.
					int scId = buttonsText[0];

					for (int sc : buttonsText) {
						SegmentedButtonView view = addButtonToCommandBar(subNavBar, sc);

						// keep the saved command selected if this category offers it
						if (sc == selected_command_id) {
							commandToSelect = view;
							scId = selected_command_id;
						}
					}

					if (commandToSelect == null) {
						// The first child of the command bar is the button for buttonsText[0],
						// matching the default scId.
						commandToSelect = (SegmentedButtonView) subNavBar.getChildAt(0);
					}

					onCommandClick(commandToSelect, scId);
					return true;
				}
				// no category button yet: continues with the growth setup below
			case 1700:
			case 1800:
			case 1900:
				hideStackedLegend();
				hideUnitLegend();
				findViewById(R.id.chartTypeGroup).setVisibility(View.GONE);
				findViewById(R.id.typeDataRadioGroup).setVisibility(View.VISIBLE);
				// Each growth selection starts at ZOOM_MAX_GROWTH, so the chart first shows the
				// range fitted to the entries, with zoom-in hidden.
				zoomLevel = 2;
				findViewById(R.id.commandbar).setVisibility(View.GONE);

				// Without any buttons the category is not recorded and nothing is drawn.
				if (listeButton.size() > 0) {
					if (selected_button != -1 && listeButton.containsKey(selected_button)) {
						View oldButton = listeButton.get(selected_button);
						oldButton.setSelected(false);
					}
					selected_button = buttonId;
					fillData(false);
				}
				break;
			// Growth zoom-in doubles zoomLevel below ZOOM_MAX; bar zoom-in halves it down to 1, so
			// 4 becomes 2 and a 13-bar screen shows 26 bars.
			case R.id.zoomin:
				if (isGrowth()) {
					if (zoomLevel < ZOOM_MAX) {
						this.zoomLevel *= 2;
					}
				} else if (zoomLevel > 1) {
					this.zoomLevel /= 2;
				}

				fillData(false);
				return true;
			// Mirror of zoom-in: growth halves down to 1, bars double up to ZOOM_MAX, so 2 becomes
			// 4 and 26 bars become 52.
			case R.id.zoomout:
				if (isGrowth()) {
					if (zoomLevel > 1) {
						this.zoomLevel /= 2;
					}
				} else if (zoomLevel < ZOOM_MAX) {
					this.zoomLevel *= 2;
				}
				fillData(false);
				return true;
			case R.id.ButtonAction:
				// The share popup is anchored to the action button; each of its entries captures
				// the chart through getViewToBitmap.
				PopupMenu popup = new PopupMenu(this, findViewById(R.id.ButtonAction));
				popup.getMenuInflater().inflate(R.menu.graph_share_menu, popup.getMenu());
				popup.getMenu().findItem(R.id.shareSocial).setVisible(true);

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						if (item.getItemId() == R.id.shareEmail) {
							doEmail();
						}  else if (item.getItemId() == R.id.shareSocial) {
							share();
						} else if (item.getItemId() == R.id.sharePrint) {
							print();
						}
						return true;
					}
				});
				popup.show();
				break;
			case R.id.ButtonAdd:
				// Opens the status editor for the category currently charted, growth categories
				// included.
				StatusUIHelper.editStatus(GraphActivity.selected_button,null, this, 0);
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Titles the capture like the email subject and sends it to printing with the context kept in
	 * attachBaseContext.
	 */
	public void print() {
		String title = this.getTitleForEmail(BCKid.getActiveKid());
		BCUtils.doPrint(GraphActivity.this, primaryBaseActivity, getViewToBitmap(title, true), "graph");
	}

	/**
	 * On a kid change the period goes back to daily and the remembered category is restored;
	 * either way the period buttons are set up again and the chart redrawn for the active kid.
	 */
	@Override
	public void onListChangedInternal() {
		BCKid kid = BCKid.getActiveKid();
		if (kid!=null && currentKidId!=kid.kidId) {
			setCurrentGraphChartType(GraphChartType.DAILY);
			currentKidId = BCKid.getActiveKid().kidId;
			long lastSelectedButton = BCPreferences.getLongSettings("PrefsLastGraphCategorySelected", -1);
			if (lastSelectedButton!=-1) {
				selected_button = (int) lastSelectedButton;
			}
		}
		this.initTypeGraphList();
		this.fillData(false);
	}

	@Override
	protected void onCustoChanged() {
		redrawNavBar();
	}

	/**
	 * Shares the captured chart, titled like the email.
	 */
	public void share() {
		Bitmap bitmap = this.getViewToBitmap(this.getTitleForEmail(BCKid.getActiveKid()), true);
		BCUtils.share(this, bitmap);
	}

	/**
	 * Builds a send intent with the kid's other caregivers as recipients, the chart title as
	 * subject and the captured chart as a JPEG attachment, and lets the user pick the app through
	 * a chooser.
	 */
	public void doEmail() {
		Intent sendIntent = new Intent();
		sendIntent.setType("image/jpg");

		BCKid activeKid = BCKid.getActiveKid();

		// String to begin the mail intent (email address, subject)
		String title = this.getTitleForEmail(activeKid);

		// Needs an active kid: getEmailListOfCaregiversExceptMe is called on it directly.
		sendIntent.putExtra(Intent.EXTRA_EMAIL, activeKid.getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

		Bitmap bitmap = this.getViewToBitmap(title, true);
		// Attachment name: the app name without spaces followed by Graph.jpg.
		String graphIconImgName = BCPreferences.getAppName().replace(" ", "") + "Graph.jpg";

		BCUtils.addImageToEmail(this, graphIconImgName, bitmap, sendIntent, 90);

		sendIntent.setAction(Intent.ACTION_SEND);

		// Open the mail activity
		startActivity(Intent.createChooser(sendIntent, BCUtils.getLabel(R.string.pleaseWait)));

	}


	/**
	 * Display unit of the charted growth measure, loaded in fillDataForGrowth; the conversions
	 * compare it with 2 for weight and height and with 1 for head size.
	 */
	int targetUnit;

	/**
	 * Sets up the period radio buttons for the active kid: shows weekly and monthly once enough
	 * days of data exist, checks the button for currentGraphChartType, attaches the listener,
	 * tints the radios on API 21 and later and sets day or night icons. It never hides the weekly
	 * or monthly button again.
	 */
	private void initTypeGraphList() {
		BCKid activeKid = BCKid.getActiveKid();
		BCKidLocalInfo localKidInfo = activeKid == null ? null : activeKid.getLocalInfo();

		// if not activeKid we will keep the default display with the daily graph
		boolean needCheckForDisplay = !(activeKid == null);
		if (!needCheckForDisplay) {
			return;
		}


		// By week shown after more than 7 days of data, by month after more than 31 days
		int nbDays = BCDateUtils.getNbDaysBetween2Date(BCDateUtils.getDateWithDayTimeStamp(localKidInfo.firstEntryTimeStamp));
		if (nbDays > 7) {
			findViewById(R.id.byWeekRadio).setVisibility(View.VISIBLE);
		}
		if (nbDays > 31) {
			findViewById(R.id.byMonthRadio).setVisibility(View.VISIBLE);
		}

		// Init default choice
		switch (currentGraphChartType) {
			case DAILY:
				chartTypeRadioGroup.check(R.id.byDayRadio);
				break;
			case MONTHLY:
				chartTypeRadioGroup.check(R.id.byMonthRadio);
				break;
			case WEEKLY:
				chartTypeRadioGroup.check(R.id.byWeekRadio);
				break;
		}

		// Choosing a period redraws with keepPosition true, which puts the window back on the
		// newest bars. When this method runs again, the check above still reaches the listener
		// attached by the previous run.
		chartTypeRadioGroup.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						GraphChartType chartType = GraphChartType.DAILY;

						switch(checkedId) {
							case R.id.byDayRadio :
								chartType = GraphChartType.DAILY;
								break;
							case R.id.byMonthRadio :
								chartType = GraphChartType.MONTHLY;
								break;
							case R.id.byWeekRadio :
								chartType = GraphChartType.WEEKLY;
								break;
						}
						setCurrentGraphChartType(chartType);
						fillData(true);
					}
				}
		);

		// tint the radio buttons with the kid's nav bar color
		RadioButton byDay = (RadioButton) findViewById(R.id.byDayRadio);
		RadioButton byWeek = (RadioButton) findViewById(R.id.byWeekRadio);
		RadioButton byMonth = (RadioButton) findViewById(R.id.byMonthRadio);
		RadioButton byData = (RadioButton) findViewById(R.id.byDataRadio);
		RadioButton byPercent = (RadioButton) findViewById(R.id.byPercentRadio);

		/**
		 * Only support color API >= 21
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			byDay.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
			byWeek.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
			byMonth.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
			byData.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
			byPercent.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
		}

		// Icon drawables follow isNightMode, with white icons at night.
		ImageButton actionBtn = (ImageButton) findViewById(R.id.ButtonAction);
		actionBtn.setImageResource(isNightMode ? R.drawable.share_white : R.drawable.share_black);
		ImageButton zoomOutBtn = (ImageButton) findViewById(R.id.zoomout);
		zoomOutBtn.setImageResource(isNightMode ? R.drawable.zoom_out_white : R.drawable.zoom_out);
		ImageButton zoomInBtn = (ImageButton) findViewById(R.id.zoomin);
		zoomInBtn.setImageResource(isNightMode ? R.drawable.zoom_in_white : R.drawable.zoom_in);

		ImageButton addBtn = (ImageButton) findViewById(R.id.ButtonAdd);
		addBtn.setImageResource(isNightMode ? R.drawable.add_circle_white : R.drawable.add_circle);



	}

	/**
	 * Maps each category that has a button to its view; onCategoryButtonClick and initButtons use
	 * its keys to know which categories are shown.
	 */
	private Map<Integer, LinearLayout> listeButton = new HashMap<>();
	private List<Integer> listMoreButton = new ArrayList<>();
	private List<GraphChartType> listGraphChartType = new ArrayList<>();
	/**
	 * Solid food units met by getGraphValue, in the order met; it is never cleared here, so units
	 * from earlier draws remain in the unit legend.
	 */
	private List<String> listUnit = new ArrayList<>();
	/**
	 * Categories that got a button, in listCategories order; rebuilt by initButtons and read by
	 * createButton for widths and by scrollToSelectedButton for positions.
	 */
	private List<Integer> listCategoriesEnable = new ArrayList<>();

	/**
	 * Adds one category button to the strip. On a landscape tablet 8 buttons fit, with the screen
	 * width divided by 8.5; elsewhere 5 fit, with the width divided by 5.5; fewer enabled
	 * categories share the width evenly. Example: 1080 px with 7 categories gives 196 px each,
	 * with 3 gives 360. The width is fixed on the first call and kept afterwards.
	 */
	protected void createButton(int category) {
		int numberButtonTabletSize = 5;
		double itemWidthRession = 5.5d;
		final boolean isTablet = BCUtils.isTablet(GraphActivity.this);
		if (isTablet && getResources().getBoolean(R.bool.is_landscape)) {
			numberButtonTabletSize = 8;
			itemWidthRession = 8.5d;
			findViewById(R.id.categoriesLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.chartTypeLayout).setVisibility(View.VISIBLE);
		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();

		if (itemWidth == 0) {
			if (listCategoriesEnable.size() > 0) {
				if (listCategoriesEnable.size()>numberButtonTabletSize) {
					itemWidth = screenWidth/itemWidthRession;
				} else {
					itemWidth = screenWidth/listCategoriesEnable.size();
				}
			} else {
				itemWidth = screenWidth;
			}
		}

		LinearLayout categoryView = (LinearLayout) getLayoutInflater().inflate(R.layout.category_graph_item, null);
		ImageView imageView = (ImageView) categoryView.findViewById(R.id.categoryImage);
		imageView.setImageResource(BCStatus.getDrawableId(category));
		TextView textView = (TextView) categoryView.findViewById(R.id.categoryTitle);
		textView.setText(BCStatus.getCategoryLabel(category));

		// The view id is the category, which onClick relies on.
		categoryView.setId(category);
		categoryView.setOnClickListener(this);
		((LinearLayout)findViewById(R.id.buttonLayout)).addView(categoryView);

		ViewGroup.LayoutParams lp = categoryView.getLayoutParams();
		lp.width = (int)itemWidth;

		categoryView.setLayoutParams(lp);
		listeButton.put(category, categoryView);

		// The selection background uses the light nav bar color of the active kid.
		categoryView.setBackgroundDrawable(BCUtils.makeSelector(this, BCPreferences.getLightColorNavBarForKid(BCKid.getActiveKid())));

		// With no category chosen yet, the first button created becomes the selection.
		if (selected_button == -1) {
			selected_button = category;
		}

		if (selected_button == category) {
			categoryView.setSelected(true);
		} else {
			categoryView.setSelected(false);
		}
	}

	/**
	 * One row per unit in listUnit, tagged with the unit; tapping a row makes it unitSelected and
	 * redraws, and the selected unit shows a checked box.
	 */
	private void drawUnitLegend() {
		findViewById(R.id.graphUnitLegend).setVisibility(View.VISIBLE);
		LinearLayout legendUnitLayout = (LinearLayout) findViewById(R.id.graphUnitLegendLayout);
		legendUnitLayout.removeAllViews();

		for (String unit : listUnit) {
			LinearLayout linearColor = new LinearLayout(GraphActivity.this);
			linearColor.setTag(unit);
			linearColor.setOrientation(LinearLayout.HORIZONTAL);
			linearColor.setClickable(true);

			linearColor.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String label = (String) v.getTag();
							unitSelected = label;
							fillData(false);
						}
					}
			);

			LinearLayout.LayoutParams llpLegend = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			llpLegend.setMargins(0, 0, 20, 0);


			linearColor.setLayoutParams(llpLegend);

			ImageView colorView = new ImageView(GraphActivity.this);

			if (unitSelected.equals(unit)) {
				colorView.setBackgroundResource(R.drawable.checked_legend);
			} else {
				colorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.empty_legend));
			}
			LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(BCUtils.dpToPixel(20), BCUtils.dpToPixel(20));
			llp2.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			colorView.setLayoutParams(llp2);
			linearColor.addView(colorView);

			TextView txt = new TextView(GraphActivity.this);
			txt.setText(unit);
			txt.setTextColor(getThemeColor(24));
			LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(30));
			llp3.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			txt.setLayoutParams(llp3);
			linearColor.addView(txt);

			legendUnitLayout.addView(linearColor);

		}
	}

	private void hideUnitLegend() {
		findViewById(R.id.graphUnitLegend).setVisibility(View.GONE);
	}

	/**
	 * Only the scroll view is hidden; its rows stay until drawStackedLegend recreates them.
	 */
	private void hideStackedLegend() {
		HorizontalScrollView legendScrollView = (HorizontalScrollView) findViewById(R.id.graphLegendScrollView);
		legendScrollView.setVisibility(View.GONE);
	}

	/**
	 * One row per label marked used in the last build. A selected label shows its color and a
	 * deselected one a hollow box; tapping toggles selection and redraws, which adds or drops the
	 * label's series in buidStackedDataSet.
	 */
	private void drawStackedLegend() {
		HorizontalScrollView legendScrollView = (HorizontalScrollView) findViewById(R.id.graphLegendScrollView);
		LinearLayout legendLayout = (LinearLayout) findViewById(R.id.graphLegendLayout);
		legendLayout.removeAllViews();
		legendScrollView.setVisibility(View.VISIBLE);

		List<ColorForLegend> lstColorLegend = getLegendItems();

		for (ColorForLegend colorLegend : lstColorLegend) {
			LinearLayout linearColor = new LinearLayout(GraphActivity.this);
			linearColor.setTag(colorLegend.getKey());
			linearColor.setOrientation(LinearLayout.HORIZONTAL);
			linearColor.setClickable(true);

			linearColor.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String key = (String) v.getTag();
							if (listColorForLegend.containsKey(key)) {
								listColorForLegend.get(key).changeSelect();
								fillData(false);
							}
						}
					}
			);
			LinearLayout.LayoutParams llpLegend = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);


			linearColor.setLayoutParams(llpLegend);

			ImageView colorView = new ImageView(GraphActivity.this);

			if (colorLegend.isSelected()) {
				colorView.setBackgroundColor(colorLegend.getColor());
			} else {
				colorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.empty_legend));
			}
			LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(BCUtils.dpToPixel(20), BCUtils.dpToPixel(20));
			llp2.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			colorView.setLayoutParams(llp2);
			linearColor.addView(colorView);

			TextView txt = new TextView(GraphActivity.this);
			txt.setText(colorLegend.getKey());
			txt.setTextColor(getThemeColor(24));
			LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(30));
			llp3.setMargins(0, BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			txt.setLayoutParams(llp3);
			linearColor.addView(txt);

			legendLayout.addView(linearColor);

		}
	}


	/**
	 * Clears every used flag so that only labels present in the next stacked build are marked used
	 * and drawn in the legend; colors and selection are kept.
	 */
	private void resetLegend() {
		if (listColorForLegend != null) {
			for (String key : listColorForLegend.keySet()) {
				ColorForLegend legend = listColorForLegend.get(key);
				legend.setUsed(false);
			}
		}
	}

	/**
	 * Labels of the last stacked build, in HashMap iteration order, so their order in the legend
	 * is not fixed.
	 */
	private List<ColorForLegend> getLegendItems()  {
		List<ColorForLegend> lstItems = new ArrayList<>();
		if (listColorForLegend != null) {
			for (String key : listColorForLegend.keySet()) {
				ColorForLegend legend = listColorForLegend.get(key);
				if (legend.isUsed()) {
					lstItems.add(legend);
				}
			}
		}

		return lstItems;
	}

	public GraphChartType getCurrentGraphChartType() {
		return currentGraphChartType;
	}

	public void setCurrentGraphChartType(GraphChartType currentGraphChartType) {
		this.currentGraphChartType = currentGraphChartType;
	}

	/**
	 * mRenderer and mDataset start as empty instances so the first fillDataForGraph can read the
	 * old X minimum; each draw then replaces both.
	 */
	private GraphicalView mChartView;

	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();

	/**
	 * Percentile reference curves, created by initGrowthChart only in data mode.
	 */
	private XYSeries mSeries50;

	private XYSeries 	mSeries95;
	private XYSeries 	mSeries75;
	private XYSeries 	mSeries25;
	private XYSeries 	mSeries5;

	private XYSeriesRenderer mRenderer5;
	private XYSeriesRenderer mRenderer25;
	private XYSeriesRenderer mRenderer50;

	private XYSeriesRenderer mRenderer75;
	private XYSeriesRenderer mRenderer95;

	/**
	 * The kid's own measurements or percentiles; it is always the first series in the growth
	 * dataset.
	 */
	private XYSeries 	mSeries;

	private XYSeriesRenderer mCurrentRenderer;

	// converts a stored measure to the display unit
	public double valueFromParamUnit(double value) {
		// Weight: with targetUnit 2 the value is multiplied by 28.4 and divided by 1000, otherwise
		// divided by 16, so 160 gives 4.544 or 10. Height is divided by 2.54 unless targetUnit is
		// 2, head size unless it is 1; other categories give 0.
		if (selected_button == BCStatus.SCSTATUS_WEIGHT) {
			if (targetUnit == 2) {
				return value * 28.4 / 1000.0;
			}
			return value / 16.0;
		} else if (selected_button == BCStatus.SCSTATUS_HEIGHT) {
			return targetUnit != 2 ? value / 2.54 : value;
		} else if (selected_button == BCStatus.SCSTATUS_HEADSIZE) {
			return targetUnit != 1 ? value / 2.54 : value;
		}
		return 0;
	}

	// converts a percentile reference value to the display unit
	public double valueFromPercentileUnit(double value) {
		// Same scheme for the reference values; weight is multiplied by 1000/454.4 unless
		// targetUnit is 2, so 4.544 becomes 10.
		if (selected_button == BCStatus.SCSTATUS_WEIGHT) {
			return targetUnit != 2 ? value * 1000.0 / 454.4 : value;
		} else if (selected_button == BCStatus.SCSTATUS_HEIGHT) {
			return targetUnit != 2 ? value / 2.54 : value;
		} else if (selected_button == BCStatus.SCSTATUS_HEADSIZE) {
			return targetUnit != 1 ? value / 2.54 : value;
		}
		return 0;
	}

	/**
	 * Used by formatLabel before getWeightFromOz: 10 gives 160 for any targetUnit but 2, and with
	 * 2 it gives 10 times 1000/28.4, about 352.1.
	 */
	public double weightToOz(double value) {
		return targetUnit == 2 ? value * 1000.0 / 28.4 : value * 16.0;
	}

	/**
	 * Multiplies by 2.54 unless targetUnit is 2, undoing the height division in
	 * valueFromParamUnit; headSizeToCm does the same unless targetUnit is 1.
	 */
	public double heightToCm(double value) {
		return targetUnit != 2 ? value * 2.54 : value;
	}

	public double headSizeToCm(double value) {
		return targetUnit != 1 ? value * 2.54 : value;
	}

	/**
	 * Finds the selected category among the enabled buttons and, from the sixth on, scrolls to
	 * i*itemWidth after 100 ms. Example: the seventh button at 196 px scrolls to 1176. Any
	 * exception is logged and ignored.
	 */
	public void scrollToSelectedButton() {
		try {
			final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.layoutScrollButton);
			if (hsv != null && hsv.getVisibility() == View.VISIBLE) {
				// on recherche l'index de la categorie selectionnee
				for (int i=0; i<listCategoriesEnable.size(); i++) {
					// The Integer from the list is unboxed before the comparison with
					// selected_button.
					if (listCategoriesEnable.get(i) == selected_button) {
						// si i>=5 , la categorie n'est pas visible
						if (i >= 5) {
							final int scrollX = (int)(i*itemWidth);
							// il faut sans doute du delai pour la fonction smoothScrollTo reagisse (ici 100ms)
							hsv.postDelayed(new Runnable() {
								@Override
								public void run() {
									hsv.smoothScrollTo(scrollX, 0);
								}
							}, 100);
						}
					}
				}
			}
		} catch(Exception e) {
			BCUtils.log(Level.WARNING, "scrollToSelectedButton failed: "+e.getLocalizedMessage());
		}
	}

}

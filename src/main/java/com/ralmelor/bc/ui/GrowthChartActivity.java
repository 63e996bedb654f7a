/*
 * Draws the active child's weight, height or head size entries against age in days with
 * achartengine, either as raw values in the user's unit alongside 5th to 95th percentile reference
 * curves, or as percentile scores alone. fillData does all the work: it rebuilds the dataset and
 * renderer via initGrowthChart, reads the chosen category's entries from the kid, sets the date
 * window from the zoom level, adds points, reference curves and age labels, and swaps a fresh
 * chart view into the layout. It reads selected_button, zoomLevel, targetUnit and the checked
 * radio button, and the click handlers, the radio listener and onResume each call it again after
 * that state changes. The share, email and print actions all render the last built chart view to a
 * bitmap.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.post.PostHeadSizeLayout;
import com.ralmelor.bc.ui.post.PostHeightLayout;
import com.ralmelor.bc.ui.post.PostWeightLayout;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.GrowthPercentiles;
import com.ralmelor.widgets.SegmentedHeaderButtonView;

import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Acts as the chart's axis label formatter and as the click listener for every button wired in
 * onCreate; clicks it does not handle go to the superclass.
 */
public class GrowthChartActivity extends ChildMenuAbstractActivity implements DefaultRenderer.ILabelFormatter, View.OnClickListener {
	public static final String TYPE = "type";
	/**
	 * zoomLevel starts at 2 and zooming halves or doubles it between 1 and this cap, so only
	 * levels 1 and 2 occur.
	 */
	public static final int	ZOOM_MAX				= 2;
	/**
	 * The context passed to attachBaseContext; print hands it to the print helper.
	 */
	private Context				primaryBaseActivity;

	// Levels:
	// 1 - 2 years view
	// 2 - all data

	@Override
	public boolean hasGrowthChart() {
		return false; // no growth chart since it's this activity
	}

	/**
	 * Left empty because this screen is already the growth chart.
	 */
	@Override
	public void showGrowthChart() {
	}

	@Override
	public void showMenuButtons() {
		// The graph button is hidden and the list button shown, matching hasGrowthChart returning
		// false.
		findViewById(R.id.actionBarHome).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarHomeLeft).setVisibility(View.GONE);
		findViewById(R.id.actionBarMenu).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarList).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarGraph).setVisibility(View.GONE);
	}

	View zoomin, zoomout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.growthchart);

		zoomin = findViewById(R.id.zoomin);
		zoomout = findViewById(R.id.zoomout);

		findViewById(R.id.headerBottomShadow).setVisibility(View.GONE);

		weightButton = (SegmentedHeaderButtonView) findViewById(R.id.weight);
		weightButton.setMainText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_WEIGHT));
		heightButton = (SegmentedHeaderButtonView) findViewById(R.id.height);
		heightButton.setMainText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_HEIGHT));
		headsizeButton = (SegmentedHeaderButtonView) findViewById(R.id.headsize);
		headsizeButton.setMainText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_HEADSIZE));

		typeDataRadioGroup = (RadioGroup) findViewById(R.id.typeDataRadioGroup);
		// The default is checked before the listener is attached, so setting it does not trigger a
		// redraw.
		typeDataRadioGroup.check(R.id.byDataRadio);
		// isPercentileOnly reads the radio group directly, so switching mode only needs a full
		// rebuild.
		typeDataRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				fillData();
			}
		});

		if (savedInstanceState != null) {
			// getInt gives 0 when the key is absent, and the check below then keeps the weight
			// button selected.
			currentCategory = savedInstanceState.getInt("CURRENT_CATEGORIE");
			if (currentCategory > 0) {
				// Any saved value other than the weight or height status constants falls through
				// to head size.
				selected_button = currentCategory == BCStatus.SCSTATUS_WEIGHT ? R.id.weight
						: (currentCategory == BCStatus.SCSTATUS_HEIGHT ? R.id.height : R.id.headsize);
			}
			
			currentType = savedInstanceState.getInt("CURRENT_TYPE");
			// A saved 0 means the data view and 1 means the percentile view, matching how
			// onSaveInstanceState encodes it.
			typeDataRadioGroup.check(currentType == 0 ? R.id.byDataRadio : R.id.byPercentRadio);
		} else {
			typeDataRadioGroup.check(R.id.byDataRadio);
		}

		// Marks the segmented button matching selected_button, which may have just been restored.
		redrawSelector();

		// On landscape tablets the category selector and chart type group are forced visible;
		// elsewhere their visibility comes from the layout.
		if (BCUtils.isTablet(this) && this.getResources().getBoolean(R.bool.is_landscape)) {
			findViewById(R.id.categorySelector).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutChartType).setVisibility(View.VISIBLE);
		}

		findViewById(R.id.ButtonAction).setOnClickListener(this);
		findViewById(R.id.ButtonAdd).setOnClickListener(this);
		findViewById(R.id.zoomin).setOnClickListener(this);
		findViewById(R.id.zoomout).setOnClickListener(this);
		findViewById(R.id.weight).setOnClickListener(this);
		findViewById(R.id.height).setOnClickListener(this);
		findViewById(R.id.headsize).setOnClickListener(this);
		// The list button may not be in every layout, so it is looked up before the listener is
		// attached.
		if (findViewById(R.id.actionBarList) != null)
			findViewById(R.id.actionBarList).setOnClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("CURRENT_CATEGORIE", getCategory());
		// Stored as 0 or 1 so onCreate can restore the mode without keeping view ids in the
		// bundle.
		outState.putInt("CURRENT_TYPE", typeDataRadioGroup.getCheckedRadioButtonId() == R.id.byPercentRadio ? 1 : 0);
		super.onSaveInstanceState(outState);
	}

	private GraphicalView	mChartView;

	/**
	 * mSeries holds the child's own points; the other five are reference curves at the 5th, 25th,
	 * 50th, 75th and 95th percentiles.
	 */
	private XYSeries		mSeries, mSeries5, mSeries25, mSeries50, mSeries75, mSeries95;
	private XYMultipleSeriesDataset		mDataset						= new XYMultipleSeriesDataset();
	private XYSeriesRenderer			mCurrentRenderer, mRenderer5, mRenderer25, mRenderer50, mRenderer75, mRenderer95;

	private XYMultipleSeriesRenderer	mRenderer	= new XYMultipleSeriesRenderer();

	private SegmentedHeaderButtonView weightButton;
	private SegmentedHeaderButtonView heightButton;
	private SegmentedHeaderButtonView headsizeButton;
	private RadioGroup typeDataRadioGroup;
	
	/**
	 * These only carry values through a restore; the live mode always comes from the radio group
	 * and the live category from selected_button.
	 */
	int	currentCategory;
	int	currentType;
	int selected_button = R.id.weight;
	/**
	 * Starts at 2, the view fitted to the data, so the zoom-in button is hidden at first.
	 */
	int zoomLevel = 2;

	/**
	 * Replaces the renderer and dataset each time it is called, so nothing from the previous draw
	 * survives. In percentile-only mode just the child's series is created, with no legend;
	 * otherwise the five reference series are added in ascending order.
	 */
	public void initGrowthChart(boolean percentileOnly) {
		
		mRenderer = new XYMultipleSeriesRenderer();
		mDataset = new XYMultipleSeriesDataset();

		mCurrentRenderer = new XYSeriesRenderer(); // color of graph line
		mCurrentRenderer.setColor(this.getThemeColor(24));

		// achartengine pairs series and renderers by index, so the child's renderer must be added
		// first, before any reference renderer, to match mSeries.
		mRenderer.addSeriesRenderer(mCurrentRenderer);
		mRenderer.setPointSize(3);
		mRenderer.setPanEnabled(false, false);

		mCurrentRenderer.setLineWidth(2);
		mCurrentRenderer.setPointStyle(PointStyle.SQUARE);
		mCurrentRenderer.setFillPoints(true);

		// The label size is floored at 12 pixels, so low-density screens keep readable axis text.
		int size = BCUtils.dpToPixel(12);

		if (size < 12)
			size = 12;

		mRenderer.setLabelsTextSize(size);
		// Margins are top, left, bottom, right; the left and bottom are scaled by density to leave
		// room for axis labels.
		mRenderer.setMargins(new int[] { 0, BCUtils.dpToPixel(40), BCUtils.dpToPixel(20), 40 });
		mRenderer.setAntialiasing(true);
		mRenderer.setShowLegend(!percentileOnly);
		mRenderer.setLegendHeight(50);
		mRenderer.setLegendTextSize(this.getResources().getDimensionPixelSize(R.dimen.graphLegendTextSize));
		mRenderer.setShowLabels(true);
		mRenderer.setLabelsColor(this.getThemeColor(7));
		mRenderer.setLabelFormatter(this);
		mRenderer.setZoomEnabled(true);
		mRenderer.setMarginsColor(this.getThemeColor(23));

		mSeries = new XYSeries("");
		mDataset.addSeries(mSeries);

		if (!percentileOnly)
			{
		mSeries5 = new XYSeries(BCUtils.getPercentileText(5));
		mDataset.addSeries(mSeries5);
		mRenderer5 = new XYSeriesRenderer();
		mRenderer5.setColor(Color.rgb(252, 210, 2));
		mRenderer.addSeriesRenderer(mRenderer5);

		mSeries25 = new XYSeries(BCUtils.getPercentileText(25));
		mDataset.addSeries(mSeries25);
		mRenderer25 = new XYSeriesRenderer();
		mRenderer25.setColor(Color.rgb(255, 102, 0));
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
	 * Set in fillData from the preference for the current category, then read by the unit
	 * conversions and formatLabel.
	 */
	int			targetUnit;

	@Override
	public void redrawKid() {
		super.redrawKid();
		
		findViewById(R.id.childAge).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.childAge)).setText(BCUtils.getLabel(R.string.menuGrowthChart));

		this.findViewById(R.id.categorySelectorContent).setBackgroundColor(BCPreferences.getNavBarColor(BCKid.getActiveKid()));

		RadioButton button = (RadioButton)findViewById(R.id.byDataRadio);
		RadioButton button2 = (RadioButton)findViewById(R.id.byPercentRadio);
		// setButtonTintList exists only from Lollipop on, so older devices keep the default radio
		// colour.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			button.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
			button2.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
		}

		((ImageButton) findViewById(R.id.ButtonAction)).setImageResource(isNightMode ? R.drawable.share_white : R.drawable.share_black);
		((ImageButton) findViewById(R.id.zoomout)).setImageResource(isNightMode ? R.drawable.zoom_out_white : R.drawable.zoom_out);
		((ImageButton) findViewById(R.id.zoomin)).setImageResource(isNightMode ? R.drawable.zoom_in_white : R.drawable.zoom_in);
		((ImageButton) findViewById(R.id.ButtonAdd)).setImageResource(isNightMode ? R.drawable.add_circle_white : R.drawable.add_circle);
	}

	/**
	 * Rebuilds the whole chart from scratch. It returns early with a message when there is no
	 * birth date, or when percentile mode is on and the gender is undefined, leaving the previous
	 * mChartView in place.
	 */
	public void fillData() {
		
		initGrowthChart(isPercentileOnly());

		mSeries.setTitle(BCUtils.getLabel(selected_button == R.id.weight ? R.string.Weight
				: (selected_button == R.id.height ? R.string.Height : R.string.HeadSize)));

		// Axis ranges are reset so the zoom state and old min and max values do not carry over
		// into the new data.
		mRenderer.initAxesRange(mRenderer.getScalesCount());

		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setPointSize(3);

		mRenderer.clearXTextLabels();

		mSeries.clear();
		// mSeries5 is null only until the first data-mode build; once set, all five reference
		// series are cleared together.
		if (mSeries5 != null) {
			mSeries5.clear();
			mSeries25.clear();
			mSeries50.clear();
			mSeries75.clear();
			mSeries95.clear();
		}

		final BCKid kid = BCKid.getActiveKid();

		// 1700, 1800 and 1900 are the same category codes getCategory returns for weight, height
		// and head size.
		int category = 1900;

		switch (selected_button) {
		case R.id.weight:
			category = 1700;
			break;
		case R.id.height:
			category = 1800;
			break;
		case R.id.headsize:
			category = 1900;
			break;
		}

		// A null kid yields a null list and a null birth date, so the birth date check below
		// returns before any kid field is read.
		ArrayList<BCStatus> list = kid == null ? null : kid.getLocalInfo().getListForCategory(category, false);

		Date birthDate = kid == null ? null : kid.dateForGrowthPercentile();

		if (birthDate == null) {
			TextView needBirthday = (TextView) findViewById(R.id.needBirthday);
			needBirthday.setVisibility(View.VISIBLE);
			needBirthday.setText(R.string.needBirthday);
			findViewById(R.id.chart).setVisibility(View.GONE);

			return;
		}
		
		// Percentiles need a gender, so percentile-only mode stops here; the data view can still
		// draw the child's own values.
		if (isPercentileOnly() && kid.gender == BCKid.GENDER_UNDEFINED) {
			TextView needBirthday = (TextView) findViewById(R.id.needBirthday);
			needBirthday.setVisibility(View.VISIBLE);
			needBirthday.setText(R.string.needGender);
			findViewById(R.id.chart).setVisibility(View.GONE);

			return;
		}

		findViewById(R.id.needBirthday).setVisibility(View.GONE);
		findViewById(R.id.chart).setVisibility(View.VISIBLE);

		Date dateEnd = new Date();
		Date dateStart = birthDate;

		// With no list the axes stay empty and no reference curves or labels are added.
		if (list != null) {

			if (zoomLevel != 1 && list.size() != 0) { // not the 2 years view: fit the data
				// the list is ordered from newest to oldest
				BCStatus statusFirst = list.get(list.size() - 1);

				if (statusFirst != null && statusFirst.getStartTime() != null) {
					dateStart = statusFirst.getStartTime().getDate();
				} else {
					dateStart = birthDate;
				}

				if (dateStart != null) // provide -2 days shift to avoid first point
										// cut when draw graph
					dateStart.setDate(dateStart.getDate() - 2);

				// Clamped so the window never begins before birth.
				if (birthDate != null && dateStart != null && dateStart.before(birthDate)) {
					dateStart = birthDate;
				} else {
					// The start is moved to the birth day of the month, so monthly steps fall on
					// whole-month ages. For example, with birth on the 20th and a shifted start of
					// 5 March, the day 20 is greater than 5, so the start becomes 20 March and
					// then 20 February, which stays before the first point.
					boolean addOneMonth = birthDate.getDate() > dateStart.getDate();
					dateStart.setDate(birthDate.getDate());
					if (addOneMonth) {
						dateStart.setMonth(dateStart.getMonth() - 1);
					}
				}

				BCStatus statusLast = list.get(0);

				if (statusLast != null && statusLast.getStartTime() != null) {
					dateEnd = statusLast.getStartTime().getDate();
				} else {
					dateEnd = new Date();
				}
				dateEnd.setDate(dateEnd.getDate() + 2); // provide +2 days shift to
														// avoid last point cut when
														// draw graph
			}

			// the 2 years view always shows at least 24 months
			long monthsWindow = ((dateEnd.getTime() / 1000) - (dateStart.getTime() / 1000)) / (31 * 24 * 60 * 60);

			// The window counts 31-day months and truncates, so 365 days gives 11. At zoom level 1
			// a window under 24 is stretched to two years from the start date, while an older
			// child keeps the full span from birth to today.
			if (zoomLevel == 1 && monthsWindow < 24) {
				monthsWindow = 24;
				dateEnd = (Date) dateStart.clone();
				dateEnd.setYear(dateEnd.getYear() + 2);
			}
			
			// This is the number of months between x-axis labels. A window of 18 months puts a
			// label every 4th month, 36 to 59 months puts one every 12th, and 60 or more every 24th.
			final int labelSpacing = monthsWindow <= 6 ? 1
					: (monthsWindow <= 12 ? 2 : (monthsWindow <= 24 ? 4 : (monthsWindow < 36 ? 6 : (monthsWindow < 60 ? 12 : 24))));

			switch (selected_button) {
			case R.id.weight:
				// The unit preference is stored as a numeric string with "0" as the default; a
				// non-numeric value would make Integer.valueOf throw.
				targetUnit = Integer.valueOf(BCPreferences.getStringSettings("WeightUnit", "0"));
				break;
			case R.id.height:
				targetUnit = Integer.valueOf(BCPreferences.getStringSettings("HeightUnit", "0"));
				break;
			case R.id.headsize:
				targetUnit = Integer.valueOf(BCPreferences.getStringSettings("HeadSizeUnit", "0"));
				break;
			}

			// In the two-year view the y axis is pinned at zero rather than fitted to the data.
			if (zoomLevel == 1) {
				mRenderer.setYAxisMin(0);
			}

			// Tracks the earliest of the window start and any entry date, so the reference curves
			// begin no later than the first plotted point.
			Date firstDate = (Date) dateStart.clone();
			float		maxPercentile = 0;
			
			if (list != null)
				for (BCStatus s : list) {

					if (s != null) {
						Date date = s.getStartTime().getDate();

						// Whole days since birth, truncated; the same day scale is the x axis for
						// every series and label.
						long days = (date.getTime() - birthDate.getTime()) / (1000 * 60 * 60 * 24);

						double value = BCUtils.extractDouble(s.params);

						// The percentile is computed in both modes because maxPercentile decides
						// which reference curves the data view shows.
						float percent = GrowthPercentiles.getPercentileForCategory(category, date, kid, value);

						if (percent > maxPercentile) {
							maxPercentile = percent;
						}

						// Percentile mode drops entries whose percentile is not above zero; the
						// data view plots every value after unit conversion.
						if (isPercentileOnly()) {
							if (percent > 0)
								mSeries.add(days, percent);
						} else {
							mSeries.add(days, valueFromParamUnit(value));
						}

						if (date.before(firstDate)) {
							firstDate = (Date) date.clone();
						}
					}
				}
			
			// Chooses which reference curves to draw: a highest percentile of 3 shows only the
			// 5th, 10 shows the 5th and 25th, and 30 or more shows all five.
			float percentToDisplay = 5;
			if (maxPercentile < 5) {
				percentToDisplay = 5;
			} else if (maxPercentile < 25) {
				percentToDisplay = 25;
			} else if (maxPercentile < 50) {
				percentToDisplay = 50;
			} else
				percentToDisplay = maxPercentile;

			// Reference curves never start before the kid's percentile reference date, even when
			// an entry is older.
			Date firstDateForPercentile = firstDate.before(kid.dateForGrowthPercentile()) ? kid.dateForGrowthPercentile() : firstDate;
			
			int index = 0;

	        // Steps one month at a time from the start date; each step adds reference values and
	        // perhaps a label, and the first step at or past dateEnd is the last.
	        for (Date date = (Date) firstDateForPercentile.clone(); ; index++) {
				long days = (date.getTime() - birthDate.getTime()) / (1000 * 60 * 60 * 24);

				// Dates before birth give negative days and are skipped; percentile-only mode runs
				// the loop only for its labels.
				if (days >= 0 && !isPercentileOnly()) {
					double value5 = GrowthPercentiles.getValue(category, date, kid, 0.05);

					// A negative value from GrowthPercentiles is treated as no reference data for
					// that date and is not plotted.
					if (value5 >= 0) {
						mSeries5.add(days, valueFromPercentileUnit(value5));
					}
					
					double value25 = GrowthPercentiles.getValue(category, date, kid, 0.25);
					
					if (value25 >= 0 && percentToDisplay >= 25) {
						mSeries25.add(days, valueFromPercentileUnit(value25));
					}
					
					double value50 = GrowthPercentiles.getValue(category, date, kid, 0.50);
					
					if (value50 >= 0 && percentToDisplay >= 50) {
						mSeries50.add(days, valueFromPercentileUnit(value50));
					}
					
					double value75 = GrowthPercentiles.getValue(category, date, kid, 0.75);
					
					if (value75 >= 0 && percentToDisplay >= 50) {
						mSeries75.add(days, valueFromPercentileUnit(value75));
					}
					
					double value95 = GrowthPercentiles.getValue(category, date, kid, 0.95);
					
					if (value95 >= 0 && percentToDisplay >= 50) {
						mSeries95.add(days, valueFromPercentileUnit(value95));
					}
				}

				// draw label if each 'labelSpacing' month match index
				if (index > 0 && index % labelSpacing == 0) {
					mRenderer.addXTextLabel(days, kid.getFormattedAge(date, birthDate, true, true, false, true));
				}
				
				// Date normalizes an out-of-range month or day, so adding one to the month rolls
				// into the next year when needed.
				if (date.before(dateEnd)) {
					date.setMonth(date.getMonth() + 1);
				} else {
					break;
				}
			}
		}

		// Each zoom button is hidden at the level where it could no longer change anything.
		zoomout.setVisibility(zoomLevel <= 1 ? View.GONE : View.VISIBLE);
		zoomin.setVisibility(zoomLevel >= ZOOM_MAX ? View.GONE : View.VISIBLE);

		LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
		// The old chart view is dropped and a new one built from the fresh dataset and renderer;
		// mChartView is kept for bitmap export.
		layout.removeAllViews();
		mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		layout.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Converts a stored entry value to the display unit for the selected category. For weight with
	 * a targetUnit other than 2, 160 becomes 160 / 16 = 10.
	 */
	public double valueFromParamUnit(double value) {
		switch (selected_button) {
		case R.id.weight:	return targetUnit == 2 ? value / 1000 * 28.4 : value / 16;
		case R.id.height:	return targetUnit == 2 ? value : value / 2.54;
		case R.id.headsize:	return targetUnit == 1 ? value : value / 2.54;
		}
		
		return 0;
	}

	/** Converts percentile value from kilograms to pounds or centimeters to inches */

	public double valueFromPercentileUnit(double value) {
		switch (selected_button) {
		// With a targetUnit other than 2, a reference weight of 4.544 becomes 4.544 / 454.4 * 1000
		// = 10.
		case R.id.weight:	return targetUnit == 2 ? value : value / 454.4 * 1000;
		case R.id.height:	return targetUnit == 2 ? value : value / 2.54;
		case R.id.headsize:	return targetUnit == 1 ? value : value / 2.54;
		}
		
		return 0;
	}

	/**
	 * The inverses of valueFromParamUnit: multiplying by 16, or by 1000 / 28.4, undoes the
	 * division there, giving back the stored scale that the entry layouts format.
	 */
	public double weightToOz(double tmp) {
		return targetUnit == 2 ? (tmp * 1000 / 28.4) : (tmp * 16);
	}

	public double heightToCm(double tmp) {
		return targetUnit == 2 ? tmp : (tmp * 2.54);
	}

	public double headSizeToCm(double tmp) {
		return targetUnit == 1 ? tmp : (tmp * 2.54);
	}

	@Override
	public String formatLabel(double value, boolean isValueLabel) {
		// Zero and negative axis values are left blank, so the origin is unlabeled.
		if (value <= 0)
			return "";

		// In percentile mode the y value is a percentile, truncated to an int before formatting.
		if (isPercentileOnly())
			return BCUtils.getPercentileText((int)value);

		switch (selected_button) {
		case R.id.weight:
			// The plotted value is converted back to the stored scale, formatted by the entry
			// screen's own formatter, and stripped of spaces to fit on the axis.
			return PostWeightLayout.getWeightFromOz(weightToOz(value), targetUnit, true).replaceAll(" ", "");
		case R.id.height:
			return PostHeightLayout.getHeightFromCm(heightToCm(value), targetUnit, true).replaceAll(" ", "");
		case R.id.headsize:
			return PostHeadSizeLayout.getHeadSizeFromCm(headSizeToCm(value), targetUnit, true).replaceAll(" ", "");
		}
		return "";
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Redrawing on every resume shows entries added on the screen started by ButtonAdd.
		fillData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButtonAdd:

			// The default matters only if selected_button matches none of the three category ids.
			Class<?> c = PostWeightLayout.class;

			switch (selected_button) {
			case R.id.weight:
				c = PostWeightLayout.class;
				break;
			case R.id.height:
				c = PostHeightLayout.class;
				break;
			case R.id.headsize:
				c = PostHeadSizeLayout.class;
				break;
			}

			startActivity(new Intent(this, c));

			break;
		case R.id.ButtonAction:
			PopupMenu popup = new PopupMenu(this, this.findViewById(R.id.ButtonAction));
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.graph_share_menu, popup.getMenu());
			popup.getMenu().findItem(R.id.shareSocial).setVisible(true);
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					if (item.getItemId() == R.id.shareEmail) {
						doEmail();
					} else if (item.getItemId() == R.id.shareSocial) {
						share();
					} else if (item.getItemId() == R.id.sharePrint) {
						print();
					}
					return true;
				}
			});
			popup.show();
			break;
		case R.id.actionBarList:
			Intent intent = new Intent(GrowthChartActivity.this, ListActivity.class);
			// The list opens filtered to the category currently charted.
			intent.putExtra("filter", BCStatus.normalizeCategory(this.getCategory()));
			
			startActivity(intent);
			break;
		case R.id.headsize:
		case R.id.height:
		case R.id.weight:
			// The clicked view's id becomes the selection, which getCategory, the unit helpers and
			// the entry screen choice all read.
			selected_button = v.getId();
			redrawSelector();
			fillData();
			break;
		case R.id.zoomout:
			// Zoom out goes from level 2 to 1 and zoom in from 1 to 2; fillData then recomputes
			// the date window and the button visibility.
			if (zoomLevel > 1)
				zoomLevel /= 2;
			fillData();
			break;
		case R.id.zoomin:
			if (zoomLevel < ZOOM_MAX)
				zoomLevel *= 2;
			fillData();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onListChangedInternal() {
		// Entries changed elsewhere trigger a full rebuild so the chart matches the new data.
		fillData();
	}
	
	@Override
	protected void onCustoChanged() {
		// A customization change only needs the nav bar redrawn; the chart colours are applied on
		// the next fillData.
		redrawNavBar();
	}

	public String getTitleForEmail(BCKid kid) {
		int title = R.string.graphTitleWeight;

		switch (selected_button) {
		case R.id.height:
			title = R.string.graphTitleHeight;
			break;
		case R.id.headsize:
			title = R.string.graphTitleHeadSize;
			break;

		}

		// The format string's %1 is replaced with the kid's name and %2 with the category's graph
		// title.
		return BCUtils.getLabel(R.string.growthChartTitleFormat).replace("%1", kid.name).replace("%2", BCUtils.getLabel(title));
	}

	public void doEmail() {
		// create a new share intent
		Intent share = new Intent();

		// define the data type we are attempting to share
		share.setType("image/jpg");

		BCKid kid = BCKid.getActiveKid();
		String titleForEmail = getTitleForEmail(kid);

		// correctly populate the share email message
		share.putExtra(android.content.Intent.EXTRA_EMAIL, kid.getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
		share.putExtra(android.content.Intent.EXTRA_SUBJECT, titleForEmail);

		// The chart bitmap is made with the email title as its caption and then attached as a
		// JPEG.
		Bitmap bitmap = this.getViewToBitmap(titleForEmail, true);
		//add image to the share intent
		BCUtils.addImageToEmail(this, BCPreferences.getAppName().replace(" ", "") + "GrowthChart.jpg", bitmap, share, 90);

		// set the mime type of the action
		share.setAction(Intent.ACTION_SEND);

		// invoke the share action with a pleasant user prompt
		startActivity(Intent.createChooser(share, BCUtils.getLabel(R.string.pleaseWait)));
	}

	/**
	 * Returns the same codes fillData uses, falling back to weight when no category id matches.
	 */
	public int getCategory() {
		switch (selected_button) {
		case R.id.headsize:
			return 1900;
		case R.id.height:
			return 1800;
		case R.id.weight:
			return 1700;
		}
		
		return 1700;
	}
	
	/**
	 * Exactly one segmented button is marked selected; an unknown id leaves all three unchanged.
	 */
	private void redrawSelector() {
		switch (selected_button) {
		case R.id.weight:
			this.weightButton.setSelected(true);
			this.heightButton.setSelected(false);
			this.headsizeButton.setSelected(false);
			break;
		case R.id.height:
			this.weightButton.setSelected(false);
			this.heightButton.setSelected(true);
			this.headsizeButton.setSelected(false);
			break;
		case R.id.headsize:
			this.weightButton.setSelected(false);
			this.heightButton.setSelected(false);
			this.headsizeButton.setSelected(true);
			break;
		}
	}
	
	public void share() {
		BCUtils.share( this, getViewToBitmap(getTitleForEmail(BCKid.getActiveKid()), true));
	}
	
	protected Bitmap getViewToBitmap(String title, boolean desaturate) {
		// Uses the last chart view fillData built, so an early return there means the previous
		// chart, or none, gets exported.
		return BCUtils.bitmapFromView(mChartView, desaturate, title);
	}
	
	public void print() {
		BCKid kid = BCKid.getActiveKid();
		String titleForEmail = getTitleForEmail(kid);

		Bitmap bitmap = this.getViewToBitmap(titleForEmail, true);
        // The print helper also receives the base context captured in attachBaseContext, not just
        // this activity.
        BCUtils.doPrint(this, primaryBaseActivity, bitmap, "graph");
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// The incoming context is saved before the superclass wraps it, so print can use it later.
		primaryBaseActivity = newBase;
	    super.attachBaseContext(newBase);
	}
	
	private boolean isPercentileOnly() {
		// The checked radio button is the single source for the display mode, so every caller sees
		// the current choice without a separate flag.
		return typeDataRadioGroup.getCheckedRadioButtonId() == R.id.byPercentRadio;
	}
}

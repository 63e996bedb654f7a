/*
 * Draws one chart card for the active child: a line chart with percentile curves for weight,
 * height or head size, otherwise a bar chart of daily, weekly or monthly summaries, stacked when
 * the type splits a category into labelled parts. init must run first; it inflates the card,
 * stores category, type and period, wires the buttons, and then shows a sample picture or calls
 * fillData. Each fillData call rebuilds the renderer and dataset, and the zoom buttons and both
 * legends call it again with fitToScreen false. zoomLevel, legend colors and selections, food
 * units and targetUnit persist across redraws, and formatLabel reads them while labels paint.
 */
package com.ralmelor.bc.ui.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCKidSummary;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.enums.GraphChartType;
import com.ralmelor.bc.ui.post.PostHeadSizeLayout;
import com.ralmelor.bc.ui.post.PostHeightLayout;
import com.ralmelor.bc.ui.post.PostWeightLayout;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.GrowthPercentiles;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.RoundedImageView;
import com.ralmelor.widgets.chart.ColorForLegend;
import com.ralmelor.widgets.chart.ListStackedValue;
import com.ralmelor.widgets.chart.StackedValuesData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

/**
 * Acts as the chart's label formatter through formatLabel and as the click listener for the zoom,
 * add and share buttons, which onClick tells apart by view id.
 */
public class GraphView extends FrameLayout implements DefaultRenderer.ILabelFormatter, View.OnClickListener{

	/**
	 * Host activity, set in init; it supplies theme colors, the title, premium checks, status
	 * creation and sharing.
	 */
	private GraphActivity activity;

	/**
	 * Replaced by a new instance on every redraw; this initial instance only matters for the first
	 * getXAxisMin read in fillDataForGraph, before any chart exists.
	 */
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	/**
	 * Growth chart series: mSeries holds the child's own points and the others hold the 5th to
	 * 95th percentile curves. All are set in initGrowthChart, and the percentile ones only when
	 * the type is not percentile-only; bar charts use local series instead.
	 */
	private XYSeries mSeries, mSeries5, mSeries25, mSeries50, mSeries75, mSeries95;
	private XYSeriesRenderer mRenderer5, mRenderer25, mRenderer50, mRenderer75, mRenderer95;
	private GraphicalView mChartView;

	/**
	 * ZOOM_MAX caps zoomLevel in onClick and hides the bar chart's zoom-out button;
	 * ZOOM_MAX_GROWTH is the level where the growth chart's zoom-in button hides.
	 */
	public static final int	ZOOM_MAX		= 16;
	public static final int	ZOOM_MAX_GROWTH	= 2;
	View zoomout, zoomin;
	/**
	 * For bar charts, a multiplier on columns per screen that onClick halves or doubles between 1
	 * and ZOOM_MAX. For growth charts, 1 spans from the reference date to today and any other
	 * value spans only the recorded entries.
	 */
	int zoomLevel = 1;
	private int selectedCategory;
	private int selectedType;
	private GraphChartType periodType;
	/**
	 * Kinds returned by getGraphUnit; they choose how formatLabel renders a value and whether the
	 * y axis is flagged as time or as milliliters.
	 */
	static final int UNIT_NUMBER = 0;
	static final int UNIT_DURATION = 1;
	static final int UNIT_VOLUME = 2;
	/**
	 * Bottle unit preference; 1 selects the ml label and the OZ2ML conversion in formatLabel, any
	 * other value the oz label.
	 */
	int sizeUnit;
	String sizeUnitLabel;
	/**
	 * Unit choice for the growth category, parsed from a preference in fillDataForGrowth and read
	 * by formatLabel and the conversion methods at the end of the class.
	 */
	int targetUnit;
	protected boolean isNightMode;
	/**
	 * Food unit currently charted; getGraphValue sets it to the first unit it meets while it is
	 * null, and a tap in the unit legend replaces it.
	 */
	private String unitSelected;
	/**
	 * Every food unit met while reading summaries; nothing in this class clears it, so the unit
	 * legend keeps units seen in earlier redraws.
	 */
	private List<String> listUnit = new ArrayList<String>();
	/**
	 * Legend entries by stacked key, created on the first stacked draw and kept across redraws so
	 * each key keeps its color and its selected state.
	 */
	private Map<String, ColorForLegend> listColorForLegend;


	/**
	 * Sixteen colors read only through colorByIndex, which takes the even positions for indexes 0
	 * to 7 and the odd positions for 8 to 15.
	 */
	static String[]	s_materialColors	= new String[] { "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", 
		"#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFC107", "#FF9800", "#FF5722", "#795548" };

	public GraphView(Context context) {
		super(context);
	}

	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must run once before any other method: it stores the state every later redraw reads and
	 * fills the view fields, such as zoomin and zoomout, that the drawing code dereferences.
	 */
	public void init(GraphActivity activity, int selectedCategory, int selectedType, GraphChartType periodType) {	
		LayoutInflater inflater = LayoutInflater.from(activity);
		inflater.inflate(R.layout.graph_view_card, this, true);	
		isNightMode = ThemeUtils.getInstance().isNightModeEnabled();

		this.selectedCategory = selectedCategory;
		this.selectedType = selectedType;
		this.periodType = periodType;
		this.activity = activity;
		// May be null; then the sample check is skipped, bar builders produce empty data and the
		// growth path shows its missing-date message.
		BCKid activeKid = BCKid.getActiveKid();

		zoomin = (View)findViewById(R.id.zoomin);
		zoomout = (View)findViewById(R.id.zoomout);
		sizeUnit = BCPreferences.getBibUnit();
		// Resolved once here; formatLabel appends it to volume values that are not axis text
		// labels.
		sizeUnitLabel = BCUtils.getLabel(sizeUnit == 1 ? R.string.ml : R.string.oz);

		zoomin.setOnClickListener(this);
		zoomout.setOnClickListener(this);
		findViewById(R.id.ButtonAdd).setOnClickListener(this);	
		findViewById(R.id.ButtonAction).setOnClickListener(this);	
		// The add button is hidden when the active user may not add entries of this category for
		// this child.
		if (!BCUser.getActiveUser().canAddEntryOfCategory(activeKid, selectedCategory)){
			findViewById(R.id.ButtonAdd).setVisibility(View.GONE);
		}
		TextView graphTitle = (TextView)findViewById(R.id.graphTitle);
		graphTitle.setText(activity.getTitleForEmail(selectedCategory, selectedType, periodType, true));
		// display sample if graph is empty
		if (activeKid != null && !(activeKid.getLocalInfo().hasEntry(selectedCategory))){
			// With no entries in this category, a static picture replaces the chart and init
			// returns before fillData, so no chart or premium overlay is built.
			showSample();
			redrawTintedView();
			return;
		}
		// true shows the latest columns for bar charts, ignoring any earlier pan position.
		fillData(true);
		// For premium types on free accounts the chart is still drawn; the overlay is laid on top
		// of it and a tap on it opens the subscription page.
		if (activity.isPremiumChart(selectedCategory, selectedType) && !BCPreferences.BabyConnect_isPremium(activeKid) ){
			RelativeLayout upgradePremiumAccountView = (RelativeLayout)findViewById(R.id.upgradePremiumAccountView);
			upgradePremiumAccountView.setVisibility(View.VISIBLE);
			upgradePremiumAccountView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.openPremiumSubscriptionPage();
				}
			});
			TextView upgradeAccountDesc = (TextView)findViewById(R.id.upgradeAccountDesc);
			upgradeAccountDesc.setVisibility(View.VISIBLE);
			upgradeAccountDesc.setText(BCUtils.getLabel(R.string.premium_feature_graph_desc));
		}
		redrawTintedView();
	}

	/**
	 * Checks sleep first, then growth, then stacked, then plain bar, so a stacked sleep type still
	 * gets the sleep picture; each has a tablet variant. Zoom and share are disabled because there
	 * is no chart behind the picture.
	 */
	private void showSample() {
		boolean isTablet = BCUtils.isTablet(activity);
		RelativeLayout sampleView = (RelativeLayout)findViewById(R.id.sampleChart);
		sampleView.setVisibility(View.VISIBLE);
		if (selectedCategory == BCStatus.SCSTATUS_SLEEP){ // sleep
			sampleView.setBackgroundResource(isTablet ? R.drawable.sample_sleep_ipad : R.drawable.sample_sleep);
		}else if (isGrowth()){
			sampleView.setBackgroundResource(isTablet ? R.drawable.sample_growth_ipad : R.drawable.sample_growth);
		}else if (isStacked()){
			sampleView.setBackgroundResource(isTablet ? R.drawable.sample_stacked_ipad : R.drawable.sample_stacked);
		}else{
			sampleView.setBackgroundResource(isTablet ? R.drawable.sample_bar_ipad : R.drawable.sample_bar);
		}

		// Hides the chart container so the sample picture takes its place.
		findViewById(R.id.chartContainer).setVisibility(View.GONE);
		zoomin.setEnabled(false);
		zoomout.setEnabled(false);	
		((ImageButton)findViewById(R.id.ButtonAction)).setEnabled(false);

		Button sampleButton = (Button)findViewById(R.id.sampleButton);
		sampleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.createStatus();	
			}
		});
	}

	/**
	 * isNightMode is read once in init, so these icons only follow a theme change after a new
	 * init.
	 */
	private void redrawTintedView() {
		((ImageButton)findViewById(R.id.ButtonAction)).setImageResource(isNightMode ? R.drawable.share_white : R.drawable.share_black);
		((ImageButton)findViewById(R.id.zoomout)).setImageResource(isNightMode ? R.drawable.zoom_out_white :R.drawable.zoom_out);
		((ImageButton)findViewById(R.id.zoomin)).setImageResource(isNightMode ? R.drawable.zoom_in_white : R.drawable.zoom_in);
		((ImageButton)findViewById(R.id.ButtonAdd)).setImageResource(isNightMode ? R.drawable.add_circle_white : R.drawable.add_circle);
	}

	/**
	 * Entry point for every redraw. fitToScreen false keeps the current zoom level and, for bar
	 * charts, the current pan position.
	 */
	public void fillData(boolean fitToScreen){
		if (isGrowth()) {
			// Growth charts open at ZOOM_MAX_GROWTH when fitted to screen; redraws from the zoom
			// buttons keep the level they set.
			if (fitToScreen)
				zoomLevel = ZOOM_MAX_GROWTH;
			fillDataForGrowth();
		}else{
			fillDataForGraph(fitToScreen);
		}
	}
	/**
	 * Compute growth chart data (values and percentiles)
	 * then display it 
	 */
	private void fillDataForGrowth() {
		// Runs before the date and gender checks, so even when the chart is hidden the series
		// fields already point at fresh, empty series.
		initGrowthChart(	isPercentileOnly());
		mSeries.setTitle(BCUtils.getLabel(selectedCategory == BCStatus.SCSTATUS_WEIGHT ?  R.string.Weight : selectedCategory == BCStatus.SCSTATUS_HEIGHT ? R.string.Height : R.string.HeadSize));
		mRenderer.initAxesRange(mRenderer.getScalesCount());
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setPointSize(3);
		mRenderer.clearXTextLabels();
		BCKid activeKid = BCKid.getActiveKid();
		// Entries for the category; the range code below treats the last element as the earliest
		// entry and the first element as the latest.
		ArrayList<BCStatus> listG = activeKid == null? null : activeKid.getLocalInfo().getListForCategory(selectedCategory, false);
		Date currentDob = activeKid == null ? null : activeKid.dateForGrowthPercentile();
		// Without a reference date no x value (days since that date) can be computed, so a message
		// replaces the chart; a null kid also ends here. Percentile-only charts also need a
		// gender, which is checked next.
		if (currentDob == null)	{
			TextView conf = (TextView)findViewById(R.id.needBirthday);
			conf.setVisibility(View.VISIBLE);
			conf.setText(R.string.needBirthday);
			findViewById(R.id.chart).setVisibility(View.GONE);
			return;
		}else if (isPercentileOnly() && activeKid.gender == BCKid.GENDER_UNDEFINED){
			TextView conf = (TextView)findViewById(R.id.needBirthday);
			conf.setVisibility(View.VISIBLE);
			conf.setText(R.string.needGender);
			findViewById(R.id.chart).setVisibility(View.GONE);
			return;	
		}else {
			findViewById(R.id.needBirthday).setVisibility(View.GONE);
			findViewById(R.id.chart).setVisibility(View.VISIBLE);
		}

		if(listG != null) {		
			Date fromDate;		
			Date toDate;


			// Zoomed range: from two days before the earliest entry, moved back to the reference
			// date's day of the month, to two days after the latest entry. An empty list falls
			// through to the full range.
			if (zoomLevel != 1 && listG.size() != 0){
				BCStatus lastS = listG.get(listG.size()-1);
				// An entry without a start time makes the range start at the reference date.
				Date ts = lastS != null && lastS.getStartTime() != null ? lastS.getStartTime().getDate() : currentDob;
				if (ts != null){
					ts.setDate(ts.getDate() - 2);
				}

				// A start that falls before the reference date is clamped to it.
				if (currentDob != null && ts != null && ts.before(currentDob))
					fromDate = currentDob;
				else{
					// Aligning the start to the reference date's day makes the monthly steps below
					// fall on that day. Example: for reference day 20 and a start of March 10,
					// setting the day to 20 would pass the start, so the month moves back and the
					// range begins February 20.
					boolean movePrevMonth = currentDob.getDate() > ts.getDate();
					ts.setDate(currentDob.getDate());
					if (movePrevMonth){
						ts.setMonth(ts.getMonth() - 1);
					}
					fromDate = ts;
				}
				lastS = listG.get(0);
				toDate = lastS != null && lastS.getStartTime() != null ? lastS.getStartTime().getDate() : new Date();
				toDate.setDate(toDate.getDate() + 2);
			}else{
				// Unzoomed range: from the reference date to now.
				toDate = new Date();
				fromDate = currentDob;
			}
			// Counts whole months between the ends, taking a month as 2678400 seconds (31 ×
			// 86400), so any partial month is dropped. Example: 100 days is 8640000 seconds, and
			// 8640000 / 2678400 gives 3.
			long nrMonths = (toDate.getTime() / 1000 - fromDate.getTime() / 1000)/ 2678400;
			// The unzoomed chart always spans at least 24 months, so a young child's points sit at
			// the left of a two-year axis.
			if (zoomLevel == 1 && nrMonths  < 24 ){
				toDate = (Date)fromDate.clone();
				toDate.setYear(toDate.getYear() + 2);				
				nrMonths = 24;
			}

			// Months between age labels on the x axis. Up to 6 months, labels fall every month; up
			// to 12, every 2; up to 24, every 4; under 36, every 6; under 60, every 12. From 60
			// months on, labels fall every 24 months.
			int intervalMonth = nrMonths <= 6 ? 1 : nrMonths <= 12 ? 2 : nrMonths <= 24  ? 4 : nrMonths < 36 ? 6 : (nrMonths < 60 ? 12 : 24);

			// Only the three growth categories reach this code. Integer.valueOf throws
			// NumberFormatException if the stored setting is not a number.
			switch (selectedCategory){
			case BCStatus.SCSTATUS_WEIGHT: // weight
				targetUnit = Integer.valueOf( BCPreferences.getStringSettings("WeightUnit", "0"));
				break;
			case BCStatus.SCSTATUS_HEIGHT: // height
				targetUnit = Integer.valueOf( BCPreferences.getStringSettings("HeightUnit", "0"));
				break;
			case BCStatus.SCSTATUS_HEADSIZE: // head size
				targetUnit = Integer.valueOf( BCPreferences.getStringSettings("HeadSizeUnit", "0"));
				break;
			}

			// The full view starts the y axis at zero; the zoomed view sets no minimum here.
			if (zoomLevel == 1)
				mRenderer.setYAxisMin(0);
			// ts becomes the month the percentile curves start from: the range start, or an entry
			// date if one is earlier.
			Date ts = (Date)fromDate.clone();
			float maxPercent = 0;

			if (listG != null)
				for(BCStatus S : listG) {	
					if (S!= null ) {

						Date d = S.getStartTime().getDate();
						// x values are whole days since the reference date, shared by the points,
						// the curves and the age labels; an entry before that date gets a negative
						// x.
						long nrDays = (d.getTime() - currentDob.getTime()) / (24 * 60 * 60 * 1000);
						double value = BCUtils.extractDouble(S.params);
						// Computed for every entry even in value mode, because maxPercent decides
						// which curves are drawn. Percentile-only mode drops entries whose
						// percentile is not above zero.
						float percentile = GrowthPercentiles.getPercentileForCategory(selectedCategory, d, activeKid, value);
						if (percentile > maxPercent)
							maxPercent = percentile;
						if (isPercentileOnly()){

							if (percentile > 0)
								mSeries.add(nrDays, percentile);
						}else{
							mSeries.add(nrDays, valueFromParamUnit(value));
						}
						if(d.before(ts)) {
							// keep the earliest date
							ts =(Date)d.clone();
						}
					}
				}
			// Rounds the highest percentile up to a bucket that limits the curves: under 5 becomes
			// 5, under 25 becomes 25, under 50 becomes 50, and higher values stay. Example: a
			// highest percentile of 12 becomes 25, so only the 5th and 25th curves appear; 60
			// draws all five.
			if (maxPercent < 5)
				maxPercent = 5;
			else if (maxPercent < 25)
				maxPercent = 25;
			else if (maxPercent < 50)
				maxPercent = 50;
			// Curves never start before the reference date.
			if (ts.before(activeKid.dateForGrowthPercentile()))
				ts = (Date)activeKid.dateForGrowthPercentile().clone();

			// Steps month by month from ts, adding one point per percentile curve and an age label
			// every intervalMonth steps. The step that reaches or passes toDate is still drawn
			// before the loop ends, so the last point can lie past toDate.
			int indexX = 0;
			do {	
				long nrDays = (ts.getTime() - currentDob.getTime()) / (24 * 60 * 60 * 1000);
				// Dates before the reference date get no curve points; percentile-only charts draw
				// no curves at all.
				if (nrDays >= 0 && !isPercentileOnly()){
					double pValue = GrowthPercentiles.getValue(selectedCategory, ts, activeKid, 0.05);
					if (pValue >= 0 )
						mSeries5.add(nrDays, valueFromPercentileUnit(pValue));
					pValue = GrowthPercentiles.getValue(selectedCategory, ts, activeKid, 0.25);
					// Negative values from getValue are skipped for every curve.
					if (pValue >= 0 && maxPercent >= 25)
						mSeries25.add(nrDays, valueFromPercentileUnit(pValue));
					pValue = GrowthPercentiles.getValue(selectedCategory, ts, activeKid, 0.5);
					if (pValue >= 0 && maxPercent >= 50)
						mSeries50.add(nrDays, valueFromPercentileUnit(pValue));
					pValue = GrowthPercentiles.getValue(selectedCategory, ts, activeKid, 0.75);
					if (pValue >= 0 && maxPercent >= 50)
						mSeries75.add(nrDays, valueFromPercentileUnit(pValue));
					pValue = GrowthPercentiles.getValue(selectedCategory, ts, activeKid, 0.95);
					if (pValue >= 0 && maxPercent >= 50)
						mSeries95.add(nrDays, valueFromPercentileUnit(pValue));
				}
				// Step 0 never gets a label. Example: with intervalMonth 4, labels fall at steps
				// 4, 8, 12 and so on.
				if (indexX > 0 && indexX % intervalMonth  == 0){
					mRenderer.addXTextLabel(nrDays, activeKid.getFormattedAge(ts, currentDob, true, true, false, true));
				}
				if (!ts.before(toDate))
					break;
				ts.setMonth(ts.getMonth() + 1);
				indexX++;
			} while (true);
		}
		// For growth charts the buttons are the reverse of bar charts: zoom out shows above level
		// 1 and zoom in shows below ZOOM_MAX_GROWTH, matching onClick, which doubles zoomLevel on
		// zoom in.
		zoomout.setVisibility(zoomLevel <=1  ?  View.GONE : View.VISIBLE );
		zoomin.setVisibility(zoomLevel >= ZOOM_MAX_GROWTH  ?  View.GONE :  View.VISIBLE);
		LinearLayout layout = (LinearLayout)findViewById(R.id.chart);
		// The old chart view is dropped and a new one is built from the fresh dataset and
		// renderer.
		layout.removeAllViews();
		mChartView = ChartFactory.getLineChartView(getContext(),
				mDataset, mRenderer);

		layout.addView( mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));	
	}

	/**
	 * Creates a fresh renderer and dataset and adds series and renderers in the same order,
	 * because the chart pairs them by position: the child's series first, then the five percentile
	 * curves unless the chart is percentile-only. The legend is shown only when the curves are
	 * present.
	 */
	public void initGrowthChart(boolean isPercentileOnly) {
		mRenderer = new XYMultipleSeriesRenderer();
		mDataset = new XYMultipleSeriesDataset();

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(activity.getThemeColor(29));
		mRenderer.addSeriesRenderer(r); 
		mRenderer.setPointSize(3);
		mRenderer.setPanEnabled(false, false);

		r.setLineWidth(2);
		r.setPointStyle(PointStyle.SQUARE);
		r.setFillPoints(true);	
		int labelSize = 12;

		// Label text is 12 dp in pixels, but never less than 12 pixels.
		int labelXSize = BCUtils.dpToPixel(12) <labelSize ? labelSize : BCUtils.dpToPixel(12);
		mRenderer.setLabelsTextSize(labelXSize);
		// The last margin is a raw 40 pixels, while the others are converted from dp.
		mRenderer.setMargins(new int[] { 0, BCUtils.dpToPixel(40),  BCUtils.dpToPixel(20), 40 });
		mRenderer.setAntialiasing(true);
		mRenderer.setShowLegend(!isPercentileOnly);
		mRenderer.setLegendHeight(50);
		mRenderer.setLegendTextSize(labelXSize);

		mRenderer.setShowLabels(true);
		mRenderer.setLabelsColor(activity.getThemeColor(8));
		mRenderer.setLabelFormatter(this);			
		mRenderer.setZoomEnabled(true);
		mRenderer.setMarginsColor(activity.getThemeColor(28));


		// Left untitled here; fillDataForGrowth sets the title from the category.
		mSeries = new XYSeries("");	
		mDataset.addSeries( mSeries);
		if (!isPercentileOnly){
			mSeries5 = new XYSeries( BCUtils.getPercentileText(5));		
			mDataset.addSeries( mSeries5);		
			mRenderer5 = new XYSeriesRenderer();
			mRenderer5.setColor(Color.rgb(252, 210, 2) ) ;
			mRenderer.addSeriesRenderer( mRenderer5); 

			mSeries25 = new XYSeries( BCUtils.getPercentileText(25));		
			mDataset.addSeries( mSeries25);		
			mRenderer25 = new XYSeriesRenderer();
			mRenderer25.setColor(Color.rgb(255, 102, 0)) ;
			mRenderer.addSeriesRenderer( mRenderer25); 

			mSeries50 = new XYSeries( BCUtils.getPercentileText(50));		
			mDataset.addSeries( mSeries50);		
			mRenderer50 = new XYSeriesRenderer();
			mRenderer50.setColor(Color.rgb(255, 255, 1)) ;
			mRenderer.addSeriesRenderer( mRenderer50); 

			mSeries75 = new XYSeries( BCUtils.getPercentileText(75));		
			mDataset.addSeries( mSeries75);		
			mRenderer75 = new XYSeriesRenderer();
			mRenderer75.setColor(Color.rgb(176, 222, 9)) ;
			mRenderer.addSeriesRenderer( mRenderer75); 

			mSeries95 = new XYSeries( BCUtils.getPercentileText(95));		
			mDataset.addSeries( mSeries95);		
			mRenderer95 = new XYSeriesRenderer();
			mRenderer95.setColor(Color.rgb(80, 180, 50)) ;
			mRenderer.addSeriesRenderer( mRenderer95); 
		}
	}

	/**
	 * Sizes the visible window from the screen width and zoomLevel and recreates the renderer. It
	 * then builds maxColumns periods counting back from now, one series for plain bars or one per
	 * key for stacked bars, and finally draws the legends and a new chart view.
	 */
	private void fillDataForGraph(boolean fitToScreen) {
		// Label and legend text size: 10 dp in pixels, at least 12.
		int size = BCUtils.dpToPixel(10); 
		size = size  < 12 ? 12 : size;
		// compute screen size.
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// charWidth only matters below 360 pixels, where it picks between 10 and 5 columns.
		int charWidth = screenWidth * 10 /size;
		// Columns visible at zoom level 1, chosen by screen width: 17 from 600 pixels and 13 from
		// 360. Example: a 1080-pixel screen at zoomLevel 2 shows 34 columns and builds 34 × 20 +
		// 10 = 690 periods.
		int colCountPerScreen =  screenWidth >= 600 ? 17 : screenWidth >= 360 ? 13 : charWidth >= 320 ? 10 : 5;
		colCountPerScreen = colCountPerScreen * zoomLevel;
		// Periods built: twenty screens plus ten, which also bounds how far back panning can go.
		final int maxColumns = colCountPerScreen * 20 + 10;

		// Read from the previous renderer before it is replaced, so a redraw can restore the pan
		// position.
		double currentX = mRenderer.getXAxisMin();

		mRenderer = new XYMultipleSeriesRenderer();	
		mDataset = new XYMultipleSeriesDataset();

		mRenderer.setLabelsTextSize(size);
		mRenderer.setLegendTextSize(size);
		mRenderer.setMargins(new int[] {BCUtils.dpToPixel(15),  BCUtils.dpToPixel(35), 0, BCUtils.dpToPixel(30)});
		mRenderer.setAntialiasing(true);
		mRenderer.setShowLegend(false);
		mRenderer.setPanEnabled(true, false);
		mRenderer.setBarSpacing(0.25);
		mRenderer.setShowLabels(true);
		mRenderer.setLabelsColor( activity.getThemeColor(8) );
		mRenderer.setLabelFormatter(this);

		mRenderer.setZoomEnabled(true);
		mRenderer.setMarginsColor(activity.getThemeColor(28));
		mRenderer.initAxesRange(mRenderer.getScalesCount());
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);

		mRenderer.setYAxisMin(0);
		// The old window is kept only when it was panned back further than one screen and the
		// redraw is not a fit. Otherwise the window shows the latest colCountPerScreen columns,
		// with x 0 (the current period) at the right. Example: 13 columns panned to -40 keep the
		// window from -40 to -27.
		if (currentX < -colCountPerScreen && !fitToScreen){
			mRenderer.setXAxisMin(currentX);
			mRenderer.setXAxisMax(currentX + (double)colCountPerScreen);
		}else{ 
			mRenderer.setXAxisMin(-colCountPerScreen);
			mRenderer.setXAxisMax(0.5);
		}
		mRenderer.setXLabels(colCountPerScreen);
		// Horizontal panning stays between -maxColumns and 0.5.
		mRenderer.setPanLimits(new double[] {-maxColumns, 0.5, 0, 0});
		mRenderer.clearXTextLabels();
		// Both flags follow getGraphUnit; the ml flag also needs the ml bottle setting.
		mRenderer.setYAxisTime(getGraphUnit() == UNIT_DURATION);
		mRenderer.setYAxisMl(getGraphUnit() == UNIT_VOLUME && sizeUnit == 1);

		// get data
		BCKid k = BCKid.getActiveKid();
		
		// Every builder puts the current period at x 0 and the period n steps back at x -n.
		switch(periodType) {

		case DAILY: 
			if (isStacked())
				buildStackedDailySeries(k, maxColumns);
			else
				buildDailySeries(k, maxColumns);
			break;
		case MONTHLY: 
			if (isStacked())
				buildStackedMonthlySeries(k, maxColumns);
			else
				buildMonthlySeries(k, maxColumns);
			break;	
		case WEEKLY: 
			if (isStacked())
				buildStackedWeeklySeries(k, maxColumns);
			else
				buildWeeklySeries(k, maxColumns);
			break;
		default:
			break;
		}	
		// For bar charts zoomLevel multiplies the columns, so zoom in hides at 1 and zoom out
		// hides at ZOOM_MAX.
		zoomin.setVisibility(zoomLevel <=1   ?  View.GONE :  View.VISIBLE);
		zoomout.setVisibility(zoomLevel >= ZOOM_MAX  ?  View.GONE : View.VISIBLE );
		LinearLayout layout = (LinearLayout)findViewById(R.id.chart);
		layout.removeAllViews();
		// The stacked legend is drawn after the builder has run, so listColorForLegend already
		// holds this redraw's keys and used flags.
		if (isStacked()){
			drawStackedLegend();
		}else{
			hideStackedLegend();
		}
		// The food legend depends on listUnit and unitSelected, which getGraphValue fills during
		// the build above.
		if (selectedCategory == BCStatus.SCSTATUS_EATING){ // food
			drawUnitLegend();
		}else{
			hideUnitLegend();
		}

		// Stacked types use BarChart.Type.STACKED so that the per-key series at each x pile into
		// one bar.
		mChartView = ChartFactory.getBarChartView(getContext() , mDataset, mRenderer, isStacked() ? BarChart.Type.STACKED : BarChart.Type.DEFAULT);
		layout.addView( mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));	

	}

	/**
	 * Build daily series for normal bar chart
	 */
	private void buildDailySeries(BCKid k, int maxColumns) {
		// Local series that shadows the field. It holds one value per day going back maxColumns
		// days from today, and a missing summary is charted as 0. With no kid it is added empty.
		XYSeries mSeries = new XYSeries("");	
		XYSeriesRenderer renderer = initCurrentRenderer();
		if (k != null) {
			BCKidLocalInfo kidLocalInfo = k.getLocalInfo();
			Calendar calendar = Calendar.getInstance();
			for (int  index = 0 ; index < maxColumns; index++){
				BCKidSummary s = kidLocalInfo.getSummaryForDay(calendar.getTime(), true);
				double value = s != null ? getGraphValue(s, calendar.getTime()) : 0;
				mSeries.add(-index, value);
				// Date labels fall every 2 × zoomLevel columns; columns in between get blank
				// labels where 2 × index is a multiple of zoomLevel. Example: zoomLevel 4 labels
				// indexes 0, 8 and 16 and blanks the other even indexes; zoomLevel 1 blanks every
				// odd index.
				if (index % (2 * zoomLevel) == 0){
					String s1 = DateUtils.formatDateTime(
							getContext(), 
							calendar.getTime().getTime(),							
							DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					mRenderer.addXTextLabel(-index, s1);			
				}else if ((index * 2) % zoomLevel == 0){
					mRenderer.addXTextLabel(-index, "");				
				}
				calendar.add(Calendar.DAY_OF_YEAR, -1);
			}
			// Summaries are fetched for every period first and saved, if needed, once after the
			// loop.
			kidLocalInfo.saveSummaryIfNeeded();
		}
		mDataset.addSeries(mSeries);
		mRenderer.addSeriesRenderer(renderer);
	}

	/**
	 * Build monthly series for normal bar chart
	 */
	private void buildMonthlySeries(BCKid k, int maxColumns) {
		XYSeries mSeries = new XYSeries("");	
		XYSeriesRenderer renderer = initCurrentRenderer();

		if (k != null) {
			BCKidLocalInfo kidLocalInfo = k.getLocalInfo();
			Calendar calendar = Calendar.getInstance();

			for (int  index = 0 ; index < maxColumns; index++){
				BCKidSummary s = kidLocalInfo.getSummaryForMonth(calendar.getTime());
				double value = s != null ? getGraphValue(s, calendar.getTime()) : 0;
				mSeries.add(-index, value);

				if (index % (2 * zoomLevel) == 0 ){
					// Monthly labels show only the abbreviated month name, formatted in the
					// default locale.
					String s1 = new SimpleDateFormat("MMM").format(calendar.getTime());
					mRenderer.addXTextLabel(-index, s1);
				}else if ((index * 2) % zoomLevel == 0){
					mRenderer.addXTextLabel(-index, "");								
				}
				calendar.add(Calendar.MONTH, -1);
			}
			kidLocalInfo.saveSummaryIfNeeded();
		}
		mDataset.addSeries(mSeries);
		mRenderer.addSeriesRenderer(renderer);
	}

	/**
	 * Build weekly series for normal bar chart
	 */
	private void buildWeeklySeries(BCKid k, int maxColumns) {
		XYSeries mSeries = new XYSeries("");	
		XYSeriesRenderer renderer = initCurrentRenderer();
		if (k != null) {
			BCKidLocalInfo kidLocalInfo = k.getLocalInfo();
			Calendar calendar = Calendar.getInstance();
			for (int  index = 0 ; index < maxColumns; index++){
				BCKidSummary s = kidLocalInfo.getSummaryForWeek(calendar.getTime());
				double value = s != null ? getGraphValue(s, calendar.getTime()) : 0;
				mSeries.add(-index, value);

				if (index % (2 * zoomLevel) == 0 ){
					// Weekly labels show the first day of the week that contains the column's
					// date, not the date itself.
					long firstDayTs = BCDateUtils.getFirstDayTSOfWeek(calendar.getTime());						
					Date d = BCDateUtils.getDateWithDayTimeStamp(firstDayTs);
					String s1 = DateUtils.formatDateTime(
							getContext(), 
							d.getTime(),							
							DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					mRenderer.addXTextLabel(-index, s1);				
				}else if ((index * 2) % zoomLevel == 0){
					mRenderer.addXTextLabel(-index, "");								
				}
				calendar.add(Calendar.WEEK_OF_YEAR, -1);
			}
			kidLocalInfo.saveSummaryIfNeeded();
		}
		mDataset.addSeries(mSeries);
		mRenderer.addSeriesRenderer(renderer);
	}

	/**
	 * Build daily series for stacked bar chart
	 */
	private void buildStackedDailySeries(BCKid k, int maxColumns){
		// Stacked builders collect one ListStackedValue per period (its x index, its per-key
		// values and its label) and pass them to buidStackedDataSet, which turns them into one
		// series per key. With no kid nothing is added and the dataset stays empty.
		if (k != null) {
			BCKidLocalInfo kidLocalInfo = k.getLocalInfo();
			StackedValuesData stackedValuesData = new StackedValuesData();
			Calendar calendar = Calendar.getInstance();
			ListStackedValue stackedValue;
			for (int  index = 0 ; index < maxColumns; index++){
				BCKidSummary s = kidLocalInfo.getSummaryForDay(calendar.getTime(), true);
				stackedValue = new ListStackedValue();
				stackedValue.setIndex(-index);
				// Can be null when the summary is missing or the type has no split;
				// checkAndCompleteStackedValues later turns null into an empty map.
				stackedValue.setValues(getStackedGraphValue(s, calendar.getTime()));
				if (index % (2 * zoomLevel) == 0){
					String s1 = DateUtils.formatDateTime(
							getContext(), 
							calendar.getTime().getTime(),							
							DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					stackedValue.setTitle(s1);			
				}else if ((index * 2) % zoomLevel == 0){
					stackedValue.setTitle(""); 				
				}				
				stackedValuesData.getListValues().add(stackedValue);
				calendar.add(Calendar.DAY_OF_YEAR, -1);
			}
			kidLocalInfo.saveSummaryIfNeeded();
			buidStackedDataSet(stackedValuesData);
		}

	}

	/**
	 * Build monthly series for stacked bar chart
	 */
	private void buildStackedMonthlySeries(BCKid k, int maxColumns){
		if (k != null) {
			BCKidLocalInfo kidLocalInfo = k.getLocalInfo();
			StackedValuesData stackedValuesData = new StackedValuesData();
			Calendar calendar = Calendar.getInstance();
			ListStackedValue stackedValue;
			for (int  index = 0 ; index < maxColumns; index++){
				BCKidSummary s = kidLocalInfo.getSummaryForMonth(calendar.getTime());
				stackedValue = new ListStackedValue();
				stackedValue.setIndex(-index);
				stackedValue.setValues(getStackedGraphValue(s, calendar.getTime()));

				if (index % (2 * zoomLevel) == 0 ){
					String s1 = new SimpleDateFormat("MMM").format(calendar.getTime());
					stackedValue.setTitle(s1);
				}else if ((index * 2) % zoomLevel == 0){
					stackedValue.setTitle(""); 								
				}
				stackedValuesData.getListValues().add(stackedValue);
				calendar.add(Calendar.MONTH, -1);
			}

			kidLocalInfo.saveSummaryIfNeeded();
			buidStackedDataSet(stackedValuesData);
		}

	}

	/**
	 * Build weekly series for stacked bar chart
	 */
	private void buildStackedWeeklySeries(BCKid k, int maxColumns){
		if (k != null) {
			BCKidLocalInfo kidLocalInfo = k.getLocalInfo();
			StackedValuesData stackedValuesData = new StackedValuesData();
			Calendar calendar = Calendar.getInstance();
			ListStackedValue stackedValue;
			for (int  index = 0 ; index < maxColumns; index++){
				BCKidSummary s = kidLocalInfo.getSummaryForWeek(calendar.getTime());
				stackedValue = new ListStackedValue();
				stackedValue.setIndex(-index);
				stackedValue.setValues(getStackedGraphValue(s, calendar.getTime()));
				if (index % (2 * zoomLevel) == 0 ){
					long firstDayTs = BCDateUtils.getFirstDayTSOfWeek(calendar.getTime());						
					Date d = BCDateUtils.getDateWithDayTimeStamp(firstDayTs);
					String s1 = DateUtils.formatDateTime(
							getContext(), 
							d.getTime(),							
							DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
					stackedValue.setTitle(s1);
				}else if ((index * 2) % zoomLevel == 0){
					stackedValue.setTitle(""); 								
				}
				stackedValuesData.getListValues().add(stackedValue);
				calendar.add(Calendar.WEEK_OF_YEAR, -1);
			}
			kidLocalInfo.saveSummaryIfNeeded();
			buidStackedDataSet(stackedValuesData);
		}

	}

	/**
	 * Check if color is already used or not
	 * @param i the color in study
	 * @return true if color is already used, false otherwise
	 */
	private boolean isColorAlreadyUsed(int i){
		// Checks every legend entry, including entries not used in this redraw, so a color stays
		// reserved for its key.
		Collection<ColorForLegend> list = listColorForLegend.values();
		for(ColorForLegend c : list){
			if (c.getColor() == i)
				return true;
		}
		return false;
	}

	/**
	 * Build series, legend and renderer for stacked bar chart
	 * @param stackedValuesData
	 */
	private void buidStackedDataSet(StackedValuesData stackedValuesData){

		// Must run first: afterwards every period holds a value for every key, so each per-key
		// series below has a point at every x.
		checkAndCompleteStackedValues(stackedValuesData);
		XYSeries mSeries;
		ColorForLegend colorForLegend;
		List<String> listLegend = stackedValuesData.getListKey();
		// The first stacked draw creates the map; later draws clear the used flags, so only keys
		// met now are marked used and shown in the legend.
		if (listColorForLegend == null){
			listColorForLegend = new HashMap<String, ColorForLegend>();
		}else{
			resetLegend();			
		}
		// One series per key across all periods; stacking these series at the same x gives each
		// bar its parts.
		for( String entry :listLegend) {
			mSeries = new XYSeries("");	
			for( ListStackedValue stackedValue : stackedValuesData.getListValues()){
				// Values may be Integer or Double depending on the source map; both are read as
				// double.
				double value = stackedValue.getValues().get(entry) instanceof Integer ? ((Integer)stackedValue.getValues().get(entry)).doubleValue() : ((Double)stackedValue.getValues().get(entry)).doubleValue();					
				mSeries.add(stackedValue.getIndex(), value);
				// Labels are added again for every key at each x.
				mRenderer.addXTextLabel(stackedValue.getIndex(), stackedValue.getTitle());;
			}
			XYSeriesRenderer renderer = initStackedRenderer();
			colorForLegend = new ColorForLegend();			
			// get the color for legend
			if (!listColorForLegend.containsKey(entry)){
				colorForLegend.setKey(entry);
				colorForLegend.setUsed(true);
				// Sleep night and day, and nursing left and right, use fixed resource colors. Any
				// other key uses its stored preference index or, without one, the current number
				// of legend entries.
				if (selectedCategory == BCStatus.SCSTATUS_SLEEP && entry.equals(BCUtils.getLabel(R.string.Night))){
					colorForLegend.setColor(getResources().getColor(R.color.nightSleepColor));					
				}else if (selectedCategory == BCStatus.SCSTATUS_SLEEP && entry.equals(BCUtils.getLabel(R.string.Day))){
					colorForLegend.setColor(getResources().getColor(R.color.daySleepColor));					
				}else if ( selectedCategory == BCStatus.SCSTATUS_NURSING && entry.equals(BCUtils.getLabel(R.string.Left))){
					colorForLegend.setColor(getResources().getColor(R.color.nursingLeftColor));
				}else if ( selectedCategory == BCStatus.SCSTATUS_NURSING && entry.equals(BCUtils.getLabel(R.string.Right))){
					colorForLegend.setColor(getResources().getColor(R.color.nursingRightColor));
				}else{
					int colorIndex = BCPreferences.getColorForLabel(entry);
					if (colorIndex == -1){
						//assign a new one
						colorIndex = listColorForLegend.size();
						BCUtils.log(Level.INFO, "Color index for stack chart: "+colorIndex);
					}else{
						BCUtils.log(Level.INFO, "Pref color index for stack chart: "+colorIndex);
					}
					// Tries up to 18 successive indexes to find a color that no legend entry
					// holds. Example: preference 3 with the colors of 3 and 4 taken picks 5. If
					// every color is held, the index reached after 18 steps is used even though
					// its color repeats.
					for (int index = 0 ; index < 18; index++){
						if (!isColorAlreadyUsed(colorByIndex(colorIndex)))
							break;
						colorIndex++;
					}
					colorForLegend.setColor(colorByIndex(colorIndex));
					// The stored preference is the probed index actually used.
					BCPreferences.setColorForLabel(entry, colorIndex);
				}
				listColorForLegend.put(entry, colorForLegend);
				renderer.setColor(colorForLegend.getColor());												
				BCUtils.log(Level.INFO, "Color for stack chart: "+colorForLegend.getColor());
			}else{
				colorForLegend = listColorForLegend.get(entry);
				renderer.setColor(colorForLegend.getColor());
				colorForLegend.setUsed(true);
				BCUtils.log(Level.INFO, "Color Ex for stack chart: "+colorForLegend.getColor());
			}
			// A deselected key keeps its legend entry but adds no series or renderer, so its part
			// drops out of every bar.
			if (colorForLegend.isSelected()){
				mDataset.addSeries(mSeries);
				mRenderer.addSeriesRenderer(renderer);
			}
		}
	}

	/**
	 * Set stacked values to 0 if label is missing
	 * @param stackedValuesData
	 */
	private void checkAndCompleteStackedValues(StackedValuesData stackedValuesData) {
		
		// The first pass gathers the union of keys into listKey in first-seen order; the second
		// pass fills in zeros. Example: day A {Left: 3} and day B {Right: 2} give keys Left and
		// Right; A gets Right 0 and B gets Left 0.
		for( ListStackedValue stackedValue : stackedValuesData.getListValues()){
			if (stackedValue.getValues() == null)
				stackedValue.setValues(new HashMap<>());
			for( String s : stackedValue.getValues().keySet()){
				if (!stackedValuesData.getListKey().contains(s))
					stackedValuesData.getListKey().add(s);
			}
		}
		for( String entry :stackedValuesData.getListKey()) {
			for( ListStackedValue stackedValue : stackedValuesData.getListValues()){
				if (!stackedValue.getValues().containsKey(entry))
					stackedValue.getValues().put(entry, new Double(0));
			}
		}

	}

	/**
	 * Renderer for plain bars, colored by getColorSolid; values are printed on the bars only at
	 * zoomLevel 1.
	 */
	private XYSeriesRenderer initCurrentRenderer(){
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(getColorSolid());				
		r.setChartValuesTextAlign(Paint.Align.CENTER);	
		r.setDisplayChartValues(zoomLevel == 1);
		BCUtils.log(Level.INFO, "Color for chart: "+getColorSolid());
		return r;
	}

	/**
	 * Left without a color; buidStackedDataSet colors it from the key's legend entry.
	 */
	private XYSeriesRenderer initStackedRenderer(){
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setChartValuesTextAlign(Paint.Align.CENTER);	
		r.setDisplayChartValues(zoomLevel == 1);
		return r;
	}

	/**
	 * Maps the category and selectedType to one number from the summary; a null summary or an
	 * unlisted combination gives 0. Interval types divide the stored total by count × 60. Example:
	 * a total of 7200 over 2 intervals gives 7200 / 120 = 60.
	 */
	public double getGraphValue(BCKidSummary s, Date date){
		int type = selectedType;
		if (s == null)
			return 0;
		switch(selectedCategory){
		case BCStatus.SCSTATUS_NURSING: // nursing
			switch(type)	{	
			case R.string.graphCount:
				return  s.nrOfNursing;
			case R.string.graphTotal:
				return s.totalNursingDuration;
			case R.string.graphAvg:
				return (s.nrOfNursing > 0) ? s.totalNursingDuration / s.nrOfNursing : 0;
			case R.string.graphInterval:
				return (s.intervalNursingNr > 0) ? s.intervalNursingTotal / (s.intervalNursingNr * 60) : 0;
			}
			break;
		case BCStatus.SCSTATUS_EATING: // food
			// Food is charted one unit at a time and selectedType is ignored. The first unit met
			// becomes unitSelected, every unit met joins listUnit, and the value for unitSelected
			// is returned. Because it returns at the match, keys after the match in the same map
			// are not collected in that call.
			if ( s.nrOfSolidFood >0 && s.totalSolidFoodSizeMap != null){ // chart by unit 
				Set<String> keys = s.totalSolidFoodSizeMap.keySet(); 
				for(String key: keys){
					if(unitSelected == null)
						unitSelected = key;
					if (!listUnit.contains(key))
						listUnit.add(key);
					if (key.equals(unitSelected)){							
						return s.totalSolidFoodSizeMap.get(key);
					}						
				}
			}
			break;
		case BCStatus.SCSTATUS_BIB: // bottle
			switch(type)	{	
			case R.string.graphCount:
				return s.nrOfBottle;
			case R.string.graphTotal:
				return s.totalBottleSize;
			case R.string.graphAvg:
				return (s.nrOfBottle > 0) ? s.totalBottleSize / s.nrOfBottle : 0;
			case R.string.graphInterval:			// for chart by interval
				return (s.intervalBottleNr > 0) ? s.intervalBottleTotal / (s.intervalBottleNr * 60) : 0;
			}
			break;
		case BCStatus.SCSTATUS_DIAPERS: // diaper
			switch(type)	{	
			case R.string.graphTotal:
				return s.nrOfDiapers;
			case R.string.graphWet:
				return s.nrOfWetDiapers;
			case R.string.graphBM:
				return s.nrOfBMDiapers;
			case R.string.graphInterval:
				return (s.intervalDiapersNr > 0) ? s.intervalDiapersTotal / (s.intervalDiapersNr * 60) : 0;
			}
			break;
		case BCStatus.SCSTATUS_POTTY: // potty
			switch(type)	{
			case R.string.graphTotal:
				return  s.nrOfPotty;
			case R.string.Pee:
				return s.nrOfWetPotty;
			case R.string.Poo:
				return s.nrOfBMPotty;
			case R.string.graphInterval:
				return (s.intervalPottyNr > 0) ? s.intervalPottyTotal / (s.intervalPottyNr * 60) : 0;
			}
			break;
		case BCStatus.SCSTATUS_SLEEP: // sleep
			// For the period that contains now, the kid's timer 2L is passed to the sleep
			// counters; other periods pass null.
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			Date now = new Date();	
			BCTimer modifiedTimer = null;
			switch(periodType) {
			case DAILY:
				if( BCDateUtils.isSameDay(cal.getTime(),now)) {		
					modifiedTimer =  s.kid.getTimer(2L);		
				}
				break;
			case MONTHLY:		
				if( BCDateUtils.isSameMonth(cal.getTime(),now)) {
					modifiedTimer =  s.kid.getTimer(2L);		
				}
				break;
			case WEEKLY: 
				if( BCDateUtils.isSameWeek(cal.getTime(),now)) {
					modifiedTimer =  s.kid.getTimer(2L);		
				}
				break;	
			}	
			switch(type) {
			case R.string.graphCount:
				return s.getNrOfSleep(modifiedTimer);
			case R.string.graphTotal:
				return s.getTotalSleepDuration(modifiedTimer);
			case R.string.graphInterval:
				return (s.intervalSleepNr > 0) ? s.intervalSleepTotal / (s.intervalSleepNr * 60) : 0;
			case R.string.graphLongest:
				return s.longuestSleepDuration;				
			}			
			break;
		case BCStatus.SCSTATUS_PUMPING: // pumping
			switch(type)	{
			case R.string.graphCount:
				return s.nrOfPumping;
			case R.string.graphDuration:
				return s.totalPumpingDuration;
			case R.string.graphVolume:
				return (s.nrOfPumping > 0) ? s.totalPumpingSize / s.nrOfPumping : 0;
			case R.string.graphInterval:
				return (s.intervalPumpingNr > 0) ? s.intervalPumpingTotal / (s.intervalPumpingNr * 60) : 0;
			case R.string.graphTotal:				
				return s.totalPumpingSize;			
			}
			break;
		case BCStatus.SCSTATUS_STARTSTOP: // start/stop
			if (type ==  R.string.graphDuration) {
				return s.totalStartStopDuration;
			}
			break;
		case 3500: // bath
			if (type ==  R.string.graphCount) {
				return s.nrOfBath;
			}
			break;
		case BCStatus.SCSTATUS_CUP: // cup
			switch(type)	{
			case R.string.graphCount:
				return  s.nrOfCup;
			case R.string.graphTotal:
				return  s.totalCupSize;
			case R.string.graphAvg:
				return (s.nrOfCup > 0) ? s.totalCupSize / s.nrOfCup : 0;
			case R.string.graphInterval:
				return (s.intervalCupNr > 0) ? s.intervalCupTotal / (s.intervalCupNr * 60) : 0;
			}
			break;
		}
		return 0;
	}

	/**
	 * Returns the per-key values of one period for a stacked chart, or null for a missing summary
	 * or an unlisted type. Summary maps are returned as new HashMap copies, so the zero-filling in
	 * checkAndCompleteStackedValues writes to the copy, not to the summary's own map.
	 */
	public  Map getStackedGraphValue(BCKidSummary s, Date date){
		int type = selectedType;
		Map returnMap;
		if (s == null)
			return null;
		switch(selectedCategory){
		case BCStatus.SCSTATUS_NURSING: // nursing
			returnMap = new HashMap<String, Double>();
			if (type == R.string.graphCountSide){
				returnMap.put(BCUtils.getLabel(R.string.Left), new Double(s.nrOfNursingL));
				returnMap.put(BCUtils.getLabel(R.string.Right), new Double(s.nrOfNursingR));	
				return returnMap;
			}

			if (type == R.string.graphTotal){
				returnMap.put(BCUtils.getLabel(R.string.Left), new Double(s.totalNursingL));
				returnMap.put(BCUtils.getLabel(R.string.Right), new Double(s.totalNursingR));				
				return returnMap;
			}
			break;
		case BCStatus.SCSTATUS_BIB: // bottle
			if (type == R.string.graphCount){
				return(s.nrOfBottleMap != null ? new HashMap<>(s.nrOfBottleMap) : null);
			}
			if (type == R.string.graphTotal){
				return(s.totalBottleSizeMap != null ? new HashMap<>(s.totalBottleSizeMap) : null);
			}
			break;
		case BCStatus.SCSTATUS_SLEEP: // sleep
			returnMap = new HashMap<String, Double>();
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			Date now = new Date();	
			BCTimer modifiedTimer = null;
			switch(periodType) {
			case DAILY:
				if( BCDateUtils.isSameDay(cal.getTime(),now)) {		
					modifiedTimer =  s.kid.getTimer(2L);		
				}
				break;
			case MONTHLY:		
				if( BCDateUtils.isSameMonth(cal.getTime(),now)) {
					modifiedTimer =  s.kid.getTimer(2L);		
				}
				break;
			case WEEKLY: 
				if( BCDateUtils.isSameWeek(cal.getTime(),now)) {
					modifiedTimer =  s.kid.getTimer(2L);		
				}
				break;	
			}
			// ByType returns the sleep duration map as it is, without the timer computed above.
			if (type == R.string.ByType){
				return (s.sleepDurationMap != null ? new HashMap<>(s.sleepDurationMap) : null);
			}
			if (type == R.string.graphCount){
				returnMap.put(BCUtils.getLabel(R.string.Night),new Double(s.getNrOfSleepNight(modifiedTimer)));
				returnMap.put(BCUtils.getLabel(R.string.Day),new Double(s.getNrOfSleepDay(modifiedTimer)));
				return returnMap;
			}
			if (type == R.string.graphTotal){
				returnMap.put(BCUtils.getLabel(R.string.Night),new Double(s.getTotalSleepNightDuration(modifiedTimer)));
				returnMap.put(BCUtils.getLabel(R.string.Day),new Double(s.getTotalSleepDayDuration(modifiedTimer)));
				return returnMap;
			}
			break;
		case BCStatus.SCSTATUS_ACTIVITIES: // activities
			if (type == R.string.graphCount){
				return (s.activityNrMap != null ? new HashMap<>(s.activityNrMap) : null);
			}
			if (type == R.string.graphTotal){
				return (s.activityDurationMap != null ? new HashMap<>(s.activityDurationMap) : null);
			}
			break;
		case BCStatus.SCSTATUS_CUP: // cup
			if (type == R.string.graphCount){
				return (s.nrOfCupMap != null ? new HashMap<>(s.nrOfCupMap) : null);
			}
			if (type == R.string.graphTotal){
				return (s.totalCupSizeMap != null ? new HashMap<>(s.totalCupSizeMap) : null);
			}
			break;
		case BCStatus.SCSTATUS_MOOD: // mood
			if (type == R.string.graphCount){
				return (s.moodNrMap != null ? new HashMap<>(s.moodNrMap) : null);
			}
			if (type == R.string.graphTotal){
				return (s.moodDurationMap != null ? new HashMap<>(s.moodDurationMap) : null);
			}
			break;
		}
		return null;
	}

	/**
	 * Fixed palette index per category and type for plain bars; unlisted combinations use index 0.
	 * colorByIndex wraps at 16, so 16 gets index 0's color and 18 gets index 2's.
	 */
	public int getColorSolid() {
		int type = selectedType;
		switch(selectedCategory){

		case BCStatus.SCSTATUS_NURSING: // nursing
			switch(type)	{
			case R.string.graphTotal:
				return colorByIndex(16);
			case R.string.graphCount:
				return colorByIndex(1);
			case R.string.graphAvg:
				return colorByIndex(2);
			case R.string.graphInterval:
				return colorByIndex(3);
			}
			break;
		case BCStatus.SCSTATUS_BIB: // bottle
			switch(type)	{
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
		case BCStatus.SCSTATUS_DIAPERS: // diaper
			switch(type)	{
			case R.string.graphBM:
				return colorByIndex(9);
			case R.string.graphTotal:
				return colorByIndex(8);
			case R.string.graphWet:
				return colorByIndex(10);
			case R.string.graphInterval:
				return colorByIndex(11);
			}
			break;
		case BCStatus.SCSTATUS_POTTY: // potty
			switch(type)	{
			case R.string.Pee:	
				return colorByIndex(14);
			case R.string.Poo:
				return colorByIndex(13);
			case R.string.graphTotal:
				return colorByIndex(12);
			case R.string.graphInterval:
				return colorByIndex(15);
			}
			break;		
		case BCStatus.SCSTATUS_SLEEP: // sleep
			switch(type)	{
			case R.string.graphTotal:
				return colorByIndex(4);
			case R.string.graphCount:
				return colorByIndex(5);
			case R.string.graphInterval:
				return colorByIndex(7);
			case R.string.graphLongest:
				return colorByIndex(0);
			}
			break;
		case BCStatus.SCSTATUS_PUMPING: // pumping
			switch(type)	{
			case R.string.graphTotal:
				return colorByIndex(3);
			case R.string.graphCount:
				return colorByIndex(4);
			case R.string.graphVolume:		//for chart by volume
				return colorByIndex(8);
			case R.string.graphInterval:	//for chart by interval
				return colorByIndex(10);
			case R.string.graphDuration:
				return colorByIndex(7);
			}
			break;

		case BCStatus.SCSTATUS_CUP: // cup
			switch(type)	{
			case R.string.graphCount:
				return colorByIndex(14);
			case R.string.graphTotal:
				return colorByIndex(12);
			case R.string.graphAvg:
				return colorByIndex(16);
			case R.string.graphInterval:	//for chart by interval
				return colorByIndex(18);
			}
			break;
		case 3500: // bath
			return colorByIndex(3);
		}
		return colorByIndex(0);
	}
	/**
	 * Decides the stacked builders, the stacked legend, the STACKED bar type and the sample
	 * picture. It must agree with the types getStackedGraphValue handles.
	 */
	public boolean isStacked(){
		switch(selectedCategory){
		case BCStatus.SCSTATUS_NURSING: // nursing
			return selectedType == R.string.graphCountSide  || selectedType == R.string.graphTotal;
		case BCStatus.SCSTATUS_SLEEP: // sleep
			return (selectedType == R.string.graphCount  || selectedType == R.string.ByType || selectedType == R.string.graphTotal);		
		case BCStatus.SCSTATUS_MOOD: // mood
		case BCStatus.SCSTATUS_ACTIVITIES: // activities
			return true;
		case BCStatus.SCSTATUS_BIB: // bottle
		case BCStatus.SCSTATUS_CUP: // cup
			return selectedType == R.string.graphCount  || selectedType == R.string.graphTotal;		
		}
		return false;
	}

	/**
	 * Reduces the index modulo 16, then maps 0 to 7 to even array positions and 8 to 15 to odd
	 * ones. Example: 3 reads position 6, 9 reads position 3, and 18 acts as 2 and reads position
	 * 4.
	 */
	public int colorByIndex(int index) {
		index %= 16;
		return index < 8 ? Color.parseColor(s_materialColors[index * 2]) : Color.parseColor(s_materialColors[(index - 8) * 2 + 1]);
	}

	/**
	 * Called by the chart for axis and value labels, and zero always gives an empty string. Growth
	 * axes show percentile text, or convert the value back to oz or cm with targetUnit for the
	 * post layouts' formatters. Other charts format by getGraphUnit: durations as text, and
	 * volumes converted to ml when sizeUnit is 1, with the unit appended only when textLabel is
	 * false.
	 */
	@Override
	public String formatLabel(double value, boolean textLabel) {
		String unit = "";
		if (value == 0){
			return "";
		}
		if (isGrowth()){
			int iValue = (int)value;
			if (isPercentileOnly()){
				return BCUtils.getPercentileText(iValue);
			} else if (selectedCategory == BCStatus.SCSTATUS_WEIGHT){	
				double ozValue = weightToOz(value);
				return PostWeightLayout.getWeightFromOz(ozValue, targetUnit, true).replaceAll(" ", "");				
			} else if (selectedCategory == BCStatus.SCSTATUS_HEIGHT){				
				double cmValue = heightToCm(value);
				return PostHeightLayout.getHeightFromCm(cmValue, targetUnit, true).replaceAll(" ", "");
			} else if (selectedCategory == BCStatus.SCSTATUS_HEADSIZE){				
				double cmValue = headSizeToCm(value);
				return PostHeadSizeLayout.getHeadSizeFromCm(cmValue, targetUnit, true).replaceAll(" ", "");				
			} 
		}

		switch (getGraphUnit()){
		case  UNIT_DURATION:
			return BCDateUtils.formatDuration((long)value, true, false);
		case UNIT_VOLUME:
			if (sizeUnit == 1)
				value = BCUtils.OZ2ML(value);
			unit = textLabel ? "": sizeUnitLabel;				
		}

		// Non-integers under 100 are rounded to one decimal; integers and values of 100 or more
		// print with no decimals. Example: 3.46 prints 3.5, 3.96 prints 4, and 150.4 prints 150.
		if (value != (double)Math.round(value) && value < 100)
			value = Math.round(value * 10) / 10.0;
		if ( value == (double)Math.round(value) || value >= 100)
			return ""+Math.round(value)+ unit;
		else
			return ""+Math.round(value * 10) / 10.0 + unit;
	}

	/**
	 * Draw legend with unit list. Only for food.
	 */
	private void drawUnitLegend() {
		((LinearLayout)findViewById(R.id.graphUnitLegend)).setVisibility(View.VISIBLE);
		// One tappable entry per unit in listUnit, with a checked marker on unitSelected.
		// unitSelected is non-null whenever listUnit has entries, because getGraphValue sets it on
		// the first unit it meets.
		LinearLayout graphUnitLegendLayout = (LinearLayout)findViewById(R.id.graphUnitLegendLayout);		
		graphUnitLegendLayout.removeAllViews();
		LinearLayout graphUnitLegend;
		for(String title : listUnit){
			graphUnitLegend = new LinearLayout(getContext());
			graphUnitLegend.setTag(title);
			graphUnitLegend.setOrientation(LinearLayout.HORIZONTAL);
			graphUnitLegend.setClickable(true);
			// Switching the unit redraws without fitting, so the pan position is kept.
			graphUnitLegend.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String title = (String)v.getTag();
					unitSelected = title;
					fillData(false);					
				}
			});
			LinearLayout.LayoutParams legendLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			legendLP.setMargins(0, 0, 20, 0);
			graphUnitLegend.setLayoutParams(legendLP);
			RoundedImageView rounded = new RoundedImageView(getContext());
			if (unitSelected.equals(title)){
				rounded.setBackgroundResource(R.drawable.photo_checked);	
			}else{
				rounded.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_image_border));
			}
			LinearLayout.LayoutParams roundedLP = new LinearLayout.LayoutParams(BCUtils.dpToPixel(20), BCUtils.dpToPixel(20));
			roundedLP.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			rounded.setLayoutParams(roundedLP);
			graphUnitLegend.addView(rounded);
			TextView t =  new TextView(getContext());
			t.setText(title);
			t.setTextColor(activity.getThemeColor(29));
			LinearLayout.LayoutParams tView =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(30));
			tView.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			t.setLayoutParams(tView);
			graphUnitLegend.addView(t);
			graphUnitLegendLayout.addView(graphUnitLegend);
		}
	}

	private void hideUnitLegend() {
		((LinearLayout)findViewById(R.id.graphUnitLegend)).setVisibility(View.GONE);		
	}

	private void hideStackedLegend() {
		((HorizontalScrollView)findViewById(R.id.graphLegendScrollView)).setVisibility(View.GONE);
	}

	/**
	 * Draw the legend for chart
	 */
	private void drawStackedLegend() {
		// Shows only the entries marked used in this redraw; selected ones get a swatch of their
		// color and deselected ones only a border.
		HorizontalScrollView graphLegend = (HorizontalScrollView)findViewById(R.id.graphLegendScrollView);
		LinearLayout graphLegendLayout = (LinearLayout)findViewById(R.id.graphLegendLayout);
		graphLegendLayout.removeAllViews();		
		LinearLayout graphLegend2;
		graphLegend.setVisibility(View.VISIBLE);
		List<ColorForLegend> list = getLegendItems();
		for(ColorForLegend c : list){
			graphLegend2 = new LinearLayout(getContext());
			graphLegend2.setTag(c.getKey());
			graphLegend2.setOrientation(LinearLayout.HORIZONTAL);
			graphLegend2.setClickable(true);
			// A tap toggles the key's selection and redraws; buidStackedDataSet then leaves that
			// key's series out while the legend keeps the key.
			graphLegend2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String title = (String)v.getTag();
					if(listColorForLegend.containsKey(title)) {
						ColorForLegend c = listColorForLegend.get(title);
						c.changeSelect();
						fillData(false);
					}
				}
			});			
			graphLegend2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			RoundedImageView rounded = new RoundedImageView(getContext());
			if (c.isSelected()){
				// The swatch is a 40 × 40 bitmap filled with the key's color, and a corner radius
				// of 20 makes it round.
				Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
				Canvas temp =  new Canvas(bmp);
				temp.drawColor(c.getColor());
				rounded.setImageBitmap(bmp);	
				rounded.setCornerRadius(20);			
			}else{
				rounded.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_image_border));
			}
			LinearLayout.LayoutParams roundedLP = new LinearLayout.LayoutParams(BCUtils.dpToPixel(20), BCUtils.dpToPixel(20));
			roundedLP.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			rounded.setLayoutParams(roundedLP);
			graphLegend2.addView(rounded);
			TextView t =  new TextView(getContext());
			t.setText(c.getKey());
			t.setTextColor(activity.getThemeColor(29));
			LinearLayout.LayoutParams tView =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BCUtils.dpToPixel(30));
			tView.setMargins(0, BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
			t.setLayoutParams(tView);
			graphLegend2.addView(t);
			graphLegendLayout.addView(graphLegend2);				
		}
	}
	/**
	 * Initialize legend
	 */
	private  void resetLegend(){
		// Marks every entry unused without removing it, so colors and selections survive to the
		// next draw.
		if (listColorForLegend != null ){
			Set<String> keySet = listColorForLegend.keySet();
			for (String entry : keySet){
				ColorForLegend colorForLegend = listColorForLegend.get(entry);
				colorForLegend.setUsed(false);				
			}
		}
	}

	/**
	 * Get Items for legend
	 * @return list of items to draw on legend 
	 */
	private List<ColorForLegend> getLegendItems(){
		// Follows the map's key-set order, so the legend order is not tied to the stacking order.
		List<ColorForLegend> list = new ArrayList<ColorForLegend>();
		if (listColorForLegend != null ){
			Set<String> keySet = listColorForLegend.keySet();
			for (String entry : keySet){
				ColorForLegend colorForLegend = listColorForLegend.get(entry);
				if (colorForLegend.isUsed()){
					list.add(colorForLegend);
				}

			}			
		}
		return list;
	}
	/**
	 * Growth and bar charts read zoomLevel in opposite ways. For growth, zoom in doubles it and
	 * any value above 1 narrows the range to the entries; for bars, zoom in halves it, which means
	 * fewer columns per screen. Both cases redraw without fitting.
	 */
	@Override
	public void onClick(View v) {

		switch(v.getId()) {
		case R.id.zoomin: 
			if (isGrowth() ){
				if (zoomLevel < ZOOM_MAX)
					zoomLevel *= 2;
			}else{
				if (zoomLevel > 1)
					zoomLevel /= 2;				
			}
			fillData(false);	
			break; 
		case R.id.zoomout:
			if (isGrowth() ){
				if (zoomLevel > 1)
					zoomLevel /= 2;
			}else{
				if (zoomLevel < ZOOM_MAX)
					zoomLevel *= 2;
			}
			fillData(false);
			break;
		case R.id.ButtonAdd:
			activity.createStatus();
			break;
		// Sharing needs a premium account; free accounts are sent to the subscription page
		// instead.
		case R.id.ButtonAction:
			// check for premium account
			if (!BCPreferences.BabyConnect_isPremium(BCKid.getActiveKid())){
				activity.openPremiumSubscriptionPage();
			}else{
				activity.showShare(selectedCategory, selectedType, periodType, findViewById(R.id.ButtonAction));				
			}
		default:
			break;
		}
	}

	/**
	 * Growth categories take the line chart path, the reversed zoom behavior and the unit label
	 * formatting.
	 */
	private boolean isGrowth() {
		// weight, height or head size
		return (selectedCategory == BCStatus.SCSTATUS_WEIGHT || selectedCategory == BCStatus.SCSTATUS_HEIGHT || selectedCategory == BCStatus.SCSTATUS_HEADSIZE);
	}
	/**
	 * Percentile-only growth charts plot each entry's percentile instead of its value and draw no
	 * curves and no legend.
	 */
	private boolean isPercentileOnly(){
		return selectedType == R.string.percent;
	}
	/**
	 * Unit kind per category and type; any unlisted combination, growth included, counts as
	 * UNIT_NUMBER.
	 */
	public int getGraphUnit() {
		switch(selectedCategory){
		case BCStatus.SCSTATUS_NURSING: // nursing
			switch(selectedType)	{
			case R.string.graphAvg:
			case R.string.graphInterval:
			case R.string.graphTotal:
				return UNIT_DURATION;
			}
			break;
		case BCStatus.SCSTATUS_BIB: // bottle
			switch(selectedType)	{
			case R.string.graphAvg:
			case R.string.graphTotal:
				return UNIT_VOLUME;
			case R.string.graphInterval:
				return UNIT_DURATION;
			}
			break;
		case BCStatus.SCSTATUS_DIAPERS: // diaper
			switch(selectedType)	{
			case R.string.graphInterval:
				return UNIT_DURATION;
			}
			break;
		case BCStatus.SCSTATUS_POTTY: // potty
			switch(selectedType)	{
			case R.string.graphInterval:
				return UNIT_DURATION;
			}
			break;
		case BCStatus.SCSTATUS_SLEEP: // sleep
			switch(selectedType)	{
			case R.string.graphCount:
				return UNIT_NUMBER;
			case R.string.ByType:
			case R.string.graphInterval:
			case R.string.graphLongest:
			case R.string.graphTotal:
				return UNIT_DURATION;
			}
			break;	
		case BCStatus.SCSTATUS_MOOD: // mood
		case BCStatus.SCSTATUS_ACTIVITIES: // activities
			switch(selectedType)	{
			case R.string.graphTotal:
				return UNIT_DURATION;
			}
			break;
		case BCStatus.SCSTATUS_PUMPING: // pumping
			switch(selectedType)	{
			case R.string.graphDuration:
			case R.string.graphInterval:
				return UNIT_DURATION;
			case R.string.graphTotal:
			case R.string.graphVolume:
				return UNIT_VOLUME;
			}
			break;

		case BCStatus.SCSTATUS_CUP: // cup
			switch(selectedType)	{
			case R.string.graphAvg:
			case R.string.graphTotal:
				return UNIT_VOLUME;				
			case R.string.graphInterval:
				return UNIT_DURATION;
			}
			break;

		case BCStatus.SCSTATUS_STARTSTOP: // start/stop
			switch(selectedType)	{
			case R.string.graphDuration:
				return UNIT_DURATION;
			}
			break;
		}
		return UNIT_NUMBER;
	}

	/**
	 * Reverses the head size case of valueFromParamUnit so that formatLabel gets cm: unit 1 is
	 * kept, and any other unit is multiplied by 2.54.
	 */
	public double headSizeToCm(double value) {
		if (targetUnit != 1){
			value = value * (2.54);
		}
		return value;
	}	

	/**
	 * Reverses the height case of valueFromParamUnit: unit 2 is kept, and any other unit is
	 * multiplied by 2.54.
	 */
	public double heightToCm(double value) {
		return(targetUnit != 2 ? value * (2.54) : value);
	}
	/**
	 * Converts an entry's parsed value to the axis unit. Example for weight: 160 gives 160 / 16 =
	 * 10 with targetUnit 0, and 160 × 28.4 / 1000 = 4.544 with targetUnit 2. Height divides by
	 * 2.54 unless the unit is 2, and head size divides by 2.54 unless the unit is 1.
	 */
	public double valueFromParamUnit(double value){
		switch(selectedCategory){
		case BCStatus.SCSTATUS_WEIGHT: // weight
			return (targetUnit == 2 ? value * 28.4 / 1000 : value / 16 );
		case BCStatus.SCSTATUS_HEIGHT: // height
			return (targetUnit == 2 ? value  : value / 2.54);
		case BCStatus.SCSTATUS_HEADSIZE: // head size
			return (targetUnit == 1 ? value : value / 2.54);
		}
		return 0;
	}
	/**
	 * Converts a percentile-table value to the same axis unit that valueFromParamUnit uses. For
	 * weight, unit 2 is kept and any other unit is scaled by 1000 / 454.4; for example, 3.5
	 * becomes about 7.70.
	 */
	public double valueFromPercentileUnit(double value){
		switch(selectedCategory){
		case BCStatus.SCSTATUS_WEIGHT: // weight
			return (targetUnit == 2 ? value : value * 1000 / 454.4);
		case BCStatus.SCSTATUS_HEIGHT: // height
			return (targetUnit == 2 ? value  : value / 2.54);
		case BCStatus.SCSTATUS_HEADSIZE: // head size
			return (targetUnit == 1 ? value : value / 2.54);
		}
		return 0;
	}
	/**
	 * Turns a weight axis value back into oz for getWeightFromOz: 4.544 with targetUnit 2 gives
	 * 4.544 × 1000 / 28.4 = 160, and 10 with another unit gives 10 × 16 = 160.
	 */
	public double weightToOz(double value) {
		if (targetUnit == 2){
			value = value * 1000 / 28.4; 
		}else{
			value = value * 16;
		}
		return value;
	}
}

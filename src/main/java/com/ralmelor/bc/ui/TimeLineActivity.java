/*
 * Shows a scrollable scatter-chart timeline of the active kid's status events, one row per day
 * going back a fixed number of days and one column position per time of day, with a tappable
 * legend and share, email and print actions. Each draw runs through showGraph: initTimeline builds
 * a fresh dataset and renderer, initAxisLabels adds hour and date labels, and filldata fills
 * series, sizes and inserts the chart view, then rebuilds the legend. The hidden-category list is
 * shared by the series builder, the legend and the stored preference, and is toggled from legend
 * clicks.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.TimeLineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class TimeLineActivity extends ChildMenuAbstractActivity{

	private GraphicalView mChartView;
	private XYMultipleSeriesDataset dataset;
	private XYMultipleSeriesRenderer seriesRenderer;
	Context primaryBaseActivity;
	int displayWidth;
	int finalDisplayHeight;
	
	/**
	 * Filled by buildSeries with the events for each category key, and read again by buildLegend
	 * so the legend lists every category, including hidden ones.
	 */
	private Map<Integer, List<BCStatus>> mapEntries; //cache maps with events by type.
	/**
	 * Number of day rows on the chart; with nbDaysOnScreen it also sets the chart height as a
	 * multiple of the screen height.
	 */
	private int nbDaysToShow = 120;
	private int nbDaysOnScreen = 20;
	
	/**
	 * Holds category keys, with all diaper categories folded into the single key used by
	 * isStatusHidden and setStatusHidden.
	 */
	private ArrayList<Integer> listHiddenStatus = new ArrayList<Integer>(); //list of status hiden by user
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(savedInstanceState != null){
        	// Restores the list written by onSaveInstanceState under the same key, so hidden
        	// categories survive a configuration change without rereading preferences.
        	listHiddenStatus = (ArrayList<Integer>)savedInstanceState.getSerializable("HIDDEN_STATUS");
        }else{
        	//initHiddenStatusList from prefs
        	String [] listItems=null;
        	String listHiddenArrayPref=BCPreferences.getStringSettings("Timeline-HiddenCategories", null);
        	if(listHiddenArrayPref!=null){
        		// The stored form is each key followed by a dash, as written by setStatusHidden;
        		// for example "3-400-" yields the items "3" and "400".
        		listItems=listHiddenArrayPref.split("-");
        	}
        	if(listItems!=null && listItems.length>0){
        		listHiddenStatus = new ArrayList<Integer>();
        		for(String item : listItems){
        			try{
        				// Empty items are skipped and non-numeric ones are dropped by the catch,
        				// so a stored empty string gives an empty list.
        				if(item.length()>0){
        					int intValue = Integer.valueOf(item);
        					listHiddenStatus.add(intValue);
        				}
        			}catch(NumberFormatException e){
        				// skip invalid entries
        			}
        		}
        	}
        }
        
        setContentView(R.layout.timeline);
        
        showGraph();
        
        initActionButton();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved before the superclass call so the list is part of the bundle that onCreate reads
		// back.
		outState.putIntegerArrayList("HIDDEN_STATUS", listHiddenStatus);
	    super.onSaveInstanceState(outState);
	}
	
	/**
	 * Order matters: initTimeline replaces the dataset and renderer that the next two calls add
	 * to, so calling them alone would add to the previous chart's objects.
	 */
	public void showGraph(){
		initTimeline();
		initAxisLabels();
        filldata();
	}
	
	/** 
	 * Initialize the graph before filling the data
	 */
	private void initTimeline(){
		//Set day/night mode on correct image
    	((ImageButton) findViewById(R.id.ButtonAction)).setImageResource((isNightMode) ? R.drawable.share_white : R.drawable.share_black);
    	dataset = new XYMultipleSeriesDataset();
		seriesRenderer = new XYMultipleSeriesRenderer();
		
		displayWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, getBaseContext().getResources().getDisplayMetrics());
		
		seriesRenderer.setLabelsTextSize(fontSize);
		
		//set chart margins
		seriesRenderer.setMargins(new int[] {10,getPixelFromDp((displayWidth > 1500) ? 60 : 55),0,30}) ;
		seriesRenderer.setAntialiasing(true);
		seriesRenderer.setShowLegend(false);
		seriesRenderer.setPanEnabled(false, false);
		seriesRenderer.setZoomEnabled(false, false);
		
		seriesRenderer.setShowLabels(true);
		seriesRenderer.setLabelsColor(getThemeColor(7));
		seriesRenderer.setMarginsColor(getThemeColor(23));
	}
	
	/**
	 * Init the x/y axis labels
	 */
	private void initAxisLabels(){
		
		// In portrait every second hour gets a label, in landscape every hour.
		int xLabelIncrement = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 1;
		
		//Set 24_H text label axes -------------------
		for (int i = 0; i <= 24 ; i++) {
			// Hour i is placed at x = i*100, so the x axis runs from 0 to 2400; the manual
			// increment below makes the loop step 2 hours in portrait, labelling 0, 2, ..., 24.
			seriesRenderer.addXTextLabel(i*100,BCDateUtils.formatTime(i));
			i = i+(xLabelIncrement - 1);
		}
		
		//Set labels date
		Calendar daysToLoop = Calendar.getInstance();
		int currentYLabel=0;
		// A blank label at -1 fills the row below the first day, matching the y minimum of -1 set
		// below.
		seriesRenderer.addYTextLabel(-1, "");
		int maxLeftLabel;
		// Builds nbDaysToShow+1 labels; row 0 is today and each later row is one day earlier,
		// matching the day counts that buildSeries uses as y values.
		for (int i = 0; i <= nbDaysToShow ; i++) {
			maxLeftLabel = getPixelFromDp(45);
			// When the left margin is narrower than 45 dp only month and day are shown; otherwise
			// the weekday is added. The trailing spaces keep right-aligned labels off the axis.
			if(seriesRenderer.getMargins()[1] < maxLeftLabel ){
				int flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR;
				seriesRenderer.addYTextLabel(currentYLabel,DateUtils.formatDateTime(this,daysToLoop.getTime().getTime(), flags) + "   ");
			}else{
				int flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY;
				seriesRenderer.addYTextLabel(currentYLabel,DateUtils.formatDateTime(this,daysToLoop.getTime().getTime(), flags) + "   ");
			}
			daysToLoop.add(Calendar.DAY_OF_YEAR, - 1);
			currentYLabel++;
		}
			
		seriesRenderer.setShowAxes(true);
		seriesRenderer.setShowLegend(false);
		seriesRenderer.setShowLabels(true);
		
		// Pan limits and axis ranges cover the full 0 to 2400 day width and every day row from -1
		// to nbDaysToShow.
		double[] panLimits = new double[] { 0.0, 2400.0, -1.0, nbDaysToShow}; 
		
		seriesRenderer.setPanLimits(panLimits); 
		seriesRenderer.setXAxisMax(2400.0);
		seriesRenderer.setXAxisMin(0);
		seriesRenderer.setYAxisMax(nbDaysToShow); 
		seriesRenderer.setYAxisMin(-1);
		seriesRenderer.setShowCustomTextGrid(true);
		seriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		
	}
	
	@Override
	protected void onListChangedInternal() {
		// Only the in-memory list is cleared before the redraw, so every category becomes visible.
		listHiddenStatus.clear();//clear hidden statuses
		showGraph();  //redraw the graph
	}
	
	@Override
	protected void onCustoChanged(){
		redrawNavBar();
	}

	
	/**
	 * Actually get data from dailyEntry and display graph
	 */
	public void filldata(){
			buildSeries();
			//calculate the height of the view according to the number of days to show
			final Display display = this.getWindowManager().getDefaultDisplay();
			int displayHeight = display.getHeight();
			displayWidth = display.getWidth();
			// The chart is made tall enough that nbDaysOnScreen rows fill one screen: with 120
			// days, 20 per screen and a height of 1920 px, the chart is 11520 px tall.
			double finalDisplayHeight_Double = (double)displayHeight*((double)nbDaysToShow/(double)nbDaysOnScreen);
			
			//Landscape: double the height
			if(displayHeight < displayWidth){
				// In landscape the factor is doubled: a 1080 px high screen gives 1080*240/20 =
				// 12960 px.
				finalDisplayHeight_Double = (double)displayHeight*((double)(2 * nbDaysToShow)/(double)nbDaysOnScreen);
			}
			
			finalDisplayHeight = (int)Math.floor(finalDisplayHeight_Double);
			//change pointSize according to display
			seriesRenderer.setPointSize(calcPointSize(displayHeight));
			// Pixel width of five minutes on the 24-hour axis plus one, in integer arithmetic: a
			// 1080 px wide display gives 5400/1440 = 3, plus 1 = 4.
			seriesRenderer.widthForTimeline = (displayWidth*5/(24*60)) + 1;//convert minute value into xpixel
			
			ZoomView mImageTimeLine = (ZoomView)findViewById(R.id.imageTimeLine);
	        // The previous chart view is removed first so repeated redraws do not stack charts
	        // inside the zoom view.
	        if (mChartView != null) {
	        	mImageTimeLine.removeView(mChartView);
	        }
	        mChartView = ChartFactory.getScatterChartView(getApplicationContext(), dataset, seriesRenderer);
	        mImageTimeLine.getLayoutParams().height = finalDisplayHeight; 
	        mImageTimeLine.addView(mChartView ,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	        final ScrollView scrollview = ((ScrollView) findViewById(R.id.timelineScroll));
	        // Posted so the scroll runs after layout has applied the new height; fullScroll then
	        // moves to the bottom of the chart.
	        scrollview.post(new Runnable() {            
	        	public void run() {
	        		scrollview.fullScroll(ScrollView.FOCUS_DOWN);              
	        	}
	        });
	        	        
	        buildLegend();
	}
	
	private void buildSeries(){
		 // Reloads the events for the last nbDaysToShow days on every redraw, so the legend and
		 // series reflect current data.
		 mapEntries = TimeLineUtils.getMapStatusForXDaysAndActiveKid(nbDaysToShow);
		 
		 Set<Integer> setStatus = mapEntries.keySet();
		 Iterator<Integer> it = setStatus.iterator();
	     	
	     while (it.hasNext() )
	     {
	     	Integer category = it.next();
	     	
	     	// Hidden categories get neither a series nor a renderer, so series and renderers stay
	     	// paired one to one in the same order.
	     	if(isStatusHidden(category)){
	     		continue;
	     	}
	     	
	     	XYSeries xySeries = new XYSeries(String.valueOf(category));
	     	
	 		XYSeriesRenderer xySeriesRenderer = new XYSeriesRenderer();
	 		xySeriesRenderer.setPointStyle(PointStyle.RECT);
	 		xySeriesRenderer.setFillPoints(true);
	 		
	 		xySeriesRenderer.setColor(TimeLineUtils.getColorForcategory(category));
	 		xySeriesRenderer.setLineWidth(0);
	 		// Dry-diaper points are drawn as outlines instead of filled squares.
	 		if(category == BCStatus.SCSTATUS_DIAPERS_DRY){
	 			xySeriesRenderer.setFillPoints(false);
	 		}
	 		seriesRenderer.addSeriesRenderer(xySeriesRenderer);
	 		List<BCStatus> statusList = mapEntries.get(category);
	 		for(BCStatus bcStatus : statusList){
	 			// one point every 5 minutes of duration
	 			double nbOfPoint = Math.floor(bcStatus.duration/5);
	 			if(nbOfPoint == 0){
	 				nbOfPoint = 1;
	 			}
	 			if(nbOfPoint<3){
	 				nbOfPoint = 3;
	 			}
	 			
	 			 Calendar startTime =  Calendar.getInstance();
	 			 startTime.setTimeInMillis(bcStatus.getStartTime().getTimeInMillis());
	 			
	 			for(int x=0; x<nbOfPoint;x++){
	 				//get number of days between startdate and today 
	 				xySeries.add(Double.parseDouble(BCDateUtils.formatHoursMinutes(startTime)), BCDateUtils.getNbDaysBetween2Date(startTime.getTime()));
	 				startTime.add(Calendar.MINUTE, 5);
	 			}
	 		}
	 		dataset.addSeries(xySeries);
	     }
		
		//We do not have any events to display. Let's add one blank point for 
		//display the dayNames label
		//NO SERIES RENDER, NO LABELS :(
		if(dataset.getSeries().length == 0){
			XYSeries XYS = new XYSeries("empty");
			XYS.add(0, -1);
			dataset.addSeries(XYS);
			
			XYSeriesRenderer xysr = new XYSeriesRenderer();
			xysr.setPointStyle(PointStyle.RECT);
	 		xysr.setFillPoints(false);		 		
	 		xysr.setColor(Color.WHITE);
	 		xysr.setLineWidth(0);
	 		seriesRenderer.addSeriesRenderer(xysr);
		}
	}
	
	private void buildLegend(){
		//init UI
		LinearLayout legendLine1 = (LinearLayout)findViewById(R.id.legendLine1);
		// Both legend rows are emptied first because buildLegend runs again on every redraw.
		legendLine1.removeAllViews();
		LinearLayout legendLine2 = (LinearLayout)findViewById(R.id.legendLine2);
		legendLine2.removeAllViews();
		
		int pixelUnitSquare = getPixelFromDp(20);
		int widthLabel = getPixelFromDp(60);
		
    	int horizontalMargin = getPixelFromDp(50);
    	int itemWidth = pixelUnitSquare + widthLabel + 10;
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		// Items per first row, for example at density 2: (1080 - 100) / (40 + 120 + 10) = 5.76,
		// floored to 5; items past that go to the second row.
		double maxItemPerLine = Math.floor((double)(width - horizontalMargin)/ (double)itemWidth);
		
		if(mapEntries!=null){
			int i=0;
			for(final int key : TimeLineUtils.normalizeLegendItem(mapEntries.keySet())){
				
				/*ROW*/
				LinearLayout llRow = new LinearLayout(this);
				llRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				
				//square-----------------
				ImageView ivSquare = new ImageView(this);
				LinearLayout.LayoutParams px = new LinearLayout.LayoutParams(pixelUnitSquare, pixelUnitSquare);
				px.setMargins(5, 0, 5, 0);
				ivSquare.setLayoutParams(px);
				// Hidden categories show an empty square, all diaper categories share one diaper
				// image, and the others show their chart colour.
				if(isStatusHidden(key)){
					ivSquare.setBackgroundResource(R.drawable.empty_legend);
				}else if(BCStatus.normalizeCategory(key) == BCStatus.SCSTATUS_DIAPERS){
					ivSquare.setBackgroundResource(R.drawable.diaper_legend);
				}else{
					ivSquare.setBackgroundColor(TimeLineUtils.getColorForcategory(key));	
				}
				
				
				llRow.addView(ivSquare);
				
				//label-------------------
				TextView tvLabel = new TextView(this);
				tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				tvLabel.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams plabel = new LinearLayout.LayoutParams(widthLabel, pixelUnitSquare);
				plabel.setMargins(5, 0, 5, 0);
				tvLabel.setLayoutParams(plabel);
				tvLabel.setText(BCStatus.getCategoryLabel(BCStatus.normalizeCategory(key)));
				tvLabel.setTextColor(getThemeColor(24));
				llRow.addView(tvLabel);
				
				/*Event Listener------------------*/
				llRow.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Toggles the category and redraws; showGraph rebuilds the series and this
						// legend, so the square changes with the chart.
						setStatusHidden(key);
						showGraph(); //force redraw
					}
				});
				/*Event Listener------------------*/
				
				TypedValue outValue = new TypedValue();
				// Gives the row the theme's touch feedback background.
				getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
				llRow.setBackgroundResource(outValue.resourceId);
				
				if(i<maxItemPerLine){
					//display on first line
					legendLine1.addView(llRow);
				}else{
					//display on second line
					legendLine2.addView(llRow);
				}
				i++;
			}
		}
	}
	
	private boolean isStatusHidden(int category){
		//In case the current item is a diaper, we will ignore the exact item and use the DIAPER legend

		if(BCStatus.normalizeCategory(category) == BCStatus.SCSTATUS_DIAPERS){
			// Every diaper category is checked against one shared key, so hiding diapers hides all
			// of them together.
			category = 400;
		}
		return (listHiddenStatus!=null && listHiddenStatus.contains(category));
	}
	
	/*
	 * Save preferences for legend item click
	 * @param category
	 */
	public void setStatusHidden(int category){
		// Uses the same key as isStatusHidden, so a legend tap on any diaper category toggles the
		// whole group.
		if(BCStatus.normalizeCategory(category) == BCStatus.SCSTATUS_DIAPERS){
			category = 400;
		}
		
		// Toggles: an existing key is removed by index, since remove(Integer) on the boxed
		// category would be needed to remove by value; a missing key is added.
		if(listHiddenStatus.contains(category)){
			int index = listHiddenStatus.indexOf(category);
			listHiddenStatus.remove(index);
		}else{
			listHiddenStatus.add(category);
		}
		
		String prefs="";
		//we save into prefs
		for(Integer i : listHiddenStatus){
			// Writes each key followed by a dash, which the parsing in onCreate reads back.
			prefs+=String.valueOf(i)+ "-";
		}
		
		BCPreferences.setStringSettings("Timeline-HiddenCategories", prefs);
	}
	
	//Create the Popup for the action bar (send/...)
	private void initActionButton(){
		((ImageButton) findViewById(R.id.ButtonAction)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopupMenu popup =new PopupMenu(TimeLineActivity.this, TimeLineActivity.this.findViewById(R.id.ButtonAction));

				MenuInflater inflater =popup.getMenuInflater();
					
				inflater.inflate(R.menu.graph_share_menu, popup.getMenu());
				// The social share entry is forced visible whatever the menu resource sets.
				popup.getMenu().findItem(R.id. shareSocial).setVisible(true);
						
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						if (item.getItemId() == R.id.shareEmail) {
							doEmail();
						}else if (item.getItemId() == R.id.shareSocial) {
							share();
						}else if (item.getItemId() == R.id.sharePrint) {
							print();
						}
							return true;
						}
					});
				popup.show();
			}
		});
	}
	
    public void share(){
    	BCUtils.share(TimeLineActivity.this, getBitmapFromView(getTitleForEmail(BCKid.getActiveKid())));
    }
    
    public void doEmail(){
    	Intent emailIntent = new Intent();    	
    	emailIntent.setType("image/jpg");
    	   	
    	BCKid baby = BCKid.getActiveKid();
    	String title = getTitleForEmail(baby);
    	
    	// Addresses the email to the active kid's caregivers other than the active user.
    	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, baby.getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,title);

    	Bitmap shareImage = getBitmapFromView(title);
    	// The attachment name is the app name with spaces removed followed by "Timeline.jpg".
    	BCUtils.addImageToEmail(this,BCPreferences.getAppName().replace(" ", "")+"Timeline" + ".jpg", shareImage, emailIntent,90);

    	emailIntent.setAction(android.content.Intent.ACTION_SEND);

    	startActivity(Intent.createChooser(emailIntent, BCUtils.getLabel(R.string.pleaseWait)));
    }
    
    public void print(){
    	// get title string
    	String title = getTitleForEmail(BCKid.getActiveKid());
    	BCUtils.doPrint(this, primaryBaseActivity, getBitmapFromView(title), "graph");
    }
	
    @Override
    protected void attachBaseContext(Context newBase) {	
    	// Keeps the base context as given, before the superclass stores it, so print can pass it
    	// to BCUtils.doPrint.
    	primaryBaseActivity = newBase;
    	super.attachBaseContext(newBase);
    }
    
    
    
	public Bitmap getBitmapFromView(String title) {
		
		// The action button is hidden while views are drawn into bitmaps and shown again before
		// returning.
		findViewById(R.id.ButtonAction).setVisibility(View.GONE);
		
		int slice = 5;
		// The exported image covers one fifth of the chart height: for an 11520 px chart, a 2304
		// px slice.
		int yCrop = finalDisplayHeight/slice; 
		
		// Renders the whole chart at full size, then crops around the current scroll position
		// below.
		Bitmap chartbitmap = Bitmap.createBitmap(displayWidth, finalDisplayHeight, Bitmap.Config.ARGB_8888);
		Canvas cbmp = new Canvas(chartbitmap);
        mChartView.draw(cbmp);
        
        Bitmap footerbitmap = Bitmap.createBitmap(displayWidth,findViewById(R.id.timelineFooter).getHeight(),Bitmap.Config.ARGB_8888);
        Canvas fbmp = new Canvas(footerbitmap);
        findViewById(R.id.timelineFooter).draw(fbmp);
     
        ScrollView sv = ((ScrollView) findViewById(R.id.timelineScroll));
        int top = sv.getScrollY();
        // The crop start is clamped so the slice stays inside the bitmap: with scrollY 10000 and a
        // slice of 2304, top becomes 11520 - 2304 = 9216.
        if(top>finalDisplayHeight-yCrop){
        	top = finalDisplayHeight-yCrop;
        }
        
        Bitmap cropChart = Bitmap.createBitmap(chartbitmap, 0, top, displayWidth, yCrop);
		// The chart slice is joined with the footer, then given the title text.
		Bitmap screenshot = BCUtils.mergeBitmap(cropChart,footerbitmap);
		screenshot = BCUtils.bitmapFromBitmap(screenshot,true,title);
		findViewById(R.id.ButtonAction).setVisibility(View.VISIBLE);
		return screenshot;
	}
	
	public String getTitleForEmail(BCKid baby){
    	String emailTitle = BCUtils.getLabel(R.string.graphTitleFormat);

    	// The format string's %1, %2 and %3 are replaced by the kid's name, the timeline title and
    	// the per-day title.
    	emailTitle = emailTitle.replace("%1", baby.name);
    	emailTitle = emailTitle.replace("%2", BCUtils.getLabel(R.string.timelineTitle));
    	emailTitle = emailTitle.replace("%3", BCUtils.getLabel(R.string.graphTitlePerDay));

    	return(emailTitle);
    }
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
    private float calcPointSize(int displayHeight){
    	//Set point size
    	return displayHeight / 110; 
    }
    
    /**
     * @param dp
     * @return pixels
     */
    private int getPixelFromDp(int dp){
    	final float scale = getResources().getDisplayMetrics().density;
    	// Adds 0.5 before truncating to round to the nearest pixel: 20 dp at density 2.625 gives
    	// 52.5 + 0.5, so 53.
    	return (int) (dp * scale + 0.5f);
    }
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}

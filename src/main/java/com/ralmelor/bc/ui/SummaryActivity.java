/*
 * Shows a summary screen with two tabs, a today panel and an overall panel, each created by its
 * content factory the first time its tab is shown. onTabChanged restyles the old and new tab
 * indicators and records the new one in selectedTab. onListChangedInternal then uses selectedTab
 * to refresh only the visible panel, skipping any panel not yet created. Clicks on the two tab
 * views arrive in onClick, which switches tabs, and other clicks go to the parent activity.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCUtils;

public class SummaryActivity extends ChildMenuAbstractActivity implements OnTabChangeListener, OnClickListener
{
	TabHost     tabHost;
	/**
	 * Indicator view currently styled as selected, and null until the first tab change.
	 */
	View        selectedTab;
	View       	tab0;
	View       	tab1;
	/**
	 * Both panels stay null until their factory runs.
	 */
	SummaryPanel view1;
	SummaryPanel view2;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.summarylayout);

		tabHost = (TabHost) findViewById(R.id.tabhost);
		// Registered before tabs are added, so selecting the first tab while adding it is styled
		// through onTabChanged.
		tabHost.setOnTabChangedListener(this); 
		
        tabHost.setup();

        TabContentFactory contentFactory = new TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
            	view1 = new SummaryPanel(SummaryActivity.this, true);
            	return view1;
            }
        };

        TabContentFactory overallFactory = new TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
            	view2 = new SummaryPanelOverall(SummaryActivity.this);
            	return view2;
            }
        };
	
	 	tabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
	 	
		setupTab(tabHost, new TextView(this), BCUtils.getLabel(R.string.Today), contentFactory);
		setupTab(tabHost, new TextView(this), BCUtils.getLabel(R.string.Overall), overallFactory);
		
		// Own click listeners on the indicators route tab taps through onClick.
		tab0 = tabHost.getTabWidget().getChildTabViewAt(0);
		tab0.setOnClickListener((OnClickListener) this);
		tab1 = tabHost.getTabWidget().getChildTabViewAt(1);
		tab1.setOnClickListener((OnClickListener) this);
		
		redrawKid();  
		// Needed because the tab change fired while adding tabs ran before tab0 was assigned, so
		// selectedTab then matched neither stored tab.
		onListChangedInternal();
        
	}
	
	@Override
	protected void onListChangedInternal()
	{
		if (selectedTab == tab0)
		{
			if (view1 != null)
				view1.refresh();
		}
		else if (selectedTab == tab1)
		{
			if (view2 != null)
				view2.refresh();
		}
	}

	@Override
	protected void onCustoChanged()
	{
		redrawKid();
	}

	/**
	 * The tag is also the indicator text, and the tab content comes from the given factory.
	 */
	private TabSpec setupTab(final TabHost tabHost, final View view, final String tag, TabContentFactory contentFactory) {
	    View tabview = createTabView(tabHost.getContext(), tag);
	         	
	    TabSpec setContent = tabHost.newTabSpec(tag).setIndicator(tabview);
	    setContent.setContent(contentFactory);
	    tabHost.addTab(setContent);
	    
	    return setContent;
	}

	private static View createTabView(final Context context, final String text) 
	{
	    View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	}
	
	/**
	 * Selected tabs get bold text and a 3dp selector bar in the navigation bar colour. Unselected
	 * tabs get normal text and a 1dp grey bar. A null view or missing child is skipped.
	 */
	public void changeTabFont(View tabView, boolean selected)
	{
		TextView textView = null;
		
		if (tabView == null)
			textView = null;
		else
			textView = (TextView) tabView.findViewById(R.id.tabsText);
		
		if (textView != null)
		{
			textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		}

		View selector = null;
		
		if (tabView == null)
			selector = null;
		else
			selector = tabView.findViewById(R.id.tabsSelector);
		
		if (selector != null)
		{
			if (selected)
			{
				selector.getLayoutParams().height = BCUtils.dpToPixel(3);
				selector.setBackgroundColor(BCPreferences.getNavBarColor(null));
			}
			else
			{
				selector.getLayoutParams().height = BCUtils.dpToPixel(1);
				selector.setBackgroundColor(Color.parseColor("#d6d6d6"));
			}
		}
	}

	@Override
	public void onTabChanged(String tagId)
	{
		// The current indicator view is used instead of tagId so it can be compared by identity
		// with tab0 and tab1.
		View newTab = tabHost.getCurrentTabView();
		
		if (selectedTab != null)
			changeTabFont(selectedTab, false);
		
		changeTabFont(newTab, true);
		
		selectedTab = newTab;
		
		onListChangedInternal();
	}

	@Override
	public void onClick(View v)
	{
		// Only a view with the tabsLayout id counts as a tab click. Any such view other than tab0
		// selects the second tab.
		if (v.getId() != R.id.tabsLayout)
		{
			super.onClick(v);
			return;
		}
		
		if (v == tab0)
			tabHost.setCurrentTab(0);
		else
			tabHost.setCurrentTab(1);
	}
		 
}

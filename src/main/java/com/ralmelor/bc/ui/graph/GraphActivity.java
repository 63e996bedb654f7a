/*
 * Shows a scrollable stack of charts for the active kid, one GraphView per chart type of the
 * selected category, with buttons that change the category, the chart type and the period (day,
 * week or month). The selected category and chart type live in static fields that are shared by
 * the UI callbacks, the scroll listener and the loader. initButtons must run before drawing, so
 * that these fields point to an enabled category and to one of its chart types. reloadData
 * rebuilds the views from getCommandsForButton, and scrolling or picking a type keeps the type
 * label and the scroll position in step. Charts are printed, shared or emailed as a titled bitmap
 * built from getTitleForEmail and getViewToBitmap.
 */
package com.ralmelor.bc.ui.graph;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidSummary;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.enums.GraphChartType;
import com.ralmelor.bc.ui.gridview.CategoryGridViewAdapter;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen;
import com.ralmelor.bc.ui.screens.roomsmanagement.footer.FooterKt;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;

/**
 * Category button ids are tried first in onClick; every other click goes on to the parent's menu
 * handling.
 */
public class GraphActivity extends ChildMenuAbstractActivity implements View.OnClickListener {

	// Used to determine which button is currently selected.
	static int selected_button = -1;

	// used to determine which chart is currently displayed
	// typically a string resource id
	static int selected_command_id;

	/**
	 * Reset and then set by initButtons from the active kid's categories; each true flag adds its
	 * category to listCategoriesEnable.
	 */
	boolean hasSleep;
	boolean hasBottle;
	boolean hasDiaper;
	boolean hasSolidFood;
	boolean hasStartStop;
	boolean hasBath;
	boolean hasNursing;
	boolean hasPumping;
	boolean hasPotty;
	boolean hasCup;
	boolean hasActivity;
	boolean hasMood;
	/**
	 * Captured in attachBaseContext and passed to BCUtils.doPrint.
	 */
	private Context primaryBaseActivity;
	private GraphChartType currentGraphChartType;
	/**
	 * Keyed by chart type (a string resource id, also used as the view id). reloadData replaces
	 * it, and the scroll sync, onCommandClick and getViewToBitmap look graphs up in it.
	 */
	private Map<Integer, GraphView> listGraphViews = new HashMap<>();
	/**
	 * Saved and restored with the instance state; onListChangedInternal compares it with the
	 * active kid to detect a kid change.
	 */
	private long currentKidId;
	private ProgressDialog progressDialog;
	private ScrollView graphScrollView;
	private LinearLayout graphLayout;

	private List<Integer> listCategories;

	/**
	 * Kept in fields so the close button and item listeners created with them can dismiss them.
	 */
	private BottomSheetDialog categorySheetDialog;
	private BottomSheetDialog typeSheetDialog;

	// Category codes
	private static final int BIB_CATEGORY_ID = 300;
	/**
	 * initButtons compares these values with the ids from CustomizeHome.getCategories, so a
	 * category is detected only when the ids match.
	 */
	private static final int SLEEP_CATEGORY_ID = 500;
	private static final int DIAPER_CATEGORY_ID = 400;
	private static final int NURSING_CATEGORY_ID = 350;
	private static final int PUMPING_CATEGORY_ID = 2200;
	private static final int POTTY_CATEGORY_ID = 2500;
	private static final int CUP_CATEGORY_ID = 2700;
	private static final int ACTIVITY_CATEGORY_ID = 700;
	private static final int MOOD_CATEGORY_ID = 600;
	private static final int SOLIDFOOD_CATEGORY_ID = 200;
	private static final int STARTSTOP_CATEGORY_ID = 100;
	private static final int BATH_CATEGORY_ID = 3500;

	public ChildcareAdminMenuScreen getScreen() {
		return ChildcareAdminMenuScreen.ROOMS_GRAPHS;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// On recreation the period and kid come back from the saved bundle; a fresh start always
		// opens on the daily period.
		super.onCreate(savedInstanceState);

		// Restore the currently display chart type, if there
		if (savedInstanceState != null) {
			setCurrentGraphChartType((GraphChartType)savedInstanceState.getSerializable("CURRENT_GRAPH_TYPE"));
			currentKidId = savedInstanceState.getLong("CURRENT_KID_ID");
		} else {
			setCurrentGraphChartType(GraphChartType.DAILY);
		}

		// Any extras at all mean the activity was opened for a given category, checked below.
		Bundle b = getIntent().getExtras();

		this.listCategories = new ArrayList<>();
		this.listCategories.addAll(Arrays.asList(
				SLEEP_CATEGORY_ID,
				DIAPER_CATEGORY_ID,
				BATH_CATEGORY_ID,
				BIB_CATEGORY_ID,
				NURSING_CATEGORY_ID,
				PUMPING_CATEGORY_ID,
				POTTY_CATEGORY_ID,
				CUP_CATEGORY_ID,
				SOLIDFOOD_CATEGORY_ID,
				STARTSTOP_CATEGORY_ID,
				ACTIVITY_CATEGORY_ID,
				MOOD_CATEGORY_ID,
				1700,
				1800,
				1900
		));
		setContentView(R.layout.chart);
		findViewById(R.id.headerBottomShadow).setVisibility(View.GONE);

		graphScrollView = findViewById(R.id.graphScrollView);
		// Every scroll change re-checks which graph sits at the top and updates the type label to
		// match.
		graphScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				updateToolbarIfVisible();
			}
		});
		graphLayout = findViewById(R.id.graphLayout);

		if (b != null) {
			/* Extras were passed to this activity: open it on the given category */
			selected_button = b.getInt("category");
			// R.string.data is a command only of the weight, height and head size categories; for
			// any other category initButtons replaces it with that category's first command.
			selected_command_id = R.string.data;
		} else {
			// -1 means nothing stored yet. selected_button then keeps its static value, which
			// initButtons corrects if that category is not enabled.
			long lastCategorySelected = BCPreferences.getLongSettings("PrefsLastGraphCategorySelected", -1);
			if (lastCategorySelected != -1) {
				selected_button = (int) lastCategorySelected;
			}
			// Select previously selected type, if there
			if (savedInstanceState != null) {
				// Restored only on recreation; on a fresh start the static value left by an
				// earlier instance is kept.
				selected_command_id = savedInstanceState.getInt("CURRENT_TYPE_CHART");
			}
		}
		initFooter();
	}

	private void initFooter() {
		ComposeView footerView = findViewById(R.id.dc_rooms_footer);
		if (footerView == null) {
			return;
		}

		// The footer shows only when BCPreferences.isDailyConnect() is true and an active user is
		// eligible for the childcare administration home page; otherwise it is hidden.
		if (!BCPreferences.isDailyConnect() || BCUser.getActiveUser() == null || !BCUser.getActiveUser().isEligibleToChildcareAdministrationHomePage()) {
			footerView.setVisibility(View.GONE);
			return;
		}
		FooterKt.graphsFooter(footerView, this);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// The same three keys are read back in onCreate.
		bundle.putSerializable("CURRENT_GRAPH_TYPE", this.getCurrentGraphChartType());
		bundle.putLong("CURRENT_KID_ID", currentKidId);
		bundle.putInt("CURRENT_TYPE_CHART", selected_command_id);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void showMenuButtons() {
		// The graph button is hidden because this screen is the graphs screen; home and menu stay
		// available.
		findViewById(R.id.actionBarHome).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarHomeLeft).setVisibility(View.GONE);
		findViewById(R.id.actionBarMenu).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarGraph).setVisibility(View.GONE);
	}

	@Override
	public void showGraphs() {
	}

	@Override
	public void redrawKid() {
		super.redrawKid();

		// The age field is reused as a subtitle showing the graphs label instead of the kid's age.
		findViewById(R.id.childAge).setVisibility(View.VISIBLE);
		TextView nonKidInfo = findViewById(R.id.childAge);
		nonKidInfo.setText(BCUtils.getLabel(R.string.menuGraphs));
	}

	protected void initButtons(BCKidSummary bcKidSummary) {
		// Find out which categories the kid uses
		Integer[] kidCategories = CustomizeHome.getCategories(BCKid.getActiveKid(), true);
		// Every flag is cleared first, so categories of a previously active kid do not carry over.
		hasSleep = hasBottle = hasDiaper = hasSolidFood = hasStartStop = hasBath = false;
		hasNursing = hasPumping = hasPotty = hasCup = hasActivity = hasMood = false;

		// A category listed twice only sets its flag twice, so duplicates add nothing extra to the
		// list.
		for (int kidCategory : kidCategories) {
			if (kidCategory == DIAPER_CATEGORY_ID) {
				hasDiaper = true;
			} else if (kidCategory == ACTIVITY_CATEGORY_ID) {
				hasActivity = true;
			} else if (kidCategory == BATH_CATEGORY_ID) {
				hasBath = true;
			} else if (kidCategory == BIB_CATEGORY_ID) {
				hasBottle = true;
			} else if (kidCategory == CUP_CATEGORY_ID) {
				hasCup = true;
			} else if (kidCategory == MOOD_CATEGORY_ID) {
				hasMood = true;
			} else if (kidCategory == NURSING_CATEGORY_ID) {
				hasNursing = true;
			} else if (kidCategory == PUMPING_CATEGORY_ID) {
				hasPumping = true;
			} else if (kidCategory == POTTY_CATEGORY_ID) {
				hasPotty = true;
			} else if (kidCategory == SLEEP_CATEGORY_ID) {
				hasSleep = true;
			} else if (kidCategory == SOLIDFOOD_CATEGORY_ID) {
				hasSolidFood = true;
			} else if (kidCategory == STARTSTOP_CATEGORY_ID) {
				hasStartStop = true;
			} else if (kidCategory == BCStatus.SCSTATUS_FEED) {
				// This category enables bottle, solid food and nursing graphs
				hasBottle = true;
				// BCStatus.SCSTATUS_FEED turns on three flags at once, so a kid with only that
				// category still gets bottle, solid food and nursing graphs.
				hasSolidFood = true;
				hasNursing = true;
			}
		}

		// Store list of possible categories in a convenient list (to facilitate adapter)
		listCategoriesEnable.clear();

		// The order of these adds is the order of the category grid, and its first entry is the
		// fallback selection below.
		if (hasBottle) {
			listCategoriesEnable.add(BIB_CATEGORY_ID);
		}
		if (hasSleep) {
			listCategoriesEnable.add(SLEEP_CATEGORY_ID);
		}

		if (hasDiaper) {
			listCategoriesEnable.add(DIAPER_CATEGORY_ID);
		}
		if (hasNursing) {
			listCategoriesEnable.add(NURSING_CATEGORY_ID);
		}
		if (hasPumping) {
			listCategoriesEnable.add(PUMPING_CATEGORY_ID);
		}
		if (hasPotty) {
			listCategoriesEnable.add(POTTY_CATEGORY_ID);
		}

		if (hasCup) {
			listCategoriesEnable.add(CUP_CATEGORY_ID);
		}
		if (hasActivity) {
			listCategoriesEnable.add(ACTIVITY_CATEGORY_ID);
		}
		if (hasMood) {
			listCategoriesEnable.add(MOOD_CATEGORY_ID);
		}
		if (hasSolidFood) {
			listCategoriesEnable.add(SOLIDFOOD_CATEGORY_ID);
		}
		if (hasStartStop) {
			listCategoriesEnable.add(STARTSTOP_CATEGORY_ID);
		}
		if (hasBath) {
			listCategoriesEnable.add(BATH_CATEGORY_ID);
		}
		// The three growth categories are appended for every kid, after the kid's own categories.
		listCategoriesEnable.add(BCStatus.SCSTATUS_WEIGHT);
		listCategoriesEnable.add(BCStatus.SCSTATUS_HEIGHT);
		listCategoriesEnable.add(BCStatus.SCSTATUS_HEADSIZE);

		// Default category
		if (listCategoriesEnable.isEmpty()) {
			listCategoriesEnable.add(BIB_CATEGORY_ID);
		}

		// Keep the selected category if it is enabled, else select the first one, on behalf of other functions, eg. onResume.
		if (!listCategoriesEnable.contains(selected_button)) {
			// Example: if selected_button is 500 (sleep) but the kid has no sleep category, it
			// becomes the first enabled id, such as 300 when bottle is enabled.
			selected_button = listCategoriesEnable.get(0);
		}
		// The int[] is boxed because Arrays.asList on an int[] gives a one-element list of the
		// array, and contains would then never match an Integer.
		if (!Arrays.asList(convertIntArrayToIntegerArray(getCommandsForButton(selected_button))).contains(selected_command_id)) {
			selected_command_id = getCommandsForButton(selected_button)[0];
		}
	}

	private void redrawButtons() {
		ImageView categoryImage = findViewById(R.id.categoryImage);
		// The icon and label follow selected_button, the type label follows selected_command_id,
		// and the period views follow the current chart type.
		int resourceId = BCStatus.get2020DrawableIdForCategory(selected_button, null);
		categoryImage.setImageResource(resourceId);

		TextView categoryText = findViewById(R.id.categoryText);
		categoryText.setText(BCStatus.getCategoryLabel(selected_button));

		TextView typeText = findViewById(R.id.typeText);
		typeText.setText(BCUtils.getLabel(selected_command_id));

		ImageView periodImage = findViewById(R.id.periodImage);
		TextView periodText = findViewById(R.id.periodText);
		switch (this.getCurrentGraphChartType()) {
			case DAILY:
				// isNightMode picks the white calendar icons.
				periodImage.setImageResource(isNightMode ? R.drawable.calendar_day_white : R.drawable.calendar_day);
				periodText.setText(StringUtils.capitalize(BCUtils.getLabel(R.string.day)));
				break;
			case WEEKLY:
				periodImage.setImageResource(isNightMode ? R.drawable.calendar_week_white : R.drawable.calendar_week);
				periodText.setText(StringUtils.capitalize(BCUtils.getLabel(R.string.week)));
				break;
			case MONTHLY:
				periodImage.setImageResource(isNightMode ? R.drawable.calendar_month_white : R.drawable.calendar_month);
				periodText.setText(StringUtils.capitalize(BCUtils.getLabel(R.string.month)));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Computed on the main thread so the buttons and the first graphs are ready before the
		// first draw.
		BCKidSummary bcKidSummary = BCKidSummary.reloadOverallData(BCKid.getActiveKid());
		initButtons(bcKidSummary);

		// Builds the graphs for the selected category at once; the task below recomputes the
		// summary and only refreshes the enabled list.
		onButtonClick(selected_button);

		class RecalcButtonTask extends AsyncTask<Void, Void, BCKidSummary> {

			@Override
			protected BCKidSummary doInBackground(Void... params) {
				// Recalculate the data for each category
				return BCKidSummary.reloadOverallData(BCKid.getActiveKid());
			}

			@Override
			protected void onPostExecute(BCKidSummary bcKidSummary) {
				// initButtons selects the first category: keep the one shown (picked meanwhile or not).
				int shown = selected_button, shownCommand = selected_command_id;
				// initButtons may reset the selection, so the pair shown on screen is saved before
				// the call and put back after it.
				initButtons(bcKidSummary);
				selected_button = shown;
				selected_command_id = shownCommand;
			}
		}
		// Launch task.
		new RecalcButtonTask().execute();

		redrawButtons();
		findViewById(R.id.categoryButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCategorySelector();
			}
		});

		findViewById(R.id.typeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With exactly two chart types the button toggles. For example, mood has count and
				// total: on count it switches to total and scrolls there. With more than two types
				// it opens the list, and with one it does nothing.
				if (getCommandsForButton(selected_button).length == 2) {
					if (getCommandsForButton(selected_button)[0] == selected_command_id){
						selected_command_id = getCommandsForButton(selected_button)[1];
					} else {
						selected_command_id = getCommandsForButton(selected_button)[0];
					}
					onCommandClick(null, selected_command_id);
					redrawButtons();

				} else if (getCommandsForButton(selected_button).length > 2){
					openChartTypeSelector();
				}
			}});

		findViewById(R.id.periodButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePeriod();
			}

		});

		// Non-premium kids see the subscription banner, whose button opens the subscription page.
		if(!BCPreferences.BabyConnect_isPremium(BCKid.getActiveKid())){
			findViewById(R.id.subscribe_premium_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.subscribe_premium_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPremiumSubscriptionPage();
				}
			});
		} else {
			findViewById(R.id.subscribe_premium_layout).setVisibility(View.GONE);
		}
	}
	/**
	 * Builds the chart title for print, share and email from the given category, chart type and
	 * period, not from the static selection, although isGrowth reads the static selected_button.
	 * With multiline the title is left short for a two-line image; without it the kid's name and
	 * the period are added.
	 */
	public String getTitleForEmail(int selected_button, int selected_command_id, GraphChartType type, boolean multiline) {

		// Name
		BCKid activeKid = BCKid.getActiveKid();

		if (isGrowth()) {
			int xTitleId = R.string.graphTitleWeight;
			switch (selected_button) {
				case BCStatus.SCSTATUS_HEIGHT:
					xTitleId = R.string.graphTitleHeight;
					break;
				case BCStatus.SCSTATUS_WEIGHT:
					xTitleId = R.string.graphTitleWeight;
					break;
				case BCStatus.SCSTATUS_HEADSIZE:
					xTitleId = R.string.graphTitleHeadSize;
					break;
			}
			String selectedButtonText = BCUtils.getLabel(xTitleId);

			// Percentile charts wrap the measure name, replacing %1 in the percentile text.
			if (selected_command_id == R.string.percent) {
				selectedButtonText = BCUtils.getLabel(R.string.percentileText).replace("%1", selectedButtonText);
			}

			// Without a kid, or for multiline, the bare measure name is returned; otherwise %1
			// becomes the kid's name and %2 the measure.
			if (activeKid == null || multiline) {
				return selectedButtonText;
			} else {
				return BCUtils.getLabel(R.string.growthChartTitleFormat).replace("%1", activeKid.name).replace("%2", selectedButtonText);
			}
		} else {
			// Used only for non-growth charts; it becomes the trailing "by day/week/month" part.
			int periodTextId = R.string.byDay;
			switch (type) {
				case DAILY:
					periodTextId = R.string.byDay;
					break;
				case WEEKLY:
					periodTextId = R.string.byWeek;
					break;
				case MONTHLY:
					periodTextId = R.string.byMonth;
					break;
			}

			int periodNameId = 0;

			// Default title kept for any category or chart type not matched below.
			String typeName = BCUtils.getLabel(R.string.graphTitleSleepTotal);
			switch (selected_button) {
				case SLEEP_CATEGORY_ID:
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTitleSleepTotal);
					} else if(selected_command_id == R.string.graphCount) {
						typeName = BCUtils.getLabel(R.string.graphTitleSleepCount);
					} else if(selected_command_id == R.string.graphLongest) {
						typeName = BCUtils.getLabel(R.string.graphTitleSleepLongest);
					} else if(selected_command_id == R.string.graphInterval) {
						typeName = BCUtils.getLabel(R.string.graphTitleSleepInt);
					} else if(selected_command_id == R.string.ByType) {
						// %1 stays in the text and is replaced with the sleep category label at
						// the end of the method.
						typeName = "%1" + " " + BCUtils.getLabel(R.string.ByType);
					}
					periodNameId = SLEEP_CATEGORY_ID;
					break;
				case DIAPER_CATEGORY_ID:
					periodNameId = DIAPER_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTitleDiaperTotal);
					} else if(selected_command_id == R.string.graphBM) {
						typeName = BCUtils.getLabel(R.string.graphTitleDiaperBM);
					} else if(selected_command_id == R.string.graphWet) {
						typeName = BCUtils.getLabel(R.string.graphTitleDiaperWet);
					} else if(selected_command_id == R.string.graphInterval) {
						typeName = BCUtils.getLabel(R.string.graphTitleDiaperInt);
					}
					break;
				case MOOD_CATEGORY_ID:
					periodNameId = MOOD_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTotal);
					} else if(selected_command_id == R.string.graphCount) {
						typeName = BCUtils.getLabel(R.string.graphCount);
					}
					// Categories with generic chart labels get their category label as a prefix,
					// as in "<label> : <count>".
					typeName = BCStatus.getCategoryLabel(MOOD_CATEGORY_ID) + " : " + typeName;
					break;
				case ACTIVITY_CATEGORY_ID:
					periodNameId = ACTIVITY_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTotal);
					} else if(selected_command_id == R.string.graphCount) {
						typeName = BCUtils.getLabel(R.string.graphCount);
					}
					typeName = BCStatus.getCategoryLabel(ACTIVITY_CATEGORY_ID) + " : " + typeName;
					break;
				case BIB_CATEGORY_ID:
					periodNameId = BIB_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTitleBibTotal);
					} else if(selected_command_id == R.string.graphCount) {
						typeName = BCUtils.getLabel(R.string.graphTitleBibCount);
					} else if(selected_command_id == R.string.graphAvg) {
						typeName = BCUtils.getLabel(R.string.graphTitleBibAvg);
					} else if(selected_command_id == R.string.graphInterval) {
						typeName = BCUtils.getLabel(R.string.graphTitleBibInt);
					}
					break;
				case CUP_CATEGORY_ID:
					periodNameId = CUP_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTotal);
					} else if(selected_command_id == R.string.graphCount) {
						typeName = BCUtils.getLabel(R.string.graphCount);
					} else if(selected_command_id == R.string.graphAvg) {
						typeName = BCUtils.getLabel(R.string.graphAvg);
					} else if(selected_command_id == R.string.graphInterval) {
						typeName = BCUtils.getLabel(R.string.graphInterval);
					}
					typeName = BCStatus.getCategoryLabel(CUP_CATEGORY_ID) + " : " + typeName;
					break;
				case NURSING_CATEGORY_ID:
					periodNameId = NURSING_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTitleNursingTotal);
					} else if(selected_command_id == R.string.graphCount) {
						typeName = BCUtils.getLabel(R.string.graphTitleNursingCount);
					} else if(selected_command_id == R.string.graphCountSide) {
						typeName = BCUtils.getLabel(R.string.graphTitleNursingCountSide);
					} else if(selected_command_id == R.string.graphAvg) {
						typeName = BCUtils.getLabel(R.string.graphTitleNursingAvg);
					} else if(selected_command_id == R.string.graphInterval) {
						typeName = BCUtils.getLabel(R.string.graphTitleNursingInt);
					}
					break;
				case SOLIDFOOD_CATEGORY_ID:
					periodNameId = SOLIDFOOD_CATEGORY_ID;
					typeName = BCStatus.getCategoryLabel(SOLIDFOOD_CATEGORY_ID) + " : " + BCUtils.getLabel(R.string.graphTotal);
					break;

				case STARTSTOP_CATEGORY_ID:
					periodNameId = STARTSTOP_CATEGORY_ID;

					typeName = BCStatus.getCategoryLabel(STARTSTOP_CATEGORY_ID) + " : " + BCUtils.getLabel(R.string.graphDuration);
					break;

				case BATH_CATEGORY_ID:
					periodNameId = BATH_CATEGORY_ID;
					typeName = BCStatus.getCategoryLabel(BATH_CATEGORY_ID) + " : " + BCUtils.getLabel(R.string.graphCount);
					break;

				case POTTY_CATEGORY_ID:
					periodNameId = POTTY_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTitlePottyTotal);
					} else if(selected_command_id == R.string.Poo) {
						typeName = BCUtils.getLabel(R.string.graphTitlePottyPoo);
					} else if(selected_command_id == R.string.Pee) {
						typeName = BCUtils.getLabel(R.string.graphTitlePottyPee);
					} else if(selected_command_id == R.string.graphInterval) {
						typeName = BCUtils.getLabel(R.string.graphTitlePottyInt);
					}
					break;

				case PUMPING_CATEGORY_ID:
					periodNameId = PUMPING_CATEGORY_ID;
					if(selected_command_id == R.string.graphTotal) {
						typeName = BCUtils.getLabel(R.string.graphTitlePumpingTotal);
					} else if(selected_command_id == R.string.graphCount) {
						typeName = BCUtils.getLabel(R.string.graphTitlePumpingTotalCount);
					} else if(selected_command_id == R.string.graphDuration) {
						typeName = BCUtils.getLabel(R.string.graphTitlePumpingAvg);
					} else if(selected_command_id == R.string.graphVolume) {
						typeName = BCUtils.getLabel(R.string.graphTitlePumpingQty);
					} else if(selected_command_id == R.string.graphInterval) {
						typeName = BCUtils.getLabel(R.string.graphTitlePumpingInt);
					}
					break;
			}
			// Three forms: without a kid, the type name plus the period; for multiline, the type
			// name only; otherwise graphTitleFormat with %1 the kid's name, %2 the type name and
			// %3 the period. In every form, a %1 inside typeName becomes the label of periodNameId
			// first.
			if (activeKid == null) {
				return typeName.replace("%1", BCStatus.getCategoryLabel(periodNameId)) + " " + BCUtils.getLabel(periodTextId);
			} else if (multiline) {
				return typeName.replace("%1", BCStatus.getCategoryLabel(periodNameId));
			} else {
				return BCUtils.getLabel(R.string.graphTitleFormat).replace("%1", activeKid.name).replace("%2", typeName.replace("%1", BCStatus.getCategoryLabel(periodNameId))).replace("%3", BCUtils.getLabel(periodTextId));
			}
		}
	}

	public void showProgressDialog() {
		// One dialog is built and reused until dismissProgressDialog clears the field, after which
		// the next call creates a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(BCUtils.getLabel(R.string.Loading));
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Cleared even when no dialog exists, so a later show always starts from a fresh dialog.
		progressDialog = null;
	}

	@Override
	public void onDestroy() {
		// Dismissed before super so the dialog is not left attached to a destroyed window.
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * Views are removed and the map is replaced first, so the graphs of the previous category or
	 * period are rebuilt, not reused.
	 */
	public void reloadData() {
		graphLayout.removeAllViews();
		listGraphViews = new HashMap<>();

		showProgressDialog();

		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {
			@Override
			public void run() { // OK, this is a background thread
				// The background thread only schedules one UI runnable per chart type; views are
				// created on the main thread, in the order of getCommandsForButton.
				for (int i = 0; i < getCommandsForButton(selected_button).length; i++) {
					if (i == 0) {
						try {
							// A 100 ms wait before the first post gives the progress dialog time
							// to appear.
							Thread.sleep(100);
						} catch (InterruptedException e) {
							throw new RuntimeException(e);
						}
					}
					final int finalI = i;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Runs on the main thread: builds one graph view per chart type
							int commandsId = getCommandsForButton(selected_button)[finalI];
							// Skips a chart type whose view already exists in the new map.
							if (listGraphViews.get(commandsId) == null) {
								GraphChartType period = getCurrentGraphChartType();
								GraphView gv = new GraphView(GraphActivity.this);
								gv.setId(commandsId);
								gv.init(GraphActivity.this, selected_button, commandsId, period);
								listGraphViews.put(commandsId, gv);
								graphLayout.addView(gv);
							}
							// Runnables run in posting order, so the last chart type's runnable is
							// the one that closes the dialog.
							if (finalI == getCommandsForButton(selected_button).length - 1) {
								dismissProgressDialog();
							}
						}
					});
				}
			}
		});
		// shutdown lets the submitted task finish and then ends the thread.
		executor.shutdown();
	}

	/**
	 * The graph whose top lies at or up to 350 px above the scroll position becomes the selected
	 * chart type. Example: scrollY 1200 and a graph at y 1000 gives 1200 >= 1000 and 1200 < 1350,
	 * so that graph is selected.
	 */
	private void updateToolbarIfVisible() {
		int scrollY = graphScrollView.getScrollY();
		for (Integer key : listGraphViews.keySet()) {
			GraphView view = listGraphViews.get(key);
			if (view != null) {
				int viewTopYPosition = (int) (listGraphViews.get(key).getY());
				// The check against the current selection stops the buttons being redrawn on every
				// scroll pixel.
				if (scrollY >= viewTopYPosition && scrollY < (viewTopYPosition + 350) && selected_command_id != key) {
					selected_command_id = key;

					redrawButtons();
				}
			}
		}
	}

	/**
	 * Sets the chart type and, if its graph exists, scrolls to it after 100 ms so that layout has
	 * given the views their positions.
	 */
	public void onCommandClick(View v, int commandId) {
		GraphActivity.selected_command_id = commandId;

		if (listGraphViews.get(commandId) != null) {
			graphScrollView.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Reads the static selection when it runs, so a later change within the 100 ms
					// wins.
					graphScrollView.scrollTo(0, (int) (listGraphViews.get(selected_command_id).getY()));
				}
			}, 100);
		}
	}

	@Override
	public void onClick(View v) {
		// Returns false for ids that are not chart categories, and the click then goes to the
		// parent menu handling.
		if (!onCategoryButtonClick(v.getId())) {
			// Interpret regular menu commands.
			super.onClick(v);
		}
	}

	public boolean onCategoryButtonClick(int id) {
		// Only enabled categories are remembered as the last choice for the next launch or kid
		// change.
		if (listCategoriesEnable.contains(id)) {
			BCPreferences.setLongSettings("PrefsLastGraphCategorySelected", id);
		}

		return onButtonClick(id);
	}

	/**
	 * Categories enabled for the active kid, in display order. It fills the category grid and maps
	 * grid positions back to category ids.
	 */
	private final List<Integer> listCategoriesEnable = new ArrayList<>();

	/**
	 * Selects the category and reloads its graphs, returning true; returns false for an unknown id
	 * or when no category is enabled.
	 */
	public boolean onButtonClick(int id) {
		switch (id) {
			case STARTSTOP_CATEGORY_ID:
			case SOLIDFOOD_CATEGORY_ID:
			case BIB_CATEGORY_ID:
			case NURSING_CATEGORY_ID:
			case PUMPING_CATEGORY_ID:
			case DIAPER_CATEGORY_ID:
			case MOOD_CATEGORY_ID:
			case ACTIVITY_CATEGORY_ID:
			case SLEEP_CATEGORY_ID:
			case BATH_CATEGORY_ID:
			case POTTY_CATEGORY_ID:
			case CUP_CATEGORY_ID:
				isGrowth();
				// Regular categories use the period button; the 1700, 1800 and 1900 ids below hide
				// it.
				findViewById(R.id.periodButton).setVisibility(View.VISIBLE);
				if (listCategoriesEnable.size() > 0) {
					selected_button = id;
					reloadData();
					return true;
				}
				// falls through when no category is enabled
			case 1700:
			case 1800:
			case 1900:
				// When the list is empty, the fall-through from the cases above also ends here,
				// hides the period button and fails the same size check.
				findViewById(R.id.periodButton).setVisibility(View.INVISIBLE);
				if (listCategoriesEnable.size() > 0) {
					selected_button = id;
					reloadData();
					return true;
				}
				break;

		}

		return false;
	}


	/**
	 * The share popup works on the arguments captured here, not on the selection at click time.
	 */
	public void showShare(final int categorySelected, final int command_id, final GraphChartType period, View view) {
		PopupMenu popup = new PopupMenu(this, view);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.graph_share_menu, popup.getMenu());
		popup.getMenu().findItem(R.id.shareSocial).setVisible(true);

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {

				if (item.getItemId() == R.id.shareEmail) {
					doEmail(categorySelected, command_id, period);
				} else if (item.getItemId() == R.id.shareSocial) {
					share(categorySelected, command_id, period);
				} else if (item.getItemId() == R.id.sharePrint) {
					print(categorySelected, command_id, period);
				}
				// Every item counts as handled, including an unknown one.
				return true;
			}
		});

		popup.show();
	}

	public void createStatus() {
		// Opens the status editor for the category being graphed.
		StatusUIHelper.editStatus(selected_button, null, this, 0);
	}

	public void print(final int selected_button, final int selected_command_id, final GraphChartType period) {
		// The title has the kid's name and the period, while the bitmap is drawn with multiline
		// set.
		String title = getTitleForEmail(selected_button, selected_command_id, period, false);
		BCUtils.doPrint(this, primaryBaseActivity, this.getViewToBitmap(title, selected_command_id, true), "graph");
	}

	@Override
	protected void attachBaseContext(Context base) {
		// Kept for print, which needs the base context as well as the activity.
		primaryBaseActivity = base;
		super.attachBaseContext(base);
	}

	@Override
	public void onListChangedInternal() {
		// Check to see if it is a new kid. If so, reset the selected_button and redraw everything accordingly
		BCKid activeKid = BCKid.getActiveKid();
		// currentKidId is 0 until set, so the first call resets the view unless the active kid's
		// id is 0.
		if (activeKid != null && currentKidId != activeKid.kidId) {
			setCurrentGraphChartType(GraphChartType.DAILY);
			currentKidId = BCKid.getActiveKid().kidId;
			long lastCategorySelected = BCPreferences.getLongSettings("PrefsLastGraphCategorySelected", -1);
			if (lastCategorySelected != -1) {
				selected_button = (int) lastCategorySelected;
			}

			BCKidSummary bcKidSummary = BCKidSummary.reloadOverallData(BCKid.getActiveKid());
			initButtons(bcKidSummary);

			redrawButtons();
		}
		// Runs on every list change, even when the kid is the same.
		reloadData();
	}

	@Override
	protected void onCustoChanged() {
		// A customization change only redraws the navigation bar here.
		redrawNavBar();

	}

	public void share(final int category, final int command_id, final GraphChartType period) {
		String title = getTitleForEmail(category, command_id, period, false);
		// Same title and bitmap as print and email, handed to the system share flow.
		BCUtils.share(this, getViewToBitmap(title, command_id, true));
	}

	public void doEmail(final int selected_button, final int selected_command_id, final GraphChartType period) {
		final Intent emailIntent = new Intent();
		// The JPEG type goes with the chart image attached below.
		emailIntent.setType("image/jpg");

		BCKid kid = BCKid.getActiveKid();
		String title = getTitleForEmail(selected_button, selected_command_id, period, false);

		// Recipients are the kid's caregivers except the active user.
		String[] emailList = kid.getEmailListOfCaregiversExceptMe(BCUser.getActiveUser());
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  emailList);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);

		Bitmap myImage = getViewToBitmap(title, selected_command_id, true);
		// The attachment is named after the app name with its spaces removed, followed by
		// "Graph.jpg".
		String appName = BCPreferences.getAppName().replace(" ", "");
		BCUtils.addImageToEmail(this, appName + "Graph.jpg", myImage, emailIntent, 90);

		emailIntent.setAction(Intent.ACTION_SEND);
		// The chooser lets the user pick the mail app; its title is the "please wait" label.
		startActivity(Intent.createChooser(emailIntent, BCUtils.getLabel(R.string.pleaseWait)));
	}

	/**
	 * The GraphView for selected_command_id must already be in listGraphViews, so this works only
	 * after reloadData has built it.
	 */
	protected Bitmap getViewToBitmap(final String title, int selected_command_id, boolean multiline) {
		// Chart container of the requested graph
		final View graphLayout = listGraphViews.get(selected_command_id).findViewById(R.id.chartContainer);

		// Grab the bitmap of the whole chart.
		return BCUtils.bitmapFromView(graphLayout, multiline, title);
	}

	private void openCategorySelector() {
		// A new sheet is built on each open, so its grid always reflects the current
		// listCategoriesEnable.
		categorySheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
		View categoriescheetView = getLayoutInflater().inflate(R.layout.graph_select_category, null);
		categorySheetDialog.setContentView(categoriescheetView);

		Button closeButton = categoriescheetView.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				categorySheetDialog.dismiss();
			}
		});

		RelativeLayout selectCategoryLayout = categorySheetDialog.findViewById(R.id.selectCategoryLayout);

		GridView gridView = categoriescheetView.findViewById(R.id.gridViewCategories);
		// The adapter shares the enabled list, so grid position i is listCategoriesEnable.get(i).
		gridView.setAdapter(new CategoryGridViewAdapter(this, listCategoriesEnable));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Picking a category resets the chart type to its first one before the reload,
				// then persists the choice and redraws the buttons.
				selected_button = listCategoriesEnable.get(position);
				selected_command_id = getCommandsForButton(selected_button)[0];
				onCategoryButtonClick(selected_button);
				redrawButtons();
				categorySheetDialog.dismiss();
			}
		});

		categorySheetDialog.show();
	}

	private void openChartTypeSelector() {
		// A new sheet is built on each open from the current category's chart types.
		typeSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
		View typesheetView = getLayoutInflater().inflate(R.layout.graph_select_type, null);
		typeSheetDialog.setContentView(typesheetView);

		Button closeButton = typesheetView.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				typeSheetDialog.dismiss();
			}
		});

		ListView listView = typeSheetDialog.findViewById(R.id.listViewGraphType);
		// The adapter holds boxed string resource ids and shows each one's label rather than the
		// number.
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this, R.layout.dialog_simple_textview, R.id.text, convertIntArrayToIntegerArray(getCommandsForButton(selected_button))) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view =   super.getView(position, convertView, parent);
				TextView textView = (TextView) view.findViewById(R.id.text);
				textView.setTextColor(getThemeColor(29));
				textView.setText(BCUtils.getLabel(getItem(position)));
				return view;
			}
		};
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// List position maps straight to getCommandsForButton order, which is the order
				// the adapter was built from.
				selected_command_id = getCommandsForButton(selected_button)[position];
				onCommandClick(null, selected_command_id);
				redrawButtons();
				typeSheetDialog.dismiss();
			}
		});

		typeSheetDialog.show();
	}

	/**
	 * Cycles daily to weekly to monthly and back to daily; any other value falls to daily.
	 */
	private void changePeriod() {
		GraphChartType period = GraphChartType.DAILY;
		switch (currentGraphChartType) {
			case DAILY:
				period = GraphChartType.WEEKLY;
				break;
			case WEEKLY:
				period = GraphChartType.MONTHLY;
				break;
			case MONTHLY:
				period = GraphChartType.DAILY;
				break;
			default:
				break;
		}
		setCurrentGraphChartType(period);
		redrawButtons();
		// Graphs are rebuilt because each GraphView is initialized with a fixed period.
		reloadData();
	}

	/**
	 * Boxes each int so the result can feed Arrays.asList(...).contains and an
	 * ArrayAdapter<Integer>.
	 */
	public Integer[] convertIntArrayToIntegerArray(final int[] a) {
		final Integer[] b = new Integer[a.length];
		for (int i = 0; i < a.length; i++)
			b[i] = a[i];
		return b;
	}

	/**
	 * True for the weight, height and head size categories, which have growth titles and
	 * data/percent chart types.
	 */
	private boolean isGrowth() {
		return selected_button == BCStatus.SCSTATUS_WEIGHT ||
			   selected_button == BCStatus.SCSTATUS_HEIGHT ||
			   selected_button == BCStatus.SCSTATUS_HEADSIZE;
	}

	/**
	 * Returns a new array on each call. Its order is the stacking order of the graphs, and its
	 * first entry is the default chart type of the category.
	 */
	public int[] getCommandsForButton(int categoryId){
		switch(categoryId){
			case BIB_CATEGORY_ID:
				return new int[] { R.string.graphTotal, R.string.graphCount, R.string.graphAvg, R.string.graphInterval};
			case SLEEP_CATEGORY_ID:
				return new int[] {R.string.graphTotal, R.string.graphCount, R.string.graphLongest, R.string.graphInterval, R.string.ByType};
			case DIAPER_CATEGORY_ID:
				return new int[] {R.string.graphTotal, R.string.graphBM, R.string.graphWet, R.string.graphInterval};
			case NURSING_CATEGORY_ID:
				return new int[] { R.string.graphTotal, R.string.graphCountSide, R.string.graphCount, R.string.graphAvg, R.string.graphInterval};
			case MOOD_CATEGORY_ID:
			case ACTIVITY_CATEGORY_ID:
				return new int[] { R.string.graphCount, R.string.graphTotal };
			case SOLIDFOOD_CATEGORY_ID:
				return new int[] {R.string.graphTotal};
			case STARTSTOP_CATEGORY_ID:
				return new int[] {R.string.graphDuration };
			case BATH_CATEGORY_ID:
				return new int[] {R.string.graphCount };
			case PUMPING_CATEGORY_ID:
				return new int[] { R.string.graphTotal, R.string.graphCount, R.string.graphDuration, R.string.graphVolume, R.string.graphInterval };
			case POTTY_CATEGORY_ID:
				return new int[] { R.string.graphTotal, R.string.Poo, R.string.Pee, R.string.graphInterval };
			case CUP_CATEGORY_ID:
				return new int[] { R.string.graphTotal, R.string.graphCount, R.string.graphAvg, R.string.graphInterval };
			case BCStatus.SCSTATUS_WEIGHT:
			case BCStatus.SCSTATUS_HEIGHT:
			case BCStatus.SCSTATUS_HEADSIZE:
				return new int[] { R.string.data, R.string.percent };

		}
		// For any other id, selected_button is reset to the bottle category and the bottle chart
		// types are returned.
		selected_button = BIB_CATEGORY_ID;
		return new int[] { R.string.graphTotal, R.string.graphCount, R.string.graphAvg, R.string.graphInterval};
	}

	public GraphChartType getCurrentGraphChartType() {
		return currentGraphChartType;
	}

	/**
	 * Returns false for free charts: total for bottle, sleep, diaper, nursing, pumping, potty and
	 * cup; count for mood and activity; every chart of solid food, start/stop and bath; data for
	 * 1700, 1800 and 1900. Everything else, including unknown categories, returns true.
	 */
	public boolean isPremiumChart(int category, int command){
		switch(category){
			case BIB_CATEGORY_ID:
			case SLEEP_CATEGORY_ID:
			case DIAPER_CATEGORY_ID:
			case NURSING_CATEGORY_ID:
			case PUMPING_CATEGORY_ID:
			case POTTY_CATEGORY_ID:
			case CUP_CATEGORY_ID:
				if(command == R.string.graphTotal){
					return false;
				}
				break;
			case MOOD_CATEGORY_ID:
			case ACTIVITY_CATEGORY_ID:
				if(command == R.string.graphCount){
					return false;
				}
				break;
			case SOLIDFOOD_CATEGORY_ID:
			case STARTSTOP_CATEGORY_ID:
				return false;
			case BATH_CATEGORY_ID:
				return false;
			case 1700:
			case 1800:
			case 1900:
				if(command == R.string.data){
					return false;
				}
				break;
		}
		return true;
	}

	/**
	 * Only stores the value; callers redraw or reload themselves, as changePeriod does.
	 */
	public void setCurrentGraphChartType(GraphChartType currentGraphChartType) {
		this.currentGraphChartType = currentGraphChartType;
	}
}

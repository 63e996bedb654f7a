/*
 * Runs the home dashboard: a grid of category buttons for the active kid, a recent-entries
 * fragment, and a summary panel on tablets. onCreate applies the theme and preferences, handles
 * push registration, picks the phone or tablet layout and routes users without an active account
 * to login, first-launch or kid-settings screens. onStart and onResume rebuild the button grid
 * from CustomizeHome, and edit mode lets buttons be added, removed and dragged until
 * endEdititingHome saves them. Classroom selection lives in static fields, with gMainActivity
 * linking the static helpers to the live screen, so the button grid is redrawn when the selected
 * room changes.
 */
package com.ralmelor.bc.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.device.messaging.ADM;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.TrialLoginContentProvider;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCChildCareStaff;
import com.ralmelor.bc.core.BCItem;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.ui.calendar.EventActivity;
import com.ralmelor.bc.ui.gridview.HomeGridViewAdapter;
import com.ralmelor.bc.ui.gridview.ItemMoveCallback;
import com.ralmelor.bc.ui.login.FirstLaunchActivity;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.pincode.PincodeActivity;
import com.ralmelor.bc.ui.post.QRCodeActivity;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.utils.AppRater;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.ActionItem;
import com.ralmelor.widgets.QuickAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

// Home dashboard where necessary controller and menu are included

/**
 * @Screen - Home Screen
 *
 */

public class HomeActivity extends ChildMenuAbstractActivity implements
		OnClickListener, OnItemClickListener, BCConnectAsynchResult
{
	/**
	 * Static, so it stays false for the rest of the process after the first onCreate that gets
	 * past the login checks; the subscription-paused dialog therefore shows once per process, not
	 * once per new activity instance.
	 */
	static boolean	firstTimeLaunch	= true;


	/**
	 * Created once in initNewEntriesGridView and fed enabled_buttons through setListButtons;
	 * setEditMode and recalcHeight assume it exists.
	 */
	HomeGridViewAdapter adapter;
	RecyclerView newEntriesGridView;

	/**
	 * While true, onListChangedInternal, onCustoChanged and recalcButtonsLabelAndTimerIcon skip
	 * rebuilding or refreshing the grid, so buttons being rearranged are not overwritten mid-edit.
	 */
	boolean editMode = false;
	/**
	 * Set by homeChanged() and onRemoveButton; endEdititingHome writes the button list back to
	 * CustomizeHome only when this is true.
	 */
	boolean homeChanged = false;
	int total_max_nr_of_button;
	/**
	 * Category ids shown on the grid, in display order; only positive, non-null ids from
	 * CustomizeHome are kept.
	 */
	public ArrayList<Integer> enabled_buttons;

	/**
	 * 1 for the single horizontal row layout, 0 for the multi-row grid; recalcHeight pushes it to
	 * the adapter.
	 */
	int buttonType = 0;
	boolean onSlide = false;// true while the slide bar is being dragged

	SummaryPanelTablet summaryPanelTablet;
	StatusListDayAdapter statusListAdapter;
	/**
	 * True when the button grid is taller than half of the usable screen height; mirrored into the
	 * fragment's isSmallList.
	 */
	boolean smallList = false;

	/**
	 * Guard flag so the not-deployed alert is not stacked again while it is already open; its
	 * button clears it.
	 */
	boolean childCareNotDeployedDialog = false;
	/**
	 * Set when the magnification dialog is shown and checked before showing it.
	 */
	boolean magnificationOptionDialog = false;

	/**
	 * Assigned here as well as in onCreate, so exit() and setClassroomSelected reach the newest
	 * instance as soon as it is constructed.
	 */
	public HomeActivity()
	{
		gMainActivity = this;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Theme and preferences are set before super.onCreate and setContentView, because every
		// BCPreferences read below depends on initPreferences having run.
		isNightMode = ThemeUtils.getInstance().setTheme(this);
		gMainActivity = this;
		BCPreferences.getSharedPreferences(this);
		BCPreferences.initPreferences(this);

		// The pincode screen is started on top without finishing this activity, so the home screen
		// is still built underneath it.
		if(BCPreferences.isPincodeLocked())
			startActivity(new Intent(getBaseContext(), PincodeActivity.class));

		BCUser u = BCUser.getActiveUser();
		if(u != null)
			BCApplication.firebaseAnalytics.setUserId(String.valueOf(u.userId));

		// Push notification registration
		if(BCPreferences.getBooleanSettings("Notifications", false))
		{
			// Amazon devices register through ADM; all others go through the Google/Firebase
			// branch.
			if(	BCApplication.isAmazonDevice())
			{
				// ADM registration
				if(BCPreferences.isADMAvailable())
				{
					ADM adm = new ADM(this);
					String registrationId = adm.getRegistrationId();
					// With no ADM id yet, registration is started; with an id, it is only sent to
					// the server when it differs from the one stored on the user.
					if( registrationId == null )
					{
						BCUtils.log(Level.INFO, "ADM register");
						adm.startRegister();
					}
					else //registration successful, make sure they are registered with apps server
					{
						if(u != null && !registrationId.equals(u.androidapid))
						{
							HashMap<String, String> params = new HashMap<String, String>();

							params.put("amzRegid", registrationId);
							// Goes through UserSetInfo with this activity as callback, so the
							// reply arrives in onSuccess or onError.
							setUserInfo(u, params);
						}
					}
				}
			}
			else // Google
			{
				String androidapid = BCPreferences.getStringSettings("GCMRegistrationID", null);
				String userapid = (u == null) ? null : u.androidapid;

				// Re-registration runs only when a stored id exists and differs from the user's;
				// with no stored id this branch does nothing.
				if(androidapid != null && !androidapid.equals(userapid))
				{
					if(BCApplication.checkPlayServices(this))  // Google Play available?
						BCApplication.firebaseRegisterBackground(this);
				}
			}

		}

		Log.i(BCPreferences.getAppName(), "HomeActivity.onCreate");
		super.onCreate(savedInstanceState);
		setTitle(BCPreferences.getAppName());

		// The same tablet check is repeated later to decide whether phone widgets (grid height,
		// slide bar) or tablet widgets (summary panel, event widget) exist, so the checks must
		// stay in agreement.
		if(BCPreferences.isNewHomeTabletteFeatureAvailable(this))
		{
			setContentView(R.layout.mainlayout_tablet);
		}
		else
		{
			setContentView(R.layout.mainlayout);
		}
		
		// Looked up after setContentView; recalcHeight and onListChangedInternal dereference it.
		fragment = (RecentEntriesFragment)getFragmentManager().findFragmentById(R.id.recentEntriesFragment);

		Intent intent = getIntent(); 
		Bundle extras = (intent == null) ? null : intent.getExtras();
		// Opening from a notification forces an immediate synchronization.
		if( (extras != null) && extras.getBoolean("FromNotification"))
		{
			BCSynchronizer.getSynchronizer().synchronizeNow();
		}

		if (BCPreferences.isInvitationCodeAvailable() && u != null && u.hasChildcareNotDeployed() && !childCareNotDeployedDialog)
		{
			childCareNotDeployedDialog = true ;
			AlertDialog.OnClickListener alertButtonListener = new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					childCareNotDeployedDialog = false ;
					dialog.cancel();					
				}
			};
			// The server URL is substituted for the %WEB_URL% placeholder in the label.
			String message = BCUtils.getLabel(R.string.mesage_room_not_deployed).replace("%WEB_URL%", BCPreferences.getNonSecuredServerUrl()) ;
			BCUtils.showAlert(this, message, alertButtonListener) ;
		}

		// The magnification prompt is offered only when the language setting is English.
		if(BCPreferences.lg.equals("en"))
		{
			if (BCPreferences.isShowMagnificationDialog() && BCUtils.getMagnificationOptionActivated(getBaseContext()) && !magnificationOptionDialog)
			{
				showMagnificationDialod();
			}
		}

		// Ask for the storage permission, explaining it first when available
		if(BCUtils.hasWritableSDCard() && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
		{
			// Both paths request the permission with the same request code; the explanation alert
			// comes first only when the platform says a rationale should be shown.
			if(BCPreferences.isExplainStoragePermissionAvailable() && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
			{
				BCUtils.showAlert(this, BCUtils.getLabel(R.string.explainStoragePermission), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						ActivityCompat.requestPermissions(HomeActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
					}
				});
			}
			else
				ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
		}

		// Phone layout refreshes the grid labels; tablet layout replaces whatever is in
		// summaryPanelLayout with a new summary panel, so only one panel is ever attached.
		if(!BCPreferences.isNewHomeTabletteFeatureAvailable(this))
		{
			recalcButtonsLabelAndTimerIcon();
		}
		else
		{
			summaryPanelTablet = new SummaryPanelTablet(this);
			LinearLayout summaryPanelLayout = (LinearLayout) findViewById(R.id.summaryPanelLayout);
			summaryPanelLayout.removeAllViews();
			summaryPanelLayout.addView(summaryPanelTablet);
			summaryPanelTablet.refresh();
			// The pincode menu is hidden only when neither pincode nor QR-code entry is available.
			findViewById(R.id.menuPincode).setVisibility((!BCPreferences.isPincodeAvailable() && !BCPreferences.isQRCodeEntryAvailable()) ? View.GONE : View.VISIBLE);
			findViewById(R.id.menuCalendar).setVisibility(BCPreferences.isCalendarFeatureAvailable() ? View.VISIBLE : View.GONE);
		}

		// Routing without an active user: first launch with trial login values opens LoginActivity
		// with a "login" extra; first launch without them opens FirstLaunchActivity; later
		// launches with missing credentials open LoginActivity with no extra; stored credentials
		// fetch user info and return early, skipping the block that clears firstTimeLaunch.
		if(u == null)
		{
			boolean firstTime = BCPreferences.getBooleanSettings("FirstTime", true);
			if(firstTime || BCPreferences.getUserName() == null || BCPreferences.getPassword() == null)
			{
				String loginValues = null;
				if(firstTime)
					loginValues = TrialLoginContentProvider.queryTrialLoginProvider(this); //can return null

				//if trueLogin registration OK
				if( !firstTime || (loginValues != null))
				{
					Intent intentLogin = new Intent(this, LoginActivity.class);
					if(loginValues != null)
						intentLogin.putExtra("login", loginValues);

					startActivity(intentLogin);
				}
				else
				{
					Intent intentLogin = new Intent(this, FirstLaunchActivity.class);
					startActivity(intentLogin);
				}
			}
			else
			{
				getUserInfo(); //this call will update the kids list etc. using asynch call; kidname might be null until it completes
				return;
			}
		}
		else if(u.kids.size() == 0 && (u.getCcl() == null || u.getCcl().size() == 0))
		{
			// Show settings information to fill in his (and child) info
			Intent intentSetting = new Intent(this, KidSettingsActivity.class);
			startActivity(intentSetting);
		}

		// On a paused subscription, the restart button is added only when the user's own
		// subscription is paused; a paused childcare alone shows just Close. Restart sends the
		// SettingsSubscribePause command and reports the outcome in an alert.
		if (firstTimeLaunch)
		{
			BCChildCare cc = (u != null) ? u.getChildCare() : null;
	        if ((u != null && u.subPaused) || (cc != null && cc.subPaused))
			{
			    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setTitle("Subscription paused");  
			    builder.setMessage("Your subscription is paused.\n\nPlease don't forget to restart your subscription plan when you resume operations")
			           .setCancelable(true)
			           .setNegativeButton("Close",
						   new DialogInterface.OnClickListener() {
			               public void onClick(DialogInterface dialog, int id) {
			                    //cancel
			               }
			           });
			    if (u.subPaused)
				    builder.setPositiveButton("Restart subscription", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   final HomeActivity ctx = HomeActivity.this;
				        	   BCConnect.asynchCommandRequest(ctx, R.string.savingPleaseWait, "SettingsSubscribePause", new BCConnectAsynchResult() {
								@Override
								public void onSuccess(JSONObject json) throws JSONException {
									BCUtils.showAlert(ctx, "Thanks you. Your subscription has been restarted");
								}
								
								@Override
								public void onError(String message, int titleId) {
									BCUtils.showError(ctx, message);
								}

								@Override
								public void redirectToLogin() {
									startActivity(new Intent(ctx, LoginActivity.class));									
								}
							}, null);
				           }
				    });
				   
			    final AlertDialog alert = builder.create();
			    alert.show();
			}
		}
		// Cleared only after a full pass through onCreate.
		firstTimeLaunch = false;
	}


	/**
	 * Latest constructed home instance, used by static helpers to reach the live screen.
	 */
	public static HomeActivity gMainActivity;


	/**
	 * Created lazily by recalcButtonsLabelAndTimerIcon; when run it clears itself and calls that
	 * method again, which creates a new task.
	 */
	Runnable recalcLabelTask;

	
	@Override
	public void onStart()
	{
		super.onStart();

		initClassroom();

		BCUtils.safeSetOnClickListener(R.id.menuDashboard, this, this);
		BCUtils.safeSetOnClickListener(R.id.menuGraphs, this, this);
		BCUtils.safeSetOnClickListener(R.id.menuPincode, this, this);
		BCUtils.safeSetOnClickListener(R.id.menuCalendar, this, this);
		BCUtils.safeSetOnClickListener(R.id.menuTimeline, this, this);
		BCUtils.safeSetOnClickListener(R.id.menuSettings, this, this);
		BCUtils.safeSetOnClickListener(R.id.menuSynch, this, this);
		BCUtils.safeSetOnClickListener(R.id.menuEmail, this, this);

		initHomeToolbar();


		resetEditMode();//include reset home buttons

	}


	public void resetEditMode()
	{
		editMode = false;
		resetHomeButtons();
		showHomeToolbar();
	}

	/**
	 * Does nothing when the time-since-last preference is off; otherwise refreshes the grid unless
	 * editing, so an edit in progress is not redrawn under the user's finger.
	 */
	public void recalcButtonsLabelAndTimerIcon()
	{
		if (!BCPreferences.getBooleanSettings("PrefsShowTimeSinceLastOnHome", true))
			return; // do nothing

		if (adapter != null && !editMode)
		{
			adapter.notifyDataSetChanged();
		}

		if (recalcLabelTask == null)
		{
			recalcLabelTask = new Runnable()
			{

				@Override
				public void run()
				{
					recalcLabelTask = null;
					recalcButtonsLabelAndTimerIcon();
				}
			};
		}
	}


	/**
	 * The edit toolbar is visible exactly while editMode is true.
	 */
	public void showHomeToolbar()
	{
		findViewById(R.id.homeEditToolbar).setVisibility(editMode?View.VISIBLE:View.GONE);
	}

	public void initHomeToolbar()
	{
		// The add button opens customization with a null kid when one customization applies to all
		// kids, otherwise for the active kid.
		findViewById(R.id.addButton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BCKid kid = CustomizeHome.isSameCustoForAllKids() ? null : BCKid.getActiveKid();
				CustomizeHome.startActivity(HomeActivity.this, kid);
			}
		});

		findViewById(R.id.OkButton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				endEdititingHome();
			}
		});
	}

	/**
	 * Builds the grid once with an empty list; ItemTouchHelper with ItemMoveCallback supplies drag
	 * reordering, and resetHomeButtons fills the real buttons afterward.
	 */
	public void initNewEntriesGridView()
	{
		newEntriesGridView = (RecyclerView) findViewById(R.id.newEntriesGridView);
		newEntriesGridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), getColumnCount()));

		adapter = new HomeGridViewAdapter(this, new ArrayList<Integer>());
		newEntriesGridView.setAdapter(adapter);

		ItemMoveCallback callback = new ItemMoveCallback(adapter);
		ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
		touchHelper.attachToRecyclerView(newEntriesGridView);
	}

	public void homeChanged()
	{
		homeChanged = true;
	}

	/**
	 * Removes by index (ArrayList.remove(int), not by the Integer value), so position must be a
	 * valid grid index or an IndexOutOfBoundsException is thrown.
	 */
	public void onRemoveButton(int position)
	{
		homeChanged = true;
		enabled_buttons.remove(position);
		adapter.setListButtons(enabled_buttons);
	}


	/**
	 * Tablets get 3 columns in landscape and 2 in portrait; phones fit 90dp columns, e.g. a
	 * 411dp-wide screen gives floor(411 / 90) = 4 columns.
	 */
	public int getColumnCount()
	{

		if (BCUtils.isTablet(this))
			return (int) (BCUtils.isLandscape(this) ? 3 : 2);
		else
		{
			int columnWidth=90;
			return (int)Math.floor( BCUtils.getScreenWidthInDPs(this)/ columnWidth);
		}
	}

	public boolean isEditMode() {
		return editMode;
	}


	/**
	 * Needs adapter to exist; onStart's resetEditMode creates the grid before onResume calls this.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		showHomeToolbar();

		adapter.notifyDataSetChanged();
	}

	/**
	 * The call category opens the phone picker; start/stop opens the QR-code screen when the user
	 * signs in by QR; any other category opens the status editor.
	 */
	public void contextOnHomeButtonClick(int category)
	{
		if (category == BCStatus.SCSTATUS_CALL)
			doCall();
		else if (category == BCStatus.SCSTATUS_STARTSTOP && BCUser.getActiveUser() != null && BCUser.getActiveUser().hasSignInQRCode())	{
			//Launch Generate QR Code
			Intent intent = new  Intent(getBaseContext(), QRCodeActivity.class);
			startActivity(intent);
		} else

			StatusUIHelper.editStatus(category,null, this,0/*position*/);
	}

	// post home customisation
	public void endEdititingHome()
	{
		// Saves the list per active kid only when it changed, then hands the list back to the
		// adapter.
		setEditMode(false);
		if (homeChanged) {
			CustomizeHome.changeHomeCategoriesForKid(BCKid.getActiveKid(), enabled_buttons);
		}
		adapter.setListButtons(enabled_buttons);
	}

	/**
	 * Creates the grid on first use, then filters the category list, e.g. [5, null, 0, 7] keeps
	 * [5, 7], and resizes the grid without animation.
	 */
	public void resetHomeButtons()
	{
		if (newEntriesGridView == null)
			initNewEntriesGridView();
		Integer[] buttonlist = CustomizeHome.getCategories(BCKid.getActiveKid(), true);
		enabled_buttons = new ArrayList<Integer>();
		for(int i=0; i<buttonlist.length;i++)
		{
			if(buttonlist[i]!=null && buttonlist[i]>0)
				enabled_buttons.add(buttonlist[i]);
		}

		adapter.setListButtons(enabled_buttons);

		recalcHeight(false);
	}

	/**
	 * Phone layout only. The height is 75dp for one row, otherwise rows * 95 + 30 dp, e.g. 3 rows
	 * give 315dp; when animated it eases from the current height over 250 ms.
	 */
	public void recalcHeight(boolean animate)
	{
		if(!BCPreferences.isNewHomeTabletteFeatureAvailable(this))
		{
			int nbRows = CustomizeHome.getNbOfRowsForKid(BCKid.getActiveKid());
			double heightIntPixel = (nbRows==1) ? 75 : nbRows*95+30;

			ViewGroup.LayoutParams layoutParams = newEntriesGridView.getLayoutParams();

			if(animate)
			{
				final ValueAnimator animator = ValueAnimator.ofInt(layoutParams.height, BCUtils.dpToPixel((int)heightIntPixel)).setDuration(250);
				animator.addUpdateListener(valueAnimator ->
				{
					Integer value = (Integer) valueAnimator.getAnimatedValue();
					newEntriesGridView.getLayoutParams().height = value.intValue();
					newEntriesGridView.requestLayout();
				});

				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
				animatorSet.play(animator);
				animatorSet.start();
			}
			else
			{
				layoutParams.height = BCUtils.dpToPixel((int)heightIntPixel);
				newEntriesGridView.setLayoutParams(layoutParams);
			}

			// One row becomes a single horizontal strip (span 1, horizontal); more rows use the
			// vertical grid with getColumnCount columns.
			if(nbRows==1)
			{
				newEntriesGridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
				buttonType = 1;
			} else {
				newEntriesGridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), getColumnCount()));
				buttonType = 0;
			}

			// The adapter is only told when the type actually changes.
			if(adapter.getButtonType() != buttonType)
			{
				//only update if necessary
				adapter.setButtonType(buttonType);
			}

			// use the small list when the grid takes more than half of the available height
			DisplayMetrics dm = new DisplayMetrics();
			// The usable height is the display height minus 150dp; e.g. with 1470px left, any grid
			// taller than 735px switches the fragment to its small list.
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int maxHeight = dm.heightPixels - BCUtils.dpToPixel(150);
			if(BCUtils.dpToPixel((int)heightIntPixel) > maxHeight/2)
			{
				smallList = true;
			} else {
				smallList = false;
			}

			//notify fragment Layout change
			if(smallList != fragment.isSmallList)
			{
				fragment.isSmallList = smallList;
				fragment.onListChangedInternal();
			}
		}
	}

	@Override
	public void showMenuButtons()
	{
		BCUser u = BCUser.getActiveUser();
		BCChildCareRoomInfo rm = (u == null) ? null : u.roomInfo;
		// The user counts as a teacher when room info has staff and the user has no teacher entry
		// of its own.
		boolean teacher = (rm != null) && (u.teacher == null) && (rm.staff != null) && (rm.staff.size() > 0);

		if(!BCPreferences.isNewHomeTabletteFeatureAvailable(this))
		{
			findViewById(R.id.actionBarHome).setVisibility(View.GONE);
			// On phones the graph button is hidden only for teachers on screens narrower than
			// 500dp, leaving room for the teacher bar.
			boolean showGraph = !((getWindowManager().getDefaultDisplay().getWidth() < BCUtils.dpToPixel(500)) && teacher);
			findViewById(R.id.actionBarGraph).setVisibility(showGraph ? View.VISIBLE : View.GONE);
			findViewById(R.id.actionBarTeacher).setVisibility(teacher ? View.VISIBLE : View.GONE);
			findViewById(R.id.headerBottomShadow).setVisibility(View.GONE);
		}
		else
		{
			if(teacher)
			{
				View v = findViewById(R.id.staffLayout);
				v.setVisibility(View.VISIBLE);
				// Tapping the staff area builds the staff list and toggles its right drawer.
				v.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						initListStaff();
						listStaffSlide.toggleRightDrawer();
					}
				});
				// Shows the active staff member's name and photo; a cached bitmap is set directly,
				// otherwise the URL is handed to the loader's DisplayImage with no target view and
				// the photo view is left unchanged in this pass.
				if ((rm != null) && rm.activeStaffId > 0)
				{
					BCChildCareStaff st = (rm == null) ? null : rm.getStaff(rm.activeStaffId);
					if (st != null)
					{
						((TextView)findViewById(R.id.staffName)).setText(st.name);
						ImageView photo = (ImageView)findViewById(R.id.staffPhoto);
						ImageLoader loader = BCApplication.getImageLoader();
						String url = st.getPhotoUrl(true);
						Bitmap m = (url == null) ? null : loader.getBitmap(url);

						if (m != null)
						{
							photo.setImageBitmap(m);
						}
						else if (url != null) // else get if from server
							loader.DisplayImage(url, null);
					}
				}
			}

			// A missing user is treated as type 1; the dashboard menu is shown only for types 2
			// and 10.
			int ut = u == null ? 1 : u.userType;
			if(ut == 2 || ut == 10)
			{
				View v = findViewById(R.id.menuDashboard);
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Leaves edit mode and rebuilds buttons on every resume, so customization done on other
		// screens appears here.
		setEditMode(false);

		resetHomeButtons();

		if(summaryPanelTablet != null)
			summaryPanelTablet.refresh();

		AppRater.app_launched(this);

		BCUser user = BCUser.getActiveUser();
		View appMessageView = findViewById(R.id.appMessage);
		JSONObject serverMessage = (user == null) ? null : user.serverMessage;

		// The dismissal flag is keyed by message id, e.g. messageId 42 uses
		// "isShowMessageView-42", so each new server message shows again; a message without an id
		// shares the -1 key.
		if ((serverMessage != null) && BCPreferences.getBooleanSettings("isShowMessageView-" + serverMessage.optInt("messageId", -1), true))
		{
			if(appMessageView != null)
			{
				appMessageView.setVisibility(View.VISIBLE);
				if(BCPreferences.isNewHomeTabletteFeatureAvailable(this))
					appMessageView.bringToFront();

				// Fill in the message text
				TextView messageTextView = (TextView)findViewById(R.id.appMessageText);
				messageTextView.setAutoLinkMask(Linkify.WEB_URLS);
				messageTextView.setText(serverMessage.optString("message", ""));

				// Hide the 'learn more' button if we have no button text to display
				String btnText = serverMessage.optString("actionButton", null);
				// Without button text, a message that has an action URL falls back to the
				// learn-more label; with neither, the button is hidden and no click actions are
				// attached.
				if ((btnText == null) && (serverMessage.optString("actionURL", null) != null))
					btnText = BCUtils.getLabel(R.string.learn_more);
				Button btn = (Button) appMessageView.findViewById(R.id.learnMoreButton);
				btn.setText(btnText);
				btn.setVisibility((btnText == null) ? View.GONE : View.VISIBLE);

				// Set the onClick actions
				if (btnText != null)
				{
					// The text and the button both open actionURL after replacing %USER_EMAIL% and
					// %USER_ID% with the active user's values; an empty URL does nothing.
					messageTextView.setOnClickListener(new OnClickListener()
										   {
											   @Override
											   public void onClick(View v)
											   {
												   String url = serverMessage.optString("actionURL");
												   if (url.isEmpty())
													   return;
												   BCUser u = BCUser.getActiveUser();
												   if (u != null)
													   url = url.replace("%USER_EMAIL%", u.email).replace("%USER_ID%", Long.toString(u.userId)); // replace user variables
												   HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
											   }
										   }
					);
					BCUtils.safeSetOnClickListener(R.id.learnMoreButton, this, new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							String url = serverMessage.optString("actionURL");
							if (url.isEmpty())
								return;
							BCUser u = BCUser.getActiveUser();
							if (u != null)
								url = url.replace("%USER_EMAIL%", u.email).replace("%USER_ID%", Long.toString(u.userId)); // replace user variables
							HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						}
					});
				}

				// Close button: remember in shared preferences that this message was closed
				BCUtils.safeSetOnClickListener(R.id.appMessageClose, this, new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						findViewById(R.id.appMessage).setVisibility(View.GONE);
						BCPreferences.setBooleanSettings("isShowMessageView-" + serverMessage.optInt("messageId", -1), false);
					}
				});
			}
		}
		else if(appMessageView != null)
		{
			appMessageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onKidChangedInternal()
	{
		super.onKidChangedInternal();

		// Switching kid leaves edit mode and reloads that kid's buttons before the purchase check.
		resetEditMode(); //recalcul new dashboard, button, etc. when KID changed

		checkAccountPurchased();
	}


	public void doMedical(View v)
	{
		// Builds a popup of medical-related categories in the listed order; each item dismisses
		// the popup before acting.
		QuickAction quickAction = new QuickAction(v);

		// add action items into QuickAction
		addCategoryQuickAction(quickAction, 800);
		addCategoryQuickAction(quickAction, 1400);
		addCategoryQuickAction(quickAction, 2000);
		addCategoryQuickAction(quickAction, 1500);
		addCategoryQuickAction(quickAction, 1600);
		addCategoryQuickAction(quickAction, 1700);
		addCategoryQuickAction(quickAction, 1800);
		addCategoryQuickAction(quickAction, 1900);
		
		quickAction.setAnimStyle(5);

		quickAction.show();
	}

	public void doCall()
	{
		// Collects name-to-phone pairs from the user's contacts, the kid's other parents with both
		// name and phone, then the kid's contacts; because names are keys, a later entry with the
		// same name replaces the earlier phone.
		final HashMap<String, String> phones = new HashMap<String, String>();
		int i;
		BCUser u = BCUser.getActiveUser();
		BCKid k = BCKid.getActiveKid();

		if((u != null) && (u.contacts != null))
			for(i=0;i<u.contacts.length();i++)
			{
				try
				{
					JSONObject c = u.contacts.getJSONObject(i);
					phones.put(c.optString("name"), c.optString("phone"));
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

		if (k != null)
		{
			for(BCUser user : k.parents)
			{
				// The current user is skipped so they are not offered their own number.
				if ((user == null) || (user.name == null) || (user.phone == null) || (user.userId == u.userId))
					continue;
				phones.put(user.name, user.phone);
			}

			if(k.contacts != null)
				for(i=0;i<k.contacts.length();i++)
				{
					try
					{
						JSONObject c = k.contacts.getJSONObject(i);
						phones.put(c.optString("name"), c.optString("phone"));
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
		}

		if(phones.size() == 0)
			BCUtils.showAlert(this, R.string.phoneListEmpty);
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.Call);
			// Dialog order follows HashMap key order, not insertion order; pn maps the tapped
			// index back to the name and then to its phone.
			final String[] pn = phones.keySet().toArray(new String[0]);

			builder.setItems(pn,
					  new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int which)
							{
							   dialog.dismiss();
				               // ACTION_VIEW with a tel: URI opens the dialer with the number
				               // filled in.
				               Intent callIntent = new Intent(Intent.ACTION_VIEW );
				               callIntent.setData(Uri.parse("tel:"+phones.get(pn[which])));
				               startActivity(callIntent);
				            }
						}
					);

			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	public void addQuickAction(QuickAction quickAction, String title, int iconDrawableId,
									   OnClickListener l)
	{
		ActionItem item = new ActionItem();

		item.setTitle(title);
		// The icon is only set for positive drawable ids.
		if (iconDrawableId > 0)
			item.setIcon(getResources().getDrawable(iconDrawableId));
		item.setOnClickListener(l);

		quickAction.addActionItem(item);
	}
	
	public void addCategoryQuickAction(final QuickAction quickAction, final int iCategory)
	{
		OnClickListener l = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (quickAction != null && quickAction.anchor != null);
				
				quickAction.dismiss();
				
				if (iCategory == BCStatus.SCSTATUS_CALL)
					doCall();
				else

					StatusUIHelper.editStatus(iCategory,null, HomeActivity.this,0/*position*/);
			}
		};
		
		// Title and icon come from BCStatus for the category; the listener opens the call picker
		// or the status editor.
		addQuickAction(quickAction, BCStatus.getCategoryLabel(iCategory), BCStatus.getDrawableId(iCategory), l);
	}

	@Override
	public void onClick(View v)
	{
		// Menu ids are forwarded to onOptionsItemSelected as item ids; every other view goes to
		// the parent's handler.
		switch(v.getId())
		{
		 case R.id.menuCalendar:
		 case R.id.menuDashboard:
		 case R.id.menuEmail:
		 case R.id.menuGraphs:
		 case R.id.menuPincode:
		 case R.id.menuSettings:
		 case R.id.menuSynch:
		 case R.id.menuTimeline: onOptionsItemSelected(v.getId()); break;
		 default: super.onClick(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		BCItem item = (BCItem) parent.getItemAtPosition(position);
		// The home's list has no "more" row: a null item is its "No entry added" row, which opens
		// nothing.
		if (item instanceof BCStatus)
		{
			BCStatus s = (BCStatus) item;
			// Photo statuses (after normalizeCategory) open the slideshow; other statuses open
			// their editor, and calendar events open the event screen.
			if (BCStatus.normalizeCategory(s.category) == BCStatus.SCSTATUS_PHOTO)
			{
				Intent intent = new Intent(getBaseContext(), PhotoSlideShowLayout.class);
				intent.putExtra("Status", s);
				startActivity(intent);
			}
			else
				StatusUIHelper.editStatus(s.category, s, this, 0);
		}
		else if (item instanceof BCCalendarEvent) {
			onCalendarEventClic((BCCalendarEvent)item);
		}
	}


	public void onCustomizeHome()
	{
		CustomizeHome.startActivity(this, BCKid.getActiveKid());
	}

	/**
	 * The recent-entries fragment from the layout, assigned in onCreate.
	 */
	private RecentEntriesFragment fragment;

	@Override
	public void onListChangedInternal()
	{
		// In edit mode the buttons are left alone so unsaved rearrangements survive a data
		// refresh.
		if (!editMode)
		{
			resetHomeButtons(); //reset home dashboard buttons
		}

		if (fragment != null)
			fragment.onListChangedInternal();

		if( !BCPreferences.isNewHomeTabletteFeatureAvailable(this))
		{
			// Reinstalled on each list change, replacing the previous listener. MOVE marks a drag
			// and resizes the grid; UP snaps to whole rows only after a drag, so a plain tap
			// changes nothing. Returning true consumes every touch on the bar.
			fragment.slideBar.setOnTouchListener(new View.OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					final int action = MotionEventCompat.getActionMasked(event);

					switch(action)
					{
						case MotionEvent.ACTION_DOWN:
							break;
						case MotionEvent.ACTION_MOVE:
							onSlide = true;
							moveSlideBar(event);
							break;
						case MotionEvent.ACTION_UP:
							if(onSlide)
							{
								repositionGridView();
							}
							onSlide = false;
							break;

					}
					return true;
				}
			});
		}

		// HOME SUMMARY PANEL
		if(BCPreferences.isNewHomeTabletteFeatureAvailable(this))
		{
			if(summaryPanelTablet != null)
				summaryPanelTablet.refresh();

			BCUser u = BCUser.getActiveUser();
			if(u != null)
			{
				if(BCPreferences.isCalendarFeatureAvailable())
				{
					// Today's events for the active kid; the widget is shown only when there is at
					// least one.
					listEvents =CalendarHelper.getInstance()
							.getEventsForDay(BCDateUtils.getDayTimeStampFromDate(new Date()), -1, BCKid.getActiveKid());
					if (listEvents == null || listEvents.isEmpty())
					{
						findViewById(R.id.eventWidgetLayout).setVisibility(View.GONE);
					}
					else
					{
						findViewById(R.id.eventWidgetLayout).setVisibility(View.VISIBLE);
						reloadEventWidget();
					}
				}

				// With no classroom selected the user's own id stands in for the room. If the kid
				// has no in/out today, or was checked into another nonzero room (e.g. selected
				// room 12, checked into 34) while the in-room filter is on, the panel switches to
				// "all".
				long ccId = classroomSelectedId;
				if(ccId == 0)
					ccId = u.userId;

				BCKid k = u.getActiveKid();
				BCStatus lastIO = (k==null) ? null : k.getLocalInfo().lastInOutStatusToday();
				//kid is not checked in this room, select all
				if((lastIO==null || (lastIO.roomIn != ccId && lastIO.roomIn != 0)) && currentInOutAll==1) {
					BCPreferences.setBooleanSettings("SelectChildInRadioSelected", false);
					allRadio.setChecked(true);
					currentInOutAll = 0;
				}

			}
			// Kid list comes from the selected room, else from the user's own kids.
			BCChildCareRoomInfo rm = getClassroomSelected();
			if (rm != null)
			{
				refreshKidList(rm.getKids());
			} else {
				//refresh as parent
				if(u != null)
					refreshKidList(u.kids);
			}
		}
		// END OF HOME SUMMARY PANEL
	}//END OF onListChanged()

	/**
	 * Snaps the dragged height to whole 90dp rows, clamped to 1..4; e.g. 700px with 270px cells
	 * gives 2 rows. The count is saved for the active kid and the grid animates to its computed
	 * height.
	 */
	public void repositionGridView() {
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		int intCellHeight = BCUtils.dpToPixel(90);
		int nbColumn = (int)Math.floor(screenWidth/intCellHeight);
		int nbRow = (int)Math.floor(newEntriesGridView.getLayoutParams().height/intCellHeight);
		if(nbRow == 0)
			nbRow = 1;

		if(nbRow > 4)
			nbRow = 4;
		CustomizeHome.setHomeNbOfRowsForKid(nbRow, BCKid.getActiveKid());
		recalcHeight(true);//will update Grid View Height & update gridview layout
	}

	/**
	 * The new height is the finger's screen Y minus the kid header height and 90 raw pixels,
	 * floored at 0; e.g. rawY 800 and header 300 give 410px.
	 */
	public void moveSlideBar(MotionEvent event)
	{
		int height = findViewById(R.id.kidheader).getHeight();
		ViewGroup.LayoutParams layoutParams = newEntriesGridView.getLayoutParams();
		int newHeight = (int)(event.getRawY()-height-90);

		layoutParams.height = (newHeight < 0) ? 0 : newHeight;
		newEntriesGridView.setLayoutParams(layoutParams);
	}

	private List<BCCalendarEvent> listEvents;
	LinearLayout eventGridView;
	/**
	 * Needs listEvents to be set, as onListChangedInternal does before calling; it rebuilds all
	 * cells each time at 200 x 50 dp, and a tap reads the event back from the tapped cell.
	 */
	public void reloadEventWidget() {

		if (eventGridView == null)
			eventGridView = (LinearLayout) findViewById(R.id.eventGridview);

		eventGridView.removeAllViews();

		for(int i = 0; i < listEvents.size(); i++){
			BCCalendarEvent event = listEvents.get(i);
			EventGridViewCell eventCell = new EventGridViewCell(this, event);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BCUtils.dpToPixel(200), BCUtils.dpToPixel(50));
			eventCell.setClickable(true);
			eventCell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventGridViewCell eventCell =  (EventGridViewCell) v;
					BCCalendarEvent event = eventCell.getEvent();
					onCalendarEventClic(event);
				}
			});
			eventCell.setLayoutParams(params);
			eventGridView.addView(eventCell);
		}
	}

	public void onCalendarEventClic(BCCalendarEvent event) {
		openEvent(event);
	}

	/**
	 * New posts are allowed when the event belongs to the user's childcare or to the user; request
	 * code 1 returns through onActivityResult, which refreshes the list on RESULT_OK.
	 */
	public void openEvent(BCCalendarEvent event) {
		Intent intent = new Intent(this, EventActivity.class);
		intent.putExtra("eventToEdit", event);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		BCUser u = BCUser.getActiveUser();
		if (event.getCcId() > 0 && u.getChildCare() != null && u.getChildCare().ccId == event.getCcId())
		{
			intent.putExtra("canOpenNewPost", true);
		} else if (event.getUserId() > 0 && u.userId == event.getUserId()) {
			intent.putExtra("canOpenNewPost", true);
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onCustoChanged()
	{
		//when user customize home and come back we have to update home,
		//except while in edit mode
		if(!editMode)
			resetHomeButtons();
		if(!BCPreferences.isNewHomeTabletteFeatureAvailable(this))
			redrawNavBar();

	}

	/**
	 * Already on home, so there is nothing to go back to.
	 */
	@Override
	public void goBackToHome()
	{
	}

	@Override
	public boolean isHomeActivity() 	{
        return true;
    }

	/**
	 * Finishes the latest home instance, if any.
	 */
	public static void exit()
	{
		if (gMainActivity != null) {
			gMainActivity.finish();
		}
	}

	public void getUserInfo()
	{
		// Requests UserInfo version 2 with today's day timestamp; the reply comes back to
		// onSuccess or onError on this activity.
		String path = "UserInfo&v=" + 2 + "&pdt=" + BCDateUtils.getDayTimeStampFromDate(new Date());
		BCConnect.asynchCommandRequest(this, R.string.pleaseWait, path, this, null);
	}

	public void setUserInfo(BCUser u, Map<String, String> params)
	{
		BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserSetInfo", this, params);
	}

	@Override
	public void redirectToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
	    // The helper receives onKidChanged as a callback and, when it returns true, onKidChanged
	    // is also called directly.
	    if (LoginActivity.handleUserInfoResult(this, this, json, () -> onKidChanged()))
			onKidChanged(); // recalculate
	}

	/**
	 * Errors from the UserInfo and UserSetInfo requests are not shown from this callback.
	 */
	@Override
	public void onError(String errorMessage, int titleId) {

	}

	/**
	 * 0 means no classroom is selected; classroomSelectedId is persisted under
	 * PrefsLastClassroomSelectedId and shared by all instances and static helpers.
	 */
	public static long classroomSelectedId = 0;
	public static long classroomSelectedCCid = 0;

	/**
	 * Searches only childcares the user administers, limited to classroomSelectedCCid when it is
	 * nonzero, and returns the first room whose userId matches.
	 */
	public static BCChildCareRoomInfo getClassroomSelected()
	{
		if (classroomSelectedId == 0)
			return null;

		BCUser u = BCUser.getActiveUser();
		if (u == null)
			return null;

		for (BCChildCare cc : u.getCcl())
		{
			if (cc == null || !cc.isAdmin() || ((classroomSelectedCCid != 0) && (cc.ccId != classroomSelectedCCid)) || (cc.rooms == null))
				continue;

			for(BCChildCareRoomInfo rm: cc.rooms)
				if (rm.userId == classroomSelectedId)
					return rm;
		}

		return null;
	}

	public static void setClassroomSelected(BCChildCare cc, BCChildCareRoomInfo rm)
	{
		setClassroomSelected((cc == null) ? 0 : cc.ccId, rm);
	}

	/**
	 * The childcare id falls back to the room's own ccId. Only a change of room id persists it,
	 * rebuilds the live home's buttons and resets the customization date; a changed ccid alone
	 * just updates the field.
	 */
	public static void setClassroomSelected(long ccid, BCChildCareRoomInfo rm)
	{
		long oldClassroomSelected = classroomSelectedId;

		classroomSelectedId = (rm == null) ? 0 : rm.userId;
		classroomSelectedCCid = ccid != 0 ? ccid : (rm == null ? 0 : rm.getCcId());
		if( oldClassroomSelected != classroomSelectedId)
		{
			BCPreferences.setLongSettings("PrefsLastClassroomSelectedId", classroomSelectedId);
			if (gMainActivity != null)
				gMainActivity.resetHomeButtons();
			BCPreferences.resetLastDateOfCustomization();
		}
	}


	// Master account classroom functions:
	@Override
	public void initClassroom()
	{
		// Restores the saved room, then walks every administered room. A match keeps the id and
		// records its ccid without redrawing; with nothing selected, the first room holding the
		// active kid is picked, and failing that the first room. With no rooms at all the id
		// returns to 0.
		BCKid k = BCKid.getActiveKid();
		BCUser u = BCUser.getActiveUser();

		classroomSelectedId = BCPreferences.getLongSettings("PrefsLastClassroomSelectedId", 0);

		ArrayList<BCChildCareRoomInfo> roomsList = new ArrayList<BCChildCareRoomInfo>();

		if((u != null) && u.isAdminChildCare())
			for (BCChildCare cc : u.getCcl())
			{
				if ((cc == null) || (cc.rooms == null) || cc.rooms.isEmpty() || !cc.isAdmin())
					continue;

				for (BCChildCareRoomInfo rm :cc.rooms)
				{
					roomsList.add(rm);
					if ((classroomSelectedId != 0) && (rm.userId == classroomSelectedId)) {
						classroomSelectedCCid = cc.ccId;//keep ccid without resetting the home buttons here
						continue;
					}

					if ((k != null) && (classroomSelectedId == 0) && rm.getKidIds().contains(k.kidId))
					{
						setClassroomSelected(cc, rm);//will redraw home button
					}
				}
			}

		if ((classroomSelectedId == 0) && !roomsList.isEmpty())
		{
			setClassroomSelected((BCChildCare)null, roomsList.get(0));//will redraw home button
		}

		if (roomsList.isEmpty())
		{
			classroomSelectedId = 0;//in case of u == null

		}

		super.initClassroom();
	}

	private void showMagnificationDialod()
	{
		// Marks the dialog as shown so the onCreate check does not open it again.
		magnificationOptionDialog = true ;

		LayoutInflater inflater = getLayoutInflater();

		LinearLayout onOffBtnLayout = (LinearLayout) inflater.inflate(R.layout.do_not_show_dialog, null);
		Button ok = (Button) onOffBtnLayout.findViewById(R.id.OkButton);
		ok.getBackground().setColorFilter(BCPreferences.getButtonColor(null), PorterDuff.Mode.SRC_ATOP);
		final CheckBox checkboxNotShow = (CheckBox) onOffBtnLayout.findViewById(R.id.noShowAnymore);

		// Below API 21 the checkbox is tinted through CompoundButtonCompat; newer versions tint it
		// directly.
		if(Build.VERSION.SDK_INT < 21)
		{
			CompoundButtonCompat.setButtonTintList(checkboxNotShow, ColorStateList.valueOf(BCPreferences.getTintColor(null)));
		}
		else
		{
			checkboxNotShow.setButtonTintList(ColorStateList.valueOf(BCPreferences.getTintColor(null)));
		}

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(onOffBtnLayout);
		onOffBtnLayout.findViewById(R.id.OkButton).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				// A checked box turns the prompt off for good; either way OK dismisses the dialog.
				if (checkboxNotShow.isChecked())
				{
					BCPreferences.setShowMagnificationDialog(false) ;
				}
				dialog.dismiss();
			}
		});

		TextView messsageText = (TextView) onOffBtnLayout.findViewById(R.id.text);
		messsageText.setText(R.string.magnification_enable_message);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results refresh the list and panels; any other result is ignored.
		if (resultCode != RESULT_OK)
			return;

		onListChangedInternal();
	}

	public static void setClassroomSelected(long ccid, long roomId)
	{
		// The room is looked up in the active user's childcares; an unknown id selects no room.
		BCUser u = BCUser.getActiveUser();
		// An id that findRoom cannot match, or no active user, selects no room, and the room id
		// becomes 0.
		setClassroomSelected(ccid, u == null ? null : u.findRoom(roomId));
	}
}

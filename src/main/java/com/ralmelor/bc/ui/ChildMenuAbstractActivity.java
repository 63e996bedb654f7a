/*
 * Base activity for the child-tracking screens. Every live instance registers in a static list, so
 * static broadcasters can run work on each open screen's UI thread. That work covers the sync
 * indicator, the error banner, list, kid and customization changes, and night mode. The class
 * builds the side drawers for the menu, kids, staff and classrooms in one of two layouts. The
 * layout is chosen by the new tablet home feature flag together with isHomeActivity. Kid lists are
 * filtered by the in/out/all radio state against each kid's last in/out status today. Staff
 * sign-in, sign-out and room changes post to the server. onStart must run before onResume, because
 * onResume and the list builders use the drawers and radio fields that onStart creates.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.navdrawer.SimpleSideDrawer;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCEmailGenerator2;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCChildCareStaff;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.RoomsWheelAdapter;
import com.ralmelor.bc.ui.calendar.CalendarActivity;
import com.ralmelor.bc.ui.enums.SynchTypeError;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.login.ManageKids;
import com.ralmelor.bc.ui.pincode.PincodeActivity;
import com.ralmelor.bc.ui.portfolio.PortfolioActivity;
import com.ralmelor.bc.ui.settings.NightModeSettings;
import com.ralmelor.bc.ui.settings.Preferences;
import com.ralmelor.bc.ui.slide.ClassroomItem;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.ui.slide.ListClassroomAdapter;
import com.ralmelor.bc.ui.slide.ListKidAdapter;
import com.ralmelor.bc.ui.slide.ListMenuAdapter;
import com.ralmelor.bc.ui.slide.ListMenuListener;
import com.ralmelor.bc.ui.slide.ListStaffAdapter;
import com.ralmelor.bc.ui.slide.MenuOptionItem;
import com.ralmelor.bc.ui.slide.RoomItem;
import com.ralmelor.bc.ui.slide.StaffItem;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * Subclasses supply onListChangedInternal and onCustoChanged. Each created instance stays in
 * lstChildMenuActivity from onCreate until onDestroy, so the static notifiers reach it only during
 * that span.
 */
@AndroidEntryPoint(BCActivity.class)
public abstract class ChildMenuAbstractActivity extends Hilt_ChildMenuAbstractActivity implements OnClickListener {

	/**
	 * Filter value meaning only kids whose last in/out status today places them in the current
	 * room.
	 */
	protected static final int KID_IN = 1;

	/**
	 * Filter value meaning kids with no in/out status today, or whose status places them in
	 * another room.
	 */
	protected static final int KID_OUT = 2;

	/**
	 * Filter value meaning every kid. Its value 0 is also written directly as a literal when
	 * initListKid falls back to this mode.
	 */
	protected static final int KID_ALL = 0;


	/**
	 * Holds one of KID_IN, KID_OUT or KID_ALL. It is set in initRadioControl from the saved
	 * preference and changed by the radio listener. initListKid forces it to KID_ALL when the
	 * chosen filter would show nobody.
	 */
	protected int currentInOutAll;

    /**
     * Looked up in initRadioControl on every onStart. The list builders toggle the group's
     * visibility and rewrite the button labels with kid counts.
     */
    protected RadioGroup radioInOutAll;
    protected RadioButton inRadio, outRadio, allRadio;


	/**
	 * Overridable hook that reports true unless a subclass says otherwise.
	 */
	public boolean hasGraphs() {
		return true;
	}

	public boolean hasGrowthChart() {
		return true;
	}

	/**
	 * Subclasses that are the home screen return true. Combined with the tablet feature flag, this
	 * switches the class to the horizontal kid strip and the classroom drawer instead of the kid
	 * drawer.
	 */
	public boolean isHomeActivity() {
		return false;
	}

	/**
	 * Looked up lazily by getSyncMsgView and cached after the first non-null lookup.
	 */
	private View syncMsgView;

	/**
	 * Looked up lazily by getErrorMsgView and cached after the first non-null lookup.
	 */
	private View errorMsgView;

	ListView listMenuView;
	ListView listStaffView;
	/**
	 * The drawers are created in onStart. Each later drawer receives the previously built one as
	 * its second constructor argument, so construction order matters.
	 */
	SimpleSideDrawer listMenuSlide;
	SimpleSideDrawer listKidsSlide;
	SimpleSideDrawer listStaffSlide;


	ListView listClassroomsView;
	SimpleSideDrawer listClassroomSlide;
	Button buttonClassRoom;

	/**
	 * Assigned in showWheel and read by the picker's OK button to find the chosen room.
	 */
	private WheelView wheelRoom;
	/**
	 * Set when a staff row is tapped. showWheel, getParamForType, selectStaff and doSend all
	 * dereference it, so those must only run after a staff tap.
	 */
	private BCChildCareStaff selectedStaff;
	/**
	 * Id of the destination room chosen in the picker. It must be assigned before doSend(106) so
	 * getParamForType can put it into uid_in.
	 */
	private long changeroomIn;
	ListView listKidsview;

	BaseAdapter statusListAdapter;

    /**
     * Shared by all instances. Adds and removes happen under the class lock. Broadcasters iterate
     * over a copy taken by snapshotActivities, never over this list directly.
     */
    static ArrayList<ChildMenuAbstractActivity> lstChildMenuActivity;

	protected abstract void onListChangedInternal();
	protected abstract void onCustoChanged();

	/**
	 * Registers this instance so the static notifiers below can reach it. The list is created on
	 * first use.
	 */
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

        // The class lock matches the one in onDestroy and snapshotActivities, so adds cannot
        // interleave with a copy taken on another thread.
        synchronized (ChildMenuAbstractActivity.class) {
            if(lstChildMenuActivity == null) {
                lstChildMenuActivity = new ArrayList<ChildMenuAbstractActivity>();
            }
            lstChildMenuActivity.add(this);
        }
	}

	/**
	 * Builds the drawers only once per instance; the null checks skip rebuilding when the activity
	 * restarts. Radio setup and click wiring still run on every start.
	 */
	public void onStart() {
		super.onStart();

		if (BCPreferences.isNewHomeTabletteFeatureAvailable(ChildMenuAbstractActivity.this) && isHomeActivity()) {

			// The tablet home layout uses the classroom drawer on the left instead of the kid
			// drawer on the right. Kids appear in the horizontal strip instead.
			if (listClassroomSlide == null) {

				listClassroomSlide = new SimpleSideDrawer(this, null);
				listClassroomSlide.setLeftBehindContentView(R.layout.list_classroom);

				listStaffSlide = new SimpleSideDrawer(this, listKidsSlide);
				listStaffSlide.setRightBehindContentView(R.layout.list_staff);

				listMenuSlide = new SimpleSideDrawer(this, listStaffSlide);
				listMenuSlide.setLeftBehindContentView(R.layout.list_menu);

				HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.listKidScrollView);
				// Every scroll of the kid strip re-evaluates whether the previous and next arrow
				// buttons should be visible.
				scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {
						updateArrowButtons();
					}
				});

				initArrowButtons();
			}

		} else {

			// Classic layout: the kid list lives in a right-hand drawer, and the staff and menu
			// drawers are chained after it.
			if (listKidsSlide == null) {

				//Before NewHomeTabletteFeature
				listKidsSlide = new SimpleSideDrawer(this, null);
				listKidsSlide.setRightBehindContentView(R.layout.list_kids);

				listStaffSlide = new SimpleSideDrawer(this, listKidsSlide);
				listStaffSlide.setRightBehindContentView(R.layout.list_staff);

				listMenuSlide = new SimpleSideDrawer(this, listStaffSlide);
				listMenuSlide.setLeftBehindContentView(R.layout.list_menu);

				// The header button inside the kid drawer only closes that drawer.
				TextView oView = (TextView) findViewById(R.id.list_kid_view_button);
				oView.setOnClickListener(new OnClickListener() {
			        @Override
			        public void onClick(View paramAnonymousView) {
			        	listKidsSlide.closeRightSide();
			        }
			    });

			}
		}
		// Re-reads the saved filter preference on each start, rechecks the matching radio button
		// and reattaches the change listener.
		initRadioControl();
		
		// Routes these header and banner views to onClick below. Each is wired through the safe
		// helper, so a layout without one of these ids can still use the class.
		BCUtils.safeSetOnClickListener(R.id.errorButtonClose, this, this);
		BCUtils.safeSetOnClickListener(R.id.actionBarMenu, this, this);
		BCUtils.safeSetOnClickListener(R.id.actionBarHome, this, this);
        BCUtils.safeSetOnClickListener(R.id.childNameButton, this, this);
        BCUtils.safeSetOnClickListener(R.id.childImage, this, this);
        BCUtils.safeSetOnClickListener(R.id.actionBarHomeLeft, this, this);
        BCUtils.safeSetOnClickListener(R.id.actionBarGraph, this, this);
        BCUtils.safeSetOnClickListener(R.id.actionBarTeacher, this, this);
	}

	/**
	 * Hides the graph shortcut on narrow screens by comparing the window width in pixels with 400
	 * dp converted to pixels. For example, a screen 360 dp wide falls below the threshold, so the
	 * button is GONE; a 600 dp tablet shows it. The teacher button is always hidden here.
	 */
	public void showMenuButtons() {
		findViewById(R.id.actionBarHome).setVisibility(View.VISIBLE);
		int w = this.getWindowManager().getDefaultDisplay().getWidth();
		int max = BCUtils.dpToPixel(400);
		findViewById(R.id.actionBarGraph).setVisibility(w < max ? View.GONE : View.VISIBLE);
		findViewById(R.id.actionBarTeacher).setVisibility(View.GONE);
	 }

	/**
	 * Unregisters before super.onDestroy so notifiers started afterwards no longer post work to
	 * this instance.
	 */
	@Override
	public void onDestroy() {
        synchronized (ChildMenuAbstractActivity.class) {
            if(lstChildMenuActivity != null) {
                lstChildMenuActivity.remove(this);
            }
        }

		super.onDestroy();
	}

	/**
	 * Single click handler for the header buttons and the error banner close button.
	 */
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.actionBarHome :
                goBackToHome();
                break;

            case R.id.actionBarHomeLeft :
                goBackToHome();
                break;

            case R.id.actionBarMenu :
            	// The menu list is rebuilt on every open so its entries reflect the current user
            	// and feature flags before the drawer toggles.
            	initListMenu();
				listMenuSlide.toggleLeftDrawer();
                break;
            
            case R.id.childNameButton:
            	// Toggles only when initListKid returns true. It returns false when there is no
            	// active user, or when a two-kid parent was simply switched to the other kid.
            	if(initListKid() == true) {                	
                	listKidsSlide.toggleRightDrawer();
                }
                break;
            
            case R.id.actionBarTeacher:
            	initListStaff();
            	listStaffSlide.toggleRightDrawer();
                break;
                
            case R.id.actionBarGraph:
            	// Reuses the integer dispatcher so the shortcut behaves exactly like the drawer's
            	// Graphs entry.
            	onOptionsItemSelected(R.id.menuGraphs);
                break;

			case R.id.childImage :
                BCKid kid = BCKid.getActiveKid();
				KidSettingsActivity.startActivity(this, kid);
				break;

            case R.id.errorButtonClose :
                showErrorMessage(false);
                 break;
        }
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing home activity forward and finishes every activity
	 * stacked above it.
	 */
	public void goBackToHome() {
		Intent localIntent = new Intent(this, HomeActivity.class);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(localIntent);

	}

	/**
	 * Stops the periodic sync while the screen is not in front. onResume restarts it through
	 * synchronizeOrSetTimer.
	 */
	protected void onPause() {
		BCSynchronizer.getSynchronizer().stopTimer();
		super.onPause();
	}

	/**
	 * Refreshes the header and kid info, then restarts sync. After that it either sets up the
	 * classroom button and kid strip on the tablet home, or opens the kid drawer when no kid is
	 * active.
	 */
	protected void onResume() {
		super.onResume();
		showMenuButtons();
		redrawKid();
		BCSynchronizer.getSynchronizer().synchronizeOrSetTimer();

		BCUser user = BCUser.getActiveUser();
		BCKid kid = null;
		if (user != null) {
			kid = user.getActiveKid();
		}

		if (BCPreferences.isNewHomeTabletteFeatureAvailable(ChildMenuAbstractActivity.this) && isHomeActivity()){
			if (user != null) {
				// Admins get the classroom button, which opens the classroom drawer. initClassroom
				// then loads the kids for the selected room.
				if (user.isAdminChildCare()) {

					buttonClassRoom = (Button) findViewById(R.id.buttonClassroom);
					buttonClassRoom.setVisibility(View.VISIBLE);
					buttonClassRoom.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							initListClassroom();
			            	listClassroomSlide.toggleLeftDrawer();
						}
					});

					initClassroom();
					updateClassrommName();
				} else {
					// For non-admins the button keeps its visibility but loses its text and its
					// click action, and the kid strip is built from the user's own kids.
					if (buttonClassRoom != null) {
						buttonClassRoom.setText("");
						buttonClassRoom.setOnClickListener(null);
					}
					initListKid();
				}
				updateArrowButtons();
			}
		} else {

			// On the classic layout, when no kid is active yet, the kid drawer opens automatically
			// so the user picks one. The && order means initListKid runs only in that case.
			if (kid == null && initListKid()) {
				listKidsSlide.toggleRightDrawer();
			}
		}
	}

	/**
	 * Fills the header with the active kid's details and does nothing when there is none. The
	 * tablet home shows age, next birthday, allergies and notes; the classic layout shows name,
	 * age, photo and the nav bar.
	 */
	public void redrawKid() {
		BCKid kid = BCKid.getActiveKid();
		if (kid == null) {
			return;
		}

		if (BCPreferences.isNewHomeTabletteFeatureAvailable(ChildMenuAbstractActivity.this) && isHomeActivity()) {
			String ageString = kid.getFormattedAge(new Date(), true, false, true, true);
			// A null formatted age is replaced with the born-today label.
			if (ageString == null) {
				ageString = BCUtils.getLabel(R.string.bornToday);
			}

			TextView ageView = (TextView) findViewById(R.id.kidAge);
			ageView.setVisibility(ageString != null ? View.VISIBLE : View.GONE);
			if (ageString != null) {
				ageView.setText(ageString);
			} else {
				ageView.setText("");
			}

			String nextBirtday = null;
			TextView nextBirthdayView = (TextView) findViewById(R.id.kidNextBirthday);
			TextView birthdayView = (TextView) findViewById(R.id.kidBirthday);
			// The birthday views show the next birthday and the bracketed birth date only when the
			// kid has a birthday and a next birthday could be formatted. Otherwise both views are
			// cleared.
			if (kid.birthday != null) {
				nextBirtday = kid.getFormattedNextBirthday();

				nextBirthdayView.setVisibility(nextBirtday != null ? View.VISIBLE : View.GONE);
				birthdayView.setVisibility(nextBirtday != null ? View.VISIBLE : View.GONE);
				if (nextBirtday != null) {
					nextBirthdayView.setText(nextBirtday);
					birthdayView.setText("(" + BCDateUtils.formatDate(kid.birthday) + ")");
				} else {
					nextBirthdayView.setText("");
					birthdayView.setText("");
				}
			} else {
				nextBirthdayView.setText("");
				birthdayView.setText("");
			}

			TextView notesView = (TextView) findViewById(R.id.kidNotes);
			TextView allergiesView = (TextView) findViewById(R.id.kidAllergies);
			// With no allergy text, the allergy line is hidden and the notes view is capped at
			// four lines.
			if (kid.allergies == null || "".equals(kid.allergies)) {
				allergiesView.setText("");
				notesView.setMaxLines(4);
				allergiesView.setVisibility(View.GONE);
			} else {
				allergiesView.setText(BCUtils.getLabel(R.string.Allergies) + " " + kid.allergies);
				allergiesView.setVisibility(View.VISIBLE);
			}


			notesView.setVisibility(kid.notes != null ? View.VISIBLE : View.GONE);
			if (kid.notes != null) {
				notesView.setText(kid.notes);
			} else {
				notesView.setText("");
			}
		} else {

			Date now = new Date();
			String ageString = kid.getFormattedAge(now, true, false);

			TextView ageView = (TextView) findViewById(R.id.childAge);
			ageView.setVisibility(ageString != null ? View.VISIBLE : View.GONE);
			if (ageString != null) {
				ageView.setText(ageString);
			}

			((TextView) findViewById(R.id.childName)).setText(kid.name);
			ImageView childImageView = (ImageView) findViewById(R.id.childImage);
			// Asks for the photo URL variant selected by the true flag. Without a URL the
			// placeholder drawable is used; otherwise the shared image loader fills the view.
			String path = kid.getPhotoUrl(true);
			if (path == null) {
				childImageView.setImageResource(R.drawable.no_image);
			} else {
				BCApplication.getImageLoader().DisplayImage(path, new ImageLoaderViewHolder(childImageView));
			}

			// The right-hand kid switcher button appears for users with more than one kid and for
			// child-care admins. It reads the active user without a null check, so this branch
			// relies on a user being logged in whenever a kid is active.
			boolean hasMultipleKids = BCUser.getActiveUser().kids.size() > 1 || BCUser.getActiveUser().isAdminChildCare();
			redrawNavBar();

			findViewById(R.id.ButtonRight).setVisibility(hasMultipleKids ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Reaction to a kid change on this screen. It retints the radios with the new kid's nav color
	 * on the classic layout, then redraws the header, lets the subclass refresh its list and
	 * restarts sync.
	 */
	public void onKidChangedInternal() {
		if (!BCPreferences.isNewHomeTabletteFeatureAvailable(ChildMenuAbstractActivity.this)){

			// Change RadioButton tint color
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				inRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
				outRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
				allRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
			}
		}

		redrawKid();
		onListChangedInternal();
		BCSynchronizer.getSynchronizer().synchronizeOrSetTimer();
	}

	/**
	 * Repaints the toolbar and status bar using the header color with a null kid argument.
	 */
	public void redrawNavBar() {
            findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
            BCPreferences.changeStatusBarColor(this, null);
	}



	/**
	 * Integer-based menu dispatcher shared by the options menu, the drawer and the graph shortcut.
	 * It returns false for unknown ids so the MenuItem overload can fall back to the framework.
	 */
	public boolean onOptionsItemSelected(int paramInt) {
		switch (paramInt) {
			default :
				return false;
			case R.id.menuDashboard :
				startActivity(new Intent(getBaseContext(), DashboardActivity.class));

				return true;
			case R.id.menuList :
			    // Shows a custom dialog listing the categories, whose first row is the
			    // all-categories label.
			    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                LayoutInflater inflater = getLayoutInflater();
                ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.categories_dialog, null);
                builder.setView(dialogView);

				((TextView) dialogView.findViewById(R.id.dialogTitle)).setText(R.string.ChooseListFilterTitle);
				dialogView.findViewById(R.id.layoutTitle).setBackgroundColor(BCPreferences.getTintColor(null));

                final AdapterCategoriesList adapter = new AdapterCategoriesList(this, R.string.labelsAllFilter, AdapterCategoriesBase.getCategories());
                final AlertDialog alert = builder.create();

                ListView list = (ListView) dialogView.findViewById(R.id.list);
                list.setAdapter(adapter);
                list.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                        // Row 0 is the all-categories label and maps to the sentinel -1. The other
                        // rows are offset by one into the category array. For example, tapping row
                        // 3 selects getAllCategoriesWithNew(...)[2].
                        int category = which == 0 ? -1 : BCStatus.getAllCategoriesWithNew(BCStatus.ALL_STATUS_CATEGORIES)[which - 1];
                        showFilteredList(category);
                        alert.dismiss();
                    }
                });
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.show();
                return true;

            case R.id.menuGraphs :
                showGraphs();
                return true;

            case R.id.menuTimeline :
                showTimeLine();
                return true;

            case R.id.menuGrowthChart :
                showGrowthChart();
                return true;                

            case R.id.menuNightMode :
            	startActivity(new Intent(getBaseContext(), NightModeSettings.class));
            	return true;

			case R.id.menuEmail :
				// Accounts that need an upgrade see the upgrade alert instead of the email
				// composer.
				if (BCPreferences.DailyConnect_hasNoAccesNeedToBuy()) {
					BCUtils.showYesNoAlert(HomeActivity.gMainActivity, BCUtils.getLabel(R.string.UpgradeAccountTextUnavailable), BCUtils.getLabel(R.string.UpgradeAccountButtonText), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface paramAnon2DialogInterface, int paramAnon2Int) {
						}
					}, R.string.UpgradeAccountButtonText, R.string.Cancel);
				} else {
					BCEmailGenerator2.sendEmail(this);
				}

				return true;
				
			case R.id.menuSynch :
                BCSynchronizer.getSynchronizer().synchronizeNow();
				return true;
				
			case R.id.menuCalendar :
                startActivity(new Intent(getBaseContext(), CalendarActivity.class));
                return true;                    

            case R.id.menuPincode :
                startActivity(new Intent(getBaseContext(), PincodeActivity.class));
                return true;

		    case R.id.menuParentBilling :
                openParentBilling();
                return true;

			case R.id.menuSettings :
				startActivity(new Intent(getBaseContext(), Preferences.class));
				return true;

            case R.id.menuDocuments :
            	startActivity(new Intent(getBaseContext(), DocumentsActivity.class));
                return true;

            case R.id.menuSummary :
            	startActivity(new Intent(this, SummaryActivity.class));
                return true;

            case R.id.menuLogout :
                logout(this);
                return true;
                
            case R.id.menuChildren :
            	Intent localIntent2 = new Intent(this, ManageKids.class);
            	startActivity(localIntent2);
                return true;
                
            // Lets a teacher with several rooms switch which room the app acts as. The entries
            // from the teacher JSON are sorted by name, and the dialog items are built from that
            // same sorted array.
            case R.id.menuChangeClassroom:
            	JSONArray teachers = BCUser.getActiveUser().teacher.optJSONArray("teach");
            	final JSONObject[] sortedRooms = new JSONObject[teachers.length()];
            	for(int n=0;n<teachers.length();n++) {
            		sortedRooms[n] = teachers.optJSONObject(n);
            	}
            	// Sorting sortedRooms and then deriving the names from it keeps both arrays
            	// aligned. For example, rooms [Blue, Apple] become [Apple, Blue], so tapping item
            	// 1 reads sortedRooms[1], the Blue entry.
            	Arrays.sort(sortedRooms, new Comparator<JSONObject>() {
            		public int compare(JSONObject room1, JSONObject room2) {
            			return room1.optString("name").compareTo(room2.optString("name"));
            		}
            	});
            	String[] rooms = new String[sortedRooms.length];
            	for(int n=0;n<rooms.length;n++) {
            		rooms[n] = sortedRooms[n].optString("name");
            	}
            	final AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
    			builder2.setTitle(BCUtils.getLabel(R.string.login_as_teacher_title));
    		    // The initial checked index of -1 means no room is pre-selected in the chooser.
    		    builder2.setSingleChoiceItems(rooms, -1, new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialog, int item) {
    		        	try {

    						    JSONObject teacherRoom = sortedRooms[item];

							    BCConnectAsynchResult callback = new BCConnectAsynchResult() {
							        public void onError(String paramAnonymousString, int paramAnonymousInt) {
							            BCUtils.showError(ChildMenuAbstractActivity.this, paramAnonymousString);
							        }

							        public void redirectToLogin() {
							            BCUtils.showError(ChildMenuAbstractActivity.this, BCUtils.getLabel(R.string.errorInvalidLogin));
							        }

							        public void onSuccess(JSONObject paramAnonymousJSONObject)
							            throws JSONException {

                                        // Clears the classroom selection before storing the new
                                        // user, so the selection from the previous room does not
                                        // carry over.
                                        HomeActivity.setClassroomSelected(0,null);

							            BCUser.setAndSaveActiveUser(paramAnonymousJSONObject);
							            BCUser.getActiveUser();

							            // When the response carries a "k" value, it is saved as
							            // the device uuid.
							            if (paramAnonymousJSONObject.has("k")) {
							                BCPreferences.setUuid(paramAnonymousJSONObject.getString("k"));
							            }

                                        // Reloads the classroom state and the subclass list after
                                        // the active user has been replaced.
                                        initClassroom();
                                        onListChangedInternal();
							        }
							    };

							// Requests user info for the chosen room through its id in asroom,
							// with a day timestamp for today.
							String url = "UserInfo&v=2&withDisable=true&asroom=" + teacherRoom.getLong("id") + "&pdt=" + BCDateUtils.getDayTimeStampFromDate(new Date());

							BCConnect.asynchCommandRequest(ChildMenuAbstractActivity.this, R.string.loginPleaseWait, url, callback, null);

						} catch( JSONException e ) {

						}

						dialog.dismiss();
    		        }
    		    });
					// Posts the dialog creation to the UI thread; the method then returns true
					// straight away.
					runOnUiThread(new Runnable() {
					    public void run() {builder2.create().show();}});
					return true;         		                

		}
	}


	/**
	 * Returning home first clears the stack above home, so the graph screen opens on top of home
	 * instead of piling onto the current screen.
	 */
	public void showGraphs() {
	        goBackToHome();
	        startActivity(new Intent(this, GraphActivity.class));
	    }

	public void showTimeLine() {
	        goBackToHome();
	        startActivity(new Intent(this, TimeLineActivity.class));
	    }

	public void showGrowthChart() {
	        goBackToHome();
	        startActivity(new Intent(this, GrowthChartActivity.class));
	    }

	/**
	 * Like the other show methods, this returns home first and then opens the list screen with the
	 * category as the filter extra. Any value below -1 has its sign flipped, so -7 becomes 7,
	 * while the all-categories sentinel -1 passes through unchanged.
	 */
	public void showFilteredList(int category) {
	        goBackToHome();
	        if (category < -1) {
	            category = -category;
	        }
	        Intent intent = new Intent(this, ListActivity.class);
	        intent.putExtra("filter", category);
	        startActivity(intent);
	    }



	public boolean onCreateOptionsMenu(Menu paramMenu) {
		getMenuInflater().inflate(R.menu.menu, paramMenu);
		return true;
	}

	/**
	 * Framework entry point that delegates to the integer dispatcher. Only ids the dispatcher does
	 * not handle reach the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		if (!onOptionsItemSelected(paramMenuItem.getItemId())) {
			return super.onOptionsItemSelected(paramMenuItem);
		}

		return true;
	}

	/**
	 * When the user has a stored push id, the server is asked to remove it. That request has no
	 * progress message and no callback, so its outcome is ignored. The local user, customization
	 * date and milk stash are then cleared.
	 */
	public static void logout(Activity activity) {
        BCUser user = BCUser.getActiveUser();
        String fcmId = user == null ? null : user.androidapid;
        if (fcmId != null) {
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("removeandroidfcmid", fcmId);
            BCConnect.asynchCommandRequest(null, 0, "UserSetInfo", null, postData);
        }

        BCUser.clearActiveUser();
        BCPreferences.resetLastDateOfCustomization();
        BCMilkStash.reset();

        // Home is brought forward with the activities above it cleared, and the login screen is
        // started on top of it.
        Intent intent = new Intent(activity.getBaseContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);

        activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/**
	 * Returns null when the layout has no sync frame, so callers must check.
	 */
	protected View getSyncMsgView() {
		if (syncMsgView == null) {
			syncMsgView = findViewById(R.id.synchFrameId);
		}
		return syncMsgView;
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the sync frame keeps its space in the layout and the
	 * screen does not shift when it toggles.
	 */
	public void showSyncingMessageInternal(boolean show) {
		View view = getSyncMsgView();
		if (view != null) {
			view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			BCUtils.log(Level.INFO, getLocalClassName() + ": " + (show ? "show sync" : "hide sync"));
        }
	}

	/**
	 * Copies the registry under the class lock, so callers iterate a stable list even if
	 * activities are created or destroyed meanwhile. A null registry yields an empty list.
	 */
	private static ArrayList<ChildMenuAbstractActivity> snapshotActivities() {
		synchronized (ChildMenuAbstractActivity.class) {
			return lstChildMenuActivity == null ? new ArrayList<ChildMenuAbstractActivity>() : new ArrayList<ChildMenuAbstractActivity>(lstChildMenuActivity);
		}
	}

	/**
	 * Can be called from any thread: each registered activity, plus the dashboard and pincode
	 * screens, gets the change posted to its own UI thread.
	 */
	public static void showSyncingMessage(final boolean show) {
	    if (lstChildMenuActivity != null) {
	        for(final ChildMenuAbstractActivity activity : snapshotActivities()) {
	            activity.runOnUiThread(new Runnable() {public void run() {
	                activity.showSyncingMessageInternal(show);
	            }});
	        }
	    }
        if (DashboardActivity.instance != null) {
            DashboardActivity.instance.runOnUiThread(new Runnable() {public void run() {
            	// The static instance is checked again inside the runnable because it may have
            	// been cleared between posting and running.
            	if (DashboardActivity.instance != null) {
            	DashboardActivity.instance.showSyncingMessageInternal(show);
        }
        }});
        }
		if (PincodeActivity.instance != null) {
				PincodeActivity.instance.runOnUiThread(new Runnable() {public void run() {
					if (PincodeActivity.instance != null) {
						PincodeActivity.instance.showSyncingMessageInternal(show);
					}
				}});
		}
	}



	/**
	 * Lazily cached like the sync view; it is null when the layout has no error frame.
	 */
	protected View getErrorMsgView() {
		if (errorMsgView == null) {
			errorMsgView = findViewById(R.id.errorFrameId);
		}
		return errorMsgView;
	}

	/**
	 * Uses GONE, so the error banner takes no space while hidden. The error text is shown with an
	 * animation only when an error value is supplied.
	 */
	public void showErrorMessageInternal(boolean show,SynchTypeError error) {
		View view = getErrorMsgView();
		if (view != null) {
			view.setVisibility(show ? View.VISIBLE : View.GONE);

            if (error != null) {
            	BCUtils.showMessageWithAnimation(error, (TextView) findViewById(R.id.error_message_text));
            }
		}
	}

	/**
	 * Shorthand that hides or shows the banner without setting any message.
	 */
	public static void showErrorMessage(boolean show) {
        showErrorMessage(show, null);
    }

    /**
     * Same fan-out pattern as showSyncingMessage, covering the registered activities and the
     * dashboard.
     */
    public static void showErrorMessage(final boolean show, final SynchTypeError error) {
        if (lstChildMenuActivity != null) {
            for(final ChildMenuAbstractActivity activity : snapshotActivities()) {
                activity.runOnUiThread(new Runnable() {public void run() {
                    activity.showErrorMessageInternal(show,error);
                }});
            }
        }
        if (DashboardActivity.instance != null) {
            DashboardActivity.instance.runOnUiThread(new Runnable() {public void run() {
            	if (DashboardActivity.instance != null) {
            		DashboardActivity.instance.showErrorMessageInternal(show, error);
        }
        }});
        }
	}


	/**
	 * Besides notifying the registered activities, it sends the local broadcast
	 * "onListChangeInternal" so receivers outside the registry can refresh too.
	 */
	public static void onListChanged() {
        if (lstChildMenuActivity != null) {
            for(final ChildMenuAbstractActivity activity : snapshotActivities()) {
                activity.runOnUiThread(new Runnable() {public void run() {
                    activity.onListChangedInternal();
                }});
            }
        }
		
		Intent intent = new Intent("onListChangeInternal");
		LocalBroadcastManager.getInstance(BCApplication.getContext()).sendBroadcast(intent);
	}

	/**
	 * Runs onKidChangedInternal on every registered screen's UI thread.
	 */
	public static void onKidChanged() {
	       if (lstChildMenuActivity != null) {
	            for(final ChildMenuAbstractActivity activity : snapshotActivities()) {
	                activity.runOnUiThread(new Runnable() {public void run() {
	                    activity.onKidChangedInternal();
	                }});
	            }
	        }
	}

	/**
	 * Runs each screen's onCustoChanged on its UI thread.
	 */
	public static void onNewCustoChanged() {
	       if (lstChildMenuActivity != null) {
	            for(final ChildMenuAbstractActivity activity : snapshotActivities()) {
	                activity.runOnUiThread(new Runnable() {public void run() {
	                    activity.onCustoChanged();
	                }});
	            }
	        }
	}

	/**
	 * Recreates every registered activity so the new theme mode is applied when they are rebuilt.
	 */
	public static void onNightModeChanged() {
		if (lstChildMenuActivity != null) {
			for(final ChildMenuAbstractActivity activity : snapshotActivities()) {
				activity.runOnUiThread(new Runnable() {public void run() {
					activity.recreate();
				}});
			}
		}
	}
	    
	    /**
	     * Only a boolean is stored: whether In was selected. On each start the checked filter is
	     * therefore either In or All. A user who left the screen on Out comes back to All.
	     */
	    private void initRadioControl() {
		inRadio = (RadioButton) findViewById(R.id.inRadio);
		outRadio = (RadioButton) findViewById(R.id.outRadio);
		allRadio = (RadioButton) findViewById(R.id.allRadio);
		// Example: with the saved setting true, config is KID_IN, so the In button is checked and
		// currentInOutAll starts as 1.
		int config = BCPreferences.getBooleanSettings("SelectChildInRadioSelected", false) ? KID_IN : KID_ALL;

		// The tablet layout tints the radios with a fixed blue. The classic layout uses the active
		// kid's nav bar color, and onKidChangedInternal repeats that tinting whenever the kid
		// changes.
		if (BCPreferences.isNewHomeTabletteFeatureAvailable(ChildMenuAbstractActivity.this)) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				inRadio.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.blueColor)));
				outRadio.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.blueColor)));
				allRadio.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.blueColor)));
			}
		} else {
			// Change RadioButton tint color
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				inRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
				outRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
				allRadio.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(BCKid.getActiveKid())));
			}
		}
		

		
		radioInOutAll = (RadioGroup)findViewById(R.id.radioGroup);
		if (config == KID_IN) {
			inRadio.setChecked(true);
		} else {
			allRadio.setChecked(true);
		}
		currentInOutAll = config;

		radioInOutAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Reads the group's checked id, maps it to a filter value and persists only
				// whether it is In.
				int checkedId = radioInOutAll.getCheckedRadioButtonId();
				switch (checkedId) {
                   case R.id.inRadio:
                    BCUtils.log(Level.INFO, "inRadio selected");
                    currentInOutAll = KID_IN;
                    break;
                   case R.id.outRadio:
                    BCUtils.log(Level.INFO, "outRadio selected");
                    currentInOutAll = KID_OUT;
                    break;
                   case R.id.allRadio:
                    BCUtils.log(Level.INFO, "allRadio selected");
                    currentInOutAll = KID_ALL;
                    break;
               }
				
				BCPreferences.setBooleanSettings("SelectChildInRadioSelected", currentInOutAll == KID_IN);
				// When a classroom is selected, the kid list is reloaded for that room; otherwise
				// the user's own kid list is rebuilt.
				if (HomeActivity.getClassroomSelected() != null) {                    //mettre a jour la liste des enfants pour la salle courante
				    updateListKidForRoom();
				} else {
				    initListKid();
				}
			}
		});
	}
    
    /**
     * Builds the kid list for the current filter and pushes it to either the tablet strip or the
     * drawer list. It returns false when there is no user, or when a two-kid parent was switched
     * to the other kid instead. Otherwise it returns true.
     */
    public boolean initListKid() {

		BCUser user = BCUser.getActiveUser();
		List<KidItem> listKids = new ArrayList<>();

		if (user == null)  return false;

		if (BCPreferences.isNewHomeTabletteFeatureAvailable(ChildMenuAbstractActivity.this) && isHomeActivity()) {


			// Room id 0 means no classroom is chosen, and the user's own id is used as the room
			// id.
			long roomId = HomeActivity.classroomSelectedId == 0 ? user.userId : HomeActivity.classroomSelectedId;
			int numberRoomKidOut = 0;
			int numberRoomKidIn = 0;

			for (BCKid kid : user.kids) {
				//Check if kid is In other room

				BCStatus localstatus = kid.getLocalInfo().lastInOutStatusToday();

				// A kid counts as In when today's last in/out status names this room or room 0.
				// Anything else, including no status at all, counts as Out. Example: with roomId
				// 55, roomIn 0 and roomIn 55 count as In, roomIn 77 counts as Out, and a missing
				// status counts as Out.
				if ((localstatus != null && (localstatus.roomIn == roomId || localstatus.roomIn == 0))) {
					numberRoomKidIn++;
				} else {
					numberRoomKidOut++;
				}

				KidItem kidlist = new KidItem(kid);
				boolean selected = user.getActiveKid() != null && user.getActiveKid().kidId == kid.kidId;
				kidlist.setSelected(selected);

				// Add kid if selected for filter
				if (currentInOutAll == KID_IN && (localstatus != null && (localstatus.roomIn == roomId || localstatus.roomIn == 0))) {
					listKids.add(kidlist);
				} else if (currentInOutAll == KID_OUT && (localstatus == null || (localstatus != null && localstatus.roomIn != 0 && localstatus.roomIn != roomId))) {
					listKids.add(kidlist);
				} else if (currentInOutAll == KID_ALL) {
					listKids.add(kidlist);
				}
			}

			refreshKidGridView(user, listKids, numberRoomKidIn, numberRoomKidOut);

		} else {

			boolean hideButton = false;
			int numberRoomKidIn = 0;
			int numberRoomKidOut = 0;

			// Admins get a header row per child care, sorted by name, followed by that child
			// care's rooms sorted by name when the user is admin there. Both sorts reorder the
			// lists held by the user in place.
			if (user != null && user.isAdminChildCare()) {
				RoomItem room = null;

				List<BCChildCare> ccList = user.getCcl();

				Collections.sort(ccList, new Comparator<BCChildCare>() {
					public int compare(BCChildCare item1, BCChildCare item2) {
						return item1.name.compareTo(item2.name);
					}
				});
				// show admin child care
				for (BCChildCare ccl : ccList) {
					listKids.add(new KidItem(ccl.name));

					if (ccl != null && ccl.rooms != null && !ccl.rooms.isEmpty() && ccl.isAdmin()) {

						List<BCChildCareRoomInfo> childCareRoomInfoList = ccl.rooms;

						Collections.sort(childCareRoomInfoList, new Comparator<BCChildCareRoomInfo>() {
							public int compare(BCChildCareRoomInfo item1, BCChildCareRoomInfo item2) {
								return item1.name.compareTo(item2.name);
							}
						});

						// show room
						for (BCChildCareRoomInfo bri : childCareRoomInfoList) {
							room = new RoomItem(bri);
							listKids.add(new KidItem(room));
						}
					}
				}
				// Exactly two rows with a room means one child care header plus one room. That
				// room is selected right away and its kids are shown, skipping the choice step.
				if (listKids.size() == 2 && room != null) {
					HomeActivity.setClassroomSelected(room.getRoomInfo().ccId, room.getRoomInfo());
					refreshKidList(room.getListKids());
					return true;
				}
				hideButton = true;
			} else if (user != null && (user.kids == null ? 0 : user.kids.size()) == 2) {
				user.setNextActiveKid();
				onKidChanged();
				return false;
			} else {
				// Manage other type of user
				long roomId = HomeActivity.classroomSelectedId == 0 ? user.userId : HomeActivity.classroomSelectedId;
				// For non-admin users the kid rows are built only when there is more than one kid;
				// with one kid the list stays empty.
				if (user != null && user.kids != null && user.kids.size() > 1) {

					for (BCKid kid : user.kids) {
						//Check if kid is In other room

						BCStatus localstatus = kid.getLocalInfo().lastInOutStatusToday();

						if ((localstatus != null && (localstatus.roomIn == roomId || localstatus.roomIn == 0))) {
							numberRoomKidIn++;
						} else {
							numberRoomKidOut++;
						}

						KidItem kidlist = new KidItem(kid);
						boolean selected = user.getActiveKid() != null && user.getActiveKid().kidId == kid.kidId;
						kidlist.setSelected(selected);

						// Add kid if selected for filter
						if (currentInOutAll == KID_IN && (localstatus != null && (localstatus.roomIn == roomId || localstatus.roomIn == 0))) {
							listKids.add(kidlist);
						} else if (currentInOutAll == KID_OUT && (localstatus == null || (localstatus != null && localstatus.roomIn != 0 && localstatus.roomIn != roomId))) {
							listKids.add(kidlist);
						} else if (currentInOutAll == KID_ALL) {
							listKids.add(kidlist);
						}
					}
				}
			}

			// In case of no Kid in room selected, set the mode to ALL
			if ((numberRoomKidIn == 0 && currentInOutAll == KID_IN) ||
					(numberRoomKidOut == 0 && currentInOutAll == KID_OUT)) {
				currentInOutAll = 0;
				radioInOutAll.check(R.id.allRadio);
				return initListKid();
			}

			initListKidsView(user, numberRoomKidIn, numberRoomKidOut, listKids, hideButton);
		}
		return true;
	}

    /**
     * Loads the kids of the selected classroom. The server is queried only when the room says its
     * list needs a refresh; otherwise the room's cached kids are used. Nothing happens when no
     * classroom is selected.
     */
    public void updateListKidForRoom() {
            final BCChildCareRoomInfo room = HomeActivity.getClassroomSelected();
            if (room == null) return;
            if (room.isNeedToRefreshKidList()) {
                // Requests the room's user info, including disabled entries, for today's date.
                BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserInfo&withDisable=true&forid=" + room.userId + "&pdt=" + BCDateUtils.getDayTimeStampFromDate(new Date()), new BCConnectAsynchResult() {
                    public void onError(String message, int codeError) {
                        BCUtils.showError(ChildMenuAbstractActivity.this, message);
                    }

                    public void redirectToLogin() {
                        startActivity(new Intent(ChildMenuAbstractActivity.this, LoginActivity.class));
                    }

                    public void onSuccess(JSONObject json) throws JSONException {
                        if (json.has("Error")) {
                            BCUtils.showError(ChildMenuAbstractActivity.this, json.getString("Error"));
                            return;
                        }
                        // Parses the response into a temporary user, merges it into the active
                        // user's room data, and shows the fetched kids.
                        BCUser user = new BCUser();
                        user.setFromJSON(json);
                        BCUser.getActiveUser().updateRoom(user);
                        refreshKidList(user.kids);
                    }
                }, null);
            } else {
            refreshKidList(room.getKids());
        }
    }

	/**
	 * Applies the same In/Out/All counting and filtering as initListKid to a given kid list. A
	 * null or empty list still refreshes the view, with zero counts and no rows.
	 */
	protected void refreshKidList(List<BCKid> kids) {
		BCUser user = BCUser.getActiveUser();
		List<KidItem> listKids = new ArrayList<>();
		int numberRoomKidIn = 0;
		int numberRoomKidOut = 0;
		
		if (kids != null && !kids.isEmpty()) {
			
			long roomId = HomeActivity.classroomSelectedId == 0 ? user.userId : HomeActivity.classroomSelectedId;
			BCKid mainKid = user.getActiveKid();
			// Uses 0 when no kid is active, so that no row is marked selected.
			long activeKid = mainKid == null ? 0 : mainKid.kidId;
		
			for(BCKid kid : kids) {
				BCStatus localstatus = kid.getLocalInfo().lastInOutStatusToday();
				if ((localstatus != null && (localstatus.roomIn == roomId || localstatus.roomIn == 0))) {
					numberRoomKidIn++;
				} else {
					numberRoomKidOut++;
				}
				
				KidItem kidlist = new KidItem(kid);
				if (activeKid == kid.kidId) {
					kidlist.setSelected(true);
				} else {
					kidlist.setSelected(false);
				}
							
				// Add kid if selected for filter
				if (currentInOutAll == KID_IN && (localstatus != null && (localstatus.roomIn == roomId || localstatus.roomIn == 0))) {
					listKids.add(kidlist);
				} else if (currentInOutAll == KID_OUT && (localstatus == null || (localstatus != null && localstatus.roomIn != 0 && localstatus.roomIn != roomId))) {
					listKids.add(kidlist);
				} else if (currentInOutAll == KID_ALL) {
					listKids.add(kidlist);
				}
			}					
		}

		
		// The tablet home gets the horizontal strip; every other screen gets the drawer list, with
		// the radio group left visible.
		if (BCPreferences.isNewHomeTabletteFeatureAvailable(ChildMenuAbstractActivity.this) && isHomeActivity()) {			refreshKidGridView(user, listKids, numberRoomKidIn, numberRoomKidOut);
		} else {
			initListKidsView(user, numberRoomKidIn, numberRoomKidOut, listKids, false);
	    }
    }

	/**
	 * Shows the radio group for a null user or user types 2 and 10, unless hideButton is set (as
	 * it is for admins). The labels show the counts, and clicks on the list are wired up.
	 */
	private void initListKidsView(final BCUser user, int numberRoomKidIn, int numberRoomKidOut, final List<KidItem> listKids, boolean hideButton) {

	    boolean showInOutSelector = user == null || user.userType == 2 || user.userType == 10 ? true : false;

	   	if (showInOutSelector && !hideButton) {
	   		radioInOutAll.setVisibility(View.VISIBLE);
	   	} else {
	   		radioInOutAll.setVisibility(View.GONE);
	   	}

	   	// Each label is its translated word followed by the count in parentheses, with 3 kids in
	   	// the room giving the In label plus " (3)".
	   	inRadio.setText(String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", numberRoomKidIn));
	   	outRadio.setText(String.format(BCUtils.getLabel(R.string.dashboard_out) + " (%1$d)", numberRoomKidOut));
	   	allRadio.setText(BCUtils.getLabel(R.string.dashboard_all));


       	ListKidAdapter adapter = new ListKidAdapter(this.getBaseContext(), listKids);
       	listKidsview = (ListView) this.findViewById(R.id.list_kids_view);
       	listKidsview.setAdapter(adapter);
       	listKidsview.setOnItemClickListener(new OnItemClickListener() {
           	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               	ListKidAdapter adapter = (ListKidAdapter) parent.getAdapter();
               	KidItem item = (KidItem) adapter.getListKidItem().get(position);
               	// Kid rows make that kid active and close the drawer. Room rows select the room
               	// and reload the list for it. Child care header rows do nothing.
               	if (!item.isChildCare() && !item.isClassroom()) {
               		user.setActiveKid(item.getKid());               		               		
               		onKidChanged();
                   	((SimpleSideDrawer) listKidsSlide).closeRightSide();
               	} else if (item.isClassroom()){

					RoomItem room = item.getRoom();
					HomeActivity.setClassroomSelected(room.getRoomInfo().ccId, room.getRoomInfo());
					updateListKidForRoom();

				}
           	}
       	});
	}

	/**
	 * Builds the staff drawer from the active user's room info, marking the currently active staff
	 * member. With no room info or no staff, the list is empty.
	 */
	public void initListStaff() {
		listStaffView = (ListView) findViewById(R.id.list_staff_view);
		
		BCChildCareRoomInfo info = BCUser.getActiveUser().roomInfo;
		
		List<StaffItem> listStaff = new ArrayList<StaffItem>();
		if (info != null) {
			if (info.staff != null) {
				for(int i = 0; i < info.staff.size(); i++) {
					BCChildCareStaff staff = info.staff.get(i);
					long id = staff.id;
					StaffItem item = new StaffItem(staff);
					boolean selected = info.activeStaffId == id;
					item.setSelected(selected);
					listStaff.add(item);
				}
			}
		}
		ListStaffAdapter adapter = new ListStaffAdapter(this.getBaseContext(), listStaff);
		listStaffView.setAdapter(adapter);
		listStaffView.setOnItemClickListener(new OnItemClickListener() {
           	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           		ListStaffAdapter adapter = (ListStaffAdapter) parent.getAdapter();
               	StaffItem item = (StaffItem) adapter.getListStaffItem().get(position);
               	// Routing for a staff tap. When the staff member's last status is sign-in or room
               	// change, the sign-out/change-room popup appears if they are already the active
               	// staff or are in another room. A staff member in this room who is not yet active
               	// is simply selected. Any other status, or none, leads to the sign-in prompt.
               	boolean selected = BCUser.getActiveUser().roomInfo.activeStaffId == item.getStaff().id;

            	selectedStaff = item.getStaff();
            	if (item.getStaff().getLastStatus() != null) {
	               	long category = item.getStaff().getLastStatus().category;
	               	// 101: signed in, 106: changed classroom
	               	if (category == 101L || category == 106L) {
	
	               		if (selected) {
	                       	 showSignOuChangeRoomPopup();
	                    } else {
	                    	// Compares the room from the staff member's last status with the
	                    	// active user's id, which is used as this room's id.
	                    	if (item.getStaff().getLastStatus().roomIn != BCUser.getActiveUser().userId) {
	                    		showSignOuChangeRoomPopup();
	                    	} else {                    
	                    		selectStaff();
	                    	}
	                    }
	               	} else {
	               		showSignInPopup();
	            	}
            	} else {
            		showSignInPopup();
            	}
             
              
           	}
       	});

	}

	
	/**
	 * Makes selectedStaff the room's active staff, closes the staff drawer and refreshes the
	 * header buttons. selectedStaff must already be set.
	 */
	private void selectStaff() {
		
		BCUser.getActiveUser().roomInfo.setActiveStaff(selectedStaff.id);
    	listStaffSlide.closeRightSide();
    	showMenuButtons();
	}

	
	/**
	 * Asks for confirmation before sending status 101. The message's placeholder is replaced with
	 * the active user's name; only the positive button sends.
	 */
	private void showSignInPopup() {
		String msg2 = BCUtils.getLabel(R.string.staff_sign_in_message);
		msg2 = msg2.replace("%CLASSROOM_NAME%", BCUser.getActiveUser().name);

		BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.Confirm), msg2, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int btn) {
				if (btn == DialogInterface.BUTTON_POSITIVE) {
					doSend(101);
				}
			}
		});
		
	}

	/**
	 * Offers three choices: change classroom, which opens the room picker; sign out, which sends
	 * status 102; or cancel. Every button dismisses the dialog first.
	 */
	private void showSignOuChangeRoomPopup() {		
		LinearLayout layout = (LinearLayout)this.getLayoutInflater().inflate(R.layout.dialog_staff, null);
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);

		layout.findViewById(R.id.ButtonChangeClassroom).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				showClassroomPicker();
			}
		});
		
		layout.findViewById(R.id.ButtonSignOut).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				doSend(102);
			}
		});
		
		layout.findViewById(R.id.CancelButton).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.setTitle("");
		dialog.show();

	}
	
	/**
	 * The room picker dialog. Its OK button reads the wheel's current room, stores the id in
	 * changeroomIn and only then sends 106, so getParamForType sees the destination.
	 */
	private void showClassroomPicker() {

		LinearLayout layout = (LinearLayout)this.getLayoutInflater().inflate(R.layout.dialog_room_picker, null);

		layout.findViewById(R.id.currentWheelItem).setBackgroundColor(BCPreferences.getTintColor(null));
		((Button)layout.findViewById(R.id.OkButton)).getBackground().setColorFilter(BCPreferences.getButtonColor(null), PorterDuff.Mode.SRC_ATOP);

		TextView oViewTitle = ((TextView) layout.findViewById(R.id.dialogTitle));
	    oViewTitle.setText(R.string.SelectClassroom);

		layout.findViewById(R.id.layoutTitle).setBackgroundColor(BCPreferences.getTintColor(null));

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		
		layout.findViewById(R.id.OkButton).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {				
				dialog.dismiss();
				try {
					JSONObject roomSelected = (JSONObject)((RoomsWheelAdapter)wheelRoom.getViewAdapter()).getItem(wheelRoom.getCurrentItem());
					// If the chosen entry has no id, the exception is printed and nothing is sent.
					changeroomIn = roomSelected.getLong("id");
					doSend(106);
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		});
		
		layout.findViewById(R.id.CancelButton).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {				
				dialog.dismiss();
			}
		});

		showWheel(layout);
		dialog.show();

	}

	/**
	 * Fills the wheel with the selected staff member's rooms as name/id JSON objects, showing five
	 * at a time, and starts on the room from their last status. Any failure is logged and leaves
	 * the wheel as far as it was set up.
	 */
	private void showWheel(LinearLayout layout) {

		try {
			wheelRoom = (WheelView) layout.findViewById(R.id.wheelRoom);

			if (wheelRoom == null)  return;

			wheelRoom.setVisibility(View.VISIBLE);
			wheelRoom.setVisibleItems(5);

			List<BCChildCareRoomInfo> infos = selectedStaff.getRooms();
			List<JSONObject> rooms = new ArrayList<JSONObject>();
			int selIndex = 0;
			if (infos != null) {
				for(int i = 0; i < infos.size(); i++) {
					BCChildCareRoomInfo r = infos.get(i);
					rooms.add(new JSONObject().put("name", r.name).put("id", r.userId));
					// When no room matches the last status, selIndex stays 0 and the wheel starts
					// on the first room.
					if (r.userId == selectedStaff.getLastStatus().roomIn) selIndex = i;						
				}
			}
			RoomsWheelAdapter<JSONObject> adapterRooms = new RoomsWheelAdapter<JSONObject>(this, rooms);
			wheelRoom.setViewAdapter(adapterRooms);
			wheelRoom.requestFocus();
			wheelRoom.setCurrentItem(selIndex);
			
		} catch (Exception e) {
			BCUtils.log(Level.WARNING,"Error parsing json");
		}
	}
	

	/**
	 * Builds the query suffix for a staff status post. Staff id, today's day and time stamps,
	 * category and child care id are always present. Drop-off adds uid_in as this room. Pick-up
	 * adds uid_out as the room from the last status. Change-room adds the chosen room as uid_in
	 * and the last status room as uid_out. Any other type gets only the common part.
	 */
	private String getParamForType(final int type) {
		
		Calendar c = Calendar.getInstance();
		long ptm = BCDateUtils.getTimeTimeStampFromCalendar(c);
		long pdt = BCDateUtils.getDayTimeStampFromCalendar(c);
		long uid_in = BCUser.getActiveUser().userId;
		long ccId = BCUser.getActiveUser().roomInfo.ccId;
		
		final String params = "&forStaff=true&staffId=" + selectedStaff.id + "&pdt=" + pdt + "&ptm=" + ptm + "&cat=" + type + "&ccid=" + ccId; 

		String url = params;
		switch (type) {
			case BCStatus.SCSTATUS_DROPOFF:
				url += "&uid_in=" + uid_in;
				break;	
				
			case BCStatus.SCSTATUS_PICKUP:
				url += "&uid_out=" + selectedStaff.getLastStatus().roomIn;
				break;	
				
			case BCStatus.SCSTATUS_CHANGEROOM:
				long uid_out = selectedStaff.getLastStatus().roomIn;
				url += "&uid_in=" + changeroomIn;
				url += "&uid_out=" + uid_out;
				break;	
		}
		

		return url;
	}

	/**
	 * Posts the staff status asynchronously. selectStaff runs right after the request is queued,
	 * without waiting for the reply. On success, the matching staff entry gets its last status
	 * replaced from the response JSON.
	 */
	private void doSend(final int type){
		String message = getParamForType(type);
		BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "StatusPostInOut" + message, new BCConnectAsynchResult() {
		     public void onError(String paramAnonymousString, int paramAnonymousInt) {
		    	 BCUtils.showError(ChildMenuAbstractActivity.this, paramAnonymousString);
		     }
		
		     public void redirectToLogin() {
		    	 startActivity(new Intent(ChildMenuAbstractActivity.this, LoginActivity.class));
		     }
		
		     public void onSuccess(JSONObject json) throws JSONException {
		    	for(BCChildCareStaff status : BCUser.getActiveUser().roomInfo.staff) {
					if (status.id == selectedStaff.id) {
						status.setLastStatus(new BCStatus(json));
					}
				}
		     }
		 }, null);
		
		
		selectStaff();		
		
	}



	
	/**
	 * Rebuilds the drawer menu in display order. Several entries depend on the user type, feature
	 * flags and the teacher's room count. Tapping an entry runs the integer dispatcher and closes
	 * the drawer.
	 */
	public void initListMenu() {

		
		List<MenuOptionItem> listMenus = new ArrayList<MenuOptionItem>(); 

		BCUser user = BCUser.getActiveUser();

		// A missing user is treated as type 1, so the dashboard entry is not offered.
		int statusUser = user == null ? 1 : user.userType;
		if (statusUser == 2 ||
			statusUser == 10) {
			listMenus.add(new MenuOptionItem(R.id.menuDashboard, "dashboard", BCUtils.getLabel(R.string.menuDashboard)));
		}
		
		if (BCPreferences.isPincodeAvailable() || BCPreferences.isQRCodeEntryAvailable()) {
			listMenus.add(new MenuOptionItem(R.id.menuPincode, "ic_pincode", BCUtils.getLabel(R.string.menuPincode)));
		}
		listMenus.add(new MenuOptionItem(R.id.menuList, "list_icon", BCUtils.getLabel(R.string.menuList)));
		listMenus.add(new MenuOptionItem(R.id.menuSummary, "summary_icon", BCUtils.getLabel(R.string.Summary)));

		listMenus.add(new MenuOptionItem(R.id.menuGraphs, "graph_icon", BCUtils.getLabel(R.string.menuGraphs)));
		
		listMenus.add(new MenuOptionItem(R.id.menuEmail, "email_2", BCUtils.getLabel(R.string.menuEmail)));
		
		listMenus.add(new MenuOptionItem(R.id.menuGrowthChart, "growth_charts", BCUtils.getLabel(R.string.menuGrowthChart)));
		
		listMenus.add(new MenuOptionItem(R.id.menuTimeline, "timeline", BCUtils.getLabel(R.string.menuTimeline)));

		if (BCPreferences.isDocumentsFeatureAvailable()) {
			listMenus.add(new MenuOptionItem(R.id.menuDocuments, "documents", BCUtils.getLabel(R.string.menuDocuments)));
        }

        if (shouldShowParentBillingOption()) {
		    listMenus.add(new MenuOptionItem(R.id.menuParentBilling, "parentbilling", "Parent Billing"));
        }

		if (BCPreferences.isCalendarFeatureAvailable()) {
			listMenus.add(new MenuOptionItem(R.id.menuCalendar, "calendar_icon", BCUtils.getLabel(R.string.calendar)));
		}

		listMenus.add(new MenuOptionItem(R.id.menuSynch, "synchronize_2", BCUtils.getLabel(R.string.menuSynch)));
		listMenus.add(new MenuOptionItem(R.id.menuChildren, "children_profile", BCUtils.getLabel(R.string.menuChildren)));

		JSONArray teachers = null;
		if (user != null && user.teacher != null) {
			teachers = user.teacher.optJSONArray("teach");
		}
		// The change-classroom entry appears only for teachers with more than one room, matching
		// the chooser in onOptionsItemSelected.
		if (teachers != null && teachers.length() > 1) {
			listMenus.add(new MenuOptionItem(R.id.menuChangeClassroom, "change_room", BCUtils.getLabel(R.string.change_classroom)));
		}

		listMenus.add(new MenuOptionItem(R.id.menuSettings, "settings", BCUtils.getLabel(R.string.menuSettings)));
		listMenus.add(new MenuOptionItem(R.id.menuNightMode, "nightmode", BCUtils.getLabel(R.string.NightMode)));

		// The night mode switch in the menu adapter stores the mode as 1 or 0, then recreates
		// every registered screen.
		ListMenuListener listener = nightMode -> {
			ThemeUtils.getInstance().setNightMode(nightMode ? 1 : 0);
			onNightModeChanged();
		};

		ListMenuAdapter adapter = new ListMenuAdapter(ChildMenuAbstractActivity.this.getBaseContext(), listMenus, listener);
       	listMenuView = (ListView) ChildMenuAbstractActivity.this.findViewById(R.id.list_menu_view);
       	listMenuView.setAdapter(adapter);
       	listMenuView.setOnItemClickListener((parent, view, position, id) -> {
              ListMenuAdapter adapter1 = (ListMenuAdapter) parent.getAdapter();
              MenuOptionItem item = (MenuOptionItem) adapter1.getListMenuItem().get(position);
              ChildMenuAbstractActivity.this.onOptionsItemSelected(item.getId());
              listMenuSlide.closeLeftSide();
          });
    }

    /**
     * Rebuilds the horizontal kid strip, one 80 dp cell per listed kid. In and Out radios are
     * disabled when their count is zero. After building, the strip is scrolled so the active kid's
     * cell is in view.
     */
    private void refreshKidGridView(final BCUser user, final List<KidItem> listKids, int numberRoomKidIn, int numberRoomKidOut) {

		final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.listKidScrollView);

		boolean showInOutSelector = user == null || user.userType == 2 || user.userType == 10 ? true : false;

		if (showInOutSelector) {
			radioInOutAll.setVisibility(View.VISIBLE);
		} else {
			radioInOutAll.setVisibility(View.GONE);
		}

		inRadio.setText(String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", numberRoomKidIn));
		inRadio.setEnabled(numberRoomKidIn != 0);

		outRadio.setText(String.format(BCUtils.getLabel(R.string.dashboard_out) + " (%1$d)", numberRoomKidOut));
		outRadio.setEnabled(numberRoomKidOut != 0);

		allRadio.setText(BCUtils.getLabel(R.string.dashboard_all));


		final LinearLayout kidGridView = (LinearLayout) findViewById(R.id.listKidsItems);
		kidGridView.removeAllViews();

		int selectedViewPos = -1;
		BCKid kidSelected = BCKid.getActiveKid();
		for (int i = 0; i < listKids.size(); i++) {
			KidItem kidItem = listKids.get(i);

			HomeKidGridViewCell kidViewCell = new HomeKidGridViewCell(this, kidItem.getKid());

			if (kidSelected != null && kidItem.getKid().kidId == kidSelected.kidId) {
				kidViewCell.setSelected(true);
				selectedViewPos = i;
			}

			kidViewCell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					HomeKidGridViewCell oCell = (HomeKidGridViewCell) v;

					// Tapping the selected cell opens details: a popup with edit-profile and
					// portfolio when the portfolio is allowed, otherwise the kid settings
					// directly. Tapping another cell clears every selection, selects it and makes
					// that kid active.
					if (oCell.isSelected()) {

						// show kid details
						if (BCPreferences.canViewPortfolioButton()) {
							PopupMenu popup = new PopupMenu(ChildMenuAbstractActivity.this, v);
							popup.getMenuInflater().inflate(R.menu.kid_menu, popup.getMenu());
							popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
								@Override
								public boolean onMenuItemClick(MenuItem menuItem) {
									if (menuItem.getItemId() == R.id.editProfil) {
										KidSettingsActivity.startActivity(ChildMenuAbstractActivity.this, BCKid.getActiveKid());
									} else if (menuItem.getItemId() == R.id.viewPortfolio) {
										Intent intPortfolio = new Intent(ChildMenuAbstractActivity.this, PortfolioActivity.class);
										startActivity(intPortfolio);
									}
									return true;
								}
							});
							popup.show();
						} else {
							KidSettingsActivity.startActivity(ChildMenuAbstractActivity.this, BCKid.getActiveKid());
						}

					} else {
						// unselect all other kids
						for (int i = 0; i < kidGridView.getChildCount(); i++) {
							HomeKidGridViewCell kidRemoteViewCell = (HomeKidGridViewCell) kidGridView.getChildAt(i);
							kidRemoteViewCell.setSelected(false);
						}

						oCell.setSelected(true);

						// select kid
						BCUser.getActiveUser().setActiveKid(oCell.getKid());
						onKidChanged();
					}
				}
			});

			kidViewCell.setLayoutParams(new LinearLayout.LayoutParams(BCUtils.dpToPixel(80), BCUtils.dpToPixel(80)));

			kidGridView.addView(kidViewCell);
		}

		// If no cell matches the active kid, clicking the first cell selects it and makes it
		// active through onKidChanged.
		if (kidGridView.getChildCount() > 0 && selectedViewPos == -1) {
			kidGridView.getChildAt(0).callOnClick();
		}

		int finalSelectedViewPos = selectedViewPos;
		// Posted so the scroll runs after layout. The offset is the position times 80 dp, so the
		// fourth cell (position 3) scrolls to 240 dp.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(finalSelectedViewPos * BCUtils.dpToPixel(80), 0);
			}
		});
       }

	/**
	 * For child care admins, returns header items per child care sorted by name, each followed by
	 * its rooms sorted by name. The room matching the current classroom id is marked selected.
	 * Non-admins get an empty list. The user's lists are sorted in place.
	 */
	public static List<ClassroomItem> getSortedClassroomList() {
		List<ClassroomItem> listRooms = new ArrayList<ClassroomItem>();

		BCUser user = BCUser.getActiveUser();

		if (user.isAdminChildCare()) {

			ClassroomItem room;

			long selectedRoomId = HomeActivity.classroomSelectedId;
			List<BCChildCare> ccList = user.getCcl();

			Collections.sort(ccList, new Comparator<BCChildCare>() {
				public int compare(BCChildCare item1, BCChildCare item2) {
					return item1.name.compareTo(item2.name);
				}
			});
			// show admin child care
			for (BCChildCare ccl : ccList) {
				listRooms.add(new ClassroomItem(true, ccl.name, null));

				if (ccl != null && ccl.rooms != null && !ccl.rooms.isEmpty() && ccl.isAdmin()) {


					List<BCChildCareRoomInfo> childCareRoomInfoList = ccl.rooms;

					Collections.sort(childCareRoomInfoList, new Comparator<BCChildCareRoomInfo>() {
						public int compare(BCChildCareRoomInfo item1, BCChildCareRoomInfo item2) {
							return item1.name.compareTo(item2.name);
						}
					});

					// show room
					for (BCChildCareRoomInfo bri : childCareRoomInfoList) {

						room = new ClassroomItem(false, null, bri);

						if (selectedRoomId != 0 && bri.userId == selectedRoomId) {
							room.setSelected(true);
						}

						listRooms.add(room);
					}
				}
			}
		}

		return listRooms;
	}
	
	/**
	 * Fills the classroom drawer. Tapping a room switches to it, header rows do nothing, and any
	 * tap closes the drawer.
	 */
	public void initListClassroom() {
		
		
		listClassroomsView = (ListView) findViewById(R.id.list_classroom_view);
		
		List<ClassroomItem> list = getSortedClassroomList();
	
		ListClassroomAdapter adapter = new ListClassroomAdapter(this.getBaseContext(), list);
		listClassroomsView.setAdapter(adapter);
		listClassroomsView.setOnItemClickListener(new OnItemClickListener() {
           	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           		ListClassroomAdapter adapter = (ListClassroomAdapter) parent.getAdapter();
               	ClassroomItem item = (ClassroomItem) adapter.getListClassroomItem().get(position);
               	if (!item.isChildCare()) {
               		BCChildCareRoomInfo bri = item.getClassroom();
               		onClassroomChanged(bri);               		
               	}
               	
               	listClassroomSlide.closeLeftSide();
           	}
       	});
	}



	/**
	 * Shows the selected room's name on the classroom button, or an empty label when none is
	 * selected.
	 */
	private void updateClassrommName() {
		if (buttonClassRoom != null) {
			BCChildCareRoomInfo bri = HomeActivity.getClassroomSelected();
			buttonClassRoom.setText(bri == null ? "" : bri.name);
		}
	}
	
	
	/**
	 * Refreshes the button label and loads the kids of the current classroom.
	 */
	public void initClassroom() {

		HomeActivity.getClassroomSelected();

		updateClassrommName();

		updateListKidForRoom();
	}
	
	/**
	 * Does nothing when the tapped room is already selected. Otherwise it stores the selection,
	 * renames the button, reloads the room's kids and forces an immediate sync.
	 */
	public void onClassroomChanged(BCChildCareRoomInfo classroom) {
		if (classroom.userId != HomeActivity.classroomSelectedId) {

			HomeActivity.setClassroomSelected(classroom.ccId, classroom);

			updateClassrommName();

			updateListKidForRoom();

			BCSynchronizer.getSynchronizer().synchronizeNow();
		}
	}				
				
	/**
	 * Hides both arrows when the strip fits its viewport. Otherwise Prev shows unless scrolled to
	 * the start, and Next shows unless the right edge is reached. Example: content 800 px wide,
	 * viewport 300 px and scrollX 500 give 800 - (300 + 500) = 0, so Next is hidden.
	 */
	private void updateArrowButtons() {
		HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.listKidScrollView);
		LinearLayout kidGridView = (LinearLayout) findViewById(R.id.listKidsItems);

        if (scrollView == null || kidGridView == null) return;

		if (scrollView.getWidth() >= kidGridView.getWidth()) {
			findViewById(R.id.buttonPrevKid).setVisibility(View.INVISIBLE);
			findViewById(R.id.buttonNextKid).setVisibility(View.INVISIBLE);
		} else {
			if (scrollView.getScrollX() == 0) {
				findViewById(R.id.buttonPrevKid).setVisibility(View.INVISIBLE);
			} else {
				findViewById(R.id.buttonPrevKid).setVisibility(View.VISIBLE);
			}

			int totalLength = kidGridView.getWidth() - (scrollView.getWidth() + scrollView.getScrollX());
			if (totalLength == 0) {
				findViewById(R.id.buttonNextKid).setVisibility(View.INVISIBLE);
			} else {
				findViewById(R.id.buttonNextKid).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Each arrow smooth-scrolls by one cell width, 80 dp, in its direction.
	 */
	private void initArrowButtons() {
		HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.listKidScrollView);

		findViewById(R.id.buttonNextKid).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int scrollX = scrollView.getScrollX();
				scrollView.smoothScrollTo(scrollX + BCUtils.dpToPixel(80), 0);
			}
		});

		findViewById(R.id.buttonPrevKid).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int scrollX = scrollView.getScrollX();
				scrollView.smoothScrollTo(scrollX - BCUtils.dpToPixel(80), 0);
			}
		});
	}

    boolean shouldShowParentBillingOption() {
        BCUser user = BCUser.getActiveUser();
        if (user != null) {
            BCPreferences.isDailyConnect();
        }
        return false;
    }

    /**
     * The && operands group first, so the server redirect is used when the user has a stax status,
     * or when the child care has one and the user is its admin. The redirect page is then opened
     * in the web view. Otherwise the server's parentbilling page is opened directly, with ccid
     * appended when a child care is known.
     */
    void openParentBilling() {
        BCUser user = BCUser.getActiveUser();
        final BCChildCare cc = user.getChildCare();
        if (user.staxStatus != null || cc != null && cc.staxStatus != null && cc.isAdmin()) {
            BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "ParentBillingCmd&command=redirectPage" + (cc == null ? "" : "&ccid=" + cc.ccId), new BCConnectAsynchResult() {public void onError(String message, int code) {
                BCUtils.showError(ChildMenuAbstractActivity.this, message);
            }

                public void redirectToLogin() {
                    startActivity(new Intent(ChildMenuAbstractActivity.this, LoginActivity.class));
                }

                public void onSuccess(JSONObject json) throws JSONException {
                    String url = json.optString("redirectPage");
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(ChildMenuAbstractActivity.this, WebViewActivity.class);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }, null);
        } else {
            String url = BCPreferences.getServerUrl() + "parentbilling";
            if (cc != null) {
                url += "?ccid=" + cc.ccId;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.setData(uri);
            startActivity(intent);
        }
    }
}

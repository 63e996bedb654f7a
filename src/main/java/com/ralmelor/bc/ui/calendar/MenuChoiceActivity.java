/*
 * Shows a menu of ways to create entries from a date passed in the launch intent, and opens the
 * activity for the chosen way with that date. onCreate reads and rounds the date, sizes the window
 * as a centered popup on tablets, then initLayout and initButton fill and wire the menu; both read
 * startDate, so it must be set first. Each choice is started for result with request code 1.
 * onActivityResult closes this menu with RESULT_OK as soon as any choice reports success, while a
 * cancel leaves the menu open.
 */
package com.ralmelor.bc.ui.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MenuChoiceActivity extends BCActivity {

    public static final int TYPE_COPY_FROM_LAST_WEEK = 1;
    /**
     * Sent as the "type" extra when the individual entry choice opens EventActivity.
     */
    public static final int TYPE_MULTI_ENTRIES = 2;

    /**
     * Creation date shared by every choice and by the copy-week text; it stays null when the
     * intent has no extras.
     */
    private Date startDate;
    private boolean isLandscapeOrientation;
    private boolean isInDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            startDate = (Date) b.get("startDate");
            // Every later use sees the value returned by roundNextQuarterHour, not the raw extra.
            startDate = BCDateUtils.roundNextQuarterHour(startDate);
        }

        // Raw display size in pixels, read before any layout exists; it decides the orientation
        // flag and the popup size below.
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int currentWidth = display.getWidth();
        int currentHeight = display.getHeight();

        // Called before super.onCreate and before the content view is set.
        initOrientation();

        super.onCreate(savedInstanceState);
        // Landscape means the display is wider than it is tall; a square display counts as
        // portrait.
        this.isLandscapeOrientation = currentHeight < currentWidth;
        // Portrait threshold in pixels: a display side longer than 800 dp gets the largest popup
        // size.
        int maxValue = BCUtils.dpToPixel(800);
        this.isInDialog = BCUtils.isTablet(this);

        setContentView(R.layout.menuchoicelayout);
        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
        ((TextView) findViewById(R.id.toolBarName)).setText(BCUtils.getLabel(R.string.create_menu));

        // On tablets the activity is shown as a centered popup sized to the screen
        if (isInDialog) {
            View mainPopupView = this.findViewById(android.R.id.content);
            int mainWidth = BCUtils.dpToPixel(550);
            int mainHeight = BCUtils.dpToPixel(600);
            // Sizing applies only when the content frame exists and already holds the inflated
            // layout.
            if (mainPopupView != null && mainPopupView instanceof ViewGroup && ((ViewGroup) mainPopupView).getChildCount() > 0) {
                ViewGroup.LayoutParams lpView = mainPopupView.getLayoutParams();
                // In landscape the height follows the display minus 40 dp, and the width is two
                // thirds of the display height; a 1200 px tall display gives an 800 px wide popup.
                if (isLandscapeOrientation) {
                    mainHeight = currentHeight - BCUtils.dpToPixel(40);
                    mainWidth = (int) (currentHeight / 1.5);
                } else {
                    // In portrait the width steps down with the display: above 800 dp it is 550
                    // dp; above 600 dp (mainHeight still holds its 600 dp default here) it is 450
                    // dp; otherwise it is 400 dp.
                    if (currentWidth > maxValue) {
                        mainWidth = BCUtils.dpToPixel(550);
                    } else {
                        if (currentWidth > mainHeight) {
                            mainWidth = BCUtils.dpToPixel(450);
                        } else {
                            mainWidth = BCUtils.dpToPixel(400);
                        }
                    }
                    // Height above 800 dp becomes 700 dp, at or below 600 dp becomes 500 dp, and
                    // in between keeps 600 dp.
                    if (currentHeight > maxValue) {
                        mainHeight = BCUtils.dpToPixel(700);
                    } else if (currentHeight <= mainHeight) {
                        mainHeight = BCUtils.dpToPixel(500);
                    }
                }
                lpView.width = mainWidth;
                lpView.height = mainHeight;

                // Centering is set only for these two parameter types; any other type gets only
                // the new size.
                if (lpView instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lpView).gravity = Gravity.CENTER;
                } else if (lpView instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lpView).gravity = Gravity.CENTER;
                }

                // Setting the params again makes the view apply the changed width and height.
                mainPopupView.setLayoutParams(lpView);
            }
        }

        initLayout();
        initButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only startDate is saved here; onCreate reads the date from the intent extras.
        outState.putSerializable("startDate", startDate);
        super.onSaveInstanceState(outState);
    }

    public void initOrientation() {
        // A resource flag decides whether the screen is locked to portrait.
        final boolean bIsPortraitOnly = this.getResources().getBoolean(R.bool.portrait_only);
        if (bIsPortraitOnly) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void initButton() {
        findViewById(R.id.ButtonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Despite the individual label, this choice opens EventActivity with TYPE_MULTI_ENTRIES;
        // its result comes back to onActivityResult.
        findViewById(R.id.individualMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MenuChoiceActivity.this, EventActivity.class);
                myIntent.putExtra("startDate", startDate);
                myIntent.putExtra("type", TYPE_MULTI_ENTRIES);
                startActivityForResult(myIntent, 1);
            }
        });

        findViewById(R.id.multipleMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MenuChoiceActivity.this, QuickMenuActivity.class);
                myIntent.putExtra("startDate", startDate);
                startActivityForResult(myIntent, 1);
            }
        });

        findViewById(R.id.copyMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First day of the current week, then one week back
                Calendar myCal = Calendar.getInstance();
                myCal.setTime(startDate);
                // DAY_OF_WEEK counts from 1 for Sunday, so stepping back DAY_OF_WEEK - 1 days
                // lands on Sunday; a Wednesday (4) goes back 3 days.
                myCal.add(Calendar.DAY_OF_WEEK, -(myCal.get(Calendar.DAY_OF_WEEK) - 1));
                myCal.add(Calendar.DAY_OF_YEAR, -7);
                // The helper receives the Sunday that starts the previous week and returns the
                // events that prefill the edit screen.
                List<BCCalendarEvent> events = com.ralmelor.bc.ui.calendar.CalendarHelper.getInstance().copyFromLastWeek(myCal.getTime());
                Intent myIntent = new Intent(MenuChoiceActivity.this, MultiEventEditActivity.class);
                myIntent.putExtra("startDate", startDate);
                // The cast lets the list go in as a Serializable extra, so the helper's list must
                // be an ArrayList.
                myIntent.putExtra("events", (ArrayList<BCCalendarEvent>) events);
                startActivityForResult(myIntent, 1);
            }
        });
    }

    public void initLayout() {
        // The copy choice is made visible only when the helper reports a menu in the previous
        // week; otherwise it keeps the visibility the layout gives it.
        if (com.ralmelor.bc.ui.calendar.CalendarHelper.getInstance().hasMenuLastWeek(startDate)) {
            findViewById(R.id.copyMenu).setVisibility(View.VISIBLE);
            Calendar myCal = Calendar.getInstance();
            myCal.setTime(startDate);
            // This uses the same Sunday anchor as the copy click, so the text names the week that
            // click copies: startDay is this week's Sunday, and last week runs from the Sunday
            // seven days earlier to the Saturday six days after it.
            myCal.add(Calendar.DAY_OF_WEEK, -(myCal.get(Calendar.DAY_OF_WEEK) - 1));
            String startDay = BCDateUtils.getDateMonthDay().format(myCal.getTime());
            myCal.add(Calendar.DAY_OF_YEAR, -7);
            String startLastWeek = BCDateUtils.getDateMonthDay().format(myCal.getTime());
            myCal.add(Calendar.DAY_OF_YEAR, 6);
            String endLastWeek = BCDateUtils.getDateMonthDay().format(myCal.getTime());

            ((TextView) findViewById(R.id.copyMenuDesc)).setText(getString(R.string.QuickEntryCopyMenuDesc, startLastWeek, endLastWeek, startDay));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code matters, since every choice is started with request code 1.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Pass the success result up and close this window.
                if (getParent() == null) {
                    // Without a parent the result goes to whoever started this activity; an
                    // embedded activity sets it on its parent instead.
                    this.setResult(Activity.RESULT_OK);
                } else {
                    this.getParent().setResult(Activity.RESULT_OK);
                }
                this.finish();
                break;
            default:
                // error or cancel
                break;
        }
    }
}

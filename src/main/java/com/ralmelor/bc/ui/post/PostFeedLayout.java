/*
 * Drives the screen for logging one feeding, which is a bottle, cup, solid food or nursing entry,
 * and can switch between these categories in place. onCreate picks the category from the intent,
 * saved state or a stored preference, and getCategoryParams sets the limits, timer id and
 * preference keys before the superclass builds the screen. User input lands in shared fields:
 * value and isOz for quantity wheels, contentTxt, quantityTxt/unitTxt/type/menuId for solid food,
 * and leftDuration/rightDuration and the last side for nursing. recalcStatusText turns these into
 * the status sentence, and getStatusParam packs them into a ';'-separated string. For nursing in
 * timer view, the per-side durations, the side being timed and the running segment live in the
 * BCTimer, and getLeftDuration/lastIsLeft read them from there instead of from the fields.
 */
package com.ralmelor.bc.ui.post;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.ArrayWheelAdapter;
import com.ralmelor.bc.newdesign.wheel.adapters.NumericWheelAdapter;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.ui.milkstash.StashSelector;
import com.ralmelor.bc.ui.post.adapter.MenuSelectorAdapter;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.SegmentedHeaderButtonView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

/**
 * Category-specific feeding form on top of the generic timer form; most overrides branch on
 * category and fall back to the superclass for anything they do not handle.
 */
public class PostFeedLayout extends PostGenericWithTimerLayout2 implements View.OnClickListener
{
    /**
     * Category selector buttons; looked up only when no category came in the intent, so they stay
     * null otherwise and every use is guarded or reached only when withCategory is false.
     */
    private SegmentedHeaderButtonView bibButton;
    private SegmentedHeaderButtonView eatingButton;
    private SegmentedHeaderButtonView nursingButton;

    /**
     * Check-style controls that mark which breast was used last; both are dereferenced without
     * null checks in redrawTintedView and setLastSidePickerMode.
     */
    RadioButton lastLeft;
    RadioButton lastRight;

    /**
     * Nursing timer controls, one set per side: start, pause and continue buttons plus the running
     * duration text and side label shown in timer view.
     */
    Button buttonStartTimerL;
    Button buttonStartTimerR;
    Button buttonPausedTimerL;
    Button buttonPausedTimerR;
    Button buttonContinueTimerL;
    Button buttonContinueTimerR;
    TextView textTimerDurationL;
    TextView textTimerDurationR;
    TextView textLabelL;
    TextView textLabelR;
    /**
     * Side buttons in wheel mode; setLastSidePickerMode rewrites their text and background to mark
     * the last side.
     */
    Button radioL;
    Button radioR;
    /**
     * Per-side minute wheels; item 0 is "Off" and item n+1 means n minutes, so 5 minutes sits at
     * item 6.
     */
    WheelView wheelL, wheelR;
    /**
     * Last-side flags used outside the timer view; normally exactly one is true, but both are
     * false when a new entry has no earlier nursing to copy from.
     */
    boolean lastIsLeft;
    boolean lastIsRight;
    /**
     * Per-side nursing durations in seconds for wheel mode, and a scratch copy of the timer values
     * during side adjustments.
     */
    int leftDuration;
    int rightDuration;
    /**
     * Last durations drawn in timer view; -1 matches no real duration, so the first
     * displayTimerText call always draws both sides.
     */
    int oldLDuration = -1;
    int oldRDuration = -1;
    /**
     * Side labels and the " (last side)" suffix, filled only in the nursing case of
     * getCategoryParams.
     */
    String textLastSide;
    String textL;
    String textR;

    /**
     * True when the intent fixed the category; the in-screen category selector is then hidden and
     * never switched.
     */
    private boolean withCategory;

    /**
     * Stash bottle picked for this bottle feeding; it is removed from the stash only once the
     * status is saved.
     */
    BCStatus bottleStashStatus;
    /**
     * Computed once in onCreate; the stash selector and its tooltip are shown only when stash
     * labels and stash entries both exist.
     */
    boolean milkStashAvailable;
    /**
     * The category comes from the intent extra first, and any value above 0 also locks the
     * category. Otherwise the stored "PostFeedCategory" preference is used, with 300 as the
     * default. A saved instance state then overrides both, so a recreated screen keeps the
     * category the user had switched to.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        int sel;
        Bundle bundle = getIntent().getExtras();
        sel = bundle == null ? 0 : bundle.getInt("category");
        if (sel > 0)
            withCategory = true;
        if (sel <= 0)
            sel = (int) BCPreferences.getLongSettings("PostFeedCategory", 300);
        if (savedInstanceState != null)
            sel = savedInstanceState.getInt("category");
        category = sel;

        // Both the stash label list and the stash entries must be non-empty; a null from either
        // also leaves the stash unavailable.
        String[] stashLabels = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_MILK_STASH, getApplicationContext(), true);
        HashMap<Long, BCStatus> stash = BCMilkStash.getEntries();
        milkStashAvailable = stashLabels != null && stashLabels.length > 0 && stash != null && stash.size() > 0;

        // Category parameters are set before super.onCreate runs, so the timer id, maximum
        // duration and preference keys are already in place for the superclass setup.
        getCategoryParams();

        canSaveInFuture = true;
        showCustomizeButton = true;

        super.onCreate(savedInstanceState);

        //specific
        for (int i = 0; i < 4; i++)
            listPhotos.add(null);

        // For solid food, the day's menus are loaded; when an event is already set, its id, notes,
        // title and start time prefill the form.
        if (category == BCStatus.SCSTATUS_EATING)//solid food
        {
            getMenusOfDay(dateActivity);
            if (calendarEvent != null)
            {
                menuId = calendarEvent.getEventId();
                updateMenuLayout();
                setMenuValues();
                // The activity start is taken from the event's day stamp combined with its start
                // time.
                setStartTime(BCDateUtils.getDateWithDayTimeStamp(calendarEvent.getStartDate(), calendarEvent.getStartTime()));
            }

            // In a portrait dialog the no-scroll layout is used, so the picker wheel gets a fixed
            // 150dp height instead of its layout height.
            if (isInDialog && !isLandscapeOrientation)
            {
                WheelView wheelFeed = findViewById(R.id.wheel);
                FrameLayout.LayoutParams layoutFeed = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BCUtils.dpToPixel(150));
                wheelFeed.setLayoutParams(layoutFeed);
            }
        }//end if
    }

    /**
     * Portrait dialogs use the layout without a scroll container; every other case, landscape
     * included, uses the scrolling layout.
     */
    public int getLayoutId()
    {
        if (isInDialog && !isLandscapeOrientation)
            return R.layout.postfeedlayout_noscroll;

        return R.layout.postfeedlayout;
    }

    /**
     * Each branch sets a three hour maximum (60*60*3 = 10800 seconds) and its own timer id. Bottle
     * and cup also set their preference keys for content, unit and quantity and load their content
     * titles; nursing loads the side labels instead. Solid food and nursing leave the preference
     * keys as they were. reinitLastStatus runs at the end for every category, including one that
     * matches no case.
     */
    public void getCategoryParams()
    {
        switch (category)
        {
            case BCStatus.SCSTATUS_BIB://bottle feeding
                MAX_DURATION = 60 * 60 * 3; //3h max
                TIMER_ID = 6;
                PREFS_CONTENT = "BibContent";
                PREFS_ISOZ = "BibIsOz";
                PREFS_QUANTITY = "BibQuantity";
                forceReducePicker = true;
                contentTitles = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_BIB, getApplicationContext(), false);
                break;
            case BCStatus.SCSTATUS_EATING://solid feeding
                MAX_DURATION = 60 * 60 * 3; //3h max
                TIMER_ID = 7;
                forceReducePicker = true;
                break;
            case BCStatus.SCSTATUS_NURSING://Nursing
                MAX_DURATION = 60 * 60 * 3; //3h max
                TIMER_ID = 1;
                textL = BCUtils.getLabel(R.string.Left);
                textR = BCUtils.getLabel(R.string.Right);
                textLastSide = " (" + BCUtils.getLabel(R.string.LastSide) + ")";
                break;
            case BCStatus.SCSTATUS_CUP://Cup
                MAX_DURATION = 60 * 60 * 3; //3h max
                TIMER_ID = 11;
                PREFS_CONTENT = "CupContent";
                PREFS_ISOZ = "CupIsOz";
                PREFS_QUANTITY = "CupQuantity";
                forceReducePicker = true;
                contentTitles = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_CUP, getApplicationContext(), false);
                break;
        }
        //retrieve last params
        reinitLastStatus();
    }

    /**
     * Shows the rows that belong to the current category and hides the others. The solid food type
     * row may be absent from a layout, hence its null check, and it appears for solid food only
     * when that feature is available. The photos row is hidden for drinks and nursing and left as
     * it is for solid food, which also sets up its photo grid. The timer rows are refreshed at the
     * end.
     */
    public void updateLayout()
    {
        View splay = findViewById(R.id.row_solid_food_type);
        switch (category)
        {
            case BCStatus.SCSTATUS_BIB://bottle feeding
            case BCStatus.SCSTATUS_CUP://cup
                findViewById(R.id.row_bib_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.row_bib_quantity).setVisibility(View.VISIBLE);
                findViewById(R.id.row_solid_layout).setVisibility(View.GONE);
                findViewById(R.id.row_solid_quantity).setVisibility(View.GONE);
                findViewById(R.id.PickerTextLayout).setVisibility(View.GONE);
                findViewById(R.id.row_nursing_layout).setVisibility(View.GONE);
                if (splay != null)
                    splay.setVisibility(View.GONE);
                findViewById(R.id.rowPhotosLayout).setVisibility(View.GONE);
                break;
            case BCStatus.SCSTATUS_EATING: //solid food
                findViewById(R.id.row_bib_layout).setVisibility(View.GONE);
                findViewById(R.id.row_bib_quantity).setVisibility(View.GONE);
                findViewById(R.id.row_solid_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.row_solid_quantity).setVisibility(View.VISIBLE);
                findViewById(R.id.PickerTextLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.row_nursing_layout).setVisibility(View.GONE);
                if (splay != null)
                    splay.setVisibility(BCPreferences.isSolidFoodTypeFeatureAvailable() ? View.VISIBLE : View.GONE);
                initGridView();
                break;
            case BCStatus.SCSTATUS_NURSING://Nursing
                findViewById(R.id.row_bib_layout).setVisibility(View.GONE);
                findViewById(R.id.row_bib_quantity).setVisibility(View.GONE);
                findViewById(R.id.row_solid_layout).setVisibility(View.GONE);
                findViewById(R.id.row_solid_quantity).setVisibility(View.GONE);
                findViewById(R.id.PickerTextLayout).setVisibility(View.GONE);
                findViewById(R.id.row_nursing_layout).setVisibility(View.VISIBLE);
                if (splay != null)
                    splay.setVisibility(View.GONE);

                findViewById(R.id.rowPhotosLayout).setVisibility(View.GONE);
                break;
        }
        updateTimerLayout();
    }

    /**
     * Drinks and solid food share the single timer text and button rows, while nursing swaps in
     * its per-side text, start and button rows; any other category changes nothing.
     */
    public void updateTimerLayout()
    {
        switch (category)
        {
            case BCStatus.SCSTATUS_BIB:
            case BCStatus.SCSTATUS_CUP:
            case BCStatus.SCSTATUS_EATING:
                {
                    findViewById(R.id.textTimer).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutTimerTextNursing).setVisibility(View.GONE);
                    findViewById(R.id.layoutButtonStart).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutButtonStartNursing).setVisibility(View.GONE);
                    findViewById(R.id.RowTimerButtons).setVisibility(View.VISIBLE);
                    findViewById(R.id.RowTimerButtonsNursing).setVisibility(View.GONE);
                }
                break;
            case BCStatus.SCSTATUS_NURSING:
            {
                findViewById(R.id.textTimer).setVisibility(View.GONE);
                findViewById(R.id.layoutTimerTextNursing).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutButtonStart).setVisibility(View.GONE);
                findViewById(R.id.layoutButtonStartNursing).setVisibility(View.VISIBLE);
                findViewById(R.id.RowTimerButtons).setVisibility(View.GONE);
                findViewById(R.id.RowTimerButtonsNursing).setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Remembers the current unit, quantity and content under the active category's preference
     * keys, so the next new bottle or cup entry starts from the same values.
     */
    public void onPause()
    {
        super.onPause();
        BCPreferences.setBooleanSettings(PREFS_ISOZ, isOz);
        BCPreferences.setLongSettings(PREFS_QUANTITY, value);
        BCPreferences.setStringSettings(PREFS_CONTENT, contentTxt);
    }

    /**
     * Only the category is added here; onCreate reads it back and prefers it over the intent and
     * the preference.
     */
    public void onSaveInstanceState(Bundle outstate)
    {
        outstate.putInt("category", category);
        super.onSaveInstanceState(outstate);
    }

    //menu
    List<BCCalendarEvent> menusOfDay;
    /**
     * Loads the day's events of kind 2 into menusOfDay, only when the calendar feature is on and
     * the active user type is not 1. A "nothing" entry with id 0 is put first, so picking it
     * clears the menu. The menu row is shown only when at least one real event exists. When the
     * calendar feature is off, neither menusOfDay nor the row is touched.
     */
    public void getMenusOfDay(Date d)
    {
        if (BCPreferences.isCalendarFeatureAvailable())
        {
            if (BCUser.getActiveUser().userType != 1)
            {
                menusOfDay = CalendarHelper.getInstance().getEventsForDay(BCDateUtils.getDayTimeStampFromDate(d), 2);
                if (menusOfDay != null && menusOfDay.size() > 0)
                {
                    // This placeholder has id 0, and onButtonMenu treats any id of 0 or less as no
                    // menu.
                    BCCalendarEvent nothing = new BCCalendarEvent();
                    nothing.setEventId(0);
                    nothing.setTitle(BCUtils.getLabel(R.string.nothing));
                    menusOfDay.add(0, nothing);
                    findViewById(R.id.row_menu).setVisibility(View.VISIBLE);
                }
                else
                {
                    findViewById(R.id.row_menu).setVisibility(View.GONE);
                }
            }
            else
            {
                findViewById(R.id.row_menu).setVisibility(View.GONE);
            }
        }
    }

    //handle color change in activity background
    public void redrawTintedView()
    {
        super.redrawTintedView();

        // Button and tint colors are read once and reused for every control below.
        final int buttonColor = getButtonColor();
        final int tintColor = getTintColor();
        // The current-item highlight views exist only in some layouts, so each one is looked up
        // and checked first.
        if (findViewById(R.id.currentBibWheelItem) != null)
            findViewById(R.id.currentBibWheelItem).setBackgroundColor(tintColor);

        if (findViewById(R.id.currentNursingWheelItemRight) != null)
            findViewById(R.id.currentNursingWheelItemRight).setBackgroundColor(tintColor);

        if (findViewById(R.id.currentNursingWheelItemLeft) != null)
            findViewById(R.id.currentNursingWheelItemLeft).setBackgroundColor(tintColor);

        if (findViewById(R.id.oz) != null && findViewById(R.id.ml) != null)
        {
            RadioButton oz = findViewById(R.id.oz);
            RadioButton ml = findViewById(R.id.ml);
            // setButtonTintList needs API 21, so older devices keep the default radio color.
            if (Build.VERSION.SDK_INT >= 21)
            {
                oz.setButtonTintList(ColorStateList.valueOf(tintColor));
                ml.setButtonTintList(ColorStateList.valueOf(tintColor));
            }
        }

        if (buttonStartTimerL != null)
            buttonStartTimerL.getBackground().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
        if (buttonStartTimerR != null)
            buttonStartTimerR.getBackground().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
        if (buttonContinueTimerL != null)
            buttonContinueTimerL.getBackground().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
        if (buttonContinueTimerR != null)
            buttonContinueTimerR.getBackground().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);

        // lastLeft, lastRight, qtyBtn, contentSpinner and the stash views are used without null
        // checks, so this must run after initControls has looked them up.
        if (Build.VERSION.SDK_INT >= 21)
        {
            lastLeft.setButtonTintList(ColorStateList.valueOf(tintColor));
            lastRight.setButtonTintList(ColorStateList.valueOf(tintColor));
        }
        findViewById(R.id.categorySelectorContent).setBackgroundColor(tintColor);

        final int btnColor = getBorderlessButtonTextColor();
        qtyBtn.setTextColor(btnColor);

        // setForegroundTintList on a view needs API 23.
        if (Build.VERSION.SDK_INT >= 23)
            contentSpinner.setForegroundTintList(ColorStateList.valueOf(buttonColor));

        // These buttons may be missing from some layouts or not yet looked up, hence the null
        // checks.
        if (buttonSolidFoodType != null)
            buttonSolidFoodType.setTextColor(btnColor);

        if (buttonQuantity != null)
            buttonQuantity.setTextColor(btnColor);

        if (buttonMenu != null)
            buttonMenu.setTextColor(btnColor);

        final ImageButton viewImage = (ImageButton) findViewById(R.id.StashImage);
        viewImage.setImageTintList(ColorStateList.valueOf(btnColor));
        TextView viewText = (TextView) findViewById(R.id.StashLabel);
        viewText.setTextColor(btnColor);
    }

    /**
     * Fills the spinner with the entries and selects current by exact string match. A null current
     * leaves the adapter's default selection.
     */
    public void initSpinnerWithSelection(Spinner picker, String[] entries, String current)
    {
        // Arrays.asList returns a fixed-size list, and adding to an ArrayAdapter backed by it
        // throws UnsupportedOperationException, so the entries are copied into a growable
        // ArrayList before the missing value can be appended.
        List<String> list = new ArrayList<>(Arrays.asList(entries));    // convert
        ArrayAdapter<String> a = new ArrayAdapter<String>(this, R.layout.spinner_items, list);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        picker.setAdapter(a);

        //select title
        if (current != null)
        {
            boolean found = false;
            for (int i = 0, count = a.getCount(); i < count; i++)
            {
                String item = a.getItem(i);
                if (current.equals(item))
                {
                    picker.setSelection(i);
                    found = true;
                    break;
                }
            }
            // A value not among the entries, such as saved custom content, is appended at the end
            // and selected.
            if (!found)
            {
                a.add(current);//Add at end('Other')
                picker.setSelection(a.getCount() - 1);
            }
        }
    }

    /**
     * Looks up every control, sets up the wheel adapters and then shows the rows for the category,
     * before the superclass wiring runs.
     */
    public void initControls()
    {
        // Without a category from the intent, the selector replaces the header shadow and shows
        // the three category buttons, with the active one highlighted.
        if (!withCategory)
        {
            findViewById(R.id.headerBottomShadow).setVisibility(View.GONE);
            findViewById(R.id.categorySelector).setVisibility(View.VISIBLE);
            bibButton = findViewById(R.id.bibButton);
            bibButton.setMainText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_BIB));

            eatingButton = findViewById(R.id.eatingButton);
            eatingButton.setMainText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_EATING));

            nursingButton = findViewById(R.id.nursingButton);
            nursingButton.setMainText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_NURSING));
            redrawSelector();
        }
        else
        {
            findViewById(R.id.headerBottomShadow).setVisibility(View.VISIBLE);
            findViewById(R.id.categorySelector).setVisibility(View.GONE);
        }

        qtyBtn = findViewById(R.id.BibQtyBtn);
        contentSpinner = findViewById(R.id.BibContentSpinner);

        // The three quantity wheels hold the hundreds, tens and units digits of value; for
        // example, 125 reads 1, 2, 5.
        wheel0 = findViewById(R.id.wheelbib0);
        wheel0.setViewAdapter(new NumericWheelAdapter(this));

        wheel1 = findViewById(R.id.wheelbib1);
        wheel1.setViewAdapter(new NumericWheelAdapter(this));

        wheel2 = findViewById(R.id.wheelbib2);
        wheel2.setViewAdapter(new NumericWheelAdapter(this));

        // The separator wheel has one item, the locale's decimal mark, and is shown only in oz,
        // where the last digit is tenths.
        wheelbibdot = findViewById(R.id.wheelbibdot);
        String[] stgs = {BCUtils.getLabel(R.string.decimalComma)};
        wheelbibdot.setViewAdapter(new ArrayWheelAdapter<String>(this, stgs));

        buttonQuantity = findViewById(R.id.quantity);
        // Solid food quantity is entered in a separate dialog, seeded with the current quantity
        // and unit text.
        buttonQuantity.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                new PostSolidQuantityDialog2(PostFeedLayout.this, quantityTxt, unitTxt).show();
            }
        });

        buttonSolidFoodType = findViewById(R.id.ButtonSolidFoodType);
        buttonMenu = findViewById(R.id.ButtonMenu);

        buttonStartTimerL = findViewById(R.id.ButtonStartTimerL);
        buttonStartTimerR = findViewById(R.id.ButtonStartTimerR);
        buttonPausedTimerL = findViewById(R.id.ButtonPauseL);
        buttonPausedTimerR = findViewById(R.id.ButtonPauseR);
        buttonContinueTimerL = findViewById(R.id.ButtonContinueL);
        buttonContinueTimerR = findViewById(R.id.ButtonContinueR);
        textTimerDurationL = findViewById(R.id.textTimerL);
        textTimerDurationR = findViewById(R.id.textTimerR);

        textLabelL = findViewById(R.id.textL);
        textLabelR = findViewById(R.id.textR);
        radioL = findViewById(R.id.buttonLeft);
        radioR = findViewById(R.id.buttonRight);
        // With the "ru" language setting, the side button text is shrunk to 11sp.
        if (BCPreferences.lg.equals("ru"))
        {
            radioL.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            radioR.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }

        lastLeft = findViewById(R.id.lastLeft);
        lastRight = findViewById(R.id.lastRight);

        //wheel list
        String[] stgs2 = new String[181];
        // Builds 181 labels: index 0 is "Off" and index i+1 is "i mn" for i from 0 to 179, so item
        // = minutes + 1 throughout the nursing code.
        stgs2[0] = BCUtils.getLabel(R.string.Off);
        String min = " " + BCUtils.getLabel(R.string.mn);
        for (int i = 0; i < 180; i++)
            stgs2[i + 1] = Integer.toString(i) + min;

        // Both nursing wheels show five rows and report changes to onChanged on this screen.
        wheelL = findViewById(R.id.wheelL);
        wheelL.setVisibleItems(5);
        wheelL.setViewAdapter(new ArrayWheelAdapter<String>(this, stgs2));
        wheelL.addChangingListener(this);

        wheelR = findViewById(R.id.wheelR);
        wheelR.setVisibleItems(5);
        wheelR.setViewAdapter(new ArrayWheelAdapter<String>(this, stgs2));
        wheelR.addChangingListener(this);

        //milk stash
        findViewById(R.id.StashSelector).setVisibility(milkStashAvailable && category != BCStatus.SCSTATUS_CUP ? View.VISIBLE : View.INVISIBLE);

        // updateLayout also calls updateTimerLayout, so both row sets match the category before
        // super.initControls runs.
        updateLayout();//include updateTimerLayout
        super.initControls();
    }

    /**
     * Prints at most one decimal and drops a trailing ".0": 125 tenths gives "12.5", 40 tenths
     * gives "4".
     */
    DecimalFormat decimalFmt = new DecimalFormat("0.#");

    String PREFS_CONTENT;
    /**
     * Selected drink content, as one of contentTitles or a saved custom text appended to the
     * spinner.
     */
    String contentTxt;
    Spinner contentSpinner;
    String[] contentTitles;

    String PREFS_ISOZ;
    /**
     * Unit in force for value, true for oz. It can differ from the radio group until onChangeUnit
     * syncs it, which is why isOz() reads the group instead.
     */
    boolean isOz;

    String PREFS_QUANTITY;
    /**
     * Drink quantity as a whole number: tenths of an ounce when isOz, millilitres otherwise, so 45
     * means 4.5 oz or 45 ml.
     */
    int value;
    /**
     * Index of the highlighted solid food type in the type dialog; -1 or any other index outside
     * the list highlights nothing.
     */
    int selection;

    WheelView wheel0, wheel1, wheel2, wheelbibdot;

    /**
     * Highlights the button of the current category and clears the other two. Cup matches no case,
     * so the highlights are left as they were.
     */
    private void redrawSelector()
    {
        switch (category)
        {
            case BCStatus.SCSTATUS_BIB:
                bibButton.setSelected(true);
                eatingButton.setSelected(false);
                nursingButton.setSelected(false);
                break;
            case BCStatus.SCSTATUS_EATING:
                bibButton.setSelected(false);
                eatingButton.setSelected(true);
                nursingButton.setSelected(false);
                break;
            case BCStatus.SCSTATUS_NURSING:
                bibButton.setSelected(false);
                eatingButton.setSelected(false);
                nursingButton.setSelected(true);
                break;
        }
    }

    /**
     * Dispatches to the per-category init; cup reuses the bottle setup, since both use the
     * quantity wheels and content spinner.
     */
    public void initValues()
    {
        switch (category)
        {
            case BCStatus.SCSTATUS_BIB:  //bottle
                initForBottle();
                break;
            case BCStatus.SCSTATUS_EATING: //solid
                initForSolid();
                break;
            case BCStatus.SCSTATUS_NURSING: //nursing
                initForNursing();
                break;
            case BCStatus.SCSTATUS_CUP://cup
                initForBottle();
                break;
        }
        super.initValues();
        if (category == BCStatus.SCSTATUS_EATING)
        {
            // Once the superclass has rewritten the texts, the menu layout is applied again so a
            // selected menu still hides the picker rows.
            if (menuId > 0) //need to updateMenuLayout (because text rework)
                updateMenuLayout();
        }

        // The milk stash tooltip appears only for bottle entries with a stash available, outside
        // dialogs, and while the preference still allows it.
        if (milkStashAvailable && category == BCStatus.SCSTATUS_BIB && BCPreferences.showMilkStashTooltip() && !isInDialog)
        {
            new MaterialIntroView.Builder(this)
                    .enableDotAnimation(false).enableIcon(false).setMaskColor(Color.argb(200, 20, 20, 20)).setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.ALL).setDelayMillis(100).enableFadeAnimation(true).performClick(true).dismissOnTouch(true)
                    .setInfoText(BCUtils.getLabel(R.string.tooltip_milkstash2)).setShape(ShapeType.CIRCLE).setTarget(findViewById(R.id.StashSelector))
                    .setUsageId("milk_stash_tooltip2")
                    .show();
        }
    }

    /**
     * Fills the per-side durations and the last side. An edited status supplies minutes, stored
     * here as seconds (5 → 300). A new entry takes the durations from the timer when not in timer
     * view; the last side comes from the timer's side when it has started, otherwise from the
     * kid's most recent nursing status. With no kid, info or earlier status, both sides stay
     * unmarked.
     */
    public void initForNursing()
    {
        if (statusToEdit != null)
        {
            setLeftDuration((int) statusToEdit.nursingGetLeftDurationInMn() * 60);
            setRightDuration((int) statusToEdit.nursingGetRightDurationInMn() * 60);
            lastIsLeft = statusToEdit.nursingIsLastLeft();
            lastIsRight = statusToEdit.nursingIsLastRight();
        }
        else
        {
            BCTimer timer = getTimer();
            if (!isTimerView)
            {
                setLeftDuration(timer.getCustomLDuration());
                setRightDuration(timer.getCustomRDuration());
            }
            if (timer.startDate != null)//timer already started
            {
                //get last side based on timer start value
                lastIsLeft = timer.customParam;
                lastIsRight = !lastIsLeft;
            }
            else
            {
                BCKid kid = getKid();
                BCKidLocalInfo info = kid == null ? null : kid.getLocalInfo();
                BCStatus lastStatus = info == null ? null : info.lastStatusOfCategory(category, 3);
                lastIsLeft = lastStatus == null ? false : lastStatus.nursingIsLastLeft();
                lastIsRight = lastStatus != null ? lastStatus.nursingIsLastRight() : false;
            }
        }
        // The side buttons exist in wheel mode only; timer view draws the side labels in
        // showHideTimerButtons instead.
        if (!isTimerView)
            setLastSidePickerMode();
    }

    /**
     * A new entry restores the unit, quantity and content from preferences, with defaults of oz
     * and 40 (4 oz) or 100 ml. An edited entry reads them from the status, where unit 0 means oz
     * and the stored quantity is turned into value: 12.5 oz becomes 125, while a millilitre amount
     * is truncated to a whole number.
     */
    public void initForBottle()
    {
        if (statusToEdit == null)
        {
            isOz = BCPreferences.getBooleanSettings(PREFS_ISOZ, true);
            value = (int) BCPreferences.getLongSettings(PREFS_QUANTITY, isOz ? 40 : 100);
            contentTxt = BCPreferences.getStringSettings(PREFS_CONTENT, contentTitles[0]);
        }
        else
        {
            isOz = statusToEdit.drinkGetUnit() != 0 ? false : true;
            double qty = statusToEdit.drinkGetQty();
            value = (int) (isOz ? qty * 10 : qty);
            contentTxt = statusToEdit.drinkGetDrinkType();
            resetQtyButtonText();
        }
        // A missing content falls back to the first title.
        if (contentTxt == null)
            contentTxt = contentTitles[0];

        initSpinnerWithSelection(contentSpinner, contentTitles, contentTxt);

        //Init Qty picker
        final RadioGroup group = (RadioGroup) findViewById(R.id.BibRadioGroup);
        // The radio group, the digit wheels and the separator wheel are set from isOz and value
        // before the change listeners are attached.
        group.check(isOz ? R.id.oz : R.id.ml);
        repositionQtyWheels();
        wheelbibdot.setVisibility(isOz ? View.VISIBLE : View.GONE);
        wheel0.addChangingListener(this);
        wheel1.addChangingListener(this);
        wheel2.addChangingListener(this);
        // Picking a built-in title replaces contentTxt and rebuilds the text. An appended custom
        // entry sits at index contentTitles.length, so selecting it leaves contentTxt unchanged.
        // The selected text is recolored every time.
        contentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                if (position < contentTitles.length && !contentTxt.equals(contentTitles[position]))
                {
                    contentTxt = contentTitles[position];
                    recalcStatusText();
                }
                TextView tv = adapterView == null ? null : ((TextView) adapterView.getChildAt(0));
                if (tv != null)
                    tv.setTextColor(getBorderlessButtonTextColor());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });
    }

    String quantityTxt, unitTxt;
    Button buttonQuantity;
    Button buttonSolidFoodType;
    Button buttonMenu;
    Button qtyBtn;

    /**
     * Restores solid food fields from the edited status: params are "quantity;unit", the exact
     * shape getStatusParam writes, and the type comes from the status when present.
     */
    public void initForSolid()
    {
        if (statusToEdit != null && statusToEdit.params != null)
        {
            String[] arr = statusToEdit.params.split(";");
            quantityTxt = arr.length > 0 ? arr[0] : "";
            unitTxt = arr.length > 1 ? arr[1] : "";
        }

        if (statusToEdit != null && statusToEdit.type != null)
            type = statusToEdit.type;

        // A menu-linked status shows the live event title when the event still exists; otherwise
        // the status text is trimmed to a title.
        if (statusToEdit != null && statusToEdit.eventId > 0 && BCPreferences.isCalendarFeatureAvailable())
        {
            menuId = statusToEdit.eventId;
            BCCalendarEvent eventfound = CalendarHelper.getInstance().findEventById(menuId);
            if (eventfound != null)
            {
                buttonMenu.setText(eventfound.getTitle());
            }
            else
            {
                //display title and remove extra info
                String title = statusToEdit.text;
                int pos = title.indexOf(":");
                if (pos > 0)
                    title = title.substring(0, pos);
                pos = title.indexOf("(");
                if (pos > 0)
                    title = title.substring(0, pos);
                buttonMenu.setText(title);
            }
        }

        // The buttons are refreshed after super.initValues so they show the restored quantity,
        // unit and type.
        super.initValues();
        resetQuantityButtonTitle();
        resetSolidFoodTypeButtonTitle();
    }

    /**
     * When editing a menu entry with its event loaded, no wheel index is looked up; the text
     * counts as generated only if the stored text equals the freshly built menu text. That call
     * also writes the menu text into the status view.
     */
    public void initWheelIndex()//specific code for menu when editing
    {
        if (menuId > 0 && calendarEvent != null)
        {
            if (statusToEdit.text.equals(getTextForSolidFoodMenu()))
                isCustomText = false;
        }
        else
        {
            super.initWheelIndex();
        }
    }

    /**
     * Reads the unit from the radio group, unlike the isOz field, which lags until onChangeUnit
     * runs.
     */
    public boolean isOz()
    {
        final RadioGroup group = (RadioGroup) findViewById(R.id.BibRadioGroup);
        return group.getCheckedRadioButtonId() == R.id.oz;
    }

    /**
     * value is kept as is, so the same wheel digits are read as tenths of an oz or as whole ml
     * after the switch; the separator wheel follows the unit.
     */
    public void onChangeUnit(boolean newIsOz)
    {
        if (isOz != newIsOz)//only act when the unit really changes
        {
            isOz = newIsOz;
            wheelbibdot.setVisibility(isOz ? View.VISIBLE : View.GONE);
            recalcStatusText();
        }
    }

    /**
     * Splits value into digits for the wheels: 125 sets 1, 2 and 5.
     */
    public void repositionQtyWheels()
    {
        int wvalue = value;
        wheel0.setCurrentItem(wvalue / 100);
        wheel1.setCurrentItem((wvalue / 10) % 10);
        wheel2.setCurrentItem(wvalue % 10);
        value = wvalue;
    }

    /**
     * Builds "12.5 oz" from value 125, or "120 ml" from 120, sets it only when the button shows
     * something else, and returns it for the status text.
     */
    public String resetQtyButtonText()
    {
        String text = null;
        if (isOz)
            text = decimalFmt.format(value / 10d) + " " + BCUtils.getLabel(R.string.oz);
        else
            text = Integer.toString(value) + " " + BCUtils.getLabel(R.string.ml);

        if (!text.equals(qtyBtn.getText()))
            qtyBtn.setText(text);

        return text;
    }

    /**
     * After the superclass save, a chosen stash bottle is taken out of the stash, and the drink
     * settings become the defaults for the next entry.
     */
    public boolean onStatusSaved()
    {
        boolean modified = super.onStatusSaved();
        if (bottleStashStatus != null)
            BCMilkStash.removeStatusFromStash(bottleStashStatus);
        BCPreferences.setBooleanSettings(PREFS_ISOZ, isOz);
        BCPreferences.setLongSettings(PREFS_QUANTITY, value);
        BCPreferences.setStringSettings(PREFS_CONTENT, contentTxt);
        return modified;
    }

    /**
     * Packs the category's values into a string. Bottle and cup give "12.5;oz;" or "120;ml;"
     * followed by the content. Solid food gives "quantity;unit" or "quantity;", or null when no
     * quantity was set. Nursing gives the last-side flag and whole minutes per side: left last
     * with 300 s and 600 s gives "1;5;10". Any other category gives null.
     */
    public String getStatusParam()
    {
        String param = null;
        if (category == BCStatus.SCSTATUS_BIB || category == BCStatus.SCSTATUS_CUP)
        {
            param = isOz ? Double.toString(value / 10d) + ";oz;" : Integer.toString(value) + ";ml;";
            param += contentTxt;
        }
        else if (category == BCStatus.SCSTATUS_EATING)//solid
        {
            if (quantityTxt == null) //user can save without solid food quantity
                return null;

            param = unitTxt == null ? quantityTxt + ";" : quantityTxt + ";" + unitTxt;

        }
        else if (category == BCStatus.SCSTATUS_NURSING) //nursing
        {
            param = lastIsLeft() ? "1;" : "0;";
            param = param + Integer.toString(getLeftDuration() / 60) + ";" + Integer.toString(getRightDuration() / 60);
        }
        return param;
    }

    /**
     * Rebuilds the status text from the current inputs, and mirrors it to the reduced picker text
     * when that is active.
     */
    public void recalcStatusText()
    {
        if (category == BCStatus.SCSTATUS_BIB || category == BCStatus.SCSTATUS_CUP) //bottle feed or cup
        {
            // Both bottle templates are cached with %1 replaced by the kid's name or a name tag;
            // onMultipleKidChanged clears the cache.
            if (_cacheBibTxt == null) //cache text
            {
                String kidName = null;
                BCKid current = getKid();
                if (current != null)
                    kidName = current.name;
                _cacheBibTxt = BCUtils.getLabel(R.string.StatusBib).replace("%1", kidName == null ? "<" + BCUtils.getLabel(R.string.nameTag) + ">" : kidName);
                _cacheBib2Txt = BCUtils.getLabel(R.string.StatusBib2).replace("%1", kidName == null ? "<" + BCUtils.getLabel(R.string.nameTag) + ">" : kidName);
            }
            //get quantity
            value = 100 * wheel0.getCurrentItem() + 10 * wheel1.getCurrentItem() + wheel2.getCurrentItem();
            String qty = resetQtyButtonText();
            // A zero quantity uses the second template; %2 gets the quantity text and %3 the
            // content, lowercased except for the "de" language setting.
            String stext = value > 0 ? _cacheBibTxt : _cacheBib2Txt;
            stext = stext.replace("%2", qty);
            stext = stext.replace("%3", BCPreferences.lg.equals("de") ? contentTxt : contentTxt.toLowerCase());

            // With the "fr" language setting, content starting with a vowel or y turns " de " into
            // " d'".
            if (BCPreferences.lg.equals("fr"))
                if (contentTxt.length() > 0 && contentTxt.substring(0, 1).matches("[aeiouyAEIOUY]"))
                    stext = stext.replace(" de ", " d'");

            stext = BCStatus.replaceGenderString(stext, getKid());

            // A positive timer duration is appended in parentheses.
            int duration = getDuration();
            if (duration > 0)
                stext += " (" + BCDateUtils.formatDuration(duration) + ")";
            if (!stext.equals(text.getText()))
            {
                text.setText(stext);
                if (forceReducePicker && reducePickerText != null)
                    reducePickerText.setText(stext);
            }
        }
        else if (category == BCStatus.SCSTATUS_EATING) //solid food
        {
            // User-typed text is never overwritten; otherwise the menu text is used when a menu is
            // picked, or the wheel text when not.
            if (!isCustomText)
            {
                if (menuId > 0)
                    getTextForSolidFoodMenu();
                else
                    getTextForSolidFood();

            }
        }
        else if (category == BCStatus.SCSTATUS_NURSING) //nursing
        {
            // The nursing labels are static and load once; they are then shared by every instance
            // of this screen.
            if (s_labelStatus == null) //initialize static strings
            {
                s_labelStatus = BCUtils.getLabel(R.string.NursingStatus);
                s_labelStatusL = BCUtils.getLabel(R.string.NursingStatusL);
                s_labelStatusR = BCUtils.getLabel(R.string.NursingStatusR);
                s_labelLeft = BCUtils.getLabel(R.string.Left).toLowerCase();
                s_labelRight = BCUtils.getLabel(R.string.Right).toLowerCase();
            }
            boolean last = lastIsLeft();
            // Side durations are whole minutes here; 90 seconds counts as 1.
            int l = getLeftDuration() / 60;
            int r = getRightDuration() / 60;

            String creason = s_labelStatus;
            // The leading phrase follows the category from getStatusCategory, the side variants or
            // the plain one.
            switch (getStatusCategory())
            {
                case BCStatus.SCSTATUS_NURSING_L:
                case BCStatus.SCSTATUS_NURSING_L_0:
                    creason = s_labelStatusL;
                    break;
                case BCStatus.SCSTATUS_NURSING_R:
                case BCStatus.SCSTATUS_NURSING_R_0:
                    creason = s_labelStatusR;
                    break;
                default:
                    creason = s_labelStatus;
                    break;
            }
            // Only sides with at least one minute are listed, and the side marked last is listed
            // second.
            if (l > 0 || r > 0)
            {
                String sl = null, sr = null;
                if (l > 0)
                    sl = BCDateUtils.formatDuration(l) + " " + s_labelLeft;
                if (r > 0)
                    sr = BCDateUtils.formatDuration(r) + " " + s_labelRight;

                if (sl == null)
                    creason += " (" + sr + ")";
                else if (sr == null)
                    creason += " (" + sl + ")";
                else if (last)
                    creason += " (" + sr + ", " + sl + ")";
                else
                    creason += " (" + sl + ", " + sr + ")";
            }
            creason = BCStatus.replaceTextForKid(creason, getKid());
            text.setText(creason);
            if (forceReducePicker && reducePickerText != null)
                reducePickerText.setText(creason);
        }
    }

    /**
     * Static cache filled by the first nursing recalcStatusText and kept for the life of the
     * process.
     */
    static String s_labelStatus;
    static String s_labelStatusL;
    static String s_labelStatusR;
    static String s_labelLeft;
    static String s_labelRight;

    /**
     * Builds the wheel text with quantity, then appends the duration and type in parentheses. The
     * picker title shows the category, and its value falls back to the first title when the wheel
     * index is out of range.
     */
    public void getTextForSolidFood()
    {
        int current = wheel.getCurrentItem();
        String ftext = recalcStatusTextForWheelIndex(current);
        int duration = getDuration();
        if (duration > 0)
            ftext += " (" + BCDateUtils.formatDuration(duration) + ")";
        if (type != null)
            ftext += " (" + type + ")";
        text.setText(ftext);
        pickerTextTitle.setText(BCStatus.getCategoryLabel(category));
        pickerTextValue.setText(titles[current >= 0 && current < titles.length ? current : 0]);
        if (forceReducePicker && reducePickerText != null)
            reducePickerText.setText(ftext);
    }

    /**
     * Uses the event title plus ": quantity unit" and any duration, writes it to the status view
     * and returns it. calendarEvent must be non-null.
     */
    public String getTextForSolidFoodMenu()
    {
        String ftext = calendarEvent.getTitle();

        if (quantityTxt != null && quantityTxt.length() > 0)
        {
            ftext += ": " + quantityTxt;
            if (unitTxt != null && unitTxt.length() > 0)
                ftext += " " + unitTxt;
        }

        int duration = getDuration();
        if (duration > 0)
            ftext += " (" + BCDateUtils.formatDuration(duration) + ")";
        text.setText(ftext);
        if (forceReducePicker && reducePickerText != null)
            reducePickerText.setText(ftext);

        return ftext;
    }

    /**
     * Clearing _cacheBibTxt is enough to rebuild both bottle templates with the new kid's name,
     * since they are always rebuilt together.
     */
    public void onMultipleKidChanged()
    {
        //bibcup, bibcup2
        _cacheBibTxt = null;
        super.onMultipleKidChanged();
    }

    String _cacheBibTxt;
    String _cacheBib2Txt;

    //Listener
    public void addOnClickListener()
    {
        BCUtils.safeSetOnClickListener(R.id.BibQtyBtn, this, this);
        BCUtils.safeSetOnClickListener(R.id.oz, this, this);
        BCUtils.safeSetOnClickListener(R.id.ml, this, this);
        BCUtils.safeSetOnClickListener(R.id.wheelbib0, this, this);
        BCUtils.safeSetOnClickListener(R.id.wheelbib1, this, this);
        BCUtils.safeSetOnClickListener(R.id.wheelbib2, this, this);

        //timer
        BCUtils.safeSetOnClickListener(R.id.ButtonStartTimerL, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonStartTimerR, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonTimer, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonPauseL, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonPauseR, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonContinueL, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonContinueR, this, this);

        BCUtils.safeSetOnClickListener(R.id.buttonLeft, this, this);
        BCUtils.safeSetOnClickListener(R.id.buttonRight, this, this);
        BCUtils.safeSetOnClickListener(R.id.lastLeft, this, this);
        BCUtils.safeSetOnClickListener(R.id.lastRight, this, this);

        BCUtils.safeSetOnClickListener(R.id.ButtonStopNursing, this, this);

        BCUtils.safeSetOnClickListener(R.id.ButtonMenu, this, this);

        //stashSelector
        BCUtils.safeSetOnClickListener(R.id.StashImage, this, this);
        BCUtils.safeSetOnClickListener(R.id.StashLabel, this, this);

        //category selector
        if (bibButton != null)
            bibButton.setOnClickListener(this);

        if (eatingButton != null)
            eatingButton.setOnClickListener(this);

        if (nursingButton != null)
            nursingButton.setOnClickListener(this);

        if (buttonSolidFoodType != null)//manual null protection
            buttonSolidFoodType.setOnClickListener(this);

        super.addOnClickListener();
    }

    /**
     * Maps the tapped button to the codes 300, 200 and 350 and stores the code as the next default
     * category. The order matters: the header, selector and labels change first, then
     * getCategoryParams switches the timer and keys, the rows are laid out, the values are reset
     * and the wheel adapter is reloaded. Only then is the last status shown, or cleared when no
     * kid is selected.
     */
    public void onCategoryChange(View view)
    {
        int newCategory = category;
        switch (view.getId())
        {
            case R.id.bibButton:
                newCategory = 300;
                break;
            case R.id.eatingButton:
                newCategory = 200;
                break;
            case R.id.nursingButton:
                newCategory = 350;
                break;
        }
        BCPreferences.setLongSettings("PostFeedCategory", newCategory);
        category = newCategory;
        setHeaderTitle();
        redrawSelector();
        titles = CategoryLabels.getLabelsTitle(category, getApplicationContext(), false);
        adjustTitlesWithGender();
        texts = CategoryLabels.getLabelsText(category, getApplicationContext(), false);
        getCategoryParams();
        updateLayout();
        initValues();
        resetWheelAdapter();
        if (getKid() != null)
        {
            reinitLastStatus();
            displayLastStatus();
        }
        else//manual hide
        {
            lastStatusLabel.setText("");
        }
    }

    /**
     * Skipped when editing. It marks each category button whose timer is running, and the one
     * nursing timer covers both sides.
     */
    void setTimerIconOnSegmented()
    {
        if (statusToEdit != null)//Edit
            return;

        BCTimer bibtimer = getTimer(BCTimer.TIMERID_DRINK);
        BCTimer eattimer = getTimer(BCTimer.TIMERID_FOOD);
        BCTimer nurstimer = getTimer(BCTimer.TIMERID_NURSING);//one timer but 2 elements displayed

        bibButton.showTimer(bibtimer.isStarted());
        eatingButton.showTimer(eattimer.isStarted());
        nursingButton.showTimer(nurstimer.isStarted());
    }

    /**
     * Forwards to onClick.
     */
    public void onButtonVlick(View view)
    {
        onClick(view);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Opens a typed quantity dialog preset to the current unit and value. OK applies a
            // unit switch first, so the separator and isOz follow, then parses the text with ','
            // read as '.'. For example, "4,56" in oz gives 45, since the value is truncated to
            // tenths. Unparsable text keeps the old value, and the wheels and text are refreshed
            // either way.
            case R.id.BibQtyBtn:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick BibQtyBtn");
                final LinearLayout customView = (LinearLayout) getLayoutInflater().inflate(R.layout.bibquantity, null);
                final View title = customView.findViewById(R.id.layoutTitle);
                title.setBackgroundColor(getTintColor());

                Button btn = customView.findViewById(R.id.OkButton);
                btn.getBackground().setColorFilter(getButtonColor(), PorterDuff.Mode.SRC_ATOP);

                final EditText input = (EditText) customView.findViewById(R.id.edit);
                if (value > 0)
                {
                    input.setText(isOz ? decimalFmt.format(value / 10d) : Integer.toString(value));
                    input.setSelection(input.getText().length());
                }
                input.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);

                final RadioGroup group = (RadioGroup) customView.findViewById(R.id.QtyEntryRadioGroup);
                group.check(isOz ? R.id.oz : R.id.ml);

                RadioButton oz = (RadioButton) customView.findViewById(R.id.oz);
                RadioButton ml = (RadioButton) customView.findViewById(R.id.ml);
                if (Build.VERSION.SDK_INT >= 21)
                {
                    oz.setButtonTintList(ColorStateList.valueOf(getTintColor()));
                    ml.setButtonTintList(ColorStateList.valueOf(getTintColor()));
                }

                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(customView);
                btn = (Button) customView.findViewById(R.id.OkButton);
                btn.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        final int whichQuantity = ((RadioGroup) customView.findViewById(R.id.QtyEntryRadioGroup)).getCheckedRadioButtonId();
                        if (isOz != (whichQuantity == R.id.oz))
                        {
                            final RadioGroup qtygroup = (RadioGroup) findViewById(R.id.BibRadioGroup);
                            qtygroup.check(whichQuantity == R.id.oz ? R.id.oz : R.id.ml);
                            onChangeUnit(whichQuantity == R.id.oz);
                        }
                        try
                        {
                            float multiplier = whichQuantity == R.id.oz ? 10f : 1;
                            value = (int) (multiplier * Float.valueOf(input.getText().toString().replace(',', '.')));
                        }
                        catch (NumberFormatException e)
                        {
                            //nothing to update
                        }
                        repositionQtyWheels();
                        recalcStatusText();
                        dialog.dismiss();
                    }
                });
                View cancelBtn = customView.findViewById(R.id.CancelButton);
                cancelBtn.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
                TextView dialogTitle = (TextView) customView.findViewById(R.id.dialogTitle);
                dialogTitle.setText(R.string.BibQtyTitle);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
                break;

            // After the superclass handles the button, a selected menu hides the picker rows
            // again.
            case R.id.ButtonWheel:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick ButtonWheel");
                super.onClick(v);
                if (category == BCStatus.SCSTATUS_EATING && menuId > 0)
                    updateMenuLayout();
                break;

            // Resumes timing on the tapped side and restarts the alarm.
            case R.id.ButtonContinueL:
            case R.id.ButtonContinueR:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick " + (v.getId() == R.id.ButtonContinueL ? "ButtonContinueL" : "ButtonContinueR"));
                disableAutoLock();
                continueTimer(false, v.getId() == R.id.ButtonContinueL);
                stopAlarm();
                startAlarm();
                break;

            case R.id.ButtonPauseL:
            case R.id.ButtonPauseR:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick " + (v.getId() == R.id.ButtonPauseL ? "ButtonPauseL" : "ButtonPauseR"));
                stopAlarm();
                pauseTimer(null);
                break;

            case R.id.bibButton:
            case R.id.eatingButton:
            case R.id.nursingButton:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick categoryChange");
                onCategoryChange(v);
                break;

            // Both the side buttons and the last-side checks set the last side and refresh the
            // text.
            case R.id.buttonLeft:
            case R.id.buttonRight:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick " + (v.getId() == R.id.buttonLeft ? "buttonLeft" : "buttonRight"));
                setLastIsLeftOtherwiseRight(v.getId() == R.id.buttonLeft);
                recalcStatusText();
                break;

            case R.id.lastLeft:
            case R.id.lastRight:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick " + (v.getId() == R.id.lastLeft ? "lastLeft" : "lastRight"));
                setLastIsLeftOtherwiseRight(v.getId() == R.id.lastLeft);
                recalcStatusText();
                break;

            // onChangeUnit compares against the stored unit, so tapping the already checked unit
            // does nothing.
            case R.id.ml:
            case R.id.oz:
                onChangeUnit(isOz());//only recalc status if value has really changed
                break;

            case R.id.wheelbib0:
            case R.id.wheelbib1:
            case R.id.wheelbib2:
                recalcStatusText();
                break;

            // Starts a nursing timer on the tapped side, setting both the timer start and the
            // segment start to now. The activity date follows the timer start unless the user has
            // already picked a time.
            case R.id.ButtonStartTimerL:
            case R.id.ButtonStartTimerR:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick " + (v.getId() == R.id.ButtonStartTimerL ? "ButtonStartTimerL" : "ButtonStartTimerR"));
                disableAutoLock();
                BCTimer timer = getTimer();
                timer.startDate = new Date();
                timer.customStart = new Date();
                timer.customParam = v.getId() == R.id.ButtonStartTimerL;

                if (!timePickerChanged)
                    dateActivity = timer.startDate;
                showHideTimerButtons();
                startRefreshTimer();
                startAlarm();
                saveTimer();
                break;

            // clearTimerOnExit is set before the pause, which saves the timer in its stopped
            // state.
            case R.id.ButtonStopNursing:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick ButtonStopNursing");
                stopAlarm();
                stopRefreshTimer();
                prepareToExitTimerView();
                clearTimerOnExit = true;
                pauseTimer(null);
                break;

            // For nursing, the wheel durations are pushed into the timer only when an end time or
            // a picked start exists, and the last side is passed along. After the superclass
            // handles the button, a timer left with neither a running segment nor a stop date gets
            // one: the earlier stop date when there was one, none when the timer never started,
            // otherwise now.
            case R.id.ButtonTimer:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick ButtonTimer");
                if (category == BCStatus.SCSTATUS_NURSING)
                {
                    timer = getTimer();
                    if (dateEnd != null || timePickerChanged == true)
                    {
                        timer.customLDuration = leftDuration;
                        timer.customRDuration = rightDuration;
                    }
                    timer.customParam = lastIsLeft;

                    Date stopDate = timer.stopDate;
                    super.onClick(v);//call super

                    if (timer.customStart == null && timer.stopDate == null)
                    {
                        timer.stopDate = stopDate != null || (timer.startDate == null && timer.customStart == null) ? stopDate : new Date();
                        showHideTimerButtons();
                    }
                }
                else
                {
                    super.onClick(v);
                }
                break;

            case R.id.StashImage:
            case R.id.StashLabel:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick stashSelector");
                new StashSelector().showSelector(this);
                break;

            case R.id.ButtonSolidFoodType:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick ButtonSolidFoodType");
                onButtonSolidFoodType();
                break;

            case R.id.ButtonMenu:
                BCUtils.log(Level.INFO, "PostFeedLayout:onClick ButtonMenu");
                onButtonMenu();
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Fills the quantity from the chosen stash bottle; unit 0 means oz, so 3.5 oz becomes value
     * 35. The stash label shows the amount, with two decimals for oz and one for ml, and the
     * bottle's notes or a default prompt on a second line.
     */
    public void onStashBottleSelected(BCStatus selectedStatus)
    {
        bottleStashStatus = selectedStatus;
        boolean ozSelected = selectedStatus.pumpGetStashUnit() == 0;
        double qty = selectedStatus.pumpGetStashQuantity();
        value = (int) (qty * (ozSelected ? 10 : 1));
        repositionQtyWheels();
        if (ozSelected != isOz)//must call recalc text after repositionQtyWheels
            onChangeUnit(ozSelected);
        else
            recalcStatusText();
        String notes = BCStatus.pumpGetLabelNewFormat(selectedStatus.params);
        if (notes == null || notes.length() == 0)
            notes = BCUtils.getLabel(R.string.SelectFromStash);
        String label = BCUtils.formatNumber(qty, ozSelected ? 2 : 1) + " " + BCUtils.getLabel(ozSelected ? R.string.oz : R.string.ml) + "\n" + notes;
        TextView view = (TextView) findViewById(R.id.StashLabel);     // select bottle from stash
        view.setText(label);
        view.setMaxLines(2);
    }

    //MENU
    public void onButtonMenu()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, ThemeUtils.getInstance().getTheme()));
        ViewGroup vgroup = (ViewGroup) getLayoutInflater().inflate(R.layout.list_dialog, null);
        dialog.setView(vgroup);
        TextView dialogTitle = (TextView) vgroup.findViewById(R.id.dialogTitle);
        dialogTitle.setText(R.string.select_menu);
        View title = vgroup.findViewById(R.id.layoutTitle);
        title.setBackgroundColor(getTintColor());

        final MenuSelectorAdapter adapter = new MenuSelectorAdapter(this, menusOfDay, menuId);
        ListView listView = (ListView) vgroup.findViewById(R.id.list);
        listView.setAdapter(adapter);
        final AlertDialog alert = dialog.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)//just redisplay values
            {
                menuId = ((BCCalendarEvent) adapter.getItem(position)).getEventId();
                if (menuId > 0)
                    calendarEvent = ((BCCalendarEvent) adapter.getItem(position));
                else
                    calendarEvent = null;
                updateMenuLayout();
                setMenuValues();
                recalcStatusText();
                alert.dismiss();
            }
        });
        //cancel button
        View cleButton = vgroup.findViewById(R.id.CancelButton);
        cleButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.dismiss();
            }
        });
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    /**
     * Acts only with the calendar feature on. A picked menu hides both picker rows and the reduced
     * text; with no menu, the reduced picker, when present, replaces the wheel row and shows the
     * edited status text.
     */
    public void updateMenuLayout()
    {
        if (BCPreferences.isCalendarFeatureAvailable())
        {
            if (menuId > 0)
            {
                findViewById(R.id.rowPickerLayout).setVisibility(View.GONE);
                findViewById(R.id.PickerTextLayout).setVisibility(View.GONE);
                findViewById(R.id.PickerReduceTextLayout).setVisibility(View.GONE);
            }
            else if (forceReducePicker && findViewById(R.id.PickerReduceTextLayout) != null)
            {
                findViewById(R.id.rowPickerLayout).setVisibility(View.GONE);
                findViewById(R.id.PickerReduceTextLayout).setVisibility(View.VISIBLE);
                if (reducePickerText != null && statusToEdit != null)
                    reducePickerText.setText(statusToEdit.text);
            }
        }
    }

    /**
     * Runs when no menu is set or the event is loaded; a menu id without an event keeps the title
     * that initForSolid already set.
     */
    public void setMenuValues()
    {
        if (menuId <= 0 || calendarEvent != null)
        {
            if (calendarEvent != null)
            {
                if (calendarEvent.getDescription() != null)
                    notes.setText(calendarEvent.getDescription());
                else
                    notes.setText("");
                buttonMenu.setText(calendarEvent.getTitle());
                type = calendarEvent.getMenuType();
                resetSolidFoodTypeButtonTitle();
            }
            else
            {
                notes.setText("");
                buttonMenu.setText(BCUtils.getLabel(R.string.TapToSet));
            }
        }
    }

    /**
     * Shows the solid food types and highlights the one matching type.
     */
    public void onButtonSolidFoodType() //TYPE
    {
        final String[] titles = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_SOLID_FOOD_TYPE, getApplicationContext(), false);
        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, ThemeUtils.getInstance().getTheme()));
        ViewGroup vgroup = (ViewGroup) getLayoutInflater().inflate(R.layout.list_dialog, null);
        dialog.setView(vgroup);
        TextView dialogTitle = (TextView) vgroup.findViewById(R.id.dialogTitle);
        dialogTitle.setText(R.string.solid_food_type);
        //set title color
        View title = vgroup.findViewById(R.id.layoutTitle);
        title.setBackgroundColor(getTintColor());

        selection = BCUtils.findSelection(type, titles);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dialog_color, titles)//(context, layout, values)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Recycled rows keep their original text colors in the view tag, so a row leaving
                // the highlight gets its theme color back.
                if (convertView == null)
                {
                    convertView = inflater.inflate(R.layout.dialog_color, parent, false);
                    convertView.setTag(((TextView) convertView.findViewById(R.id.TextColor)).getTextColors());
                }
                ImageView c = (ImageView) convertView.findViewById(R.id.Color);
                c.setVisibility(View.GONE);
                TextView textColor = (TextView) convertView.findViewById(R.id.TextColor);
                textColor.setText(titles[position]);
                //back color
                if (position != selection)//default
                {
                    convertView.setBackgroundColor(getThemeColor(23));
                    textColor.setTextColor((ColorStateList) convertView.getTag());
                }
                else //selected
                {
                    convertView.setBackgroundColor(getTintColor());
                    textColor.setTextColor(Color.BLACK);
                }
                return convertView;
            }
        };

        ListView listView = (ListView) vgroup.findViewById(R.id.list);
        listView.setAdapter(adapter);
        final AlertDialog alert = dialog.create();
        // Only an index inside the list changes type and the button; the text is rebuilt in any
        // case.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)//just redisplay values
            {
                selection = position;
                if (selection >= 0 && selection < titles.length)
                    type = titles[selection];
                if (selection >= 0 && selection < titles.length && buttonSolidFoodType != null)
                    buttonSolidFoodType.setText(type);
                recalcStatusText();
                alert.dismiss();
            }
        });
        View cleButton = vgroup.findViewById(R.id.CancelButton);
        cleButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.dismiss();
            }
        });
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    /**
     * Stores the new quantity and unit, then refreshes the button and status text.
     */
    public void quantityChanged(String quantity, String unit)
    {
        unitTxt = unit;
        quantityTxt = quantity;
        resetQuantityButtonTitle();
        recalcStatusText();
    }

    /**
     * A null quantity shows the set prompt; the unit is appended only when non-empty.
     */
    public void resetQuantityButtonTitle()
    {
        if (quantityTxt == null)
            buttonQuantity.setText(R.string.TapToSet);
        else
        {
            String title = quantityTxt;
            if (unitTxt != null && unitTxt.length() > 0)
                title = quantityTxt + " " + unitTxt;
            buttonQuantity.setText(title);
        }
    }

    public void resetSolidFoodTypeButtonTitle()
    {
        if (buttonSolidFoodType != null)
        {
            if (type == null)
                buttonSolidFoodType.setText(R.string.TapToSet);
            else
                buttonSolidFoodType.setText(type);
        }
    }

    /**
     * Returns "" for an index outside texts; otherwise the kid-adapted text plus ": quantity unit"
     * when a quantity exists.
     */
    @Override
    public String recalcStatusTextForWheelIndex(int current)
    {
        String ctext = "";
        if (current >= 0 && current < texts.length)
        {
            ctext = BCStatus.replaceTextForKid(texts[current], getKid());
            if (quantityTxt != null && quantityTxt.length() > 0)
            {
                ctext += ": " + quantityTxt;
                if (unitTxt != null && unitTxt.length() > 0)
                    ctext += " " + unitTxt;
            }
        }
        return ctext;
    }

    /**
     * In nursing timer view, the per-side buttons follow the timer. Start buttons show only before
     * a start, pause shows only on the side that is running, and continue on a side shows when
     * paused or when the other side is running. The inactive side is greyed. In wheel mode the
     * refresh stops and the wheels are set without triggering onChanged. Other categories adjust
     * the shared rows and defer to the superclass.
     */
    public void showHideTimerButtons()
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            if (isTimerView)
            {
                viewSwitcher.setDisplayedChild(1);
                BCTimer timer = getTimer();

                boolean started = timer.isStartedOrPaused();
                boolean paused = timer.isPaused();
                // A side counts as running only when the timer is started, has no stop date, and
                // customParam points to it.
                boolean startedL = started && timer.stopDate == null && timer.customParam;
                boolean startedR = started && timer.stopDate == null && !timer.customParam;

                buttonStartTimerL.setVisibility(started ? View.GONE : View.VISIBLE);
                buttonStartTimerR.setVisibility(started ? View.GONE : View.VISIBLE);
                findViewById(R.id.ButtonStopSave).setVisibility(started ? View.VISIBLE : View.INVISIBLE);
                findViewById(R.id.RowTimerButtonsNursing).setVisibility(started ? View.VISIBLE : View.GONE);
                findViewById(R.id.RowTimerButtons).setVisibility(View.GONE);
                findViewById(R.id.ButtonStopNursing).setVisibility(started ? View.VISIBLE : View.GONE);
                findViewById(R.id.ButtonStop).setVisibility(View.GONE);

                buttonPausedTimerL.setVisibility(!paused && startedL ? View.VISIBLE : View.GONE);
                buttonPausedTimerR = findViewById(R.id.ButtonPauseR);
                buttonPausedTimerR.setVisibility(!paused && startedR ? View.VISIBLE : View.GONE);

                buttonContinueTimerR = findViewById(R.id.ButtonContinueR);
                // Left continue is hidden only while not paused and the right side is not running;
                // right mirrors it.
                buttonContinueTimerL.setVisibility(!paused && !startedR ? View.GONE : View.VISIBLE);
                buttonContinueTimerR.setVisibility(!paused && !startedL ? View.GONE : View.VISIBLE);

                findViewById(R.id.textTimerPaused).setVisibility(paused ? View.VISIBLE : View.GONE);

                textTimerDurationL.setTextColor(!paused && startedL ? getThemeColor(24) : Color.rgb(170, 170, 170));
                textLabelL.setTextColor(!paused && startedL ? getThemeColor(24) : Color.rgb(170, 170, 170));
                textTimerDurationR.setTextColor(!paused && startedR ? getThemeColor(24) : Color.rgb(170, 170, 170));
                textLabelR.setTextColor(!paused && startedR ? getThemeColor(24) : Color.rgb(170, 170, 170));

                textLabelL.setText(textL + (lastIsLeft() ? textLastSide : ""));
                textLabelR.setText(textR + (lastIsRight() ? textLastSide : ""));

                findViewById(R.id.textTimerPaused).setVisibility(isLandscapeOrientation || !paused ? View.GONE : View.VISIBLE);
                displayTimerText();
                if (timer.isStartedOrPaused())
                    startRefreshTimer();
                disableAutoLock();
            }
            else
            {
                stopRefreshTimer();
                viewSwitcher.setDisplayedChild(0);
                setLastSidePickerMode();
                wheelL.removeChangingListener(this);
                // The listener is detached so that setting a wheel does not call onChanged and
                // overwrite the durations.
                wheelL.setCurrentItem(getLeftDuration() / 60 + 1);
                wheelL.addChangingListener(this);
                wheelR.removeChangingListener(this);
                wheelR.setCurrentItem(getRightDuration() / 60 + 1);
                wheelR.addChangingListener(this);
                enableAutoLock();
            }
            safeSetVisibility(R.id.nursingWheelLayout, isTimerView ? View.GONE : View.VISIBLE);
            redisplayAlarm();
        }
        else
        {
            boolean started = getTimer().isStartedOrPaused();
            findViewById(R.id.ButtonStopNursing).setVisibility(View.GONE);
            findViewById(R.id.ButtonStop).setVisibility(started && isTimerView ? View.VISIBLE : View.GONE);
            findViewById(R.id.RowTimerButtonsNursing).setVisibility(View.GONE);
            findViewById(R.id.RowTimerButtons).setVisibility(started && isTimerView ? View.VISIBLE : View.GONE);
            if (category == BCStatus.SCSTATUS_BIB || category == BCStatus.SCSTATUS_CUP)
                safeSetVisibility(R.id.wheelLayout, isTimerView ? View.GONE : View.VISIBLE);
            super.showHideTimerButtons();
            if (menuId > 0 && category == BCStatus.SCSTATUS_EATING)
                updateMenuLayout();
        }
        // The category button timer icons exist only when the selector is shown.
        if (!withCategory)
            setTimerIconOnSegmented();
    }

    /**
     * Nursing only, in timer view: adds the span from customStart to stopDate, or 0 when either is
     * missing, to the side in customParam. It redraws a side only when its seconds changed, and
     * keeps the end time at now while the timer runs.
     */
    public void displayTimerText()
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            if (!isTimerView)
                return;
            int durationInSecondsL = getLeftDuration();
            int durationInSecondsR = getRightDuration();

            BCTimer currentTimer = getTimer();

            Date stop = currentTimer.stopDate;
            Date start = currentTimer.customStart;
            long diff = start == null || stop == null ? 0 : (stop.getTime() - start.getTime()) / 1000;
            if (currentTimer.customParam)
                durationInSecondsL += diff;
            else
                durationInSecondsR += diff;
            if (durationInSecondsL != oldLDuration)
                displayTimerText(durationInSecondsL, textTimerDurationL);
            if (durationInSecondsR != oldRDuration)
                displayTimerText(durationInSecondsR, textTimerDurationR);
            oldLDuration = durationInSecondsL;
            oldRDuration = durationInSecondsR;
            onDurationChanged(currentTimer.getDuration(), currentTimer.pausedSeconds, true);
            if (currentTimer.stopDate == null && dateEnd != null)//keep end time changing when the timer is active
                setEndTime(new Date());
            displayPausedText();
        }
        else
            super.displayTimerText();
    }

    /**
     * Banks the running segment, measured from customStart to now even when a template date is
     * given, onto the side in customParam, with a floor of 0. The stop date is the template or
     * now, and customStart is cleared so the segment is not counted twice.
     */
    public void pauseTimer(Date template)
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            BCTimer currentTimer = getTimer();
            currentTimer.stopDate = template != null ? template : new Date();

            long diff = currentTimer.customStart == null ? 0 : (new Date().getTime() - currentTimer.customStart.getTime()) / 1000;
            if (currentTimer.customParam)//Left
            {
                currentTimer.customLDuration += diff;
                if (currentTimer.customLDuration < 0)
                    currentTimer.customLDuration = 0;
            }
            else//Right
            {
                currentTimer.customRDuration += diff;
                if (currentTimer.customRDuration < 0)
                    currentTimer.customRDuration = 0;
            }
            currentTimer.customStart = null;
            showHideTimerButtons();
            saveTimer();
        }
        else
            super.pauseTimer(template);
    }

    /**
     * For nursing, a stopped timer either resets its paused seconds, when manualContinue is true,
     * or adds the time since the stop. A still-running segment is banked on its side before the
     * new segment starts on the requested side.
     */
    public void continueTimer(boolean manualContinue, boolean isLeft)
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            BCTimer currentTimer = getTimer();
            if (currentTimer.stopDate != null)
                if (manualContinue)
                    currentTimer.pausedSeconds = 0;
                else
                    currentTimer.pausedSeconds = currentTimer.pausedSeconds + (int) ((new Date().getTime() - currentTimer.stopDate.getTime()) / 1000);
            if (currentTimer.customStart != null)
            {
                long diff = currentTimer.customStart == null ? 0 : (new Date().getTime() - currentTimer.customStart.getTime()) / 1000;
                if (currentTimer.customParam)
                    currentTimer.customLDuration += diff;
                else
                    currentTimer.customRDuration += diff;
            }
            currentTimer.stopDate = null;
            currentTimer.customStart = new Date();
            currentTimer.customParam = isLeft;
            showHideTimerButtons();
            startRefreshTimer();
            saveTimer();
            clearTimerOnExit = false;
        }
        else
            super.continueTimer(manualContinue, isLeft);
    }

    /**
     * For nursing, a new start later than the end time, or than now when there is no end, is
     * clamped to it. A new end becomes a duration from the start minus the paused seconds: an end
     * 1200 s after the start with 300 s paused gives 900 s. Paused time longer than the span is
     * reduced by the span instead, giving 0.
     */
    void onDateChanged(Button btn, Date newDate)
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            if (btn == buttonDate)
            {
                Date smartDate = dateEnd == null ? new Date() : dateEnd;
                if (newDate.getTime() > smartDate.getTime())
                    newDate = smartDate;
                onDateOrDurationChanged(newDate, 0);
            }
            else if (btn == buttonUntil)
            {
                int durationInS = newDate == null ? 0 : (int) ((newDate.getTime() - dateActivity.getTime()) / 1000);
                BCTimer timer = getTimer();
                if (timer != null)
                {
                    if (durationInS >= 0 && timer.pausedSeconds > durationInS)
                    {
                        timer.pausedSeconds -= durationInS;
                        durationInS = 0;
                    }
                    else
                        durationInS -= timer.pausedSeconds;
                }

                // An end before the start is handled as a new start at that moment, with both
                // sides emptied and the timer paused there.
                if (durationInS < 0) //equivalent to set the START
                {
                    setEndTime(newDate);
                    updateButtonStartTime((Date) dateEnd.clone());
                    timePickerChanged = true;
                    setDuration(0);
                    timer.startDate = (Date) dateEnd.clone();
                    timer.customLDuration = 0;
                    timer.customRDuration = 0;
                    leftDuration = 0;
                    rightDuration = 0;
                    pauseTimer(dateEnd);
                    recalcStatusText();
                }
                else //equivalent to setting the DURATION
                    onDateOrDurationChanged(null, durationInS);
            }
        }
        else
        {
            super.onDateChanged(btn, newDate);
            // Changing the solid food date reloads that day's menus.
            if (category == BCStatus.SCSTATUS_EATING && btn == buttonDate) //solid food
                getMenusOfDay(newDate);
        }
    }

    /**
     * Works out how far the change moves the total, in seconds. With no date it compares the new
     * duration with getDuration()*60, so 600 to 900 gives +300. With a date it measures from the
     * current start when the time was already picked, otherwise from now. A shrink with one side
     * empty goes entirely to the other side; when both have time but less than 60 s would remain,
     * it is split. A zero offset changes nothing, and other changes ask which side.
     */
    void onDateOrDurationChanged(Date newDate, int newDurationInS) //if date not null, then use it, otherwise use the length
    {
        long offsetInSeconds = 0;
        if (newDate == null)
            offsetInSeconds = newDurationInS - getDuration() * 60;
        else if (timePickerChanged)
            offsetInSeconds = (dateActivity.getTime() - newDate.getTime()) / 1000;
        else
            offsetInSeconds = (new Date().getTime() - newDate.getTime()) / 1000;

        // A start that is not earlier than before also counts as a picked time from here on.
        if (offsetInSeconds <= 0 && newDate != null)
            timePickerChanged = true;

        if (offsetInSeconds < 0)
        {
            int currentDurationL = getLeftDuration();
            int currentDurationR = getRightDuration();

            if (currentDurationL == 0)
            {
                changeStartDateOrDurationWithSide(newDate, newDurationInS, R.id.right);
                return;
            }
            else if (currentDurationR == 0)
            {
                changeStartDateOrDurationWithSide(newDate, newDurationInS, R.id.left);
                return;
            }
            else
            {
                long initialTotalDurationS = (currentDurationL + currentDurationR);
                if (initialTotalDurationS + offsetInSeconds < 60)
                {
                    changeStartDateOrDurationWithSide(newDate, newDurationInS, R.id.both);
                    return;
                }
            }
        }
        if (offsetInSeconds == 0)
            return;

        showChooseSideDialog(newDate, newDurationInS, offsetInSeconds > 0);
    }

    /**
     * Applies the offset to the chosen side: the left or right id adds all of it, the both id adds
     * half to each (-90 gives -45 each), and none moves the end time by the same amount instead.
     * When an empty entry gains time on one side, that side also becomes the last side.
     */
    void changeStartDateOrDurationWithSide(Date newDate, int newDurationInS, int side)
    {
        long oldDuration = getDuration();

        int offsetInSeconds = 0;
        if (newDate == null)
            offsetInSeconds = (int) (newDurationInS - getDuration() * 60);
        else if (timePickerChanged)
            offsetInSeconds = (int) (dateActivity.getTime() - newDate.getTime()) / 1000;
        else
            offsetInSeconds = (int) (new Date().getTime() - newDate.getTime()) / 1000;

        if (newDate != null)
            timePickerChanged = true;

        Date newEndDate = null; //only used when side is none
        if (side == R.id.left)
        {
            setLeftDuration(getLeftDuration() + offsetInSeconds);
            if (oldDuration == 0)
                setLastIsLeftOtherwiseRight(true);
        }
        else if (side == R.id.right)
        {
            setRightDuration(getRightDuration() + offsetInSeconds);
            if (oldDuration == 0)
                setLastIsLeftOtherwiseRight(false);
        }
        else if (side == R.id.both)
        {
            final int leftDurationS = offsetInSeconds / 2;
            final int rightDurationS = offsetInSeconds / 2;
            setLeftDuration(getLeftDuration() + leftDurationS);
            setRightDuration(getRightDuration() + rightDurationS);
        }
        else if (side == R.id.none)
        {
            if (newDate != null) //update end time
            {
                Date smartEndDate = dateEnd == null ? new Date() : dateEnd;
                newEndDate = new Date(smartEndDate.getTime() - offsetInSeconds * 1000);
                offsetInSeconds = 0;
            }
        }

        // On a shrink, a side that went negative passes its deficit to the other side: left 120
        // and right 300 with -200 on the left gives left 0 and right 220.
        if (offsetInSeconds < 0)
        {
            leftDuration = getLeftDuration();
            rightDuration = getRightDuration();
            if (leftDuration < 0)
            {
                setRightDuration(rightDuration + leftDuration);
                setLeftDuration(0);
            }
            if (rightDuration < 0)
            {
                setLeftDuration(leftDuration + rightDuration);
                setRightDuration(0);
                if (getLeftDuration() < 0)
                    setLeftDuration(0);
            }
        }

        BCTimer timer = getTimer();
        // In timer view, a timer that is not fully stopped gets a fresh segment start, so the new
        // durations are not counted again.
        if (timer != null && isTimerView && (timer.startDate == null || timer.stopDate == null))
            timer.customStart = new Date();

        // The none branch moves the whole timeline: start and end both shift and the timer pauses
        // at the new end. A date on a side branch goes to the generic date handler, with an end of
        // now if none is set. A duration change updates the duration and pauses at the end.
        if (newDate != null)
        {
            if (newEndDate != null)
            {
                updateButtonStartTime(newDate);
                if (isTimerView)
                    timer.startDate = newDate;
                setEndTime(newEndDate);
                endTimeChanged = true;
                pauseTimer(dateEnd);
                showHideTimerButtons();
                recalcStatusText();
            }
            else
            {
                if (dateEnd == null)
                    dateEnd = new Date();
                super.onDateChanged(buttonDate, newDate);
            }
        }
        else
        {
            int pausedSeconds = timer == null ? 0 : timer.pausedSeconds;
            onDurationChanged(newDurationInS, pausedSeconds, true);
            pauseTimer(dateEnd);
        }
    }

    //asks which side the time change applies to
    void showChooseSideDialog(final Date newDateTime, final int newDurationInS, boolean dateChangedToBefore)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final ViewGroup customView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_nursing_sidechooser, null);

        dialog.setContentView(customView);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText(dateChangedToBefore ? R.string.chooseSideAddText : R.string.chooseSideRemoveText);

        View btn = customView.findViewById(R.id.OkButton);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                RadioGroup group = (RadioGroup) customView.findViewById(R.id.radioGroup);
                changeStartDateOrDurationWithSide(newDateTime, newDurationInS, group.getCheckedRadioButtonId());
            }
        });
        if (newDurationInS > 0)
            customView.findViewById(R.id.none).setVisibility(View.GONE);

        btn = customView.findViewById(R.id.CancelButton);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        RadioButton left = (RadioButton) customView.findViewById(R.id.left);
        RadioButton both = (RadioButton) customView.findViewById(R.id.both);
        RadioButton right = (RadioButton) customView.findViewById(R.id.right);
        RadioButton none = (RadioButton) customView.findViewById(R.id.none);

        //set title color
        View title = dialog.findViewById(R.id.layoutTitle);
        title.setBackgroundColor(getTintColor());//set theme back color
        btn = customView.findViewById(R.id.OkButton);
        btn.getBackground().setColorFilter(getButtonColor(), PorterDuff.Mode.SRC_ATOP);//set button color
        if (Build.VERSION.SDK_INT >= 21)
        {
            left.setButtonTintList(ColorStateList.valueOf(getTintColor()));
            right.setButtonTintList(ColorStateList.valueOf(getTintColor()));
            both.setButtonTintList(ColorStateList.valueOf(getTintColor()));
            none.setButtonTintList(ColorStateList.valueOf(getTintColor()));
        }
        dialog.show();
    }

    /**
     * On leaving timer view, the nursing durations and the last side are copied from the timer
     * into the wheel-mode fields.
     */
    public void prepareToExitTimerView()
    {
        super.prepareToExitTimerView();
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            BCTimer timer = getTimer();
            leftDuration = timer.getCustomLDuration();
            rightDuration = timer.getCustomRDuration();
            lastIsLeft = timer.customParam;
            lastIsRight = !lastIsLeft;
        }
    }

    /**
     * Marks the last side with the " (last side)" suffix and the tint on the side buttons, and
     * checks and colors the matching last-side control.
     */
    void setLastSidePickerMode()
    {
        boolean last = lastIsLeft();
        boolean lastR = lastIsRight();
        radioL.setText(last ? BCUtils.getLabel(R.string.Left) + " (" + BCUtils.getLabel(R.string.LastSide) + ")" : BCUtils.getLabel(R.string.Left));
        radioR.setText(lastR ? BCUtils.getLabel(R.string.Right) + " (" + BCUtils.getLabel(R.string.LastSide) + ")" : BCUtils.getLabel(R.string.Right));
        radioL.setBackgroundColor(last ? getTintColor() : getThemeColor(23));
        radioR.setBackgroundColor(lastR ? getTintColor() : getThemeColor(23));

        lastLeft.setChecked(last);
        lastLeft.setTextColor(last ? getThemeColor(24) : getResources().getColor(R.color.grayColor));

        lastRight.setChecked(lastR);
        lastRight.setTextColor(lastR ? getThemeColor(24) : getResources().getColor(R.color.grayColor));
    }

    /**
     * For nursing, wheel items become minutes (item minus 1, with "Off" at 0), stored as seconds.
     * When only one side has minutes, that side becomes last; when both or neither do and no side
     * was chosen yet, the side of the turned wheel does. Paused seconds count only for new
     * entries.
     */
    public void onChanged(WheelView changedWheel, int oldValue, int newValue)
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            int minutesL = wheelL.getCurrentItem() - 1;
            int minutesR = wheelR.getCurrentItem() - 1;
            if (minutesL < 0)
                minutesL = 0;
            if (minutesR < 0)
                minutesR = 0;
            leftDuration = minutesL * 60;
            rightDuration = minutesR * 60;
            if (minutesL == 0 && minutesR > 0)
                setLastIsLeftOtherwiseRight(false);
            else if (minutesL > 0 && minutesR == 0)
                setLastIsLeftOtherwiseRight(true);
            else if (!lastIsLeft && !lastIsRight)
                setLastIsLeftOtherwiseRight(changedWheel == wheelL);
            onDurationChanged((minutesL + minutesR) * 60, statusToEdit == null ? getTimer().pausedSeconds : 0, false);
        }
        else
            super.onChanged(changedWheel, oldValue, newValue);
    }

    /**
     * For nursing, when the new length plus the paused time (in timer view) would start earlier
     * than the current start, the change goes through as a new start date: 1200 s would start 20
     * minutes ago, before a start 10 minutes ago. Totals under 60 s, or starts that stay after the
     * current one, change only the duration.
     */
    public void changeDuration(int durationInS)
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            int totalInS = (isTimerView ? getTimer().pausedSeconds : 0) + durationInS;
            if (totalInS >= 60)
            {
                long newStart = new Date().getTime() - totalInS * 1000;
                if (dateActivity.getTime() > newStart)
                {
                    onDateOrDurationChanged(new Date(newStart), durationInS);
                    return;
                }
            }
            onDateOrDurationChanged(null, durationInS);
        }
        else
            super.changeDuration(durationInS);
    }

    // Nursing function
    void setLastIsLeftOtherwiseRight(boolean isLeft)
    {
        if (isTimerView)
            getTimer().customParam = isLeft;
        else
        {
            lastIsLeft = isLeft;
            lastIsRight = !lastIsLeft;
            setLastSidePickerMode();
        }
    }

    /**
     * A started timer in timer view decides the side; otherwise the stored flag does.
     */
    boolean lastIsLeft()
    {
        return isTimerView && getTimer().startDate != null ? getTimer().customParam : lastIsLeft; //LEFT then return true
    }

    boolean lastIsRight()
    {
        return isTimerView && getTimer().startDate != null ? !getTimer().customParam : lastIsRight;//RIGHT then return true
    }

    /**
     * Durations come from the timer in timer view, otherwise from the field, and are never below
     * 0.
     */
    int getLeftDuration()
    {
        int d = isTimerView ? getTimer().getCustomLDuration() : leftDuration;
        return d < 0 ? 0 : d;
    }

    int getRightDuration()
    {
        int d = isTimerView ? getTimer().getCustomRDuration() : rightDuration;
        return d < 0 ? 0 : d;
    }

    /**
     * In wheel mode the wheel moves to minutes + 1 with its listener detached, so onChanged does
     * not fire; 300 s selects item 6. In timer view the value goes into the timer.
     */
    void setLeftDuration(int newValue)
    {
        leftDuration = newValue;
        if (!isTimerView)
        {
            wheelL.removeChangingListener(this);
            wheelL.setCurrentItem(leftDuration / 60 + 1);
            wheelL.addChangingListener(this);
        }
        else
        {
            getTimer().customLDuration = leftDuration;
        }
    }

    void setRightDuration(int newValue)
    {
        rightDuration = newValue;
        if (!isTimerView)
        {
            wheelR.removeChangingListener(this);
            wheelR.setCurrentItem(rightDuration / 60 + 1);
            wheelR.addChangingListener(this);
        }
        else
        {
            getTimer().customRDuration = rightDuration;
        }
    }

    /**
     * Timer view always reports plain nursing. In wheel mode it looks at the raw items: left "Off"
     * with right "0 mn" gives 353, left "0 mn" with right "Off" gives 351, and anything else gives
     * 350.
     */
    public int getStatusCategory()
    {
        if (category == BCStatus.SCSTATUS_NURSING)
        {
            if (isTimerView)
                return category;

            int statusCategory = category;
            int leftD = wheelL.getCurrentItem();
            int rightD = wheelR.getCurrentItem();
            if (leftD < 1 && rightD == 1)
                statusCategory = 353;
            else if (leftD == 1 && rightD < 1)
                statusCategory = 351;
            else
                statusCategory = 350;
            return statusCategory;
        }
        return super.getStatusCategory();
    }

    /**
     * Solid food entries are saved together with their photos.
     */
    public boolean doSave()
    {
        if (category == BCStatus.SCSTATUS_EATING)
            return super.doSaveWithPhotos();
        return super.doSave();
    }

    /**
     * Each category gets its own verb for the full last-status text and its own heading; any other
     * category leaves the last status text unchanged.
     */
    public void reinitLastStatusText()
    {
        String last, text;
        switch (category)
        {
            case BCStatus.SCSTATUS_EATING:
            {
                text = formatLastStatusFullText(BCUtils.getLabel(R.string.Ate));
                last = BCUtils.getLabel(R.string.LastEating);
                setLastStatusText(last, text);
            }
            break;
            case BCStatus.SCSTATUS_NURSING:
            {
                text = formatLastStatusFullText(BCUtils.getLabel(R.string.Nursed));
                last = BCUtils.getLabel(R.string.LastNursing);
                setLastStatusText(last, text);
            }
            break;
            case BCStatus.SCSTATUS_BIB:
            {
                text = formatLastStatusFullText(BCUtils.getLabel(R.string.Drank));
                last = BCUtils.getLabel(R.string.LastBootle);
                setLastStatusText(last, text);
            }
            break;

            case BCStatus.SCSTATUS_CUP:
            {
                text = formatLastStatusFullText(BCUtils.getLabel(R.string.Drank));
                last = BCUtils.getLabel(R.string.LastCup);
                setLastStatusText(last, text);
            }
            break;

        }
    }
}

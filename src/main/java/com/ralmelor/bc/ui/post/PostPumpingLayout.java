/*
 * Records a pumping session (category 2200) with an optional timer, per-side or combined milk
 * amounts, a bottle label and an optional milk-stash entry. initValues fills the quantity fields
 * from one of three sources: the entry being edited, preferences while the timer runs, or the last
 * three pumpings. The ViewPager switches between the left/right page (0) and the both page (1).
 * The quantity dialog opened from onClick writes one field, converts the others when the unit
 * changes, and saves a restore string. getStatusParam encodes the fields and the page into a
 * semicolon params string, which recalcStatusText parses back to build the preview text. For a new
 * entry with a stash selected, doSave queues a separate category 2250 stash entry before the
 * superclass saves the pumping.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.milkstash.ListStashActivity;
import com.ralmelor.bc.ui.post.fragments.PumpingFragmentAdapter;
import com.ralmelor.bc.ui.settings.CustomizeCategory;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.PumpingCircleButtonView;
import com.ralmelor.widgets.SegmentedButtonView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own clicks and long clicks. Click ids it does not handle are passed on to the
 * superclass in onClick.
 */
public class PostPumpingLayout extends PostGenericWithTimerLayout2 implements View.OnClickListener, View.OnLongClickListener {
    
    /**
     * Supplies the two pager pages and receives the quantity values through setValues. Its
     * fragments own the left, right and both circle buttons.
     */
    PumpingFragmentAdapter adapterViewPager;
    ViewPager vpPager;

    EditText bottleLabelEdit;
    /**
     * firstDot selects page 0 (left/right) and secondDot selects page 1 (both); redrawSelector
     * keeps their selected state matched to the pager.
     */
    SegmentedButtonView firstDot;
    SegmentedButtonView secondDot;
    Button stashQuantityButton;

    /**
     * True means every quantity field holds ounces, false means millilitres; onChangeUnit converts
     * the stored values when this flips.
     */
    boolean isoz;
    String bottleLabel;
    /**
     * leftQty and rightQty are per-side amounts. totalQty is the amount typed on the both page, or
     * the sum once both sides are positive. stashQty is an explicit stash amount, where 0 means
     * fall back to totalQty, then to left plus right.
     */
    double leftQty;
    double rightQty;
    double totalQty;
    double stashQty;
    /**
     * Name of the selected stash button, or null; initMilkStash drops it when the name is no
     * longer in the stash list.
     */
    String stashName;
    String[] milkStashNames;
    boolean milkStashAvailable;

    final static String PREFS_ISOZ = "PumpIsOz";
    final static String PREFS_SIDE = "PumpSide";
    final static String PREFS_BOTTLELABEL = "PumpBottleLabel";
    /**
     * Holds "total;left;right;page" as written by updateQuantity; initValues reads it only while
     * the timer is running.
     */
    final static String PREFS_PUMPING_LAST_QUANTITY = "PumpLastQuantity";

    /**
     * LEFT_SIDE and RIGHT_SIDE also serve as pager page indexes (0 and 1) and are compared with
     * the side code in the params. STASH_QUANTITY is only a dialog target for currentQty.
     */
    final static int LEFT_SIDE = 0;
    final static int RIGHT_SIDE = 1;
    final static int BOTH_SIDE = 2;
    final static int STASH_QUANTITY = 3;
    /**
     * Which quantity the open dialog edits, one of the four constants above. onClick sets it
     * before setQuantity, and setQuantityValue, onChangeUnit and updateQuantity read it again when
     * OK is pressed.
     */
    int currentQty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, so any base setup that reads them
        // during that call sees the pumping category, the 3*3600 limit and this timer slot.
        category = 2200;
        MAX_DURATION = 3*3600;
        TIMER_ID = 9;
        super.onCreate(savedInstanceState);
    }

      @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume because the long-click menu can open the stash list editor, and
        // returning from it must pick up added, renamed or removed stashes.
        initMilkStash();
    }

    /**
     * Labels up to three stash buttons with the first three stash titles and highlights the
     * selected one. Hides the whole stash section when there are no stashes, or when an existing
     * entry without a stash is being edited.
     */
    public void initMilkStash() {
        milkStashNames = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_MILK_STASH, getApplicationContext(), true);
        // A selected name that no longer exists, for example after a rename in the editor, is
        // cleared so doSave cannot queue a stash entry under it.
        if( stashName != null && (milkStashNames == null || !Arrays.asList(milkStashNames).contains(stashName)) ) {
            stashName = null;
        }
        if( milkStashNames == null || milkStashNames.length <= 0) {
            milkStashAvailable = false;
        }else{
            // A new entry always gets the section; an edited entry gets it only if it already had
            // a stash, matching doSave, which adds stash entries only for new posts.
            milkStashAvailable = (statusToEdit == null || stashName != null);
        }
        findViewById(R.id.stashSection).setVisibility(milkStashAvailable ? View.VISIBLE : View.GONE);
        // The quantity row appears only when a non-empty stash name is selected.
        findViewById(R.id.stashQuantitySection).setVisibility(milkStashAvailable && stashName != null && stashName.length() > 0 ? View.VISIBLE : View.GONE);
        if( milkStashAvailable ) {
            BCUtils.safeSetOnClickListener(R.id.stash1, this, this);
            BCUtils.safeSetOnClickListener(R.id.stash2, this, this);
            BCUtils.safeSetOnClickListener(R.id.stash3, this, this);
            findViewById(R.id.stash1).setOnLongClickListener(this);
            findViewById(R.id.stash2).setOnLongClickListener(this);
            findViewById(R.id.stash3).setOnLongClickListener(this);
            // Titles past the third are ignored, and buttons without a title are hidden below.
            if( milkStashNames.length > 0 ) ((TextView)findViewById(R.id.stash1Text)).setText(milkStashNames[0]);
            if( milkStashNames.length > 1 ) ((TextView)findViewById(R.id.stash2Text)).setText(milkStashNames[1]);
            if( milkStashNames.length > 2 ) ((TextView)findViewById(R.id.stash3Text)).setText(milkStashNames[2]);
            findViewById(R.id.stash1).setVisibility(milkStashNames.length > 0 ? View.VISIBLE:View.GONE);
            findViewById(R.id.stash2).setVisibility(milkStashNames.length > 1 ? View.VISIBLE:View.GONE);
            findViewById(R.id.stash3).setVisibility(milkStashNames.length > 2 ? View.VISIBLE:View.GONE);
            enableStashButton(R.id.stash1, R.id.stash1Text);
            enableStashButton(R.id.stash2, R.id.stash2Text);
            enableStashButton(R.id.stash3, R.id.stash3Text);

            setStashQuantityButtonValue();
            // The tooltip is skipped when the screen runs as a dialog and when the preference
            // turns it off; the builder ties its display to the usage id given below.
            if( BCPreferences.showMilkStashTooltip() && isInDialog == false ) {
                MaterialIntroView.Builder builder = new MaterialIntroView.Builder(this);
                builder.enableDotAnimation(false)
                        .enableIcon(false)
                        .setMaskColor(Color.argb(200,20,20,20))
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.ALL)
                        .setDelayMillis(100)
                        .enableFadeAnimation(true)
                        .performClick(true)
                        .dismissOnTouch(true)
                        .setInfoText(BCUtils.getLabel(R.string.tooltip_milkstash1))
                        .setShape(ShapeType.RECTANGLE)
                        .setTarget(findViewById(R.id.stashSection))
                        .setUsageId("milk_stash_tooltip1")
                        .show();
            }

        }
    }
    

    @Override
    public void initControls() {
        // The superclass goes first so the inherited views exist before this class adds its own.
        super.initControls();
        
        bottleLabelEdit = findViewById(R.id.PumpBottle);

        firstDot = findViewById(R.id.firstDot);
        firstDot.setMainText(BCUtils.getLabel(R.string.Left) + "/" + BCUtils.getLabel(R.string.Right));
        firstDot.setMainTextSize(10);
        firstDot.setBottomViewMarginTop(0);
        
        secondDot = findViewById(R.id.secondDot);
        secondDot.setMainText(BCUtils.getLabel(R.string.Both));
        secondDot.setMainTextSize(10);
        secondDot.setBottomViewMarginTop(0);
        firstDot.setOnClickListener(this);
        secondDot.setOnClickListener(this);
        
        stashQuantityButton = findViewById(R.id.StashQuantity);
        stashQuantityButton.setOnClickListener(this);

        // Swipes and dot taps both change the page, and each change goes through redrawSelector to
        // keep the dots in step.
        vpPager = (ViewPager) findViewById(R.id.PumpingSideViewSwitcher);
        adapterViewPager = new PumpingFragmentAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener (new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                redrawSelector();
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Any edit of the bottle label rebuilds the preview. recalcStatusText calls
        // getStatusParam, which is also where the bottleLabel field is refreshed from this box.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalcStatusText();
            }
        };

        bottleLabelEdit.addTextChangedListener(watcher);
    }
    
    /**
     * Any of the three stash buttons opens the same menu. Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        // Menu to edit the stash list or view the stash content
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.milk_stash_adv_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if( item.getItemId() == R.id.EditStashList ) {
                    Intent modifyActivity = new Intent(PostPumpingLayout.this, CustomizeCategory.class);
                    // 2250 is the same category that doSave gives to stash entries.
                    modifyActivity.putExtra("category", 2250);
                    modifyActivity.putExtra("tintColor", getTintColor());
                    PostPumpingLayout.this.startActivity(modifyActivity);
                }else if( item.getItemId() == R.id.ViewStashContent) {
                    Intent modifyActivity = new Intent(PostPumpingLayout.this, ListStashActivity.class);
                    PostPumpingLayout.this.startActivity(modifyActivity);
                }
                return true;
            }
        });

        popup.show();

        return true;
    }

    @Override
    public void redrawTintedView() {
        super.redrawTintedView();
        
        // The pager fragments may not have created their buttons yet when this runs, hence the
        // null checks.
        if (getLeftButton() != null) getLeftButton().setTintColor(getTintColor());
        if (getRightButton() != null) getRightButton().setTintColor(getTintColor());
        if (getBothButton() != null) getBothButton().setTintColor(getTintColor());

        bottleLabelEdit.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
        firstDot.setTintColor(getTintColor());
        secondDot.setTintColor(getTintColor());
        stashQuantityButton.setTextColor(getBorderlessButtonTextColor());

    }

    @Override
    public void initValues() {
        // Chooses initial values in priority order: the entry being edited, then the running
        // timer's saved quantities, then recent history. After that it refreshes the pager page,
        // the label, the quantity buttons and the stash section.
        super.initValues();

        reinitLastStatus();

        // The page remembered by onStatusSaved is only a default; each branch below may overwrite
        // currentSide.
        int currentSide = (int)BCPreferences.getLongSettings(PREFS_SIDE, LEFT_SIDE);

        BCTimer pTimer = getTimer(TIMER_ID);

        if( statusToEdit != null ) {
            // The new format carries separate left, right and total values plus a side code.
            if( statusToEdit.isNewPumpingFormat() ) {
                bottleLabel = BCStatus.pumpGetLabelNewFormat(statusToEdit.params);
                leftQty = BCStatus.pumpGetLeftQtyValue(statusToEdit.params);
                rightQty = BCStatus.pumpGetRightQtyValue(statusToEdit.params);
                totalQty = BCStatus.pumpGetQtyValue(statusToEdit.params);
                int side = BCStatus.pumpGetSide(statusToEdit.params);
                // Side 0 or 2 means one side on page 0. Side 1 with both sides positive is the
                // left-plus-right case, BOTH_SIDE, also shown on page 0. Any other side-1 entry is
                // a combined amount on page 1. totalQty is cleared in the page-0 cases, so only
                // per-side amounts are carried into the form.
                if( side == LEFT_SIDE || side == BOTH_SIDE ) {
                    currentSide = LEFT_SIDE;
                    totalQty = 0.0;
                }else if (leftQty > 0 && rightQty > 0) {
                    currentSide = BOTH_SIDE;
                    totalQty = 0.0;
                }else{
                    currentSide = RIGHT_SIDE;
                }

                JSONObject params = null;
                try {
                    if(  statusToEdit.jsonParam != null ) {
                        params = new JSONObject(statusToEdit.jsonParam);
                    }
                    // The stash name and amount come from the entry's JSON. The amount is parsed
                    // with Locale.US, the locale doSave formats stash amounts with. On a parse
                    // failure the error is logged and values read so far are kept.
                    stashName = (params == null ? null : params.optString("stash", null));
                    String stashQtyStr = (params == null ? null : params.optString("stashQty", null));
                    if( stashQtyStr != null ) {
                        stashQty = NumberFormat.getInstance(Locale.US).parse(stashQtyStr).doubleValue();
                    }

                } catch(JSONException e) {
                    BCUtils.log(Level.INFO, "Exception", e);
                } catch (ParseException e) {
                    BCUtils.log(Level.INFO, "Exception", e);
                }
            }else{
                // The old format has one amount and a side code. Side 0 fills leftQty and side 2
                // fills rightQty, both on page 0; anything else becomes a combined amount on page
                // 1.
                bottleLabel = BCStatus.pumpGetLabel(statusToEdit.params);
                int side = BCStatus.pumpGetSide(statusToEdit.params);
                if( side == LEFT_SIDE ) {
                    currentSide = LEFT_SIDE;
                    leftQty = BCStatus.pumpGetQtyValue(statusToEdit.params);
                }else if( side == BOTH_SIDE ) {
                    currentSide = LEFT_SIDE;
                    rightQty = BCStatus.pumpGetQtyValue(statusToEdit.params);
                }else{
                    currentSide = RIGHT_SIDE;
                    totalQty = BCStatus.pumpGetQtyValue(statusToEdit.params);
                }
            }
            // Unit code 0 means ounces, the same reading recalcStatusText uses.
            isoz = (BCStatus.pumpGetUnit(statusToEdit.params) == 0);
        }else if (pTimer.isStarted()) {
            // Restores the snapshot from updateQuantity. For example, tokens 150, 75, 75 and 1
            // give total 150, left and right 75, and page 1. A missing trailing token leaves its
            // field as it was.
            String prevQty = BCPreferences.getStringSettings(PREFS_PUMPING_LAST_QUANTITY, null);
            if( prevQty != null ) {
                String[] tokens = prevQty.split(";");
                if( tokens.length > 0 ) totalQty = BCUtils.extractDouble(tokens[0]);
                if( tokens.length > 1 ) leftQty = BCUtils.extractDouble(tokens[1]);
                if( tokens.length > 2 ) rightQty = BCUtils.extractDouble(tokens[2]);
                if( tokens.length > 3 ) currentSide = Integer.valueOf(tokens[3]);
            }

            isoz = BCPreferences.getBooleanSettings(PREFS_ISOZ, true);
            bottleLabel = BCPreferences.getStringSettings(PREFS_BOTTLELABEL, "");
        }else{
            if( lastStatus != null ) {
                // Reuse the quantities only if the last 3 pumpings were identical
                List<BCStatus> allStatus = getKid().getLocalInfo().getAllStatusOfCategory(2200, 3);
                if( allStatus.size() >= 3 ) {
                    BCStatus lastPumping = allStatus.get(0);
                    totalQty = BCStatus.pumpGetQtyValue(lastPumping.params);
                    leftQty = BCStatus.pumpGetLeftQtyValue(lastPumping.params);
                    rightQty = BCStatus.pumpGetRightQtyValue(lastPumping.params);
                    // Entries 1 and 2 are compared with entry 0 using exact double equality. Any
                    // difference in total, left or right clears all three. For example, 120/60/60
                    // three times is reused, but totals of 120, 120 and 121 start from zero.
                    for( int i=1; i < 3; i++ ) {
                        BCStatus currentPumping = allStatus.get(i);
                        if( totalQty != BCStatus.pumpGetQtyValue(currentPumping.params) ||
                                leftQty != BCStatus.pumpGetLeftQtyValue(currentPumping.params) ||
                                rightQty != BCStatus.pumpGetRightQtyValue(currentPumping.params) ) {
                            totalQty = 0.0;
                            leftQty = 0.0;
                            rightQty = 0.0;
                            break;
                        }
                    }
                }
            }

            isoz = BCPreferences.getBooleanSettings(PREFS_ISOZ, true);
            bottleLabel = BCPreferences.getStringSettings(PREFS_BOTTLELABEL, "");
        }


        // BOTH_SIDE maps to page 0, because left-plus-right amounts are edited on the left/right
        // page.
        vpPager.setCurrentItem(currentSide == RIGHT_SIDE ? 1:0);
        redrawSelector();

        // A null label from preferences or params is shown as empty.
        if (bottleLabel == null) bottleLabel = "";
        bottleLabelEdit.setText(bottleLabel);

        setQuantityButtonValue();
        // Runs last so its availability test sees the stashName loaded from an edited entry.
        initMilkStash();
    }

    @Override
    public boolean onStatusSaved() {
        // Remembers the unit, the label and the current page for the next new entry; initValues
        // reads the stored page back as currentSide.
        boolean finishActivity = super.onStatusSaved();
        BCPreferences.setBooleanSettings(PREFS_ISOZ, isoz);
        BCPreferences.setStringSettings(PREFS_BOTTLELABEL, bottleLabel);
        BCPreferences.setLongSettings(PREFS_SIDE, vpPager.getCurrentItem());
        return finishActivity;
    }


    @Override
    public boolean doSave() {

        // For a new entry with a stash selected, queues a separate stash entry before super.doSave
        // saves the pumping itself. Edits never add stash entries.
        BCKid kid = getKid();
        if( kid != null ) {

            if( stashName != null && statusToEdit == null ) {
                BCStatus statusToSend = new BCStatus(getKid().kidId);
                // Amount fallback order: explicit stash amount, else total, else left plus right.
                // With stash 0, total 0, left 60 and right 40, the amount is 100. setQuantity and
                // setStashQuantityButtonValue use the same chain, so the three must stay in step.
                double qty = stashQty > 0 ? stashQty : (totalQty > 0 ? totalQty : leftQty+rightQty);
                String qtyStr = BCUtils.formatNumber(qty, 2);
                String stashStatus = qtyStr + " " + BCUtils.getLabel(isoz ? R.string.oz : R.string.ml);
                // The text reads like "100 ml", followed by the bottle label in parentheses when
                // one is set.
                if( bottleLabel != null && bottleLabel.length() > 0 ) stashStatus = stashStatus + " (" + bottleLabel + ")";
                try {
                    JSONObject json = new JSONObject();
                    json.put("stash", stashName);

                    // Locale.US keeps a dot as the decimal separator, so initValues can parse the
                    // amount back with the same locale. The amount is capped at two fraction
                    // digits.
                    NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                    formatter.setMaximumFractionDigits(2);
                    json.put("stashQty", formatter.format(qty));
                    json.put("stashQtyUnit", isoz ? "oz" : "ml");
                    statusToSend.jsonParam = json.toString();
                }catch(JSONException e) {
                    BCUtils.log(Level.SEVERE, "Exception", e);
                }

                BCUser currentUser = BCUser.getActiveUser();

                statusToSend.category = 2250;
                statusToSend.duration = 0;
                statusToSend.endTime = null;
                statusToSend.notes = getNotesForSave(getKid());
                statusToSend.params = bottleLabel;
                statusToSend.photoId = 0;
                statusToSend.text = stashStatus;
                statusToSend.localId = BCStatus.generateNewLocalId();
                statusToSend.postedById = currentUser.userId;
                // The stash entry is stamped with the activity date, split into a day stamp and a
                // time stamp.
                statusToSend.startDate = BCDateUtils.getDayTimeStampFromDate(dateActivity);
                statusToSend.startTime = BCDateUtils.getTimeTimeStampFromDate(dateActivity);
                // Uses the active staff of the user's room when room info is present, otherwise
                // the user's own staff id.
                statusToSend.staffId = currentUser.roomInfo != null ? currentUser.roomInfo.activeStaffId : currentUser.staffId;
                kid.getLocalInfo().addEntryToSend(statusToSend, 0, 0, false);
            }

        }
        return super.doSave();
    }

    @Override
    public String getStatusParam() {
        // Encodes the form as "first;unit;side;\n;total;right;label". It works on local copies, so
        // the quantity fields keep their values; only bottleLabel is updated, from the edit box.
        String params;
        int side = 0;
        double leftQty = this.leftQty;
        double rightQty = this.rightQty;
        double totalQty = this.totalQty;

        int currentItem = 0;
        if(  vpPager != null ) {
            currentItem = vpPager.getCurrentItem();
        }

        bottleLabel = bottleLabelEdit.getText().toString();

        // Page 1 with a positive total gives side 1, puts the total in the first field and empties
        // the later fields. For example, 150 gives a first field of 150 and blank total and right
        // fields.
        if (currentItem == RIGHT_SIDE && totalQty > 0) {
            side = 1;
            leftQty = totalQty;
            rightQty = 0;
            totalQty = 0;
        } else if (currentItem == LEFT_SIDE && leftQty > 0 && rightQty == 0) {
            totalQty = leftQty;
        } else if( currentItem == LEFT_SIDE && rightQty > 0 && leftQty == 0 ) {
            side = 2;
            totalQty = leftQty;
            leftQty = rightQty;
        } else if( currentItem == LEFT_SIDE && leftQty > 0.0 && rightQty > 0.0 ){
            side = 1;
            totalQty = leftQty;
            leftQty += rightQty;
        }else{
            totalQty = leftQty;
            leftQty = 0.0;
        }

        // A zero total or right amount is written empty only on page 1; elsewhere zero is written
        // as a number.
        params = ""
                + BCUtils.formatNumber(leftQty, 2)
                + (isoz ? ";oz;" : ";ml;")
                + side
                + ";"
                + '\n'
                + ";"
                + (totalQty == 0 && currentItem == RIGHT_SIDE ? "" : BCUtils.formatNumber(totalQty, 2))
                + ";"
                + (rightQty == 0 && currentItem == RIGHT_SIDE ? "" : BCUtils.formatNumber(rightQty, 2))
                + ";"
                + bottleLabel;

        return params;
    }

    @Override
    public void recalcStatusText() {
        // Builds the params and reads them back with the same BCStatus readers, so the preview
        // follows the same encoding the save uses.
        String params = getStatusParam();

        int currentItem = 0;
        if(  vpPager != null ) {
            currentItem = vpPager.getCurrentItem();
        }

        String qty = BCStatus.pumpGetQty(params);
        long side = BCStatus.pumpGetSide(params);
        int unit = BCStatus.pumpGetUnit(params);
        String label1 = BCStatus.pumpGetLabelNewFormat(params);
        String label2 = BCStatus.pumpGetLeftQty(params);
        String label3 = BCStatus.pumpGetRightQty(params);
        int duration = getDuration();

        // The unit label is appended only when there is a quantity, so an empty quantity stays
        // empty in the message.
        if( qty.length() > 0 ) qty = qty + " " + BCUtils.getLabel(unit == 0 ? R.string.oz : R.string.ml);

        String statusMsg = BCUtils.getLabel(R.string.PumpStatus1);
        statusMsg = statusMsg.replace("%1", qty);
        // Side 0 and side 2 append a side phrase. Side 1 on page 0 with both per-side values
        // appends them with short left and right labels; side 1 on page 1 adds nothing.
        if( side == LEFT_SIDE ) {
            statusMsg = statusMsg + " " + BCUtils.getLabel(R.string.PumpStatusL);
        }else if( side == BOTH_SIDE ) {
            statusMsg = statusMsg + " " + BCUtils.getLabel(R.string.PumpStatusR);
        }else if( currentItem == LEFT_SIDE && label2 != null && !label2.isEmpty() && label3 != null && !label3.isEmpty() ) {
            statusMsg = statusMsg + String.format("(%s%s, %s%s)",
                    label2,
                    BCUtils.getLabel(R.string.LeftShort),
                    label3,
                    BCUtils.getLabel(R.string.RightShort));

        }

        if( label1 != null && label1.length() > 0 ) {
            statusMsg = statusMsg + " " + BCUtils.getLabel(R.string.PumpStatusLabel).replace("%1", label1);
        }

        // The timer duration is shown only when positive.
        if( duration > 0 ) {
            statusMsg += " (" + BCDateUtils.formatDuration(duration) + ")";
        }

        // text is the inherited status view that shows this preview.
        text.setText(statusMsg);
    }

    @Override
    public void onClick(View v) {
        // Quantity buttons record which field to edit and open the dialog, the dots switch pages,
        // and stash buttons toggle the selection.
        switch( v.getId() ) {
            case R.id.LeftPumping:
                currentQty = LEFT_SIDE;
                setQuantity();
                break;
            case R.id.RightPumping:
                currentQty = RIGHT_SIDE;
                setQuantity();
                break;
            case R.id.BothPumping:
                currentQty = BOTH_SIDE;
                setQuantity();
                break;
            case R.id.StashQuantity:
                currentQty = STASH_QUANTITY;
                setQuantity();
                break;
            case R.id.firstDot:
                vpPager.setCurrentItem(0);
                break;
            case R.id.secondDot:
                vpPager.setCurrentItem(1);
                break;
            case R.id.stash1:
            case R.id.stash2:
            case R.id.stash3: {
                // The stash name is taken from the button's label text, so the selection always
                // matches a displayed title.
                TextView text = findViewById(v.getId() == R.id.stash1 ? R.id.stash1Text : (v.getId() == R.id.stash2 ? R.id.stash2Text : R.id.stash3Text));
                String name = text.getText().toString();
                // Tapping the selected stash again clears it; tapping another stash switches to
                // it.
                if (stashName != null && stashName.equals(name)) {
                    stashName = null;
                } else {
                    stashName = name;
                }
                enableStashButton(R.id.stash1, R.id.stash1Text);
                enableStashButton(R.id.stash2, R.id.stash2Text);
                enableStashButton(R.id.stash3, R.id.stash3Text);
                findViewById(R.id.stashQuantitySection).setVisibility(milkStashAvailable && stashName != null && stashName.length() > 0 ? View.VISIBLE : View.GONE);
                // Refreshes the quantity buttons, including the stash amount button.
                setQuantityButtonValue();
            }
                break;
            default:
                // Ids not handled here, such as the inherited controls, go to the superclass.
                super.onClick(v);
                break;
        }
    }


    /**
     * Opens a modal input for the quantity chosen by currentQty. OK stores the value, converts the
     * other fields if the unit changed, recomputes derived amounts and refreshes the buttons and
     * the preview.
     */
    private void setQuantity(){

        double initQty = 0.0;
        switch(currentQty) {
            case LEFT_SIDE:
                initQty = leftQty;
                break;
            case RIGHT_SIDE:
                initQty = rightQty;
                break;
            case BOTH_SIDE:
                initQty = totalQty;
                break;
            case STASH_QUANTITY:
                // Same fallback chain as doSave and setStashQuantityButtonValue.
                initQty = stashQty > 0 ? stashQty : (totalQty > 0 ? totalQty : leftQty + rightQty);
                break;
        }

        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.bibquantity, null);
        layout.findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());
        Button okButton = (Button) layout.findViewById(R.id.OkButton);
        Drawable background = okButton.getBackground();
        background.setColorFilter(getButtonColor(), PorterDuff.Mode.SRC_ATOP);

        final EditText input = (EditText) layout.findViewById(R.id.edit);
        // Only positive values are prefilled. Ounces show two decimals; millilitres are truncated,
        // so 120.7 shows as "120".
        if( initQty > 0 ) {
            if( isoz ) {
                input.setText(BCUtils.formatNumber(initQty, 2));
            }else{
                input.setText(Integer.toString((int)initQty));
            }
            input.setSelection(input.getText().length());
        }
        input.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);

        final RadioGroup group = (RadioGroup) layout.findViewById(R.id.QtyEntryRadioGroup);
        RadioButton ozRadioButton = (RadioButton)layout.findViewById(R.id.oz);
        RadioButton mlRadioButton = (RadioButton)layout.findViewById(R.id.ml);
        // Converts the typed number when the user presses the other unit; for example, a
        // millilitre value is passed through ML2OZ when ounces is pressed. The isPressed test
        // ignores the programmatic check below, so the prefilled value is not converted.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rGroup, int checkedButtonId) {
                RadioButton checkedButton = (RadioButton) layout.findViewById(checkedButtonId);
                boolean isPressed = checkedButton.isPressed();
                if( isPressed ) {
                    double value = BCUtils.extractDouble(input.getText().toString());
                    if( checkedButtonId == R.id.oz ) {
                        input.setText(BCUtils.formatNumber(BCUtils.ML2OZ(value), 2));
                    }else if( checkedButtonId == R.id.ml ) {
                        input.setText(Integer.toString((int)(BCUtils.OZ2ML(value))));
                    }
                }
            }

        });

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ozRadioButton.setButtonTintList(ColorStateList.valueOf(getTintColor()));
            mlRadioButton.setButtonTintList(ColorStateList.valueOf(getTintColor()));
        }

        // Starts on the form's current unit.
        group.check(isoz ? R.id.oz : R.id.ml);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);

        Button okBtn = (Button) layout.findViewById(R.id.OkButton);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit is read from the radio group, not from isoz, so a unit switch in the
                // dialog carries over.
                boolean bOz = (group.getCheckedRadioButtonId() == R.id.oz);

                try {
                    double value = BCUtils.extractDouble(input.getText().toString());
                    // The value is stored first. isoz must then change before onChangeUnit,
                    // because that method picks the conversion direction from isoz.
                    setQuantityValue(value);
                    if (bOz != isoz) {
                        isoz = bOz;
                        onChangeUnit();
                    }
                    updateQuantity();
                    setQuantityButtonValue();
                } catch (NumberFormatException e) {
                    // The user has entered an invalid quantity. Do nothing
                }

                recalcStatusText();
                dialog.dismiss();
            }
        });

        Button cancelBtn = (Button) layout.findViewById(R.id.CancelButton);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView title = (TextView)layout.findViewById(R.id.dialogTitle);
        // The title names the field being edited.
        switch( currentQty ) {
            case LEFT_SIDE:
                title.setText(R.string.Left);
                break;
            case RIGHT_SIDE:
                title.setText(R.string.Right);
                break;
            case BOTH_SIDE:
                title.setText(R.string.Both);
                break;
            case STASH_QUANTITY:
                title.setText(R.string.MilkStash);
                break;

        }

        // Show the keyboard when the dialog opens
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.show();
    }



    /**
     * Converts every quantity except the one just entered, which is already in the new unit. isoz
     * has already been switched, so true means millilitres to ounces. For example, after entering
     * left 4 oz, the right, total and stash amounts go from millilitres to ounces and left stays
     * 4.
     */
    public void onChangeUnit() {
        switch( currentQty ) {
            case LEFT_SIDE:
                rightQty = isoz ? BCUtils.ML2OZ(rightQty) : BCUtils.OZ2ML(rightQty);
                stashQty = isoz ? BCUtils.ML2OZ(stashQty) : BCUtils.OZ2ML(stashQty);
                totalQty = isoz ? BCUtils.ML2OZ(totalQty) : BCUtils.OZ2ML(totalQty);
                break;
            case RIGHT_SIDE:
                leftQty = isoz ? BCUtils.ML2OZ(leftQty) : BCUtils.OZ2ML(leftQty);
                totalQty = isoz ? BCUtils.ML2OZ(totalQty) : BCUtils.OZ2ML(totalQty);
                stashQty = isoz ? BCUtils.ML2OZ(stashQty) : BCUtils.OZ2ML(stashQty);
                break;
            case BOTH_SIDE:
                rightQty = isoz ? BCUtils.ML2OZ(rightQty) : BCUtils.OZ2ML(rightQty);
                leftQty = isoz ? BCUtils.ML2OZ(leftQty) : BCUtils.OZ2ML(leftQty);
                stashQty = isoz ? BCUtils.ML2OZ(stashQty) : BCUtils.OZ2ML(stashQty);
                break;
            case STASH_QUANTITY:
                rightQty = isoz ? BCUtils.ML2OZ(rightQty) : BCUtils.OZ2ML(rightQty);
                leftQty = isoz ? BCUtils.ML2OZ(leftQty) : BCUtils.OZ2ML(leftQty);
                totalQty = isoz ? BCUtils.ML2OZ(totalQty) : BCUtils.OZ2ML(totalQty);
                break;
        }
    }


    /**
     * Stores the dialog value in the field that currentQty names; any other currentQty leaves
     * every field unchanged.
     */
    public void setQuantityValue(double value) {

        switch( currentQty ) {
            case LEFT_SIDE:
                leftQty = value;
                break;
            case RIGHT_SIDE:
                rightQty = value;
                break;
            case BOTH_SIDE:
                totalQty = value;
                break;
            case STASH_QUANTITY:
                stashQty = value;
                break;
        }
    }

    /**
     * Left or right edits set the total to their sum only when both sides are positive; a single
     * side keeps the previous total. A both-page edit splits the total evenly, so 150 becomes 75
     * and 75. A stash edit changes no other field.
     */
    public void updateQuantity() {
        switch( currentQty ) {
            case LEFT_SIDE:
                if( leftQty > 0 && rightQty > 0 ) {
                    totalQty = leftQty + rightQty;
                }
                break;
            case RIGHT_SIDE:
                if( leftQty > 0 && rightQty > 0 ) {
                    totalQty = leftQty + rightQty;
                }
                break;
            case BOTH_SIDE:
                leftQty = totalQty / 2.0;
                rightQty = totalQty / 2.0;
                break;
        }
        // Saves the snapshot with the current page so initValues can restore it while the timer
        // runs.
        BCPreferences.setStringSettings(PREFS_PUMPING_LAST_QUANTITY,
                String.format("%f;%f;%f;%d", totalQty, leftQty, rightQty, vpPager.getCurrentItem()));
    }

    public void setQuantityButtonValue() {

        // Pushes the values to the pager fragments, then updates the stash amount button.
        adapterViewPager.setValues(totalQty, leftQty, rightQty, isoz);
        setStashQuantityButtonValue();
    }

    public void setStashQuantityButtonValue() {
        // Shows the fallback amount. In ounces 3.456 goes through formatNumber with two decimals;
        // in millilitres 99.9 shows as "99 ml". Zero or less shows the tap-to-set label.
        double fstash = stashQty > 0 ? stashQty : (totalQty > 0 ? totalQty : leftQty+rightQty);
        if( fstash > 0 ) {
            stashQuantityButton.setText(isoz ?
                    BCUtils.formatNumber(fstash, 2) + " " + BCUtils.getLabel(R.string.oz) :
                    Integer.toString((int)fstash) + " " + BCUtils.getLabel(R.string.ml));
        }else{
            stashQuantityButton.setText(BCUtils.getLabel(R.string.TapToSet));
        }
    }

    @Override
    public void reinitLastStatusText()  {
        // Formats the previous pumping with an empty prefix and shows it under the last-pumping
        // title.
        String text = formatLastStatusFullText("");
        setLastStatusText(BCUtils.getLabel(R.string.LastPumpingStatus), text);
    }

    /**
     * Returns null until the adapter and its left/right fragment exist, so callers must check, as
     * redrawTintedView does.
     */
    public PumpingCircleButtonView getLeftButton(){
        if( adapterViewPager != null && adapterViewPager.getPumpingLeftRightFragment() != null) {
            return adapterViewPager.getPumpingLeftRightFragment().getLeftButton();
        }else{
            return null;
        }
    }
    public PumpingCircleButtonView getRightButton(){
        if( adapterViewPager != null && adapterViewPager.getPumpingLeftRightFragment() != null) {
            return adapterViewPager.getPumpingLeftRightFragment().getRightButton();
        }else{
            return null;
        }
    }
    /**
     * Same null rule as the left and right getters, using the both fragment.
     */
    public PumpingCircleButtonView getBothButton(){
        if( adapterViewPager != null && adapterViewPager.getPumpingBothFragment() != null) {
            return adapterViewPager.getPumpingBothFragment().getBothButton();
        }else{
            return null;
        }
    }

    private void redrawSelector() {
        if( vpPager != null ) {
            // Any page other than 0 selects the second dot.
            if (vpPager.getCurrentItem() != 0) {
                firstDot.setSelected(false);
                secondDot.setSelected(true);

            } else {
                firstDot.setSelected(true);
                secondDot.setSelected(false);
            }
        }
    }

    /**
     * A button is active when the selected stash name equals its label. Active buttons get bold
     * black text on the tint colour. Inactive buttons get normal text, white in night mode and the
     * borderless button colour otherwise.
     */
    private void enableStashButton(int buttonId, int textId) {

        TextView stashText = (TextView)findViewById(textId);
        boolean isActive = stashName != null && stashName.equals(stashText.getText().toString());
        setBackground((LinearLayout) findViewById(buttonId), isActive);
        if( isNightMode && !isActive ) {
            stashText.setTextColor(Color.WHITE);
        }else {
            stashText.setTextColor((isActive ? Color.BLACK : getBorderlessButtonTextColor()));
        }
        stashText.setTypeface(null, isActive ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void setBackground(LinearLayout layout, boolean isOn){
        // Each call builds its own rounded drawable: the tint colour when on, theme colour 23 when
        // off. The corner radius is in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(isOn ? getTintColor() : getThemeColor(23));
        shape.setCornerRadius(15f);
        layout.setBackground(shape);
    }

    @Override
    public int getLayoutId() {
        // Inflated by the base screen as this activity's content.
        return R.layout.postpumpinglayout;
    }

}

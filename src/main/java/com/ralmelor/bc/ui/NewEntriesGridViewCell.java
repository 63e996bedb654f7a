/*
 * Builds one home-screen entry button for a category code, doing all its work once in the
 * constructor through init. It inflates a phone or tablet layout and composes the button image
 * from a coloured background and the category icon, then sets the label. When the active kid has
 * local info, it also shows a timer marker if the category's timer is running or paused, and the
 * time since the last entry. For nursing it shows which side was used last. The cell reflects
 * state only as it was at construction, so the adapter must rebuild cells to refresh them.
 */
package com.ralmelor.bc.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.settings.TypeButtonColor;
import com.ralmelor.bc.utils.BCKidUtils;
import com.ralmelor.bc.utils.BCUtils;

public class NewEntriesGridViewCell extends LinearLayout {

    HomeActivity contextActivity;
    private Integer category;
    private int index;

    /**
     * Fields are assigned before init because init reads category and index.
     */
    public NewEntriesGridViewCell(HomeActivity ctx, Integer category, int index) {
        super(ctx);
        this.contextActivity=ctx;
        this.category=category;
        this.index = index;
        init();
    }

    public void init() {
        if(BCPreferences.isNewHomeTabletteFeatureAvailable(contextActivity)){
            inflate(getContext(), R.layout.new_entries_item_cell_layout_tablet, this);
        }else{
            inflate(getContext(), R.layout.new_entries_item_cell_layout, this);
        }
        BCKid kid= BCKid.getActiveKid();
        ImageView imageButton = (ImageView) findViewById(R.id.newEntrieImageBackground);
        // This red background is set first and is only replaced if the later image steps set
        // something over it.
        imageButton.setBackgroundResource(R.drawable.button_bgnd_red);
        int idButtonsColor = CustomizeHome.getButtonsColorForKid(kid);
        int idBackground;
        // A single chosen colour indexes the table directly. With no choice (-1) or multicolour,
        // buttons cycle by position over every entry but the last: with a table of 5, index 6
        // gives 6 % 4 = 2.
        if (idButtonsColor != -1 && idButtonsColor != TypeButtonColor.MULTICOLOR.colorIndex) {
            idBackground = BCPreferences.BACKGROUND_BUTTON_ID[idButtonsColor];
        } else {
            idBackground = BCPreferences.BACKGROUND_BUTTON_ID[index % (BCPreferences.BACKGROUND_BUTTON_ID.length - 1)];
        }

        // The location button uses the map drawable alone, without the merged coloured background.
        if (category == BCStatus.SCSTATUS_LOCATION) {
            imageButton.setImageResource(R.drawable.map);
        } else {

            Bitmap button;
            if (category == 0) { // "More" button
                Resources resources = BCApplication.getContext().getResources();
                button = BitmapFactory.decodeResource(resources, R.drawable.button_more);
            } else {
                button = BCStatus.getIcon(category);
            }

            // The background is decoded from this view's resources, while the "More" icon above is
            // decoded through the application context.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), idBackground);
            bitmap = BCUtils.mergeBitmap2(bitmap, 186, button, 150);
            imageButton.setImageBitmap(bitmap);

        }

        TextView textView = (TextView) findViewById(R.id.newEntrieLabel);
        textView.setText(BCStatus.getCategoryLabel(category));

        BCKidLocalInfo localInfo;
        // With no active kid, localInfo stays null. The timer, last-time and nursing-side views
        // then keep their layout defaults.
        if (kid == null)
            localInfo = null;
        else
            localInfo = kid.getLocalInfo();

        if(localInfo != null){

            BCTimer timer;

            // The lookup order is SCSTATUS_BIB, then SCSTATUS_EATING, then SCSTATUS_NURSING. A
            // later timer is fetched only when the earlier one is missing or has no startDate. If
            // none qualifies, the nursing lookup result is kept, which may be null.
            if (category == BCStatus.SCSTATUS_FEED) { // combined category: use the first of these timers that has a start date
                timer = localInfo.getTimer(BCTimer.getTimerIdForCategory(BCStatus.SCSTATUS_BIB));

                if (timer == null ||  (timer != null && timer.startDate == null))
                    timer = localInfo.getTimer(BCTimer.getTimerIdForCategory(BCStatus.SCSTATUS_EATING));


                if (timer == null ||  (timer != null && timer.startDate == null))
                    timer = localInfo.getTimer(BCTimer.getTimerIdForCategory(BCStatus.SCSTATUS_NURSING));
            } else {
                timer = localInfo.getTimer(BCTimer.getTimerIdForCategory(category));
            }

            // The marker shows only for a timer that is started or paused. A missing timer hides
            // it.
            if(timer!=null && timer.isStartedOrPaused())
                findViewById(R.id.Timer).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.Timer).setVisibility(View.GONE);

            // This setting defaults to true, so the label is filled unless the user turned it off.
            if (BCPreferences.getBooleanSettings("PrefsShowTimeSinceLastOnHome", true)) {
                TextView lastText = (TextView) findViewById(R.id.lastText);
                BCKidUtils.recalcLabelAgoForCategory(category, localInfo, lastText);
            }
            if (category == BCStatus.SCSTATUS_NURSING) {
                // This depends on the Timer visibility set just above. While nursing is being
                // timed, both side labels are hidden.
                if(findViewById(R.id.Timer).getVisibility() == View.VISIBLE){
                    findViewById(R.id.lText).setVisibility(View.GONE);
                    findViewById(R.id.rText).setVisibility(View.GONE);
                }else{
                    // If no status is found, or it is neither last-left nor last-right, both side
                    // labels keep their layout defaults.
                    BCStatus status = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_NURSING, 1);
                    if(status!=null)
                    {
                        if(status.nursingIsLastLeft()){
                            findViewById(R.id.lText).setVisibility(View.VISIBLE);
                            findViewById(R.id.rText).setVisibility(View.GONE);

                        }else if(status.nursingIsLastRight()){
                            findViewById(R.id.rText).setVisibility(View.VISIBLE);
                            findViewById(R.id.lText).setVisibility(View.GONE);

                        }
                    }
                }
            }
        }

    }



}

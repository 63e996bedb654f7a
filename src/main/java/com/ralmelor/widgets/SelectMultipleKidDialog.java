/*
 * A dialog for picking children, drawn either from a room's info or, when that info is null, from
 * the active user's kids. onCreate builds a two-segment In/All control, fills the list, then wires
 * the buttons. refreshKidList rebuilds parallel per-row arrays that the adapter, the check-all box
 * and getCheckedKids all index by list position. In single mode a row tap returns that kid at
 * once. In multiple mode taps toggle flags and OK gathers the checked ids into the set passed to
 * the listener.
 */
package com.ralmelor.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.LazyAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class SelectMultipleKidDialog extends Dialog {

    /**
     * Parallel arrays: index i in each refers to the same kid of the currently shown list, and all
     * five are reallocated together on every refresh.
     */
    private String[] kidNames = null;
    private String[] photoUrls = null;
    private String[] ages = null;
    private Long[] kidIds = null;
    private boolean[] kidChecked = null;

    private Activity activity;
    /**
     * Starts as the caller's set object, but getCheckedKids and the single-mode tap replace it
     * with a new set, so the caller's set is only ever read.
     */
    private HashSet<Long> selectedKidsIds;
    private BCChildCareRoomInfo roomInfo;
    private boolean withMultiple = false;
    private SegmentedButton buttonInOutAll;

    private SelectMultipleKidListener listener;

    // !! roomInfo can be nil to have all kids in user
    public SelectMultipleKidDialog(Context context, HashSet<Long> selectedKidsIds, BCChildCareRoomInfo info, boolean withMultiple, SelectMultipleKidListener listener) {
        super(context);

        this.listener = listener;
        // The context must be an Activity; any other context throws ClassCastException on this
        // cast.
        this.activity = (Activity) context;
        this.selectedKidsIds = selectedKidsIds;
        this.roomInfo = info;
        this.withMultiple = withMultiple;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectmultiple_title);

        // Wraps width to content while filling the window's full height.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);

        initSegmentedControl();

        refreshKidList();

        initButtons();
    }

    private void initSegmentedControl() {

        buttonInOutAll = (SegmentedButton) findViewById(R.id.segmented);

        // The "In" label starts with a count of zero; refreshKidList overwrites it with the real
        // count once kids are counted.
        buttonInOutAll.clearButtons();

        buttonInOutAll.addButtons(
                String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", 0),
                BCUtils.getLabel(R.string.dashboard_all)
        );

        // The last chosen segment is persisted under this preference key, defaulting to 1 (All);
        // an index outside the button range is ignored and the control keeps its own default.
        int last = (int) BCPreferences.getLongSettings("PrefsLastInOutSelected", 1L);

        if (last >= 0 && last < buttonInOutAll.getChildCount()) buttonInOutAll.setPushedButtonIndex(last);

        buttonInOutAll.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
            @Override
            public void onClick(int index) {
                BCPreferences.setLongSettings("PrefsLastInOutSelected", index);

                // Saves the current checks into selectedKidsIds before rebuilding, because
                // refreshKidList recomputes kidChecked from that set; without this, checks made in
                // the previous view would be lost.
                getCheckedKids();
                // selected changed
                refreshKidList();
            }});
    }

    //--------------------------------------------------------------------------------------------

    public static List<BCKid> getKidsForMultiSelect(BCChildCareRoomInfo roomInfo)
    {
        // Returns the room's kids, the active user's kids when roomInfo is null, or null when
        // there is no active user.
        List<BCKid> list = null;

        if (roomInfo != null)
        {
            list = roomInfo.getKids();
        }
        else
        {
            BCUser user = BCUser.getActiveUser();

            if (user == null) return null;

            list = user.kids;
        }

        return list;
    }

    //--------------------------------------------------------------------------------------------

    private void refreshKidList()
    {
        List<BCKid> list = getKidsForMultiSelect(roomInfo);

        // With no list, the arrays and list view are left exactly as they were.
        if (list == null) return;

        List<BCKid> listFinal = new ArrayList<BCKid>();

        int indexSelectedInOutAll = buttonInOutAll.getSelectedButtonIndex();

        int nbInToday = 0;

        // The room to match is the selected classroom id, or the active user's userId when no
        // classroom is selected (id 0).
        long roomId = 0;
        if (HomeActivity.classroomSelectedId==0L)
            roomId=BCUser.getActiveUser().userId;
        else roomId=HomeActivity.classroomSelectedId;
        
        for (int i = 0; i < list.size(); i++) {
            BCKid k = list.get(i);
            BCStatus status = k.getLocalInfo().lastInOutStatusToday();

            // A kid counts as in when today's last in/out status exists and its roomIn equals
            // roomId or is 0. Example: with roomId 7 and statuses roomIn 7, 0, 3 and one null,
            // nbInToday is 2.
            if(    status!=null &&
                    (   status.roomIn==roomId
                    ||  status.roomIn==0L
                    )
            )
            {
                nbInToday++;
            }

            // Segment 0 keeps only kids counted as in, segment 1 keeps all, and any other index
            // yields an empty list.
            if (indexSelectedInOutAll == 0) {
                
                if (    status!=null &&
                        (
                         status.roomIn==roomId
                        ||  status.roomIn==0L
                        )
                   )
                listFinal.add(k);
            } else if (indexSelectedInOutAll == 1) {
                listFinal.add(k);
            }
        }
        // With nobody in, the segment control is hidden, pushed to All and the full list shown,
        // whatever the saved choice; the preference itself is not rewritten here.
        if (nbInToday==0)
        {
            // All
            buttonInOutAll.setVisibility(View.GONE);

            buttonInOutAll.setPushedButtonIndex(1);
            listFinal=new ArrayList<BCKid>(list);
        }

        kidNames = new String[listFinal.size()];
        photoUrls = new String[listFinal.size()];
        ages = new String[listFinal.size()];
        kidIds = new Long[listFinal.size()];
        kidChecked = new boolean[listFinal.size()];

        for (int i = 0; i < listFinal.size(); i++) {
            BCKid k = listFinal.get(i);
            kidIds[i] = k.kidId;
            photoUrls[i] = k.getPhotoUrl(true);

            kidNames[i] = k.name;

            String agestring = k.getFormattedAge(new Date(), false, false, true, true);
            if (agestring != null)
                ages[i] = agestring;
            else
                ages[i] = "";

            // Checked state comes from selectedKidsIds; ids selected but not in the shown list are
            // dropped the next time getCheckedKids rebuilds the set.
            kidChecked[i] = selectedKidsIds.contains(k.kidId);

        }

        final CheckBox checkAll = (CheckBox) findViewById(R.id.checkAll);
        // A ticked check-all box overrides the set, so every row of the rebuilt list starts
        // checked.
        if (checkAll.isChecked()) {
            for (int i = 0; i < kidChecked.length; i++)
                kidChecked[i] = true;
        }

        buttonInOutAll.setButtonTextAtIndex(0,
                String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", nbInToday));
        buttonInOutAll.setButtonTextAtIndex(1,
                BCUtils.getLabel(R.string.dashboard_all));

        
        // A new adapter is built on each refresh and closes over the arrays just allocated, so
        // older adapters never see later arrays.
        final LazyAdapter adapter = new LazyAdapter(activity, kidNames, photoUrls, R.layout.listitem_kids_check) {
            @Override
            public View getView(final int pos, View contentView, ViewGroup parent) {
                contentView = super.getView(pos, contentView, parent);

                // Row views are recycled, so each bind resets the look from kidChecked[pos] and
                // installs a listener for this position.
                refreshKidView(contentView, kidChecked[pos]);

                TextView tv = (TextView) contentView.findViewById(R.id.age);
                tv.setText(ages[pos]);

                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single mode replaces the selection with just this kid and returns it
                        // immediately, with no OK step.
                        if (!withMultiple) {
                            selectedKidsIds = new HashSet<Long>();
                            selectedKidsIds.add(kidIds[pos]);
                            onClose();
                        } else {
                            kidChecked[pos] = !kidChecked[pos];
                            // Restyles only the tapped row instead of notifying the adapter; the
                            // check-all box is not updated by row taps.
                            refreshKidView(v, kidChecked[pos]);
                        }
                    }                };

                contentView.setOnClickListener(l);

                return contentView;
            }

        };

        checkAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Applies the box's new state to every row, then rebinds all visible rows through
                // the adapter.
                boolean contentChecked = checkAll.isChecked();
                for (int i = 0; i < kidChecked.length; i++)
                    kidChecked[i] = contentChecked;
                adapter.notifyDataSetChanged();
            }
        });

        ListView listView = (ListView) findViewById(R.id.list_multiple_kids_view);
        listView.setAdapter(adapter);
    }

    //--------------------------------------------------------------------------------------------

    public void refreshKidView(View contentView, boolean checked) {
        // Checked rows show the tick, a light blue background and black text; unchecked rows hide
        // the tick and use a transparent background with the theme color at index 24.
        if (checked) {
            contentView.findViewById(R.id.checked).setVisibility(View.VISIBLE);
            contentView.setBackgroundColor(getContext().getResources().getColor(R.color.lightBlueColor));
            ((TextView) contentView.findViewById(R.id.text)).setTextColor(Color.BLACK);
        } else {
            contentView.findViewById(R.id.checked).setVisibility(View.GONE);
            contentView.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) contentView.findViewById(R.id.text)).setTextColor(BCActivity.getThemeColor(getContext(), 24));
        }
    }

    //--------------------------------------------------------------------------------------------

    public void onClose() {
        // Hands over whatever selectedKidsIds holds now, so multiple-mode paths must call
        // getCheckedKids first, as the OK handler does.
        listener.onReturn(selectedKidsIds);
        dismiss();
    }

    //--------------------------------------------------------------------------------------------

    public void initButtons() {
        CheckBox checkAll = (CheckBox) findViewById(R.id.checkAll);

        // Below API 21 the compat helper applies the tint; from API 21 the checkbox's own method
        // is used, both with the nav bar color.
        if (Build.VERSION.SDK_INT < 21) {
            CompoundButtonCompat.setButtonTintList(checkAll, ColorStateList.valueOf(BCPreferences.getNavBarColor(null)));
        } else {
            checkAll.setButtonTintList(ColorStateList.valueOf(BCPreferences.getNavBarColor(null)));
        }

        Button button = (Button) findViewById(R.id.buttonOk);
        button.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the checked ids into a fresh set before closing, so the listener sees
                // the rows as currently checked.
                getCheckedKids();
                onClose();
            }});

        // In single mode the OK button and the title layout are hidden, because a row tap already
        // closes the dialog.
        if (!withMultiple) {
            button.setVisibility(View.GONE);
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        }

        button = (Button) findViewById(R.id.buttonCancel);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without calling the listener, so the caller gets no result.
                dismiss();
            }});
    }

    /**
     * Builds a new set rather than clearing the old one, leaving the caller's original set
     * untouched.
     */
    private void getCheckedKids() {
        selectedKidsIds=new HashSet<Long>();
        for (int i=0;i<kidChecked.length;i++)
        {
            if (kidChecked[i])
            {
                selectedKidsIds.add(kidIds[i]);
            }
        }
    }
}

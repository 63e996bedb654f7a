/*
 * Shows a per-kid settings list where each row is one category from a fixed array, with its icon,
 * its label, a checkbox telling whether a reminder alarm is used, and the stored alarm time when
 * it is. The kid id travels in the launching intent's data URI and is read back in onCreate,
 * falling back to the active kid. Both the checkbox and the row write through ReminderManager.
 * Every change rebuilds the whole list through resetList, so each row re-reads that state.
 */
package com.ralmelor.bc.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.ReminderAlarmData;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.BCReminderAlarmDialog;
import com.ralmelor.bc.utils.BCDateUtils;

import java.util.Calendar;
import java.util.List;

public class ReminderAlarms extends BCActivity
{
    /**
     * Category ids in display order; the adapter maps each list position straight to the id at
     * that index, so reordering entries here reorders the rows.
     */
    static final Integer[] categories = new Integer[] {
            300,
            350,
            400,
            500,
            700,
            600,
            2200,
            200,
            100,
            2500,
            2700,
            800,
            1400,
            1500,
    };

    /**
     * Used by the adapter to create a row whenever no recycled view is supplied.
     */
    LayoutInflater mInflater;
    /**
     * Kid whose alarm settings are shown and edited; set once in onCreate before the first
     * resetList.
     */
    long kidId;
    ListView list;

    /**
     * With canForward true the screen is started with request code 0, so the caller gets a result
     * callback; otherwise it is started plainly.
     */
    public static void startActivity (Activity activity, long _kidId, boolean canForward)
    {
        final Intent intent = new Intent(activity, ReminderAlarms.class);
        // The kid id rides as the "kid" query parameter of this URI, which onCreate parses back.
        intent.setData(Uri.parse("content://editkid?kid="+_kidId));

        if (canForward)
            activity.startActivityForResult(intent, 0);
        else
            activity.startActivity(intent);
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reminderalarms);

        mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = findViewById(R.id.list);

        final Intent intent = getIntent();
        final Uri data = intent != null ? intent.getData() : null;
        final String _kidId = data != null ? data.getQueryParameter("kid") : null;

        // A missing parameter falls back to the active kid; a present but non-numeric one makes
        // Long.parseLong throw NumberFormatException.
        kidId = _kidId == null ? BCKid.getActiveKid().kidId : Long.parseLong(_kidId);

        resetList();
    }

    /**
     * True when the position lies inside the array and its id is positive; with the ids listed
     * above, that holds for each index 0 to 13 and fails for any other index.
     */
    protected boolean isRowChecked (int position)
    {
        return (position >= 0 && position < categories.length && categories[position] > 0 ) ? true : false;
    }

    /**
     * Builds a fresh adapter on every call, so calling it after a change redraws all rows from the
     * current ReminderManager state.
     */
    protected void resetList ()
    {
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this, R.layout.listitem_category_check, R.id.content, categories)
        {
            @Override
            public View getView (int position, View convertView, ViewGroup parent)
            {
                View row = convertView;

                // Recycled rows keep their earlier contents, so every view below is set on both
                // branches of each choice.
                if (row == null)
                    row = mInflater.inflate(R.layout.listitem_category_check, parent, false);

                final int categoryId = categories[position];

                // The row tag carries the category id for the row click handler; the checkbox gets
                // its own tag further down.
                row.setTag(Integer.valueOf(categoryId));

                final ImageView icon = (ImageView)row.findViewById(R.id.icon);
                icon.setImageBitmap(BCStatus.getIcon(categoryId));

                final TextView name = (TextView)row.findViewById(R.id.name);
                name.setText(BCStatus.getCategoryLabel(categoryId));

                final CheckBox check = row.findViewById(R.id.check);
                // Setting the button tint directly needs API 21 (Lollipop), so older devices go
                // through the compat helper.
                if(isNightMode){
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CompoundButtonCompat.setButtonTintList(check, ColorStateList.valueOf(Color.WHITE));
                    } else  {
                        check.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    }
                }
                final boolean useReminderAlarm = ReminderManager.useReminderAlarm(kidId, categories[position]);

                check.setChecked(useReminderAlarm);

                final TextView desc2 = row.findViewById(R.id.desc2);

                if (useReminderAlarm)
                {
                    // Only the first alarm entry is shown; a null list shows the no-alarm text
                    // instead of a time.
                    final List<ReminderAlarmData> data = ReminderManager.getAlarmData(kidId, categoryId, false);
                    final ReminderAlarmData alarmData = data != null ? data.get(0) : null;

                    row.findViewById(R.id.desc).setVisibility(View.VISIBLE);
                    if (alarmData != null)
                    {
                        final Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(alarmData.timeInMs);

                        desc2.setText(BCDateUtils.formatTime(cal.getTime()));
                    }
                    else
                    {
                        desc2.setText(R.string.ReminderNoAlarm);
                    }
                }
                else
                {
                    // INVISIBLE rather than GONE keeps the label's space in the layout while
                    // alarms are off.
                    row.findViewById(R.id.desc).setVisibility(View.INVISIBLE);
                    desc2.setText("");
                }

                check.setTag(Integer.valueOf(categoryId));
                // A CheckBox has already toggled its state when its click listener runs, so
                // isChecked is the new value to store.
                check.setOnClickListener(new View.OnClickListener() /* Checkbox when you click it */
                {
                @Override
                public void onClick (View view)
                {
                    final Integer categoryId = (Integer)view.getTag();

                    ReminderManager.setUseReminderAlarm(((CheckBox)view).isChecked(), kidId, categoryId);
                    // Rebuilt so the time line under the label matches the newly stored state.
                    resetList();
                    }
                });

                // Tapping the row only turns alarms on, never off, and then opens the alarm dialog
                // for that category.
                row.setOnClickListener(new View.OnClickListener() /* List Line when you click it */
                {
                    @Override
                    public void onClick (View v)
                    {
                        //switch checkbox instead of clicking it
                        final CheckBox check = v.findViewById(R.id.check);
                        final Integer categoryId = (Integer)v.getTag();

                        if (!check.isChecked())
                        {
                            ReminderManager.setUseReminderAlarm(true, kidId, categoryId);
                            check.setChecked(true);
                        }

                        BCReminderAlarmDialog.showReminderAlarmDialogIfNeeded (ReminderAlarms.this, BCUser.getActiveUser().getKid(kidId), categoryId, null, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick (DialogInterface dialog, int which)
                            {
                                // Only the positive button refreshes the list, so changes made in
                                // the dialog appear in the row.
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                    resetList();
                            }
                        }, false);
                    }
                });

                return row;
            }
        };

        list.setAdapter(adapter);
    }
}

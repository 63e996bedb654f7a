/*
 * Chooses which of the active user's kids to manage reminder alarms for, by opening ReminderAlarms
 * with the chosen kid's id. The list is rebuilt from BCUser's current kids on every resume, and a
 * user with exactly one kid skips the list entirely.
 */
package com.ralmelor.bc.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.LazyAdapter;

public class ReminderAlarmSelectKid extends BCActivity
{
    ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminderalarmselectkid);

        list = (ListView) findViewById(R.id.list);
    }



    @Override
    protected void onResume()
    {
        super.onResume();

        // Rebuilding here rather than in onCreate picks up kids added or removed while the screen
        // was in the background.
        resetList();
    }

    protected void resetList()
    {
        BCUser activeUser = BCUser.getActiveUser();
        int nbKids = activeUser.kids.size();

        // Because this runs on every onResume, a single-kid user is sent straight to
        // ReminderAlarms, with the flag true, each time the screen resumes; the list path passes
        // false.
        if(nbKids == 1)
        {
            ReminderAlarms.startActivity(this, activeUser.kids.get(0).kidId, true);
            return;
        }

        String[] values = new String[nbKids];
        String[] photos = new String[nbKids];

        // values and photos share index i with activeUser.kids, which the click handler relies on.
        for (int i = 0; i < nbKids; i++)
        {
            BCKid kid = activeUser.kids.get(i);

            photos[i] = kid.getPhotoUrl(true);
            values[i] = kid.name;
        }

        LazyAdapter adapter = new LazyAdapter(this, values, photos, R.layout.listitem_kids)
        {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent)
            {
                View rowView = super.getView(position, convertView, parent);

                View kidLayout = rowView.findViewById(R.id.kid);
                kidLayout.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View arg0)
                    {
                        // The kid is looked up by position from the current active user at click
                        // time.
                        BCKid kid = BCUser.getActiveUser().kids.get(position);
                        ReminderAlarms.startActivity(ReminderAlarmSelectKid.this, kid.kidId, false);
                    }
                });


                // The shared row layout includes a delete control, which this picker hides.
                View deleteButton = rowView.findViewById(R.id.delete);
                deleteButton.setVisibility(View.GONE);

                return rowView;
            }
        };

        list.setAdapter(adapter);
    }

    /**
     * Any result from an activity started here closes this picker, whatever its request or result
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}

/*
 * Lets the user review a list of calendar events handed over in the launch intent, edit each one's
 * description, and save them all at once. onCreate reads the date and the event list, sizes the
 * window as a centered popup on tablets, then builds the list and the buttons. Each row's
 * description field writes every change straight into the matching event object through a watcher
 * keyed by the row's tag, so the list itself holds the edited state. Save turns each event into
 * JSON, queues it with the synchronizer, stores local entries through the calendar helper, reports
 * RESULT_OK and closes.
 */
package com.ralmelor.bc.ui.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiEventEditActivity extends BCActivity {

    private Date startDate;
    /**
     * These are the events shown and saved; rows and watchers edit these objects in place, and
     * doSave reads them back. The field stays null when the intent has no extras.
     */
    private List<BCCalendarEvent> listEvents;
    private boolean isLandscapeOrientation;
    private boolean isInDialog;

    private ListView listView;
    /**
     * getView uses this to inflate one row per call.
     */
    LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            startDate = (Date) b.get("startDate");
            startDate = BCDateUtils.roundNextQuarterHour(startDate);
            // The "events" extra must hold a serializable List of events; this cast is unchecked.
            listEvents = (List<BCCalendarEvent>) b.getSerializable("events");
        }

        // Raw display size in pixels, read before any layout exists, used for the orientation flag
        // and the popup size.
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int currentWidth = display.getWidth();
        int currentHeight = display.getHeight();

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initOrientation();

        // The portrait lock is requested before super.onCreate.
        super.onCreate(savedInstanceState);
        this.isLandscapeOrientation = currentHeight < currentWidth;
        int maxValue = BCUtils.dpToPixel(800);
        this.isInDialog = BCUtils.isTablet(this);

        setContentView(R.layout.multieventeditlayout);
        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
        ((TextView) findViewById(R.id.toolBarName)).setText(BCUtils.getLabel(R.string.create_menu));

        // On tablets the activity is shown as a centered popup sized to the screen
        if (isInDialog) {
            View mainPopupView = this.findViewById(android.R.id.content);
            int mainWidth = BCUtils.dpToPixel(550);
            int mainHeight = BCUtils.dpToPixel(600);
            if (mainPopupView != null && mainPopupView instanceof ViewGroup && ((ViewGroup) mainPopupView).getChildCount() > 0) {
                ViewGroup.LayoutParams lpView = mainPopupView.getLayoutParams();
                // Popup sizing follows the same rules as the menu screen: in landscape the popup
                // is the display height minus 40 dp tall, and two thirds of the display height
                // wide, so a 900 px tall display gives a 600 px width.
                if (isLandscapeOrientation) {
                    mainHeight = currentHeight - BCUtils.dpToPixel(40);
                    mainWidth = (int) (currentHeight / 1.5);
                } else {
                    // Portrait width is 550 dp above 800 dp, 450 dp above 600 dp (the default
                    // mainHeight), else 400 dp; height is 700 dp above 800 dp, 500 dp at or below
                    // 600 dp, else 600 dp.
                    if (currentWidth > maxValue) {
                        mainWidth = BCUtils.dpToPixel(550);
                    } else {
                        if (currentWidth > mainHeight) {
                            mainWidth = BCUtils.dpToPixel(450);
                        } else {
                            mainWidth = BCUtils.dpToPixel(400);
                        }
                    }
                    if (currentHeight > maxValue) {
                        mainHeight = BCUtils.dpToPixel(700);
                    } else if (currentHeight <= mainHeight) {
                        mainHeight = BCUtils.dpToPixel(500);
                    }
                }
                lpView.width = mainWidth;
                lpView.height = mainHeight;

                if (lpView instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lpView).gravity = Gravity.CENTER;
                } else if (lpView instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lpView).gravity = Gravity.CENTER;
                }

                mainPopupView.setLayoutParams(lpView);
            }
        }

        initLayout();
        initButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The event list is not saved here, only the date.
        outState.putSerializable("startDate", startDate);
        super.onSaveInstanceState(outState);
    }

    public void initOrientation() {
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

        // Save sends the current contents of listEvents, including descriptions edited in the
        // rows.
        findViewById(R.id.ButtonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
            }
        });
    }

    public void initLayout() {
        listView = (ListView) this.findViewById(R.id.listEvents);

        BaseAdapter mAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                // The row count follows listEvents directly, and the adapter keeps no copy.
                return listEvents.size();
            }

            @Override
            public Object getItem(int position) {
                return listEvents.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are row positions, which match listEvents indices and the tags the watchers
                // read.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated on every call and convertView is not reused, so each row
                // gets its own EditText carrying a single watcher.
                convertView = inflater.inflate(R.layout.multi_event_edit_cell_item, null);

                BCCalendarEvent myEvent = listEvents.get(position);
                Calendar myCal = Calendar.getInstance();
                // The day shown in the dot comes from the event's start date through
                // getDateWithDayTimeStamp.
                myCal.setTime(BCDateUtils.getDateWithDayTimeStamp(myEvent.getStartDate()));

                FrameLayout dotsLayout = (FrameLayout) convertView.findViewById(R.id.onedots);
                dotsLayout.setVisibility(View.VISIBLE);

                GradientDrawable shape = new GradientDrawable();
                shape.setColor(myEvent.getColorFromHex());
                // A radius much larger than the dot fully rounds its corners.
                shape.setCornerRadius(200);
                View dot1 = (View) dotsLayout.findViewById(R.id.dot1);
                dot1.setBackground(shape);
                ((TextView) dotsLayout.findViewById(R.id.firstLine)).setText(String.valueOf(myCal.get(Calendar.DAY_OF_MONTH)));
                ((TextView) dotsLayout.findViewById(R.id.secondLine)).setText(BCDateUtils.getDayName(myCal.get(Calendar.DAY_OF_WEEK)));

                ((TextView) convertView.findViewById(R.id.eventTitle)).setText(myEvent.getTitle());
                // The start time is formatted alone first. An all-day event replaces it with a
                // label, a positive end time appends "-" and the formatted end, and an end of 0
                // shows only the start.
                String eventTime = BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, myEvent.getStartTime()));
                if (myEvent.isAllDay()) {
                    eventTime = BCUtils.getLabel(R.string.allDay);
                } else if (myEvent.getEndTime() > 0) {
                    eventTime += "-" + BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, myEvent.getEndTime()));
                }

                ((TextView) convertView.findViewById(R.id.eventTime)).setText(eventTime);
                (convertView.findViewById(R.id.eventTimeLayout)).setVisibility(View.VISIBLE);

                EditText editText = (EditText) convertView.findViewById(R.id.eventDescription);
                // A null or empty description leaves the field as it was inflated.
                if (myEvent.getDescription() != null && !myEvent.getDescription().isEmpty()) {
                    editText.setText(myEvent.getDescription());
                }
                // The field's background is tinted with the configured tint color.
                editText.getBackground().setColorFilter(BCPreferences.getTintColor(null), PorterDuff.Mode.SRC_ATOP);
                // The tag holds the row index so the watcher updates the right event
                editText.setTag(position);
                // The watcher is added after setText, so filling the field with the stored
                // description does not fire it. The tag is set first because the watcher reads it
                // on every change.
                editText.addTextChangedListener(getTextWatcher(editText));

                return convertView;
            }
        };
        listView.setAdapter(mAdapter);
    }

    private void doSave() {
        // These are the local entries for CalendarHelper; the synchronizer gets its own entries
        // one at a time.
        JSONArray entriesToSend = new JSONArray();
        JSONObject entryToSend;
        for (BCCalendarEvent event : listEvents) {
            try {
                entryToSend = event.getJSONObject();

                // The synchronizer gets the event JSON as built, with any "uids" field still in
                // it; only the local list is split per uid.
                BCSynchronizer.getSynchronizer().addEventEntryToSend(entryToSend);
                // An entry with several uids is stored locally once per uid
                if (entryToSend.has("uids")) {
                    // Empty pieces are skipped, so "12;;34;" yields copies with uid 12 and uid 34.
                    String[] uids = entryToSend.getString("uids").split(";");
                    for(int i = 0; i < uids.length; i++){
                        if(uids[i].length() > 0) {
                            // The copy goes through toString so that removing "uids" leaves
                            // entryToSend, already queued, unchanged.
                            JSONObject copyEntry = new JSONObject(entryToSend.toString());
                            copyEntry.remove("uids");
                            copyEntry.put("uid", Long.valueOf(uids[i]));
                            entriesToSend.put(copyEntry);
                        }
                    }
                }
                else{
                    entriesToSend.put(entryToSend);
                }

            } catch (JSONException e) {
                // A JSON error is logged and the loop moves on to the next event. If it comes
                // after queuing, that event is queued with the synchronizer but has no local
                // entry.
                BCUtils.log(Level.SEVERE, "Error while parsing json", e);
            }
        }
        // This is called once with all entries, even when the array is empty.
        com.ralmelor.bc.ui.calendar.CalendarHelper.getInstance().updateEvents(entriesToSend);

        // The result is set on the parent when embedded. Otherwise it reaches the caller, such as
        // MenuChoiceActivity, whose onActivityResult sees RESULT_OK and closes too.
        if (getParent() == null) {
            this.setResult(Activity.RESULT_OK);
        } else {
            this.getParent().setResult(Activity.RESULT_OK);
        }
        BCUtils.showToast(this, BCUtils.getLabel(R.string.EntrySaved));
        finish();
    }

    private TextWatcher getTextWatcher(final EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tag holds the position set in getView. The full text replaces the
                // description on every change, so the event always holds what the field shows.
                int pos = (Integer) editText.getTag();
                BCCalendarEvent event = listEvents.get(pos);
                event.setDescription(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}

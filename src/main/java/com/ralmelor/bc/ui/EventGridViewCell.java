/*
 * Builds one event cell from a calendar event: a type icon and a title, both tinted with the
 * event's colour, and the event's time text. The event is kept so the cell's owner can read it
 * back through getEvent.
 */
package com.ralmelor.bc.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCCalendarEvent;

public class EventGridViewCell extends LinearLayout {

    HomeActivity contextActivity;
    private BCCalendarEvent event;

    public EventGridViewCell(HomeActivity contextActivity, BCCalendarEvent event) {
        super(contextActivity);
        this.contextActivity = contextActivity;
        this.event = event;
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.event_item_cell_layout, this);

        ImageView eventTypeImageView = (ImageView)findViewById(R.id.eventIcon);
        // An empty or missing event colour gives getColorFromHex's default.
        eventTypeImageView.setColorFilter(event.getColorFromHex());

        // Types other than 1, 2 and 3 keep the icon image the layout sets.
        switch ((int) event.getType()) {
            case 1: // Event
                eventTypeImageView.setImageResource(R.drawable.event);
                break;
            case 2: // Menu
                eventTypeImageView.setImageResource(R.drawable.menu);
                break;
            case 3: // Lesson
                eventTypeImageView.setImageResource(R.drawable.lesson);
                break;
        }

        TextView titleTextView = (TextView) findViewById(R.id.eventTitle);
        titleTextView.setText(event.getTitle());
        titleTextView.setTextColor(event.getColorFromHex());

        String timeText = event.getTimeText();
        TextView timeTextView = (TextView)findViewById(R.id.eventTime);
        timeTextView.setText(timeText);

    }

    public BCCalendarEvent getEvent() {
        return event;
    }
}

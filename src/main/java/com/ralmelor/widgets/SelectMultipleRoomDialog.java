/*
 * A dialog listing the active user's classrooms for the selected child care, with a synthetic
 * "All" entry of id 0 inserted at position 0. The selection is a list of room ids: tapping All
 * replaces it with [0], and tapping a room removes 0 and toggles that room's id. Rows only react
 * to taps when canEdit is true, and OK passes the list to the listener only in that case; Cancel
 * just dismisses.
 */
package com.ralmelor.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ClassroomAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectMultipleRoomDialog extends Dialog {

    private Activity activity;
    /**
     * Boxed Long ids, so contains and remove compare by value.
     */
    private List<Long> selectedRoomIds;

    private ArrayList<JSONObject> listRooms;
    private boolean canEdit=false;

    private SelectMultipleRoomListener listener;

    public SelectMultipleRoomDialog(Context context, List<Long> selectedRoomIds, boolean canEdit, SelectMultipleRoomListener listener) {
        super(context);

        this.listener = listener;
        this.activity = (Activity) context;
        // A null list throws NullPointerException in this copy constructor.
        this.selectedRoomIds = new ArrayList<Long>(selectedRoomIds);
        this.canEdit=canEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectmultiple_room);

        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        
        listRooms=BCUser.getActiveUser().getRoomList(HomeActivity.classroomSelectedCCid);
        // The All entry is recognised by its position 0 in the click handler, and its id 0 is what
        // marks it selected in getView.
        JSONObject allRooms = new JSONObject();
        try {
            allRooms.put("id", 0);
            allRooms.put("name",  BCUtils.getLabel(R.string.All_Classrooms));
            listRooms.add(0, allRooms);
        } catch (JSONException e) {
            e.printStackTrace();
        }   

        try {
            refreshRoomList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initButtons();
    }

    private void refreshRoomList() throws JSONException {
        final ClassroomAdapter adapter = new ClassroomAdapter(activity, listRooms, R.layout.classroom_item) {
            @Override
            public View getView(final int pos, View contentView, ViewGroup parent) {
                contentView = super.getView(pos, contentView, parent);

                try {
                    // The id is read on each bind; a row whose JSON lacks an "id" throws, and the
                    // catch leaves it unstyled and without a click listener.
                    final long id = listRooms.get(pos).getLong("id");
                    if (selectedRoomIds.contains(id))
                        refreshView(contentView, true);
                    else
                        refreshView(contentView, false);
                    
                    View.OnClickListener l = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pos==0)
                            {
                                // Choosing All replaces the selection with just id 0. Until then,
                                // toggles change a copy of the list passed in by the caller.
                                selectedRoomIds=new ArrayList<Long>();
                                selectedRoomIds.add(new Long(0));
                            }
                            else
                            {
                                // Picking a specific room clears All. Example: [0], tap room 5
                                // gives [5]; tapping 5 again gives [].
                                selectedRoomIds.remove(new Long(0));
                                if (selectedRoomIds.contains(id))
                                {
                                    // Passing a Long selects remove(Object), which matches by
                                    // value, rather than remove(int), which would treat the id as
                                    // an index.
                                    selectedRoomIds.remove(new Long(id));
                                }
                                else selectedRoomIds.add(new Long(id));
                            }
                            // Rebinds every row so All and the other rooms restyle together after
                            // a change.
                            notifyDataSetChanged();
                        }
                    };
                    // Without canEdit no listener is set, so the list is view-only.
                    if (canEdit)
                        contentView.setOnClickListener(l);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return contentView;
            }
        };        
        ListView listView = (ListView) findViewById(R.id.list_multiple_kids_view);
        listView.setAdapter(adapter);
    }

    //--------------------------------------------------------------------------------------------

    public void refreshView(View contentView, boolean checked) {
        // Selected rows get a light blue background and black title text; others get a transparent
        // background and the theme color at index 24.
        if (checked) {
            contentView.setBackgroundColor(getContext().getResources().getColor(R.color.lightBlueColor));
            ((TextView) contentView.findViewById(R.id.classroomListItemTitle)).setTextColor(Color.BLACK);
        } else {
            contentView.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) contentView.findViewById(R.id.classroomListItemTitle)).setTextColor(BCActivity.getThemeColor(getContext(), 24));
        }
    }

    //--------------------------------------------------------------------------------------------

    public void onClose() {
        // The listener is notified only when editing is allowed; otherwise OK simply closes.
        if (canEdit)
            listener.onReturn(selectedRoomIds);
        dismiss();
    }

    //--------------------------------------------------------------------------------------------

    public void initButtons() {

        Button button = (Button) findViewById(R.id.buttonOk);
        // Tints the OK button's background with the kid button color from preferences.
        button.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }});

        button = (Button) findViewById(R.id.buttonCancel);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }});
    }

}

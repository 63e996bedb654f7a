/*
 * Lets a settings screen show and switch the selected classroom for a child-care admin, using a
 * right-side drawer that lists rooms. onCreate builds the drawer; a subclass then calls
 * initClassroom after its layout is set. initClassroom wires the selector button, picks the
 * initial room and refreshes the title. Each selector tap rebuilds the drawer list before toggling
 * it, and picking a room goes through onClassroomChanged. The current selection lives in
 * HomeActivity's static state, so the title and getKids read it from there rather than from this
 * class.
 */
package com.ralmelor.bc.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.slide.ClassroomItem;
import com.ralmelor.bc.ui.slide.ListClassroomAdapter;

import java.util.ArrayList;
import java.util.List;

public class AbstractCustomizeActivity extends BCActivity {
    /**
     * Assigned on each initListClassroom call, so it is null until the drawer is first opened.
     */
    private ListView listClassroomsView;

    /* listes des classe */
    private SimpleSideDrawer listClassroomSlide;
    /**
     * Rebuilt by each initClassroom call; it holds every room of each nursery the user
     * administers, in nursery order.
     */
    private List<BCChildCareRoomInfo> listClassroom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer's right-hand content is the list_classroom layout; initListClassroom later
        // looks up list_classroom_view in it.
        this.listClassroomSlide = new SimpleSideDrawer(this, null);
        listClassroomSlide.setRightBehindContentView(R.layout.list_classroom);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Needs a content view that has buttonSelectClassroom and classRoomName, or the lookups return
     * null and the calls on them throw.
     */
    public void initClassroom() {

        LinearLayout buttonSelectClassRoom = (LinearLayout) findViewById(R.id.buttonSelectClassroom);
        buttonSelectClassRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is rebuilt before toggling, so the drawer shows the current sorted
                // list on every open.
                AbstractCustomizeActivity.this.initListClassroom();
                AbstractCustomizeActivity.this.getListClassroomSlide().toggleRightDrawer();
            }
        });

        // A missing home activity is treated like "no stored room" (0). That lets the kid-based or
        // first-room choice below apply.
        long classroomId = HomeActivity.gMainActivity == null ? 0 : HomeActivity.classroomSelectedId;
        BCKid selectedKid = BCKid.getActiveKid();
        BCUser user;
        this.listClassroom = new ArrayList<>();

        user = BCUser.getActiveUser();
        if (user.isAdminChildCare()) {
            // nursery user, so get nurseries (childcare) and classes (rooms) info
            // build list of classrooms based on user access to nurseries and classes
            // pre-select active or first class room
            List<BCChildCare> nurseries;
            boolean kidRoomFound = false;
            nurseries = user.getCcl();
            for (BCChildCare ccn : nurseries) {
                // Null nurseries and nurseries without rooms are skipped, so they add nothing to
                // the list.
                if (ccn == null || ccn.rooms == null || ccn.rooms.isEmpty()) continue;

                // Only nurseries where the user is admin contribute rooms.
                if (ccn.isAdmin()) {
                    List<BCChildCareRoomInfo> ccrs;

                    ccrs = ccn.rooms;
                    for (BCChildCareRoomInfo cci : ccrs) {
                        this.listClassroom.add(cci);
                        // With a stored id, a room is chosen when its userId equals that id; kid
                        // membership is then ignored.
                        if (classroomId != 0 && cci.userId == classroomId) {
                            HomeActivity.setClassroomSelected(ccn, cci);
                        } else if (selectedKid != null && classroomId == 0 && cci.getKidIds().contains(selectedKid.kidId)) {
                            HomeActivity.setClassroomSelected(ccn, cci);
                            kidRoomFound = true;
                        }
                    }
                }
            }

            // if no previous preset, then directly initialize first room
            if (classroomId == 0 && !kidRoomFound) {
                // This runs after the loop. With no stored id and no room picked by kid
                // membership, the first listed room is selected.
                if (!this.listClassroom.isEmpty())
                    HomeActivity.setClassroomSelected(null, this.listClassroom.get(0));
            }
        }

        // re-initialize title with selected classroom name
        this.updateClassrommName();
    }

    /**
     * With no selection, the title falls back to the user's name and the selector button is
     * disabled. Otherwise the room name is shown and the button is enabled.
     */
    protected void updateClassrommName() {
        BCChildCareRoomInfo classroom;

        TextView txtClassroomName = (TextView) findViewById(R.id.classRoomName);
        // if clasrooom name available, update text otherwise use user name
        classroom = HomeActivity.getClassroomSelected();
        if (classroom == null) {
            txtClassroomName.setText(BCUser.getActiveUser().name);
            findViewById(R.id.buttonSelectClassroom).setClickable(false);
            findViewById(R.id.buttonSelectClassroom).setEnabled(false);
            findViewById(R.id.ButtonRight).setVisibility(View.GONE);
        } else {
            txtClassroomName.setText(classroom.name);
            findViewById(R.id.buttonSelectClassroom).setClickable(true);
            findViewById(R.id.buttonSelectClassroom).setEnabled(true);
        }

    }

    /**
     * The title is refreshed from HomeActivity's selection, so it reflects whatever the home
     * activity has recorded.
     */
    public void onClassroomChanged(BCChildCareRoomInfo roomNew) {
        if (HomeActivity.gMainActivity != null)
            HomeActivity.gMainActivity.onClassroomChanged(roomNew);

        this.updateClassrommName();
    }

    public void initListClassroom() {
        listClassroomsView = (ListView) findViewById(R.id.list_classroom_view);
        List<ClassroomItem> liste = ChildMenuAbstractActivity.getSortedClassroomList();
        ListClassroomAdapter adapter = new ListClassroomAdapter(this.getBaseContext(), liste);
        listClassroomsView.setAdapter(adapter);
        listClassroomsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassroomItem classroomItem = ((ListClassroomAdapter) parent.getAdapter()).getListClassroomItem().get(position);
                // Child-care header rows are ignored; only room rows change the selection and
                // close the drawer.
                if (!classroomItem.isChildCare()) {
                    BCChildCareRoomInfo cci = classroomItem.getClassroom();
                    AbstractCustomizeActivity.this.onClassroomChanged(cci);
                    AbstractCustomizeActivity.this.getListClassroomSlide().closeRightSide();
                }
            }
        });
    }

    public SimpleSideDrawer getListClassroomSlide() {
        return listClassroomSlide;
    }

    public void setListClassroomSlide(SimpleSideDrawer listClassroomSlide) {
        this.listClassroomSlide = listClassroomSlide;
    }

    /**
     * Returns the selected room's kids, or the active user's kids when no room is selected.
     */
    public List<BCKid> getKids() {
        if (HomeActivity.getClassroomSelected() != null) {
            return HomeActivity.getClassroomSelected().getKids();
        } else {
            BCUser bcuser = BCUser.getActiveUser();
            return bcuser.kids;
        }
    }


}

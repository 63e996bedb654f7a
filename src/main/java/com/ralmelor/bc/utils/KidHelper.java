package com.ralmelor.bc.utils;

import android.app.Activity;
import android.content.Context;

import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the kid list filtered by the In/Out/All tab, plus in and out counts for the tabs. It is
 * one instance, created on first use.
 */
public class KidHelper {

    public static final int KID_ALL = 0;
    public static final int KID_IN = 1;
    public static final int KID_OUT = 2;

    private List<BCKid> kids;

    // values used to populate children In Out tabs
    private int nbIn;
    private int nbOut;

    protected int currentInOutAll;
    protected static KidHelper INSTANCE;

    public static KidHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new KidHelper();
        }
        return INSTANCE;
    }

    protected KidHelper() {
        // Only KID_IN survives as a stored boolean. A previously chosen KID_OUT comes back as
        // KID_ALL.
        currentInOutAll = BCPreferences.getBooleanSettings("SelectChildInRadioSelected", false) ? KID_IN : KID_ALL;
        updateKids();
    }

    /**
     * Get all user's kids.
     */
    public void updateKids() {
        updateKids(null);
    }

    /**
     * If kids is not null, compute its kid in/out status. Else, get all current user's kid.
     *
     * @param kids List<BCKid>
     */
    public void updateKids(List<BCKid> kids) {
        // The list is reset before the user check. With no active user, getKids() is empty while
        // nbIn and nbOut keep their old values.
        this.kids = new ArrayList<>();
        BCUser user = BCUser.getActiveUser();

        // If we didn't find the active user we're outta here
        if (user == null)
            return;

        this.nbIn = 0;
        this.nbOut = 0;

        long roomSelected;
        // An id of 0 means no classroom is selected. The user's own id then stands as the room to
        // match.
        if (HomeActivity.classroomSelectedId == 0) {
            roomSelected = user.userId;
        } else {
            roomSelected = HomeActivity.classroomSelectedId;
        }

        List<BCKid> kidsListToParse = kids != null ? kids : user.kids;
        // Counts cover every kid whatever the filter; only the list is filtered.
        for (BCKid kid : kidsListToParse) {
            // Compute kid in/out status
            BCStatus lastFullStatus = kid.getLocalInfo().lastInOutStatusToday();
            // A kid is in when today's last in/out status has roomIn equal to the selected room,
            // or 0. No status today means out. Example: with room 12 selected, roomIn 12 or 0 is
            // in and roomIn 7 is out.
            if (lastFullStatus != null && (lastFullStatus.roomIn == roomSelected || lastFullStatus.roomIn == 0)) {
                // it is in.
                nbIn++;
            } else {
                nbOut++;
            }

            // Populate list.
            if (currentInOutAll == KID_IN && lastFullStatus != null && (lastFullStatus.roomIn == roomSelected || lastFullStatus.roomIn == 0)) {
                // It is in...
                this.kids.add(kid);
            } else if (currentInOutAll == KID_OUT && (lastFullStatus == null || (lastFullStatus.roomIn != 0 && lastFullStatus.roomIn != roomSelected))) {
                // It is out...
                this.kids.add(kid);
            } else if (currentInOutAll == KID_ALL) {
                // Every kids should be displayed.
                this.kids.add(kid);
            }
        }
    }

    /**
     * Get all kid In attend his classroom or no one.
     *
     * @return List<BCKid> kids
     */
    public List<BCKid> getKidsIn() {
        List<BCKid> kids;

        // Kids of the selected classroom when one is set, otherwise all of the user's kids.
        BCChildCareRoomInfo classroomSelected = HomeActivity.getClassroomSelected();
        if (classroomSelected != null) {
            kids = classroomSelected.getKids();
        } else {
            BCUser activeUser = BCUser.getActiveUser();
            kids = activeUser != null ? activeUser.kids : null;
        }

        if (kids == null)
            return new ArrayList<>();


        List<BCKid> kidsIn = new ArrayList<>();
        BCUser user = BCUser.getActiveUser();
        if (user == null)
            return kidsIn;

        long roomSelected;
        if (HomeActivity.classroomSelectedId == 0) {
            roomSelected = user.userId;
        } else {
            roomSelected = HomeActivity.classroomSelectedId;
        }

        for (BCKid kid : kids) {
            // compute kid in/out status
            BCStatus lastFullStatus = kid.getLocalInfo().lastInOutStatusToday();
            if (lastFullStatus != null && (lastFullStatus.roomIn == roomSelected || lastFullStatus.roomIn == 0)) {
                // it is in.
                kidsIn.add(kid);
            }
        }

        return kidsIn;
    }

    /**
     * Get all kids that are not in the selected classroom.
     *
     * @return List<BCKid> kids
     */
    public List<BCKid> getKidsOut() {
        List<BCKid> kids;

        BCChildCareRoomInfo classroomSelected = HomeActivity.getClassroomSelected();
        if (classroomSelected != null) {
            kids = classroomSelected.getKids();
        } else {
            BCUser activeUser = BCUser.getActiveUser();
            kids = activeUser != null ? activeUser.kids : null;
        }

        if (kids == null)
            return new ArrayList<>();


        List<BCKid> kidsOut = new ArrayList<>();
        BCUser user = BCUser.getActiveUser();
        if (user == null)
            return kidsOut;

        long roomSelected;
        if (HomeActivity.classroomSelectedId == 0) {
            roomSelected = user.userId;
        } else {
            roomSelected = HomeActivity.classroomSelectedId;
        }

        for (BCKid kid : kids) {
            // Compute kid in/out status
            BCStatus lastFullStatus = kid.getLocalInfo().lastInOutStatusToday();
            // This is the exact negation of the test in getKidsIn, so each kid lands in exactly
            // one of the two lists.
            if (lastFullStatus == null || (lastFullStatus.roomIn != 0 && lastFullStatus.roomIn != roomSelected)) {
                // It is out...
                kidsOut.add(kid);
            }
        }

        return kidsOut;
    }

    /**
     * If we are on a tablet and no kid is selected, we should display an "All children" tab
     *
     * @return boolean
     */
    public boolean isAllChildren(Context ctx) {
        // Display this extra tab only on tablet
        if (!BCUtils.isTablet((Activity) ctx))
            return false;

        // Reached only on tablets, and ctx must be an Activity because of the cast. An active kid
        // id of 0 or less means no kid is selected.
        BCUser user = BCUser.getActiveUser();
        return user != null && user.getActiveKidId() <= 0;
    }

    /**
     * Set the filter to display only In/Out/All kids
     *
     * @param inOutAll int
     */
    public void setCurrentInOutAll(int inOutAll) {
        currentInOutAll = inOutAll;
        // Out is stored as false, so after a restart it is read back as All.
        BCPreferences.setBooleanSettings("SelectChildInRadioSelected", inOutAll == KID_IN);
    }

    /**
     * Get current Tab selected
     *
     * @return KID_ALL or KID_IN or KID_OUT
     */
    public int getCurrentInOutAll() {
        return currentInOutAll;
    }

    // GETTERS & SETTERS

    public List<BCKid> getKids() {
        return kids;
    }

    public int getNbIn() {
        return nbIn;
    }

    public int getNbOut() {
        return nbOut;
    }

    /**
     * Both counts are overwritten by the next updateKids call.
     */
    public void setNbIn(int nbIn) {
        this.nbIn = nbIn;
    }

    public void setNbOut(int nbOut) {
        this.nbOut = nbOut;
    }
}

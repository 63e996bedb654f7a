/*
 * Binds the views of the dashboard_header layout to typed fields: the toolbar, its image buttons,
 * the classroom selector row, the classroom name text and the bottom shadow. Either inflate
 * overload creates the layout and hands its root to bind. Callers may also call bind directly on a
 * view they inflated themselves. bind resolves each required child by id and only then builds the
 * immutable holder, so a half-filled binding is never returned. A missing child aborts with a
 * NullPointerException naming that child's resource.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * ViewBinding for dashboard_header layout (Toolbar)
 */
public final class DashboardHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind passes the same object for
     * dashboardHeader, so the two fields always refer to one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by lookup: bind uses the root view itself, because findChildViewById searches only
     * the root's descendants and never matches the root.
     */
    @NonNull
    public final LinearLayout dashboardHeader;

    @NonNull
    public final Toolbar MainToolbar;

    @NonNull
    public final ImageButton actionBarHome;

    @NonNull
    public final ImageButton actionBarMenu;

    @NonNull
    public final LinearLayout buttonSelectClassroom;

    @NonNull
    public final ImageButton buttonSelectTeacher;

    @NonNull
    public final ImageView ButtonRight;

    @NonNull
    public final TextView classRoomName;

    @NonNull
    public final View headerBottomShadow;

    /**
     * Private, so instances come only from bind after every view has been checked to be non-null.
     */
    private DashboardHeaderBinding(@NonNull LinearLayout rootView,
                            @NonNull ImageView ButtonRight,
                            @NonNull Toolbar MainToolbar,
                            @NonNull ImageButton actionBarHome,
                            @NonNull ImageButton actionBarMenu,
                            @NonNull LinearLayout buttonSelectClassroom,
                            @NonNull ImageButton buttonSelectTeacher,
                            @NonNull TextView classRoomName,
                            @NonNull LinearLayout dashboardHeader,
                            @NonNull View headerBottomShadow) {
        this.rootView = rootView;
        this.ButtonRight = ButtonRight;
        this.MainToolbar = MainToolbar;
        this.actionBarHome = actionBarHome;
        this.actionBarMenu = actionBarMenu;
        this.buttonSelectClassroom = buttonSelectClassroom;
        this.buttonSelectTeacher = buttonSelectTeacher;
        this.classRoomName = classRoomName;
        this.dashboardHeader = dashboardHeader;
        this.headerBottomShadow = headerBottomShadow;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than the parent,
        // while the parent still supplies layout params; attachToParent true requires a non-null
        // parent, since it is used directly.
        View root = inflater.inflate(R.layout.dashboard_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // absent view and skips the constructor call, falling through to the throw.
        missingId: {
            id = R.id.ButtonRight;
            ImageView ButtonRight = ViewBindings.findChildViewById(rootView, id);
            if (ButtonRight == null) {
                break missingId;
            }

            id = R.id.MainToolbar;
            Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (MainToolbar == null) {
                break missingId;
            }

            id = R.id.actionBarHome;
            ImageButton actionBarHome = ViewBindings.findChildViewById(rootView, id);
            if (actionBarHome == null) {
                break missingId;
            }

            id = R.id.actionBarMenu;
            ImageButton actionBarMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionBarMenu == null) {
                break missingId;
            }

            id = R.id.buttonSelectClassroom;
            LinearLayout buttonSelectClassroom = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectClassroom == null) {
                break missingId;
            }

            id = R.id.buttonSelectTeacher;
            ImageButton buttonSelectTeacher = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectTeacher == null) {
                break missingId;
            }

            id = R.id.classRoomName;
            TextView classRoomName = ViewBindings.findChildViewById(rootView, id);
            if (classRoomName == null) {
                break missingId;
            }

            // Cast happens between lookups: a root that is not a LinearLayout fails here with
            // ClassCastException before headerBottomShadow is even checked.
            LinearLayout dashboardHeader = (LinearLayout) rootView;

            id = R.id.headerBottomShadow;
            View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (headerBottomShadow == null) {
                break missingId;
            }

            return new DashboardHeaderBinding((LinearLayout) rootView, ButtonRight, MainToolbar, actionBarHome,
                    actionBarMenu, buttonSelectClassroom, buttonSelectTeacher, classRoomName, dashboardHeader,
                    headerBottomShadow);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // classRoomName is reported by name rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

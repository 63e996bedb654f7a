/*
 * Binds the views of the dashboardlayout layout to typed public fields. These are the three filter
 * buttons, the no-child button, the kid grid, the footer, and the error and sync frames with their
 * texts and close icon. inflate creates the layout and delegates to bind. bind looks up eleven
 * children in a fixed order and builds the binding only when every one is present. The first child
 * that cannot be found stops the lookups and raises a NullPointerException carrying its resource
 * name.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * Type-safe ViewBinding implementation for dashboardlayout.xml
 */
public final class DashboardlayoutBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind obtains it by casting the passed view, so a layout whose root
     * is another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button allButton;

    @NonNull
    public final MaterialButton buttonNoChild;

    @NonNull
    public final LinearLayout dashboardFooter;

    @NonNull
    public final ImageView errorButtonClose;

    @NonNull
    public final LinearLayout errorFrameId;

    @NonNull
    public final TextView errorMessageText;

    @NonNull
    public final Button inButton;

    @NonNull
    public final GridView kidGridview;

    @NonNull
    public final Button outButton;

    @NonNull
    public final LinearLayout synchFrameId;

    @NonNull
    public final TextView syncing;

    /**
     * Private, so only bind creates instances, and only after all eleven lookups have returned
     * non-null views.
     */
    private DashboardlayoutBinding(@NonNull LinearLayout rootView,
                                    @NonNull Button allButton,
                                    @NonNull MaterialButton buttonNoChild,
                                    @NonNull LinearLayout dashboardFooter,
                                    @NonNull ImageView errorButtonClose,
                                    @NonNull LinearLayout errorFrameId,
                                    @NonNull TextView errorMessageText,
                                    @NonNull Button inButton,
                                    @NonNull GridView kidGridview,
                                    @NonNull Button outButton,
                                    @NonNull LinearLayout synchFrameId,
                                    @NonNull TextView syncing) {
        this.rootView = rootView;
        this.allButton = allButton;
        this.buttonNoChild = buttonNoChild;
        this.dashboardFooter = dashboardFooter;
        this.errorButtonClose = errorButtonClose;
        this.errorFrameId = errorFrameId;
        this.errorMessageText = errorMessageText;
        this.inButton = inButton;
        this.kidGridview = kidGridview;
        this.outButton = outButton;
        this.synchFrameId = synchFrameId;
        this.syncing = syncing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardlayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, not the parent; when
        // attachToParent is true the parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.dashboardlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardlayoutBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: id is set before each lookup, so breaking out leaves id naming the first
        // view not found and jumps past the return to the throw.
        missingId:
        {
            id = R.id.allButton;
            Button allButton = ViewBindings.findChildViewById(rootView, id);
            if (allButton == null) {
                break missingId;
            }

            id = R.id.buttonNoChild;
            MaterialButton buttonNoChild = ViewBindings.findChildViewById(rootView, id);
            if (buttonNoChild == null) {
                break missingId;
            }

            // The field dashboardFooter is filled from R.id.dashboard_footer, and errorMessageText
            // below from R.id.error_message_text; the Java names and resource names differ in
            // spelling, so search for both when renaming.
            id = R.id.dashboard_footer;
            LinearLayout dashboardFooter = ViewBindings.findChildViewById(rootView, id);
            if (dashboardFooter == null) {
                break missingId;
            }

            id = R.id.errorButtonClose;
            ImageView errorButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (errorButtonClose == null) {
                break missingId;
            }

            id = R.id.errorFrameId;
            LinearLayout errorFrameId = ViewBindings.findChildViewById(rootView, id);
            if (errorFrameId == null) {
                break missingId;
            }

            id = R.id.error_message_text;
            TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageText == null) {
                break missingId;
            }

            id = R.id.inButton;
            Button inButton = ViewBindings.findChildViewById(rootView, id);
            if (inButton == null) {
                break missingId;
            }

            // Lookups run strictly in this order, so if both kidGridview and syncing were absent,
            // only kidGridview would be reported.
            id = R.id.kidGridview;
            GridView kidGridview = ViewBindings.findChildViewById(rootView, id);
            if (kidGridview == null) {
                break missingId;
            }

            id = R.id.outButton;
            Button outButton = ViewBindings.findChildViewById(rootView, id);
            if (outButton == null) {
                break missingId;
            }

            id = R.id.synchFrameId;
            LinearLayout synchFrameId = ViewBindings.findChildViewById(rootView, id);
            if (synchFrameId == null) {
                break missingId;
            }

            id = R.id.syncing;
            TextView syncing = ViewBindings.findChildViewById(rootView, id);
            if (syncing == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a missing child is reported before a wrong
            // root type would be.
            return new DashboardlayoutBinding((LinearLayout) rootView, allButton, buttonNoChild, dashboardFooter,
                    errorButtonClose, errorFrameId, errorMessageText, inButton, kidGridview, outButton, synchFrameId,
                    syncing);
        }
        // Example: if outButton is absent, id still holds R.id.outButton, the last two lookups are
        // skipped, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

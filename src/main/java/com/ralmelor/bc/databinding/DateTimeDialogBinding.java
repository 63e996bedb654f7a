/*
 * Binds the date_time_dialog layout to typed fields: a DateTimePicker widget from
 * com.ralmelor.widgets, plus a container with the cancel and set buttons, under a RelativeLayout
 * root. inflate creates the layout and delegates to bind. bind resolves the four children in order
 * and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.DateTimePicker;

/**
 * Type-safe ViewBinding implementation for date_time_dialog.xml
 */
public final class DateTimeDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button CancelDialog;

    @NonNull
    public final LinearLayout ControlButtons;

    /**
     * Typed as com.ralmelor.widgets.DateTimePicker, not a framework class, so the layout's view
     * with this id must be that widget or a subclass.
     */
    @NonNull
    public final DateTimePicker DateTimePicker;

    @NonNull
    public final Button SetDateTime;

    /**
     * Private; only bind constructs this, and only with views it has already checked to be
     * non-null.
     */
    private DateTimeDialogBinding(@NonNull RelativeLayout rootView,
                                   @NonNull Button CancelDialog,
                                   @NonNull LinearLayout ControlButtons,
                                   @NonNull DateTimePicker DateTimePicker,
                                   @NonNull Button SetDateTime) {
        this.rootView = rootView;
        this.CancelDialog = CancelDialog;
        this.ControlButtons = ControlButtons;
        this.DateTimePicker = DateTimePicker;
        this.SetDateTime = SetDateTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so the dialog root itself is returned; when attachToParent is true
        // the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.date_time_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateTimeDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a break out of this block leaves id set to the first
        // absent view.
        missingId:
        {
            id = R.id.CancelDialog;
            Button CancelDialog = ViewBindings.findChildViewById(rootView, id);
            if (CancelDialog == null) {
                break missingId;
            }

            id = R.id.ControlButtons;
            LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
            if (ControlButtons == null) {
                break missingId;
            }

            id = R.id.DateTimePicker;
            // In this block the name DateTimePicker now means the local view in expressions,
            // obscuring the widget class name.
            DateTimePicker DateTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (DateTimePicker == null) {
                break missingId;
            }

            id = R.id.SetDateTime;
            Button SetDateTime = ViewBindings.findChildViewById(rootView, id);
            if (SetDateTime == null) {
                break missingId;
            }

            // Cast after the lookups: a root other than RelativeLayout fails with
            // ClassCastException, not the missing-view message.
            return new DateTimeDialogBinding((RelativeLayout) rootView, CancelDialog, ControlButtons, DateTimePicker,
                    SetDateTime);
        }
        // Converts the recorded id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the datetimepicker layout to typed fields: a RelativeLayout root, also exposed as
 * DateTimePicker, a FrameLayout named DateTimePickerVS, and the two switch buttons with their
 * LinearLayout container. inflate creates the layout and passes it to bind. bind treats the root
 * itself as DateTimePicker and then resolves the four children in order. A missing child raises a
 * NullPointerException with its resource name.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Type-safe ViewBinding implementation for datetimepicker.xml
 */
public final class DatetimepickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; unlike DateTimeDialogBinding's field of this name, it is a plain
     * RelativeLayout, not the com.ralmelor.widgets picker.
     */
    @NonNull
    public final RelativeLayout DateTimePicker;

    @NonNull
    public final FrameLayout DateTimePickerVS;

    @NonNull
    public final Button SwitchToDate;

    @NonNull
    public final Button SwitchToTime;

    @NonNull
    public final LinearLayout ViewSwitchButtons;

    /**
     * Private; bind supplies the root twice, as rootView and as DateTimePicker.
     */
    private DatetimepickerBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RelativeLayout DateTimePicker,
                                   @NonNull FrameLayout DateTimePickerVS,
                                   @NonNull Button SwitchToDate,
                                   @NonNull Button SwitchToTime,
                                   @NonNull LinearLayout ViewSwitchButtons) {
        this.rootView = rootView;
        this.DateTimePicker = DateTimePicker;
        this.DateTimePickerVS = DateTimePickerVS;
        this.SwitchToDate = SwitchToDate;
        this.SwitchToTime = SwitchToTime;
        this.ViewSwitchButtons = ViewSwitchButtons;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatetimepickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatetimepickerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.datetimepicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatetimepickerBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: id is set before each lookup so that breaking out leaves it naming the
        // missing child.
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any child is checked.
            RelativeLayout DateTimePicker = (RelativeLayout) rootView;

            id = R.id.DateTimePickerVS;
            FrameLayout DateTimePickerVS = ViewBindings.findChildViewById(rootView, id);
            if (DateTimePickerVS == null) {
                break missingId;
            }

            id = R.id.SwitchToDate;
            Button SwitchToDate = ViewBindings.findChildViewById(rootView, id);
            if (SwitchToDate == null) {
                break missingId;
            }

            id = R.id.SwitchToTime;
            Button SwitchToTime = ViewBindings.findChildViewById(rootView, id);
            if (SwitchToTime == null) {
                break missingId;
            }

            id = R.id.ViewSwitchButtons;
            LinearLayout ViewSwitchButtons = ViewBindings.findChildViewById(rootView, id);
            if (ViewSwitchButtons == null) {
                break missingId;
            }

            // The root is cast again for rootView; it is the same object already held in
            // DateTimePicker.
            return new DatetimepickerBinding((RelativeLayout) rootView, DateTimePicker, DateTimePickerVS, SwitchToDate,
                    SwitchToTime, ViewSwitchButtons);
        }
        // Builds the message from the full resource name of the first absent child, e.g.
        // SwitchToTime if only that one is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

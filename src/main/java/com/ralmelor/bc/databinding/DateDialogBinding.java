/*
 * Binds the date_dialog layout to typed fields: a date picker, plus a row holding the cancel and
 * set buttons, all under a RelativeLayout root. inflate builds the layout and passes its root to
 * bind. bind checks four children in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Type-safe ViewBinding implementation for date_dialog.xml
 */
public final class DateDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button CancelDialog;

    @NonNull
    public final LinearLayout ControlButtons;

    @NonNull
    public final DatePicker DatePicker;

    @NonNull
    public final Button SetDateTime;

    /**
     * Private; the four children arrive only from bind, after each lookup has succeeded.
     */
    private DateDialogBinding(@NonNull RelativeLayout rootView,
                              @NonNull Button CancelDialog,
                              @NonNull LinearLayout ControlButtons,
                              @NonNull DatePicker DatePicker,
                              @NonNull Button SetDateTime) {
        this.rootView = rootView;
        this.CancelDialog = CancelDialog;
        this.ControlButtons = ControlButtons;
        this.DatePicker = DatePicker;
        this.SetDateTime = SetDateTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateDialogBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog root, not the parent;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.date_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateDialogBinding bind(@NonNull View rootView) {
        int id;
        // id records the child currently being looked up, so a break leaves it pointing at the
        // missing one for the error message.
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

            id = R.id.DatePicker;
            // From here to the end of the block, the simple name DatePicker refers to this local
            // variable rather than the android.widget.DatePicker class when used in an expression.
            DatePicker DatePicker = ViewBindings.findChildViewById(rootView, id);
            if (DatePicker == null) {
                break missingId;
            }

            id = R.id.SetDateTime;
            Button SetDateTime = ViewBindings.findChildViewById(rootView, id);
            if (SetDateTime == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a RelativeLayout
            // throws ClassCastException.
            return new DateDialogBinding((RelativeLayout) rootView, CancelDialog, ControlButtons, DatePicker,
                    SetDateTime);
        }
        // Turns the recorded id into its full resource name, e.g. a missing SetDateTime is
        // reported by that name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

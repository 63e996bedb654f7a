/*
 * Binds the datepicker layout, whose LinearLayout root holds a single required DatePicker. inflate
 * delegates to bind, which throws a NullPointerException naming the picker's resource if it is
 * absent.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/**
 * Type-safe ViewBinding implementation for datepicker.xml
 */
public final class DatepickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DatePicker DatePicker;

    /**
     * Private; bind is the only caller, after confirming the picker exists.
     */
    private DatepickerBinding(@NonNull LinearLayout rootView, @NonNull DatePicker DatePicker) {
        this.rootView = rootView;
        this.DatePicker = DatePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatepickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatepickerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.datepicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatepickerBinding bind(@NonNull View rootView) {
        // With one child there is no labeled block; the same id is used for both the lookup and
        // the error message.
        DatePicker DatePicker = ViewBindings.findChildViewById(rootView, R.id.DatePicker);
        if (DatePicker == null) {
            String missingId = rootView.getResources().getResourceName(R.id.DatePicker);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Cast fails with ClassCastException if the root is not a LinearLayout.
        return new DatepickerBinding((LinearLayout) rootView, DatePicker);
    }
}

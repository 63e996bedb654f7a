/*
 * Binds the dc_rooms_footer layout, whose root is a single ComposeView. bind takes that root as
 * both rootView and dcRoomsFooter, so there are no child lookups and no missing-view error.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.ralmelor.bc.R;

/**
 * Type-safe ViewBinding implementation for dc_rooms_footer.xml
 * This is a ComposeView wrapper - minimal binding with just the ComposeView
 */
public final class DcRoomsFooterBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    /**
     * Always the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ComposeView dcRoomsFooter;

    private DcRoomsFooterBinding(@NonNull ComposeView rootView, @NonNull ComposeView dcRoomsFooter) {
        this.rootView = rootView;
        this.dcRoomsFooter = dcRoomsFooter;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static DcRoomsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DcRoomsFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot false returns the ComposeView itself; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dc_rooms_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DcRoomsFooterBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is rejected here with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ComposeView fails here with ClassCastException.
        ComposeView dcRoomsFooter = (ComposeView) rootView;
        return new DcRoomsFooterBinding(dcRoomsFooter, dcRoomsFooter);
    }
}

package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

/**
 * A view binding of kid_item_qrcode.xml.
 *
 * @see R.layout
 */
public final class KidItemQrcodeBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ID references.
     */
    @NonNull
    public final ImageView checked;
    @NonNull
    public final MaterialButton classroomButton;
    @NonNull
    public final TextView kidListItemDropOffInfo;
    @NonNull
    public final CircleImageView kidListItemImage;
    @NonNull
    public final TextView kidListItemTitle;

    /**
     * Private constructor.
     */
    private KidItemQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView checked,
            @NonNull MaterialButton classroomButton, @NonNull TextView kidListItemDropOffInfo,
            @NonNull CircleImageView kidListItemImage, @NonNull TextView kidListItemTitle) {
        this.rootView = rootView;
        this.checked = checked;
        this.classroomButton = classroomButton;
        this.kidListItemDropOffInfo = kidListItemDropOffInfo;
        this.kidListItemImage = kidListItemImage;
        this.kidListItemTitle = kidListItemTitle;
    }


    /**
     * Binds the layout with an inflated view.
     *
     * @param layoutInflater The view inflater.
     * @return The bound view.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static KidItemQrcodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds the layout a view inside a container, using an
     * inflated view.
     *
     * @param layoutInflater The view inflater.
     * @param viewGroup      The view group to insert the view into.
     * @param wrapping       Whether to insert the view immediately or just bind it.
     * @return The bound view.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static KidItemQrcodeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean wrapping) {
        // attachToRoot is always false here; a non-null viewGroup only supplies layout params for
        // the root.
        View root = layoutInflater.inflate(R.layout.kid_item_qrcode, viewGroup, false);
        // When wrapping is true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (wrapping) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the layout with a specific view already existing.
     *
     * @param root The view to use.
     * @return The bound view.
     */
    @NonNull
    public static KidItemQrcodeBinding bind(@NonNull View root) {
        // Each required view is looked up in turn; the first missing one leaves the block with its ID.
        int id;
        // id must be set before each lookup so that, after a break, it names the view that was not
        // found.
        missingId: {
            id = R.id.checked;
            ImageView checked = ViewBindings.findChildViewById(root, id);
            if (checked == null) {
                break missingId;
            }

            id = R.id.classroomButton;
            // The result is cast to MaterialButton at this assignment, so a view of another class
            // with this ID throws ClassCastException, not the missing-view error.
            MaterialButton classroomButton = ViewBindings.findChildViewById(root, id);
            if (classroomButton == null) {
                break missingId;
            }

            id = R.id.kidListItemDropOffInfo;
            TextView kidListItemDropOffInfo = ViewBindings.findChildViewById(root, id);
            if (kidListItemDropOffInfo == null) {
                break missingId;
            }

            id = R.id.kidListItemImage;
            CircleImageView kidListItemImage = ViewBindings.findChildViewById(root, id);
            if (kidListItemImage == null) {
                break missingId;
            }

            id = R.id.kidListItemTitle;
            TextView kidListItemTitle = ViewBindings.findChildViewById(root, id);
            if (kidListItemTitle == null) {
                break missingId;
            }

            // Reached only when all five required views were found. The root must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new KidItemQrcodeBinding((LinearLayout) root, checked, classroomButton, kidListItemDropOffInfo,
                    kidListItemImage, kidListItemTitle);
        }
        // Gives the full resource name in the form package:id/entry, for example ending in
        // "id/checked" when that view is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

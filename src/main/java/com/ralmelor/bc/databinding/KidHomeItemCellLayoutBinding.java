package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

/**
 * A view binding of kid_home_item_cell_layout.xml.
 *
 * @see R.layout
 */
public final class KidHomeItemCellLayoutBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ID references.
     */
    @NonNull
    public final Button absenceButton;
    @NonNull
    public final ImageView allergiesButton;
    @NonNull
    public final ImageView kidCellArrow;
    @NonNull
    public final TextView kidCellKidName;
    @NonNull
    public final CircleImageView kidCellKidPhoto;
    @NonNull
    public final ImageView noPhotoReleaseButton;
    @NonNull
    public final ImageView pinnedTextButton;
    @NonNull
    public final Button roomChangeButton;

    /**
     * Private constructor.
     */
    private KidHomeItemCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button absenceButton,
            @NonNull ImageView allergiesButton, @NonNull ImageView kidCellArrow, @NonNull TextView kidCellKidName,
            @NonNull CircleImageView kidCellKidPhoto, @NonNull ImageView noPhotoReleaseButton,
            @NonNull ImageView pinnedTextButton, @NonNull Button roomChangeButton) {
        this.rootView = rootView;
        this.absenceButton = absenceButton;
        this.allergiesButton = allergiesButton;
        this.kidCellArrow = kidCellArrow;
        this.kidCellKidName = kidCellKidName;
        this.kidCellKidPhoto = kidCellKidPhoto;
        this.noPhotoReleaseButton = noPhotoReleaseButton;
        this.pinnedTextButton = pinnedTextButton;
        this.roomChangeButton = roomChangeButton;
    }


    /**
     * Binds the layout with an inflated view.
     *
     * @param layoutInflater The view inflater.
     * @return The bound view.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static KidHomeItemCellLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached; the caller must add it to a hierarchy.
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
    public static KidHomeItemCellLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean wrapping) {
        // attachToRoot is always false here. A non-null viewGroup only supplies layout params for
        // the root, and attaching is left to the wrapping step below.
        View root = layoutInflater.inflate(R.layout.kid_home_item_cell_layout, viewGroup, false);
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
    public static KidHomeItemCellLayoutBinding bind(@NonNull View root) {
        // Each required view is looked up in turn; the first missing one leaves the block with its ID.
        int id;
        // id must be set before each lookup so that, after a break, it names the view that was not
        // found.
        missingId: {
            id = R.id.absenceButton;
            // The result is cast to the declared type at this assignment, so a view of another
            // class with this ID throws ClassCastException, not the missing-view error.
            Button absenceButton = ViewBindings.findChildViewById(root, id);
            if (absenceButton == null) {
                break missingId;
            }

            id = R.id.allergiesButton;
            ImageView allergiesButton = ViewBindings.findChildViewById(root, id);
            if (allergiesButton == null) {
                break missingId;
            }

            id = R.id.kid_cell_arrow;
            ImageView kidCellArrow = ViewBindings.findChildViewById(root, id);
            if (kidCellArrow == null) {
                break missingId;
            }

            id = R.id.kid_cell_kid_name;
            TextView kidCellKidName = ViewBindings.findChildViewById(root, id);
            if (kidCellKidName == null) {
                break missingId;
            }

            id = R.id.kid_cell_kid_photo;
            CircleImageView kidCellKidPhoto = ViewBindings.findChildViewById(root, id);
            if (kidCellKidPhoto == null) {
                break missingId;
            }

            id = R.id.noPhotoReleaseButton;
            ImageView noPhotoReleaseButton = ViewBindings.findChildViewById(root, id);
            if (noPhotoReleaseButton == null) {
                break missingId;
            }

            id = R.id.pinnedTextButton;
            ImageView pinnedTextButton = ViewBindings.findChildViewById(root, id);
            if (pinnedTextButton == null) {
                break missingId;
            }

            id = R.id.roomChangeButton;
            Button roomChangeButton = ViewBindings.findChildViewById(root, id);
            if (roomChangeButton == null) {
                break missingId;
            }

            // Reached only when all eight required views were found. The root itself must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new KidHomeItemCellLayoutBinding((LinearLayout) root, absenceButton, allergiesButton, kidCellArrow,
                    kidCellKidName, kidCellKidPhoto, noPhotoReleaseButton, pinnedTextButton, roomChangeButton);
        }
        // Gives the full resource name in the form package:id/entry, for example ending in
        // "id/absenceButton" when that view is absent.
        String missingId = root.getResources().getResourceName(id);
        // Callers get an exception rather than a partly filled binding when the layout lacks any
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the view passed to bind; the field is final, so it never changes.
        return rootView;
    }
}

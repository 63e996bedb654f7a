package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

/**
 * A view binding of kid_item.xml.
 *
 * @see R.layout
 */
public final class KidItemBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ID references.
     */
    @NonNull
    public final CircleImageView kidListItemImage;
    @NonNull
    public final TextView kidListItemTitle;

    /**
     * Private constructor.
     */
    private KidItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView kidListItemImage,
            @NonNull TextView kidListItemTitle) {
        this.rootView = rootView;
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
    public static KidItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static KidItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean wrapping) {
        // attachToRoot is always false; a non-null viewGroup only supplies layout params for the
        // root.
        View root = layoutInflater.inflate(R.layout.kid_item, viewGroup, false);
        // When wrapping is true, viewGroup must be non-null, because addView is called on it.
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
    public static KidItemBinding bind(@NonNull View root) {
        // Each required view is looked up in turn; the first missing one leaves the block with its ID.
        int id;
        // id is set before each lookup so that a break reports the view that was not found.
        missingId: {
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

            // Reached only when both views were found. The root must be a LinearLayout, or this
            // cast throws ClassCastException.
            return new KidItemBinding((LinearLayout) root, kidListItemImage, kidListItemTitle);
        }
        // Gives the full resource name in the form package:id/entry, for example ending in
        // "id/kidListItemTitle".
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

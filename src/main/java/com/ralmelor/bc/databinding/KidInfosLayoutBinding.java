/*
 * Connects the views of the kid_infos_layout resource to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds a fresh view tree and hands it to
 * bind, which can also be called directly on a tree inflated elsewhere. bind walks the layout's
 * IDs in a fixed order, collects each view and builds the instance through the private
 * constructor. Nineteen views are required, and the first one found missing aborts binding with a
 * NullPointerException naming its ID; eventGridview and eventWidgetLayout may be absent and are
 * then stored as null. Once built, the instance only holds references and changes nothing in the
 * tree.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

/**
 * A view binding of kid_infos_layout.xml.
 *
 * @see R.layout
 */
public final class KidInfosLayoutBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ID references.
     */
    @NonNull
    public final FlexboxLayout allChildrenInFlexBox;
    @NonNull
    public final LinearLayout allChildrenInLayout;
    @NonNull
    public final TextView allChildrenInTitle;
    @NonNull
    public final LinearLayout allChildrenLayout;
    @NonNull
    public final FlexboxLayout allChildrenOutFlexBox;
    @NonNull
    public final LinearLayout allChildrenOutLayout;
    @NonNull
    public final TextView allChildrenOutTitle;
    /**
     * The separator is held as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View allChildrenSeparator;
    /**
     * Unlike the other fields, this one and the next may be null. bind looks them up without a
     * check, so code using either must test for null first: a layout without the ID leaves the
     * field null.
     */
    @Nullable
    public final LinearLayout eventGridview;
    @Nullable
    public final LinearLayout eventWidgetLayout;
    @NonNull
    public final TextView kidAge;
    @NonNull
    public final TextView kidAllergies;
    @NonNull
    public final LinearLayout kidInfoLayout;
    @NonNull
    public final TextView kidNotes;
    @NonNull
    public final TextView kidParents;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final GridView parentPhotos;
    @NonNull
    public final LinearLayout staffLayout;
    @NonNull
    public final TextView staffName;
    @NonNull
    public final CircleImageView staffPhoto;
    @NonNull
    public final LinearLayout summaryPanelLayout;

    /**
     * Private constructor.
     */
    private KidInfosLayoutBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout allChildrenInFlexBox,
            @NonNull LinearLayout allChildrenInLayout, @NonNull TextView allChildrenInTitle,
            @NonNull LinearLayout allChildrenLayout, @NonNull FlexboxLayout allChildrenOutFlexBox,
            @NonNull LinearLayout allChildrenOutLayout, @NonNull TextView allChildrenOutTitle,
            @NonNull View allChildrenSeparator, @Nullable LinearLayout eventGridview,
            @Nullable LinearLayout eventWidgetLayout, @NonNull TextView kidAge, @NonNull TextView kidAllergies,
            @NonNull LinearLayout kidInfoLayout, @NonNull TextView kidNotes, @NonNull TextView kidParents,
            @NonNull LinearLayout parentLayout, @NonNull GridView parentPhotos, @NonNull LinearLayout staffLayout,
            @NonNull TextView staffName, @NonNull CircleImageView staffPhoto,
            @NonNull LinearLayout summaryPanelLayout) {
        // Only bind calls this constructor, and only after checking every @NonNull argument, so
        // those fields are never null.
        this.rootView = rootView;
        this.allChildrenInFlexBox = allChildrenInFlexBox;
        this.allChildrenInLayout = allChildrenInLayout;
        this.allChildrenInTitle = allChildrenInTitle;
        this.allChildrenLayout = allChildrenLayout;
        this.allChildrenOutFlexBox = allChildrenOutFlexBox;
        this.allChildrenOutLayout = allChildrenOutLayout;
        this.allChildrenOutTitle = allChildrenOutTitle;
        this.allChildrenSeparator = allChildrenSeparator;
        // These two arguments may arrive null and are stored unchanged.
        this.eventGridview = eventGridview;
        this.eventWidgetLayout = eventWidgetLayout;
        this.kidAge = kidAge;
        this.kidAllergies = kidAllergies;
        this.kidInfoLayout = kidInfoLayout;
        this.kidNotes = kidNotes;
        this.kidParents = kidParents;
        this.parentLayout = parentLayout;
        this.parentPhotos = parentPhotos;
        this.staffLayout = staffLayout;
        this.staffName = staffName;
        this.staffPhoto = staffPhoto;
        this.summaryPanelLayout = summaryPanelLayout;
    }


    /**
     * Binds the layout with an inflated view.
     *
     * @param layoutInflater The view inflater.
     * @return The bound view.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static KidInfosLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, LayoutInflater has no container to build layout parameters for the root,
        // so the root's XML layout attributes are not applied; the three-argument form avoids this
        // when the target container is known.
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
    public static KidInfosLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean wrapping) {
        // attachToRoot is always false here, so the parent only supplies layout parameters for the
        // root; any attaching happens in the next step instead.
        View root = layoutInflater.inflate(R.layout.kid_infos_layout, viewGroup, false);
        if (wrapping) {
            // Reached only when wrapping is true, and viewGroup must then be non-null because it
            // is used here without a check.
            viewGroup.addView(root);
        }
        // bind searches only beneath root, so it gives the same result whether or not the root was
        // just attached.
        return bind(root);
    }

    /**
     * Bind the layout with a specific view already existing.
     *
     * @param root The view to use.
     * @return The bound view.
     */
    @NonNull
    public static KidInfosLayoutBinding bind(@NonNull View root) {
        // Each required view is looked up in turn; the first missing one leaves the block with its ID.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the throw
        // below, with id still holding the ID that failed. For example, if kidNotes is absent, the
        // first eleven required lookups succeed, id is set to R.id.kidNotes, and the exception
        // names that resource.
        missingId: {
            id = R.id.allChildrenInFlexBox;
            // The found view is cast to the declared type at this assignment. An ID attached to a
            // view of another class therefore fails with ClassCastException here, not with the
            // missing-ID exception.
            FlexboxLayout allChildrenInFlexBox = ViewBindings.findChildViewById(root, id);
            if (allChildrenInFlexBox == null) {
                break missingId;
            }

            id = R.id.allChildrenInLayout;
            LinearLayout allChildrenInLayout = ViewBindings.findChildViewById(root, id);
            if (allChildrenInLayout == null) {
                break missingId;
            }

            id = R.id.allChildrenInTitle;
            TextView allChildrenInTitle = ViewBindings.findChildViewById(root, id);
            if (allChildrenInTitle == null) {
                break missingId;
            }

            id = R.id.allChildrenLayout;
            LinearLayout allChildrenLayout = ViewBindings.findChildViewById(root, id);
            if (allChildrenLayout == null) {
                break missingId;
            }

            id = R.id.allChildrenOutFlexBox;
            FlexboxLayout allChildrenOutFlexBox = ViewBindings.findChildViewById(root, id);
            if (allChildrenOutFlexBox == null) {
                break missingId;
            }

            id = R.id.allChildrenOutLayout;
            LinearLayout allChildrenOutLayout = ViewBindings.findChildViewById(root, id);
            if (allChildrenOutLayout == null) {
                break missingId;
            }

            id = R.id.allChildrenOutTitle;
            TextView allChildrenOutTitle = ViewBindings.findChildViewById(root, id);
            if (allChildrenOutTitle == null) {
                break missingId;
            }

            id = R.id.allChildrenSeparator;
            View allChildrenSeparator = ViewBindings.findChildViewById(root, id);
            if (allChildrenSeparator == null) {
                break missingId;
            }

            // Optional views: not present in every layout variant.
            LinearLayout eventGridview = ViewBindings.findChildViewById(root, R.id.eventGridview);

            // Neither optional lookup assigns id or can break out of the block, so a null here
            // goes straight to the constructor.
            LinearLayout eventWidgetLayout = ViewBindings.findChildViewById(root, R.id.eventWidgetLayout);

            // Required lookups resume here. Each one sets id before searching, so the throw below
            // reports the ID of the step that failed.
            id = R.id.kidAge;
            TextView kidAge = ViewBindings.findChildViewById(root, id);
            if (kidAge == null) {
                break missingId;
            }

            id = R.id.kidAllergies;
            TextView kidAllergies = ViewBindings.findChildViewById(root, id);
            if (kidAllergies == null) {
                break missingId;
            }

            id = R.id.kidInfoLayout;
            LinearLayout kidInfoLayout = ViewBindings.findChildViewById(root, id);
            if (kidInfoLayout == null) {
                break missingId;
            }

            id = R.id.kidNotes;
            TextView kidNotes = ViewBindings.findChildViewById(root, id);
            if (kidNotes == null) {
                break missingId;
            }

            id = R.id.kidParents;
            TextView kidParents = ViewBindings.findChildViewById(root, id);
            if (kidParents == null) {
                break missingId;
            }

            id = R.id.parentLayout;
            LinearLayout parentLayout = ViewBindings.findChildViewById(root, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.parentPhotos;
            GridView parentPhotos = ViewBindings.findChildViewById(root, id);
            if (parentPhotos == null) {
                break missingId;
            }

            id = R.id.staffLayout;
            LinearLayout staffLayout = ViewBindings.findChildViewById(root, id);
            if (staffLayout == null) {
                break missingId;
            }

            id = R.id.staffName;
            TextView staffName = ViewBindings.findChildViewById(root, id);
            if (staffName == null) {
                break missingId;
            }

            id = R.id.staffPhoto;
            CircleImageView staffPhoto = ViewBindings.findChildViewById(root, id);
            if (staffPhoto == null) {
                break missingId;
            }

            // This is the last required lookup; reaching the return means all nineteen required
            // views were found.
            id = R.id.summaryPanelLayout;
            LinearLayout summaryPanelLayout = ViewBindings.findChildViewById(root, id);
            if (summaryPanelLayout == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so a root of another type throws
            // ClassCastException even when every child was found.
            return new KidInfosLayoutBinding((LinearLayout) root, allChildrenInFlexBox, allChildrenInLayout,
                    allChildrenInTitle, allChildrenLayout, allChildrenOutFlexBox, allChildrenOutLayout,
                    allChildrenOutTitle, allChildrenSeparator, eventGridview, eventWidgetLayout, kidAge, kidAllergies,
                    kidInfoLayout, kidNotes, kidParents, parentLayout, parentPhotos, staffLayout, staffName,
                    staffPhoto, summaryPanelLayout);
        }
        // This runs only after a failed lookup. getResourceName turns the numeric ID into its full
        // resource name, in package:type/entry form, for the message.
        String missingId = root.getResources().getResourceName(id);
        // The exception is unchecked, so callers need no throws clause, and no partly built
        // binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root view that was passed to bind, as cast when the instance was built.
        return rootView;
    }
}

/*
 * Links the views of the kid_item_cell_layout resource, whose root is a CardView, to typed fields.
 * The inflate overloads create the tree and pass it to bind, which can also take a tree built
 * elsewhere. bind searches for twelve IDs in a fixed order and builds the instance only if all of
 * them are found; otherwise it throws a NullPointerException naming the first absent ID. None of
 * the views is optional, so every field is non-null once construction succeeds, and the instance
 * only holds the references.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

/**
 * A view binding of kid_item_cell_layout.xml.
 *
 * @see R.layout
 */
public final class KidItemCellLayoutBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final CardView rootView;

    /**
     * ID references.
     */
    @NonNull
    public final TextView kidCellAnchor;
    @NonNull
    public final LinearLayout kidCellHeader;
    @NonNull
    public final ImageButton kidCellInoutButton;
    @NonNull
    public final ImageButton kidCellKidAction1;
    @NonNull
    public final ImageButton kidCellKidAction2;
    @NonNull
    public final ImageButton kidCellKidAction3;
    @NonNull
    public final TextView kidCellKidName;
    @NonNull
    public final CircleImageView kidCellKidPhoto;
    @NonNull
    public final TextView kidCellKidText1Ago;
    @NonNull
    public final TextView kidCellKidText2Ago;
    @NonNull
    public final TextView kidCellKidText3Ago;
    @NonNull
    public final TextView kidCellRoomName;

    /**
     * Private constructor.
     */
    private KidItemCellLayoutBinding(@NonNull CardView rootView, @NonNull TextView kidCellAnchor,
            @NonNull LinearLayout kidCellHeader, @NonNull ImageButton kidCellInoutButton,
            @NonNull ImageButton kidCellKidAction1, @NonNull ImageButton kidCellKidAction2,
            @NonNull ImageButton kidCellKidAction3, @NonNull TextView kidCellKidName,
            @NonNull CircleImageView kidCellKidPhoto, @NonNull TextView kidCellKidText1Ago,
            @NonNull TextView kidCellKidText2Ago, @NonNull TextView kidCellKidText3Ago,
            @NonNull TextView kidCellRoomName) {
        // Only bind reaches this constructor, and only after all twelve child lookups have
        // returned non-null, so no field here is ever null.
        this.rootView = rootView;
        this.kidCellAnchor = kidCellAnchor;
        this.kidCellHeader = kidCellHeader;
        this.kidCellInoutButton = kidCellInoutButton;
        this.kidCellKidAction1 = kidCellKidAction1;
        this.kidCellKidAction2 = kidCellKidAction2;
        this.kidCellKidAction3 = kidCellKidAction3;
        this.kidCellKidName = kidCellKidName;
        this.kidCellKidPhoto = kidCellKidPhoto;
        this.kidCellKidText1Ago = kidCellKidText1Ago;
        this.kidCellKidText2Ago = kidCellKidText2Ago;
        this.kidCellKidText3Ago = kidCellKidText3Ago;
        this.kidCellRoomName = kidCellRoomName;
    }


    /**
     * Binds the layout with an inflated view.
     *
     * @param layoutInflater The view inflater.
     * @return The bound view.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static KidItemCellLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the root CardView gets no layout
        // parameters from a container.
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
    public static KidItemCellLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean wrapping) {
        // Because attachToRoot is false, the parent, if any, is used only to build layout
        // parameters; attaching is left to the next step.
        View root = layoutInflater.inflate(R.layout.kid_item_cell_layout, viewGroup, false);
        if (wrapping) {
            // A true wrapping flag requires a non-null viewGroup, which is used here without a
            // check.
            viewGroup.addView(root);
        }
        // Binding happens after any attaching, so the caller receives the binding with the root
        // already in place.
        return bind(root);
    }

    /**
     * Bind the layout with a specific view already existing.
     *
     * @param root The view to use.
     * @return The bound view.
     */
    @NonNull
    public static KidItemCellLayoutBinding bind(@NonNull View root) {
        // Each required view is looked up in turn; the first missing one leaves the block with its ID.
        int id;
        // Every lookup sets id before searching, so breaking out of this block leaves id equal to
        // the first ID not found. For example, a layout lacking kid_cell_room_name passes the
        // first eleven checks, and the message names that resource.
        missingId: {
            id = R.id.kid_cell_anchor;
            // If the view found under this ID is of a different class from the declared one, this
            // assignment fails with ClassCastException rather than with the missing-ID message.
            TextView kidCellAnchor = ViewBindings.findChildViewById(root, id);
            if (kidCellAnchor == null) {
                break missingId;
            }

            id = R.id.kid_cell_header;
            LinearLayout kidCellHeader = ViewBindings.findChildViewById(root, id);
            if (kidCellHeader == null) {
                break missingId;
            }

            id = R.id.kid_cell_inout_button;
            ImageButton kidCellInoutButton = ViewBindings.findChildViewById(root, id);
            if (kidCellInoutButton == null) {
                break missingId;
            }

            // The three action buttons are looked up and checked one at a time; if the second
            // button is missing, binding stops before the third is searched.
            id = R.id.kid_cell_kid_action_1;
            ImageButton kidCellKidAction1 = ViewBindings.findChildViewById(root, id);
            if (kidCellKidAction1 == null) {
                break missingId;
            }

            id = R.id.kid_cell_kid_action_2;
            ImageButton kidCellKidAction2 = ViewBindings.findChildViewById(root, id);
            if (kidCellKidAction2 == null) {
                break missingId;
            }

            id = R.id.kid_cell_kid_action_3;
            ImageButton kidCellKidAction3 = ViewBindings.findChildViewById(root, id);
            if (kidCellKidAction3 == null) {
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

            id = R.id.kid_cell_kid_text_1_ago;
            TextView kidCellKidText1Ago = ViewBindings.findChildViewById(root, id);
            if (kidCellKidText1Ago == null) {
                break missingId;
            }

            id = R.id.kid_cell_kid_text_2_ago;
            TextView kidCellKidText2Ago = ViewBindings.findChildViewById(root, id);
            if (kidCellKidText2Ago == null) {
                break missingId;
            }

            id = R.id.kid_cell_kid_text_3_ago;
            TextView kidCellKidText3Ago = ViewBindings.findChildViewById(root, id);
            if (kidCellKidText3Ago == null) {
                break missingId;
            }

            // This is the last lookup; passing this check means all twelve views exist.
            id = R.id.kid_cell_room_name;
            TextView kidCellRoomName = ViewBindings.findChildViewById(root, id);
            if (kidCellRoomName == null) {
                break missingId;
            }

            // The root is cast to CardView, so binding a tree whose root is of another type throws
            // ClassCastException after all lookups succeed.
            return new KidItemCellLayoutBinding((CardView) root, kidCellAnchor, kidCellHeader, kidCellInoutButton,
                    kidCellKidAction1, kidCellKidAction2, kidCellKidAction3, kidCellKidName, kidCellKidPhoto,
                    kidCellKidText1Ago, kidCellKidText2Ago, kidCellKidText3Ago, kidCellRoomName);
        }
        // This runs only after a failed lookup; getResourceName converts the numeric ID held in id
        // into its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        // The exception is unchecked, so no half-built binding ever escapes, and callers need no
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public CardView getRoot() {
        // Returns the CardView root that was passed to bind, so the caller can add it to a parent
        // or show it directly.
        return rootView;
    }
}

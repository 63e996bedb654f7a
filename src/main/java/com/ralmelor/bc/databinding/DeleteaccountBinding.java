/*
 * Binds the deleteaccount layout to typed fields. These are a password EditText, three
 * MaterialButtons for cancelling a subscription, deleting the account and learning more, and a
 * subscription TextView, all under a LinearLayout root. inflate creates the layout and delegates
 * to bind. bind resolves five children in a fixed order and constructs the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first missing resource. The
 * binding holds only view references; reading the entered password or wiring the buttons is left
 * to callers.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * Type-safe ViewBinding implementation for deleteaccount.xml
 */
public final class DeleteaccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText accountPassword;

    @NonNull
    public final MaterialButton cancelSubscriptionButton;

    @NonNull
    public final TextView cancelSubscriptionText;

    @NonNull
    public final MaterialButton deleteAccountButton;

    @NonNull
    public final MaterialButton learnMoreButton;

    /**
     * Private; bind is the only caller, after all five lookups have returned views.
     */
    private DeleteaccountBinding(@NonNull LinearLayout rootView,
                                  @NonNull EditText accountPassword,
                                  @NonNull MaterialButton cancelSubscriptionButton,
                                  @NonNull TextView cancelSubscriptionText,
                                  @NonNull MaterialButton deleteAccountButton,
                                  @NonNull MaterialButton learnMoreButton) {
        this.rootView = rootView;
        this.accountPassword = accountPassword;
        this.cancelSubscriptionButton = cancelSubscriptionButton;
        this.cancelSubscriptionText = cancelSubscriptionText;
        this.deleteAccountButton = deleteAccountButton;
        this.learnMoreButton = learnMoreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteaccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteaccountBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false so the layout root, not the parent, comes back; attachToParent
        // true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.deleteaccount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteaccountBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it holds the first absent child and
        // control skips to the throw.
        missingId:
        {
            id = R.id.accountPassword;
            EditText accountPassword = ViewBindings.findChildViewById(rootView, id);
            if (accountPassword == null) {
                break missingId;
            }

            // Lookups run in this order, so if several children are missing only the earliest one,
            // e.g. cancelSubscriptionButton before learnMoreButton, is reported.
            id = R.id.cancelSubscriptionButton;
            MaterialButton cancelSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelSubscriptionButton == null) {
                break missingId;
            }

            id = R.id.cancelSubscriptionText;
            TextView cancelSubscriptionText = ViewBindings.findChildViewById(rootView, id);
            if (cancelSubscriptionText == null) {
                break missingId;
            }

            id = R.id.deleteAccountButton;
            MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountButton == null) {
                break missingId;
            }

            id = R.id.learnMoreButton;
            MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreButton == null) {
                break missingId;
            }

            // Cast after all lookups; a root that is not a LinearLayout throws ClassCastException
            // instead of the missing-view error.
            return new DeleteaccountBinding((LinearLayout) rootView, accountPassword, cancelSubscriptionButton,
                    cancelSubscriptionText, deleteAccountButton, learnMoreButton);
        }
        // Converts the recorded numeric id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

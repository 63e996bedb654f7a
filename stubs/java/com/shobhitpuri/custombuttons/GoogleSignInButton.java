// Stand-in for the Google sign-in button (com.shobhitpuri.custombuttons), not served by the registry: only the members the app calls.
package com.shobhitpuri.custombuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain button; the app only finds it in its layouts and sets its click listener.
 */
public class GoogleSignInButton extends Button {

    public GoogleSignInButton(Context context) {
        super(context);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

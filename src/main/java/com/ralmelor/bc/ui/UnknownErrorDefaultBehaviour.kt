package com.ralmelor.bc.ui

import android.content.Context
import android.widget.Toast

/**
 * What a screen does with an error it has no specific handling for: it shows the message.
 */
fun unknownErrorDefaultBehaviour(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

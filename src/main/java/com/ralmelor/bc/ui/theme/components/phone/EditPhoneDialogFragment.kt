/*
 * Shows a bottom sheet for editing a single phone number, with its UI written in Compose and
 * hosted inside an inflated view-binding layout. A PhoneFieldManager is seeded from the
 * constructor's phone and default country, and that same instance backs the PhoneField composable
 * and is read again when Accept is pressed. Accept builds a Phone only after the manager
 * validates, then passes it to onSave along with a closure that dismisses the sheet, so the caller
 * decides when the sheet closes. Cancel dismisses it directly.
 */
package com.ralmelor.bc.ui.theme.components.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.databinding.ComposeBinding
import com.ralmelor.bc.ui.theme.AppTheme
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * These constructor values exist only on this instance, and nothing here writes them into the
 * arguments Bundle, which is why onCreate checks onSave.
 */
class EditPhoneDialogFragment(
    phone: IPhone? = null,
    defaultCountry: String = "US",
    private val onSave: ((Phone?, () -> Unit) -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * With CreateMethod.BIND, the binding wraps the view returned by onCreateView instead of
     * inflating its own, so it can only be read from onViewCreated onward.
     */
    private val binding: ComposeBinding by viewBinding(CreateMethod.BIND)
    /**
     * This is filled in when the fragment is constructed, before any view exists, so the field
     * already holds the given phone and country when the Compose content first composes.
     */
    private val phoneFieldManager = PhoneFieldManager().apply {
        init(phone, defaultCountry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework (rotation, process restore), the sheet has lost the phone
        // and the callback it was built with, so it closes instead of offering a save that goes
        // nowhere.
        if (onSave == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.compose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.compose.setContent {
            AppTheme {
                // The context is captured during composition because the click lambda below runs
                // outside it, yet valid and phone both need a Context.
                val context = LocalContext.current
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    Column(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        Spacer(modifier = Modifier.height(20.dp))
                        BCText(text = stringResource(R.string.prefAccountPhone))
                        Spacer(modifier = Modifier.height(40.dp))
                        PhoneField(phoneFieldManager, null)
                        Spacer(modifier = Modifier.height(30.dp))
                        Row(
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            BCButtonNoBackground(onClick = {
                                this@EditPhoneDialogFragment.dismiss()
                            }) { Text(stringResource(R.string.cancel)) }
                            BCButton(onClick = {
                                if (phoneFieldManager.valid(context)) {
                                    // The sheet closes only if onSave calls the supplied lambda,
                                    // so a caller can keep it open, for example when its own save
                                    // fails.
                                    onSave?.invoke(phoneFieldManager.phone(context)) { dismiss() }
                                }
                            }) { Text(stringResource(R.string.accept)) }
                        }
                    }
                }
            }
        }
    }
}

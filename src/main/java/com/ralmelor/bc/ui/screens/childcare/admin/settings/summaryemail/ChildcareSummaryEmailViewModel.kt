/*
 * Backs a settings screen that edits a childcare's summary email: whether it is active, when it
 * fires (on sign-out or at a set hour), and who receives it. load() fetches the stored setting and
 * spreads it into Compose state, showing the hour in 12-hour form with an AM/PM flag unless the
 * device uses 24-hour format. The setters keep the two trigger choices, and the two recipient
 * choices, opposite to each other. save() checks the state, builds an active or inactive model,
 * sends it through the update use case and pops back on success.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.SummaryEmailActive
import com.ralmelor.bc.business.childcares.model.SummaryEmailInactive
import com.ralmelor.bc.business.childcares.model.SummaryEmailTo
import com.ralmelor.bc.business.childcares.model.SummaryEmailTriggerAtHour
import com.ralmelor.bc.business.childcares.model.SummaryEmailTriggerOnSignOut
import com.ralmelor.bc.business.childcares.summaryemail.GetSummaryEmailUseCase
import com.ralmelor.bc.business.childcares.summaryemail.UpdateSummaryEmailUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.ui.toHour
import com.ralmelor.bc.ui.toHourLabel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareSummaryEmailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,

    private val getSummaryEmail: GetSummaryEmailUseCase,
    private val updateSummaryEmail: UpdateSummaryEmailUseCase,
    nav: ScreenChildcareSummaryEmailsNav
) : ViewModel(), IChildcareSummaryEmailViewModel {

    /**
     * Read once from the saved navigation arguments; every load and save uses this id.
     */
    override val childcareId = nav.extractchildCareId(savedStateHandle = savedStateHandle)
    override val active = mutableStateOf(false)
    override val triggerOnSignOut = mutableStateOf(false)
    override val triggerAtHour = mutableStateOf(false)
    override val triggerError = mutableStateOf(false)
    /**
     * Null whenever the at-hour trigger is off; otherwise it holds the hour text together with its
     * error flag and supporting text.
     */
    override val triggerAtHourHour: MutableState<TextFieldValueHolder?> = mutableStateOf(null)
    override val sendToFamilyOnly = mutableStateOf(false)
    override val sendToAllCaregivers = mutableStateOf(false)
    override val sendToError = mutableStateOf(false)
    override val saving = mutableStateOf(false)
    /**
     * Only set to true by load or togglePM; the hour conversion in toHour reads it together with
     * the hour text.
     */
    override val isPM = mutableStateOf(false)

    /**
     * Wraps the application context again on every access, so strings are always resolved through
     * MyContextWrapper.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    override fun load() {
        viewModelScope.launch {
            // A null result leaves every flag at its current value, which is all false on first
            // load.
            getSummaryEmail(childcareId)?.let {
                if (it is SummaryEmailInactive) {
                    active.value = false

                    triggerOnSignOut.value = false
                    triggerAtHour.value = false
                    triggerAtHourHour.value = null
                    sendToAllCaregivers.value = false
                    sendToFamilyOnly.value = false
                } else if (it is SummaryEmailActive) {
                    active.value = true

                    when (it.trigger) {
                        is SummaryEmailTriggerOnSignOut -> {
                            triggerOnSignOut.value = true
                            triggerAtHour.value = false
                            triggerAtHourHour.value = null
                        }

                        is SummaryEmailTriggerAtHour -> {
                            triggerOnSignOut.value = false
                            triggerAtHour.value = true

                            if (is24HourFormat()) {
                                triggerAtHourHour.value = TextFieldValueHolder(it.trigger.hour)
                                isPM.value = false
                            }
                            else {
                                // 12-hour display examples: 18 becomes 6 with PM, 12 stays 12 with
                                // PM, 0 becomes 12 with AM, and 24 becomes 12 with AM because of
                                // the upper bound.
                                isPM.value = (it.trigger.hour >= 12) && (it.trigger.hour < 24)
                                triggerAtHourHour.value = TextFieldValueHolder(
                                    if (it.trigger.hour > 12)
                                        it.trigger.hour - 12
                                    else
                                        if (it.trigger.hour == 0)
                                            12
                                        else
                                            it.trigger.hour
                                )
                            }
                        }
                    }

                    // Each flag compares against one enum value, so at most one of the two
                    // recipient flags can be true after load.
                    sendToAllCaregivers.value = it.to == SummaryEmailTo.ALL_CAREGIVERS
                    sendToFamilyOnly.value = it.to == SummaryEmailTo.FAMILY_ONLY
                }
            }
        }
    }

    override fun setActive(active: Boolean) {
        this.active.value = active
    }

    /**
     * With forward true, the other trigger is set to the opposite value; the nested call passes
     * false, so the two setters never keep calling each other.
     */
    override fun setTriggerOnSignOut(active: Boolean, forward: Boolean) {
        triggerOnSignOut.value = active

        if (forward)
            setTriggerAtHour(!active, false)
    }

    override fun setTriggerAtHour(active: Boolean, forward: Boolean) {
        triggerAtHour.value = active
        // Turning the trigger on always resets the hour to 18 and drops any hour typed earlier;
        // turning it off clears the holder.
        triggerAtHourHour.value = (if (active) TextFieldValueHolder(18) else null)

        if (forward)
            setTriggerOnSignOut(!active, false)
    }

    override fun setSendToFamilyOnly(active: Boolean) {
        // After either recipient setter runs, exactly one of the two flags is true.
        sendToFamilyOnly.value = active
        sendToAllCaregivers.value = !active
    }

    override fun setSendToAllCaregivers(active: Boolean) {
        sendToAllCaregivers.value = active
        sendToFamilyOnly.value = !active
    }

    /**
     * Rejects an edit by writing the old text back when the trimmed input is longer than two
     * characters or parses to more than 24. Text that is not a number makes toInt throw,
     * runCatching turns that into null, and the edit is not reverted here; save catches it
     * instead.
     */
    override fun changeHour(old: String, new: String) {
        if (new.trim().length > 2)
            triggerAtHourHour.value?.text?.value = TextFieldValue(text = old)
        else
            if (runCatching { if (new.trim().toInt() > 24) true else null }.getOrNull() == true)
                triggerAtHourHour.value?.text?.value = TextFieldValue(text = old)
    }

    override fun toggleAM() {
        isPM.value = false
    }

    override fun togglePM() {
        isPM.value = true
    }

    override fun save(nav: BCNavController) {
        launchLoading(saving) {
            // Clears all error state first, so flags left over from an earlier failed save never
            // carry over.
            triggerError.value = false
            sendToError.value = false
            triggerAtHourHour.value?.clearErrors()

            // An inactive setting skips every check and is saved as SummaryEmailInactive.
            if (active.value) {
                var error = false

                if (!triggerAtHour.value && !triggerOnSignOut.value) {
                    triggerError.value = true
                    error = true
                }

                if (!sendToAllCaregivers.value && !sendToFamilyOnly.value) {
                    sendToError.value = true
                    error = true
                }

                // The hour must parse as an Int, and the hour converted through toHour must fall
                // in 10 to 24 inclusive (10 <= h < 25).
                if (
                    triggerAtHour.value &&
                    (runCatching {
                        triggerAtHourHour.value?.text?.value?.text?.toInt()
                    }.getOrNull() == null ||
                            !(10 <= triggerAtHourHour.value.toHour() && (triggerAtHourHour.value.toHour() < 25))
                    )
                ) {
                    triggerAtHourHour.value?.isError?.value = true
                    triggerAtHourHour.value?.supportingText?.value = context.getString(R.string.adminchildcare_summaryemails_error_hour_range, 10.toHourLabel(context), 24.toHourLabel(context))
                    // Returns at once on a bad hour, but any trigger or recipient errors found
                    // above are already set, so they show at the same time.
                    return@launchLoading
                }

                if (error)
                    return@launchLoading
            }

            // When the setting is active, a missing at-hour trigger means sign-out and anything
            // other than all caregivers means family only; the checks above guarantee one choice
            // of each is set.
            var result = updateSummaryEmail(
                childcareId,
                if (active.value)
                    SummaryEmailActive(
                        trigger = if (triggerAtHour.value)
                            SummaryEmailTriggerAtHour(
                                hour = triggerAtHourHour.value.toHour()
                            )
                        else
                            SummaryEmailTriggerOnSignOut,
                        to = if (sendToAllCaregivers.value) SummaryEmailTo.ALL_CAREGIVERS else SummaryEmailTo.FAMILY_ONLY
                    )
                else
                    SummaryEmailInactive
            )

            // The screen is popped only when manageSummaryEmailErrors returns true; otherwise it
            // stays open and the error handling shows its message.
            if (result.manageSummaryEmailErrors(unknownError = { context.getString(R.string.adminchildcare_summaryemails_error_unhandled_save) }))
                nav.popBackStack()
        }
    }

    /**
     * Delegates to the shared helper using the wrapped context; load relies on it to pick between
     * the 24-hour and AM/PM display.
     */
    override fun is24HourFormat(): Boolean {
        return com.ralmelor.bc.ui.is24HourFormat(context)
    }

    // Falls back to 18 when no hour text is available
    private fun TextFieldValueHolder?.toHour() = this?.text?.value?.text?.let { toHour(hourSupportingText = it, context = context, isPM = isPM.value) } ?: 18

    /**
     * Wraps manageErrors so that an unknown error is shown through unknownErrorDefaultBehaviour,
     * using the message the caller supplies.
     */
    private fun Result<*>.manageSummaryEmailErrors(
        unknownError: () -> String
    ) = manageErrors {
        unknownErrorDefaultBehaviour(context = context, message = unknownError())
    }
}

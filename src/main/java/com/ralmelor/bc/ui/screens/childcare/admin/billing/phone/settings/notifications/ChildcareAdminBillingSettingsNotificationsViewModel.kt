/*
 * Backs the billing notification settings screen for one childcare with Compose state for seven
 * notification toggles, a derived all flag and a list of recipient emails. load fetches the stored
 * settings and copies them into that state, treating missing values as false or empty. save sends
 * every current value in one update and leaves the screen only when that update reports success.
 * Each individual setter recomputes all, and setAll goes through those setters, so all stays in
 * step with the seven flags. A recipient is added only after it passes email validation; otherwise
 * the input shows an error.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.isValidEmail
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminBillingSettingsNotificationsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getSettings: GetChildcareSettingsUseCase,
    private val updateSettings: UpdateChildcareSettingsUseCase,
    nav: ScreenChildcareAdminBillingSettingsNotificationsNav,
) : ViewModel(), IChildcareAdminBillingSettingsNotificationsViewModel {
    /**
     * This is a getter, so each access wraps the application context again; it supplies localized
     * strings and the context for error handling.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Read once at construction from the navigation arguments, so every load and save targets this
     * same id.
     */
    private val childcareId = nav.extractChildCareId(savedStateHandle)
    /**
     * Starts false like every flag, which matches what computeAll would give for the all-false
     * state shown before load finishes.
     */
    override val all = mutableStateOf(false)
    override val disputes = mutableStateOf(false)
    override val failures = mutableStateOf(false)
    override val invoiceOverdue = mutableStateOf(false)
    override val onlinePayments = mutableStateOf(false)
    override val refunds = mutableStateOf(false)
    override val scheduled = mutableStateOf(false)
    override val invoiceSent = mutableStateOf(false)

    override val recipientsInput = TextFieldValueHolder()
    override val recipients = mutableStateOf(emptyList<String>())

    /**
     * Passed to launchLoading during save as its loading flag.
     */
    override val saving = mutableStateOf(false)

    override fun load() {
        viewModelScope.launch {
            // If the settings or their notification block come back null, nothing is changed and
            // the defaults stay false and empty. all is never read from storage; it is recomputed
            // at the end from the copied flags.
            getSettings(childcareId)?.notification?.let { notification ->
                disputes.value = notification.disputes ?: false
                failures.value = notification.failures ?: false
                invoiceSent.value = notification.invoiceSent ?: false
                invoiceOverdue.value = notification.invoiceOverdue ?: false
                onlinePayments.value = notification.onlinePayments ?: false
                refunds.value = notification.refunds ?: false
                scheduled.value = notification.scheduled ?: false
                recipients.value = notification.recipientEmails ?: emptyList()
                computeAll()
            }
        }
    }
    override fun save(nav: BCNavController) {
        launchLoading(saving) {
            // The localized context goes to manageErrors, and its boolean result decides whether
            // to navigate back. On false the screen stays open with the edited values intact.
            if (updateSettings(
                childcareId = childcareId,
                notifyOnlinePayments = onlinePayments.value,
                notifyRefunds = refunds.value,
                notifyFailures = failures.value,
                notifyScheduled = scheduled.value,
                notifyDisputes = disputes.value,
                notifyInvoiceSent = invoiceSent.value,
                notifyInvoiceOverdue = invoiceOverdue.value,
                notifyRecipientEmails = recipients.value,
            ).manageErrors(context = context)) {
                nav.popBackStack()
            }
        }
    }
    /**
     * Duplicates are not checked, so adding the same valid address twice leaves two entries in the
     * list.
     */
    override fun addRecipient(recipient: String) {
        if (recipient.isValidEmail()) {
            recipients.value = recipients.value + recipient
            recipientsInput.clear()
        } else {
            // On invalid input the list is untouched, and the typed text stays in the field beside
            // the error message.
            recipientsInput.isError.value = true
            recipientsInput.supportingText.value =
                context.getString(R.string.billing_settings_notifications_enter_valid_email)
        }
    }

    override fun removeRecipient(recipient: String) {
        // List minus removes only the first matching entry, so if an address was added twice, one
        // copy remains.
        recipients.value = recipients.value - recipient
    }


    override fun setOnlinePayments(value: Boolean) {
        onlinePayments.value = value
        computeAll()
    }

    override fun setInvoiceOverdue(value: Boolean) {
        invoiceOverdue.value = value
        computeAll()
    }
    override fun setInvoiceSent(value: Boolean) {
        invoiceSent.value = value
        computeAll()
    }

    override fun setDisputes(value: Boolean) {
        disputes.value = value
        computeAll()
    }

    /**
     * Each setter calls computeAll, so all is recomputed seven times and only the last result
     * counts. With every flag now equal to value, setAll(true) ends with all true and
     * setAll(false) ends with all false.
     */
    override fun setAll(value: Boolean) {
        setOnlinePayments(value)
        setRefunds(value)
        setFailures(value)
        setDisputes(value)
        setInvoiceOverdue(value)
        setInvoiceSent(value)
        setScheduled(value)
    }

    // "all" is on only while every single notification type is on
    private fun computeAll() {
        // Example: with six flags true and scheduled false, this gives false; after
        // setScheduled(true), it gives true.
        all.value =
            (onlinePayments.value && refunds.value && failures.value && disputes.value && invoiceSent.value && invoiceOverdue.value && scheduled.value)
    }

    override fun setScheduled(value: Boolean) {
        scheduled.value = value
        computeAll()
    }

    override fun setFailures(value: Boolean) {
        failures.value = value
        computeAll()
    }

    override fun setRefunds(value: Boolean) {
        refunds.value = value
        computeAll()
    }

}

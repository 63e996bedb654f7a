/*
 * Backs a screen that records an offline payment for one parent of a childcare. The childcare and
 * parent ids come from the saved state, and load fetches the parent's name and picture into
 * observable state for the header. The form fields, dropdown and date picker are Compose state
 * that the UI reads and writes. recordPayment validates the amount and payment method first, and
 * only when both pass does it map the choice to a TransactionMethod, convert the picked date and
 * call the payment use case inside launchLoading.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import android.content.Context
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase
import com.ralmelor.bc.business.childcares.parents.ParentRecordOfflinePaymentUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Locale
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminParentRecordOfflinePaymentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getParent: GetParentUseCase,
    private val offlinePayment: ParentRecordOfflinePaymentUseCase,
    nav: ScreenChildcareAdminParentRecordOfflinePaymentNav,
    bcHttpValues: BCHttpValues
) : ViewModel(),
    IChildcareAdminParentRecordOfflinePaymentViewModel,
    IBCHttpValues by bcHttpValues {
    /**
     * A getter, so the application context is passed through MyContextWrapper each time a string
     * is looked up.
     */
    private val context: Context get() = MyContextWrapper.wrap (applicationContext)

    override fun load () {
        viewModelScope.launch {
            // If the use case returns null, the parent state is left unchanged, so the header
            // keeps whatever it held before (null at start).
            val parent = getParent.invoke(childcareId, parentId)

            if (parent != null) {
                this@ChildcareAdminParentRecordOfflinePaymentViewModel.parent.value =
                    ParentData(
                        name = parent.name,
                        pictureUri = parent.pictureUri
                    )
            }
        }
    }

    override fun recordPayment (nav: BCNavController) {
        // Only the amount's error state is cleared here before it is checked again.
        amount.clearErrors()

        // Both fields are checked before returning, so the amount and the payment method can show
        // their errors in the same pass.
        var withError = false
        if (amount.isBlank()) {
            amount.isError.value = true
            amount.supportingText.value = context.getString(R.string.record_offline_credit_amount_mandatory)
            withError = true
        } else if (amount.textOrNull() ?.toFloatOrNull() == null) {
            amount.isError.value = true
            withError = true
        }

        if (selectedPaymentMode.value == null) {
            paymentModes.error.value = true
            paymentModes.supportingText.value = context.getString(R.string.record_offline_credit_payment_method_mandatory)
            withError = true
        }


        if ( ! withError) {

            launchLoading(saving) {

                // Each data kind maps to the TransactionMethod of the same name. The null branch
                // is needed because the state is nullable, even though validation has already
                // rejected null.
                val paymentMethod = when (selectedPaymentMode.value) {
                    OfflinePaymentKindData.E_TRANSFER -> TransactionMethod.E_TRANSFER
                    OfflinePaymentKindData.CHECK -> TransactionMethod.CHECK
                    OfflinePaymentKindData.CASH -> TransactionMethod.CASH
                    OfflinePaymentKindData.GIFT_CARD -> TransactionMethod.GIFT_CARD
                    OfflinePaymentKindData.BANK_TRANSFER -> TransactionMethod.BANK_TRANSFER
                    OfflinePaymentKindData.CREDIT -> TransactionMethod.CREDIT
                    OfflinePaymentKindData.LATE_FEE -> TransactionMethod.LATE_FEE
                    OfflinePaymentKindData.CARD -> TransactionMethod.CARD

                    OfflinePaymentKindData.UNKNOWN -> TransactionMethod.UNKNOWN
                    null -> TransactionMethod.UNKNOWN
                }

                // The picker's millis are taken as a UTC calendar day, and that day then starts at
                // midnight in the device zone. With a device in UTC-5, for example, a UTC-midnight
                // selection stays on the chosen day instead of moving to the evening before. With
                // no selection, the epoch day is used.
                val date = Instant.ofEpochMilli(date.selectedDateMillis ?: 0).atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneId.systemDefault())

                val result = offlinePayment.invoke(
                    childCareId = childcareId,
                    parentId = parentId,
                    amount = amount.textOrNull() ?.toFloat() ?: 0F,
                    method = paymentMethod,
                    date = date,
                    note = note.textOrNull(),
                    sendReceipt = sendReceipt.value
                )

                // The screen pops back only when manageErrors returns true.
                if (result.manageErrors(context = context)) {
                    nav.popBackStack()
                }
            }
        }
    }

    override fun selectPaymentMode (mode: OfflinePaymentKindData) {
        selectedPaymentMode.value = mode
    }

    /**
     * Both ids are read once, when the ViewModel is built, through the nav helper's extractors.
     */
    private var childcareId: Long = nav.extractChildCareId(savedStateHandle)
    private var parentId: Long = nav.extractParentId(savedStateHandle)

    override val parent: MutableState<ParentData?> = mutableStateOf(null)

    override val amount = TextFieldValueHolder ()
    override val note = TextFieldValueHolder ()

    override val selectedPaymentMode = mutableStateOf <OfflinePaymentKindData?>(null)

    override val saving = mutableStateOf<Boolean> (false)

    /**
     * Starts with the current instant selected, not midnight, and lets the user pick or type a
     * date within the default year range.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override val date = DatePickerState(
        locale = Locale.getDefault(),
        initialSelectedDateMillis = ZonedDateTime.now().toInstant().toEpochMilli(),
        initialDisplayedMonthMillis = ZonedDateTime.now().toInstant().toEpochMilli(),
        yearRange = DatePickerDefaults.YearRange,
        initialDisplayMode = DisplayMode.Picker
    )
    /**
     * Null when no date is selected; otherwise the selection is shown as a short localized date in
     * UTC, the zone the picker uses.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override val dateLabel: String?
        get() {
            val dateInMillis = date.selectedDateMillis
            val label = dateInMillis ?.let {
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateInMillis), ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
            }

            return label
        }

    override val sendReceipt = mutableStateOf<Boolean> (false)

    /**
     * Initializers run top to bottom, so this relies on selectedPaymentMode and context already
     * existing. Each item's selected flag starts false because nothing is selected yet, and labels
     * are resolved once, at construction.
     */
    override val paymentModes = DropDownHolder<OfflinePaymentKindData>(
        items = OfflinePaymentKindData.values().map {
            DropDownItemField (
                label = context.getString(it.label),
                selected = mutableStateOf(selectedPaymentMode.value == it),
                id = it
            )
        }
    )

    /**
     * label is a string resource id. The order of the entries sets the order of the dropdown
     * items, since values() builds the list.
     */
    enum class OfflinePaymentKindData (val label: Int) {
        E_TRANSFER (R.string.invoices_record_offline_e_transfer),
        CHECK (R.string.invoices_record_offline_check),
        CASH (R.string.invoices_record_offline_cash),
        GIFT_CARD (R.string.invoices_record_offline_gift_card),
        BANK_TRANSFER (R.string.invoices_record_offline_bank_transfer),
        CREDIT (R.string.invoices_record_offline_credit),
        LATE_FEE (R.string.invoices_record_offline_late_fee),
        CARD (R.string.invoices_record_offline_late_card),
        UNKNOWN (R.string.invoices_record_offline_unknown)
    }

    /**
     * Only the fields the header shows are kept from the fetched parent.
     */
    data class ParentData (
        val name: String,
        val pictureUri: String?
    )
}

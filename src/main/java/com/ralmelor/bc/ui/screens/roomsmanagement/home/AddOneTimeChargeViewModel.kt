/*
 * Drives a form for adding a single one-time charge to the active kid in the current childcare.
 * Compose state holders expose the form fields, the saved-charge picker list and the loading flag.
 * The screen calls init to load data and reset fields, and may call pickCharge to prefill from a
 * saved charge. addCharge then validates and submits through the use case. The schedule is either
 * immediate, with a payment-due value, or next invoice, and next invoice is offered only when the
 * kid is in a billing program.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase
import com.ralmelor.bc.business.childcares.billing.charges.GetChargesUseCase
import com.ralmelor.bc.business.childcares.children.AreKidsInBillingProgramUseCase
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.ImmediateOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.NextInvoiceOneTimeChargeSchedule
import com.ralmelor.bc.core.BCKid
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt injects the application context and the three use cases; every childcare lookup goes
 * through getChildcareId.
 */
@HiltViewModel
class AddOneTimeChargeViewModel @Inject constructor(
    @param:ApplicationContext
    private val applicationContext: Context,
    private val addOneTimeCharge: AddOneTimeChargeUseCase,
    private val isKidInBillingProgram: AreKidsInBillingProgramUseCase,
    private val getCharges: GetChargesUseCase,
) : ViewModel() {

    /**
     * Each read wraps applicationContext anew, so every getString call below goes through a fresh
     * MyContextWrapper.
     */
    private val context: Context
        get() {
            val myContextWrapper = MyContextWrapper.wrap(applicationContext)
            return myContextWrapper
        }

    /**
     * Set to true only while the addOneTimeCharge coroutine in addCharge is running.
     */
    val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Saved charges for pickCharge, with null fields already defaulted and the list sorted by
     * name.
     */
    val charges = mutableStateOf<List<AddOneTimeChargeViewCharges>>(emptyList())

    val hasNextInvoiceOption = mutableStateOf(false)

    /**
     * Schedule flags; if both are true, addCharge submits the next-invoice schedule.
     */
    val immediately = mutableStateOf(false)
    val nextInvoice = mutableStateOf(false)

    val name = TextFieldValueHolder()
    val chargeDescription = TextFieldValueHolder()
    val note = TextFieldValueHolder()

    val quantity = TextFieldValueHolder()
    val amount = TextFieldValueHolder()

    /**
     * Parsed with toInt and validated only when the immediate schedule is chosen.
     */
    val paymentDue = TextFieldValueHolder("0")

    /**
     * Set when neither schedule flag is on; it blocks submission even though it does not set
     * isError.
     */
    val scheduleError = mutableStateOf<String?>(null)

    /**
     * A selected classroom id of 0L means none is selected, so the active user's childcare id is
     * used when it exists; any nonzero id is returned unchanged.
     */
    fun getChildcareId() =
        if (HomeActivity.classroomSelectedCCid == 0L && BCUser.getActiveUser().childCare != null) BCUser.getActiveUser().childCare.ccId else HomeActivity.classroomSelectedCCid

    /**
     * Both loads run as viewModelScope coroutines, so their results arrive independently of the
     * field resets that follow.
     */
    fun init() {
        loadCharges()
        loadIsKidInBillingProgram()

        immediately.value = false
        nextInvoice.value = false
        name.clear()
        chargeDescription.clear()
        note.clear()
        quantity.clear()
        amount.clear()
        paymentDue.clear()
        scheduleError.value = null
    }

    /**
     * Errors are cleared first so a prefilled value is not shown with an earlier validation
     * message.
     */
    fun pickCharge(charge: AddOneTimeChargeViewCharges) {
        name.clearErrors()
        amount.clearErrors()
        quantity.clearErrors()

        name.text.value = TextFieldValue(charge.name)
        // The "#.##" pattern with US symbols always uses a dot separator, so the text parses back
        // with toFloat in addCharge; for example 12.5 becomes "12.5" and 3.0 becomes "3".
        amount.text.value = TextFieldValue(DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(charge.amount))
        chargeDescription.text.value = TextFieldValue(charge.desc)
        note.text.value = TextFieldValue(charge.note)
        quantity.text.value = TextFieldValue(DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(charge.quantity))
    }

    /**
     * Every field is checked before anything is submitted, so all errors show at once; close runs
     * only after a successful submit.
     */
    fun addCharge(
        close: () -> Unit,
    ) {
        name.clearErrors()
        chargeDescription.clearErrors()
        note.clearErrors()
        quantity.clearErrors()
        amount.clearErrors()
        var isError = false

        scheduleError.value = null

        if (name.isBlank()) {
            name.supportingText.value =
                context.getString(R.string.home_add_one_time_charge_name_required)
            name.isError.value = true
            isError = true
        }

        // runCatching catches the NumberFormatException from text that is empty or not numeric,
        // such as "abc".
        if (kotlin.runCatching { quantity.text.value.text.toFloat() }.isFailure) {
            quantity.supportingText.value =
                context.getString(R.string.home_add_one_time_charge_quantity_required)
            quantity.isError.value = true
            isError = true
        }

        if (kotlin.runCatching { amount.text.value.text.toFloat() }.isFailure) {
            amount.supportingText.value =
                context.getString(R.string.home_add_one_time_charge_amount_required)
            amount.isError.value = true
            isError = true
        }

        // The payment-due check applies only to the immediate schedule, so an invalid value is
        // ignored when next invoice is chosen.
        if (immediately.value && kotlin.runCatching { paymentDue.text.value.text.toInt() }.isFailure) {
            paymentDue.supportingText.value =
                context.getString(R.string.home_add_one_time_charge_paymentdue_required)
            paymentDue.isError.value = true
            isError = true
        }

        if (!immediately.value && !nextInvoice.value) {
            scheduleError.value =
                context.getString(R.string.home_add_one_time_charge_schedule_required)
        } else if (!isError) {
            viewModelScope.launch {
                loading.value = true

                // Numbers are parsed again here, which succeeds because validation above passed;
                // the kid list holds only the active kid, and the Charge id is left empty.
                if (addOneTimeCharge(
                    childcareId = getChildcareId(),
                    kids = listOf(BCKid.getActiveKid().kidId),
                    name.text.value.text,
                    schedule = if (nextInvoice.value) NextInvoiceOneTimeChargeSchedule
                    else ImmediateOneTimeChargeSchedule(paymentDue.text.value.text.toInt(), true),
                    charges = listOf(
                        Charge(
                            id = "",
                            name = name.text.value.text,
                            description = chargeDescription.text.value.text,
                            note = note.text.value.text,
                            quantity = quantity.text.value.text.toFloat(),
                            amount = amount.text.value.text.toFloat(),
                            type = ChargeType.CHARGE,
                        )
                    )
                ).manageErrors(context = context)) {
                    // Called only when manageErrors returns true, so the form stays open after a
                    // failure.
                    close()
                }

                // Resets after both success and failure, because the close call does not return
                // early.
                loading.value = false
            }
        }
    }

    /**
     * Replaces the whole list once the use case returns.
     */
    private fun loadCharges() {
        viewModelScope.launch {
            charges.value = getCharges(
                childcareId = getChildcareId()
            )
                .map {
                    // A null amount or quantity becomes 0f, and a null description or note becomes
                    // an empty string, so pickCharge always has values to format.
                    AddOneTimeChargeViewCharges(
                        id = it.id,
                        name = it.name,
                        amount = it.amount ?: 0f,
                        quantity = it.quantity ?: 0f,
                        desc = it.description ?: "",
                        note = it.note ?: ""
                    )
                }
                .sortedBy { it.name }
        }
    }

    /**
     * Decides whether the next-invoice option is offered for the active kid.
     */
    private fun loadIsKidInBillingProgram() {
        viewModelScope.launch {
            hasNextInvoiceOption.value = isKidInBillingProgram(
                childcareId = getChildcareId(),
                kidIds = listOf(BCKid.getActiveKid().kidId)
            )

            // Without a billing program only immediate charges are possible
            if (!hasNextInvoiceOption.value) {
                immediately.value = true
            }
        }
    }

}

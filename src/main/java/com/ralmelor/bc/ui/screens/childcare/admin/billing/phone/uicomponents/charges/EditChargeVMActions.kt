/*
 * Holds the state behind a charge editor for an invoice, plus the actions that change that state.
 * init loads the invoice's charges and editability, then loads the childcare's predefined charges
 * into a drop-down, each priced in the given currency. pickCharge puts a copy into editingCharge.
 * validateCharge checks that copy and then adds it to charges or replaces the entry with the same
 * id. Every change assigns a new list instead of mutating the old one.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.billing.charges.GetChargesUseCase
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.format
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Currency
import javax.inject.Inject

class EditChargeVMActions @Inject constructor(
        @ApplicationContext private val applicationContext: Context,
        private val loadCharges: GetChargesUseCase
) : IEditChargeActions {

    /**
     * This is a getter, so the application context is wrapped again on every access;
     * validateCharge uses it to resolve error strings.
     */
    private val context get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Stays empty until init has loaded the predefined charges.
     */
    override val predefinedCharges = mutableStateOf(DropDownHolder<ChildcareBillingEditChargeData>(emptyList()))
    override val charges = mutableStateOf(emptyList<ChildcareBillingEditChargeData>())
    override val editingCharge = mutableStateOf<ChildcareBillingEditChargeData?>(null)
    override val chargesError = mutableStateOf<String?>(null)
    override val chargesEditable = mutableStateOf(true)
    override val chargesNotEditableCause = mutableStateOf<String?>(null)

    /**
     * The var properties hold the last validated values, while the field holders below hold the
     * text being typed.
     */
    data class ChildcareBillingEditChargeData(
            val id: String,
            var name: String,
            var description: String?,
            var note: String?,
            var quantity: Float?,
            var amount: Float?,
            val currency: Currency,
            var childName: String?
    ) {

        val nameField: TextFieldValueHolder = TextFieldValueHolder(name)
        val descriptionField: TextFieldValueHolder = TextFieldValueHolder(description)
        val noteField: TextFieldValueHolder = TextFieldValueHolder(note)
        val quantityField: TextFieldValueHolder
        val amountField: TextFieldValueHolder

        // The prefilled label falls back to 1, but the quantity property stays null until validate
        // succeeds; a 4-character label gives TextRange(4).
        init {
            // Cursor is placed at the end of the prefilled text
            val quantityLabel = (quantity ?: 1f).format()
            quantityField = TextFieldValueHolder(quantityLabel, TextRange(quantityLabel?.length ?: 0))

            // When amount is null, the field gets a null label and the cursor sits at 0.
            val amountLabel = amount?.format()
            amountField = TextFieldValueHolder(amountLabel, TextRange(amountLabel?.length ?: 0))
        }

        // Returns an empty string unless both quantity and amount are set.
        fun quantityAndCurrencyLabel(context: Context): String {
            quantity?.let {
                amount?.let {
                    return context.getString(
                            R.string.billing_program_quantity_currency,
                            quantity?.format(),
                            amount?.toCurrencyLabel(currency)
                    )
                }
            }
            return ""
        }

        // All three checks run before returning, so every error shows at once. Text that won't
        // parse as a Float makes runCatching yield null; for example, "abc" in the amount field
        // flags amountField.
        fun validate(context: Context): Boolean {
            val validatedName = nameField.textOrNull()
            val validatedQuantity = runCatching { quantityField.textOrNull()?.toFloat() }.getOrNull()

            var validated = true

            if (validatedName == null) {
                validated = false
                nameField.isError.value = true
                nameField.setError(context.getString(R.string.billing_program_edit_name_mandatory))
            }
            if (validatedQuantity == null) {
                validated = false
                quantityField.isError.value = true
                quantityField.setError(context.getString(R.string.billing_program_edit_quantity_mandatory))
            }

            val validatedAmount = runCatching { amountField.textOrNull()?.toFloat() }.getOrNull()
            if (validatedAmount == null) {
                validated = false
                amountField.isError.value = true
                amountField.setError(context.getString(R.string.billing_program_edit_amount_mandatory))
            }

            // Properties are written only when every check passes; on failure the charge keeps its
            // earlier values.
            if (validated) {
                name = nameField.textOrBlank()
                description = descriptionField.textOrBlank()
                note = noteField.textOrBlank()
                amount = amountField.textOrBlank().toFloat()
                quantity = quantityField.textOrBlank().toFloat()
            }

            return validated
        }

    }

    /**
     * Invoice charges and editability are set before the suspending load, so they are already in
     * place while the predefined list is still empty.
     */
    suspend fun init(
            childcareId: Long,
            currency: Currency,
            editable: Boolean = true,
            notEditableCause: String? = null,
            chargesOfInvoice: List<ChildcareBillingEditChargeData> = emptyList()
    ) {
        charges.value = chargesOfInvoice

        chargesEditable.value = editable
        chargesNotEditableCause.value = notEditableCause

        predefinedCharges.value = DropDownHolder(loadCharges(childcareId).map {
            DropDownItemField(
                    label = it.name,
                    data = ChildcareBillingEditChargeData(
                            id = it.id,
                            name = it.name,
                            description = it.description,
                            note = it.note,
                            quantity = it.quantity,
                            amount = it.amount,
                            currency = currency,
                            childName = it.childName
                    )
            )
        })
    }

    /**
     * copy() reruns the constructor, so the copy gets fresh field holders built from the current
     * properties, and edits leave the row in charges untouched until validateCharge replaces it.
     */
    override fun pickCharge(charge: ChildcareBillingEditChargeData) {
        editingCharge.value = charge.copy()
    }

    override fun validateCharge(charge: ChildcareBillingEditChargeData): Boolean {
        val isValid = charge.validate(context = this.context)
        if (isValid) {
            chargesError.value = null
            // Matching is by id only: a new id is appended at the end, and an existing id is
            // replaced in place, keeping the list order.
            if (!charges.value.any { it.id == charge.id }) {
                charges.value = charges.value.toMutableList().also { it.add(charge) }
            } else {
                charges.value = charges.value.map {
                    if (it.id == charge.id) charge else it
                }
            }
        }
        return isValid
    }

    override fun removeEditingCharge(charge: ChildcareBillingEditChargeData) {
        // An id that is not in the list leaves the list unchanged.
        charges.value = charges.value.filter { it.id != charge.id }
    }
}

/*
 * Supplies sample view-model data for previewing the invoice creation screen through the theming
 * preview base class. data() builds one anonymous PreviewChildcareAdminCreateInvoiceViewModel
 * whose overridden properties are fixed Compose states. This lets the screen render with set
 * values in place of live ones.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule.EditScheduleActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChild
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildChild
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildPlus
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions.ChildcareBillingEditChargeData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.ChildcareAdminBillingChildSelection
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.components.DropDownHolder

internal class PreviewDataProvider: DCThemingPreviewDataProvider<IChildcareAdminCreateInvoiceViewModel>() {
    /**
     * Returns a one-element list, so exactly one sample view model is handed to the preview base
     * class.
     */
    override fun data(): List<IChildcareAdminCreateInvoiceViewModel> {
        return listOf(
            object : PreviewChildcareAdminCreateInvoiceViewModel() {
                // All three error states start null, so no validation message is set in this
                // sample.
                override val chooseCronError: MutableState<String?> = mutableStateOf(null)
                override val childrenError: MutableState<String?> = mutableStateOf(null)
                override val scheduleError: MutableState<String?> = mutableStateOf(null)
                // The four positional ScheduleData arguments follow its constructor order, so any
                // change to that constructor means updating this call.
                override val schedule: State<EditScheduleActions.ScheduleData> = mutableStateOf(EditScheduleActions.ScheduleData(
                    true, false, 3, true
                ))
                override val predefinedCharges: State<DropDownHolder<ChildcareBillingEditChargeData>> = mutableStateOf(
                    DropDownHolder(listOf())
                )
                override val editingCharge: State<ChildcareBillingEditChargeData?> = mutableStateOf(null)
                override val immediately: MutableState<Boolean> = mutableStateOf(false)
                override val onNextInvoiceAvailable: State<Boolean> = mutableStateOf(false)
                override val onNextInvoice: MutableState<Boolean> = mutableStateOf(false)
                override val paymentDue: TextFieldValueHolder = TextFieldValueHolder()
                override val doNotNotify: MutableState<Boolean?> = mutableStateOf(false)
                // Two rows of three entries each. Five are named children built with 1 as first
                // argument and null as third. The last entry of the second row is a
                // ChildcareAdminBillingProgramChildPlus carrying 6.
                override val displayChildren: MutableState<List<List<ChildcareAdminBillingProgramChild>>>  = mutableStateOf(
                    listOf(
                        listOf(ChildcareAdminBillingProgramChildChild(1, "Esther Howard", null), ChildcareAdminBillingProgramChildChild(1, "Jane Cooper", null), ChildcareAdminBillingProgramChildChild(1, "Kristin Watson", null)),
                        listOf(ChildcareAdminBillingProgramChildChild(1, "Brooklyn Simmons", null), ChildcareAdminBillingProgramChildChild(1, "Bob Cooper", null), ChildcareAdminBillingProgramChildPlus(6))
                    )
                )
                // children, predefinedCharges and charges all start as empty lists. They are set
                // apart from the rows filled into displayChildren above.
                override val children: MutableState<List<ChildcareAdminBillingChildSelection>>  = mutableStateOf(listOf())
                // InvoiceData gets -20, the same value gotoInvoiceCreation puts in the route for
                // an invoice not yet created, plus an empty TextFieldValueHolder.
                override val invoice: State<ChildcareAdminCreateInvoiceViewModel.InvoiceData> = mutableStateOf(ChildcareAdminCreateInvoiceViewModel.InvoiceData(
                    -20, TextFieldValueHolder()
                ))
                override val charges: State<List<ChildcareBillingEditChargeData>> = mutableStateOf(listOf())

            }
        )
    }
}

/*
 * Gives previews an inert base: fresh empty form holders, a saving flag fixed at false, and no-op
 * load and save. Only parent is left abstract, so each preview picks which parent is shown.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminParentAddCreditViewModel :
    IChildcareAdminParentAddCreditViewModel {
    override val amount: TextFieldValueHolder = TextFieldValueHolder()
    override val description: TextFieldValueHolder = TextFieldValueHolder()
    override val creditName: TextFieldValueHolder = TextFieldValueHolder()
    override val note: TextFieldValueHolder = TextFieldValueHolder()
    override val saving: State<Boolean> = mutableStateOf(false)
    /**
     * The empty map meets IBCHttpValues without the delegate that the real view model uses.
     */
    override fun headers() = emptyMap<String, String>()

    override fun load() {}

    override fun save(nav: BCNavController) {}
}

package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents

import com.ralmelor.bc.ui.TextFieldValueHolder

/**
 * Data whose name is edited with EditableName.
 */
interface IEditableNameData {
    val name: TextFieldValueHolder
}

/*
 * Turns a Boolean callback into a view model call: each invocation passes the new checked state
 * for the category captured at construction to checkCategory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import kotlin.jvm.internal.Lambda

internal class CategoryCheckedListener(
    private val vm: IChildcareParentsHomeCustomizationViewModel,
    private val category: ChildcareParentsHomeCustomizationViewModel.ICategoryData
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        vm.checkCategory(category, value)
    }
}

/*
 * Binds the view model's saveCategories to a given receiver as a no-argument function value, so
 * saving can be passed around as a callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SaveCategoriesReference(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    IChildcareParentsHomeCustomizationViewModel::class.java,
    "saveCategories",
    "saveCategories()V",
    0
), Function0<Unit> {
    /**
     * The receiver must implement the view model interface, or the cast throws.
     */
    override fun invoke() {
        (receiver as IChildcareParentsHomeCustomizationViewModel).saveCategories()
    }
}

/*
 * Binds the view model's moveCategory to a given receiver as a two-argument function value, so
 * reordering can be passed around as a callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MoveCategoryReference(receiver: Any) : FunctionReferenceImpl(
    2,
    receiver,
    IChildcareParentsHomeCustomizationViewModel::class.java,
    "moveCategory",
    "moveCategory(II)V",
    0
), Function2<Int, Int, Unit> {
    /**
     * The receiver is cast on every call, so a receiver that is not the view model interface
     * throws ClassCastException here.
     */
    override fun invoke(fromIndex: Int, toIndex: Int) {
        (receiver as IChildcareParentsHomeCustomizationViewModel).moveCategory(fromIndex, toIndex)
    }
}

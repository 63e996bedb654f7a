/*
 * Returns the given String unchanged, typed as CharSequence, which String implements.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

internal object StringToCharSequence : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = it
}

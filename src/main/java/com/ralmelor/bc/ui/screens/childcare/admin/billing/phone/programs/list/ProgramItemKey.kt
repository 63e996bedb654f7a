/*
 * Turns a per-program key selector into an index-based key function by reading the program at each
 * index.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

private class ProgramItemKey(
    private val key: (ChildcareAdminBillingProgramsProgramData) -> Any,
    private val programs: List<ChildcareAdminBillingProgramsProgramData>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(programs[index])
}

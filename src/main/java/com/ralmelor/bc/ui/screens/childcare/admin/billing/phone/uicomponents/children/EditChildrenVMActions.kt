/*
 * Keeps the child-picking state for a billing program edit screen and turns the selected children
 * into rows for a summary. init fills the selectable list from the childcare's children and marks
 * those already chosen, while validateChildren stores a new selection. Both rebuild
 * displayChildren from the entries marked selected, so the summary stays in step with children
 * after either call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.business.childcares.model.Child
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChild
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildBlank
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildChild
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildPlus

import javax.inject.Inject

/**
 * Child view model with actions and states
 */
class EditChildrenVMActions
    @Inject
    constructor() : IEditChildrenVMActions {
        // Summary rows of at most three items each, built by toSelectedKidsSummary; empty when
        // nothing is selected.
        override val displayChildren: MutableState<List<List<ChildcareAdminBillingProgramChild>>> =
            mutableStateOf(emptyList())

        override val children: MutableState<List<ChildcareAdminBillingChildSelection>> =
            mutableStateOf(emptyList())

        override val childrenEditable: MutableState<Boolean> = mutableStateOf(true)

        // Reset to null on every validateChildren call; nothing in this class sets a message.
        override val childrenError: MutableState<String?> = mutableStateOf(null)

        // Stores the given selection and clears any error; every list is accepted, including an
        // empty one, so the result is true in all cases.
        override fun validateChildren(children: List<ChildcareAdminBillingChildSelection>): Boolean {
            pickChildren(children)
            childrenError.value = null
            return true
        }

        /**
         * Init with all children, and prechecking the selected ones
         */
        fun init(
            kidsOfChildcare: List<Child>,
            selectedKids: List<Child>,
            editable: Boolean = true
        ) {
            // Each child becomes a selection entry, checked when any selected kid has the same id;
            // displayed keeps its default of true.
            children.value =
                kidsOfChildcare.map {
                    ChildcareAdminBillingChildSelection(
                        id = it.id,
                        name = it.name,
                        photo = it.pictureUri,
                        selected = mutableStateOf(selectedKids.any { k -> k.id == it.id })
                    )
                }
            childrenEditable.value = editable
            // Runs after children is assigned, so the summary reflects the new entries.
            displayChildren.value = children.value.filter { it.selected.value }.toSelectedKidsSummary()
        }

        // Replaces the held list with copies of the given entries. Data class copy is shallow, so
        // each copy shares the same selected and displayed state objects as the caller's entry. It
        // then rebuilds the summary from the selected ones.
        private fun pickChildren(children: List<ChildcareAdminBillingChildSelection>) {
            // copy each child into a new list
            this.children.value = children.map { it.copy() }
            displayChildren.value = this.children.value.filter { it.selected.value }.toSelectedKidsSummary()
        }

        // Lays the selected entries out as six slots in rows of three. For example, 8 entries keep
        // the first five and add a plus of 3. With 2 entries, two children and four blanks are
        // made and the all-blank second row is dropped. With 0 entries the result is an empty
        // list.
        private fun List<ChildcareAdminBillingChildSelection>.toSelectedKidsSummary(): List<List<ChildcareAdminBillingProgramChild>> {
            val list: List<ChildcareAdminBillingProgramChild> = this.take(6).map {
                ChildcareAdminBillingProgramChildChild(it.id, it.name, it.photo)
            }

            // Above six entries, the sixth slot becomes a plus counting the hidden entries: size
            // minus the five shown.
            val paddedList = if (this.size > 6) {
                // last item is a plus of remaining items
                val paddedList = list.toMutableList()
                paddedList.removeAt(paddedList.lastIndex)
                paddedList.add(ChildcareAdminBillingProgramChildPlus(this.size - 5))
                paddedList
            } else {
                // pad with blank children if not complete
                val paddedList = list.toMutableList()
                // Fills to exactly six so the windowing below yields two full rows.
                while (paddedList.size < 6) {
                    paddedList.add(ChildcareAdminBillingProgramChildBlank)
                }
                paddedList
            }

            // Splits the six slots into two rows of three and drops any row made only of blanks.
            return paddedList.windowed(3, 3, true).filter { chunk ->
                chunk.any { child ->
                    child !is ChildcareAdminBillingProgramChildBlank
                }
            }
        }
    }

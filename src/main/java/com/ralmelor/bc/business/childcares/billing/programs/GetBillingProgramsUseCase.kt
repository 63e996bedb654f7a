/*
 * Loads a childcare's billing programs from the billing DAO and returns them in a new list grouped
 * by state, in the order ACTIVE, DRAFT, INACTIVE, ENDED. Programs with the same state are ordered
 * by name. Both the grouping and the name order come from a single comparator passed to
 * sortedWith.
 */
package com.ralmelor.bc.business.childcares.billing.programs

import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.business.childcares.model.BillingProgramState
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetBillingProgramsUseCase @Inject constructor(
    private val billingDAO: IBillingDAO
) {
    /**
     * Because the comparator ranks state first, an input of ACTIVE "B", DRAFT "A", ACTIVE "A"
     * comes back as ACTIVE "A", ACTIVE "B", DRAFT "A". Names are compared with String.compareTo,
     * so the order is case-sensitive and uppercase sorts before lowercase.
     */
    suspend operator fun invoke(childcareId: Long): List<BillingProgram> =
        billingDAO.getBillingPrograms(childcareId)
            .sortedWith { billingProgram1, billingProgram2 ->
                when (billingProgram1.state) {
                    // The when has no else, so it must list every BillingProgramState. Adding a
                    // state means adding a branch here and placing it in each inner comparison.
                    BillingProgramState.ACTIVE ->
                        if (billingProgram2.state == BillingProgramState.ACTIVE) {
                            billingProgram1.name.compareTo(billingProgram2.name)
                        } else -1  // billingProgram1 is always 'more important' than billingProgram2
                    BillingProgramState.DRAFT ->
                        when (billingProgram2.state) {
                            BillingProgramState.ACTIVE -> 1  // sort billingProgram2 before billingProgram1
                            BillingProgramState.DRAFT -> billingProgram1.name.compareTo(billingProgram2.name)
                            else -> -1  // billingProgram1 is always 'more important' than billingProgram2
                        }
                    BillingProgramState.INACTIVE ->
                        when (billingProgram2.state) {
                            BillingProgramState.ACTIVE, BillingProgramState.DRAFT -> 1  // sort billingProgram2 before billingProgram1
                            BillingProgramState.INACTIVE -> billingProgram1.name.compareTo(billingProgram2.name)
                            else -> -1  // billingProgram1 is always 'more important' than billingProgram2
                        }
                    BillingProgramState.ENDED ->
                        if (billingProgram2.state == BillingProgramState.ENDED) {
                            billingProgram1.name.compareTo(billingProgram2.name)
                        } else 1  // sort billingProgram2 before billingProgram1
                }
            }
}

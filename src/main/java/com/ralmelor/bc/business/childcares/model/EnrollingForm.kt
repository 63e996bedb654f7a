/*
 * Immutable record of a form sent to a list of recipients and built from template ids; only the
 * sent date is required, while the other dates and the child and family links may be null.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.LocalDate

data class EnrollingForm(
    val id: Long,
    val name: String,
    val recipient: List<String>,
    val sentDate: LocalDate,
    val submittedDate: LocalDate?,
    val updateDate: LocalDate?,
    val openedDate: LocalDate?,
    val archiveDate: LocalDate?,
    val formTemplateIds: List<Long>,
    val childName: String?,
    val childId: String?,
    val familyId: Long?
) {
}

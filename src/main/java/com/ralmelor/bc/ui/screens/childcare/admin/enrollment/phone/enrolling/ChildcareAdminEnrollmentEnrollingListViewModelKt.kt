/*
 * Turns an enrollment form record into one display item for the enrolling list. It picks one
 * status variant by which dates are set, and it resolves template ids into form names. Every date
 * field passes through the private formatter at the end.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import com.ralmelor.bc.business.childcares.model.EnrollingForm
import com.ralmelor.bc.business.childcares.model.EnrollmentForm
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

fun EnrollingForm.toEnrollingData(detailedForms : List<EnrollmentForm>) : ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData {
    // Each template id is looked up in detailedForms by id, and the first match wins. Ids with no
    // match are dropped, so formNames can be shorter than formTemplateIds.
    val formNames = formTemplateIds.mapNotNull { templateFormId ->
        detailedForms.firstOrNull { it.id == templateFormId }?.name
    }

    // The status is taken from the first date set, checked from archived down to opened
    return when {
        archiveDate != null -> {
            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Archived(
                id = id,
                name = name,
                recipients = recipient,
                forms = formNames,
                sent = sentDate.formattedLocalDate()
            )
        }
        // Of the five variants built here, only Submitted also carries a second formatted date
        // besides sent.
        submittedDate != null -> {
            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted(
                id = id,
                name = name,
                recipients = recipient,
                forms = formNames,
                sent = sentDate.formattedLocalDate(),
                submitted = submittedDate.formattedLocalDate()
            )
        }
        updateDate != null -> {
            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Updated(
                id = id,
                name = name,
                recipients = recipient,
                forms = formNames,
                sent = sentDate.formattedLocalDate()
            )
        }
        openedDate != null -> {
            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Opened(
                id = id,
                name = name,
                recipients = recipient,
                forms = formNames,
                sent = sentDate.formattedLocalDate()
            )
        }
        else -> {
            // Reached only when none of archiveDate, submittedDate, updateDate and openedDate is
            // set.
            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.NotOpened(
                id = id,
                name = name,
                recipients = recipient,
                forms = formNames,
                sent = sentDate.formattedLocalDate()
            )
        }
    }
}

/**
 * Uses the medium localized date style, so the text depends on the formatter's locale rather than
 * a fixed pattern.
 */
private fun LocalDate.formattedLocalDate() =
    this.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

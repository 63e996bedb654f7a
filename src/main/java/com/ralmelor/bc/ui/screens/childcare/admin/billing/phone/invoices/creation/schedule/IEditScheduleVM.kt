/*
 * Joins the billing view model with the schedule form state and actions.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IBillingVM

interface IEditScheduleVM : IBillingVM, IEditScheduleActions

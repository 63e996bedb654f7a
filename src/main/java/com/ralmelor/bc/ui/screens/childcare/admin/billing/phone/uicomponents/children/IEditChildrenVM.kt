package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IBillingVM

/**
 * Adds the children-editing contract to the billing contract.
 */
interface IEditChildrenVM : IBillingVM, IEditChildrenVMActions

/*
 * View model contract for the help center; it adds no members to its parent layout interface.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter

import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp

interface IChildcareHelpCenterViewModel :
    IChildcareAdminLayoutViewModelTemp

/*
 * Adds no members; it only extends the admin layout view model contract.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

interface IChildcareAdminLayoutViewModelTemp : IChildcareAdminLayoutViewModel

/*
 * Supplies canned staff data for Compose previews of the staff list, with no network or injection
 * involved. data returns one view model built from the preview base, whose only override is a
 * fixed staffList. Because loadStaff stays a no-op, the preview shows exactly the list written
 * here.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.settings.PhoneNumber
import com.ralmelor.bc.ui.screens.childcare.admin.settings.StaffDataType
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewStaffExisting
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * Parameterized with the screen's interface, so previews receive the contract rather than the Hilt
 * class.
 */
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminStaffListViewModel>() {

    /**
     * Each element of the returned list is one preview variant, and it holds a single one.
     */
    override fun data(): List<IChildcareAdminStaffListViewModel> {
        return listOf(
            object : PreviewChildcareAdminStaffListViewModel() {
                // Four entries, all typed ADMIN and already in name order, since nothing here
                // sorts them. They vary the contact fields: email only with long domains, phone
                // only, and email, phone and picture together, so the row layout can be checked
                // for each case. The value is declared as MutableState, which satisfies the
                // interface's read-only State type.
                override val staffList = mutableStateOf(
                    listOf(
                        ViewStaffExisting(
                            id = 1,
                            name = "Teacher 1",
                            email = "teacher1@a-rather-lengthy-school-domain.example",
                            phoneNumber = null,
                            pictureUri = null,
                            role =  "Subscription Administrator",
                            type = StaffDataType.ADMIN
                        ),
                        ViewStaffExisting(
                            id = 2,
                            name = "Teacher 2",
                            email = "teacher2@a-rather-lengthy-school-domain.example",
                            phoneNumber = null,
                            pictureUri = null,
                            role =  "Finance Administrator",
                            type = StaffDataType.ADMIN
                        ),
                        ViewStaffExisting(
                            id = 3,
                            name = "Teacher 3",
                            email = null,
                            phoneNumber = PhoneNumber(
                                phone = "(555) 555 0100",
                                country = "US"
                            ),
                            pictureUri = null,
                            role =  "Childcare Administrator",
                            type = StaffDataType.ADMIN
                        ),
                        ViewStaffExisting(
                            id = 4,
                            name = "Teacher 4",
                            email = "teacher4@school.example",
                            phoneNumber = PhoneNumber(
                                phone = "(555) 555 0100",
                                country = "US"
                            ),
                            pictureUri = "http://localhost:8888/pictures/1234",
                            role =  "Childcare Administrator",
                            type = StaffDataType.ADMIN
                        ),
                    )
                )
            }
        )
    }
}

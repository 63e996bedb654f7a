/*
 * Hilt module that builds SettingsNav in the singleton component from eighteen injected screen
 * navs. They cover childcares, rooms and their means of login, parents, staff, posts and messages,
 * security and the parents' home customization, the sign-in kiosk, summary emails and children.
 * Dagger resolves each parameter, so every one of these types needs a binding or the build fails.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

import com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit.ScreenChildcareEditNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list.ScreenChildcareListNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.children.ScreenChildcareChildrenNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit.ScreenChildcareParentEditNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list.ScreenChildcareParentsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages.ScreenChildcareSendMessageNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument.ScreenChildcarePostDocumentMessageOnTimelineNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext.ScreenChildcarePostTextMessageOnTimelineNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list.ScreenChildcareRoomsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin.ScreenRoomsChangeMeanOfLoginNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room.ScreenChildcareRoomNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.security.ScreenChildcareSecuritySettingsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization.ScreenChildcareParentsHomeCustomizationNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk.ScreenChildcareSignInKioskConfigurationNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin.ScreenChildcareAdminEditNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher.ScreenChildcareTeacherEditNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list.ScreenChildcareAdminsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail.ScreenChildcareSummaryEmailsNav
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The childcare settings screens.
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {
    /**
     * The provider is unscoped, so every request for SettingsNav runs it again and yields a new
     * SettingsNav with the same eighteen entries.
     */
    @Provides
    fun provideSettingsNav(
        listChildcaresNav: ScreenChildcareListNav,
        roomsListNav: ScreenChildcareRoomsNav,
        roomNav: ScreenChildcareRoomNav,
        changeRoomsMeanOfLoginNav: ScreenRoomsChangeMeanOfLoginNav,
        parentsListNav: ScreenChildcareParentsNav,
        adminsListNav: ScreenChildcareAdminsNav,
        adminNav: ScreenChildcareAdminEditNav,
        teacherNav: ScreenChildcareTeacherEditNav,
        parentNav: ScreenChildcareParentEditNav,
        signInKioskNav: ScreenChildcareSignInKioskConfigurationNav,
        summaryEmailNav: ScreenChildcareSummaryEmailsNav,
        childcareNav: ScreenChildcareEditNav,
        postMessageOnTimelineNav: ScreenChildcarePostTextMessageOnTimelineNav,
        postDocumentOnTimelineNav: ScreenChildcarePostDocumentMessageOnTimelineNav,
        sendMessageNav: ScreenChildcareSendMessageNav,
        securitySettingsNav: ScreenChildcareSecuritySettingsNav,
        parentsHomeCustomizationNav: ScreenChildcareParentsHomeCustomizationNav,
        childrenListNav: ScreenChildcareChildrenNav,
    ): SettingsNav = SettingsNav().apply {
        // Each parameter has exactly one add call. A new settings screen needs both a parameter
        // and an add, or its nav is injected but never registered.
        add(listChildcaresNav)
        add(roomsListNav)
        add(roomNav)
        add(changeRoomsMeanOfLoginNav)
        add(parentsListNav)
        add(adminsListNav)
        // The staff list comes from adminsListNav, while editing an admin and editing a teacher
        // each have their own nav.
        add(adminNav)
        add(teacherNav)
        add(parentNav)
        add(signInKioskNav)
        add(summaryEmailNav)
        add(childcareNav)
        // Timeline text posts, timeline document posts and direct messages are three separate
        // navs, each added on its own.
        add(postMessageOnTimelineNav)
        add(postDocumentOnTimelineNav)
        add(sendMessageNav)
        // Security settings and the parents' home customization come from the same security
        // package but are registered as two navs.
        add(securitySettingsNav)
        add(parentsHomeCustomizationNav)
        add(childrenListNav)
    }
}

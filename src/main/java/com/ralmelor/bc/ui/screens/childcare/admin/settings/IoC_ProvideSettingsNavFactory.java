/*
 * Builds a SettingsNav from eighteen navigation objects, one for each screen navigation type
 * imported here. The class keeps one javax.inject.Provider per navigation type, set once through
 * the constructor or create(). Each call to get() asks every provider for its value and passes all
 * eighteen to the static provideSettingsNav. That method delegates to
 * IoC.INSTANCE.provideSettingsNav and rejects a null result. Callers that already hold the
 * navigation objects can call provideSettingsNav directly and skip the providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings;

import com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit.ScreenChildcareEditNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list.ScreenChildcareListNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.children.ScreenChildcareChildrenNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit.ScreenChildcareParentEditNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list.ScreenChildcareParentsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages.ScreenChildcareSendMessageNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument.ScreenChildcarePostDocumentMessageOnTimelineNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext.ScreenChildcarePostTextMessageOnTimelineNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list.ScreenChildcareRoomsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin.ScreenRoomsChangeMeanOfLoginNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room.ScreenChildcareRoomNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.security.ScreenChildcareSecuritySettingsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization.ScreenChildcareParentsHomeCustomizationNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk.ScreenChildcareSignInKioskConfigurationNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin.ScreenChildcareAdminEditNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher.ScreenChildcareTeacherEditNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list.ScreenChildcareAdminsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail.ScreenChildcareSummaryEmailsNav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Dagger Factory, the class gives out its SettingsNav only through get(). It stores no
 * result, so every get() calls the IoC module method again. Whether the eighteen inputs are fresh
 * objects or shared ones depends on how each provider is bound, not on this class.
 */
public final class IoC_ProvideSettingsNavFactory implements Factory<SettingsNav> {
  /**
   * All eighteen provider fields are final and are assigned only in the constructor. The order of
   * the fields here is the same order in which get() resolves them and passes their values on.
   */
  private final Provider<ScreenChildcareListNav> listChildcaresProvider;

  private final Provider<ScreenChildcareRoomsNav> roomsListProvider;

  private final Provider<ScreenChildcareRoomNav> roomProvider;

  private final Provider<ScreenRoomsChangeMeanOfLoginNav> changeRoomsMeanOfLoginProvider;

  private final Provider<ScreenChildcareParentsNav> parentsListProvider;

  private final Provider<ScreenChildcareAdminsNav> adminsListProvider;

  private final Provider<ScreenChildcareAdminEditNav> adminProvider;

  private final Provider<ScreenChildcareTeacherEditNav> teacherProvider;

  private final Provider<ScreenChildcareParentEditNav> parentProvider;

  private final Provider<ScreenChildcareSignInKioskConfigurationNav> signInKioskProvider;

  private final Provider<ScreenChildcareSummaryEmailsNav> summaryEmailProvider;

  private final Provider<ScreenChildcareEditNav> childcareProvider;

  private final Provider<ScreenChildcarePostTextMessageOnTimelineNav> postMessageOnTimelineProvider;

  private final Provider<ScreenChildcarePostDocumentMessageOnTimelineNav> postDocumentOnTimelineProvider;

  private final Provider<ScreenChildcareSendMessageNav> sendMessageProvider;

  private final Provider<ScreenChildcareSecuritySettingsNav> securitySettingsProvider;

  private final Provider<ScreenChildcareParentsHomeCustomizationNav> parentsHomeCustomizationProvider;

  private final Provider<ScreenChildcareChildrenNav> childrenListProvider;

  /**
   * Stores each provider exactly as given, with no null checks. A null provider shows up only
   * later, as a NullPointerException when get() calls it.
   */
  public IoC_ProvideSettingsNavFactory(Provider<ScreenChildcareListNav> listChildcaresProvider,
      Provider<ScreenChildcareRoomsNav> roomsListProvider,
      Provider<ScreenChildcareRoomNav> roomProvider,
      Provider<ScreenRoomsChangeMeanOfLoginNav> changeRoomsMeanOfLoginProvider,
      Provider<ScreenChildcareParentsNav> parentsListProvider,
      Provider<ScreenChildcareAdminsNav> adminsListProvider,
      Provider<ScreenChildcareAdminEditNav> adminProvider,
      Provider<ScreenChildcareTeacherEditNav> teacherProvider,
      Provider<ScreenChildcareParentEditNav> parentProvider,
      Provider<ScreenChildcareSignInKioskConfigurationNav> signInKioskProvider,
      Provider<ScreenChildcareSummaryEmailsNav> summaryEmailProvider,
      Provider<ScreenChildcareEditNav> childcareProvider,
      Provider<ScreenChildcarePostTextMessageOnTimelineNav> postMessageOnTimelineProvider,
      Provider<ScreenChildcarePostDocumentMessageOnTimelineNav> postDocumentOnTimelineProvider,
      Provider<ScreenChildcareSendMessageNav> sendMessageProvider,
      Provider<ScreenChildcareSecuritySettingsNav> securitySettingsProvider,
      Provider<ScreenChildcareParentsHomeCustomizationNav> parentsHomeCustomizationProvider,
      Provider<ScreenChildcareChildrenNav> childrenListProvider) {
    this.listChildcaresProvider = listChildcaresProvider;
    this.roomsListProvider = roomsListProvider;
    this.roomProvider = roomProvider;
    this.changeRoomsMeanOfLoginProvider = changeRoomsMeanOfLoginProvider;
    this.parentsListProvider = parentsListProvider;
    this.adminsListProvider = adminsListProvider;
    this.adminProvider = adminProvider;
    this.teacherProvider = teacherProvider;
    this.parentProvider = parentProvider;
    this.signInKioskProvider = signInKioskProvider;
    this.summaryEmailProvider = summaryEmailProvider;
    this.childcareProvider = childcareProvider;
    this.postMessageOnTimelineProvider = postMessageOnTimelineProvider;
    this.postDocumentOnTimelineProvider = postDocumentOnTimelineProvider;
    this.sendMessageProvider = sendMessageProvider;
    this.securitySettingsProvider = securitySettingsProvider;
    this.parentsHomeCustomizationProvider = parentsHomeCustomizationProvider;
    this.childrenListProvider = childrenListProvider;
  }

  /**
   * Each call resolves every provider before anything is built. The providers are asked left to
   * right, so if one throws, the SettingsNav is never built and the providers after it are not
   * asked.
   */
  @Override
  public SettingsNav get() {
    // The arguments must follow the parameter order of provideSettingsNav. Adding a navigation
    // type therefore means adding a field, a constructor parameter and a create() parameter, plus
    // an argument at the matching position both here and in the delegation below.
    return provideSettingsNav(listChildcaresProvider.get(), roomsListProvider.get(), roomProvider.get(), changeRoomsMeanOfLoginProvider.get(), parentsListProvider.get(), adminsListProvider.get(), adminProvider.get(), teacherProvider.get(), parentProvider.get(), signInKioskProvider.get(), summaryEmailProvider.get(), childcareProvider.get(), postMessageOnTimelineProvider.get(), postDocumentOnTimelineProvider.get(), sendMessageProvider.get(), securitySettingsProvider.get(), parentsHomeCustomizationProvider.get(), childrenListProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same eighteen providers in the same order
   * and returns a new factory on every call, with nothing cached between calls.
   */
  public static IoC_ProvideSettingsNavFactory create(
      Provider<ScreenChildcareListNav> listChildcaresProvider,
      Provider<ScreenChildcareRoomsNav> roomsListProvider,
      Provider<ScreenChildcareRoomNav> roomProvider,
      Provider<ScreenRoomsChangeMeanOfLoginNav> changeRoomsMeanOfLoginProvider,
      Provider<ScreenChildcareParentsNav> parentsListProvider,
      Provider<ScreenChildcareAdminsNav> adminsListProvider,
      Provider<ScreenChildcareAdminEditNav> adminProvider,
      Provider<ScreenChildcareTeacherEditNav> teacherProvider,
      Provider<ScreenChildcareParentEditNav> parentProvider,
      Provider<ScreenChildcareSignInKioskConfigurationNav> signInKioskProvider,
      Provider<ScreenChildcareSummaryEmailsNav> summaryEmailProvider,
      Provider<ScreenChildcareEditNav> childcareProvider,
      Provider<ScreenChildcarePostTextMessageOnTimelineNav> postMessageOnTimelineProvider,
      Provider<ScreenChildcarePostDocumentMessageOnTimelineNav> postDocumentOnTimelineProvider,
      Provider<ScreenChildcareSendMessageNav> sendMessageProvider,
      Provider<ScreenChildcareSecuritySettingsNav> securitySettingsProvider,
      Provider<ScreenChildcareParentsHomeCustomizationNav> parentsHomeCustomizationProvider,
      Provider<ScreenChildcareChildrenNav> childrenListProvider) {
    return new IoC_ProvideSettingsNavFactory(listChildcaresProvider, roomsListProvider, roomProvider, changeRoomsMeanOfLoginProvider, parentsListProvider, adminsListProvider, adminProvider, teacherProvider, parentProvider, signInKioskProvider, summaryEmailProvider, childcareProvider, postMessageOnTimelineProvider, postDocumentOnTimelineProvider, sendMessageProvider, securitySettingsProvider, parentsHomeCustomizationProvider, childrenListProvider);
  }

  /**
   * Builds the SettingsNav from navigation objects that are already resolved, so it works without
   * any Provider. It adds no logic of its own beyond the delegation and the null check below.
   */
  public static SettingsNav provideSettingsNav(ScreenChildcareListNav listChildcaresNav,
      ScreenChildcareRoomsNav roomsListNav, ScreenChildcareRoomNav roomNav,
      ScreenRoomsChangeMeanOfLoginNav changeRoomsMeanOfLoginNav,
      ScreenChildcareParentsNav parentsListNav, ScreenChildcareAdminsNav adminsListNav,
      ScreenChildcareAdminEditNav adminNav, ScreenChildcareTeacherEditNav teacherNav,
      ScreenChildcareParentEditNav parentNav,
      ScreenChildcareSignInKioskConfigurationNav signInKioskNav,
      ScreenChildcareSummaryEmailsNav summaryEmailNav, ScreenChildcareEditNav childcareNav,
      ScreenChildcarePostTextMessageOnTimelineNav postMessageOnTimelineNav,
      ScreenChildcarePostDocumentMessageOnTimelineNav postDocumentOnTimelineNav,
      ScreenChildcareSendMessageNav sendMessageNav,
      ScreenChildcareSecuritySettingsNav securitySettingsNav,
      ScreenChildcareParentsHomeCustomizationNav parentsHomeCustomizationNav,
      ScreenChildcareChildrenNav childrenListNav) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null. It throws a
    // NullPointerException when IoC.INSTANCE.provideSettingsNav returns null, so get() cannot hand
    // back a null SettingsNav.
    return Preconditions.checkNotNullFromProvides(IoC.INSTANCE.provideSettingsNav(listChildcaresNav, roomsListNav, roomNav, changeRoomsMeanOfLoginNav, parentsListNav, adminsListNav, adminNav, teacherNav, parentNav, signInKioskNav, summaryEmailNav, childcareNav, postMessageOnTimelineNav, postDocumentOnTimelineNav, sendMessageNav, securitySettingsNav, parentsHomeCustomizationNav, childrenListNav));
  }
}

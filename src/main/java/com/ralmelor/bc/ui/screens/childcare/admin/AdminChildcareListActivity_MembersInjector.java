/*
 * Fills two fields of an AdminChildcareListActivity that already exists. injectMembers resolves
 * the screens list and the ToastHandler from their providers and writes them straight into the
 * activity's screens and toast fields. The static inject methods let each field be set on its own
 * with a value that is already resolved.
 */
package com.ralmelor.bc.ui.screens.childcare.admin;

import com.ralmelor.bc.ui.theme.components.ToastHandler;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class AdminChildcareListActivity_MembersInjector implements MembersInjector<AdminChildcareListActivity> {
  private final Provider<List<AdminChildcareNavigation>> screensProvider;

  private final Provider<ToastHandler> toastProvider;

  public AdminChildcareListActivity_MembersInjector(
      Provider<List<AdminChildcareNavigation>> screensProvider,
      Provider<ToastHandler> toastProvider) {
    this.screensProvider = screensProvider;
    this.toastProvider = toastProvider;
  }

  public static MembersInjector<AdminChildcareListActivity> create(
      Provider<List<AdminChildcareNavigation>> screensProvider,
      Provider<ToastHandler> toastProvider) {
    return new AdminChildcareListActivity_MembersInjector(screensProvider, toastProvider);
  }

  @Override
  public void injectMembers(AdminChildcareListActivity instance) {
    // Screens is set before toast, and both get() calls happen here, so the providers are
    // consulted once for each activity that is injected.
    injectScreens(instance, screensProvider.get());
    injectToast(instance, toastProvider.get());
  }

  public static void injectScreens(AdminChildcareListActivity instance,
      List<AdminChildcareNavigation> screens) {
    instance.screens = screens;
  }

  public static void injectToast(AdminChildcareListActivity instance, ToastHandler toast) {
    instance.toast = toast;
  }
}

/*
 * Dagger factory for ScreenChildcareSummaryEmailsNav: create() returns one shared factory from the
 * lazy holder, while get() and newInstance() build a new nav object on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail;

import dagger.internal.Factory;

public final class ScreenChildcareSummaryEmailsNav_Factory implements Factory<ScreenChildcareSummaryEmailsNav> {
  @Override
  public ScreenChildcareSummaryEmailsNav get() {
    return newInstance();
  }

  public static ScreenChildcareSummaryEmailsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareSummaryEmailsNav newInstance() {
    return new ScreenChildcareSummaryEmailsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareSummaryEmailsNav_Factory INSTANCE = new ScreenChildcareSummaryEmailsNav_Factory();
  }
}

/*
 * Creates ScreenChildcarePostTextMessageOnTimelineNav objects through the no-argument constructor
 * for Dagger's Factory interface; each get() returns a new one.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext;

import dagger.internal.Factory;

public final class ScreenChildcarePostTextMessageOnTimelineNav_Factory implements Factory<ScreenChildcarePostTextMessageOnTimelineNav> {
  @Override
  public ScreenChildcarePostTextMessageOnTimelineNav get() {
    return newInstance();
  }

  public static ScreenChildcarePostTextMessageOnTimelineNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcarePostTextMessageOnTimelineNav newInstance(
      ) {
    return new ScreenChildcarePostTextMessageOnTimelineNav();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the shared factory
   * is built once, on demand.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcarePostTextMessageOnTimelineNav_Factory INSTANCE = new ScreenChildcarePostTextMessageOnTimelineNav_Factory();
  }
}

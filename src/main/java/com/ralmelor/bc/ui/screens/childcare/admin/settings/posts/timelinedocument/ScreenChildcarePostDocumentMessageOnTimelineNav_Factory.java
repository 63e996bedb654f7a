/*
 * Creates ScreenChildcarePostDocumentMessageOnTimelineNav with its no-argument constructor. get
 * returns a separate object on every call, while create always returns the single factory held in
 * InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument;

import dagger.internal.Factory;

public final class ScreenChildcarePostDocumentMessageOnTimelineNav_Factory implements Factory<ScreenChildcarePostDocumentMessageOnTimelineNav> {
  @Override
  public ScreenChildcarePostDocumentMessageOnTimelineNav get() {
    return newInstance();
  }

  public static ScreenChildcarePostDocumentMessageOnTimelineNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcarePostDocumentMessageOnTimelineNav newInstance() {
    return new ScreenChildcarePostDocumentMessageOnTimelineNav();
  }

  /**
   * INSTANCE is built lazily by the JVM on the first call to create, and only once.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcarePostDocumentMessageOnTimelineNav_Factory INSTANCE = new ScreenChildcarePostDocumentMessageOnTimelineNav_Factory();
  }
}

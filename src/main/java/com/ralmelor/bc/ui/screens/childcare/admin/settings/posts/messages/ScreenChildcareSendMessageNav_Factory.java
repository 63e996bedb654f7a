/*
 * Creates ScreenChildcareSendMessageNav with its no-argument constructor. get returns a new
 * navigation object on every call, while create always returns the single factory stored in
 * InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages;

import dagger.internal.Factory;

public final class ScreenChildcareSendMessageNav_Factory implements Factory<ScreenChildcareSendMessageNav> {
  @Override
  public ScreenChildcareSendMessageNav get() {
    return newInstance();
  }

  public static ScreenChildcareSendMessageNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareSendMessageNav newInstance() {
    return new ScreenChildcareSendMessageNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareSendMessageNav_Factory INSTANCE = new ScreenChildcareSendMessageNav_Factory();
  }
}

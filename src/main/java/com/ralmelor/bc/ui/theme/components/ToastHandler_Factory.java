/*
 * Dagger factory that makes a new ToastHandler on every get() without any dependencies. create()
 * always returns one shared factory instance.
 */
package com.ralmelor.bc.ui.theme.components;

import dagger.internal.Factory;

public final class ToastHandler_Factory implements Factory<ToastHandler> {
  @Override
  public ToastHandler get() {
    return newInstance();
  }

  public static ToastHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToastHandler newInstance() {
    return new ToastHandler();
  }

  private static final class InstanceHolder {
    private static final ToastHandler_Factory INSTANCE = new ToastHandler_Factory();
  }
}

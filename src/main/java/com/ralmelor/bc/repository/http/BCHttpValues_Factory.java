/*
 * Factory with no dependencies that makes BCHttpValues objects. A single shared factory is handed
 * out by create().
 */
package com.ralmelor.bc.repository.http;

import dagger.internal.Factory;

public final class BCHttpValues_Factory implements Factory<BCHttpValues> {
  @Override
  public BCHttpValues get() {
    return newInstance();
  }

  public static BCHttpValues_Factory create() {
    // The factory instance is created lazily the first time InstanceHolder is touched, and JVM
    // class initialisation makes that happen once.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call still constructs a new BCHttpValues, even though the factory is shared.
   */
  public static BCHttpValues newInstance() {
    return new BCHttpValues();
  }

  private static final class InstanceHolder {
    private static final BCHttpValues_Factory INSTANCE = new BCHttpValues_Factory();
  }
}

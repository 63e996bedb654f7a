/*
 * Supplies RequestTimeOffViewModel objects to Dagger: get delegates to newInstance, which calls
 * the no-argument constructor on every call, while create returns one shared factory built the
 * first time the holder class is touched.
 */
package com.ralmelor.dc.staff.schedule.request_time_off;

import dagger.internal.Factory;

public final class RequestTimeOffViewModel_Factory implements Factory<RequestTimeOffViewModel> {
  @Override
  public RequestTimeOffViewModel get() {
    return newInstance();
  }

  public static RequestTimeOffViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestTimeOffViewModel newInstance() {
    return new RequestTimeOffViewModel();
  }

  /**
   * The JVM initializes this nested class only on first access to INSTANCE, so the single factory
   * is created lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final RequestTimeOffViewModel_Factory INSTANCE = new RequestTimeOffViewModel_Factory();
  }
}

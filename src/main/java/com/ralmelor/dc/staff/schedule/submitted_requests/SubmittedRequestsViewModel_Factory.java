/*
 * Supplies SubmittedRequestsViewModel objects to Dagger: get and newInstance construct a new view
 * model on each call through its no-argument constructor, and create returns one shared factory
 * that is built lazily.
 */
package com.ralmelor.dc.staff.schedule.submitted_requests;

import dagger.internal.Factory;

public final class SubmittedRequestsViewModel_Factory implements Factory<SubmittedRequestsViewModel> {
  @Override
  public SubmittedRequestsViewModel get() {
    return newInstance();
  }

  public static SubmittedRequestsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubmittedRequestsViewModel newInstance() {
    return new SubmittedRequestsViewModel();
  }

  /**
   * The JVM initializes this class on first access to INSTANCE, so create always returns the same
   * factory.
   */
  private static final class InstanceHolder {
    private static final SubmittedRequestsViewModel_Factory INSTANCE = new SubmittedRequestsViewModel_Factory();
  }
}

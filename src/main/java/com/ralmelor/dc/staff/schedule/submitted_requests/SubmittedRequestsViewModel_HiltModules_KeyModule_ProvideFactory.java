/*
 * Exposes the boolean from SubmittedRequestsViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory<Boolean>. get boxes the value that provide returns, and create returns a single instance
 * that the nested holder class builds lazily.
 */
package com.ralmelor.dc.staff.schedule.submitted_requests;

import dagger.internal.Factory;

public final class SubmittedRequestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubmittedRequestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubmittedRequestsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SubmittedRequestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubmittedRequestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

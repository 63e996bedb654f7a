/*
 * Supplies the Boolean that KeyModule.provide() returns for
 * ChildcarePostTextMessageOnTimelineViewModel, through Dagger's Factory interface. The factory
 * holds no state, so create() hands out one shared instance, and get() boxes the result of the
 * static provide().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext;

import dagger.internal.Factory;

public final class ChildcarePostTextMessageOnTimelineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcarePostTextMessageOnTimelineViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcarePostTextMessageOnTimelineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcarePostTextMessageOnTimelineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcarePostTextMessageOnTimelineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule.provide for the teacher view model through a single shared factory. The nested
 * holder class creates that instance the first time create() is called, and JVM class
 * initialisation makes this happen only once. get() boxes the true returned by provide into a
 * Boolean.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher;

import dagger.internal.Factory;

public final class ChildcareTeacherEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareTeacherEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareTeacherEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareTeacherEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareTeacherEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

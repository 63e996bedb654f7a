/*
 * Registers the teacher edit view model with Hilt. BindsModule binds it into the ViewModel map
 * under a lazy key for ChildcareTeacherEditViewModel, and KeyModule maps that same key to true.
 * The outer class and both modules have private constructors and are never instantiated by this
 * code.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChildcareTeacherEditViewModel_HiltModules {
  private ChildcareTeacherEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChildcareTeacherEditViewModel.class)
    public abstract ViewModel binds(ChildcareTeacherEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChildcareTeacherEditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

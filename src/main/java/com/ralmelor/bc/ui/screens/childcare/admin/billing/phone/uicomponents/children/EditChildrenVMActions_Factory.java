/*
 * Supplies EditChildrenVMActions through Dagger's Factory interface. It needs no dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children;

import dagger.internal.Factory;

public final class EditChildrenVMActions_Factory implements Factory<EditChildrenVMActions> {
  @Override
  public EditChildrenVMActions get() {
    // Each get() builds a new object, while create() always returns the one factory instance from
    // the holder.
    return newInstance();
  }

  public static EditChildrenVMActions_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditChildrenVMActions newInstance() {
    return new EditChildrenVMActions();
  }

  private static final class InstanceHolder {
    private static final EditChildrenVMActions_Factory INSTANCE = new EditChildrenVMActions_Factory();
  }
}

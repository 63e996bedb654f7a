/*
 * Supplies ListNotificationsViewModel instances through Dagger's Factory interface; since the view
 * model takes no dependencies, one stateless factory object is shared.
 */
package com.ralmelor.bc.ui.screens.notifications;

import dagger.internal.Factory;

public final class ListNotificationsViewModel_Factory implements Factory<ListNotificationsViewModel> {
  @Override
  public ListNotificationsViewModel get() {
    // A fresh view model is built on every call, and only the factory itself is shared.
    return newInstance();
  }

  public static ListNotificationsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ListNotificationsViewModel newInstance() {
    return new ListNotificationsViewModel();
  }

  private static final class InstanceHolder {
    private static final ListNotificationsViewModel_Factory INSTANCE = new ListNotificationsViewModel_Factory();
  }
}

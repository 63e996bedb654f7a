/*
 * Creates GetMealUseCase instances for a Dagger graph, injecting the MenusDao obtained from the
 * held provider.
 */
package com.ralmelor.bc.business.menus;

import com.ralmelor.bc.dao.menus.MenusDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMealUseCase_Factory implements Factory<GetMealUseCase> {
  private final Provider<MenusDao> menusDaoProvider;

  public GetMealUseCase_Factory(Provider<MenusDao> menusDaoProvider) {
    this.menusDaoProvider = menusDaoProvider;
  }

  @Override
  public GetMealUseCase get() {
    // Nothing is cached here: every get call yields a new GetMealUseCase wrapping whatever DAO the
    // provider returns.
    return newInstance(menusDaoProvider.get());
  }

  public static GetMealUseCase_Factory create(Provider<MenusDao> menusDaoProvider) {
    return new GetMealUseCase_Factory(menusDaoProvider);
  }

  public static GetMealUseCase newInstance(MenusDao menusDao) {
    return new GetMealUseCase(menusDao);
  }
}

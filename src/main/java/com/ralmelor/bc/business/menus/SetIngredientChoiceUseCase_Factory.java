/*
 * Creates SetIngredientChoiceUseCase instances for a Dagger graph. The create method wraps a
 * MenusDao provider, and get combines that provider with the use case constructor through
 * newInstance.
 */
package com.ralmelor.bc.business.menus;

import com.ralmelor.bc.dao.menus.MenusDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetIngredientChoiceUseCase_Factory implements Factory<SetIngredientChoiceUseCase> {
  private final Provider<MenusDao> menusDaoProvider;

  public SetIngredientChoiceUseCase_Factory(Provider<MenusDao> menusDaoProvider) {
    this.menusDaoProvider = menusDaoProvider;
  }

  @Override
  public SetIngredientChoiceUseCase get() {
    // The provider is resolved here, not in the constructor, so obtaining the DAO waits until a
    // use case is actually requested.
    return newInstance(menusDaoProvider.get());
  }

  public static SetIngredientChoiceUseCase_Factory create(Provider<MenusDao> menusDaoProvider) {
    return new SetIngredientChoiceUseCase_Factory(menusDaoProvider);
  }

  public static SetIngredientChoiceUseCase newInstance(MenusDao menusDao) {
    return new SetIngredientChoiceUseCase(menusDao);
  }
}

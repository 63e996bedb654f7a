/*
 * Produces MenusDao objects for Dagger from a MealHTTPRepository and a MealLocalRepository, so
 * menu data access goes through the meal repository pair.
 */
package com.ralmelor.bc.dao.menus;

import com.ralmelor.bc.repository.meal.MealHTTPRepository;
import com.ralmelor.bc.repository.meal.MealLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenusDao_Factory implements Factory<MenusDao> {
  private final Provider<MealHTTPRepository> httpRepositoryProvider;

  private final Provider<MealLocalRepository> localRepositoryProvider;

  public MenusDao_Factory(Provider<MealHTTPRepository> httpRepositoryProvider,
      Provider<MealLocalRepository> localRepositoryProvider) {
    this.httpRepositoryProvider = httpRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public MenusDao get() {
    // The remote repository comes first and the local one second, the same order that newInstance
    // and the MenusDao constructor expect. Swapping the two providers in create would not compile,
    // because their types differ.
    return newInstance(httpRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static MenusDao_Factory create(Provider<MealHTTPRepository> httpRepositoryProvider,
      Provider<MealLocalRepository> localRepositoryProvider) {
    return new MenusDao_Factory(httpRepositoryProvider, localRepositoryProvider);
  }

  public static MenusDao newInstance(MealHTTPRepository httpRepository,
      MealLocalRepository localRepository) {
    return new MenusDao(httpRepository, localRepository);
  }
}

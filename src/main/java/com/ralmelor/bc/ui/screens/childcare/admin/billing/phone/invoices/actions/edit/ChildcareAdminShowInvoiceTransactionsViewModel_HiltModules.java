/*
 * Registers the invoice-transactions view model in two maps keyed by its class. BindsModule maps
 * the class to the view model, typed as ViewModel, and KeyModule maps the same class to the value
 * true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChildcareAdminShowInvoiceTransactionsViewModel_HiltModules {
  /**
   * The private constructor keeps this outer class from being instantiated; only its nested
   * modules are used.
   */
  private ChildcareAdminShowInvoiceTransactionsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChildcareAdminShowInvoiceTransactionsViewModel.class)
    public abstract ViewModel binds(ChildcareAdminShowInvoiceTransactionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChildcareAdminShowInvoiceTransactionsViewModel.class)
    public static boolean provide() {
      // The entry carries no data beyond being present under this view model's key.
      return true;
    }
  }
}

/*
 * Builds ChildcareAdminInvoicesViewModel objects for dependency injection from sixteen
 * dependencies: the application context, the saved state handle, the screen's nav object and
 * thirteen use cases. Each dependency arrives as a Provider held in a final field from
 * construction, and nothing is resolved until get() is called. get() asks every provider for a
 * value in declaration order and passes the results to newInstance. newInstance calls the view
 * model constructor with the same sixteen arguments in the same order. create() is a static alias
 * for the constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.DeleteInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetDraftOneTimeChargeProductsUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetInvoicesUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.NotifyInvoiceOverdueUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.SearchInvoicesUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.SendInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.SendReceiptUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.business.user.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminInvoicesViewModel_Factory implements Factory<ChildcareAdminInvoicesViewModel> {
  /**
   * There is one Provider per constructor argument of the view model. The field order matches the
   * parameter order of newInstance, and that order is the only link between each provider and the
   * argument it fills.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * ScreenChildcareAdminInvoicesNav_Factory in this package builds this type with a no-argument
   * constructor.
   */
  private final Provider<ScreenChildcareAdminInvoicesNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetInvoicesUseCase> getInvoicesProvider;

  private final Provider<SearchInvoicesUseCase> searchInvoicesProvider;

  private final Provider<GetDraftOneTimeChargeProductsUseCase> getDraftsProvider;

  private final Provider<GetChildUseCase> getKidProvider;

  private final Provider<DeleteInvoiceUseCase> deleteInvoiceProvider;

  private final Provider<NotifyInvoiceOverdueUseCase> notifyInvoiceOverdueProvider;

  private final Provider<SendInvoiceUseCase> sendInvoiceProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  /**
   * This provider supplies a SendReceiptUseCase under the name sendInvoiceReceiptProvider. It is
   * separate from sendInvoiceProvider above and fills the sendInvoiceReceipt argument.
   */
  private final Provider<SendReceiptUseCase> sendInvoiceReceiptProvider;

  private final Provider<GetUserUseCase> getUserProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider only
   * fails, with a NullPointerException, when get() later dereferences it.
   */
  public ChildcareAdminInvoicesViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminInvoicesNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetInvoicesUseCase> getInvoicesProvider,
      Provider<SearchInvoicesUseCase> searchInvoicesProvider,
      Provider<GetDraftOneTimeChargeProductsUseCase> getDraftsProvider,
      Provider<GetChildUseCase> getKidProvider,
      Provider<DeleteInvoiceUseCase> deleteInvoiceProvider,
      Provider<NotifyInvoiceOverdueUseCase> notifyInvoiceOverdueProvider,
      Provider<SendInvoiceUseCase> sendInvoiceProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<SendReceiptUseCase> sendInvoiceReceiptProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getInvoicesProvider = getInvoicesProvider;
    this.searchInvoicesProvider = searchInvoicesProvider;
    this.getDraftsProvider = getDraftsProvider;
    this.getKidProvider = getKidProvider;
    this.deleteInvoiceProvider = deleteInvoiceProvider;
    this.notifyInvoiceOverdueProvider = notifyInvoiceOverdueProvider;
    this.sendInvoiceProvider = sendInvoiceProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.sendInvoiceReceiptProvider = sendInvoiceReceiptProvider;
    this.getUserProvider = getUserProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminInvoicesViewModel get() {
    // Each provider is asked on every call, so each get() builds a new view model from whatever
    // the providers return at that moment. Java evaluates the sixteen arguments left to right, so
    // the context provider runs first and the kiosk provider last. To add a dependency, add it at
    // the same position in the field list, both parameter lists, this call and newInstance.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildcaresProvider.get(), getInvoicesProvider.get(), searchInvoicesProvider.get(), getDraftsProvider.get(), getKidProvider.get(), deleteInvoiceProvider.get(), notifyInvoiceOverdueProvider.get(), sendInvoiceProvider.get(), getSettingsProvider.get(), sendInvoiceReceiptProvider.get(), getUserProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Static equivalent of the constructor that does no caching, so two calls give two separate
   * factory objects.
   */
  public static ChildcareAdminInvoicesViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminInvoicesNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetInvoicesUseCase> getInvoicesProvider,
      Provider<SearchInvoicesUseCase> searchInvoicesProvider,
      Provider<GetDraftOneTimeChargeProductsUseCase> getDraftsProvider,
      Provider<GetChildUseCase> getKidProvider,
      Provider<DeleteInvoiceUseCase> deleteInvoiceProvider,
      Provider<NotifyInvoiceOverdueUseCase> notifyInvoiceOverdueProvider,
      Provider<SendInvoiceUseCase> sendInvoiceProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<SendReceiptUseCase> sendInvoiceReceiptProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminInvoicesViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildcaresProvider, getInvoicesProvider, searchInvoicesProvider, getDraftsProvider, getKidProvider, deleteInvoiceProvider, notifyInvoiceOverdueProvider, sendInvoiceProvider, getSettingsProvider, sendInvoiceReceiptProvider, getUserProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  /**
   * Builds the view model from ready values, bypassing providers. Every parameter has a different
   * type, so a call with two arguments swapped fails to compile rather than wiring the wrong use
   * case into the view model.
   */
  public static ChildcareAdminInvoicesViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminInvoicesNav nav,
      GetChildcaresUseCase getChildcares, GetInvoicesUseCase getInvoices,
      SearchInvoicesUseCase searchInvoices, GetDraftOneTimeChargeProductsUseCase getDrafts,
      GetChildUseCase getKid, DeleteInvoiceUseCase deleteInvoice,
      NotifyInvoiceOverdueUseCase notifyInvoiceOverdue, SendInvoiceUseCase sendInvoice,
      GetChildcareSettingsUseCase getSettings, SendReceiptUseCase sendInvoiceReceipt,
      GetUserUseCase getUser, GetUserPrivilegesUseCase userPrivileges,
      SIKGetSignInKioskUseCase signInKioskConfiguration) {
    return new ChildcareAdminInvoicesViewModel(applicationContext, savedStateHandle, nav, getChildcares, getInvoices, searchInvoices, getDrafts, getKid, deleteInvoice, notifyInvoiceOverdue, sendInvoice, getSettings, sendInvoiceReceipt, getUser, userPrivileges, signInKioskConfiguration);
  }
}

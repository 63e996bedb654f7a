/*
 * Builds ChildcareAdminCreateInvoiceViewModel from thirteen injected providers. They cover saved
 * state, a Context, childcare, draft invoice, child and charge use cases, navigation, HTTP values
 * and three edit-action helpers. Providers are stored at construction and resolved only when get
 * runs. get asks each provider once, in constructor order, and forwards the values to newInstance,
 * which calls the view model constructor. No instance is cached, so every get produces a separate
 * view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetDraftInvoiceUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.UpdateProductUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule.EditScheduleActions;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.EditChildrenVMActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminCreateInvoiceViewModel_Factory implements Factory<ChildcareAdminCreateInvoiceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies the Context that newInstance receives as applicationContext and passes second. Only
   * the Context type is enforced here, so which context arrives depends on the provider's binding.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  /**
   * Supplies a GetDraftInvoiceUseCase, which newInstance receives as getDraftInvoiceUseCase and
   * passes fourth.
   */
  private final Provider<GetDraftInvoiceUseCase> getInvoiceProvider;

  /**
   * getKidsProvider and getKidProvider differ by one letter but carry distinct types,
   * GetChildrenUseCase and GetChildUseCase, so the compiler rejects a swap between them.
   */
  private final Provider<GetChildrenUseCase> getKidsProvider;

  private final Provider<GetChildUseCase> getKidProvider;

  /**
   * Supplies the AddOneTimeChargeUseCase. newInstance receives it as addOneTimeChargeUseCase and
   * passes it seventh to the view model.
   */
  private final Provider<AddOneTimeChargeUseCase> createInvoiceProvider;

  private final Provider<UpdateProductUseCase> updateProductProvider;

  private final Provider<ScreenChildcareAdminCreateInvoiceNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  /**
   * This and the two edit-action providers after it are resolved on each get like the use cases.
   * Each view model therefore receives whatever instances their bindings yield at that moment.
   */
  private final Provider<EditChargeVMActions> editChargeVMProvider;

  private final Provider<EditChildrenVMActions> editChildrenProvider;

  private final Provider<EditScheduleActions> editScheduleProvider;

  public ChildcareAdminCreateInvoiceViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetDraftInvoiceUseCase> getInvoiceProvider,
      Provider<GetChildrenUseCase> getKidsProvider, Provider<GetChildUseCase> getKidProvider,
      Provider<AddOneTimeChargeUseCase> createInvoiceProvider,
      Provider<UpdateProductUseCase> updateProductProvider,
      Provider<ScreenChildcareAdminCreateInvoiceNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider, Provider<EditChargeVMActions> editChargeVMProvider,
      Provider<EditChildrenVMActions> editChildrenProvider,
      Provider<EditScheduleActions> editScheduleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getInvoiceProvider = getInvoiceProvider;
    this.getKidsProvider = getKidsProvider;
    this.getKidProvider = getKidProvider;
    this.createInvoiceProvider = createInvoiceProvider;
    this.updateProductProvider = updateProductProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.editChargeVMProvider = editChargeVMProvider;
    this.editChildrenProvider = editChildrenProvider;
    this.editScheduleProvider = editScheduleProvider;
  }

  @Override
  public ChildcareAdminCreateInvoiceViewModel get() {
    // Each of the thirteen providers is called exactly once per get, in the same order as the
    // constructor parameters. Because every parameter type is distinct, a reorder fails to compile
    // rather than miswiring.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareProvider.get(), getInvoiceProvider.get(), getKidsProvider.get(), getKidProvider.get(), createInvoiceProvider.get(), updateProductProvider.get(), navProvider.get(), bcHttpValuesProvider.get(), editChargeVMProvider.get(), editChildrenProvider.get(), editScheduleProvider.get());
  }

  /**
   * Returns a new factory per call with the providers passed through unchanged. No null checks are
   * made, so a missing provider surfaces only as a failure when get runs.
   */
  public static ChildcareAdminCreateInvoiceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetDraftInvoiceUseCase> getInvoiceProvider,
      Provider<GetChildrenUseCase> getKidsProvider, Provider<GetChildUseCase> getKidProvider,
      Provider<AddOneTimeChargeUseCase> createInvoiceProvider,
      Provider<UpdateProductUseCase> updateProductProvider,
      Provider<ScreenChildcareAdminCreateInvoiceNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider, Provider<EditChargeVMActions> editChargeVMProvider,
      Provider<EditChildrenVMActions> editChildrenProvider,
      Provider<EditScheduleActions> editScheduleProvider) {
    return new ChildcareAdminCreateInvoiceViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareProvider, getInvoiceProvider, getKidsProvider, getKidProvider, createInvoiceProvider, updateProductProvider, navProvider, bcHttpValuesProvider, editChargeVMProvider, editChildrenProvider, editScheduleProvider);
  }

  /**
   * Direct construction path for callers holding resolved values. get uses it too, so the argument
   * order lives in one place.
   */
  public static ChildcareAdminCreateInvoiceViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetChildcareUseCase getChildcareUseCase,
      GetDraftInvoiceUseCase getDraftInvoiceUseCase, GetChildrenUseCase getKidsUseCase,
      GetChildUseCase getKidUseCase, AddOneTimeChargeUseCase addOneTimeChargeUseCase,
      UpdateProductUseCase updateProductUseCase, ScreenChildcareAdminCreateInvoiceNav nav,
      BCHttpValues bcHttpValues, EditChargeVMActions editChargeVMActions,
      EditChildrenVMActions editChildrenVMActions, EditScheduleActions editScheduleActions) {
    return new ChildcareAdminCreateInvoiceViewModel(savedStateHandle, applicationContext, getChildcareUseCase, getDraftInvoiceUseCase, getKidsUseCase, getKidUseCase, addOneTimeChargeUseCase, updateProductUseCase, nav, bcHttpValues, editChargeVMActions, editChildrenVMActions, editScheduleActions);
  }
}

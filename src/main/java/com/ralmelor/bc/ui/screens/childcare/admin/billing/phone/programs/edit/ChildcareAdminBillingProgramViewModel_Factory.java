/*
 * Builds ChildcareAdminBillingProgramViewModel objects for dependency injection from thirteen
 * dependencies. These are saved state, the application context, the screen's nav object,
 * BCHttpValues, seven use cases and two action helpers for charges and children. The use cases
 * read, create, update and delete billing programs and read the childcare and its children. Each
 * dependency arrives as a Provider kept in a final field and stays unresolved until get(). get()
 * reads every provider and passes the values to newInstance, which calls the view model
 * constructor in the same order; create() is a static alias for the constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.programs.CreateBillingProgramUseCase;
import com.ralmelor.bc.business.childcares.billing.programs.DeleteBillingProgramUseCase;
import com.ralmelor.bc.business.childcares.billing.programs.GetBillingProgramUseCase;
import com.ralmelor.bc.business.childcares.billing.programs.UpdateBillingProgramUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.EditChildrenVMActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingProgramViewModel_Factory implements Factory<ChildcareAdminBillingProgramViewModel> {
  /**
   * Field order follows the view model constructor, which takes SavedStateHandle before Context.
   * That is the reverse of the invoices view model factory. newInstance keeps the same order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ScreenChildcareAdminBillingProgramNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetBillingProgramUseCase> getProgramProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetChildUseCase> getKidProvider;

  private final Provider<GetChildrenUseCase> getKidsProvider;

  private final Provider<CreateBillingProgramUseCase> createProgramProvider;

  private final Provider<UpdateBillingProgramUseCase> updateProgramProvider;

  private final Provider<DeleteBillingProgramUseCase> deleteProgramProvider;

  /**
   * EditChargeVMActions and EditChildrenVMActions come from the uicomponents package. They are
   * injected like the use cases, so the view model receives them already built.
   */
  private final Provider<EditChargeVMActions> editChargeProvider;

  private final Provider<EditChildrenVMActions> editChildrenProvider;

  /**
   * Stores the providers without calling them or checking them for null. Any failure shows up at
   * the first get().
   */
  public ChildcareAdminBillingProgramViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareAdminBillingProgramNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetBillingProgramUseCase> getProgramProvider,
      Provider<GetChildcareUseCase> getChildcareProvider, Provider<GetChildUseCase> getKidProvider,
      Provider<GetChildrenUseCase> getKidsProvider,
      Provider<CreateBillingProgramUseCase> createProgramProvider,
      Provider<UpdateBillingProgramUseCase> updateProgramProvider,
      Provider<DeleteBillingProgramUseCase> deleteProgramProvider,
      Provider<EditChargeVMActions> editChargeProvider,
      Provider<EditChildrenVMActions> editChildrenProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.getProgramProvider = getProgramProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getKidProvider = getKidProvider;
    this.getKidsProvider = getKidsProvider;
    this.createProgramProvider = createProgramProvider;
    this.updateProgramProvider = updateProgramProvider;
    this.deleteProgramProvider = deleteProgramProvider;
    this.editChargeProvider = editChargeProvider;
    this.editChildrenProvider = editChildrenProvider;
  }

  @Override
  public ChildcareAdminBillingProgramViewModel get() {
    // Every call asks each provider for a value and builds a new view model. Arguments are
    // evaluated left to right, from savedStateHandle to editChildren. A dependency added to the
    // view model must be added at the same position in the fields, both parameter lists, this call
    // and newInstance.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), navProvider.get(), bcHttpValuesProvider.get(), getProgramProvider.get(), getChildcareProvider.get(), getKidProvider.get(), getKidsProvider.get(), createProgramProvider.get(), updateProgramProvider.get(), deleteProgramProvider.get(), editChargeProvider.get(), editChildrenProvider.get());
  }

  /**
   * Static alias for the constructor; each call returns a new factory object.
   */
  public static ChildcareAdminBillingProgramViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareAdminBillingProgramNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetBillingProgramUseCase> getProgramProvider,
      Provider<GetChildcareUseCase> getChildcareProvider, Provider<GetChildUseCase> getKidProvider,
      Provider<GetChildrenUseCase> getKidsProvider,
      Provider<CreateBillingProgramUseCase> createProgramProvider,
      Provider<UpdateBillingProgramUseCase> updateProgramProvider,
      Provider<DeleteBillingProgramUseCase> deleteProgramProvider,
      Provider<EditChargeVMActions> editChargeProvider,
      Provider<EditChildrenVMActions> editChildrenProvider) {
    return new ChildcareAdminBillingProgramViewModel_Factory(savedStateHandleProvider, applicationContextProvider, navProvider, bcHttpValuesProvider, getProgramProvider, getChildcareProvider, getKidProvider, getKidsProvider, createProgramProvider, updateProgramProvider, deleteProgramProvider, editChargeProvider, editChildrenProvider);
  }

  /**
   * Builds the view model from ready values without providers. All thirteen parameter types
   * differ, so a call with arguments in the wrong order fails to compile rather than passing one
   * dependency where another was expected.
   */
  public static ChildcareAdminBillingProgramViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, ScreenChildcareAdminBillingProgramNav nav,
      BCHttpValues bcHttpValues, GetBillingProgramUseCase getProgram,
      GetChildcareUseCase getChildcare, GetChildUseCase getKid, GetChildrenUseCase getKids,
      CreateBillingProgramUseCase createProgram, UpdateBillingProgramUseCase updateProgram,
      DeleteBillingProgramUseCase deleteProgram, EditChargeVMActions editCharge,
      EditChildrenVMActions editChildren) {
    return new ChildcareAdminBillingProgramViewModel(savedStateHandle, applicationContext, nav, bcHttpValues, getProgram, getChildcare, getKid, getKids, createProgram, updateProgram, deleteProgram, editCharge, editChildren);
  }
}

/*
 * Supplies three fake view models for Compose previews of the program edit screen. Each one is an
 * anonymous subclass of PreviewChildcareAdminBillingProgramViewModel that overrides only the state
 * it needs. The first has no program, the second a new draft with a blank name and no schedule,
 * and the third an active weekly program with charges, a charges error and child rows. All state
 * is created with mutableStateOf when each object is built, so previews read fixed values.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.ChildcareAdminBillingChildSelection
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

import java.util.Currency

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * The base class is generic over the item type, and here every item is an
 * IChildcareAdminBillingProgramViewModel.
 */
class ChildcareAdminBillingProgramPreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingProgramViewModel>() {
    /**
     * Items come back in a fixed order: no program, then draft, then populated. A new preview case
     * is another anonymous subclass added to this list.
     */
    override fun data(): List<IChildcareAdminBillingProgramViewModel> {
        return listOf(
                object :
                        PreviewChildcareAdminBillingProgramViewModel() {
                    // A null program with empty lists gives the state where no program data exists
                    // yet.
                    override val program: State<ChildcareAdminBillingProgramData?> = mutableStateOf(null)
                    override val charges: State<List<EditChargeVMActions.ChildcareBillingEditChargeData>> = mutableStateOf(listOf())
                    override val editingCharge: State<EditChargeVMActions.ChildcareBillingEditChargeData?> = mutableStateOf(null)
                    // displayChildren is a list of rows, and each row is a list of child entries.
                    // Here there are no rows.
                    override val displayChildren: MutableState<List<List<ChildcareAdminBillingProgramChild>>> = mutableStateOf(listOf())
                    override val children: MutableState<List<ChildcareAdminBillingChildSelection>> = mutableStateOf(listOf())
                },

                object :
                        PreviewChildcareAdminBillingProgramViewModel() {
                    //New Program
                    override val programId : Long = -20L
                    // This uses the same -20 as programId so the two values agree. The name is an
                    // empty holder, the status is DRAFT and the schedule is null.
                    override val program: State<ChildcareAdminBillingProgramData?> = mutableStateOf(ChildcareAdminBillingProgramData(-20L,TextFieldValueHolder(""),mutableStateOf(
                            ChildcareAdminBillingProgramProgramState.DRAFT
                    ),null, Currency.getInstance("USD")))
                    override val charges: State<List<EditChargeVMActions.ChildcareBillingEditChargeData>> = mutableStateOf(listOf())
                    override val editingCharge: State<EditChargeVMActions.ChildcareBillingEditChargeData?> = mutableStateOf(null)
                    override val displayChildren: MutableState<List<List<ChildcareAdminBillingProgramChild>>> = mutableStateOf(listOf())
                    override val children: MutableState<List<ChildcareAdminBillingChildSelection>> = mutableStateOf(listOf())
                },

                object :
                        PreviewChildcareAdminBillingProgramViewModel() {
                    // The schedule is built from positional arguments: WEEKLY, a send value of 1
                    // at 19:00, a null, 3, a fixed UTC date-time, another null and a text label.
                    // Check the constructor before reordering them.
                    override val program: State<ChildcareAdminBillingProgramData?> =
                            mutableStateOf(
                                    ChildcareAdminBillingProgramData(1,TextFieldValueHolder("Weekly Tuition 5/2"),mutableStateOf(
                                            ChildcareAdminBillingProgramProgramState.ACTIVE
                                    ), ChildcareAdminBillingProgramSchedule(ChildcareAdminBillingProgramScheduleFrequency.WEEKLY,
                                            ChildcareAdminBillingProgramScheduleSend(1,LocalTime.of(19, 0,0)),null, 3 ,ZonedDateTime.of(LocalDateTime.of(2020, 3, 4, 16, 34, 27), ZoneOffset.UTC),null,"Tomorrow") , Currency.getInstance("USD"))
                            )
                    // The three charges share the same description, the values 3.0 and 500.0, and
                    // USD. They differ only in id, name and the last argument, which is null on
                    // the third so the absent case is previewed.
                    override val charges: State<List<EditChargeVMActions.ChildcareBillingEditChargeData>> = mutableStateOf(
                            listOf(
                                    EditChargeVMActions.ChildcareBillingEditChargeData(
                                            "id1",
                                            "Name 1",
                                            "Description",
                                            null,
                                            3.0f,
                                            500.0f,
                                            Currency.getInstance("USD"),
                                            "Jessi Waelchi"
                                    ),
                                    EditChargeVMActions.ChildcareBillingEditChargeData(
                                            "id2",
                                            "Name 2",
                                            "Description",
                                            null,
                                            3.0f,
                                            500.0f,
                                            Currency.getInstance("USD"),
                                            "Nana Block"
                                    ),
                                    EditChargeVMActions.ChildcareBillingEditChargeData(
                                            "id3",
                                            "Name 3",
                                            "Description",
                                            null,
                                            3.0f,
                                            500.0f,
                                            Currency.getInstance("USD"),
                                            null
                                    ))
                    )
                    override val editingCharge: State<EditChargeVMActions.ChildcareBillingEditChargeData?> = mutableStateOf(null)
                    // chargesError is overridden only in this preview, so it shows the error
                    // message next to existing charges. The other previews keep whatever the base
                    // class supplies.
                    override val chargesError: MutableState<String?> = mutableStateOf("Please add one Charge")
                    // There are two rows of three entries. The second row ends with a plus entry
                    // of 6 in place of a third child. Every child id is 1, so nothing here tells
                    // children apart by id.
                    override val displayChildren: MutableState<List<List<ChildcareAdminBillingProgramChild>>> = mutableStateOf(listOf(
                            listOf(ChildcareAdminBillingProgramChildChild(1,"Esther Howard",null),ChildcareAdminBillingProgramChildChild(1,"Jane Cooper",null),ChildcareAdminBillingProgramChildChild(1,"Kristin Watson",null)),
                            listOf(ChildcareAdminBillingProgramChildChild(1,"Brooklyn Simmons",null),ChildcareAdminBillingProgramChildChild(1,"Bob Cooper",null),ChildcareAdminBillingProgramChildPlus(6))
                    ))
                    // The selectable children list stays empty in every preview and is separate
                    // from the displayed rows.
                    override val children: MutableState<List<ChildcareAdminBillingChildSelection>> = mutableStateOf(listOf())
                }

        )
    }
}

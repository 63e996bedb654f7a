/*
 * Backs the screen that creates or edits one childcare billing program. load reads the childcare's
 * currency and, for an existing program, its data, kids and charges. It then primes the charge and
 * children helpers and calls edit to copy the schedule into updatingProgram, the editable form.
 * validateSchedule and validateChildren write that form back into program through confirm. save
 * checks program and sends it as a BillingProgram to the update or create use case. The create
 * path depends on programId: isCreation is derived from it, and a successful create replaces it
 * with the server id. Charge and child editing calls are forwarded by delegation to editCharge and
 * editChildren, which load must initialise before save reads their charges and children.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import com.ralmelor.bc.ui.EditableField
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule.ChildcareAdminBillingProgramEditSchedule
import org.threeten.bp.LocalTime
import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.programs.CreateBillingProgramUseCase
import com.ralmelor.bc.business.childcares.billing.programs.DeleteBillingProgramUseCase
import com.ralmelor.bc.business.childcares.billing.programs.GetBillingProgramUseCase
import com.ralmelor.bc.business.childcares.billing.programs.UpdateBillingProgramUseCase
import com.ralmelor.bc.business.childcares.children.GetChildUseCase
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.model.BiMonthlySchedule
import com.ralmelor.bc.business.childcares.model.BiWeeklySchedule
import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.business.childcares.model.BillingProgramState
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.MonthlySchedule
import com.ralmelor.bc.business.childcares.model.WeeklySchedule
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.format
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.IEditChargeActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.EditChildrenVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.IEditChildrenVMActions
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import java.util.Currency
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Turns confirmed program data into the mutable form used while editing the schedule. Name and
 * status are not copied, because confirm later takes them straight from the view model's program.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun ChildcareAdminBillingProgramData.toEdit(is24HourFormat: Boolean): ChildcareAdminBillingProgramEditData {
    // An existing schedule seeds each field. The time picker starts at send1's time, for example
    // 08:30 gives hour 8 and minute 30, or at the current hour and minute 0 when send1 is missing.
    val schedule = schedule?.let {
        ChildcareAdminBillingProgramEditSchedule(
            frequency = EditableField(value = it.frequency),
            startDate = EditableField(value = it.startDate),
            paymentDue = it.paymentDue,
            send1 = EditableField(value = it.send1?.day),
            send2 = EditableField(value = it.send2?.day),
            sendTime = EditableField<TimePickerState>(value = run {
                // The picker's 12- or 24-hour mode comes from the caller, which passes the
                // device's setting.
                TimePickerState(
                    initialHour = it.send1?.hour?.hour ?: LocalTime.now().hour,
                    initialMinute = it.send1?.hour?.minute ?: 0,
                    is24Hour = is24HourFormat
                )
            }),
            endDate = EditableField(value = it.endDate),
        )
    } ?: run {
        // Only the current hour is used, so at 14:47 a new schedule's picker starts at 14:00.
        val hour = LocalTime.now()
        ChildcareAdminBillingProgramEditSchedule(
            frequency = EditableField(value = null),
            sendTime = EditableField<TimePickerState>(value = run {
               TimePickerState(
                    initialHour = hour.hour,
                    initialMinute = 0,
                    is24Hour = is24HourFormat
                )
            }),
            paymentDue = null,
            send1 = EditableField(value = null),
            send2 = EditableField(value = null),
            startDate = EditableField(value = null),
            endDate = EditableField(value = null),
        )
    }

    // The edit data keeps the program id and currency so confirm can rebuild the full program from
    // it.
    return ChildcareAdminBillingProgramEditData(
        id = id,
        schedule = schedule,
        currency = currency,
    )
}

/**
 * Charge and child actions are forwarded to editCharge and editChildren by delegation, and HTTP
 * values to bcHttpValues. All screen state lives in Compose mutable states so the UI recomposes on
 * change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@HiltViewModel
class ChildcareAdminBillingProgramViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    nav: ScreenChildcareAdminBillingProgramNav,
    bcHttpValues: BCHttpValues,
    private val getProgram: GetBillingProgramUseCase,
    private val getChildcare: GetChildcareUseCase,
    private val getKid: GetChildUseCase,
    private val getKids: GetChildrenUseCase,
    private val createProgram: CreateBillingProgramUseCase,
    private val updateProgram: UpdateBillingProgramUseCase,
    private val deleteProgram: DeleteBillingProgramUseCase,
    private val editCharge: EditChargeVMActions,
    private val editChildren: EditChildrenVMActions,
) : ViewModel(),
    IChildcareAdminBillingProgramViewModel,
    IEditChargeActions by editCharge,
    IEditChildrenVMActions by editChildren,
    IBCHttpValues by bcHttpValues {
    /**
     * Both ids come from the navigation arguments held in savedStateHandle.
     */
    override val childcareId = nav.extractChildCareId(savedStateHandle)
    /**
     * A var because a successful create stores the server id here, which makes isCreation false
     * for the next load.
     */
    override var programId: Long = nav.extractProgramId(savedStateHandle)
    /**
     * Confirmed data that save sends. It is replaced whenever the schedule or children editors are
     * confirmed.
     */
    override val program = mutableStateOf<ChildcareAdminBillingProgramData?>(null)
    /**
     * The schedule form opened by edit. It stays null until edit runs, and the date checks then
     * reject every day.
     */
    override val updatingProgram = mutableStateOf<ChildcareAdminBillingProgramEditData?>(null)
    /**
     * Starts as USD and is replaced by the childcare's currency in load before charges are
     * initialised.
     */
    override var currency: Currency = Currency.getInstance("USD")

    /**
     * Error texts that save fills in when charges or a schedule are missing.
     */
    override val chargesError = mutableStateOf<String?>(null)
    override val scheduleError = mutableStateOf<String?>(null)

    /**
     * The loader flag saveAndActivate hands to save.
     */
    override val saving = mutableStateOf(false)
    override val savingAsDraft = mutableStateOf(false)

    /**
     * Strings are resolved through a context wrapped by MyContextWrapper each time one is needed.
     */
    private fun getContext(): Context = MyContextWrapper.wrap(applicationContext)

    /**
     * The childcare lookup completes before either branch, so the charge editor is set up with the
     * childcare's currency, not the USD default.
     */
    override fun load() {
        viewModelScope.launch {
            // If the childcare is not found, the currency keeps its previous value.
            getChildcare(childcareId)?.let {
                currency = it.currency
            }

            // Editing an existing program. If getProgram finds nothing, program, the helpers and
            // the form are left untouched.
            if (!isCreation) {
                getProgram(childcareId, programId)?.also { billingProgram ->
                    val children =
                        billingProgram.kids.mapNotNull {
                            // Kids that getKid cannot find are dropped from the selection instead
                            // of failing the load.
                            getKid(childcareId, it)
                        }

                    // The program is set before edit, since edit builds its form from
                    // program.value.
                    program.value = billingProgram.toData()
                    // Every charge is tagged with the childcare currency, whatever it held before.
                    editCharge.init(
                        childcareId = childcareId,
                        currency = currency,
                        editable = true,
                        chargesOfInvoice =
                            billingProgram.charges.map {
                                EditChargeVMActions.ChildcareBillingEditChargeData(
                                    it.id,
                                    it.name,
                                    it.description,
                                    it.note,
                                    it.quantity,
                                    it.amount,
                                    currency,
                                    it.childName,
                                )
                            },
                    )

                    // Only kids with at least one financially responsible parent are offered. The
                    // program's own kids start selected.
                    editChildren.init(
                        kidsOfChildcare = getKids(childcareId).filter { it.parents.any { it.financiallyResponsible } },
                        selectedKids = children,
                    )

                    // Fills updatingProgram from the loaded schedule.
                    edit()
                }
            } else {
                // Creation starts with an empty charge list.
                editCharge.init(
                    childcareId = childcareId,
                    currency = currency,
                    editable = true,
                )

                // A placeholder keeps the creation id, DRAFT status, a blank name and no schedule.
                // save therefore rejects it until a name, charges and a confirmed schedule exist.
                program.value =
                    ChildcareAdminBillingProgramData(
                        id = programId,
                        name = TextFieldValueHolder(""),
                        status = mutableStateOf(ChildcareAdminBillingProgramProgramState.DRAFT),
                        schedule = null,
                        currency = currency,
                    )

                // No kid starts selected for a new program.
                editChildren.init(
                    kidsOfChildcare = getKids(childcareId).filter { it.parents.any { it.financiallyResponsible } },
                    selectedKids = listOf(),
                )
            }
        }
    }

    /**
     * Does nothing when program is null. All three checks run before deciding, so every missing
     * part gets its error at once.
     */
    override fun save(
        nav: BCNavController,
        loader: MutableState<Boolean>,
    ) {
        (program.value ?: return).also { data ->
            var error = false
            // A blank name sets the error on the name field itself.
            if (data.name.isBlank()) {
                error = true
                data.name.setError(getContext().getString(R.string.billing_program_name_mandatory))
            }

            // Reads the charge list built by the charge editor.
            if (charges.value.isEmpty()) {
                error = true
                chargesError.value = getContext().getString(R.string.billing_program_charge_mandatory)
            }

            // The schedule is null until validateSchedule confirms a complete form, or when
            // confirm could not build one.
            if (data.schedule == null) {
                error = true
                scheduleError.value = getContext().getString(R.string.billing_program_schedule_mandatory)
            }

            // Only the schedule's presence is checked here. toBillingProgram still unwraps its
            // frequency, start date, paymentDue and send days.
            if (!error) {
                // The request runs under the loader flag the caller passes.
                launchLoading(loader) {
                    if (!isCreation) {
                        // Leaves the screen only when manageBillingProgramErrors returns true, and
                        // reports failures with the update message.
                        if (manageBillingProgramErrors(updateProgram(childcareId, data.toBillingProgram())) {
                                getContext().getString(R.string.billing_program_error_update)
                            }
                        ) {
                            nav.popBackStack()
                        }
                    } else {
                        // The result is kept so its returned program can be inspected after the
                        // error handling.
                        createProgram(childcareId, data.toBillingProgram()).also { result ->
                            if (manageBillingProgramErrors(result) {
                                    getContext().getString(R.string.billing_program_error_create)
                                }
                            ) {
                                // Casting to Success gives access to the created program returned
                                // by the server.
                                if (result is Success) {
                                    // With no returned id, programId stays at the creation id and
                                    // a later save creates again.
                                    programId = result.result?.id ?: -20L

                                    // A program saved as a draft is reloaded under its new id, so
                                    // the screen stays open in edit mode. Any other state leaves
                                    // the screen.
                                    if (result.result?.state == BillingProgramState.DRAFT) {
                                        load()
                                    } else {
                                        nav.popBackStack()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The status is set before save converts program, so the request carries ACTIVE. The change
     * stays in memory even when validation stops the save.
     */
    override fun saveAndActivate(nav: BCNavController) {
        // With no program, only the save call runs, and it returns at once.
        program.value?.status?.value = ChildcareAdminBillingProgramProgramState.ACTIVE
        save(nav, saving)
    }

    /**
     * Returns false while no schedule is being edited. The picked UTC day is taken as that day in
     * the system zone, as StartDateUpdate stores it, and given the current hour and the next
     * minute, so isDateValid judges it as a send moment that is still ahead.
     */
    override fun isStartDateSelectable(utcTimeMillis: Long): Boolean =
        // Check the picked day at the current time, one minute ahead
        Instant
            .ofEpochMilli(utcTimeMillis)
            .atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.systemDefault())
            .withHour(OffsetDateTime.now().hour)
            .withMinute(OffsetDateTime.now().minute)
            .plusMinutes(1)
            .let { updatingProgram.value?.schedule?.isDateValid(it) ?: false }

    /**
     * Unlike the start date, the picked day keeps its own time: its start in the system zone, as
     * EndDateUpdate stores it. Returns false while no schedule is being edited.
     */
    override fun isEndDateSelectable(utcTimeMillis: Long): Boolean =
        Instant
            .ofEpochMilli(utcTimeMillis)
            .atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.systemDefault())
            .let { updatingProgram.value?.schedule?.isDateValid(it) ?: false }

    /**
     * Runs without a loader and leaves the screen only when manageBillingProgramErrors returns
     * true.
     */
    override fun delete(nav: BCNavController) {
        program.value?.let {
            viewModelScope.launch {
                // Deletes by the id in program.value, not programId.
                if (manageBillingProgramErrors(deleteProgram(childcareId, it.id)) {
                        getContext().getString(R.string.billing_program_error_delete)
                    }
                ) {
                    nav.popBackStack()
                }
            }
        }
    }

    /**
     * Returns whatever result.manageErrors returns, which callers treat as permission to move on.
     * The caller's message lambda is evaluated only when manageErrors falls back to
     * unknownErrorDefaultBehaviour.
     */
    private fun manageBillingProgramErrors(
        result: Result<*>,
        unknownError: () -> String,
    ) = result.manageErrors {
        unknownErrorDefaultBehaviour(getContext(), unknownError.invoke())
    }

    /**
     * Expects a complete schedule. Schedule, frequency, startDate, paymentDue and send1 must be
     * set, and send2 too for BI_MONTHLY, or the !! unwraps throw. amount is sent as 0.
     */
    private fun ChildcareAdminBillingProgramData.toBillingProgram() =
        BillingProgram(
            id = id,
            name = name.textOrBlank(),
            amount = 0f,
            schedule =
                schedule!!.let { schedule ->
                    val frequency = schedule.frequency!!
                    // Send times are not passed separately. toData reads them back from
                    // startDate's time of day.
                    val startDate = schedule.startDate!!
                    // May stay null, meaning the program never ends.
                    val endDate = schedule.endDate
                    val paymentDue = schedule.paymentDue!!

                    // The frequency picks the schedule subtype. The fourth argument is always null
                    // here.
                    when (frequency) {
                        // For weekly cadences send1's day is a weekday number, 1 for Monday to 7
                        // for Sunday, as toDay reads it.
                        ChildcareAdminBillingProgramScheduleFrequency.WEEKLY ->
                            WeeklySchedule(
                                startDate,
                                endDate,
                                paymentDue.toInt(),
                                null,
                                sendDay = schedule.send1!!.day,
                            )
                        ChildcareAdminBillingProgramScheduleFrequency.BI_WEEKLY ->
                            BiWeeklySchedule(
                                startDate,
                                endDate,
                                paymentDue.toInt(),
                                null,
                                sendDay = schedule.send1!!.day,
                            )
                        // For monthly cadences send1's day is a day of the month.
                        ChildcareAdminBillingProgramScheduleFrequency.MONTHLY ->
                            MonthlySchedule(
                                startDate,
                                endDate,
                                paymentDue.toInt(),
                                null,
                                schedule.send1!!.day,
                            )
                        // Bi-monthly sends on two days of the month, send1's then send2's.
                        ChildcareAdminBillingProgramScheduleFrequency.BI_MONTHLY ->
                            BiMonthlySchedule(
                                startDate,
                                endDate,
                                paymentDue.toInt(),
                                null,
                                schedule.send1!!.day,
                                schedule.send2!!.day,
                            )
                    }
                },
            state =
                when (status.value) {
                    // The UI and business states map one to one, mirroring toData.
                    ChildcareAdminBillingProgramProgramState.ACTIVE -> BillingProgramState.ACTIVE
                    ChildcareAdminBillingProgramProgramState.INACTIVE -> BillingProgramState.INACTIVE
                    ChildcareAdminBillingProgramProgramState.ENDED -> BillingProgramState.ENDED
                    ChildcareAdminBillingProgramProgramState.DRAFT -> BillingProgramState.DRAFT
                },
            kids = children.value.filter { it.selected.value }.map { it.id },
            charges =
                editCharge.charges.value.map {
                    // Charges are rebuilt from the charge editor. Missing quantity or amount
                    // becomes 0, childName is dropped, and every entry is typed CHARGE.
                    Charge(
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        note = it.note,
                        quantity = it.quantity ?: 0f,
                        amount = it.amount ?: 0f,
                        childName = null,
                        type = ChargeType.CHARGE,
                    )
                },
        )

    /**
     * Returns null and leaves the form alone when there is no program. Each call replaces
     * updatingProgram, discarding unconfirmed form changes, and reads the device's 24-hour
     * setting.
     */
    override fun edit(): ChildcareAdminBillingProgramEditData? =
        program.value?.toEdit(DateFormat.is24HourFormat(getContext()))?.also { data ->
            updatingProgram.value = data
        }

    /**
     * Returns false only when the form's own validate returns false, and then program is left
     * unchanged. With no form or schedule, validation is skipped and the form is confirmed anyway.
     */
    override fun validateSchedule(): Boolean {
        updatingProgram.value?.let { it.schedule?.validate(getContext()) }?.let {
            if (!it) {
                return false
            }
        }

        // On success the form is copied into program, so save sees the new schedule.
        confirmEdit()

        return true
    }

    /**
     * Confirms without checks, since child selection lives in the children helper and is read at
     * save time.
     */
    override fun validateChildren(): Boolean {
        confirmEdit()

        return true
    }

    /**
     * When no form exists, program is set to null.
     */
    private fun confirmEdit() {
        program.value = updatingProgram.value?.confirm()
    }

    /**
     * Builds confirmed data from a server program. The state maps one to one, and the schedule
     * subtype decides the frequency and the send days.
     */
    private fun BillingProgram.toData() =
        ChildcareAdminBillingProgramData(
            id = id,
            name = TextFieldValueHolder(name),
            status =
                mutableStateOf(
                    when (state) {
                        BillingProgramState.ACTIVE -> ChildcareAdminBillingProgramProgramState.ACTIVE
                        BillingProgramState.INACTIVE -> ChildcareAdminBillingProgramProgramState.INACTIVE
                        BillingProgramState.DRAFT -> ChildcareAdminBillingProgramProgramState.DRAFT
                        BillingProgramState.ENDED -> ChildcareAdminBillingProgramProgramState.ENDED
                    },
                ),
            schedule =
                schedule.let { billingSchedule ->
                    ChildcareAdminBillingProgramSchedule(
                        frequency =
                            when (billingSchedule) {
                                is WeeklySchedule -> ChildcareAdminBillingProgramScheduleFrequency.WEEKLY
                                is BiWeeklySchedule -> ChildcareAdminBillingProgramScheduleFrequency.BI_WEEKLY
                                is MonthlySchedule -> ChildcareAdminBillingProgramScheduleFrequency.MONTHLY
                                is BiMonthlySchedule -> ChildcareAdminBillingProgramScheduleFrequency.BI_MONTHLY
                            },
                        send1 =
                            ChildcareAdminBillingProgramScheduleSend(
                                day =
                                    when (billingSchedule) {
                                        is WeeklySchedule -> billingSchedule.sendDay
                                        is BiWeeklySchedule -> billingSchedule.sendDay
                                        is MonthlySchedule -> billingSchedule.sendDay
                                        is BiMonthlySchedule -> billingSchedule.sendFirstDay
                                    },
                                hour = billingSchedule.startDate.toLocalTime(),
                            ),
                        send2 =
                            when (billingSchedule) {
                                is BiMonthlySchedule -> {
                                    // Only bi-monthly schedules have a second send, and it takes
                                    // the same time of day as the first.
                                    ChildcareAdminBillingProgramScheduleSend(
                                        day = billingSchedule.sendSecondDay,
                                        hour = billingSchedule.startDate.toLocalTime(),
                                    )
                                }
                                is WeeklySchedule, is BiWeeklySchedule, is MonthlySchedule -> null
                            },
                        paymentDue = billingSchedule.dueDays,
                        startDate = billingSchedule.startDate,
                        endDate = billingSchedule.endDate,
                        nextInvoice =
                            billingSchedule.next?.format()?.let {
                                // The next send date is formatted and wrapped in the "next
                                // invoice" text. It stays null when the server gives none.
                                getContext().getString(R.string.billing_program_next_invoice, it)
                            },
                    )
                },
            currency = currency,
        )

    /**
     * Name and status come from program.value, so program must be set. Any failure while building
     * the schedule yields a null schedule, which save then reports as missing.
     */
    private fun ChildcareAdminBillingProgramEditData.confirm() =
        ChildcareAdminBillingProgramData(
            id = this.id,
            name = program.value!!.name,
            status = program.value!!.status,
            schedule =
                runCatching {
                    // The casts need send1 to hold an Int, sendTime a TimePickerState and
                    // startDate a ZonedDateTime. Otherwise they throw and the schedule becomes
                    // null. paymentDue becomes 1 when its text is blank, while non-numeric text
                    // throws and also nulls the schedule.
                    ChildcareAdminBillingProgramSchedule(
                        frequency = schedule.frequency.field.value,
                        send1 =
                            ChildcareAdminBillingProgramScheduleSend(
                                day = (schedule.send1.field.value as Int).toInt(),
                                hour =
                                    LocalTime.of(
                                        (schedule.sendTime.field.value as TimePickerState).hour,
                                        (schedule.sendTime.field.value as TimePickerState).minute,
                                    ),
                            ),
                        send2 =
                            schedule.send2.field.value?.let {
                                // A second send exists only when a second day was picked. It
                                // reuses the single picker time.
                                ChildcareAdminBillingProgramScheduleSend(
                                    day = it,
                                    hour =
                                        LocalTime.of(
                                            (schedule.sendTime.field.value as TimePickerState).hour,
                                            (schedule.sendTime.field.value as TimePickerState).minute,
                                        ),
                                )
                            },
                        endDate = schedule.endDate.field.value,
                        paymentDue = schedule.paymentDueField.textOrNull()?.toInt() ?: 1,
                        startDate = schedule.startDate.field.value as ZonedDateTime,
                        nextInvoice = schedule.nextInvoice()?.format()?.let { getContext().getString(R.string.billing_program_next_invoice, it) },
                    )
                }.getOrNull(),
            currency = currency,
        )

    /**
     * Changes the status locally and sends the update at once, without save's checks. It relies on
     * program having a complete schedule, since toBillingProgram unwraps it.
     */
    override fun toggleStatus() {
        program.value?.also { program ->
            program.status.value =
                when (program.status.value) {
                    // Active pauses and becomes inactive.
                    ChildcareAdminBillingProgramProgramState.ACTIVE -> ChildcareAdminBillingProgramProgramState.INACTIVE
                    // Inactive resumes and draft is activated, both to active.
                    ChildcareAdminBillingProgramProgramState.INACTIVE, ChildcareAdminBillingProgramProgramState.DRAFT -> ChildcareAdminBillingProgramProgramState.ACTIVE
                    // An ended program stays ended.
                    ChildcareAdminBillingProgramProgramState.ENDED -> ChildcareAdminBillingProgramProgramState.ENDED
                }
            // The screen stays open whatever the outcome. Errors are reported only through
            // manageBillingProgramErrors.
            viewModelScope.launch {
                updateProgram(childcareId, program.toBillingProgram()).also { result ->
                    manageBillingProgramErrors(result) {
                        getContext().getString(R.string.billing_program_error_update)
                    }
                }
            }
        }
    }
}

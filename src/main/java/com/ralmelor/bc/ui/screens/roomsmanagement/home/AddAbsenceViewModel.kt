/*
 * Collects an absence note and a date range from two Compose date pickers and submits them through
 * the add-absence use case. The from picker starts on today and the to picker one day later.
 * addAbsence reads both selections as dates, takes the childcare, kid and classroom ids from
 * shared static state, and runs the use case in viewModelScope. The caller's close callback runs
 * only when the result is true.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import android.content.Context
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.children.AddAbsenceUseCase
import com.ralmelor.bc.core.BCKid
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class AddAbsenceViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val doAddAbsence: AddAbsenceUseCase,
    private val toast: IToastHandler
) : ViewModel() {

    /**
     * Recomputed on every access, so each string lookup wraps the application context again.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    val note = TextFieldValueHolder()

    /**
     * Both the initial selection and the displayed month are the current instant in epoch millis.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val from = DatePickerState(
        Locale.getDefault(),
        ZonedDateTime.now().toInstant().toEpochMilli(),
        ZonedDateTime.now().toInstant().toEpochMilli(),
        DatePickerDefaults.YearRange,
        DisplayMode.Picker
    )

    /**
     * Starts one day ahead of from, so the default range covers today and tomorrow.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val to = DatePickerState(
        Locale.getDefault(),
        ZonedDateTime.now().plusDays(1).toInstant().toEpochMilli(),
        ZonedDateTime.now().plusDays(1).toInstant().toEpochMilli(),
        DatePickerDefaults.YearRange,
        DisplayMode.Picker
    )

    @OptIn(ExperimentalMaterial3Api::class)
    fun addAbsence(close: () -> Unit) {
        // The childcare id falls back to the active user's ccId only when the selected one is 0
        // and the user has a childcare. Otherwise the selected value is sent, even 0. An
        // unselected date becomes epoch 0, which is 1970-01-01.
        viewModelScope.launch {
            // Selected dates are UTC-midnight millis, so they are read back in GMT
            val success = doAddAbsence(
                if (HomeActivity.classroomSelectedCCid == 0L && BCUser.getActiveUser().childCare != null)
                    BCUser.getActiveUser().childCare.ccId
                else
                    HomeActivity.classroomSelectedCCid,
                BCKid.getActiveKid().kidId,
                HomeActivity.classroomSelectedId,
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(from.selectedDateMillis ?: 0),
                    ZoneId.of("GMT")
                ).toLocalDate(),
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(to.selectedDateMillis ?: 0),
                    ZoneId.of("GMT")
                ).toLocalDate(),
                note.text.value.text
            ).manageErrors {
                // Uses the wrapped context so the message is resolved through MyContextWrapper.
                toast.error(context.getString(R.string.home_add_absence_error))
            }
            // On a false result close is skipped and the form stays open.
            if (success) {
                close.invoke()
            }
        }
    }
}

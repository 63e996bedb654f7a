/*
 * Backs the screen where an admin picks enrollment forms and recipients and then sends the forms.
 * load fills the parents, the child and four form lists, one per form type. Form and recipient
 * choices use two states: dialogs toggle the draft `selecting` flag, selectForms or
 * selectRecipient commit it into `selected`, and cancelForms or cancelRecipient reset the draft
 * from the committed value. send checks the committed choices and then calls the send use case.
 * The title follows the selected form names until the user types their own.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.SendEnrollmentFormsUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentFormAdmission
import com.ralmelor.bc.business.childcares.model.EnrollmentFormCharge
import com.ralmelor.bc.business.childcares.model.EnrollmentFormContract
import com.ralmelor.bc.business.childcares.model.EnrollmentFormCustom
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class ChildcareAdminEnrollmentSendAdmissionFormsViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollmentSendAdmissionFormsNav,
    private val getFamily: GetEnrollmentFamilyUseCase,
    private val getForms: GetEnrollmentFormsUseCase,
    private val sendForms: SendEnrollmentFormsUseCase,
    private val toast: IToastHandler,
) : ViewModel(), IChildcareAdminEnrollmentSendAdmissionFormsViewModel {

    /**
     * Read once at construction from the saved navigation state, then passed to every use case
     * call.
     */
    override val childcareId: Long = nav.extractChildCareId(savedStateHandle)
    /**
     * Rebuilt on each access by wrapping the application context, and used for every error and
     * toast string.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Null means the title is derived by computeTitle. onTitleChanged stores only non-blank text.
     */
    var editedTitle: String? = null

    override val loading = mutableStateOf(false)
    /**
     * Starts as an empty list, while null means no family was given and the free-text recipient
     * field is used instead. send treats these two cases differently.
     */
    override val parents = mutableStateOf<List<ParentData>?>(emptyList())
    override val child = mutableStateOf<Pair<String, String>?>(null)
    override val admissionForms = mutableStateOf<List<EnrollmentFormData>>(emptyList())
    override val contractForms = mutableStateOf<List<EnrollmentFormData>>(emptyList())
    override val chargesForms = mutableStateOf<List<EnrollmentFormData>>(emptyList())
    override val customForms = mutableStateOf<List<EnrollmentFormData>>(emptyList())
    override val formsError = mutableStateOf<String?>(null)
    override val recipientError = mutableStateOf<String?>(null)

    override val title = TextFieldValueHolder()
    override val notes = TextFieldValueHolder()
    override val recipient = TextFieldValueHolder()

    override fun load(
        familyId: Long?,
        childId: String?,
        selectedForms: List<Long>,
    ) {
        launchLoading(loading) {
            if (familyId != null) {
                // When getFamily returns null, parents and child keep their previous values. An
                // empty parents list later fails send's "no recipient selected" check, because all
                // on an empty list is true.
                getFamily(childcareId, familyId)?.let { family ->
                    parents.value = family.parents.map { parent ->
                        ParentData(
                            name = parent.name,
                            email = parent.email?.let { CommunicationData(it) },
                            phone = parent.phone?.let { CommunicationData(it) },
                        )
                    }
                    // Stored as an id and name pair. It stays null when childId is null or matches
                    // no child of the family.
                    child.value = family.children.firstOrNull { it.id == childId }?.let {
                        it.id to it.name
                    }
                }
            } else {
                // Null switches send to validating the manual recipient field.
                parents.value = null
            }

            val forms = getForms(childcareId)

            // Each form lands in the list for its concrete class, and forms of any other class are
            // dropped. A form starts selected when its id is in selectedForms, and its draft
            // `selecting` flag defaults to the same value.
            admissionForms.value = forms.filterIsInstance<EnrollmentFormAdmission>().map {
                EnrollmentFormData(
                    id = it.id,
                    type = EnrollmentFormType.ADMISSION,
                    name = it.name,
                    selected = selectedForms.contains(it.id)
                )
            }
            contractForms.value = forms.filterIsInstance<EnrollmentFormContract>().map {
                EnrollmentFormData(
                    id = it.id,
                    type = EnrollmentFormType.CONTRACT,
                    name = it.name,
                    selected = selectedForms.contains(it.id)
                )
            }
            customForms.value = forms.filterIsInstance<EnrollmentFormCustom>().map {
                EnrollmentFormData(
                    id = it.id,
                    type = EnrollmentFormType.CUSTOM,
                    name = it.name,
                    selected = selectedForms.contains(it.id)
                )
            }
            chargesForms.value = forms.filterIsInstance<EnrollmentFormCharge>().map {
                EnrollmentFormData(
                    id = it.id,
                    type = EnrollmentFormType.CHARGE,
                    name = it.name,
                    selected = selectedForms.contains(it.id)
                )
            }
        }
    }

    override fun send(
        nav: BCNavController,
        familyId: Long?,
        childId: String?,
    ) {
        // Clears earlier errors so that only the problems of this attempt are shown.
        formsError.value = null
        recipientError.value = null
        recipient.clearErrors()

        // Only committed `selected` flags count here; unconfirmed dialog toggles are ignored.
        val selectedForms: List<EnrollmentFormData> = admissionForms.value.filter { it.selected } +
                contractForms.value.filter { it.selected } +
                customForms.value.filter { it.selected } +
                chargesForms.value.filter { it.selected }

        // Charge forms alone are not enough to send
        if (selectedForms.none {
            it.type == EnrollmentFormType.ADMISSION ||
                    it.type == EnrollmentFormType.CONTRACT ||
                    it.type == EnrollmentFormType.CUSTOM
        }
        ) {
            // This only sets the message and does not return. The recipient checks below still
            // run, and the final branch repeats this test, so nothing is sent. For example,
            // selecting only a charge form shows the forms error and sends nothing.
            formsError.value = context.getString(R.string.enrollment_send_forms_errors_no_form)
        }

        // Without a family, a blank recipient field is marked as an error on the field itself.
        if (parents.value == null && recipient.isBlank()) {
            recipient.isError.value = true
            recipient.supportingText.value =
                context.getString(R.string.enrollment_send_forms_errors_no_recipient)
        } else if (parents.value?.all { it.getSelectedCommunication() == null } == true) {
            // No parent has a committed email or phone, which includes a family with no parents.
            recipientError.value =
                context.getString(R.string.enrollment_send_forms_errors_no_recipient)
        } else if (selectedForms.any { it.type == EnrollmentFormType.ADMISSION || it.type == EnrollmentFormType.CONTRACT || it.type == EnrollmentFormType.CUSTOM }) {
            // Reached only when at least one admission, contract or custom form is selected and
            // the recipient checks passed.
            launchLoading(loading) {
                sendForms(
                    childcareId,
                    familyId,
                    childId,
                    recipient.textOrNull()?.split(";") ?: parents.value!!.mapNotNull {
                        it.getSelectedCommunication()
                    },
                    (editedTitle ?: computeTitle()),
                    notes.textOrBlank(),
                    selectedForms.map { it.id })
                    .onSuccess {
                        // Leaves the screen first, then confirms with a toast. On failure the
                        // screen stays, and manageErrors handles the result.
                        nav.popBackStack()

                        toast.show(context.getString(R.string.enrollment_send_forms_form_sent))
                    }
                    .manageErrors(context = context)
            }
        }
    }

    override fun onTitleChanged(title: String) {
        // Clearing the field makes the title follow the selected form names again.
        editedTitle = if (title.isBlank()) null else title
    }

    private fun computeTitle() : String {
        // The name order is admission, contract, charge, custom, which differs from the order in
        // send. With "Admission A" and "Contract B" selected, the result is "Admission A, Contract
        // B".
        return (admissionForms.value.filter { it.selected }.map { it: EnrollmentFormData -> it.name }
                + contractForms.value.filter { it.selected }.map { it: EnrollmentFormData -> it.name }
                + chargesForms.value.filter { it.selected }.map { it: EnrollmentFormData -> it.name }
                + customForms.value.filter { it.selected }.map { it: EnrollmentFormData -> it.name }).joinToString(", ")
    }

    override fun selectForms(): Boolean {
        // copy keeps the same `selecting` state object, so the dialog reopens showing the
        // committed choices.
        admissionForms.value = admissionForms.value.map { it.copy(selected = it.selecting.value) }
        contractForms.value = contractForms.value.map { it.copy(selected = it.selecting.value) }
        chargesForms.value = chargesForms.value.map { it.copy(selected = it.selecting.value) }
        customForms.value = customForms.value.map { it.copy(selected = it.selecting.value) }
        formsError.value = null

        // A user-edited title is never overwritten. The cursor is placed at the end of the
        // computed text.
        if (editedTitle == null) {
            val computedTitle = computeTitle()
            title.text.value = TextFieldValue(computedTitle, TextRange(computedTitle.length))
        }

        // Always returns true, since committing choices cannot fail here.
        return true
    }

    override fun cancelForms() {
        // Each item gets a new `selecting` state built from `selected`, which discards toggles the
        // user did not confirm.
        admissionForms.value =
            admissionForms.value.map { it.copy(selecting = mutableStateOf(it.selected)) }
        contractForms.value =
            contractForms.value.map { it.copy(selecting = mutableStateOf(it.selected)) }
        chargesForms.value =
            chargesForms.value.map { it.copy(selecting = mutableStateOf(it.selected)) }
        customForms.value =
            customForms.value.map { it.copy(selecting = mutableStateOf(it.selected)) }

    }

    override fun selectRecipient(): Boolean {
        // Commits each parent's draft email and phone choices. When parents is null, it stays
        // null.
        parents.value = parents.value?.map { parent ->
            parent.copy(email = parent.email?.let {
                it.copy(selected = it.selecting.value)
            }, phone = parent.phone?.let {
                it.copy(selected = it.selecting.value)
            })
        }
        return true
    }

    override fun cancelRecipient() {
        // Discards unconfirmed recipient toggles by rebuilding draft state from the committed
        // flags.
        parents.value = parents.value?.map { parent ->
            parent.copy(email = parent.email?.let {
                it.copy(selecting = mutableStateOf(it.selected))
            }, phone = parent.phone?.let {
                it.copy(selecting = mutableStateOf(it.selected))
            })
        }

    }

    /**
     * label holds the email or phone text that is sent as the recipient. `selecting` is the draft
     * flag and `selected` the committed one.
     */
    data class CommunicationData(
        val label: String,
        val selected: Boolean = false,
        val selecting: MutableState<Boolean> = mutableStateOf(selected),
    )

    /**
     * id is what send passes on, and type decides which list the form belongs to and whether it
     * can be sent alone.
     */
    data class EnrollmentFormData(
        val id: Long,
        val type: EnrollmentFormType,
        val name: String,
        val selected: Boolean = false,
        val selecting: MutableState<Boolean> = mutableStateOf(selected),
    )

    enum class EnrollmentFormType {
        ADMISSION,
        CONTRACT,
        CHARGE,
        CUSTOM
    }

    data class ParentData(
        val name: String,
        val email: CommunicationData?,
        val phone: CommunicationData?,
    ) {
        /**
         * Computed once when the ParentData is built, from whether it has an email or phone entry.
         */
        val hasCommunicationData = email != null || phone != null

        // Email takes precedence over phone when both are selected
        fun getSelectedCommunication(): String? {
            // Only committed flags count. When both the email and the phone are selected, the
            // email label is returned.
            return if (email != null && email.selected) {
                email.label
            } else if (phone != null && phone.selected) {
                phone.label
            } else {
                null
            }
        }
    }
}

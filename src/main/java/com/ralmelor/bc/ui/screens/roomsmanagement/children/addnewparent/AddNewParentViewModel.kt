/*
 * A Hilt view model that backs a screen for adding a parent or other contact to a kid. load finds
 * the childcare, fills the list of custom parent fields and, in a coroutine, sets the phone
 * field's default country. The UI edits the exposed states directly and through
 * onAdditionalFieldChange and selectRelationShip. save then checks email and phone, builds string
 * parameters and sends the "KidSetInfo" command with a SaveCallback.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.core.ParentRelationShip
import com.ralmelor.bc.core.ParentRelationShip.EMERGENCY
import com.ralmelor.bc.core.ParentRelationShip.PARENT
import com.ralmelor.bc.core.ParentRelationShip.PICKUP
import com.ralmelor.bc.repository.SCGson
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.toList
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager
import com.ralmelor.bc.utils.BCConnect
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AddNewParentViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val settings: GetChildcareSettingsUseCase,
) : ViewModel(), IAddNewParentViewModel {

    data class AdditionalField(val name: String, val value: String = "")

    override val appName: String = BCPreferences.getAppName()
    override val name = TextFieldValueHolder()
    override var email = TextFieldValueHolder()
    override val phone = PhoneFieldManager()
    override val sendInvitation = mutableStateOf(true)
    override val relationship = mutableStateOf(PARENT)
    override val additionalFields = mutableStateOf<List<AdditionalField>>(emptyList())

    /**
     * Load the phone country and the additional parent fields
     */
    override fun load(childcareId: Long, kidId: Long) {

        // Find the current childcare
        val ccl = BCUser.getActiveUser().ccl
        /**
         * Fallback order: the childcare matching childcareId, then the one whose kids contain
         * kidId, then the active user's own childCare, so an unknown childcareId can still resolve
         * through the kid.
         */
        val cc = ccl?.find { it.ccId == childcareId } ?: ccl?.find { it.kids.containsKey(kidId) } ?: BCUser.getActiveUser().childCare

        // Load local additional fields
        val additionalFields: JSONArray? = runCatching {
            // getJSONArray throws when the key is missing or not an array; runCatching turns that
            // into null, so the kid's parentFieldCustomization is used instead.
            cc?.settings?.getJSONArray("parentFields")
        }.getOrNull() ?: BCUser.getActiveUser()?.kids?.find { it.kidId == kidId }?.parentFieldCustomization

        // Async tasks
        viewModelScope.launch {
            // This runs after load returns, so the phone field gets its default country only once
            // the settings call completes.
            if (cc != null) {
                val settings = settings.invoke(cc.ccId)
                phone.init(phone = null, defaultCountry = settings?.country)
            } else {
                // Without a childcare, the country comes from the network's ISO code, uppercased
                // with Locale.ROOT; any failure leaves a null default country.
                val country = runCatching {
                    val tm = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm.networkCountryIso?.uppercase(Locale.ROOT)
                }.getOrNull()
                phone.init(phone = null, defaultCountry = country)
            }
        }

        // Extract the items
        this.additionalFields.value = runCatching {
            // If any entry's "name" is not a String, the cast throws and the whole list becomes
            // empty rather than partial; each field starts with an empty value.
            additionalFields?.toList()?.map { it.opt("name") as String }
        }.getOrNull().orEmpty().map { AdditionalField(it) }
    }

    override fun onAdditionalFieldChange(field: AdditionalField, value: String) {
        // A new list is assigned instead of being mutated so the state notifies observers; every
        // entry sharing the name gets the value.
        this.additionalFields.value = this.additionalFields.value.map {
            when (field.name) {
                it.name -> AdditionalField(it.name, value)
                else -> it
            }
        }
    }

    /**
     * Save the parent
     */
    override fun save(activity: AddNewParentActivity, childcareId: Long, kidId: Long) {
        // Reset the field errors
        email.clearErrors()
        phone.clearErrors()
        // A blank email is sent as the placeholder "noemailcontact", which only passes the checks
        // below for emergency or pickup contacts.
        val activeEmail = if (email.textOrNull() == null) "noemailcontact" else email.textOrBlank()
        var cancel = false

        // Email is required unless the contact is an emergency or pickup contact
        if (email.textOrNull() == null && relationship.value !in listOf(EMERGENCY, PICKUP)) {
            email.setError(activity.getString(R.string.errorEmail))
            cancel = true
        }

        // Check if email is a valid email
        if (email.textOrNull() != null) {
            if (email.isInvalidEmail()) {
                email.setError(activity.getString(R.string.errorEmail))
                cancel = true
            }
        }

        // If the phone is not valid or an error was found then cancel the save
        if (!phone.valid(activity) || cancel) {
            return
        }

        // Params to pass to the server
        val params = HashMap<String?, String?>()
        params["kid"] = kidId.toString()
        params["email"] = activeEmail

        if (BCPreferences.isDailyConnect()) {
            // A childcareId of 0 falls back to the selected classroom; if that is also 0, no ccid
            // is sent.
            var classroomId = childcareId
            if (classroomId == 0L) classroomId = HomeActivity.classroomSelectedCCid
            if (classroomId != 0L) params["ccid"] = classroomId.toString()
        }
        if (name.textOrNull() != null) params["parentName"] = name.textOrBlank()
        // The phone and its country are sent only when the number is non-blank; first throws if no
        // country is selected.
        if (phone.valid(activity) && !phone.phoneField.isBlank()) {
            val phoneNumber = phone.phoneField.text.value.text
            params["parentPhone"] = phoneNumber
            val country = phone.countries.items.first { it.selected.value }.element.countryCode
            params["parentCountry"] = country
        }

        if (additionalFields.value.isNotEmpty()) {
            // Sent as one JSON object from field name to value, e.g. {"Allergies":"none"}; with
            // duplicate names the last value wins.
            params["customFields"] = SCGson.gson.toJson(additionalFields.value.associate { it.name to it.value })
        }
        params["parentRelationship"] = relationship.value.name
        params["sendInvite"] = if (sendInvitation.value) "1" else "0"

        // Save new contact
        BCConnect.asynchCommandRequest(
            activity,
            R.string.savingPleaseWait,
            "KidSetInfo",
            SaveCallback(activity),
            params
        )
    }

    override fun selectRelationShip(relation: ParentRelationShip) {
        relationship.value = relation
        // Choosing EMERGENCY turns the invitation off and any other choice turns it on,
        // overwriting a manual toggle each time.
        sendInvitation.value = relation != EMERGENCY
    }
}

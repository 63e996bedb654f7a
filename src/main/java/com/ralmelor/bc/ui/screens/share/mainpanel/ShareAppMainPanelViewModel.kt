/*
 * Holds the UI state for a sharing screen with three panels (gift, referral, history) and one
 * merged history list. Calling init starts a coroutine on the activity that fetches gift card
 * records and referral leads at the same time, turns them into history entries and publishes them
 * through history. selectPanel keeps the three boolean flags in step with selectedPanel. Compose
 * reads all of these MutableState fields.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralmelor.bc.business.offercodes.referral.ReferralActions
import com.ralmelor.bc.ui.ViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ShareAppMainPanelViewModel(activity: ShareAppMainPanelActivity): AndroidViewModel(activity.application), IShareAppMainPanelViewModel {

    companion object {
        fun create(activity: ShareAppMainPanelActivity): ShareAppMainPanelViewModel {
            val componentActivity: ComponentActivity? = activity
            requireNotNull(componentActivity) { "You can only access the viewModel after onActivityCreated()" }
            // ViewModelProvider reuses the instance already stored for this activity, so the
            // factory lambda only builds a new view model when none exists yet.
            return ViewModelProvider(
                componentActivity,
                ViewModelFactory(
                    componentActivity,
                    ShareAppMainPanelViewModel::class.java
                ) { ShareAppMainPanelViewModel(activity) }
            )[ShareAppMainPanelViewModel::class.java]
        }
    }

    /**
     * These starting values match Panel.GIFT, so the flags and selectedPanel agree before
     * selectPanel is first called.
     */
    override val selectedPanel: MutableState<Panel> = mutableStateOf(Panel.GIFT)
    override val giftPanelSelected: MutableState<Boolean> = mutableStateOf(true)
    override val referralPanelSelected: MutableState<Boolean> = mutableStateOf(false)
    override val historyPanelSelected: MutableState<Boolean> = mutableStateOf(false)
    override val history = mutableStateOf(listOf<ShareAppHistoryData>())

    /**
     * Backend timestamps have no zone part, so they are parsed as UTC.
     */
    private val backendDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Each call starts a new load, and whichever load finishes last sets history.
     */
    override fun init(activity: ShareAppMainPanelActivity) {
        // The activity itself is the coroutine scope
        activity.launch {
            loadHistory()
        }
    }

    private suspend fun loadHistory() {
        coroutineScope {
            val giftCardHistoryDeferred = async { fetchGiftCardHistory() }
            // A null referral result becomes an empty list, so gift cards are still shown.
            val referralHistoryDeferred = async { ReferralActions.getMyReferralInformation()?.leads ?: listOf() }
            // Both requests are already running before either await. If one throws, coroutineScope
            // cancels the other and history keeps its old value.
            val giftCards = giftCardHistoryDeferred.await()
            val leads = referralHistoryDeferred.await()
            history.value = (
                giftCards.map {
                    GiftCardHistoryData(
                        it.id,
                        it.giftedTo,
                        it.code,
                        it.burned != null,
                        it.burned?.let { burned ->
                            Calendar.getInstance().apply {
                                time = backendDateTimeFormatter.parse(burned)!!
                                add(Calendar.MONTH, it.duration)
                            }.time
                        },
                        backendDateTimeFormatter.parse(it.emitted)!!,
                        if (it.kind == "email") GiftCardHistoryDataKind.EMAIL else GiftCardHistoryDataKind.PRINT,
                        it.duration,
                        it.message,
                        it.email
                    )
                } + leads.map {
                    ReferralHistoryData(
                        backendDateTimeFormatter.parse(it.date)!!,
                    )
                }
            ).sortedByDescending { it.sharingDate }
        }
    }

    /**
     * Each flag compares against a different Panel value, so exactly one flag ends up true.
     */
    override fun selectPanel(panel: Panel) {
        giftPanelSelected.value = panel == Panel.GIFT
        referralPanelSelected.value = panel == Panel.REFERRAL
        historyPanelSelected.value = panel == Panel.HISTORY
        selectedPanel.value = panel
    }

    enum class Panel {
        GIFT,
        REFERRAL,
        HISTORY
    }
}

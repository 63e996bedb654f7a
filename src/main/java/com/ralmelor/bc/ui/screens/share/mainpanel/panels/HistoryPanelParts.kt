package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.TextFieldValue
import com.ralmelor.bc.R
import com.ralmelor.bc.business.offercodes.giftcards.GiftCardActions
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.share.mainpanel.GiftCardHistoryData
import com.ralmelor.bc.ui.screens.share.mainpanel.IHistoryPanelViewModel
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppHistoryData
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCIconText
import kotlinx.coroutines.launch

// The history panel's pieces: a button's icon and label, the preview's view model, and the
// "send again by e-mail" dialog's actions.

/** An icon and a text in the button's content colour. */
@Composable
internal fun BCIconLabel(icon: ImageVector, @StringRes label: Int) =
    BCIconText(string(label), LocalContentColor.current, imageVector = icon)

/** The preview's history: the provider's gift cards. */
internal class HistoryPreviewViewModel(data: ThemingPreviewData<List<GiftCardHistoryData>>) : IHistoryPanelViewModel {
    override val history: MutableState<List<ShareAppHistoryData>> = mutableStateOf(data.data)
}

/**
 * The dialog's confirm button. Before sending it checks the name and the e-mail, then sends the
 * card to them (POST rest/me/gift-cards/{id}/email) and shows the outcome (sendMailStatus "sent"
 * or "error", the mail icon fading from the background to the text colour). Pressed again (its
 * label is then Close), it closes the dialog.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal fun sendMailAgainClick(
    sendingMail: MutableState<Boolean>,
    sendMailStatusBackgroundColor: MutableState<Color>,
    bc: Color,
    sendMailStatus: MutableState<String>,
    recipientName: TextFieldValueHolder,
    context: Context,
    recipientEmail: TextFieldValueHolder,
    activity: ShareAppMainPanelActivity,
    showSendMailPopup: MutableState<Boolean>,
    obc: Color,
    data: GiftCardHistoryData,
    recipientMessage: MutableState<TextFieldValue>,
) {
    if (sendingMail.value) {
        showSendMailPopup.value = false
        sendingMail.value = false
        sendMailStatus.value = "ongoing"
        sendMailStatusBackgroundColor.value = bc
        return
    }
    recipientName.isError.value = recipientName.isBlank()
    recipientEmail.isError.value = recipientEmail.isInvalidEmail()
    if (recipientName.isError.value || recipientEmail.isError.value)
        return
    sendingMail.value = true
    sendMailStatus.value = "ongoing"
    activity.launch {
        val result = GiftCardActions.sendMail(
            data.id,
            recipientName.textOrBlank(),
            recipientEmail.textOrBlank(),
            recipientMessage.value.text
        )
        sendMailStatus.value = if (result is HttpOk) "sent" else "error"
        sendMailStatusBackgroundColor.value = obc
    }
}

/** The confirm button's label: Send, then Close once sending has started. */
@Composable
internal fun sendMailAgainLabel(sendingMail: MutableState<Boolean>) =
    Text(string(if (sendingMail.value) R.string.Close else R.string.send))

/** Cancel puts the card's own values back in the fields and closes the dialog. */
internal fun sendMailAgainCancel(
    recipientName: TextFieldValueHolder,
    data: GiftCardHistoryData,
    recipientEmail: TextFieldValueHolder,
    recipientMessage: MutableState<TextFieldValue>,
    showSendMailPopup: MutableState<Boolean>,
) {
    recipientName.text.value = TextFieldValue(data.giftedTo ?: "")
    recipientEmail.text.value = TextFieldValue(data.email ?: "")
    recipientMessage.value = TextFieldValue(data.message ?: "")
    recipientName.clearErrors()
    recipientEmail.clearErrors()
    showSendMailPopup.value = false
}

@Composable
internal fun sendMailAgainCancelLabel() = Text(string(R.string.cancel))

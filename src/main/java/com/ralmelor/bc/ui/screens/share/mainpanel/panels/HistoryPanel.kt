/*
 * Renders the history panel of the share screen in Compose: an empty history gets an illustration
 * and a purchase button, and a non-empty one gets a Scaffold with a summary card on top, a
 * purchase button at the bottom and a lazy list of entries. Each entry is sent by its runtime type
 * to a referral row or a gift-card row. An accepted gift card offers buying another card; a
 * pending one offers printing or sending the email again. The send-again dialog keeps its form and
 * progress state in remembered state owned by the row and passes that state to sendMailAgainClick
 * and sendMailAgainCancel when its buttons are pressed.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import android.text.format.DateFormat
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.ForwardToInbox
import androidx.compose.material.icons.outlined.Print
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.formattedDate
import com.ralmelor.bc.ui.formattedTime
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.screens.share.giftcards.print.GiftCardPickForPrintActivity
import com.ralmelor.bc.ui.screens.share.giftcards.purchase.GiftCardPurchaseActivity
import com.ralmelor.bc.ui.screens.share.mainpanel.GiftCardHistoryData
import com.ralmelor.bc.ui.screens.share.mainpanel.GiftCardHistoryDataKind
import com.ralmelor.bc.ui.screens.share.mainpanel.IHistoryPanelViewModel
import com.ralmelor.bc.ui.screens.share.mainpanel.ReferralHistoryData
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppHistoryData
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.colorBCGreen
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCGreenLabel
import com.ralmelor.bc.ui.theme.components.BCOrangeLabel
import com.ralmelor.bc.ui.theme.components.BCTextField

/**
 * Declared on the activity so the activity can serve as the launch context for the purchase screen
 * and be passed down to each gift-card row for the send-again dialog.
 */
@Composable
fun ShareAppMainPanelActivity.DisplayHistoryPanel(vm: IHistoryPanelViewModel, padding: PaddingValues) {
    // One lambda is shared by the empty-state button and the bottom-bar button, so both open the
    // purchase screen in the same way.
    val onPurchaseClicked: () -> Unit = {
        GiftCardPurchaseActivity.startGiftCardPurchaseActivity(this)
    }

    // The caller's padding is applied first, then the full size, then a 20dp inner margin, so the
    // margin sits inside the caller's insets.
    Column(
        modifier =
            Modifier
                .padding(padding)
                .fillMaxSize()
                .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only an empty list takes the empty layout. A history holding just referral entries still
        // shows the Scaffold, and its summary then reads 0 total and 0 pending because both counts
        // include gift cards only.
        if (vm.history.value.isEmpty()) {
            DisplayEmptyHistory(onPurchaseClicked)
        } else {
            // topBar and bottomBar stay fixed while the list between them scrolls.
            Scaffold(
                topBar = {
                    SumUp(vm)
                },
                bottomBar = {
                    BCButtonGreen(
                        onClick = onPurchaseClicked,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        BCIconLabel(
                            icon = Icons.Default.CardGiftcard,
                            label = R.string.share_app_purchase_card,
                        )
                    }
                }
            ) {
                // padding(it) applies the Scaffold's content padding, which keeps the first and
                // last rows clear of the summary card and the purchase button.
                LazyColumn(modifier = Modifier
                    .padding(it)
                    .fillMaxSize()) {
                    // The activity is reached through the receiver label because inside the
                    // LazyColumn scope a bare this refers to the list scope.
                    items(vm.history.value) { historyData ->
                        Display(this@DisplayHistoryPanel, historyData)
                    }
                }
            }
        }
    }
}

/**
 * Preview fed by HistoryDataPreviewProvider, with the history taken from each theming preview data
 * set.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewHistory(@PreviewParameter(HistoryDataPreviewProvider::class) data: ThemingPreviewData<List<GiftCardHistoryData>>) {
    ThemingPreview(data) {
        // The activity is constructed directly so that the extension function can be called;
        // HistoryPreviewViewModel supplies the history from the preview data.
        val activity = ShareAppMainPanelActivity()
        val padding = PaddingValues(20.dp)
        activity.DisplayHistoryPanel(
            vm = HistoryPreviewViewModel(data),
            padding = padding
        )
    }
}

/**
 * Wraps each entry in a full-width row with 20dp above and below, then chooses the layout from the
 * subtype of data.
 */
@Composable
private fun Display(activity: ShareAppMainPanelActivity, data: ShareAppHistoryData) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when is used as a statement, so each subtype listed gets its own layout.
        when (data) {
            is GiftCardHistoryData -> {
                DisplayGiftCardHistory(activity = activity, data = data)
            }
            is ReferralHistoryData -> {
                DisplayReferralHistory(data = data)
            }
        }
    }
}

/**
 * Shows the sharing date and time on one line, followed by a fixed green redeemed label.
 */
@Composable
private fun DisplayReferralHistory(data: ReferralHistoryData) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Date and time are formatted separately and joined with one space.
        Text(
            text = "${formattedDate(LocalContext.current, data.sharingDate)} ${
                formattedTime(
                    LocalContext.current,
                    data.sharingDate
                )
            }",
            style = MaterialTheme.typography.headlineSmall
        )
        BCGreenLabel(string(R.string.share_app_history_referral_redeemed))
    }
}

/**
 * Adds two columns to the caller's Row: a left one 80% wide with the label and status, and a right
 * one with the actions in the remaining width.
 */
@Composable
private fun DisplayGiftCardHistory(activity: ShareAppMainPanelActivity, data: GiftCardHistoryData) {
    // The context is captured here because the click lambdas below are not composable and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(0.8f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These results are asserted non-null with !! below, so a null date or time would throw
        // during composition.
        val isoDate = formattedDate(context, data.sharingDate)
        val isoTime = formattedTime(context, data.sharingDate)
        // A null giftedTo selects the resource that takes only date and time. Otherwise the
        // recipient name is inserted as the first argument, ahead of the date and the time.
        Text(
            text =
            if (data.giftedTo == null) {
                string(
                    R.string.share_app_history_label_without_name,
                    isoDate!!,
                    isoTime!!
                )
            } else {
                string(
                    R.string.share_app_history_label_with_name,
                    data.giftedTo,
                    isoDate!!,
                    isoTime!!
                )
            },
            style = MaterialTheme.typography.headlineSmall
        )
        // A burned card counts as accepted. Its endOfSubscription is asserted non-null and
        // formatted with the device's short date format, so a burned entry without an end date
        // would throw.
        if (data.burned) {
            Text(
                text = string(
                    R.string.share_app_history_invite_accepted_gift_end_date,
                    DateFormat.getDateFormat(LocalContext.current)
                        .format(data.endOfSubscription!!)
                ),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.secondary
            )
            BCGreenLabel(string(R.string.share_app_history_invite_accepted))
        } else {
            BCOrangeLabel(string(R.string.share_app_history_invite_pending))
        }
    }
    // In a Row, this column is measured against the width left after the first column, so
    // fillMaxWidth takes the remaining 20% and aligns its content to the end.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ) {
        if (data.burned) {
            // For an accepted card, the purchase screen opens prefilled with the same duration,
            // delivery method, recipient name and email.
            IconButton(onClick = {
                val method = when (data.kind) {
                    GiftCardHistoryDataKind.EMAIL -> "email"
                    GiftCardHistoryDataKind.PRINT -> "print"
                }
                GiftCardPurchaseActivity.startGiftCardPurchaseActivity(
                    context,
                    data.duration,
                    method,
                    data.giftedTo,
                    data.email,
                )
            }) {
                // Double quotes are stripped from the resource text before it is used as the
                // accessibility description; the print and resend icons do the same.
                Icon(
                    imageVector = Icons.Outlined.CardGiftcard, contentDescription =
                    string(R.string.share_app_history_purchase_another)
                        .replace("\"", "")
                )
            }
        } else {

            // The dialog flag is remembered for each row, so each pending card controls its own
            // dialog.
            val sendEmailMessage = remember { mutableStateOf(false) }
            // The dialog is composed on every pass but draws nothing until sendEmailMessage
            // becomes true.
            SendMailAgainDialog(activity, sendEmailMessage, data)

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Printing passes the card code and the active user's name to the print picker
                // screen. This button takes half of the row's width, and the resend button fills
                // what is left.
                IconButton(
                    onClick = {
                        GiftCardPickForPrintActivity.startGiftCardPickForPrintActivity(
                            context,
                            data.code,
                            BCUser.getActiveUser().name
                        )
                    },
                    modifier = Modifier.fillMaxWidth(0.5f)
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Print, contentDescription =
                        string(R.string.share_app_history_print_gift_card)
                            .replace("\"", "")
                    )
                }
                // Resending only opens the dialog; the mail is sent from the dialog's confirm
                // button.
                IconButton(
                    onClick = {
                        sendEmailMessage.value = true
                    },
                    modifier = Modifier.fillMaxWidth(1f)
                ) {
                    Icon(
                        imageVector = Icons.Outlined.ForwardToInbox, contentDescription =
                        string(R.string.share_app_history_resend_gift_card)
                            .replace("\"", "")
                    )
                }
            }
        }
    }
}

/**
 * Form for sending a pending gift card's email again. While sendingMail is false it shows name,
 * email and message fields prefilled from data; once sendingMail is true it swaps them for a mail
 * icon and a status line.
 */
@Composable
private fun SendMailAgainDialog(
    activity: ShareAppMainPanelActivity,
    showSendMailPopup: MutableState<Boolean>,
    data: GiftCardHistoryData
) {

    // The theme colours are read here, during composition, so they can be passed as plain values
    // into the non-composable confirm handler.
    val bc = colorScheme.background
    val obc = colorScheme.onBackground
    // The icon tint starts at the background colour, which makes the mail icon blend into the
    // dialog until the status colour is changed and the tint animates toward it.
    val sendMailStatusBackgroundColor = remember { mutableStateOf(bc) }
    // The status string drives the text under the icon: "ongoing" paints it in the background
    // colour, "error" shows the retry message in the error colour, and any other value shows the
    // sent-soon message in onBackground.
    val sendMailStatus = remember { mutableStateOf("ongoing") }
    // The name and email holders start from the stored recipient; a null value becomes an empty
    // field. These holders also carry the isError flags read by the fields below.
    val recipientName = remember { TextFieldValueHolder().also { it.text.value = TextFieldValue(data.giftedTo ?: "") } }
    val recipientEmail = remember { TextFieldValueHolder().also { it.text.value = TextFieldValue(data.email ?: "") } }
    val recipientMessage = remember { mutableStateOf(TextFieldValue(data.message ?: "")) }

    // The requesters chain the keyboard's Next action from name to email to message.
    val recipientNameFocusRequester = remember { FocusRequester() }
    val recipientEmailFocusRequester = remember { FocusRequester() }
    val recipientMessageFocusRequester = remember { FocusRequester() }

    // sendingMail switches the dialog body from the form to the progress view and hides the cancel
    // button.
    val sendingMail = remember { mutableStateOf(false) }
    val context = LocalContext.current

    if (showSendMailPopup.value) {
        // onDismissRequest does nothing, so outside taps and back presses leave the dialog open;
        // it closes only when showSendMailPopup becomes false, and that state is handed to both
        // button handlers.
        AlertDialog(
            onDismissRequest = { },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            confirmButton = {
                BCButton(
                    onClick = {
                        sendMailAgainClick(
                            sendingMail,
                            sendMailStatusBackgroundColor,
                            bc,
                            sendMailStatus,
                            recipientName,
                            context,
                            recipientEmail,
                            activity,
                            showSendMailPopup,
                            obc,
                            data,
                            recipientMessage
                        )
                    },
                ) {
                    // The button label is chosen from sendingMail.
                    sendMailAgainLabel(sendingMail)
                }
            },
            text = {
                if (!sendingMail.value) {
                    Column {
                        Text(
                            text = string(R.string.share_app_history_pending_send_by_mail),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.titleMedium,
                            color = colorScheme.onBackground
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // The error text and error styling follow recipientName.isError; this
                        // dialog only displays the flag and never sets it.
                        BCTextField(
                            text = recipientName.text,
                            label = string(R.string.gift_card_purchase_recipient_name),
                            supportingText = {
                                if (recipientName.isError.value) {
                                    Text(string(R.string.gift_card_purchase_recipient_name_error))
                                }
                            },
                            isError = recipientName.isError,
                            keyboardActions = KeyboardActions(onNext = {
                                recipientEmailFocusRequester.requestFocus()
                            }),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            modifier = Modifier.focusRequester(recipientNameFocusRequester)
                        )
                        // The email keyboard type is requested for this field, and its errors
                        // follow the same isError pattern as the name field.
                        BCTextField(
                            text = recipientEmail.text,
                            label = string(R.string.gift_card_purchase_recipient_email),
                            supportingText = {
                                if (recipientEmail.isError.value) {
                                    Text(string(R.string.gift_card_purchase_recipient_email_error))
                                }
                            },
                            isError = recipientEmail.isError,
                            keyboardActions = KeyboardActions(onNext = {
                                recipientMessageFocusRequester.requestFocus()
                            }),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Next
                            ),
                            modifier = Modifier.focusRequester(recipientEmailFocusRequester)
                        )
                        // The message is a plain TextFieldValue state with no error flag, and its
                        // height is fixed at 100dp.
                        BCTextField(
                            text = recipientMessage,
                            label = string(R.string.gift_card_purchase_message_placeholder),
                            modifier = Modifier
                                .height(100.dp)
                                .focusRequester(recipientMessageFocusRequester)
                        )
                    }
                } else {
                    // A 1000 ms linear tween with no delay animates the icon tint whenever
                    // sendMailStatusBackgroundColor changes.
                    val veryLongAnimationDuration = 1000
                    val animationSpec: AnimationSpec<Color> =
                        tween(veryLongAnimationDuration, 0, LinearEasing)
                    val mailColor by animateColorAsState(
                        targetValue = sendMailStatusBackgroundColor.value,
                        animationSpec = animationSpec
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.outgoing_mail),
                            contentDescription =
                            string(R.string.share_app_history_email_icon),
                            modifier = Modifier
                                .width(100.dp)
                                .height(100.dp),
                            tint = mailColor
                        )
                        // The message text is chosen by comparing the status with "error"; equals
                        // here works the same as the == used for the colour.
                        Text(
                            if (sendMailStatus.value.equals("error")) {
                                string(R.string.error_retry_later)
                            } else {
                                string(R.string.gift_card_purchase_message_email_sent_soon)
                            },
                            color = if (sendMailStatus.value == "ongoing") {
                                colorScheme.background
                            } else if (sendMailStatus.value == "error") {
                                colorScheme.error
                            } else {
                                colorScheme.onBackground
                            },
                        )
                    }
                }
            },
            dismissButton = {
                if (!sendingMail.value) {
                    // Cancel is offered only while the form is showing; the handler receives the
                    // original data together with the field states and the popup flag.
                    BCBackgroundButton(
                        onClick = {
                            sendMailAgainCancel(
                                recipientName,
                                data,
                                recipientEmail,
                                recipientMessage,
                                showSendMailPopup
                            )
                        }
                    ) {
                        sendMailAgainCancelLabel()
                    }
                }
            }
        )
    }
}

/**
 * The total counts gift-card entries only. Pending counts the gift cards that are not burned.
 * Example: three gift cards, one burned, plus two referrals, gives a total of 3 and pending of 2.
 */
@Composable
private fun SumUp(model: IHistoryPanelViewModel) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = colorScheme.tertiary
        )
    )
    {
        Row(

            modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The left column takes half the row, and the second column fills the remaining width.
            Column(modifier = Modifier.fillMaxWidth(0.5f)) {
                Text(
                    text = string(R.string.share_app_history_total),
                    color = colorScheme.onBackground
                )
                Text(
                    model.history.value.filterIsInstance<GiftCardHistoryData>().size.toString(),
                    color = colorScheme.onBackground,
                    style = MaterialTheme.typography.headlineLarge
                )
            }
            Column(modifier = Modifier.fillMaxWidth(1f)) {
                Text(
                    text = string(R.string.share_app_history_total_pending),
                    color = colorScheme.onBackground
                )
                Text(
                    model.history.value.count { it is GiftCardHistoryData && !it.burned }.toString(),
                    color = colorScheme.onBackground,
                    style = MaterialTheme.typography.headlineLarge
                )
            }
        }
    }
}

/**
 * The expression body returns the Column's Unit result, which makes this an ordinary composable
 * function.
 */
@Composable
private fun DisplayEmptyHistory(onPurchaseClicked: () -> Unit) =
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The illustration is drawn at its intrinsic size from the drawable resource.
        Image(
            painter = painterResource(id = R.drawable.gift_no_history),
            contentDescription = string(R.string.share_app_history_no_history_background)
        )
        // The font size comes from bodyLarge, but the text colour is the scheme's secondary
        // colour.
        Text(
            text = string(R.string.share_app_history_no_history),
            color = colorScheme.secondary,
            fontSize = typography.bodyLarge.fontSize
        )

        Spacer(modifier = Modifier.height(20.dp))
        // The button uses the same icon and label as the bottom-bar button of the non-empty
        // layout, on a green container 90% of the width.
        BCButton(
            onClick = onPurchaseClicked,
            modifier = Modifier.fillMaxWidth(0.9f),
            colors = ButtonDefaults.buttonColors(containerColor = colorBCGreen)
        ) {
            BCIconLabel(
                icon = Icons.Default.CardGiftcard,
                label = R.string.share_app_purchase_card,
            )
        }

        // The 50dp spacer leaves empty space below the button at the end of the column.
        Spacer(modifier = Modifier.height(50.dp))
    }

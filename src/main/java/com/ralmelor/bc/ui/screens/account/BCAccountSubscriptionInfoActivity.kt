/*
 * Shows the signed-in account's subscription, either as a gift-card notice with its end date or as
 * a plan offer with purchase, continue and cancel actions. The activity creates its view model
 * lazily, asks it to load the offer in onCreate, then sets Compose content whose branch depends on
 * the view model's underGiftCard state. The offer branch reads the view model's labels and offer
 * states, so it draws nothing until labels exist and shows a blank price until the offer carries a
 * monthly price. Every button either calls the view model or starts another activity, and none of
 * them updates this screen's state itself.
 */
package com.ralmelor.bc.ui.screens.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.annotatedString
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.colorWhite
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout
import com.ralmelor.bc.ui.login.LoginActivity
import com.ralmelor.bc.utils.BCUtils
import java.util.Calendar

class BCAccountSubscriptionInfoActivity: BCActivity() {
    /**
     * The view model is built on first access through its create factory with this activity.
     * onCreate touches it first through loadOffer, so it already exists when the composables read
     * it.
     */
    val vm: BCAccountSubscriptionInfoViewModel by lazy { BCAccountSubscriptionInfoViewModel.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The offer starts loading before setContent, and the screen composes whether or not
        // loading succeeds. A failure only shows the throwable's message through
        // BCUtils.showError.
        vm.loadOffer(
            onError = {
                BCUtils.showError(this, it.message)
            }
        )

        setContent {
            BC_AppTheme {
                Display()
            }
        }
    }

    @Composable
    fun Display() {
        BackHeaderActivityLayout(
            activity = this@BCAccountSubscriptionInfoActivity,
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // underGiftCard.value is read during composition, so a change to it recomposes
                // this column and swaps one branch for the other.
                if (vm.underGiftCard.value) {
                    DisplayGiftCard()
                } else {
                    DisplayOffer()
                }
            }
        }
    }

    @Composable
    private fun DisplayGiftCard() {
        Column(
            modifier = Modifier
                .padding(40.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(
                text = string(R.string.Your_Subscription),
                style = MaterialTheme.typography.headlineSmall
                    .copy(fontWeight = FontWeight.Bold),
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = string(R.string.account_settings_subscription_family_gift)
            )

            Spacer(modifier = Modifier.height(60.dp))

            Text(
                text = string(R.string.account_settings_subscription_expires),
                style = MaterialTheme.typography.headlineSmall
                    .copy(fontWeight = FontWeight.Bold),
            )

            Spacer(modifier = Modifier.height(20.dp))

            // LocalContext lets the date format follow the device's locale and date settings.
            val context = LocalContext.current
            val dateFormat = DateFormat.getDateFormat(context)

            // giftEndDate is treated as epoch milliseconds, placed in a Calendar in the default
            // time zone, then formatted as a short date with no time part.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = BCUser.getActiveUser().giftEndDate
            val endDateText = dateFormat.format(calendar.time)

            Text(text = endDateText)


        }

    }

    @Composable
    private fun DisplayOffer() {
        // While labels are still null this composable returns early and draws nothing. Because
        // labels is read as state, it recomposes and draws the offer once labels are set.
        val labels = vm.labels.value ?: return

        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The first row gives the heading 40% of the width. The second row repeats that
                // 40% with an empty spacer, so the children count lines up under the plan label.
                Text(
                    text = string(R.string.Your_Subscription),
                    modifier = Modifier.fillMaxWidth(0.4f)
                )
                Text(
                    text = string(labels.subscriptionLabel),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.fillMaxWidth(0.4f))
                // Up_to_xx_children is a format string, and labels.subscriptionChildrenCount fills
                // its argument.
                Text(
                    text = string(
                        R.string.Up_to_xx_children,
                        labels.subscriptionChildrenCount,
                    ),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }

            Spacer(modifier = Modifier.height(40.dp))

            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.onBackground,
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
            ) {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // switchPlanLabel goes through annotatedString, so it can keep styled spans.
                    // The other labels are resolved to plain text with string().
                    Text(
                        text = labels.switchPlanLabel.annotatedString(),
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = string(R.string.Subscription_for_all_caregivers),
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // purchase gets the activity and three callbacks. When the user is not logged
                    // in, LoginActivity is started. Errors are passed to showError as they are,
                    // while onCreate passes only the throwable's message.
                    BCBackgroundButton(
                        onClick = {
                            vm.purchase(
                                activity = this@BCAccountSubscriptionInfoActivity,
                                onError = {
                                    BCUtils.showError(this@BCAccountSubscriptionInfoActivity, it)
                                },
                                onNotLogged = {
                                    startActivity(Intent(this@BCAccountSubscriptionInfoActivity, LoginActivity::class.java))
                                },
                                onSuccess = {

                                },
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            val color = if(isDarkMode()) colorWhite else MaterialTheme.colorScheme.primary
                            Text(
                                text = string(labels.switchPlanButton),
                                color = color,
                                textAlign = TextAlign.Center
                            )
                        }
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // The safe-call chain falls back to an empty string when the offer, its
                    // monthly entry, the product or the price is null. The centered text is then
                    // blank, not missing, so the card's layout stays the same.
                    val formatted = vm.offer.value?.monthly?.product?.price?.formatted ?: ""

                    Text(
                        text = formatted,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            }


            Spacer(modifier = Modifier.height(40.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {

                // The activity that opens is chosen at click time by
                // BCPreferences.getSubscribeActivity, called with both flags false. This screen is
                // not finished, so Back returns to it.
                BCButton(
                    onClick = {
                        val intent = Intent(this@BCAccountSubscriptionInfoActivity, BCPreferences.getSubscribeActivity(false, false))
                        startActivity(intent)
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        disabledContainerColor = MaterialTheme.colorScheme.primary,
                        disabledContentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    content = {
                        Text(
                            text = string(R.string.Continue),
                            textAlign = TextAlign.Center
                        )
                    }
                )

            }

            Spacer(modifier = Modifier.height(40.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancelling is not done in the app. ACTION_VIEW with a web URI lets the system
                // choose a browser to open an external help page. Without an app that can handle
                // the intent, startActivity would throw ActivityNotFoundException.
                BCBackgroundButton(
                    content = {
                        Text(
                            text = string(R.string.Cancel_Subscription),
                        )
                    },
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://support.google.com/googleplay/answer/7018481"))
                        startActivity(intent)
                    }
                )

            }
        }
    }
}

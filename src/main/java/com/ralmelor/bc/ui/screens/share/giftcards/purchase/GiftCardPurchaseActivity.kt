/*
 * Presents a gift card purchase form: the user picks one card offer, a print or email delivery
 * and, for email, recipient details and a message. The activity then validates the input and hands
 * it to the view model's purchase call. The view model loads the store products, and the products
 * observer turns them into per-card display data with a saving badge computed against the highest
 * monthly price. Form state lives in Compose mutable states held as activity fields, so
 * composables read and write them directly and recompose on change. Once the view model sets its
 * sent-soon flag, the form is replaced by a confirmation screen that either resets the form or
 * opens the print picker.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.ralmelor.bc.ui.screens.share.giftcards.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.ralmelor.bc.R
import com.ralmelor.bc.business.purchases.GiftCardProduct
import com.ralmelor.bc.business.purchases.GiftCardSixMonthsProduct
import com.ralmelor.bc.business.purchases.GiftCardTwelveMonthsProduct
import com.ralmelor.bc.business.purchases.SubFamilyOneMonth
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.screens.share.giftcards.print.GiftCardPickForPrintActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.NoDataThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCOfferButton
import com.ralmelor.bc.ui.theme.components.BCOfferButtonData
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.DisplayOffersRow
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout
import java.text.NumberFormat
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Holds every form value as a field rather than in remember, so the state outlives recomposition
 * and is shared by onCreate, the composables and purchase.
 */
class GiftCardPurchaseActivity : BCActivity(), CoroutineScope by MainScope() {
    /**
     * Created lazily; the first access is the loadGiftCards call in onCreate, after super.onCreate
     * has run.
     */
    private val vm by lazy { GiftCardPurchaseViewModel.create(this) }

    /**
     * Each holder carries the field text plus isError and supportingText states; purchase sets
     * these when validation fails and the text fields render them.
     */
    private val name = TextFieldValueHolder()
    private val email = TextFieldValueHolder()

    /**
     * The gift message has no validation, so a plain state is enough; it is sent as it stands,
     * even when empty.
     */
    private val message = mutableStateOf(TextFieldValue(""))

    /**
     * Delivery choice as two flags. The checkbox callbacks keep at most one of them true, and both
     * false means no choice yet, which purchase reports as an error.
     */
    private val printChecked = mutableStateOf(false)
    private val digitalChecked = mutableStateOf(false)

    /**
     * Replaced as a whole by the products observer; each entry owns its own selected state and
     * bring-into-view requester, so selection lives inside the list items.
     */
    private val lstGiftCardProductData = mutableStateOf<List<GiftCardProductData>>(listOf())

    /**
     * Null hides the message; PrintError shows the text when set, and the matching selection
     * callbacks reset it to null.
     */
    private val giftCardSelectionError = mutableStateOf<String?>(null)
    private val deliverySelectionError = mutableStateOf<String?>(null)

    /**
     * Plain var, not state: it makes the intent's duration preselect an offer only once, even
     * though PurchaseForm runs that check on every recomposition.
     */
    private var offerPreselected = false

    companion object {
        /**
         * Only non-null arguments become extras. The duration is stored as a string, which
         * onCreate reads back as a string and PurchaseForm parses. The delivery value takes effect
         * only when it is "print" or "email".
         */
        fun startGiftCardPurchaseActivity(
            context: Context,
            offerDuration: Int? = null,
            delivery: String? = null,
            name: String? = null,
            email: String? = null
        ) {
            val intent = Intent(context, GiftCardPurchaseActivity::class.java)
            offerDuration?.let {
                intent.putExtra("duration", it.toString())
            }
            delivery?.let {
                intent.putExtra("delivery", it)
            }
            email?.let {
                intent.putExtra("email", it)
            }
            name?.let {
                intent.putExtra("name", it)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts loading the products; their result arrives through the productsDetails observer
        // registered below.
        vm.loadGiftCards()

        // Kept as a raw string and passed to Display, where PurchaseForm parses it; a value that
        // is not a number is ignored there.
        val offerDuration = intent.getStringExtra("duration")

        // Any other or missing delivery value leaves both boxes unchecked.
        when (intent.getStringExtra("delivery")) {
            "print" -> {
                printChecked.value = true
            }
            "email" -> {
                digitalChecked.value = true
            }
            else -> {}
        }
        // Prefills the recipient fields. purchase reads them whatever delivery is chosen, so they
        // are passed to vm.purchase even for print delivery.
        intent.getStringExtra("name")?.let {
            name.text.value = TextFieldValue(it)
        }
        intent.getStringExtra("email")?.let {
            email.text.value = TextFieldValue(it)
        }

        // Each value the view model posts here is passed, with the active user's name, to the
        // print picker; Display also reads the same value as the QR code for the sent-soon screen.
        vm.launchPrintCardActivity.observe(this) {
            GiftCardPickForPrintActivity.startGiftCardPickForPrintActivity(
                this,
                it, BCUser.getActiveUser().name
            )
        }

        // Per-month prices are integer micros divided by the card duration, so any fraction of a
        // micro is dropped.
        vm.productsDetails.observe(this) { giftCardProducts ->
            val products = giftCardProducts.filterIsInstance<GiftCardProduct>()
                .map { it to it.details.price.amountMicros / it.duration }
            // maxOf throws on an empty list. There must be at least one gift card, or this observer
            // fails. The one-month subscription, when the store sells it, is included so a gift
            // card can show a saving even when it is the priciest card.
            val maxPricePerMonth = products.maxOf { it.second }.let {
                // The one-month subscription price is compared as is, since it already covers a
                // single month.
                maxOf(
                    it,
                    giftCardProducts.filterIsInstance<SubFamilyOneMonth>().maxOfOrNull { it.details.price.amountMicros } ?: it
                )
            }
            // Keeps the store order of the products; PurchaseForm sorts by duration only for
            // display.
            lstGiftCardProductData.value = products.map {
                GiftCardProductData(
                    it.first.productId,
                    it.first.details.price.formatted,
                    getString(R.string.gift_card_purchase_product_duration, it.first.duration),
                    it.first.duration,
                    if (it.second == maxPricePerMonth) {
                        null
                    } else {
                        // saving compared to the most expensive price per month
                        NumberFormat.getInstance().apply {
                            // The percentage is already whole from integer arithmetic, so the
                            // format only applies the locale's number style.
                            this.maximumFractionDigits = 0
                        }.let { format ->
                            getString(R.string.activity_baby_connect_gift_card_purchase_save, format.format(100 - (100 * it.second / maxPricePerMonth)))
                        }
                    },
                    details = it.first,
                )
            }
        }
        // The UI reads the activity's state fields directly, so later changes from the observers
        // and callbacks trigger recomposition.
        setContent {
            BC_AppTheme {
                Display(vm, offerDuration)
            }
        }
    }

    /**
     * Takes the view model as the interface so Preview can pass PreviewGiftCardPurchaseViewModel.
     */
    @Composable
    fun Display(vm: IGiftCardPurchaseViewModel, offerDuration: String? = null) =
        Surface(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.background
        ) {
            BackHeaderActivityLayout(
                activity = this@GiftCardPurchaseActivity,
                title = string(R.string.gift_card_purchase_title),
                onBack = { finish() }
            ) {
                // While the sent-soon flag is set the form is hidden, and the confirmation screen
                // gets the code from launchPrintCardActivity, or an empty string if there is none.
                if (vm.displayEmailSentSoonScreen.value) {
                    EmailSentSoon(vm.launchPrintCardActivity.value ?: "")
                } else {
                    PurchaseForm(offerDuration)
                }
            }
        }

    /**
     * Lays out the numbered steps in one scrolling column; steps 3 and 4 appear only for email
     * delivery.
     */
    @Composable
    private fun PurchaseForm(offerDuration: String?) =
        Column(
            modifier = Modifier
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Step(
                string(R.string.gift_card_purchase_step_1_title),
                string(R.string.gift_card_purchase_step_1_description)
            )
            Spacer(Modifier.height(20.dp))

            // Offers are shown shortest first, while selection and validation work on the unsorted
            // list.
            DisplayOffersRow(
                lstGiftCardProductData.value
                    .sortedBy { it.duration }
                    .map { offer ->
                        runCatching { offerDuration?.toInt() }.getOrNull()?.let {
                            if (!offerPreselected && it == offer.duration) {
                                offer.selected.value = true
                                offerPreselected = true
                            }
                        }
                        BCOfferButtonData(
                            {
                                // Tapping an offer marks it selected and deselects the other
                                // entries, then clears the selection error.
                                lstGiftCardProductData.value.forEach {
                                    it.selected.value = it == offer
                                    giftCardSelectionError.value = null
                                }
                            },
                            selected = offer.selected,
                            title = offer.price,
                            subTitle = offer.label,
                            save = offer.save?.let { BCOfferButton.Save(it) },
                            modifier = Modifier.bringIntoViewRequester(offer.bringIntoViewRequester)
                        )
                    }
            )
            Text(
                string(R.string.gift_card_purchase_saving_explanation),
                Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = 11.sp
                )
            )
            PrintError(giftCardSelectionError)

            Spacer(Modifier.height(40.dp))

            Step(
                string(R.string.gift_card_purchase_step_2_title)
            )
            // Checking one delivery unchecks the other, while unchecking leaves both off; any
            // change clears the delivery error.
            PrintType(
                string(R.string.gift_card_purchase_delivery_print),
                string(R.string.gift_card_purchase_delivery_print_description),
                printChecked
            ) {
                printChecked.value = it
                if (it) {
                    digitalChecked.value = false
                }
                deliverySelectionError.value = null
            }
            PrintType(
                string(R.string.gift_card_purchase_delivery_digital),
                string(R.string.gift_card_purchase_delivery_digital_description),
                digitalChecked
            ) {
                digitalChecked.value = it
                if (it) {
                    printChecked.value = false
                }
                deliverySelectionError.value = null
            }
            PrintError(deliverySelectionError)
            // Recipient and message fields are composed only for email delivery. Switching away
            // drops them from composition, but their text stays in the activity fields and is
            // still sent.
            if (digitalChecked.value) {
                Spacer(Modifier.height(40.dp))
                Step(
                    string(R.string.gift_card_purchase_step3_title),
                    string(R.string.gift_card_purchase_step3_description)
                )
                Spacer(Modifier.height(10.dp))
                // Remembered only while this branch is composed; through the keyboard's Next
                // action they move focus from name to email to message.
                val nameFocusRequester = remember { FocusRequester() }
                val emailFocusRequester = remember { FocusRequester() }
                val messageFocusRequester = remember { FocusRequester() }

                BCTextField(
                    modifier = Modifier
                        .focusRequester(nameFocusRequester)
                        .fillMaxWidth(),
                    value = name.text,
                    label = string(R.string.gift_card_purchase_recipient_name),
                    isError = name.isError,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onNext = { emailFocusRequester.requestFocus() }
                    ),
                    supportingText = { name.supportingText.value?.let { Text(it) } }
                )
                BCTextField(
                    modifier = Modifier
                        .focusRequester(emailFocusRequester)
                        .fillMaxWidth(),
                    value = email.text,
                    label = string(R.string.gift_card_purchase_recipient_email),
                    isError = email.isError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { messageFocusRequester.requestFocus() }
                    ),
                    supportingText = { email.supportingText.value?.let { Text(it) } }
                )

                Spacer(Modifier.height(40.dp))
                Step(
                    string(R.string.gift_card_purchase_step_4_title),
                    string(R.string.gift_card_purchase_step_4_description)
                )
                // The fixed height gives room for a multi-line message; it has no error state
                // because purchase never checks it.
                BCTextField(
                    modifier = Modifier
                        .height(100.dp)
                        .fillMaxWidth()
                        .focusRequester(messageFocusRequester),
                    value = message,
                    label = string(R.string.gift_card_purchase_message_placeholder)
                )
            }
            Spacer(Modifier.height(40.dp))
            // All checks run in purchase, so the button is always enabled.
            BCButton(
                onClick = {
                    purchase()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(string(R.string.gift_card_purchase_title))
            }
        }

    /**
     * Renders nothing when the error is null.
     */
    @Composable
    private fun PrintError(error: MutableState<String?>) {
        error.value?.let {
            Text(
                it,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun PrintType(title: String, description: String, checked: MutableState<Boolean>, onCheckChanged: (Boolean) -> Unit) {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Turning off minimum touch-target enforcement removes the padding Material adds
            // around the checkbox, keeping it aligned with the title text.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                Checkbox(checked = checked.value, onCheckedChange = onCheckChanged)
            }
            Column {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 2.dp),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(description, modifier = Modifier.padding(start = 2.dp))
            }
        }
    }

    /**
     * Draws a step heading, adding the secondary-colored description only when one is given.
     */
    @Composable
    private fun Step(title: String, description: String? = null) {
        Text(
            title,
            style = MaterialTheme.typography.headlineSmall
        )
        description?.let {
            Spacer(Modifier.height(5.dp))
            Text(
                description,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Collects every problem before acting, so all errors show at once; vm.purchase is called only
     * when none was found.
     */
    private fun purchase() {
        var error = false
        if (lstGiftCardProductData.value.none { it.selected.value }) {
            error = true
            // Runs in a coroutine because bringIntoView suspends. As nothing is selected, this
            // picks the first entry of the unsorted list, which scrolls the offers row into view.
            lifecycleScope.launch {
                giftCardSelectionError.value = getString(R.string.gift_card_purchase_validation_offer_required)
                lstGiftCardProductData.value.firstOrNull { !it.selected.value }
                    ?.bringIntoViewRequester?.bringIntoView()
            }
        }
        if (!printChecked.value && !digitalChecked.value) {
            deliverySelectionError.value = getString(R.string.gift_card_purchase_validation_delivery_required)
            error = true
        }
        when {
            // For email delivery the recipient checks add to the earlier ones. Any other case
            // falls to the last branch, which purchases only if no error was recorded.
            digitalChecked.value -> {
                // recipient name and e-mail are required for a digital delivery
                if (name.text.value.text.isBlank()) {
                    name.isError.value = true
                    name.supportingText.value = getString(R.string.gift_card_purchase_validation_name_required)
                    error = true
                }
                when {
                    // Email errors do not set error, yet they still block the purchase, because
                    // only the else branch below calls vm.purchase.
                    email.text.value.text.isBlank() -> {
                        email.isError.value = true
                        email.supportingText.value = getString(R.string.gift_card_purchase_validation_email_required)
                    }

                    // Uses the platform's EMAIL_ADDRESS pattern; a non-blank address that fails it
                    // gets the format message.
                    !Patterns.EMAIL_ADDRESS.matcher(email.text.value.text).matches() -> {
                        email.isError.value = true
                        email.supportingText.value = getString(R.string.gift_card_purchase_validation_email_format)
                    }

                    else -> {
                        // Here the email is valid, but a missing card, delivery or name still
                        // stops the call.
                        if (!error) {
                            // first would throw on no selection, but error is false only when some
                            // entry is selected, so it always finds one. The delivery argument is
                            // always "email" in this branch.
                            vm.purchase(
                                this,
                                name.text.value.text,
                                lstGiftCardProductData.value.first { it.selected.value }.duration,
                                if (digitalChecked.value) "email" else "print",
                                email.text.value.text,
                                message.value.text,
                                lstGiftCardProductData.value.first { it.selected.value }.details
                            )
                        }
                    }
                }
            }
            !error -> {
                // Reached only for print delivery with no errors, so the delivery argument is
                // "print" and the recipient fields are passed as they stand, possibly empty or
                // prefilled.
                vm.purchase(
                    this,
                    name.text.value.text,
                    lstGiftCardProductData.value.first { it.selected.value }.duration,
                    if (digitalChecked.value) "email" else "print",
                    email.text.value.text,
                    message.value.text,
                    lstGiftCardProductData.value.first { it.selected.value }.details
                )
            }
        }
    }

    /**
     * Confirmation shown after the view model sets its sent-soon flag; only the print branch uses
     * qrCode.
     */
    @Composable
    private fun EmailSentSoon(qrCode: String) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.email_sent_soon),
                contentDescription = getString(R.string.gift_card_purchase_message_email_sent_soon)
            )

            Text(
                getString(R.string.gift_card_purchase_message_email_sent_soon),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp),
                style = MaterialTheme.typography.headlineLarge
            )

            Spacer(Modifier.height(20.dp))

            Text(
                getString(R.string.gift_card_purchase_message_email_sent_soon_message_p1),
                modifier = Modifier.fillMaxWidth(0.9f),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(20.dp))

            Text(
                getString(R.string.gift_card_purchase_message_email_sent_soon_message_p2),
                modifier = Modifier.fillMaxWidth(0.9f),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(20.dp))

            // For email delivery the button resets the form for another purchase; for print it
            // opens the print picker with the code and closes this activity.
            if (!printChecked.value) {
                BCButtonGreen(
                    {
                        // Clears the fields and selections, then lowers the flag so Display shows
                        // the form again. offerPreselected stays true, so the intent's duration is
                        // not selected again.
                        name.text.value = TextFieldValue("")
                        email.text.value = TextFieldValue("")
                        message.value = TextFieldValue("")
                        lstGiftCardProductData.value.forEach { it.selected.value = false }

                        printChecked.value = false
                        digitalChecked.value = false

                        vm.displayEmailSentSoonScreen.value = false
                    }
                ) { Text(getString(R.string.gift_card_purchase_message_payment_confirmed_purchase_again)) }
            } else {
                BCButtonGreen(
                    {
                        // Uses the user active at tap time, like the observer in onCreate.
                        GiftCardPickForPrintActivity.startGiftCardPickForPrintActivity(
                            this@GiftCardPurchaseActivity,
                            qrCode, BCUser.getActiveUser().name
                        )
                        finish()
                    }
                ) { Text(getString(R.string.gift_card_purchase_message_payment_confirmed_customize_gift_card)) }
            }
        }
    }

    /**
     * Writes the activity's state directly, with email delivery checked and the first card
     * selected, and shows Display with PreviewGiftCardPurchaseViewModel.
     */
    @Preview
    @Composable
    private fun Preview(
        @PreviewParameter(NoDataThemingPreviewDataProvider::class) data: ThemingPreviewData<String>
    ) {
        digitalChecked.value = true
        // Two hand-built cards, the second with a fixed saving label, because the products
        // observer does not run in a preview.
        lstGiftCardProductData.value = listOf(
            GiftCardProductData(
                "an id",
                "26,99\u00a0€",
                "for 6 months",
                6,
                selected = remember { mutableStateOf(true) },
                details = GiftCardSixMonthsProduct(
                    "...",
                    GoogleStoreProduct(
                        "...",
                        "...",
                        ProductType.INAPP,
                        Price("$ 4,99", 499_000, "USD"),
                        "...",
                        "...",
                        null,
                        null,
                        null,
                        ProductDetails::class.constructors.first().apply { isAccessible = true }
                            .call("{\n\t\"productId\": \"com.ralmelor.bc.giftcard.12m\",\n\t\"type\": \"inapp\",\n\t\"title\": \"Gift Card - Family - 12 months (Baby Connect: Newborn Tracker)\",\n\t\"name\": \"Gift Card - Family - 12 months\",\n\t\"description\": \"Gift Card to offer a 12-months access to baby connect with a family account\",\n\t\"localizedIn\": [\"en-US\"],\n\t\"skuDetailsToken\": \"...\",\n\t\"oneTimePurchaseOfferDetails\": {\n\t\t\"priceAmountMicros\": 26990000,\n\t\t\"priceCurrencyCode\": \"EUR\",\n\t\t\"formattedPrice\": \"43,99\u00a0\u20ac\"\n\t}\n}"),
                        "...",
                    )
                )
            ),
            GiftCardProductData(
                "an id",
                "43,99\u00a0€",
                "for 12 months",
                12,
                "Save 19%",
                remember { mutableStateOf(false) },
                details = GiftCardTwelveMonthsProduct(
                    "...",
                    GoogleStoreProduct(
                        "...",
                        "...",
                        ProductType.INAPP,
                        Price("$ 4,99", 499_000, "USD"),
                        "...",
                        "...",
                        null,
                        null,
                        null,
                        ProductDetails::class.constructors.first().apply { isAccessible = true }
                            .call("{\n\t\"productId\": \"com.ralmelor.bc.giftcard.12m\",\n\t\"type\": \"inapp\",\n\t\"title\": \"Gift Card - Family - 12 months (Baby Connect: Newborn Tracker)\",\n\t\"name\": \"Gift Card - Family - 12 months\",\n\t\"description\": \"Gift Card to offer a 12-months access to baby connect with a family account\",\n\t\"localizedIn\": [\"en-US\"],\n\t\"skuDetailsToken\": \"...\",\n\t\"oneTimePurchaseOfferDetails\": {\n\t\t\"priceAmountMicros\": 26990000,\n\t\t\"priceCurrencyCode\": \"EUR\",\n\t\t\"formattedPrice\": \"43,99\u00a0\u20ac\"\n\t}\n}"),
                        "...",
                    )
                )
            )
        )

        ThemingPreview(data) {
            Display(PreviewGiftCardPurchaseViewModel())
        }
    }
}

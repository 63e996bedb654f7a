/*
 * Shows a subscription paywall: RevenueCat offerings are fetched, turned into display offers and
 * packages with per-month prices and savings labels, and kept in Compose state that the Screen
 * composable draws. Subclasses call retrieveAndBuildOffers with predicates that choose the offer
 * and package selected at the start. They also supply the trial flag, may replace the title and
 * provide the submit buttons. The offers, selectedOffer and selectedPackage states are shared by
 * the fetch path and the UI: display fills them once offerings arrive, and each offer's selection
 * callback overwrites the selected pair. Closing the screen finishes the activity with
 * RESULT_CANCELED.
 */
package com.ralmelor.bc.ui.screens.purchases

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.googleProduct
import com.ralmelor.bc.R
import com.ralmelor.bc.business.user.GetUserUseCase
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayOffering
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayProfessionalOffering
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayRevCatOffering
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayPackage
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayRevCatPackage
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.DCLightColorScheme
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.utils.BCUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.logging.Level
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * The Hilt_ superclass injects getUser, and delegating CoroutineScope to MainScope makes every
 * launch run on the main dispatcher.
 */
@AndroidEntryPoint(ComponentActivity::class)
abstract class ADailyConnectSubscriptionActivity : Hilt_ADailyConnectSubscriptionActivity(),
    CoroutineScope by MainScope() {

    /**
     * Text and sizing for the heading; line spacing and font size default to 1em and 5em when a
     * subclass sets only the text.
     */
    data class Title(
        val title: String,
        val lineSpacing: TextUnit = 1.em,
        val fontSize: TextUnit = 5.em
    )

    @Inject
    lateinit var getUser: GetUserUseCase

    /**
     * Evaluated with the current context each time Title composes; subclasses override it to
     * change the heading text or its sizing.
     */
    open var title: (Context) -> Title = {
        Title(
            title = it.getString(R.string.activity_daily_connect_subscription_title)
        )
    }

    private var colorScheme: ColorScheme = DCLightColorScheme

    /**
     * When true, the user's trial end date is not fetched and stays null; the flag is also passed
     * to every display offering.
     */
    abstract val trial: Boolean

    /**
     * Compose state read by Screen, so assigning a new list in display recomposes the offer cards.
     */
    protected val offers: MutableState<List<DisplayOffering<out DisplayPackage>>> =
        mutableStateOf(emptyList())

    protected val selectedOffer: MutableState<DisplayOffering<out DisplayPackage>?> =
        mutableStateOf(null)

    /**
     * Always assigned together with selectedOffer, either by display on load or by an offer's
     * onSelected callback.
     */
    protected val selectedPackage: MutableState<DisplayPackage?> = mutableStateOf(null)

    /**
     * Set inside retrieveAndBuildOffers before offerings are requested, then passed to the
     * professional offering as its trial end date.
     */
    var userSubTrialEndDate: LocalDate? = null

    /**
     * Entry point for subclasses: the two predicates decide which offer and which package start
     * out selected.
     */
    protected fun retrieveAndBuildOffers(
        isOfferSelected: Offers.() -> Boolean,
        isPackageSelected: Package.() -> Boolean
    ) {
        launch {
            // Runs before getOfferings in the same coroutine, so the trial end date is already set
            // when the callback builds the professional offering.
            userSubTrialEndDate = if (trial) null else getUser.invoke()?.trialEndDate

            Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
                // A failure is only logged, and offers keeps its previous value, which is empty on
                // the first load.
                override fun onError(error: PurchasesError) {
                    BCUtils.log(Level.SEVERE, error.message)
                }

                override fun onReceived(offerings: Offerings) {
                    display(offerings.all.values, isOfferSelected, isPackageSelected)
                }
            })
        }
    }

    private fun display(
        offerings: Collection<Offering>,
        isOfferSelected: (Offers) -> Boolean,
        isPackageSelected: (Package) -> Boolean
    ) {
        offers.value = offerings.toDisplayOffers(isOfferSelected, isPackageSelected)
        // first throws NoSuchElementException unless the predicates marked some offer as selected
        // and, inside the first such offer, some package as well.
        selectedPackage.value =
            offers.value.first { it.selected.value }.packages.first { it.selected.value }
        selectedOffer.value = offers.value.first { it.selected.value }
    }

    private fun Collection<Offering>.toDisplayOffers(
        isOfferSelected: (Offers) -> Boolean,
        isPackageSelected: (Package) -> Boolean
    ): List<DisplayOffering<out DisplayPackage>> {
        // Trial and non-trial identifiers map to the same Offers value; any other identifier is
        // logged and mapped to null, and filterNotNull then drops it.
        return map { offering ->

            val offer = when (offering.identifier) {
                "Premium Family (trial)" -> Offers.FAMILY
                "Premium Family Plus (trial)" -> Offers.FAMILY_PLUS
                "Premium Family" -> Offers.FAMILY
                "Premium Family Plus" -> Offers.FAMILY_PLUS
                else -> run {
                    BCUtils.log(
                        Level.SEVERE,
                        "Unknown offer ${offering.identifier}, skipping it..."
                    )
                    null
                }
            }
            // minPrice is the smallest raw price in micros among the offering's packages; minOf
            // throws if the offering has no packages.
            offer?.let {
                DisplayRevCatOffering(
                    trial = trial,
                    selected = mutableStateOf(isOfferSelected(offer)),
                    minPrice = offering.availablePackages.minOf { it.product.price.amountMicros },
                    offer = offer,
                    offering = offering,
                    packages = offering.buildDisplayPackages(offer.subscriptionCode, isPackageSelected)
                )
            }
        }.filterNotNull()
            .run {
                // The professional offering is appended after the RevenueCat offerings whatever
                // was fetched, so the resulting list is never empty.
                plus(
                    DisplayProfessionalOffering(
                        selected = mutableStateOf(isOfferSelected(Offers.PROFESSIONAL)),
                        trial = trial,
                        offer = Offers.PROFESSIONAL,
                        trialEndDate = userSubTrialEndDate
                    )
                )
            }
    }

    /**
     * Build Display Packages from Offering packages.
     * Add info needed to display such as package savings (if any of monthly equivalent pricings are greater than others)
     */
    private fun Offering.buildDisplayPackages(
        subscriptionCode: String,
        isSelected: (Package) -> Boolean
    ): List<DisplayRevCatPackage> {
        // Each package becomes a triple of the package, the months it covers and its price per
        // month in currency units, that is micros divided by one million and then by the months.
        val packages = availablePackages.map { pkg ->
            val monthsOfValue = when (val packageType = pkg.packageType) {
                PackageType.MONTHLY -> 1
                PackageType.SIX_MONTH -> 6
                PackageType.ANNUAL -> 12
                else -> run {
                    BCUtils.log(
                        Level.SEVERE,
                        "Unknown Pricing type: $packageType for package ${pkg.product.googleProduct?.productId}"
                    )
                    0
                }
            }
            Triple(
                pkg, // package
                monthsOfValue, // months
                /*
                 * Monthly price
                 */
                pkg.product.price.amountMicros / 1_000_000f / monthsOfValue // monthly pricing
            )
        }
        // Despite the destructured name, this is the highest per-month price among the packages,
        // and it is the baseline for the savings.
        val maxAnnualValue = packages.maxOf { (_, _, annualPrice) -> annualPrice }
        return packages.map { (pkg, months, annualPriceValue) ->
            DisplayRevCatPackage(
                nbMonth = months,
                subscriptionCode = subscriptionCode,
                pricePerMonth = toCurrencyLabel(
                    priceValue = annualPriceValue,
                    priceCurrency = pkg.product.price.currencyCode
                )!!,
                save = run {
                    // Example: a monthly package at 9,990,000 micros gives 9.99 per month and an
                    // annual one at 59,880,000 micros gives 4.99, so the max is 9.99. The annual
                    // saving is then 100 - 49.95 = 50.05, formatted with no fraction digits as 50.
                    // Any package priced at the max gets null and shows no savings label.
                    if (annualPriceValue != maxAnnualValue) {
                        val savingPercentage = (100f - (annualPriceValue * 100f / maxAnnualValue))
                        getString(
                            R.string.activity_daily_connect_subscription_plan_save,
                            NumberFormat.getInstance()
                                .apply { maximumFractionDigits = 0 }
                                .format(savingPercentage)
                        )
                    } else {
                        null
                    }
                },
                selected = mutableStateOf(isSelected(pkg)),
                pack = pkg
            )


        }
    }


    /**
     * Draws a translucent full-screen backdrop with a scrollable card that holds the close button,
     * the title, every offer and the subclass's submit actions.
     */
    @Composable
    fun Screen() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorScheme.onSurface.copy(0.2f)
        ) {
            Surface(
                color = colorScheme.background,
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .wrapContentHeight(align = Alignment.Top)
                    .heightIn(min = 10.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    modifier = Modifier
                        .background(colorScheme.background)
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(10.dp)
                ) {
                    CloseButton()
                    Title()
                    // Reading offers.value here subscribes the screen to that state, so it redraws
                    // once display fills it. Each offer reports a selection through onSelected,
                    // which copies both states into selectedOffer and selectedPackage.
                    offers.value.forEach { offer ->
                        offer.Display(
                            context = this@ADailyConnectSubscriptionActivity,
                            onSelected = { selectedPackageState, selectedOfferState ->
                                selectedOffer.value = selectedOfferState.value
                                selectedPackage.value = selectedPackageState.value
                            }
                        )
                    }

                    // Buttons supplied by the subclass, placed last in the scrolling column.
                    SubmitActions()
                }
            }
        }
    }

    @Composable
    fun CloseButton() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            Image(
                painterResource(R.drawable.close_icon),
                string(R.string.activity_daily_connect_subscription_plan_close),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // The launching caller receives RESULT_CANCELED when the user dismisses
                        // the screen this way.
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                    .width(40.dp)
                    .height(40.dp)
                    .padding(10.dp),
            )
        }
    }

    @Composable
    fun Title() {
        // The title lambda is called on each recomposition, so an overridden lambda can read the
        // context's resources at display time.
        val titleData = title(LocalContext.current)
        Text(
            text = titleData.title,
            color = colorScheme.onBackground,
            textAlign = TextAlign.Center,
            lineHeight = titleData.lineSpacing,
            fontSize = titleData.fontSize,
            modifier = Modifier
                .padding(10.dp),
        )
    }

    /**
     * Each subclass supplies the action buttons shown beneath the offers.
     */
    @Composable
    abstract fun SubmitActions()
}

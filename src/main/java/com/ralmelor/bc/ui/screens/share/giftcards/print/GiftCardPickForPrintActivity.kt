/*
 * Lets the user choose one printable gift card design for a QR code, then print it or open a
 * preview of it. onCreate reads the code and sender from the intent extras, clears every card's
 * selection flag and observes selectedGiftCard. When a card is posted, the observer builds a
 * Base64 QR image pointing at the gift card URL and renders the card's HTML into a hidden WebView.
 * The Compose screen creates that WebView, lists the cards and shows the buttons. Printing sends
 * the WebView's current content, so it reflects whichever card was last selected.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.print

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.print
import com.ralmelor.bc.ui.toBase64Image
import com.ralmelor.bc.ui.toBitmapQrCode
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.R

class GiftCardPickForPrintActivity: BCActivity() {

    companion object {
        /**
         * Puts qrCode and from into the intent under the same keys that onCreate reads back.
         */
        fun startGiftCardPickForPrintActivity(
            context: Context,
            qrCode: String,
            from: String,
        ) {
            val intent = Intent(context, GiftCardPickForPrintActivity::class.java)
            intent.putExtra("qrCode", qrCode)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the chosen card, or null when none is chosen. The observer re-renders the WebView from
     * it, and both bottom buttons check it before acting.
     */
    private val selectedGiftCard: MutableLiveData<PrintableGiftCard?> = MutableLiveData(null)
    /**
     * Assigned inside the AndroidView factory in HiddenPrintableView, so it only exists once the
     * first composition has run; reading it earlier throws.
     */
    private lateinit var printableView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras fall back to a placeholder code and an empty sender, so the screen still
        // renders.
        val qrCode = intent.extras?.getString("qrCode") ?: "XXXX-XXXX-XXXX"
        val from = intent.extras?.getString("from") ?: ""

        // to be sure to have none selected
        PrintableGiftCard.VALUES.forEach { card ->
            card.selected.value = false
        }

        // observer for updating webview content to display
        selectedGiftCard.observe(this) { giftCard ->
            if (giftCard != null) {
                // The QR encodes the app server URL followed by a path. For example, code ABCD
                // gives that URL plus gift-card?qrCode=ABCD, which is turned into a bitmap and
                // then a Base64 image string.
                val base64QrCode = (BCPreferences.getAppServerUrl() + "gift-card?qrCode=$qrCode").toBitmapQrCode().toBase64Image()
                // The with block puts the card in scope as a receiver, because setContentOnWebView
                // needs both the card and the activity as receivers.
                with(giftCard) { this@GiftCardPickForPrintActivity.setContentOnWebView(printableView, qrCode, base64QrCode, from) }
            }
        }

        // INIT compose view
        setContent {
            DisplayScreen(qrCode, from)
        }
    }

    @Composable
    private fun DisplayScreen(qrCode: String, from: String) {
        BC_AppTheme(false) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Composed first so printableView is assigned before any card can be tapped.
                    HiddenPrintableView()
                    // Weight lets the card list take all the height left above the bottom bar.
                    Box(modifier = Modifier.weight(1f)) {
                        DisplayCards()
                    }
                    DisplayBottomBar(qrCode, from)
                }
            }
        }
    }

    // this will just help us to store the webview in the activity to be able to print it
    @Composable
    internal fun HiddenPrintableView() {
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    this@GiftCardPickForPrintActivity.printableView = this
                    // GONE plus zero height keeps the WebView off screen, while it still loads the
                    // HTML that print uses.
                    this.visibility = View.GONE

                    // init webview
                    val webSettings = this.settings
                    webSettings.builtInZoomControls = true
                    webSettings.displayZoomControls = false
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    this.layoutParams = layoutParams

                    // A plain WebViewClient keeps any page loads inside this WebView instead of
                    // handing them to a browser.
                    this.webViewClient = android.webkit.WebViewClient()
                }
            },
            modifier = Modifier
                .height(0.dp),
        )
    }

    @Composable
    fun DisplayCards() {
        // remember keeps the same list instance across recompositions.
        val printableGiftCards = remember {
            PrintableGiftCard.VALUES
        }
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp
                )
                .fillMaxSize()
        ) {
            cardItems(printableGiftCards, this@GiftCardPickForPrintActivity)
        }
    }

    /**
     * Toggles the tapped card and clears all the others, so at most one stays selected. For
     * example, with A selected, tapping B sets B true, resets A and posts B; tapping B again sets
     * it false and posts null.
     */
    internal fun onGiftCardSelected(selected: MutableState<Boolean>, printableGiftCard: PrintableGiftCard) {
        selected.value = !selected.value

        // to ensure only one will be selected else it's messy
        PrintableGiftCard.VALUES.forEach {
            if (it != printableGiftCard) {
                it.selected.value = false
            }
        }

        if (selected.value) {
            // postValue delivers on the main thread later, so selectedGiftCard.value and the
            // WebView can briefly lag behind the tapped state.
            selectedGiftCard.postValue(printableGiftCard)
        } else {
            selectedGiftCard.postValue(null)
        }
    }

    @Composable
    fun DisplayBottomBar(qrCode: String, from: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    start = 20.dp,
                    top = 10.dp,
                    end = 20.dp,
                    bottom = 10.dp,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                BCButton(
                    onClick = {
                        if (selectedGiftCard.value != null) {
                            // Only prints when a card is selected. The page is printed in
                            // landscape under the localized document title.
                            print(
                                context = this@GiftCardPickForPrintActivity,
                                printableView = printableView,
                                documentName = getString(R.string.gift_card_pick_print_document_title),
                                landscape = true
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = getString(R.string.gift_card_pick_print_document_save))
                }
                // Opens the preview screen with the same code and sender, plus the selected card's
                // name; nothing happens when no card is selected.
                BCBackgroundButton(
                    onClick = {
                        selectedGiftCard.value?.let { selected ->
                            GiftCardPrintActivity.startGiftCardPrintActivity(
                                this@GiftCardPickForPrintActivity,
                                qrCode,
                                from,
                                selected.name
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = getString(R.string.gift_card_pick_print_preview),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        }
    }

}

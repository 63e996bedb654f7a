/*
 * Builds a print preview for a gift card from three launch extras: the QR code text, the sender
 * name and the name of a gift card design. onCreate resolves these values, turns the QR text into
 * a bitmap and composes a screen with a print button, a cancel button and a hidden WebView. The
 * AndroidView factory creates that WebView, stores it in printableView and loads the design's
 * content into it. The print button later hands this same view to print, so the body must have
 * been composed before the button is pressed.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.print

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.print
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.NoDataThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout
import com.ralmelor.bc.ui.toBase64Image
import com.ralmelor.bc.ui.toBitmapQrCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class GiftCardPrintActivity : BCActivity(), CoroutineScope by MainScope() {

    /**
     * Assigned in onCreate before setContent, and again in the preview, because Display reads this
     * field and not a parameter.
     */
    lateinit var giftCard: PrintableGiftCard
    /**
     * Set only inside the AndroidView factory; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var printableView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields a placeholder, which is still encoded into a QR bitmap.
        val qrCode = intent.extras?.getString("qrCode") ?: "XXXX-XXXX-XXXX"
        val from = intent.extras?.getString("from") ?: ""
        // Matches on the exact design name; an absent or unmatched value, such as "", falls back
        // to PINK_FLORAL.
        giftCard = (intent.extras?.getString("giftCard") ?: "").let { giftCardString ->
            PrintableGiftCard.VALUES.find { giftCardString == it.name }
        } ?: PrintableGiftCard.PINK_FLORAL

        setContent {
            // The bitmap is derived from the same string passed as text, so the shown code and the
            // image always agree.
            Display(qrCode, qrCode.toBitmapQrCode(), from)
        }
    }

    @Composable
    fun Display(qrCode: String, qrCodeImg: Bitmap, from: String) {
        Surface(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.background
        ) {

            BackHeaderActivityLayout(
                activity = this,
                title = string(R.string.gift_card_print_preview_title),
                titleBarContent = { DisplayBottomBar() },
                bodyContent = { _ -> HiddenPrintableView(giftCard, qrCode, qrCodeImg, from) }
            )
        }
    }

    @Composable
    internal fun DisplayBottomBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Prints whatever page the hidden WebView currently holds, with the resource
                // string as the document title.
                BCButton(
                    onClick = {
                        print(
                            context = this@GiftCardPrintActivity,
                            printableView = printableView,
                            resources.getString(R.string.gift_card_pick_print_document_title),
                            true
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = string(R.string.gift_card_print_button_label))
                }
                // Closes the screen without printing.
                BCBackgroundButton(
                    onClick = { finish() },
                    modifier = Modifier.fillMaxWidth()
                ) { Text(text = string(R.string.gift_card_cancel_print_button_label)) }
            }
        }
    }

    @Composable
    internal fun HiddenPrintableView(
        giftCard: PrintableGiftCard,
        qrCode: String,
        qrCodeImg: Bitmap,
        from: String
    ) {
        // The factory runs when the view is created, so the page is loaded there; zero height plus
        // GONE keeps it off screen while it stays available for printing.
        AndroidView(
            factory = { context ->
                printableView = WebView(context)
                printableView.apply {
                    visibility = View.GONE
                    // Zoom stays enabled through gestures while the on-screen zoom buttons are
                    // hidden.
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // A plain WebViewClient keeps any page loads inside this view instead of
                    // handing them to a browser.
                    webViewClient = WebViewClient()
                    // Runs with giftCard as the receiver scope, so the selected design supplies
                    // its own setContentOnWebView; the QR image goes in as a base64 string.
                    with(giftCard) { context.setContentOnWebView(printableView, qrCode, qrCodeImg.toBase64Image(), from) }
                }
            },
            modifier = Modifier.height(0.dp)
        )
    }

    companion object {

        /**
         * The extra keys must match the ones onCreate reads, and giftCard must equal a design name
         * or the default design is used.
         */
        fun startGiftCardPrintActivity(activity: Activity, qrCode: String, from: String, giftCard: String) {
            Intent(activity, GiftCardPrintActivity::class.java)
                .apply {
                    putExtra("qrCode", qrCode)
                    putExtra("from", from)
                    putExtra("giftCard", giftCard)
                }.also { activity.startActivity(it) }
        }
    }

    @Preview
    @Composable
    private fun Preview(@PreviewParameter(NoDataThemingPreviewDataProvider::class) data: ThemingPreviewData<String>) {
        ThemingPreview(data = data) {
            val qrCode = "XXXX-XXXX-XXXX"
            val qrCodeImg = qrCode.toBitmapQrCode()
            giftCard = PrintableGiftCard.VALUES.first()
            Display(qrCode, qrCodeImg, "Fiona")
        }
    }
}

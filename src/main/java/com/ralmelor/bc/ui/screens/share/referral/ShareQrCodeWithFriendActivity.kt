/*
 * Shows a referral code as an on-screen QR code and lets the user share it or save it as an image.
 * onCreate initializes the view model with the activity, then sets the Compose content. Display
 * observes the code LiveData; once it is non-null, Display renders the visible QR and a hidden
 * WebView that lays out the QR above the code text. That WebView is handed back through
 * printableView. The share and save actions later turn it into a 550x550 bitmap, so both buttons
 * rely on the hidden view having been composed. Saving goes through a create-document picker, and
 * the URI it returns receives a JPEG.
 */
package com.ralmelor.bc.ui.screens.share.referral

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCButtonBorderedGreen
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTitle
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout
import com.ralmelor.bc.ui.toBase64Image
import com.ralmelor.bc.ui.toBitmapQrCode
import com.ralmelor.bc.ui.toContentUri
import kotlin.io.use
import kotlin.jvm.JvmStatic

class ShareQrCodeWithFriendActivity : BCActivity() {

    /**
     * Assigned by the HiddenQrCodePrintableView factory; reading it before a code has been
     * composed throws UninitializedPropertyAccessException.
     */
    lateinit var printableView: WebView

    /**
     * Created lazily, so the first access in onCreate builds it with the fully constructed
     * activity.
     */
    private val vm: IShareQrCodeWithFriendViewModel by lazy { ShareQrCodeWithFriendViewModel.create(this) }

    /**
     * Registered as a field initializer, which places registration before the activity is STARTED,
     * as registerForActivityResult requires. The input is the suggested file name and the output
     * is the URI of the created document.
     */
    val saveAsImageActivity: ActivityResultLauncher<String> =
        registerForActivityResult(object : ActivityResultContract<String, Uri?>() {
            override fun createIntent(context: Context, input: String): Intent {
                return createSaveQrCodeAsImageIntent(input)
            }

            // The URI comes only from the returned intent's data, so a cancelled picker with no
            // intent yields null.
            override fun parseResult(resultCode: Int, intent: Intent?) = intent?.data
        }) {
            // A null URI means no document was created, so nothing is written.
            if (it != null) writeReferralQrCode(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before setContent, so whatever setup init does happens before Display first
        // observes getReferralCode.
        vm.init(this)

        setContent {
            BC_AppTheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    Display(this@ShareQrCodeWithFriendActivity, vm)
                }
            }
        }
    }

    /**
     * Writes the hidden WebView's 550x550 snapshot as a JPEG at quality 100. If the resolver
     * returns no stream, nothing is written, and use closes the stream even when compress throws.
     */
    private fun writeReferralQrCode(it: Uri) {
        contentResolver.openOutputStream(it)?.use { output ->
            printableView.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
    }

    /**
     * Requests an openable JPEG document with title as the suggested name; for example, the save
     * button passes referral_code.jpg.
     */
    private fun createSaveQrCodeAsImageIntent(title: String) =
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/jpeg"
            putExtra(Intent.EXTRA_TITLE, title)
        }

    companion object {
        @JvmStatic
        fun startShareQrCodeWithFriendActivity(context: Context) {
            val intent = Intent(context, ShareQrCodeWithFriendActivity::class.java)
            context.startActivity(intent)
        }
    }
}

/**
 * Hidden WebView rendering the QR code of [codeUrl] above the [code] text, used to build the shared image.
 */
@Composable
private fun HiddenQrCodePrintableView(code: String, codeUrl: String, onViewCreated: (WebView) -> Unit) {
    // The factory runs only when the view is first created, so later changes to code or codeUrl do
    // not reload the page.
    AndroidView(
        factory = {
            WebView(it).also { webView ->
                onViewCreated(webView)
                // GONE together with the 0 dp height keeps the view out of the visible layout; it
                // exists only to be drawn into a bitmap.
                webView.visibility = View.GONE
                webView.settings.builtInZoomControls = true
                webView.settings.displayZoomControls = false
                webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webView.webViewClient = WebViewClient()
                // The page embeds the QR as a base64 PNG data URI at 100x100 px with the code text
                // below it, and relative references resolve against drawable resources.
                webView.loadDataWithBaseURL(
                    "file:///android_res/drawable/",
                    """
                                <!DOCTYPE html>
                                <html>
                                    <head>
                                        <style>
                                            div {
                                                margin: 2em;
                                                display: flex;
                                                flex-direction: column;
                                                align-items: center;
                                                gap: 1.5em;
                                                height: fit-content;
                                                width: fit-content;
                                            }
                                        </style>
                                    </head>
                                    <body>
                                        <div>
                                            <img height="100px" width="100px" src="data:image/png;base64, ${codeUrl.toBitmapQrCode().toBase64Image()}">
                                            <span>$code</span>
                                        </div>
                                    </body>
                                </html>
                            """.trimIndent(),
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        },
        modifier = Modifier.height(0.dp)
    )
}

/**
 * The composable display method.
 *
 * @param activity [ShareQrCodeWithFriendActivity] The activity.
 * @param model [IShareQrCodeWithFriendViewModel] The view model.
 */
@Composable
internal fun Display(activity: ShareQrCodeWithFriendActivity, model: IShareQrCodeWithFriendViewModel) {
    // Null until the LiveData emits, and every code-dependent part below is guarded by
    // qrCode?.let.
    val qrCode by model.getReferralCode().observeAsState()
    BackHeaderActivityLayout(
        activity = activity,
        title = string(R.string.referral_share_qr_code_title),
        bottomBar = {
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BCButtonGreen(
                    onClick = {
                        qrCode?.let {
                            // Snapshots the hidden view into a content URI named referral_code and
                            // sends it as a stream attachment.
                            val shareIntent: Intent =
                                Intent().apply {
                                    this.action = Intent.ACTION_SEND
                                    this.putExtra(Intent.EXTRA_STREAM, activity.printableView.toBitmap().toContentUri(activity, "referral_code"))
                                    // The wildcard MIME type leaves every receiving app eligible
                                    // in the chooser.
                                    this.type = "*/*"
                                }

                            // Passing null as the title shows the chooser without a custom
                            // heading.
                            activity.startActivity(Intent.createChooser(shareIntent, null))
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = { BCText(string(R.string.referral_share_qr_code_share_button)) }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Only opens the picker; the file is written later in the launcher callback
                // through writeReferralQrCode.
                BCButtonBorderedGreen(
                    onClick = { qrCode?.let { activity.saveAsImageActivity.launch("referral_code.jpg") } },
                    modifier = Modifier.fillMaxWidth(),
                    content = { BCText(string(R.string.referral_share_qr_code_save_button)) }
                )
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .padding(
                        start = 20.dp,
                        top = 50.dp,
                        end = 20.dp,
                        bottom = 20.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BCTitle(text = string(R.string.referral_share_qr_code_title), textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(16.dp))
                BCText(text = string(R.string.referral_share_qr_code_explanation), textAlign = TextAlign.Center)
                qrCode?.let { code ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 50.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The URL is the server URL plus /app/referral?qrCode= and the code; for
                        // code X it ends in /app/referral?qrCode=X. The hidden view below encodes
                        // the same URL, and this bitmap is rebuilt on each recomposition.
                        Image(
                            bitmap = (BCPreferences.getAppServerUrl() + "/app/referral?qrCode=$code").toBitmapQrCode().asImageBitmap(),
                            contentDescription = string(R.string.referral_share_qr_code_title)
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    BCTitle(text = code)
                }
            }
        }
    )
    // Composed outside the layout, and only once a code exists, which is also when printableView
    // first gets assigned.
    qrCode?.let { code ->
        HiddenQrCodePrintableView(code, "${BCPreferences.getAppServerUrl()}/app/referral?qrCode=$code") { activity.printableView = it }
    }
}

/**
 * Draws this [WebView] into a 550x550 [Bitmap].
 */
private fun WebView.toBitmap(): Bitmap {
    // The size is fixed at 550x550 whatever the view's own size, so content outside that area is
    // clipped.
    val bitmap: Bitmap = Bitmap.createBitmap(550, 550, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        // Inside apply, this is the Canvas, so the WebView draws its current content into the
        // bitmap.
        draw(this)
    }

    return bitmap
}

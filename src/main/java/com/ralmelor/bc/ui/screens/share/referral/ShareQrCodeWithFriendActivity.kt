package com.ralmelor.bc.ui.screens.share.referral

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme
import kotlin.io.use
import kotlin.jvm.JvmStatic

class ShareQrCodeWithFriendActivity : BCActivity() {

    lateinit var printableView: WebView

    private val vm: IShareQrCodeWithFriendViewModel by lazy { ShareQrCodeWithFriendViewModel.create(this) }

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED. Registering later throws.
     */
    val saveAsImageActivity: ActivityResultLauncher<String> =
        registerForActivityResult(object : ActivityResultContract<String, Uri?>() {
            override fun createIntent(context: Context, input: String): Intent {
                return createSaveQrCodeAsImageIntent(input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?) = intent?.data
        }) {
            // The URI is null when the user cancels the picker or no data comes back, and nothing
            // is written then.
            if (it != null) writeReferralQrCode(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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

    private fun writeReferralQrCode(it: Uri) {
        // If the provider returns no stream, nothing is saved. use closes the stream even if
        // compression throws. printableView must already be set here.
        contentResolver.openOutputStream(it)?.use { output ->
            toBitmap(printableView).compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
    }

    private fun createSaveQrCodeAsImageIntent(title: String) =
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            // CATEGORY_OPENABLE limits the picker to URIs that openOutputStream can open. The
            // title is only the suggested file name.
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/jpeg"
            putExtra(Intent.EXTRA_TITLE, title)
        }

    companion object {
        @JvmStatic
        fun Context.startShareQrCodeWithFriendActivity() {
            val intent = Intent(this, ShareQrCodeWithFriendActivity::class.java)
            startActivity(intent)
        }
    }
}

/*
 * Holds Compose lambdas as singleton values: two row labels that show the share and download
 * strings, and a preview. The preview renders Display with a new activity and a stub view model
 * that supplies a fixed code.
 */
package com.ralmelor.bc.ui.screens.share.referral

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

@Suppress("unused")
object ComposableSingletonsShareQrCodeWithFriendActivityKt {

    internal val shareLabel: @Composable RowScope.() -> Unit = {
        Text(string(R.string.referral_share_qr_code_share))
    }

    internal val downloadLabel: @Composable RowScope.() -> Unit = {
        Text(string(R.string.referral_share_qr_code_download))
    }

    // Preview with a fixed sample referral code
    internal val sampleCodePreview: @Composable () -> Unit = {
        Display(
            ShareQrCodeWithFriendActivity(),
            object : IShareQrCodeWithFriendViewModel {
                // The LiveData starts with a value, so observeAsState in Display gets a non-null
                // code at once and shows both the QR image and the hidden printable view.
                override fun getReferralCode(): LiveData<String?> = MutableLiveData("RYRI-7ED9-EY7E")

                override fun init(activity: ShareQrCodeWithFriendActivity) {
                    // no-op
                }
            }
        )
    }
}

/*
 * Loads the current user's referral code and exposes it as LiveData for the share screen. create
 * gets the instance through ViewModelProvider with ViewModelFactory, so repeat calls on the same
 * activity reuse the stored instance. init starts the fetch, and getReferralCode hands observers
 * the LiveData that the fetch fills.
 */
package com.ralmelor.bc.ui.screens.share.referral

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.offercodes.referral.ReferralActions
import com.ralmelor.bc.ui.ViewModelFactory
import kotlinx.coroutines.launch

class ShareQrCodeWithFriendViewModel (activity: ShareQrCodeWithFriendActivity): AndroidViewModel(activity.application), IShareQrCodeWithFriendViewModel{

    companion object {
        fun create(activity: ShareQrCodeWithFriendActivity): IShareQrCodeWithFriendViewModel {
            return activity?.run {
                ViewModelProvider(
                    this, ViewModelFactory(this,ShareQrCodeWithFriendViewModel::class.java) {
                        ShareQrCodeWithFriendViewModel(activity)
                    }
                ).get(ShareQrCodeWithFriendViewModel::class.java)
            } ?: throw IllegalArgumentException("You can only access the viewModel after onActivityCreated()")
        }
    }
    /**
     * Stays unset until the fetch returns a non-null DTO, so a lookup that yields null leaves
     * observers with no value.
     */
    private val referralCode = MutableLiveData<String?>()


    override fun init(activity: ShareQrCodeWithFriendActivity) {
        // Runs in the activity's lifecycleScope, so the fetch is cancelled when the activity is
        // destroyed; postValue delivers the result on the main thread.
        activity.lifecycleScope.launch {
            val referralDto = ReferralActions.getMyReferralInformation()
            referralDto?.let {
                referralCode.postValue(it.code)
            }
        }
    }

    override fun getReferralCode(): MutableLiveData<String?> {
        return referralCode
    }

}

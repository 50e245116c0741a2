/*
 * Shows two switches for linked Facebook and Google accounts. Click listeners are attached once
 * when the holder is built. Each reports the switch's checked state when the click is delivered,
 * plus a fixed provider string such as "facebook". bind only copies the two linked flags from
 * SocialUserData into the switches, and the Delegator passes the callback into each new holder.
 */
package ro.calmero.android.cleancode.account_settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ro.calmero.android.cleancode._common.extensions.setOnClickListenerWithThrottle
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.account_settings.domain.SocialUserData
import ro.calmero.android.databinding.ItemUserSocialLinkedAccountsBinding

class SocialSettingsUserVH(
    private val binding: ItemUserSocialLinkedAccountsBinding,
    private val onProviderChangeStatus: (Boolean, String) -> Unit
) : LiveVH<SocialUserData>(binding.root) {

    init {
        // These listeners use only the binding, not the bound item, so they live in init and are
        // set once per holder rather than on each bind.
        binding.switchFacebook.setOnClickListenerWithThrottle {
            onProviderChangeStatus(
                binding.switchFacebook.isChecked,
                "facebook"
            )
        }
        binding.switchGoogle.setOnClickListenerWithThrottle {
            onProviderChangeStatus(
                binding.switchGoogle.isChecked,
                "google"
            )
        }
    }

    override fun bind(data: SocialUserData, payloads: List<Any>?) {
        // A non-empty payload list means a partial rebind, and the switches keep whatever state
        // they already show. Only a full bind, with null or empty payloads, resets them from data.
        if (!payloads.isNullOrEmpty()) {
            return
        }
        binding.switchFacebook.isChecked = data.isFacebookLinkedAccount
        binding.switchGoogle.isChecked = data.isGoogleLinkedAccount
    }

    class Delegator(private val onProviderChangeStatus: (Boolean, String) -> Unit) :
        VHDelegator<SocialUserData>() {

        override fun create(parent: ViewGroup): SocialSettingsUserVH = ItemUserSocialLinkedAccountsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .run { SocialSettingsUserVH(this, onProviderChangeStatus) }

        override fun matchesViewType(item: Any): Boolean = item is SocialUserData
    }
}

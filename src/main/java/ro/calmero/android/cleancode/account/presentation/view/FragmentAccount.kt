package ro.calmero.android.cleancode.account.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.accessibility.ActivityAccessibilitySettings
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingActivity
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_MY_ACCOUNT_ITEMS
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.ActivityAccountSavedCards
import ro.calmero.android.cleancode.voucher.presentation.AccountVouchersActivity
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi

/**
 * The account tab: its items in the order that remote config gives, each opening its screen.
 */
@AndroidEntryPoint
class FragmentAccount : Hilt_FragmentAccount() {
    @Inject
    lateinit var notificationGatewayApi: NotificationGatewayApi

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.llItems)
        val order = runCatching {
            JSONObject(RemoteConfigInjection.provideRemoteConfigAdapter().getString(REMOTE_CONFIG_KEY_MY_ACCOUNT_ITEMS))
                .getJSONArray("layout")
        }.getOrNull()
        for (i in 0 until (order?.length() ?: 0)) {
            val (label, screen) = SCREENS[order!!.getString(i)] ?: continue
            items.addView(Button(requireContext()).apply {
                setText(label)
                setOnClickListener { startActivity(Intent(requireContext(), screen)) }
            })
        }
    }

    companion object {
        private val SCREENS = mapOf(
            "billing" to (R.string.account_billing to CompaniesListingActivity::class.java),
            "accessibility" to (R.string.account_accessibility to ActivityAccessibilitySettings::class.java),
            "cards" to (R.string.account_cards to ActivityAccountSavedCards::class.java),
            "vouchers" to (R.string.vouchers_title to AccountVouchersActivity::class.java),
        )
    }
}

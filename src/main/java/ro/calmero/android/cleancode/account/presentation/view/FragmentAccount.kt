/*
 * Rebuilds the tab's buttons at each resume from a remote config JSON object. Its "header" and
 * "layout" arrays list screen keys, and SCREENS maps each key to a label and an opener. It then
 * loads the user and puts either a sign-in button or the user's name at the top. Unknown keys,
 * malformed JSON and missing arrays are skipped, so a bad config leaves the list empty rather than
 * crashing. Several openers need only a Context; the theme choice opens a dialog.
 */
package ro.calmero.android.cleancode.account.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode.accessibility.ActivityAccessibilitySettings
import ro.calmero.android.cleancode.adresses_companies.addresses.listing.AddressListingActivity
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingActivity
import ro.calmero.android.cleancode.delivery_v2._location.presentation.DeliveryLocationPicker
import ro.calmero.android.cleancode.mock.config.ActivityMockConfig
import ro.calmero.android.cleancode.mock.util.crashIfRelease
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.ActivityUserReviews
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_MY_ACCOUNT_ITEMS
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.ActivityAccountSavedCards
import ro.calmero.android.cleancode.voucher.presentation.AccountVouchersActivity
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi
import ro.calmero.android.utils.objects.UriRouter

/**
 * The account tab: the signed-in user's name, its header and items in the order that remote config gives, each opening
 * its screen, and for a guest the sign-in first (after it, LoginActivity brings the user back to this tab).
 */
@AndroidEntryPoint
class FragmentAccount : Hilt_FragmentAccount() {
    /**
     * Set by Hilt field injection when the fragment attaches, so it cannot be read before then.
     */
    @Inject
    lateinit var notificationGatewayApi: NotificationGatewayApi

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onResume() {
        super.onResume()
        val items = ViewCompat.requireViewById<LinearLayout>(requireView(), R.id.llItems)
        // onResume runs at every return to the tab. Without clearing first, each resume would
        // append another copy of the buttons.
        items.removeAllViews()
        // Missing or malformed JSON becomes null, and the loop below then adds no config buttons.
        val order = runCatching {
            JSONObject(RemoteConfigInjection.provideRemoteConfigAdapter().getString(REMOTE_CONFIG_KEY_MY_ACCOUNT_ITEMS))
        }.getOrNull()
        // Header keys come before layout keys, each in array order. For example,
        // {"header":["orders"],"layout":["theme","x"]} gives Orders and then Theme, and the
        // unknown "x" adds nothing.
        for (list in listOf("header", "layout")) {
            val keys = order?.optJSONArray(list) ?: continue
            for (i in 0 until keys.length()) {
                val key = keys.getString(i)
                // A key without an entry in SCREENS adds no button.
                val (label, open) = SCREENS[key] ?: continue
                // the mock settings refuse to open on a release build (crashIfRelease)
                if (key == "backend_settings" && runCatching { crashIfRelease() }.isFailure) continue
                // requireContext is called when the button is clicked, not when it is built.
                items.addView(item(label) { open(requireContext()) })
            }
        }
        // The user loads after the buttons are added, so the sign-in or name row is inserted at
        // index 0, above them.
        Injection.provideUseCaseHandler().execute(Injection.provideGetUserTask(), GetUserTask.RequestValues(false),
            object : UseCase.UseCaseCallback<GetUserTask.ResponseValue> {
                override fun onSuccess(response: GetUserTask.ResponseValue) {
                    val user = response.response?.data
                    if (!user.isLoggedIn()) offerSignIn(items) else showName(items, user?.name)
                }

                override fun onError(failReason: Throwable?) = offerSignIn(items)
            })
    }

    private fun offerSignIn(items: LinearLayout) {
        // A callback that arrives after the fragment paused adds nothing. The tag check allows
        // only one sign-in row per rebuild, since onResume removes all rows before loading again.
        if (!isResumed || items.findViewWithTag<View>(SIGN_IN) != null) return
        items.addView(item(R.string.account_sign_in) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }.apply { tag = SIGN_IN }, 0)
    }

    private fun showName(items: LinearLayout, name: String?) {
        // Same guards as offerSignIn: nothing is added after a pause, and at most one name row
        // appears. A null name shows an empty text.
        if (!isResumed || items.findViewWithTag<View>(NAME) != null) return
        items.addView(TextView(requireContext()).apply {
            text = name
            tag = NAME
        }, 0)
    }

    /**
     * Each entry becomes a plain Button whose click runs the opener it is given.
     */
    private fun item(label: Int, onClick: () -> Unit) = Button(requireContext()).apply {
        setText(label)
        setOnClickListener { onClick() }
    }

    companion object {
        /**
         * Tags that mark the sign-in and name rows, so that each is added at most once per
         * rebuild.
         */
        private const val SIGN_IN = "signIn"
        private const val NAME = "name"

        /** The dark theme modes that DarkThemeUtil tells apart: as the system, light, dark. */
        private val THEMES = intArrayOf(
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES
        )

        private fun screen(screen: Class<*>): (Context) -> Unit = { ctx: Context -> ctx.startActivity(Intent(ctx, screen)) }

        /**
         * The checked choice is the current mode's position in THEMES. indexOf gives -1 for a mode
         * not listed, which leaves no choice checked. Picking a choice dismisses the dialog and
         * applies the mode at the same index, so the second choice sets MODE_NIGHT_NO.
         */
        private fun chooseTheme(ctx: Context) {
            AlertDialog.Builder(ctx)
                .setTitle(R.string.account_theme)
                .setSingleChoiceItems(R.array.account_theme_modes, THEMES.indexOf(DarkThemeUtil.darkThemeMode)) { dialog, which ->
                    dialog.dismiss()
                    // which indexes THEMES directly, so R.array.account_theme_modes must list its
                    // labels in THEMES order.
                    DarkThemeUtil.updateDarkThemeMode(THEMES[which])
                }
                .show()
        }

        /** The orders list is the page that the user's account names, as a deep link opens it. */
        private fun openOrders(ctx: Context) = UriRouter(
            Injection.provideUseCaseHandler(), Injection.provideGetUserTask(), NetworkBaseInjection.provideApiService(),
            RemoteConfigInjection.provideRemoteConfigAdapter(), null
        ).openOrdersList(ctx, Bundle())

        /**
         * The keys here are the exact strings the remote config arrays must use. Entries that need
         * more than an activity class, such as orders, reviews, theme and fav_pickup, use their
         * own lambdas instead of screen.
         */
        private val SCREENS: Map<String, Pair<Int, (Context) -> Unit>> = mapOf(
            "orders" to (R.string.account_orders to { ctx: Context -> openOrders(ctx) }),
            "edit_account" to (R.string.account_edit to screen(ActivityEditAccount::class.java)),
            "account_settings" to (R.string.account_settings to screen(ActivityAccountSettings::class.java)),
            "backend_settings" to (R.string.account_backend_settings to { ctx: Context -> ActivityMockConfig.launch(ctx) }),
            "billing" to (R.string.account_billing to screen(CompaniesListingActivity::class.java)),
            "accessibility" to (R.string.account_accessibility to screen(ActivityAccessibilitySettings::class.java)),
            "notifications" to (R.string.account_notifications to screen(ActivityNotifications::class.java)),
            "cards" to (R.string.account_cards to screen(ActivityAccountSavedCards::class.java)),
            "vouchers" to (R.string.vouchers_title to screen(AccountVouchersActivity::class.java)),
            "reviews" to (R.string.user_reviews_mine to { ctx: Context -> ctx.startActivity(ActivityUserReviews.getStartIntent(ctx, null, null)) }),
            "theme" to (R.string.account_theme to { ctx: Context -> chooseTheme(ctx) }),
            "delivery_addresses" to (R.string.account_delivery_addresses to screen(AddressListingActivity::class.java)),
            "fav_pickup" to (R.string.account_fav_pickup to { ctx: Context -> DeliveryLocationPicker.pickPickupPoint(ctx) }),
        )
    }
}

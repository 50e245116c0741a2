/*
 * Builds the regular cart presenter once it is run with a Context. The constructor only stores the
 * fragment, callbacks and checks. invoke combines them with tasks from Injection and the top-level
 * provide functions into a new PresenterCartRegular, which it stores on the fragment. The class is
 * a (Context) -> Unit, so it can be passed wherever such a function is expected, and nothing is
 * built until it runs.
 */
package ro.calmero.android.cleancode.cart.presentation.view.regular

import android.content.Context

import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideApplyGeniusCampaignTask
import ro.calmero.android.cleancode._common.di.provideGetVouchersTaskRX
import ro.calmero.android.cleancode._common.di.provideIsCartDataDirtyTask
import ro.calmero.android.cleancode._common.di.provideIsProductFavoriteTask
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.FirebaseValueInListModule
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.cart.presentation.presenter.PresenterCartRegular
import ro.calmero.android.interfaces.TrackableUserIntent
import ro.calmero.android.utils.objects.tracking.firebase.performance.AppPerformanceComponent

/**
 * trackUserIntent is held as Any, but it must implement TrackableUserIntent by the time invoke
 * runs, or the cast there throws ClassCastException. failureChecks is shared by several of the
 * tasks created in invoke.
 */
class CreatePresenterAction (
        private val fragment: FragmentCartRegular,
        private val appPerformanceComponent: AppPerformanceComponent,
        private val trackUserIntent: Any,
        private val notificationCallback: CheckNotificationsCallback,
        private val errorCallback: NetworkErrorsCallback,
        private val failureChecks: RemoteFailureChecks,
        private val responseChecks: RemoteResponseChecks
) : (Context) -> Unit {
    /**
     * Each call builds fresh task instances and replaces whatever presenter the fragment held, so
     * the fragment keeps the one from the latest call. The Context is used only for the Parse key
     * authentication task.
     */
    override fun invoke(ctx: Context) {
        // fragment.safeArgs is read at call time. The cart and donation tasks get null plus
        // failureChecks. Line deletion gets both checks. The user vouchers task gets a
        // FirebaseValueInListModule built from "voucher_widget_areas" and "cart" as its feature
        // flag.
        fragment.presenter = PresenterCartRegular(
                useCaseHandler = Injection.provideUseCaseHandler(),
                cartView = fragment,
                appPerformanceComponent = appPerformanceComponent,
                checkNotificationsCallback = notificationCallback,
                networkErrorsCallback = errorCallback,
                getCartTask = Injection.provideGetCartTask(null, failureChecks),
                getUserTask = Injection.provideGetUserTask(),
                deleteLineSingleTask = Injection.provideDeleteLineSingleTask(responseChecks, failureChecks),
                updateVendorLineQuantityTask = Injection.provideUpdateVendorLineQuantityTask(),
                getVouchersTask = Injection.provideGetVouchersTask(),
                applyVoucherBySeriesToCartTask = Injection.provideApplyVoucherBySeriesToCartTask(),
                removeVoucherFromCartTask = Injection.provideRemoveVoucherTask(),
                removeLoyaltyPointsFromCartTask = Injection.provideRemoveLoyaltyPointsFromCartTask(),
                addExtraServicesTask = Injection.provideAddExtraServicesTask(),
                removeServiceTask = Injection.provideRemoveServiceTask(),
                updateServiceQuantityTask = Injection.provideUpdateServiceQuantityTask(),
                updateBuybackTask = Injection.provideUpdateBuybackTask(),
                updateDonationTask = Injection.provideUpdateDonationTask(null, failureChecks),
                addRemoveProductsToFavoritesTask = provideAddRemoveProductsToFavorites(),
                pushStatsTask = Injection.providePushStatsTask(),
                setParseKeyUserAuthenticateTask = Injection.provideSetParseKeyUserAuthenticateTask(ctx),
                applyGeniusCampaignTask = provideApplyGeniusCampaignTask(),
                trackUserIntent = trackUserIntent as TrackableUserIntent,
                args = fragment.safeArgs,
                isCartDataDirtyTask = provideIsCartDataDirtyTask(),
                isProductFavoriteTask = provideIsProductFavoriteTask(),
                getUserVouchersTask = provideGetVouchersTaskRX(featureFlag = FirebaseValueInListModule("voucher_widget_areas", "cart")))
    }
}

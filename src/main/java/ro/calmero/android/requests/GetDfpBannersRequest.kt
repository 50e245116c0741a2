/*
 * Loads a fixed set of Ad Manager banners in parallel and delivers them as one list through an
 * RxJava Observable. On each subscription the shared state is cleared, initAdCallbacks builds one
 * AdLoader per ad unit slot, and run then starts every request. Success and failure callbacks both
 * go to onBannerReceived, which stores each result by slot and counts arrivals. Once every slot
 * has answered, the non-null banners are emitted in slot order.
 */
package ro.calmero.android.requests

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.concurrent.atomic.AtomicInteger

import ro.calmero.android.logInCrashlytics
import ro.calmero.android.cleancode.dfp.Correlator
import ro.calmero.android.cleancode.dfp.addCorrelator
import ro.calmero.android.holders.DfpBanner

class GetDfpBannersRequest(
    ctx: Context,
    appVersionName: String,
    userLabels: List<String>?,
    additionalTargetingParams: Map<String, String>?
) {
    /**
     * Built by initAdCallbacks and iterated by run, so it must be filled before any request
     * starts.
     */
    private val adLoaders: MutableList<AdLoader> = ArrayList()
    /**
     * Counts callbacks of any outcome; being atomic, concurrent increments each get a distinct
     * count.
     */
    private val numberOfLoadedAds = AtomicInteger(0)
    /**
     * Indexed by zero-based slot, so the emitted order follows ad unit order rather than arrival
     * order; failed slots stay null.
     */
    private val receivedBanners = arrayOfNulls<DfpBanner>(BANNERS_COUNT)
    private val getDfpBannersObservable: Observable<List<DfpBanner>> =
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<List<DfpBanner>> ->
            adLoaders.clear()
            numberOfLoadedAds.set(0)
            receivedBanners.fill(null)
            initAdCallbacks(
                ctx,
                "10174609",
                generateBannerRequestValues(ctx),
                emitter
            )
            // Runs after initAdCallbacks because it loads only the loaders already in adLoaders.
            run(appVersionName, userLabels, additionalTargetingParams)
        })

    private fun generateBannerRequestValues(ctx: Context): List<String> {
        val requestValues: MutableList<String> = ArrayList()
        // Produces BANNERS_COUNT ids numbered from 1, from /DFP_NETWORK_CODE/HomeApp1 up to
        // /DFP_NETWORK_CODE/HomeApp6.
        for (i in 1 until BANNERS_COUNT + 1) {
            val adUnitId = "/DFP_NETWORK_CODE/" + REQUEST_SUFFIX + i
            requestValues.add(adUnitId)
        }
        return requestValues
    }

    private fun initAdCallbacks(
        ctx: Context,
        doubleClickId: String,
        requestValues: List<String>,
        emitter: ObservableEmitter<List<DfpBanner>>
    ) {
        // pos is the zero-based index of the ad unit and picks the slot in receivedBanners that
        // its result fills.
        requestValues.forEachIndexed { pos, adId ->
            val adLoader = AdLoader.Builder(ctx, adId)
                .forCustomFormatAd(doubleClickId, { ad -> onBannerReceived(pos, DfpBanner(ad), emitter) },
                    { ad, code ->

                    })
                .forNativeAd { nativeAd -> onBannerReceived(pos, DfpBanner.create(nativeAd), emitter) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // A failed slot still counts towards the total so the result can be emitted
                        onBannerReceived(pos, null, emitter)
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().setReturnUrlsForImageAssets(true)
                        .setVideoOptions(VideoOptions.Builder().setCustomControlsRequested(true).build()).build())
                .build()
            adLoaders.add(adLoader)
        }
    }

    private fun onBannerReceived(
        bannerPos: Int, banner: DfpBanner?,
        emitter: ObservableEmitter<List<DfpBanner>>
    ) {
        val count = numberOfLoadedAds.incrementAndGet()
        // Ignores any callback past the expected total, so extra callbacks cannot emit a second
        // list.
        if (count > BANNERS_COUNT) {
            return
        }
        if (banner != null) {
            receivedBanners[bannerPos] = banner
        }
        // Emits on the callback that brings the count to BANNERS_COUNT; for example, if slots 2
        // and 5 fail, the sixth callback emits four banners in slot order.
        if (count == BANNERS_COUNT) {
            val loadedBanners = getReceivedBanners()
            // A round where every slot failed is logged but still emitted as an empty list.
            if (loadedBanners.isEmpty()) {
                logInCrashlytics(InterruptedException("DFP ad failed to load"))
            }
            emitter.onNext(loadedBanners)
        }
    }

    private fun getReceivedBanners(): List<DfpBanner> {
        val loadedBanners: MutableList<DfpBanner> = ArrayList()
        for (dfpBanner in receivedBanners) {
            if (dfpBanner != null) {
                loadedBanners.add(dfpBanner)
            }
        }
        return loadedBanners
    }

    private fun run(
        appVersionName: String,
        userLabels: List<String>?, additionalTargetingParams: Map<String, String>?
    ) {
        // One correlator is shared by every request in this round.
        val correlator = Correlator.create()
        for (adLoader in adLoaders) {
            val builder = AdManagerAdRequest.Builder()
            if (!userLabels.isNullOrEmpty()) {
                builder.addCustomTargeting(USER_LABELS, userLabels)
            }
            if (additionalTargetingParams != null) {
                for ((key, value) in additionalTargetingParams) {
                    builder.addCustomTargeting(key, value)
                }
            }
            builder.addCustomTargeting(APP_VERSION, appVersionName)
            builder.addCustomTargeting(APP_PLATFORM, DEVICE_TYPE)
            builder.addCorrelator(correlator)
            adLoader.loadAd(builder.build())
        }
    }

    /**
     * Returns the same deferred Observable each time; nothing loads until it is subscribed, and
     * each subscription starts a new round of requests.
     */
    fun getBanners(): Observable<List<DfpBanner>> {
        return getDfpBannersObservable
    }

    companion object {
        /**
         * Sets the size of receivedBanners, the number of ad unit ids and the count that triggers
         * emission.
         */
        const val BANNERS_COUNT = 6
        const val DEVICE_TYPE = "android"
        const val BRAND_ID = "brand_id"
        const val CATEGORY_ID = "cat_id"
        const val SUB_DEPARTMENT_ID = "sub_id"
        const val DOC_ID = "doc_id"
        const val VENDOR_ID = "vendor_id"
        const val USER_LABELS = "user_labels"
        const val DEPARTMENT_ID = "dep_id"
        const val IS_GENIUS = "genius_members"
        const val APP_THEME = "app_theme"
        const val APP_PLATFORM = "app_platform"
        const val HAS_VIDEO = "has_video"
        const val APP_VERSION = "app_version"
        const val PRODUCT_PNK = "pnk"
        const val REQUEST_SUFFIX = "HomeApp"
    }
}

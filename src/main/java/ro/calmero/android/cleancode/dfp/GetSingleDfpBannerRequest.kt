/*
 * Wraps one ad load in an RxJava Single. The Single is built in init but loads nothing until it is
 * subscribed. On each subscription it builds an AdLoader that accepts either a custom format ad or
 * a native ad, emits the result as a REMOTE DfpBanner, and turns a load failure into an error. The
 * request sends only non-empty targeting values, the user labels when there are any, and the given
 * correlator. A native ad is also kept in videoBanner, so that when it is opened onVideoAdOpened
 * gets its banner, at most once per second.
 */
package ro.calmero.android.cleancode.dfp

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse.DataSourceType
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.DfpBanner
import ro.calmero.android.singletons.AndroidContext

class GetSingleDfpBannerRequest constructor(
    private val adUnitId: String,
    private val customTargetingParams: Map<String, String>?,
    private val userLabels: List<String>?,
    private val correlator: Correlator? = null,
    private val position: Int? = null,
    internal val onVideoAdOpened: ((Banner) -> Unit)? = null
) {
    /**
     * Time of the last onVideoAdOpened call. It starts at 0, so the first open always passes the
     * one-second check.
     */
    private var lastTimeClicked = 0L
    private var videoBanner: DfpBanner? = null
    val dfpBannerSingle: Single<DataSourceResponse<DfpBanner>>

    init {
        // The application context is read once, when the request is constructed, not on each
        // subscription.
        val context = AndroidContext.instance().get().applicationContext
        dfpBannerSingle = Single.create { emitter ->
            val builder = AdLoader.Builder(context, adUnitId)
                .forCustomFormatAd(
                    "10174609",
                    {
                        val dfpBanner = DfpBanner(it, position)
                        // Checks for disposal so that a load finishing after the subscriber has
                        // gone emits nothing.
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(
                                DataSourceResponse(dfpBanner, DataSourceType.REMOTE)
                            )
                        }
                    },
                    { _, _ -> }
                )
                .forNativeAd { nativeAd: NativeAd ->
                    val dfpBanner = DfpBanner.create(nativeAd).also { videoBanner = it }
                    // videoBanner is set above even when the emitter is already disposed, so
                    // onAdOpened can still use it.
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(
                            DataSourceResponse(dfpBanner, DataSourceType.REMOTE)
                        )
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        if (!emitter.isDisposed) {
                            // The LoadAdError details are dropped, and subscribers see only a
                            // generic exception.
                            emitter.onError(Exception("Ad failed to load"))
                        }
                    }

                    override fun onAdOpened() {
                        // Only native ads set videoBanner, so opening a custom format ad never
                        // reaches the callback.
                        val videoBanner = videoBanner ?: return
                        // Example: opens at 5,000 ms and 5,800 ms give one callback, since 800 is
                        // not over 1,000. A third open at 6,100 ms is 1,100 ms after the first, so
                        // it calls again.
                        if (System.currentTimeMillis() - lastTimeClicked > 1_000) {
                            lastTimeClicked = System.currentTimeMillis()
                            onVideoAdOpened?.invoke(videoBanner.banner)
                        }
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setReturnUrlsForImageAssets(true)
                        .setVideoOptions(VideoOptions.Builder().setCustomControlsRequested(true).build())
                        .build()
                )

            builder.build().loadAd(
                AdManagerAdRequest.Builder().run {
                    customTargetingParams?.forEach {
                        // Entries with empty values are skipped, so an empty app_version is never
                        // sent.
                        if (it.value.isNotEmpty()) {
                            addCustomTargeting(it.key, it.value)
                        }
                    }
                    // user_labels is sent as one key with a list value, and only when the list has
                    // entries.
                    if (userLabels?.isNotEmpty().normalize()) addCustomTargeting("user_labels", userLabels ?: emptyList())
                    // Every request from one execute() gets the same Correlator. For a lone
                    // request it is null by default.
                    addCorrelator(correlator)
                    build()
                }
            )
        }
    }
}

/*
 * Passes AppsFlyer attribution callbacks on to install tracking and deep-link navigation. On
 * conversion success, the raw map keeps only entries with non-null values, turned into strings.
 * That map goes to InstallTracker and is then checked for a deferred deep link, which opens only
 * on a first launch. App-open attribution opens its link at once, through DeepLinkHandler with the
 * constructor's context.
 */
package ro.calmero.android.utils.objects.tracking.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.utils.objects.tracking.InstallTracker
import ro.calmero.android.utils.objects.tracking.InstallTrackerData

class EmagAppsFlyerConversionListener(private val context: Context) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String, Any?>?) {
        // Entries with null values are left out of the install data
        InstallTracker.trackInstall(
            context,
            InstallTrackerData(conversionData?.mapNotNull { (k, v) -> v?.let { k to it.toString() } }?.toMap())
        )

        // As with the install data, entries with null values are left out here.
        handleDeferredDeepLink(conversionData?.mapNotNull { (k, v) -> v?.let { k to it.toString() } }?.toMap())
    }

    override fun onConversionDataFail(error: String?) {
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        // The elvis chain moves on only when a value is null, so an empty deep_link_value stops
        // the search and nothing is opened.
        val link = attributionData?.get("deep_link_value") ?: attributionData?.get("link") ?: attributionData?.get("af_dp")
        if (!link.isNullOrEmpty()) {
            DeepLinkHandler.open(context, link)
        }
    }

    private fun handleDeferredDeepLink(conversionData: Map<String, String>?) {
        // toBoolean yields true only for "true" in any letter case, so "1" or a missing key leaves
        // the deferred link unopened.
        val isFirstLaunch = conversionData?.get("is_first_launch")?.toBoolean()
        if (conversionData != null && isFirstLaunch == true) {
            val link = conversionData["deep_link_value"]
                ?: conversionData["deep_link_sub1"]
                ?: conversionData["af_dp"]
                ?: conversionData["link"]
            if (!link.isNullOrEmpty()) {
                DeepLinkHandler.open(context, link)
            }
        }
    }

    override fun onAttributionFailure(error: String?) {
    }
}

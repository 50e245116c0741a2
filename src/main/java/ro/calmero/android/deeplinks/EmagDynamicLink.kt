/*
 * Supplies the shared Firebase Dynamic Links builder for sharing, with a fixed domain prefix,
 * Android and iOS parameters, and analytics tags taken from the UTM constants below.
 */
package ro.calmero.android.deeplinks

import android.content.Context
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

const val UTM_CAMPAIGN = "share_product"
const val UTM_MEDIUM = "android"
const val UTM_SOURCE = "mobile_dynamic_share"


/**
 * The returned builder has no target link set, so callers add the link and build it before
 * sharing.
 */
fun getEmagDynamicLinkBuilder(context: Context): DynamicLink.Builder {
    return FirebaseDynamicLinks.getInstance()
        .createDynamicLink()
        .setDomainUriPrefix("https://links.example")
        .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
        .setIosParameters(
            DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                .setAppStoreId("YOUR_APP_STORE_ID")
                .setCustomScheme("emag-dyn")
                .build()
        )
        .setGoogleAnalyticsParameters(
            DynamicLink.GoogleAnalyticsParameters.Builder()
                .setSource(UTM_SOURCE)
                .setMedium(UTM_MEDIUM)
                .setCampaign(UTM_CAMPAIGN)
                .build()
        )

}

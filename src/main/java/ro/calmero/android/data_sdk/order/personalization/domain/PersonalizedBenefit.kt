/*
 * Domain model of one personalized benefit that can be passed as a Parcelable or Serializable.
 * Icon, info, title, deeplink and button title are required; colors, additional label and banner
 * data are optional and default to null.
 */
package ro.calmero.android.data_sdk.order.personalization.domain

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ro.calmero.android.holders.ARGB

@Parcelize
data class PersonalizedBenefit(
    val iconUrl: String,
    val info: String,
    val title: String,
    val titleTextColor: ARGB? = null,
    val additionalLabel: String? = null,
    val additionalLabelTextColor: ARGB? = null,
    val additionalLabelBadgeColor: ARGB? = null,
    val deeplink: String,
    val buttonTitle: String,
    val bannerImageUrl: String? = null,
    val bannerButtonText: String? = null,
    val bannerDeeplink: String? = null
) : Serializable, Parcelable

/*
 * Immutable record of one personalized benefit: icon and banner image URLs, texts, deeplinks, and
 * optional ARGB colors for the title and the extra label.
 */
package ro.calmero.android.data_sdk.order.personalization.local.data

import ro.calmero.android.holders.ARGB

/**
 * Only id and the nullable fields have defaults, so id is -1 unless set and every other String
 * must be given.
 */
data class PersonalizedBenefitsLocalEntity(
    val id: Int = -1,
    val iconUrl: String,
    val info: String,
    val title: String,
    val deeplink: String,
    val buttonTitle: String,
    val titleTextColor: ARGB? = null,
    val additionalLabel: String,
    val additionalLabelTextColor: ARGB? = null,
    val additionalLabelBadgeColor: ARGB? = null,
    val bannerImageUrl: String? = null,
    val bannerButtonText: String? = null,
    val bannerDeeplink: String? = null
)

/*
 * Holds optional badge text and the colours of that text and its badge, each null unless set.
 */
package ro.calmero.android.data_sdk.order.personalization.domain

import ro.calmero.android.holders.ARGB

data class PersonalizedBenefitBadge(
    val additionalLabel: String? = null,
    val additionalLabelTextColor: ARGB? = null,
    val additionalLabelBadgeColor: ARGB? = null
)

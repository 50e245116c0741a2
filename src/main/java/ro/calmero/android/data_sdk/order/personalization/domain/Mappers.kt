package ro.calmero.android.data_sdk.order.personalization.domain

import ro.calmero.android.data_sdk.order.personalization.local.data.PersonalizedBenefitsLocalEntity
import ro.calmero.android.data_sdk.order.personalization.remote.data.AdditionalLabelRemoteEntity
import ro.calmero.android.data_sdk.order.personalization.remote.data.PersonalizedBenefitRemoteEntity

/**
 * Key that picks the app entry from the icon, link and background-image maps.
 */
private const val KEY_APP = "app"

fun PersonalizedBenefitRemoteEntity.toDomain(): PersonalizedBenefit {
    // Missing text becomes an empty string, while colors and banner link data stay null. The
    // button title uses the app link label if present, else the additional label text, else an
    // empty string; with no label and additional label "New", it is "New".
    return PersonalizedBenefit(
        iconUrl = icon?.get(KEY_APP).orEmpty(),
        info = content?.info.orEmpty(),
        title = content?.title?.text.orEmpty(),
        titleTextColor = content?.title?.color,
        additionalLabel = content?.additionalLabel?.text,
        additionalLabelTextColor = content?.additionalLabel?.textColor,
        additionalLabelBadgeColor = content?.additionalLabel?.badgeColor,
        deeplink = link?.get(KEY_APP)?.url?.deeplink.orEmpty(),
        buttonTitle = link?.get(KEY_APP)?.label ?: content?.additionalLabel?.text.orEmpty(),
        bannerImageUrl = banner?.backgroundImages?.get(KEY_APP).orEmpty(),
        bannerButtonText = banner?.link?.get(KEY_APP)?.label,
        bannerDeeplink = banner?.link?.get(KEY_APP)?.url?.deeplink
    )
}

fun PersonalizedBenefitsLocalEntity.toDomain() = PersonalizedBenefit(
    iconUrl = this.iconUrl,
    info = this.info,
    title = this.title,
    titleTextColor = this.titleTextColor,
    additionalLabel = this.additionalLabel,
    additionalLabelTextColor = this.additionalLabelTextColor,
    additionalLabelBadgeColor = this.additionalLabelBadgeColor,
    deeplink = this.deeplink,
    buttonTitle = this.buttonTitle
)

fun PersonalizedBenefit.toLocal() = PersonalizedBenefitsLocalEntity(
    iconUrl = this.iconUrl,
    info = this.info,
    title = this.title,
    titleTextColor = this.titleTextColor,
    deeplink = this.deeplink,
    buttonTitle = this.buttonTitle,
    additionalLabelBadgeColor = this.additionalLabelBadgeColor,
    additionalLabel = this.additionalLabel.orEmpty(),
    additionalLabelTextColor = this.additionalLabelTextColor,
)

fun AdditionalLabelRemoteEntity.toDomain() = PersonalizedBenefitBadge(
    additionalLabel = text,
    additionalLabelTextColor = textColor,
    additionalLabelBadgeColor = badgeColor
)

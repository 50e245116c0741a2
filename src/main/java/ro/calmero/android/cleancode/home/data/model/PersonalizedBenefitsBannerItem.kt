package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit

/**
 * The signed-in user's personalised benefit, shown as the first page of the banners carousel.
 */
data class PersonalizedBenefitsBannerItem(
    val personalizedBenefit: PersonalizedBenefit
) : TrackableItem(), BannersCarouselItem

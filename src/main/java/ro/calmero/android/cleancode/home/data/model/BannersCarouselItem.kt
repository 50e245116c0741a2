package ro.calmero.android.cleancode.home.data.model

/**
 * A page of the home banners carousel.
 */
interface BannersCarouselItem

package ro.calmero.android.cleancode.home.data.model

/**
 * A regular (not full-width) home banner row; its placeholder has the regular banner's shape.
 */
interface HomeBannerRegular : DisplayableHomeItem

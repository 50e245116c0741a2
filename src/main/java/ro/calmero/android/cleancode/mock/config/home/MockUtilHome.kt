/*
 * Applies debug mock overrides to flash-deal data in two independent stages: home-config overrides
 * on the countdown timer, then listing-config overrides on product prices. Each stage copies the
 * campaign details only when its flags are on and campaign data is present; otherwise the item
 * passes through unchanged. The listing stage works on the result of the home stage.
 */
package ro.calmero.android.cleancode.mock.config.home

import ro.calmero.android.cleancode.mock.listing.MockConfigItemListing
import ro.calmero.android.cleancode.mock.listing.mapFairPrice
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.cleancode.recommendations._flashdeals_v2.data.model.FlashDealsCampaignDetails
import ro.calmero.android.cleancode.recommendations._flashdeals_v2.data.model.FlashDealsItemEntity
import ro.calmero.android.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar

fun FlashDealsItemEntity.mockFlashDealsWith(): FlashDealsItemEntity {
    // When mocking is disabled, the entity is returned unchanged and neither config is read.
    if (isMockDisabled()) return this

    val mockHomeConfig = MockConfigItemHome.get()
    val mockedItem = takeIf { mockHomeConfig.mockHomeData && mockHomeConfig.mockFlashDealsData }
        ?.let { campaignData?.let { copy(campaignData = it.mockFlashDeals(mockHomeConfig)) } }
        ?: this

    val mockListingConfig = MockConfigItemListing.get()

    return mockedItem.takeIf { mockListingConfig.mockListingData && mockListingConfig.mockFlashDealsListing }
        ?.run { campaignData?.let { copy(campaignData = it.mockListingFlashDeals()) } }
        ?: mockedItem
}

private fun FlashDealsCampaignDetails.mockFlashDeals(homeConfig: MockConfigItemHome): FlashDealsCampaignDetails =
    copy(
        countDownStopTime = if (homeConfig.mockTimerData) {
            // The stop time becomes now plus mockSecondsTillTimerExpire, formatted with a numeric
            // zone offset. For example, 90 gives a moment one and a half minutes ahead.
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", DateUtils.getAppLocale())
            val c = Calendar.getInstance()
            c.add(Calendar.SECOND, homeConfig.mockSecondsTillTimerExpire)
            val maxDate = df.format(c.time)

            maxDate
        } else {
            countDownStopTime
        },
        isCountdownVisible = homeConfig.mockTimerIsVisible
    )

private fun FlashDealsCampaignDetails.mockListingFlashDeals(): FlashDealsCampaignDetails =
    copy(
        products = products?.mapFairPrice()
    )

/*
 * Rewrites microsite API responses according to mock settings, and returns the input untouched
 * when mocking is disabled. Sections can get shortened image lists and replaced titles. Category
 * products can get fair-price mapping, an out-of-stock flag, a zeroed offer id or a fixed wallet
 * badge, and a recommendation can be dropped to null. Sections and categories are rebuilt with
 * data-class copies, but product offers are reassigned on the existing product objects, so the
 * input and the result share those products.
 */
package ro.calmero.android.cleancode.mock.config.microsite

import ro.calmero.android.cleancode.microsite.data.model.MicrositeSectionEntity
import ro.calmero.android.cleancode.microsite.data.model.response.GetMicrositeCategoriesData
import ro.calmero.android.cleancode.microsite.data.model.response.GetMicrositeSectionsData
import ro.calmero.android.cleancode.mock.listing.MockConfigItemListing
import ro.calmero.android.cleancode.mock.listing.mapFairPrice
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.cleancode.wallet.data.model.Badge
import ro.calmero.android.cleancode.wallet.data.model.WalletInstallment

/**
 * A null base stays null even when section mocking is on, because copy is only reached through a
 * safe call.
 */
fun mockMicrositeWith(base: GetMicrositeSectionsData?): GetMicrositeSectionsData? {
    if (isMockDisabled()) return base

    val mockConfigItem = MockConfigItemMicrosite.get()
    return if (mockConfigItem.mockMicrositeData) {
        base?.copy(
            sections = mockSections(mockConfigItem, base)
        )
    } else {
        base
    }
}

private fun mockSections(
    mockConfigItem: MockConfigItemMicrosite,
    base: GetMicrositeSectionsData?,
): List<MicrositeSectionEntity>? {
    // The department step runs first, so the title step works on the already trimmed sections.
    var mockSections: List<MicrositeSectionEntity>? = base?.sections
    if (mockConfigItem.mockDepartments) {
        // The count setting is a comma-separated list with one count per section, matched by
        // position. A non-numeric entry makes toInt throw.
        val departmentsPerSection =
            mockConfigItem.mockDepartmentsCount?.split(",")?.map { it.trim().toInt() }
        mockSections = mockSections?.mapIndexed { index, entity ->
            if (index < (departmentsPerSection?.size ?: 0)) {
                // A count outside 0..4 falls back to four images. For example, "2, 5" leaves
                // section 0 with 2 images, section 1 with 4, and every later section with 4.
                departmentsPerSection?.get(index)
                    ?.takeIf { it in 0..4 } // Take only up to 4 departments
                    ?.let { departments ->
                        entity.copy(
                            images = entity.images?.take(departments)
                        )
                    }
                    ?: entity.copy(images = entity.images?.take(4))
            } else {
                entity.copy(images = entity.images?.take(4))
            }
        }
    }
    if (mockConfigItem.mockTitles) {
        // Titles are separated by "#" and applied by position. With "A#B", the first two sections
        // become A and B, and later sections keep their own titles.
        val mockTitles: List<String>? =
            mockConfigItem.mockDepartmentsTitle?.split("#")
        mockSections = mockSections?.mapIndexed { index, entity ->
            if (index < (mockTitles?.size ?: 0)) {
                entity.copy(title = mockTitles?.get(index).orEmpty() ?: "")
            } else {
                entity
            }
        }
    }
    return mockSections
}

fun mockMicrositeProducts(base: GetMicrositeCategoriesData?): GetMicrositeCategoriesData? {
    if (isMockDisabled()) return base

    val configItem = MockConfigItemListing.get()

    var mockData = base

    // Fair-price mapping needs both the listing mock and the microsite listing mock switched on.
    if (configItem.mockListingData && configItem.mockMicrositeListing) {
        //FAIR PRICE
        mockData = base?.let {
            it.copy(categories = it.categories?.map {
                it.products?.mapFairPrice()
                it
            })
        }
    }

    val mockConfigItem = MockConfigItemMicrosite.get()

    // The offer rewrites below run in order on the same product objects, so when several flags are
    // on their changes add up.
    if (mockConfigItem.mockMicrositeData) {
        if (mockConfigItem.mockOutOfStock) {
            mockData = mockData?.copy(
                categories = mockData?.categories?.map {
                    it.products?.forEach {
                        // Offers with null flags keep null flags, because the safe call skips the
                        // copy.
                        it.offer = it.offer.copy(
                            flags = it.offer.flags?.copy(
                                mayBeOrdered = false
                            ),
                        )
                    }
                    it
                }
            )
        }
        if (mockConfigItem.mockMicrositeCustomCard) {
            //MOCK OFFER
            mockData = mockData?.copy(
                categories = mockData?.categories?.map {
                    it.products?.forEach {
                        // The custom-card mock sets every product's offer id to 0.
                        it.offer = it.offer.copy(
                            id = 0
                        )
                    }
                    it
                }
            )
        }
        if (mockConfigItem.mockWalletBadge) {
            mockData = mockData?.copy(categories = mockData?.categories?.map {
                it.products?.forEach {
                    // This replaces any existing wallet installment with a fixed badge image and
                    // label.
                    it.offer = it.offer.copy(
                        walletInstallment = WalletInstallment(
                            badge = Badge(
                                "https://static.example//layout//ro//static-upload//user-wallet-info-budget.png",
                                "In rate cu my wallet"
                            )
                        )
                    )
                }
                it
            })
        }
    }

    return mockData
}

fun mockUnavailableRecommendationsMicrositeOutOfStock(base: RecommendationItemEntity?): RecommendationItemEntity? {
    if (isMockDisabled()) return base

    val mockConfigItem = MockConfigItemMicrosite.get()

    // Returning null makes the recommendation look unavailable.
    if (mockConfigItem.mockMicrositeData && mockConfigItem.mockUnavailableRecommOutOfStock) {
        return null
    }
    return base
}

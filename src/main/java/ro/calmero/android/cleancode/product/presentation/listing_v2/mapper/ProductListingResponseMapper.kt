/*
 * Turns a raw listing response into ProductListingData and copies most fields through unchanged.
 * Each product is built with the injected config and the normalized adult consent. Filter values
 * that fail the validity rules are dropped. The menu is cloned and flattened by one level. The
 * campaign URL is appended to the labels only when the config enables label campaign navigation,
 * and DSA labels are kept only when the response has products.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.mapper

import org.apache.commons.lang3.SerializationUtils

import ro.calmero.android.cleancode._common.extensions.displayTitle
import ro.calmero.android.cleancode._common.extensions.isCustomType
import ro.calmero.android.cleancode._common.extensions.isPriceFilter
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.dsa.data.asListingUIModel
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingData
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.Menu
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.responses.ListingResponse

class ProductListingResponseMapper(
    private val productConfig: ProductListingConfig
) {
    /**
     * Returns null when data is null. Missing items become an empty list, while missing filters,
     * menu and labels stay null.
     */
    fun fromEntity(data: ListingResponse.ListingData?, hasUserAdultConsent: Boolean? = null) =
        data?.let { responseData ->
            ProductListingData(
                items = responseData.items?.map { product ->
                    ProductListingModel.create(
                        product,
                        config = productConfig,
                        hasUserAdultConsent = hasUserAdultConsent.normalize(),
                    )
                } ?: emptyList(),
                filters = responseData.filters?.filterValid(),
                quickFilters = responseData.quickFilters,
                shortTitle = responseData.shortTitle,
                conditions = responseData.conditions,
                displayData = responseData.displayData,
                autocorrect = responseData.autocorrect,
                pagination = responseData.pagination,
                category = responseData.category,
                landing = responseData.landing,
                menu = responseData.menu?.postProcessed(),
                deeplink = responseData.deeplink,
                totalItems = responseData.totalItems,
                offset = responseData.offset,
                currentPage = responseData.currentPage,
                totalPages = responseData.totalPages,
                url = responseData.url,
                pickupPoints = responseData.pickupPoints.orEmpty(),
                flags = responseData.flags,
                logger = responseData.logger,
                displayTitle = responseData.displayTitle,
                adsZone = responseData.adsListingInfo?.adsZone,
                labels = responseData.labelCampaignSection?.labels
                    ?.map { CategoryNew.create(it) }
                    ?.toMutableList()
                    ?.apply {
                        // This block runs on the mapped labels, so when the response has no
                        // labels, no campaign entry is added either.
                        if (productConfig.isLabelCampaignNavigationEnabled) {
                            responseData.labelCampaignSection?.campaignUrl?.let {
                                CategoryNew.create(it)?.let { campaignUrl ->
                                    this.add(campaignUrl)
                                }
                            }
                        }
                    },
                dsaLabels = responseData.dsaLabels?.asListingUIModel()
                    ?.takeIf { responseData.items?.isNotEmpty().normalize() },
                imageToken = responseData.imageToken,
                voucherCampaignFlags = responseData.voucherCampaignFlags,
                cmsCampaignId = responseData.adsListingInfo?.cmsCampaignId
            )
        }

    /**
     * SerializationUtils makes a deep copy, so the rewrites below never touch the response's own
     * menu or its nested items.
     */
    fun Menu.postProcessed(): Menu = SerializationUtils.clone(this).apply {
        // Runs only when the first top-level item has children. Otherwise the clone is returned
        // unchanged, even if later items have children.
        if (items.orEmpty().isNotEmpty() && !items?.firstOrNull()?.items.isNullOrEmpty()) {
            // Gathers the children of every department. These children replace the top level at
            // the end.
            val allNewRuptureItems: MutableList<RuptureItem> = mutableListOf()
            // If there is only one item and this is selected
            if (items?.size == 1 && items?.first()?.isSelected.normalize()) {
                // If there is no selected child
                if (items?.first()?.items.orEmpty().any { it.isSelected.normalize() }.not()) {
                    // We set the current item as single selected department
                    singleSelectedDepartment = items?.first()
                }
            }

            // An item with null or empty children adds nothing, because its children are read
            // through orEmpty.
            items?.filter { it.items?.isEmpty().normalize().not() }
                ?.onEach { ruptureItem ->
                    // There is a list for current ruptures items
                    val refactoredRuptureItems: MutableList<RuptureItem> = mutableListOf()
                    // If rupture item has more than one children
                    if (ruptureItem.items.orEmpty().size > 1) {
                        // We loop thru each sub item
                        ruptureItem.items.orEmpty().forEach { subItem ->
                            // We want to create a new RuptureItem based on the sub item
                            val subItemAsRuptureItem = RuptureItem().apply {
                                // Only type, name, sefName and count are copied. The selection
                                // flag and any other fields keep RuptureItem's defaults.
                                type = subItem.type
                                name = subItem.name
                                sefName = subItem.sefName
                                count = subItem.count
                            }

                            // We add the new item as the last child of the sub item
                            val subItemsList = subItem.items.orEmpty().toMutableList()
                            // Example: a department with children A and B yields A and B at the
                            // top level, with A ending in a copy of A and B ending in a copy of B.
                            // A department with only one child keeps that child without a copy.
                            subItemsList.add(subItemAsRuptureItem)
                            subItem.items = subItemsList
                        }
                    }
                    refactoredRuptureItems.apply {
                        addAll(ruptureItem.items.orEmpty())
                    }
                    allNewRuptureItems.addAll(refactoredRuptureItems)
                }
            // The top level becomes the children of all departments, in their original order.
            // singleSelectedDepartment still points at the former first item.
            items = allNewRuptureItems
        }
    }

    /**
     * Changes each Filter object in place, then drops filters that are left with no values. It
     * returns null only when the list itself is null.
     */
    fun List<Filter>?.filterValid(): List<Filter>? = this?.mapNotNull { filter ->
        filter.apply {
            // A value stays when its count is nonzero or valuesAreComputed is set, and when it
            // belongs to a price filter or is not a custom type. For example, a value with count 0
            // and valuesAreComputed null is removed.
            items = items?.filter { item ->
                (item.count != 0 || (valuesAreComputed != null)) &&
                        ((isPriceFilter(this) || !isCustomType(item)))
            }
        }.takeIf { !it.items.isNullOrEmpty() }
    }

}

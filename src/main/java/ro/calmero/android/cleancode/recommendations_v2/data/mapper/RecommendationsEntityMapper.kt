/*
 * Turns recommendation entities into Recommendations domain objects by delegating to
 * Recommendations.create. The single-entity overload returns null for a null entity and otherwise
 * forwards every option, taking bundle data from the first entry of the entity's
 * bundleProductCollection. The collection overload maps each entity through the single-entity
 * overload and drops any null results. It passes only some options, so the scenario, tracking and
 * area settings keep their defaults.
 */
package ro.calmero.android.cleancode.recommendations_v2.data.mapper

import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.cleancode.recommendations_v2.domain.model.AddToCartRecommendationsArea
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

object RecommendationsEntityMapper {

    fun fromEntity(
        type: RecommendationItemEntity?,
        index: Int,
        viewType: RecommendationsViewType? = null,
        sortId: String? = null,
        favoritesPnk: List<String>? = null,
        shouldDisplayAddToCartOnArea: Boolean = false,
        titleResId: Int? = null,
        sourceArea: RefererProd.SourceArea = RefererProd.SourceArea.RECOMMENDATIONS,
        refTracker: RefererTrackerLinks = RefererTrackerLinks.RECOMMENDATIONS,
        overrideMoreSubCategory: SubCategory? = null,
        viewMoreResId: Int? = null,
        scenarioName: String? = null,
        scenarioId: Int? = null,
        trackingAlias: String? = null,
        recIdentifier: String? = null,
        hasUserAdultConsent: Boolean = false,
        recArea: AddToCartRecommendationsArea = AddToCartRecommendationsArea.Listing
    ): Recommendations? {
        // The first seven arguments are positional and must stay in the order of create's leading
        // parameters. bundleData is null when bundleProductCollection is null or empty.
        return type?.let { Recommendations.create(it,index, viewType, sortId, favoritesPnk, shouldDisplayAddToCartOnArea, titleResId,
            sourceArea = sourceArea,
            refTracker = refTracker,
            overrideMoreSubCategory = overrideMoreSubCategory,
            viewMoreResId = viewMoreResId,
            scenarioName = scenarioName,
            scenarioId = scenarioId,
            trackingAlias = trackingAlias,
            recIdentifier = recIdentifier,
            bundleData = type.bundleProductCollection?.firstOrNull(),
            userHasAdultConsent = hasUserAdultConsent,
            recArea = recArea)
        }
    }

    /**
     * hasUserAdultConsent is passed by name below because the parameters between titleResId and it
     * are left at their defaults.
     */
    fun fromEntity(
        typeList: Collection<RecommendationItemEntity>,
        viewType: RecommendationsViewType? = null,
        sortId: String? = null,
        favoritesPnk: List<String>? = null,
        shouldDisplayAddToCartOnArea: Boolean = false,
        hasUserAdultConsent: Boolean = false
    ): List<Recommendations> {
        // The index is the entity's position minus one, e.g. position 3 gives 2. Without a
        // position, the entity's place in the collection is used, e.g. the third entity gets 2.
        // Duplicate positions are not merged, so two entities can share an index.
        return typeList.mapIndexedNotNull { index, recommendationEntity ->
            fromEntity(
                recommendationEntity,
                recommendationEntity.position?.minus(1) ?: index,
                viewType,
                sortId,
                favoritesPnk,
                shouldDisplayAddToCartOnArea,
                hasUserAdultConsent = hasUserAdultConsent
            )
        }
    }
}

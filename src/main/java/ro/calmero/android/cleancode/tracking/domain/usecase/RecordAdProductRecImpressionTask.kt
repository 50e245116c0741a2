/*
 * Records an ad product recommendation impression by turning a Params bundle into a Completable
 * from TrackingDataSource. Params.create collapses a list of AdProductRec into one Params: it
 * takes the shared recommendation fields from the first product and collects every product's
 * offerId and aid in list order. buildUseCaseCompletable then passes those fields on as named
 * arguments and needs non-null params.
 */
package ro.calmero.android.cleancode.tracking.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.tracking.data.source.TrackingDataSource
import ro.calmero.android.cleancode.tracking.domain.model.AdProductRec

class RecordAdProductRecImpressionTask(private val repo: TrackingDataSource) : CompletableUseCase<RecordAdProductRecImpressionTask.Params>() {

    data class Params(
            /**
             * The alias that is being used by the user
             */
            val trackingAlias: String,
            /**
             * The recPosition of the ad
             */
            val recPosition: Int,
            /**
             * The recId of the ad
             */
            val recId: String,
            /**
             * The recProvider of the ad
             */
            val recProvider: String,
            /**
             * The recIdentifier of the ad
             */
            val recIdentifier: String,
            /**
             * The offer ids to be recorded
             */
            val offerIds: List<Int>,
            /**
             * The aids to be recorded
             */
            val aids: List<String>
    ) {
        companion object {
            /**
             * Alias, position and the rec fields come only from products[0], so any differing
             * values on later products are dropped. For example, two products with offerIds 5 and
             * 7 yield offerIds [5, 7], and aids keep the same order.
             */
            fun create(products: List<AdProductRec>): Params {
                // An empty list has no first element to read shared fields from.
                if (products.isEmpty()) {
                    throw IllegalArgumentException("Cannot create params from empty list")
                }
                return products[0].run {
                    Params(
                            trackingAlias,
                            recPosition,
                            recId,
                            recProvider,
                            recIdentifier,
                            products.map { it.offerId },
                            products.map { it.aid }
                    )
                }
            }
        }
    }

    /**
     * Null params throws right here, at build time, instead of returning a failing Completable.
     */
    override fun buildUseCaseCompletable(params: Params?): Completable {
        params?.let {
            return repo.recordAdProductRecImpression(
                    trackingAlias = it.trackingAlias,
                    recPosition = it.recPosition,
                    recId = it.recId,
                    recProvider = it.recProvider,
                    recIdentifier = it.recIdentifier,
                    offerIds = it.offerIds,
                    aids = it.aids
            )
        } ?: throw IllegalArgumentException("Params cannot be null")
    }
}

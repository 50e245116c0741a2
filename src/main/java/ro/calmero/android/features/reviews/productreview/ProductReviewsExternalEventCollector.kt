/*
 * Forwards each emitted external event to the view model as a HandleExternalEvent.
 */
package ro.calmero.android.features.reviews.productreview

import kotlinx.coroutines.flow.FlowCollector
import ro.calmero.android.features.reviews.productreview.navigation.ProductReviewsExternalEvents

internal class ProductReviewsExternalEventCollector(
    private val viewModel: ProductReviewsViewModel
) : FlowCollector<ProductReviewsExternalEvents> {

    override suspend fun emit(value: ProductReviewsExternalEvents) {
        // Each event reaches the view model in emission order, one per call.
        viewModel.onEvent(ProductReviewsEvent.HandleExternalEvent(value))
    }
}

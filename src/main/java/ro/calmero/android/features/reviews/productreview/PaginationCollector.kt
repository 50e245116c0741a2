package ro.calmero.android.features.reviews.productreview

import kotlinx.coroutines.flow.FlowCollector

internal class PaginationCollector(
    private val onLoadMore: () -> Unit
) : FlowCollector<Pair<Int, Int>> {

    // Requests the next page once the last visible item is within four items of the end.
    override suspend fun emit(value: Pair<Int, Int>) {
        // With 20 items, last visible indices 16 to 19 trigger a load; an empty list never does.
        value.let { (lastVisibleIndex, itemCount) ->
            if (itemCount > 0 && lastVisibleIndex >= itemCount - 4) {
                onLoadMore()
            }
        }
    }
}

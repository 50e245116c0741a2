/*
 * ViewModel for a product's reviews screen. It seeds its state from the navigation args and loads
 * two independent paged feeds from the product gateway: a filtered review list and a feed of
 * review pictures. Filters, sort and search clear the review list, reset its paging and fetch
 * again, and likes are applied optimistically once the user is known to be logged in. All UI data
 * lives in one MutableStateFlow, while the paging cursors and flags are plain vars changed from
 * coroutines on viewModelScope. The filter model inside the state is sometimes changed in place,
 * so getReviews reads whatever it holds when the request is built.
 */
package ro.calmero.android.features.reviews.productreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.FilterHolderModel
import ro.calmero.android.core.providers.ImageSizeProvider
import ro.calmero.android.data_sdk.product.ProductGatewayApi
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.data_sdk.product.productreviews.domain.VoteProductReviewRequest
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.data_sdk.user.user.domain.GetUserRequest
import ro.calmero.android.features.reviews.productreview.args.ProductReviewsArgs
import ro.calmero.android.features.reviews.productreview.mapper.toCharacteristics
import ro.calmero.android.features.reviews.productreview.mapper.toRating
import ro.calmero.android.features.reviews.productreview.mapper.toRatingDistribution
import ro.calmero.android.features.reviews.productreview.mapper.toSortOption
import ro.calmero.android.features.reviews.productreview.navigation.ProductReviewsExternalEvents
import ro.calmero.android.features.reviews.productreview.utils.ProductReviewsPagination
import ro.calmero.android.holders.SortOption

@HiltViewModel
class ProductReviewsViewModel @Inject constructor(
    private val productGatewayApi: ProductGatewayApi,
    private val userGatewayApi: UserGatewayApi,
    private val imageSizeProvider: ImageSizeProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Stays false until the user types, so the query observer's first emission of the initial
     * query does not clear and refetch the reviews already loaded by init.
     */
    private var allowQuerySearch = false
    /**
     * Cached login status. It becomes true only after getUser returns a non-empty email, and once
     * true, later likes skip the user lookup.
     */
    private var isUserLoggedIn = false
    private val args: ProductReviewsArgs = ProductReviewsArgs.getArgs(savedStateHandle)

    /**
     * The first state is built from the args alone, so rating, characteristics and the
     * bought-count filter show before any request completes.
     */
    private val _uiState: MutableStateFlow<ProductReviewsUiState> = MutableStateFlow(
        ProductReviewsUiState(
            product = args.product,
            rating = args.product.toRating(),
            filterModel = FilterHolderModel(
                boughtCounterFilter = args.product.feedback.reviews?.boughtCountFilter,
            ),
            characteristics = args.product.toCharacteristics(),
        )
    )

    val uiState: StateFlow<ProductReviewsUiState> = _uiState.asStateFlow()

    /**
     * Two separate cursors. clearPagination resets only the reviews one, so filtering or sorting
     * never restarts the picture feed.
     */
    private var reviewsPagination = ProductReviewsPagination()
    private var picturesPagination = ProductReviewsPagination()
    /**
     * Holds the in-flight reviews load so a new filter, sort or query can cancel it before a stale
     * page is appended to the cleared list.
     */
    private var reviewsJob: Job? = null

    init {
        getReviews()
        getPictures()
        getAndAnimateRatingDistribution()
        observeQueryChanged()
    }

    fun onEvent(event: ProductReviewsEvent) {
        when (event) {
            is ProductReviewsEvent.ClearFilters -> clearFilters()
            is ProductReviewsEvent.DismissLogin -> _uiState.update { it.copy(showLoginPrompt = false) }
            is ProductReviewsEvent.DismissSortMenu -> _uiState.update { it.copy(isSortMenuVisible = false) }
            is ProductReviewsEvent.DisplaySortMenu -> _uiState.update { it.copy(isSortMenuVisible = true) }
            is ProductReviewsEvent.HandleExternalEvent -> handleExternalEvent(event.externalEvents)
            is ProductReviewsEvent.Like -> {
                getUserThenExecute { likeReview(event.id) }
            }
            is ProductReviewsEvent.LoadMorePictures -> loadMorePictures()
            is ProductReviewsEvent.LoadMoreReviews -> loadMoreReviews()
            is ProductReviewsEvent.QueryChanged -> queryChanged(event.query)
            is ProductReviewsEvent.SelectSortOption -> sort(event.sortOption)
        }
    }

    private fun getReviews() {
        // Cancelling first keeps at most one reviews load running, so only the latest request's
        // page reaches the state.
        reviewsJob?.cancel()
        reviewsJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingReviews = true) }
            val request = reviewsPagination.asRequest(_uiState.value.filterModel.asRequest)
            val response = productGatewayApi.getProductReviews(request)
            response.onSuccess {
                _uiState.update { state ->
                    state.copy(
                        isLoadingReviews = false,
                        reviews = state.reviews + (it.data?.reviews ?: emptyList()),
                        reviewsSortOptions = it.data?.sortOptions?.map { it.toSortOption() }
                            ?: emptyList(),
                        infoPoint = it.data?.infoPoint,
                    )
                }
                // hasMorePages compares the advanced page value with the response count: with
                // increasePage 2 and count 2 it becomes false. A missing count counts as 0 and
                // stops paging.
                val increasePage = reviewsPagination.increasePage
                reviewsPagination =
                    reviewsPagination.copy(
                        page = increasePage,
                        hasMorePages = increasePage < (it.data?.count ?: 0),
                    )
            }
            // On failure the cursor is left unchanged, so the next load-more retries the same
            // page.
            response.onFailure { _uiState.update { state -> state.copy(isLoadingReviews = false) } }
        }
    }

    private fun getPictures() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingPictures = true) }
            val request =
                picturesPagination.asRequest(mutableMapOf("filters[has_picture]" to "1"))
            val response = productGatewayApi.getProductReviews(request)
            response.onSuccess {
                _uiState.update { state ->
                    state.copy(
                        isLoadingPictures = false,
                        pictures = state.pictures + (it.data?.reviews?.flatMap { it.pictures }
                            ?: emptyList()),
                    )
                }
                val increasePage = picturesPagination.increasePage
                picturesPagination = picturesPagination.copy(
                    page = increasePage,
                    hasMorePages = increasePage < (it.data?.count ?: 0),
                )
            }
            response.onFailure { _uiState.update { it.copy(isLoadingPictures = false) } }
        }
    }

    private fun observeQueryChanged() {
        viewModelScope.launch {
            // Every state change re-emits the query. debounce waits 750 ms after typing stops, and
            // distinctUntilChanged then drops emissions where the query did not change.
            // collectLatest hands each new query to getQueriedReviews.
            _uiState
                .map { it.query }
                .debounce(750L)
                .distinctUntilChanged()
                .collectLatest {
                    getQueriedReviews(query = it)
                }
        }
    }

    /**
     * If login is already known, the call runs at once. Otherwise it runs only after getUser
     * succeeds with a non-empty email, and any other outcome shows the login prompt.
     */
    private fun getUserThenExecute(call: () -> Unit) {
        if (isUserLoggedIn) call.invoke()
        else {
            viewModelScope.launch {
                val response = userGatewayApi.getUser(GetUserRequest())
                response.onSuccess {
                    isUserLoggedIn = it.email.isNotEmpty()
                    if (isUserLoggedIn) call.invoke()
                    else _uiState.update { it.copy(showLoginPrompt = true) }
                }
                response.onFailure { _uiState.update { it.copy(showLoginPrompt = true) } }
            }
        }
    }

    private fun loadMoreReviews() {
        // This guard stops duplicate page requests while one is loading and stops requests once
        // the last page has been reached.
        if (_uiState.value.isLoadingReviews.not() && reviewsPagination.hasMorePages) getReviews()
    }

    private fun loadMorePictures() {
        if (_uiState.value.isLoadingPictures.not() && picturesPagination.hasMorePages) getPictures()
    }

    private fun likeReview(id: Int) {
        viewModelScope.launch {
            // The review is looked up in the current state. An unknown id does nothing.
            val review = _uiState.value.reviews.firstOrNull { it.id == id } ?: return@launch

            // Update the vote locally before the request completes
            toggleReviewVote(id, !review.isVoted)

            val request = VoteProductReviewRequest(
                id = id,
                imageCrop = imageSizeProvider.forProductReviews(),
            )

            // Uses isVoted captured before the optimistic toggle, so a review that was voted sends
            // an unvote.
            val result = if (review.isVoted) {
                productGatewayApi.unVoteProductReview(request)
            } else {
                productGatewayApi.voteProductReview(request)
            }

            // The server's values replace the optimistic ones. A null payload leaves the
            // optimistic state as it is.
            result.onSuccess { response ->
                val data = response.data ?: return@onSuccess
                updateReviewById(id) { item ->
                    item.copy(
                        isVoted = data.isVoted,
                        votes = data.votes,
                    )
                }
            }
            // Rolls back to the original flag, which also moves the count back: 5 votes, not
            // voted, becomes 6 voted, then 5 again on failure.
            result.onFailure { toggleReviewVote(id, review.isVoted) }
        }
    }

    private fun handleExternalEvent(events: ProductReviewsExternalEvents) {
        when (events) {
            is ProductReviewsExternalEvents.ApplyFilters -> applyFilters(events.filters)
        }
    }

    /**
     * Changes the count by one relative to the current value, not the server total, and sets the
     * flag given.
     */
    private fun toggleReviewVote(id: Int, isVoted: Boolean) {
        updateReviewById(id) { review ->
            review.copy(
                isVoted = isVoted,
                votes = if (isVoted) review.votes + 1 else review.votes - 1,
            )
        }
    }

    /**
     * Runs inside update, so the change is atomic. Reviews whose id does not match are left
     * untouched, and an unknown id leaves the list unchanged.
     */
    private fun updateReviewById(id: Int, transform: (ProductReviewsItem) -> ProductReviewsItem) {
        _uiState.update { state ->
            val updated = state.reviews.map { review ->
                if (review.id == id) transform(review) else review
            }
            state.copy(reviews = updated)
        }
    }

    /**
     * Only stores the query and enables searching. The actual fetch happens in the debounced
     * observer.
     */
    private fun queryChanged(query: String) {
        _uiState.update { it.copy(query = query) }
        allowQuerySearch = true
    }

    private fun getQueriedReviews(query: String) {
        if (allowQuerySearch.not()) return
        clearItems()
        clearPagination()
        // The filter model is changed in place before getReviews reads its request map.
        if (query.isEmpty()) _uiState.value.filterModel.clearQuery()
        else _uiState.value.filterModel.query = query
        getReviews()
    }

    private fun getAndAnimateRatingDistribution() {
        viewModelScope.launch {
            // The state first holds the default distribution, and the args' values are set 300 ms
            // later.
            delay(300)
            _uiState.update { it.copy(ratingDistribution = args.product.toRatingDistribution()) }
        }
    }

    private fun applyFilters(filters: FilterHolderModel) {
        // Replaces the whole filter model, unlike sort and clearFilters, which change the current
        // one in place.
        _uiState.update { it.copy(filterModel = filters) }
        clearItems()
        clearPagination()
        getReviews()
    }

    private fun clearFilters() {
        _uiState.update { it.copy(query = "") }
        // Resets only rating, bought and picture filters. activeSortOption and boughtCounterFilter
        // are kept.
        _uiState.value.filterModel.rating = null
        _uiState.value.filterModel.isBought = null
        _uiState.value.filterModel.onlyPicture = null
        clearItems()
        clearPagination()
        getReviews()
    }

    private fun sort(option: SortOption) {
        _uiState.update { it.copy(isSortMenuVisible = false) }
        _uiState.value.filterModel.activeSortOption = option
        clearItems()
        clearPagination()
        getReviews()
    }

    private fun clearItems() {
        _uiState.update { it.copy(reviews = emptyList()) }
    }

    private fun clearPagination() {
        // Page goes back to 0 and hasMorePages to true, so the next getReviews fetches the first
        // page.
        reviewsPagination = reviewsPagination.copy(page = 0, hasMorePages = true)
    }

    /**
     * Shared by both feeds. The area entry is added on the right of plus, so it replaces any area
     * key already in filters.
     */
    private fun ProductReviewsPagination.asRequest(filters: Map<String, String>) =
        GetProductReviewsRequest(
            partNumberKey = args.product.partNumberKey,
            page = this.page,
            limit = this.limit,
            responseSize = imageSizeProvider.forProductReviews(),
            filters = filters + areaParams(args),
        )

    /**
     * Without a tracking area, no area parameter is sent.
     */
    private fun areaParams(args: ProductReviewsArgs): Map<String, String> =
        args.trackingArea?.let { mapOf(KEY_AREA to it) } ?: emptyMap()

    private companion object {
        private const val KEY_AREA = "area"
    }
}

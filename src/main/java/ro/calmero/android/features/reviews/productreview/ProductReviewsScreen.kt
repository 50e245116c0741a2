/*
 * Draws a product's reviews page in Compose from a ProductReviewsUiState held by
 * ProductReviewsViewModel. User actions go back as ProductReviewsEvent values through
 * viewModel.onEvent, and screen changes leave through onNavigationEvent. Outside events arrive on
 * a Flow and are forwarded to the view model by a collector. Two lazy-list states, one for the
 * reviews column and one for the pictures row, feed their scroll position to a pagination
 * collector that can request the next page. RatingSummary, FiltersAndSort and ReviewsItem each
 * draw their part from the same state.
 */
package ro.calmero.android.features.reviews.productreview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.Flow
import ro.calmero.android.core_ui.components.avatar.EmagAvatar
import ro.calmero.android.core_ui.components.highlight.EmagHighlightedText
import ro.calmero.android.core_ui.components.icons.EmagIcon
import ro.calmero.android.core_ui.components.icons.EmagIconButton
import ro.calmero.android.core_ui.components.rating.EmagRatingBar
import ro.calmero.android.core_ui.components.search.EmagSearchBar
import ro.calmero.android.core_ui.components.text.EmagText
import ro.calmero.android.core_ui.components.text.EmagTitle
import ro.calmero.android.core_ui.theme.EmagTheme
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.features.reviews.R
import ro.calmero.android.features.reviews.productreview.navigation.ProductReviewsExternalEvents
import ro.calmero.android.features.reviews.productreview.navigation.ProductReviewsNavigationEvents
import ro.calmero.android.features.reviews.productreview.utils.initials
import ro.calmero.android.features.reviews.productreview.utils.toDisplayDate

/**
 * The like button of a review.
 */
data class ProductReviewsClickAction(val id: Int)

/**
 * The reviews page of a product: rating summary, pictures, search, filters and sort, and the paged
 * reviews with their likes. The fragment's view model comes from its (Hilt) factory.
 */
@Composable
internal fun ProductReviewsScreen(
    onNavigationEvent: (ProductReviewsNavigationEvents) -> Unit,
    externalEvents: Flow<ProductReviewsExternalEvents>,
    viewModel: ProductReviewsViewModel = viewModel(),
) {
    /**
     * collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the
     * state only updates while the screen is visible.
     */
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    /**
     * The effect is keyed on the flow, so collection restarts only when a different flow instance
     * is passed.
     */
    LaunchedEffect(externalEvents) { externalEvents.collect(ProductReviewsExternalEventCollector(viewModel)) }
    /**
     * The flag is reset through DismissLogin before navigating, so the key goes back to false and
     * the next prompt relaunches the effect. Without the reset, a second prompt would be missed.
     */
    LaunchedEffect(uiState.showLoginPrompt) {
        if (uiState.showLoginPrompt) {
            viewModel.onEvent(ProductReviewsEvent.DismissLogin)
            onNavigationEvent(ProductReviewsNavigationEvents.OpenLogin)
        }
    }
    EmagTheme {
        ProductReviewsContent(uiState, viewModel::onEvent, onNavigationEvent)
    }
}

@Composable
private fun ProductReviewsContent(
    uiState: ProductReviewsUiState,
    onEvent: (ProductReviewsEvent) -> Unit,
    onNavigationEvent: (ProductReviewsNavigationEvents) -> Unit,
) {
    // Both states are remembered so scroll positions survive recomposition, and each gets its own
    // load-more watcher.
    val listState = rememberLazyListState()
    val picturesState = rememberLazyListState()
    listState.OnLoadMore { onEvent(ProductReviewsEvent.LoadMoreReviews) }
    picturesState.OnLoadMore { onEvent(ProductReviewsEvent.LoadMorePictures) }
    val reviews = uiState.reviews
    val pictures = uiState.pictures
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            EmagIconButton(icon = R.drawable.reviews_ic_back) { onNavigationEvent(ProductReviewsNavigationEvents.Back) }
            EmagTitle(title = stringResource(R.string.reviews_title))
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // The column's order is: rating summary, divider, optional pictures row, divider,
            // search with filters, reviews, empty notice, loading bar and bottom spacer.
            item { RatingSummary(uiState, onNavigationEvent) }
            item(content = ComposableSingletonsProductReviewsScreen.spacingAfterRatingSummary)
            // The pictures row is left out when there are no pictures, but the divider after it is
            // still added.
            if (pictures.isNotEmpty()) item {
                LazyRow(state = picturesState, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Keys and content types come from helper objects built over the picture list.
                    // The index sent to OpenPictures is the picture's first index, so a duplicate
                    // opens at its first copy.
                    items(
                        count = pictures.size,
                        key = ReviewsPictureKey(ReviewsPictureNullKey, pictures) as (Int) -> Any,
                        contentType = ReviewsPictureContentType(ReviewsPictureNullKey, pictures),
                    ) {
                        ReviewsPictureItem(pictures) {
                            onNavigationEvent(ProductReviewsNavigationEvents.OpenPictures(pictures, pictures.indexOf(it)))
                        }(this, it)
                    }
                }
            }
            item(content = ComposableSingletonsProductReviewsScreen.spacingAfterPictures)
            item {
                EmagSearchBar(
                    query = uiState.query,
                    hintText = stringResource(R.string.reviews_search_hint),
                    onQueryChanged = { onEvent(ProductReviewsEvent.QueryChanged(it)) },
                    onSearchPerformed = { onEvent(ProductReviewsEvent.QueryChanged(it)) },
                )
                FiltersAndSort(uiState, onEvent, onNavigationEvent)
            }
            // Reviews are keyed by id, so each row keeps its state when pages are appended. The
            // ids must be unique, or the LazyColumn throws.
            items(
                count = reviews.size,
                key = ReviewsItemKey({ _, item -> (item as ProductReviewsItem).id }, reviews) as (Int) -> Any,
                contentType = ReviewsItemContentType(reviews),
            ) {
                // The picture and comment callbacks receive the id as a String and find the review
                // by the String form of each id. Nothing happens if no review matches.
                ReviewsItemContent(
                    items = reviews,
                    uiState = uiState,
                    onItemPictureClick = { id, position ->
                        reviews.firstOrNull { it.id.toString() == id }?.let {
                            onNavigationEvent(ProductReviewsNavigationEvents.OpenPictures(it.pictures, position))
                        }
                    },
                    onCommentClick = { id ->
                        reviews.firstOrNull { it.id.toString() == id }?.let {
                            onNavigationEvent(ProductReviewsNavigationEvents.AddSeeComment(it))
                        }
                    },
                    onUserReviewsClick = { onNavigationEvent(ProductReviewsNavigationEvents.OpenUserReviews(it)) },
                    onLikeClick = { onEvent(ProductReviewsEvent.Like(it.id)) },
                )(this, it)
            }
            // This uses the state's isEmpty flag, not the size of reviews, and its button sends
            // ClearFilters.
            if (uiState.isEmpty) item {
                EmagText(text = stringResource(R.string.reviews_empty))
                TextButton(onClick = { onEvent(ProductReviewsEvent.ClearFilters) }) {
                    Text(stringResource(R.string.reviews_clear_filters))
                }
            }
            // The progress bar sits after the reviews, at the list's end, while a page loads.
            if (uiState.isLoadingReviews) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            item(content = ComposableSingletonsProductReviewsScreen.bottomSpacer)
        }
    }
}

@Composable
private fun RatingSummary(
    uiState: ProductReviewsUiState,
    onNavigationEvent: (ProductReviewsNavigationEvents) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        EmagTitle(title = uiState.rating.ratingValue)
        EmagRatingBar(rating = uiState.rating.rating)
        EmagText(text = stringResource(R.string.reviews_count, uiState.rating.reviewsCount))
    }
    // Each row labels its rating type by enum position plus one. Its bar is the row's value
    // divided by maxRating, so 30 of 120 gives 0.25. A maxRating of 0 gives 0 instead of dividing
    // by zero.
    uiState.ratingDistribution.ratings.forEach { item ->
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            EmagText(text = (item.ratingType.ordinal + 1).toString())
            LinearProgressIndicator(
                progress = { if (uiState.ratingDistribution.maxRating == 0) 0f else item.rating.toFloat() / uiState.ratingDistribution.maxRating },
                modifier = Modifier.weight(1f),
            )
            EmagText(text = item.rating.toString())
        }
    }
    uiState.characteristics.forEach {
        EmagText(text = "${it.characteristicName} ${it.ratingValue}")
        LinearProgressIndicator(progress = { it.progress }, modifier = Modifier.fillMaxWidth())
    }
    Row {
        // Adding a review is always offered; the info-point button appears only when the state
        // holds an info point.
        TextButton(onClick = { onNavigationEvent(ProductReviewsNavigationEvents.AddReview(uiState.product)) }) {
            Text(stringResource(R.string.reviews_add))
        }
        uiState.infoPoint?.let { infoPoint ->
            TextButton(onClick = { onNavigationEvent(ProductReviewsNavigationEvents.OpenInfoPoint(infoPoint)) }) {
                Text(infoPoint.title)
            }
        }
    }
}

@Composable
private fun FiltersAndSort(
    uiState: ProductReviewsUiState,
    onEvent: (ProductReviewsEvent) -> Unit,
    onNavigationEvent: (ProductReviewsNavigationEvents) -> Unit,
) {
    Row {
        TextButton(onClick = { onNavigationEvent(ProductReviewsNavigationEvents.OpenFilters(uiState.filterModel)) }) {
            ComposableSingletonsProductReviewsScreen.filtersIcon()
            Text(stringResource(R.string.reviews_filters))
        }
        Box {
            TextButton(onClick = { onEvent(ProductReviewsEvent.DisplaySortMenu) }) {
                ComposableSingletonsProductReviewsScreen.sortIcon()
                // The label is the active sort option's placeholder, or the generic sort text when
                // no option is active or it has no placeholder.
                Text(uiState.filterModel.activeSortOption?.placeholder ?: stringResource(R.string.reviews_sort))
            }
            // Menu visibility lives in the view model: opening and dismissing go through events,
            // and the menu follows uiState.isSortMenuVisible.
            DropdownMenu(
                expanded = uiState.isSortMenuVisible,
                onDismissRequest = { onEvent(ProductReviewsEvent.DismissSortMenu) },
            ) {
                // Each option is labelled by its placeholder, else its name, else empty text.
                uiState.reviewsSortOptions.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option.placeholder ?: option.name.orEmpty()) },
                        onClick = { onEvent(ProductReviewsEvent.SelectSortOption(option)) },
                    )
                }
            }
        }
    }
}

@Composable
internal fun ReviewsItem(
    query: String,
    item: ProductReviewsItem,
    onItemPictureClick: (String, Int) -> Unit,
    onCommentClick: (String) -> Unit,
    onUserReviewsClick: (String) -> Unit,
    onLikeClick: (ProductReviewsClickAction) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Tapping the author row passes the user's hash, or an empty string when the review has no
        // user.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.clickable { onUserReviewsClick(item.user?.hash.orEmpty()) },
        ) {
            EmagAvatar(
                modifier = Modifier.size(32.dp),
                backgroundColor = EmagTheme.colors.secondaryBackground,
                url = null,
                placeHolder = item.user.initials(),
            )
            EmagText(text = item.user?.name.orEmpty())
            EmagText(text = item.creationDate.toDisplayDate(), color = EmagTheme.colors.secondaryText)
        }
        EmagRatingBar(rating = item.rating.toFloat())
        if (item.isBought) EmagText(text = stringResource(R.string.reviews_bought), color = EmagTheme.colors.success)
        EmagText(text = item.title)
        EmagHighlightedText(text = item.content, searchTerm = query)
        if (item.pictures.isNotEmpty()) LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(count = item.pictures.size) {
                // A picture tap reports the review id as a String together with the picture's
                // first index in that review's list.
                ReviewsPictureItem(item.pictures) {
                    onItemPictureClick(item.id.toString(), item.pictures.indexOf(it))
                }(this, it)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon reflects isVoted, and the click sends only the review id, leaving the vote
            // state to the view model.
            TextButton(onClick = { onLikeClick(ProductReviewsClickAction(item.id)) }) {
                EmagIcon(
                    icon = if (item.isVoted) R.drawable.reviews_ic_liked else R.drawable.reviews_ic_like,
                    size = 20.dp,
                    tint = EmagTheme.colors.primary,
                )
                Text(stringResource(R.string.reviews_likes, item.votes))
            }
            // The comments button appears only when allowCommentsLikes is set, and it shows the
            // size of the item's comments list.
            if (item.allowCommentsLikes) TextButton(onClick = { onCommentClick(item.id.toString()) }) {
                ComposableSingletonsProductReviewsScreen.commentsIcon()
                Text(item.comments.size.toString())
            }
        }
    }
}

/**
 * Adds 24 dp of vertical gap split evenly around a divider, and is reused between the page's
 * sections.
 */
@Composable
internal fun ReviewsSpacing() {
    Spacer(Modifier.height(12.dp))
    HorizontalDivider(color = EmagTheme.colors.secondaryBackground)
    Spacer(Modifier.height(12.dp))
}

/**
 * Hands the last visible index and the item count to a PaginationCollector, which asks for the
 * next page near the end of the list.
 */
@Composable
private fun LazyListState.OnLoadMore(onLoadMore: () -> Unit) {
    // The effect is keyed on the state, so one watcher lives per list state. snapshotFlow emits
    // the pair of last visible index and total count whenever either changes. An empty viewport
    // gives index 0, as in (0, 0) before the first layout.
    LaunchedEffect(this) {
        snapshotFlow { (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) to layoutInfo.totalItemsCount }
            .collect(PaginationCollector(onLoadMore))
    }
}

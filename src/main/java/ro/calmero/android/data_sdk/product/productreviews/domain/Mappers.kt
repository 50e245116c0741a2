package ro.calmero.android.data_sdk.product.productreviews.domain

import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsCharacteristicsDataRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsCharacteristicsRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsCommentRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsFitOptionItemRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsInfoPointRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsItemRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsRatingDistributionRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsSortOptionRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsTagRemoteEntity
import ro.calmero.android.data_sdk.product.productreviews.remote.data.ProductReviewsUserRemoteEntity

/**
 * Items without an id are dropped, since a review is voted and updated by its id.
 */
fun ProductReviewsRemoteEntity.toDomain() = ProductReviews(
    count = count ?: 0,
    countVoted = countVoted ?: 0,
    reviews = reviews.orEmpty().mapNotNull { it.toDomain() },
    ratingDistribution = ratingDistribution?.toDomain(),
    user = user?.toDomain(),
    firstItem = firstItem?.toDomain(),
    positivePercentage = positivePercentage ?: 0,
    boughtCount = boughtCount ?: 0,
    sortOptions = sortOptions.orEmpty().mapNotNull { it.toDomain() },
    characteristicsAverageRating = characteristicsAverageRating.orEmpty().map { it.toDomain() },
    boughtCountMessage = boughtCountMessage.orEmpty(),
    positivePercentageMessage = positivePercentageMessage.orEmpty(),
    boughtCountFilter = boughtCountFilter.orEmpty(),
    tags = tags.orEmpty().mapNotNull { it.toDomain() },
    tagsMessages = tagsMessages?.let { ProductReviewsTagMessages(it.title) },
    infoPoint = infoPoint?.toDomain(),
)

/**
 * A moderation status the app does not know becomes null.
 */
fun ProductReviewsItemRemoteEntity.toDomain(): ProductReviewsItem? = id?.let {
    // isActive defaults to true, while isBought, isVoted and allowCommentsLikes default to false,
    // and contentWithNoTags falls back to content. moderationStatus matches enum names ignoring
    // case, so "Approved" gives APPROVED, and an unknown or null status gives null.
    ProductReviewsItem(
        id = it,
        rating = rating ?: 0,
        isBought = isBought ?: false,
        votes = votes ?: 0,
        isVoted = isVoted ?: false,
        title = title.orEmpty(),
        content = content.orEmpty(),
        contentWithNoTags = contentWithNoTags ?: content.orEmpty(),
        user = user?.toDomain(),
        isActive = isActive ?: true,
        creationDate = creationDate,
        pictures = pictures.orEmpty(),
        moderationStatus = ProductReviewsModerationStatus.entries.firstOrNull { status -> status.name.equals(moderationStatus, ignoreCase = true) },
        product = product,
        reportReason = reportReason,
        comments = comments.orEmpty().map { comment -> comment.toDomain() },
        sizeFit = sizeFit?.toDomain(),
        clientType = clientType,
        clientTypeInfo = clientTypeInfo,
        reviewCharacteristics = reviewCharacteristics?.toDomain(),
        categoryId = categoryId,
        originalCountry = originalCountry,
        translatedLabel = translatedLabel,
        allowCommentsLikes = allowCommentsLikes ?: false,
    )
}

/**
 * An avatar exists only when initials are present; id, hash and name pass through whether null or
 * not.
 */
fun ProductReviewsUserRemoteEntity.toDomain() =
    ProductReviewsUser(id, hash, name, initials?.let { ProductReviewsUserAvatar(it) })

/**
 * Comment fields pass through unchanged; a comment with no id is kept, unlike reviews and tags.
 */
fun ProductReviewsCommentRemoteEntity.toDomain() = ProductReviewsComment(id, content, user?.toDomain(), creationDate)

fun ProductReviewsFitOptionItemRemoteEntity.toDomain() = ProductReviewsFitOptionItem(id, name)

fun ProductReviewsCharacteristicsRemoteEntity.toDomain() = ProductReviewsCharacteristics(characteristicsId, name, rating)

/**
 * Null lists stay null here, unlike the orEmpty lists of the review page, so callers must tell an
 * absent list from an empty one.
 */
fun ProductReviewsCharacteristicsDataRemoteEntity.toDomain() = ProductReviewsCharacteristicsData(
    fittingOptions = fittingOptions?.map { it.toDomain() },
    reviewCharacteristics = reviewCharacteristics?.map { it.toDomain() },
)

/**
 * Each missing star count becomes 0; a distribution with only five = 3 maps to 0, 0, 0, 0, 3.
 */
fun ProductReviewsRatingDistributionRemoteEntity.toDomain() =
    ProductReviewsRatingDistribution(one ?: 0, two ?: 0, three ?: 0, four ?: 0, five ?: 0)

/**
 * Both id and name are required. A sort option with an id but no name becomes null, and the page
 * mapper's mapNotNull drops it.
 */
fun ProductReviewsSortOptionRemoteEntity.toDomain(): ProductReviewsSortOption? =
    if (id == null || name == null) null
    else ProductReviewsSortOption(id, name, isSelected ?: false, isDefault ?: false, direction, placeholder)

/**
 * Tags need an id; a tag with id 5 and nothing else maps to name "" and count 0.
 */
fun ProductReviewsTagRemoteEntity.toDomain(): ProductReviewsTag? =
    id?.let { ProductReviewsTag(it, name.orEmpty(), count ?: 0) }

/**
 * Absent info point texts become empty strings, so the result has no null fields.
 */
fun ProductReviewsInfoPointRemoteEntity.toDomain() =
    ProductReviewsInfoPoint(title.orEmpty(), description.orEmpty(), moreInfoLink.orEmpty())

package ro.calmero.android.cleancode.product.presentation.details._review.data.mapper

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ModerationStatus
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewCommentEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewUserEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ReviewEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.FitOptionItem
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristic
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristicsData
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsCharacteristicsData
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsComment
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsFitOptionItem
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsUser

/**
 * Field names differ on the legacy side: categoryId becomes translatedCategoryId and
 * clientTypeInfo becomes personInfo. moderationStatus is matched by enum constant name through
 * valueOf, so a domain status whose name has no ModerationStatus counterpart throws
 * IllegalArgumentException; a null status stays null. Each comment is converted one to one,
 * keeping order.
 */
fun ProductReviewsItem.toLegacyEntity(): ReviewEntity =
    ReviewEntity(
        rating = this.rating,
        bought = this.isBought,
        votes = this.votes,
        voted = this.isVoted,
        title = this.title,
        id = this.id,
        content = this.content,
        contentWithoutTags = this.contentWithNoTags,
        user = this.user?.toLegacyEntity(),
        isActive = this.isActive,
        creationDate = this.creationDate,
        pictures = this.pictures,
        moderationStatus = this.moderationStatus?.name?.let { ModerationStatus.valueOf(it) },
        product = this.product,
        reportReason = this.reportReason,
        comments = this.comments.map { it.toLegacyEntity() },
        fitOption = this.sizeFit?.toLegacyEntity(),
        clientType = this.clientType,
        personInfo = this.clientTypeInfo,
        reviewCharacteristics = this.reviewCharacteristics?.toLegacyEntity(),
        translatedCategoryId = this.categoryId,
        originalCountry = this.originalCountry,
        translatedLabel = this.translatedLabel,
        allowCommentsLikes = this.allowCommentsLikes
    )

/**
 * The domain user id is stored as idUser.
 */
private fun ProductReviewsUser.toLegacyEntity(): ProductReviewUserEntity =
    ProductReviewUserEntity(
        idUser = this.id,
        hash = this.hash,
        name = this.name
    )

private fun ProductReviewsComment.toLegacyEntity(): ProductReviewCommentEntity =
    ProductReviewCommentEntity(
        content = this.content,
        user = user?.toLegacyEntity(),
        creationDate = this.creationDate,
        id = this.id
    )

private fun ProductReviewsFitOptionItem.toLegacyEntity(): FitOptionItem =
    FitOptionItem(
        id = this.id,
        name = this.name
    )

/**
 * A null fittingOptions or reviewCharacteristics list stays null instead of becoming an empty
 * list.
 */
private fun ProductReviewsCharacteristicsData.toLegacyEntity(): ReviewCharacteristicsData =
    ReviewCharacteristicsData(
        fittingOptions = this.fittingOptions?.map { it.toLegacyEntity() },
        reviewCharacteristics = this.reviewCharacteristics?.map {
            // Characteristics are copied field by field here rather than through a separate
            // mapper.
            ReviewCharacteristic(
                characteristicsId = it.characteristicsId,
                name = it.name,
                rating = it.rating
            )
        }
    )

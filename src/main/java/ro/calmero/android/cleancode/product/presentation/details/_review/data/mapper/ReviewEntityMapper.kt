/*
 * Converts review data from the data SDK into the app's legacy review entities, then turns those
 * entities into the domain Review model. An SDK ProductReviewsItem goes through toLegacyEntity,
 * which calls private overloads for the nested user, comment, fit option and characteristics
 * types. The resulting ReviewEntity is passed to ReviewEntityMapper.fromEntity, which fills empty
 * defaults and chooses which user to show. Picture conversion is handed to the injected
 * ReviewPictureEntityMapper, so the screen's image widths are decided there.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.mapper

import android.content.Context
import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ModerationStatus
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewCommentEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductReviewUserEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ReviewEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.FitOptionItem
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristic
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristicsData
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewComment
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.Review
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsCharacteristicsData
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsComment
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsFitOptionItem
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsUser

/**
 * Copies fields one to one, with some renamed (isVoted to voted, clientTypeInfo to personInfo,
 * categoryId to translatedCategoryId, sizeFit to fitOption); null nested objects stay null.
 * moderationStatus is matched by enum constant name, so ModerationStatus.valueOf throws
 * IllegalArgumentException if the SDK value has a name that ModerationStatus lacks.
 */
fun ProductReviewsItem.toLegacyEntity(): ReviewEntity =
    ReviewEntity(
        rating = this.rating,
        isBought = this.isBought,
        votes = this.votes,
        voted = this.isVoted,
        title = this.title,
        id = this.id,
        content = this.content,
        contentWithNoTags = this.contentWithNoTags,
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
 * Only the user's id changes name, becoming idUser.
 */
private fun ProductReviewsUser.toLegacyEntity(): ProductReviewUserEntity =
    ProductReviewUserEntity(
        idUser = this.id,
        hash = this.hash,
        name = this.name
    )

/**
 * A comment without a user keeps a null user.
 */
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
 * Each list is mapped only when present, so a null list stays null instead of becoming empty.
 */
private fun ProductReviewsCharacteristicsData.toLegacyEntity(): ReviewCharacteristicsData =
    ReviewCharacteristicsData(
        fittingOptions = this.fittingOptions?.map { it.toLegacyEntity() },
        reviewCharacteristics = this.reviewCharacteristics?.map {
            // Characteristics are built inline and copy their id, name and rating.
            ReviewCharacteristic(
                characteristicsId = it.characteristicsId,
                name = it.name,
                rating = it.rating
            )
        }
    )

/**
 * Maps legacy review entities to the reviews that the screens show; the pictures go through
 * reviewPictureEntityMapper. Only the entity to domain direction is supported.
 */
class ReviewEntityMapper(
    private val reviewPictureEntityMapper: ReviewPictureEntityMapper,
    private val checkForReview: Boolean,
    private val triggerReviewEvent: Boolean,
    private val context: Context
) : DataDomainMapper<ReviewEntity, Review> {

    // Returns null only for a null entity; otherwise missing text and lists become empty values.
    // Content prefers the tag-free text: with contentWithNoTags null and content "<b>Hi</b>", the
    // result is "<b>Hi</b>". With both null, it is "". An inactive review always gets the inactive
    // user built from context, even when user is null. An active review with a null user keeps a
    // null user.
    override fun fromEntity(type: ReviewEntity?): Review? =
        type?.let {
            Review(
                id = it.id,
                rating = it.rating,
                isBought = it.isBought,
                votes = it.votes,
                isVoted = it.voted,
                title = it.title.orEmpty(),
                content = it.contentWithNoTags ?: it.content.orEmpty(),
                creationDate = it.creationDate,
                // A review of a closed account shows the inactive user instead of the author.
                user = if (it.isActive) it.user?.let { user -> ProductReviewUser.create(user) }
                    else ProductReviewUser.createInactiveUser(context),
                comments = it.comments.orEmpty().map { comment -> ProductReviewComment.create(comment) },
                pictures = reviewPictureEntityMapper.fromEntity(it.pictures.orEmpty()),
                clientTypeInfo = it.personInfo,
                translatedLabel = it.translatedLabel,
                allowCommentsLikes = it.allowCommentsLikes
            )
        }

    // Elements are non-null and fromEntity returns null only for a null entity, so the output has
    // one Review per input entity, in the same order.
    override fun fromEntity(typeList: Collection<ReviewEntity>): List<Review> =
        typeList.mapNotNull(this::fromEntity)

    override fun toEntity(type: Review?): ReviewEntity {
        throw IllegalAccessError("Not implemented")
    }

    override fun toEntity(typeList: Collection<Review>): List<ReviewEntity> {
        throw IllegalAccessError("Not implemented")
    }
}

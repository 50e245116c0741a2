/*
 * Converts a single review suggestions texts entity into the domain ReviewSuggestionsTexts by
 * delegating to ReviewSuggestionsTexts.create. Only the single-item entity to domain direction is
 * implemented. The list conversion and both toEntity methods throw IllegalAccessError, so callers
 * must map items one at a time.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ReviewSuggestionsTextsEntity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewSuggestionsTexts

object ReviewSuggestionsTextMapper : DataDomainMapper<ReviewSuggestionsTextsEntity, ReviewSuggestionsTexts> {

    /**
     * A null entity gives null, and ReviewSuggestionsTexts.create is not called for it.
     */
    override fun fromEntity(type: ReviewSuggestionsTextsEntity?): ReviewSuggestionsTexts? {
        return type?.let { ReviewSuggestionsTexts.create(it) }
    }

    override fun toEntity(type: ReviewSuggestionsTexts?): ReviewSuggestionsTextsEntity {
        throw IllegalAccessError("Not implemented")
    }

    override fun toEntity(typeList: Collection<ReviewSuggestionsTexts>): List<ReviewSuggestionsTextsEntity> {
        throw IllegalAccessError("Not implemented")
    }

    override fun fromEntity(typeList: Collection<ReviewSuggestionsTextsEntity>): List<ReviewSuggestionsTexts> {
        throw IllegalAccessError("Not implemented")
    }
}

/*
 * Reduces review title suggestion entities to their title strings. Only the entity to string
 * direction is implemented, and the list form drops suggestions that have no usable title.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ReviewTitleSuggestionEntity

object ReviewTitleSuggestionMapper
    : DataDomainMapper<ReviewTitleSuggestionEntity, String> {

    // A null entity or a null title both give "", never null.
    override fun fromEntity(type: ReviewTitleSuggestionEntity?): String =
        type?.title.orEmpty()

    override fun toEntity(type: String?): ReviewTitleSuggestionEntity {
        throw IllegalAccessError("Not implemented")
    }

    override fun toEntity(typeList: Collection<String>): List<ReviewTitleSuggestionEntity> {
        throw IllegalAccessError("Not implemented")
    }

    // Null and empty titles are filtered out before mapping. For example, titles "Great", null and
    // "" give the list ["Great"], so the list never holds empty strings.
    override fun fromEntity(typeList: Collection<ReviewTitleSuggestionEntity>): List<String> =
        typeList.filter { !it.title.isNullOrEmpty() }.map(this::fromEntity)
}

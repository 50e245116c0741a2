/*
 * Maps answer data entities to domain Answer objects through Answer.create, for one entity or a
 * whole collection.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerEntity
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer

object AnswerEntityMapper : DataDomainMapper<AnswerEntity, Answer> {

    /**
     * A null entity gives null, with no call to Answer.create.
     */
    override fun fromEntity(type: AnswerEntity?): Answer? =
        type?.let { Answer.create(it) }

    /**
     * Gives one Answer per entity, in iteration order. An empty collection gives an empty list.
     */
    override fun fromEntity(typeList: Collection<AnswerEntity>): List<Answer> =
        typeList.map { Answer.create(it) }

    override fun toEntity(type: Answer?): AnswerEntity? {
        throw IllegalAccessError("Not implemented")
    }

    override fun toEntity(typeList: Collection<Answer>): List<AnswerEntity> {
        throw IllegalAccessError("Not implemented")
    }

}

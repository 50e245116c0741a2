/*
 * Maps question data entities to domain Question objects. It passes the injected
 * AnswerEntityMapper into Question.create, so the answer mapping is decided by this constructor
 * argument rather than inside Question.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionEntity
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Question

/**
 * The answer mapper is not used directly here. It is only handed to Question.create for each
 * entity.
 */
class QuestionEntityMapper(
    private val answerEntityMapper: AnswerEntityMapper
) : DataDomainMapper<ProductQuestionEntity, Question> {

    /**
     * A null entity gives null.
     */
    override fun fromEntity(type: ProductQuestionEntity?): Question? =
        type?.let { Question.create(it, answerEntityMapper) }

    /**
     * Gives one Question per entity in iteration order, each built with the same answer mapper. An
     * empty collection gives an empty list.
     */
    override fun fromEntity(typeList: Collection<ProductQuestionEntity>): List<Question> =
        typeList.map { Question.create(it, answerEntityMapper) }

    override fun toEntity(type: Question?): ProductQuestionEntity? {
        throw IllegalAccessError("Not implemented")
    }

    override fun toEntity(typeList: Collection<Question>): List<ProductQuestionEntity> {
        throw IllegalAccessError("Not implemented")
    }

}

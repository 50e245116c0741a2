package ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper

import org.junit.Assert.assertEquals
import org.junit.Test
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerEntity
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionEntity

/** A question of the product page as its mapper builds it: text without tags first, dates as days, nested answers. */
class QuestionEntityMapperTest {

    private val mapper = QuestionEntityMapper(AnswerEntityMapper)

    @Test
    fun theTextWithoutTagsTheDayAndTheAnswersAreTaken() {
        val question = mapper.fromEntity(ProductQuestionEntity(
            id = 3, content = "<b>Is it dual SIM?</b>", contentWithNoTags = "Is it dual SIM?", creationDate = "2024-03-05T10:00:00",
            answers = listOf(AnswerEntity(id = 8, content = "Yes", votes = 2, creationDate = "not a date"))
        ))!!

        assertEquals("Is it dual SIM?", question.content)
        assertEquals("05.03.2024", question.creationDate)
        // an answer without a text free of tags keeps its raw text; a date that can't be read is left empty
        assertEquals(listOf("Yes" to ""), question.answers.map { it.content to it.date })
        assertEquals(emptyList<Any>(), mapper.fromEntity(ProductQuestionEntity(id = 4))!!.answers)
    }
}

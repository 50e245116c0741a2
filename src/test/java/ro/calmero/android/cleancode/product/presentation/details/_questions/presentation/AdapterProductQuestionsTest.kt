/*
 * Drives the questions adapter inside a Robolectric activity. One question is mapped from an
 * entity with the real mappers, bound into a RecyclerView, and its rendered row is read back. Then
 * an updated answer is handed to updateItem, and the same row is read again. The second test feeds
 * the adapter two pages through addData, with an observer attached only after the first page, so
 * only the notifications of the second page are recorded. All three constructor callbacks are
 * empty, because no test clicks anything.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.presentation

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper.AnswerEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper.QuestionEntityMapper
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerEntity
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionEntity
import ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter.AdapterProductQuestions

/** The product's questions as rows with their first answer; a vote on an answer replaces it inside its question. */
@RunWith(RobolectricTestRunner::class)
class AdapterProductQuestionsTest {

    @Test
    fun aQuestionShowsItsFirstAnswerAndAVotedAnswerReplacesItInItsRow() {
        // setup() takes the activity through create, start and resume, so it can host the list as
        // its content view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The question has a single answer with two votes, which the row shows as "( 2 )".
        val question = QuestionEntityMapper(AnswerEntityMapper).fromEntity(ProductQuestionEntity(
            id = 3, content = "Is it dual SIM?", answers = listOf(AnswerEntity(id = 8, content = "Yes", votes = 2))
        ))!!
        val adapter = AdapterProductQuestions({}, {}, { _, _ -> })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // Attaching the list to the activity's window gives it a place where its children can be
        // measured and laid out.
        activity.setContentView(list)
        adapter.setData(listOf(question))

        // Forces a measure pass with unspecified size and a layout pass, so the adapter binds its
        // rows. It then reads the text of the given view in the first row. With a single question,
        // child 0 is that question's row.
        fun shown(id: Int): String {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return list.getChildAt(0).findViewById<TextView>(id)!!.text.toString()
        }
        assertEquals("Is it dual SIM?", shown(R.id.tvQuestionContent))
        assertEquals("( 2 )", shown(R.id.tvLikesCount))

        // Position 0 is the question's row. The new answer keeps the id 8 of the one it replaces,
        // with votes raised from 2 to 3.
        adapter.updateItem(0, AnswerEntityMapper.fromEntity(AnswerEntity(id = 8, content = "Yes", votes = 3, currentCustomerHasVoted = true))!!)
        // The adapter changes the answer inside the very question object it was given. So the
        // test's own reference now sees 3 votes and still exactly one answer.
        assertEquals(3, question.answers.single().votes)
        // A fresh layout pass rebinds the row, which now reads "( 3 )".
        assertEquals("( 3 )", shown(R.id.tvLikesCount))
    }

    @Test
    fun aFurtherPageOfQuestionsIsAddedAsNewRows() {
        val mapper = QuestionEntityMapper(AnswerEntityMapper)
        // Builds a question with the given id and no answers, so the rows differ only by their
        // text.
        val question = { id: Int -> mapper.fromEntity(ProductQuestionEntity(id = id, content = "Question $id", answers = emptyList()))!! }
        val adapter = AdapterProductQuestions({}, {}, { _, _ -> })
        // The first page is added before the observer is registered, so its notifications are not
        // recorded.
        adapter.addData(listOf(question(1), question(2)))
        val told = mutableListOf<String>()
        // Only inserts and range changes are recorded. Other callbacks, such as a whole-set
        // onChanged, are not overridden and leave no entry.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += "inserted $positionStart+$itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { told += "changed $positionStart+$itemCount" }
        })

        // Adds three more rows to the two already held, giving 5. The expected notice is an insert
        // that starts at position 2 and covers 3 items.
        adapter.addData(listOf(question(3), question(4), question(5)))
        assertEquals(5, adapter.itemCount)
        // the list is told of three new rows after the two it holds, not of changes to rows it never had
        assertEquals(listOf("inserted 2+3"), told)
    }
}

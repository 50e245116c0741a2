/*
 * Shows product questions in a RecyclerView, with each row a ProductQuestionVH that receives the
 * three callbacks. The list can be replaced with setData, grown page by page with addData, or
 * patched with updateItem when one answer inside a question changes. Each of these sends the
 * narrowest change notice that fits.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Question

class AdapterProductQuestions(
    val onClickUserFn: (String) -> Unit,
    private val onClickAddOrViewAnswersFn: (Question) -> Unit,
    private val onClickLikeFn: (Int, Answer) -> Unit
) : RecyclerView.Adapter<ProductQuestionVH>() {
    private var data = mutableListOf<Question>()

    fun setData(data: List<Question>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Appends to the list, or does a full reset when nothing is held yet. Example: with 10 held
     * and 5 added, positions 10 to 14 are notified as inserted.
     */
    fun addData(data: List<Question>) {
        if (this.data.isEmpty()) {
            setData(data)
        } else {
            val positionStart = this.data.size
            val itemCount = data.size
            this.data.addAll(data)
            notifyItemRangeInserted(positionStart, itemCount)
        }
    }

    /**
     * position is the question's row, and the answer is found by id inside that question's
     * answers. If the answers are null or no answer has that id, nothing changes and no redraw
     * happens.
     */
    fun updateItem(position: Int, item: Answer) {
        if (position in this.data.indices) {
            val answers = data[position].answers ?: return
            val index = answers.indexOfFirst { it.id == item.id }
            if (index != -1) {
                // The answer list is changed in place, then the whole question row is redrawn,
                // which refreshes its first-answer preview.
                answers[index] = item
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductQuestionVH(
        onClickAddOrViewAnswersFn,
        onClickUserFn,
        onClickLikeFn,
        LayoutInflater.from(parent.context).inflate(ProductQuestionVH.RES_ID, parent, false)
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ProductQuestionVH, position: Int) {
        val item = data[position]
        holder.bind(item)
    }

}

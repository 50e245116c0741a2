/*
 * Holds a list of answers for a RecyclerView and builds an AnswerVH for each row, passing it the
 * like and user-click callbacks. Callers replace the whole list with setData, empty it with clear,
 * or swap one row with updateItem, which redraws only that row.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer

class AdapterAnswers(
    private val onClickLikeFn: (Int, Answer) -> Unit,
    val onClickUserFn: (String) -> Unit
) : RecyclerView.Adapter<AnswerVH>() {
    private val data = mutableListOf<Answer>()

    fun setData(data: List<Answer>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A position outside the list is ignored and nothing is notified. This includes -1, which a
     * holder reports when it has no position.
     */
    fun updateItem(position: Int, item: Answer) {
        if (position in data.indices) {
            data[position] = item
            notifyItemChanged(position)
        }
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnswerVH(
        onClickLikeFn,
        onClickUserFn,
        LayoutInflater.from(parent.context).inflate(AnswerVH.RES_ID, parent, false)
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: AnswerVH, position: Int) {
        val item = data[position]
        holder.bind(item)
    }

}

/*
 * Binds one Answer row by handing it to the ViewAnswer in item_answer. Like and user clicks from
 * that view are forwarded to the adapter's callbacks.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewAnswer
import ro.calmero.android.databinding.ItemAnswerBinding

class AnswerVH(
    private val onClickLikeFn: (Int, Answer) -> Unit,
    private val onClickUserFn: (String) -> Unit,
    view: View
) : RecyclerView.ViewHolder(view) {
    private val binding = ItemAnswerBinding.bind(view)

    fun bind(item: Answer) {
        binding.customAnswer.setListener(object : ViewAnswer.AnswerViewListener {
            override fun onLikeClick(answer: Answer) {
                // adapterPosition is read when the click happens, not at bind time, so it reflects
                // any moves since binding. It is RecyclerView.NO_POSITION (-1) if the row is being
                // removed.
                onClickLikeFn(adapterPosition, answer)
            }

            override fun onClickUser(userHash: String) {
                onClickUserFn(userHash)
            }

        })
        binding.customAnswer.bind(item)
    }

    companion object {
        val RES_ID = R.layout.item_answer
    }

}

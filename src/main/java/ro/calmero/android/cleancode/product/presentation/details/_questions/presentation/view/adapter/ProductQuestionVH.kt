/*
 * Binds one question row: the author avatar and name, date, content, an add-or-view-answers label
 * and a preview of the first answer. Clicks on the author, the label, and the preview's like or
 * author go to callbacks supplied by AdapterProductQuestions. Like clicks carry this question's
 * row position, which that adapter's updateItem expects.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.presentation.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.clicksWithThrottle
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Question
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewAnswer
import ro.calmero.android.databinding.ItemProductQuestionBinding

class ProductQuestionVH(
    private val onClickAddOrViewAnswersFn: (Question) -> Unit,
    val onClickUserFn: (String) -> Unit,
    private val onClickLikeFn: (Int, Answer) -> Unit,
    view: View
) : RecyclerView.ViewHolder(view) {
    private val binding = ItemProductQuestionBinding.bind(view)

    fun bind(item: Question) {
        // Both branches set every field because the holder is recycled. A question without a user
        // must clear the avatar, name and click listener left by a previous row.
        item.user?.let { user ->
            binding.customUserAvatar.show()
            binding.customUserAvatar.bind(user)
            binding.tvUserName.text = user.name
            binding.clickAreaUser.setOnClickListener {
                // If the user has no hash, the click area does nothing.
                user.hash?.let {
                    onClickUserFn(it)
                }
            }
        } ?: run {
            binding.customUserAvatar.hide()
            binding.tvUserName.text = ""
            binding.clickAreaUser.setOnClickListener(null)
        }
        binding.tvAddOrViewAnswers.clicksWithThrottle().subscribe {
            onClickAddOrViewAnswersFn(item)
        }
        binding.tvQuestionDate.text = item.creationDate
        binding.tvQuestionContent.text = item.content
        val answers = item.answers
        // With no answers, or a null list, the label invites adding one. Otherwise the format
        // string receives the count, so 3 answers fill the add-or-view text with 3.
        binding.tvAddOrViewAnswers.text =
            if (answers.isNullOrEmpty()) itemView.context.getString(R.string.label_add_response)
            else String.format(
                itemView.context.getString(R.string.label_add_or_view_responses),
                answers.size
            )
        bindFirstAnswer(item.answers?.firstOrNull())

    }

    private fun bindFirstAnswer(item: Answer?) {
        // The preview is hidden first and shown only when an answer exists. This keeps a recycled
        // row from showing the previous question's answer.
        binding.includeFirstAnswer.rlFirstAnswer.hide()
        if (item != null) {
            binding.includeFirstAnswer.rlFirstAnswer.show()
            binding.includeFirstAnswer.viewFirstAnswer.apply {
                bind(item)
                setListener(object : ViewAnswer.AnswerViewListener {
                    override fun onLikeClick(answer: Answer) {
                        onClickLikeFn(adapterPosition, answer)
                    }

                    override fun onClickUser(userHash: String) {
                        onClickUserFn(userHash)
                    }

                })
            }
        }
    }

    companion object {
        val RES_ID = R.layout.item_product_question
    }

}

/*
 * Renders one Answer into an inflated row layout and forwards taps on the like button and the user
 * name to an optional listener. The listener is read at click time rather than captured in bind,
 * so setListener can be called before or after bind and a later call replaces the target for
 * clicks already wired.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode.product.presentation.details._questions.domain.model.Answer
import ro.calmero.android.databinding.ItemProductQuestionAnswerBinding

class ViewAnswer @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(ctx, attrs, defStyleAttr) {

    interface AnswerViewListener {
        fun onLikeClick(answer: Answer)
        fun onClickUser(userHash: String)
    }

    private var listener: AnswerViewListener? = null
    private val binding = ItemProductQuestionAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * With setMaxLines true the content is capped at three lines with a trailing ellipsis; with
     * false no cap is applied here and the text view keeps its current maxLines and ellipsize.
     */
    fun bind(item: Answer, setMaxLines: Boolean = false) {
        with(binding) {
            ibLike.setOnClickListener { listener?.onLikeClick(item) }
            tvAnswerContent.text = item.content

            if (setMaxLines) {
                tvAnswerContent.maxLines = 3
                tvAnswerContent.ellipsize = TextUtils.TruncateAt.END
            }

            ibLike.isSelected = item.currentCustomerHasVoted
            tvDate.text = item.date
            // Vote count is wrapped in spaced parentheses, e.g. 5 votes shows as "( 5 )".
            tvLikesCount.text = "( ${item.votes} )"

            // When user is null, the name, official badge and name click handler are left as they
            // were.
            item.user?.let { user ->
                tvUser.text = user.name
                tvOfficialUser.visibility = user.isOfficial.toVisibility()
                tvUser.setOnClickListener {
                    // A user without a hash makes the name tap do nothing.
                    val hash = user.hash ?: return@setOnClickListener
                    listener?.onClickUser(hash)
                }
            }
        }
    }

    fun setListener(listener: AnswerViewListener?) {
        this.listener = listener
    }
}

/*
 * Draws the questions row: a title built from the total number of questions, the first question,
 * its first answer, and a button that leads to all questions. The holder keeps no view references,
 * so each bind looks up the four views by id with requireViewById, which throws if an id is
 * missing from the layout. The button only calls onMoreQuestionsFn, which takes no arguments, so
 * the caller has to know which product it belongs to.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemQuestions

/**
 * The questions and answers row: how many questions the product has, the first one with its first answer, and the
 * button that opens all of them.
 */
class ProductDetailsQuestionsAdapterDelegate(private val onMoreQuestionsFn: () -> Unit) :
    AbsListItemAdapterDelegate<ProductDetailsItemQuestions, DisplayableProductDetailsItem, RecyclerView.ViewHolder>() {

    /**
     * The anonymous holder adds nothing, and the views are found again on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_product_details_questions, parent, false)
    ) {}

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemQuestions

    override fun onBindViewHolder(
        item: ProductDetailsItemQuestions,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) = with(viewHolder.itemView) {
        // A null total counts as 0, so the format string gets 0. For example, totalQuestions = 12
        // passes 12 into R.string.pd_questions_title.
        requireViewById<TextView>(R.id.tvQuestionsTitle).text =
            context.getString(R.string.pd_questions_title, item.totalQuestions ?: 0)
        // The question text comes from item.data, which may be null. In that case content is
        // passed as null.
        requireViewById<TextView>(R.id.tvFirstQuestion).setTextAndVisibility(item.data?.content)
        // The answer comes from item.firstAnswer separately, so it can be null while the question
        // is present.
        requireViewById<TextView>(R.id.tvFirstAnswer).setTextAndVisibility(item.firstAnswer?.content)
        // The button is looked up as a TextView, so its view in the layout must be a TextView or a
        // subclass of it. The listener is replaced on every bind.
        requireViewById<TextView>(R.id.btnSeeAllQuestions).setOnClickListener { onMoreQuestionsFn() }
    }
}

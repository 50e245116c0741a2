package ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.FashionViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.accessories.ViewRecommendationsAccessories
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.RecommendationTrackingListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.flashdeals.ViewRecommendationsFlashDeals
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.full.ViewRecommendationsFull
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.ViewRecommendationsList
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.newgrid.ViewRecommendationsNewGrid
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.helper.ViewBindableRecommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.getRecommTracker
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * One recommendation row: its title and "view more" above, and below them the content view that
 * its viewType asks for (flash deals, an accessories line, a grid of four, a full-width block of product cards or a product line), made once and kept while the type stays.
 * An IN_VIEW_PORT payload only lets the row track what it shows.
 */
class RecommendationsVH(
    view: View,
    private val productRecommendationListener: ProductRecommendationListener?,
    private val onRecommendationsViewMoreClickFn: ((SubCategory, TrackingData) -> Unit)? = null,
    private val trackingListener: RecommendationTrackingListener? = null,
    private val onFlashDealsCompletedListener: FlashDealsTimerView.TimerListener? = null,
    private val onFlashDealsVieMoreListener: ((url: String, trackingData: TrackingData) -> Unit)? = null,
    private val recommendationCloseListener: ((Recommendations) -> Unit)? = null
) : LiveVH<Recommendations>(view) {

    private val container: ViewGroup = view.findViewById<FrameLayout>(R.id.flRecommendationsContent) ?: view as ViewGroup
    private val tvTitle: TextView? = view.findViewById(R.id.tvRecommendationsTitle)
    private val btnViewMore: TextView? = view.findViewById(R.id.btnRecommendationsViewMore)
    private var content: ViewBindableRecommendations? = null
    private var contentViewType: RecommendationsViewType? = null

    override fun bind(data: Recommendations, payloads: List<Any>?) {
        if (payloads?.firstOrNull() == HomeContentAdapter.Payload.IN_VIEW_PORT) {
            content?.allowTracking(data)
            return
        }
        val isFlashDeals = data.viewType == RecommendationsViewType.FlashDeals
        tvTitle?.apply {
            val title = data.titleResId?.let { context.getString(it) } ?: data.title
            text = title
            visibility = if (!isFlashDeals && !title.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        btnViewMore?.apply {
            val subCategory = data.moreSubCategory
            visibility = if (!isFlashDeals && subCategory != null) View.VISIBLE else View.GONE
            data.viewMoreResId?.let { setText(it) }
            setOnClickListener { subCategory?.let { onRecommendationsViewMoreClickFn?.invoke(it, data.getRecommTracker()) } }
        }
        contentFor(data.viewType).bind(data)
    }

    private fun contentFor(viewType: RecommendationsViewType): ViewBindableRecommendations {
        content?.takeIf { contentViewType == viewType }?.let { return it }
        container.removeAllViews()
        val view = when (viewType) {
            RecommendationsViewType.FlashDeals -> ViewRecommendationsFlashDeals(itemView.context)
            DefaultViewType.NewATC -> ViewRecommendationsAccessories(itemView.context)
            DefaultViewType.NewGrid -> ViewRecommendationsNewGrid(itemView.context)
            DefaultViewType.Full, DefaultViewType.FullGrid, FashionViewType.Full, FashionViewType.FullGrid -> ViewRecommendationsFull(itemView.context)
            else -> ViewRecommendationsList(itemView.context)
        }
        view.setListener(productRecommendationListener)
        view.setTrackingListener(trackingListener)
        view.setCloseListener(recommendationCloseListener)
        view.setFlashDealsListener(onFlashDealsVieMoreListener, onFlashDealsCompletedListener)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content = view
        contentViewType = viewType
        return view
    }

    class Delegator(
        private val productCallback: ProductRecommendationListener?,
        private val recommendationTrackingListener: RecommendationTrackingListener? = null,
        viewType: RecommendationsViewType = RecommendationsViewType.NewList,
        private val recommendationCloseListener: ((Recommendations) -> Unit)? = null
    ) : VHDelegator<Recommendations>() {
        private val recViewType = viewType

        override fun matchesViewType(item: Any): Boolean = item is Recommendations && item.viewType == recViewType

        override fun create(parent: ViewGroup) = RecommendationsVH(
            newView(parent, newListViewType),
            productCallback,
            trackingListener = recommendationTrackingListener,
            recommendationCloseListener = recommendationCloseListener
        )
    }

    companion object {
        val newListViewType = R.layout.item_recommendations_new_list
    }
}

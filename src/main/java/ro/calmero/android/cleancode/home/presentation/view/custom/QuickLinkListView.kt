/*
 * Shows quick links in a horizontal RecyclerView. bind hands the items to a LiveAdapter, and the
 * adapter's delegator creates a view holder for each HomeQuickLinkItem. A tap on an item reports
 * its deeplink and current adapter position to the public listener.
 */
package ro.calmero.android.cleancode.home.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkItem
import ro.calmero.android.databinding.ItemQuickLinkBinding
import ro.calmero.android.utils.itemdecoration.HorizontalSpaceItemDecorator

class QuickLinkListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: ((String, Int) -> Unit)? = null
    /**
     * Reads listener only when a tap happens, not when the adapter is built, so a listener
     * assigned or replaced after construction still receives clicks.
     */
    private val onClickLinkInnerFn: ((String, Int) -> Unit) = { link, position ->
        listener?.invoke(link, position)
    }

    private val listingAdapter: LiveAdapter<HomeQuickLinkItem> =
        LiveAdapter<HomeQuickLinkItem>().withDelegator(
            QuickLinkViewHolder.Delegator(
                onClickLinkInnerFn
            )
        )

    init {
        inflate(context, R.layout.quick_link_list_view, this)
        findViewById<RecyclerView>(R.id.rvQuickLinkBand)!!.apply {
            adapter = listingAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // toPx(8) converts 8 to pixels before it is passed to the spacing decorator.
            addItemDecoration(HorizontalSpaceItemDecorator(toPx(8)))
        }
    }

    fun bind(data: List<HomeQuickLinkItem>) {
        listingAdapter.submitList(data)
    }

    class QuickLinkViewHolder(
        private val binding: ItemQuickLinkBinding,
        private val onLinkClick: ((String, Int) -> Unit)? = null
    ) : LiveVH<HomeQuickLinkItem>(binding.root) {
        override fun bind(data: HomeQuickLinkItem, payloads: List<Any>?) {
            binding.apply {
                tvQuickFilterName.setTextAndVisibility(data.name)
                // The click listener is set again on every bind and captures the data just bound,
                // so a recycled holder never reports the item it showed before.
                itemView.setOnClickListener {
                    // The position is read at tap time rather than at bind time, so it reflects
                    // moves made since binding. If the holder is no longer bound, RecyclerView
                    // returns NO_POSITION (-1), and it is passed on unchanged.
                    val adapterPosition = bindingAdapterPosition
                    // Items whose deeplink is null ignore the tap.
                    data.deeplink?.let {
                        onLinkClick?.invoke(
                            it,
                            adapterPosition
                        )
                    }
                }
            }
        }

        class Delegator(
            private val onLinkClick: ((String, Int) -> Unit)? = null,
        ) : VHDelegator<String>() {
            override fun create(parent: ViewGroup): QuickLinkViewHolder =
                QuickLinkViewHolder(
                    ItemQuickLinkBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), onLinkClick
                )

            /**
             * Routes only HomeQuickLinkItem instances to this holder.
             */
            override fun matchesViewType(item: Any): Boolean = item is HomeQuickLinkItem
        }
    }
}

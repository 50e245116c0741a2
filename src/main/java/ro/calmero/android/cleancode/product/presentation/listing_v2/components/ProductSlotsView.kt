/*
 * A horizontal RecyclerView that shows a row of image slot items. The init block configures it
 * once: a horizontal linear layout, spacing of 8 converted with toPx between items, and a
 * LiveAdapter that draws each ImageSlotItem through ImageSlotVH. Callers then push each new list
 * through bind.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter.ImageSlotVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.ImageSlotItem
import ro.calmero.android.utils.itemdecoration.HorizontalSpaceItemDecorator

class ProductSlotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val productImagesAdapter = LiveAdapter<ImageSlotItem>()
        .withDelegator(ImageSlotVH.Delegator())

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(HorizontalSpaceItemDecorator(8.toPx()))
        adapter = productImagesAdapter
    }

    /**
     * Hands data straight to the adapter's submitList, so the view itself keeps no copy of the
     * list.
     */
    fun bind(data: List<ImageSlotItem>) {
        productImagesAdapter.submitList(data)
    }
}

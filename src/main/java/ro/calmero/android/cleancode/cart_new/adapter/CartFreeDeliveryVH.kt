/*
 * Shows a vendor's free-delivery progress as a cart list row. The Delegator claims every
 * FreeDeliveryDataModel item under the FREE_DELIVERY view type and builds a
 * ViewFreeDeliveryProgressBar in code for it. bind then hands each item straight to that view.
 */
package ro.calmero.android.cleancode.cart_new.adapter

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.ViewFreeDeliveryProgressBar

/**
 * A vendor's progress towards free delivery, under its lines (a Material card, so in a Material theme).
 */
class CartFreeDeliveryVH(private val view: ViewFreeDeliveryProgressBar) : LiveVH<FreeDeliveryDataModel>(view) {

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole bar from data.
     */
    override fun bind(data: FreeDeliveryDataModel, payloads: List<Any>?) = view.bind(data)

    class Delegator : VHDelegator<FreeDeliveryDataModel>() {
        init {
            viewType = CartViewTypes.FREE_DELIVERY.id
        }

        // The ContextThemeWrapper lays the Material Components light theme over the parent's
        // context for this view only.
        override fun create(parent: ViewGroup) = CartFreeDeliveryVH(ViewFreeDeliveryProgressBar(
            ContextThemeWrapper(parent.context, R.style.Theme_MaterialComponents_Light)
        ).apply {
            // The view is built in code rather than inflated into the parent, so it gets
            // RecyclerView layout params by hand: full width, as tall as its content.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

        override fun matchesViewType(item: Any) = item is FreeDeliveryDataModel
    }
}

/*
 * Draws KycNotificationModel, which is itself a DisplayableProductDetailsItem, through
 * KycNotificationVH and a view binding. Both callbacks, the button click and the close, are given
 * to each holder when it is created. Each bind then only forwards the model.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.KycNotificationVH
import ro.calmero.android.databinding.ViewKycNotificationBinding

/**
 * Draws the wallet's identity prompt (KycNotificationModel) on the product page.
 */
class ProductDetailsKycNotificationAdapterDelegate(
    private val onButtonClickFn: (KycNotificationModel) -> Unit,
    private val onCloseFn: () -> Unit
) : AbsListItemAdapterDelegate<KycNotificationModel, DisplayableProductDetailsItem, KycNotificationVH>() {

    /**
     * The binding is inflated against the parent with attachToParent false, so the layout params
     * are resolved and RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): KycNotificationVH = KycNotificationVH(
        ViewKycNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false), onButtonClickFn, onCloseFn
    )

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean = item is KycNotificationModel

    /**
     * Payloads are ignored, so every change rebinds the whole notification.
     */
    override fun onBindViewHolder(item: KycNotificationModel, viewHolder: KycNotificationVH, payloads: MutableList<Any>) =
        viewHolder.bind(item)
}

/*
 * Binds a ProductDetailsItemWallet to a best-installment view, a recommended-installment view, a
 * budget widget and a divider. init sets the card alpha and the budget widget's listeners once per
 * holder. bind refreshes all three views and sets click listeners that send the installment type's
 * API value and the tracking model to onWalletInstallmentsClickFn.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.ProductDetailsItemWallet
import ro.calmero.android.cleancode.vendor.presentation.model.TrackWalletLink
import ro.calmero.android.databinding.ItemProductDetailsWalletBinding

class ProductDetailsWalletVH(
    private val binding: ItemProductDetailsWalletBinding,
    private val onWalletInstallmentsClickFn: (type: String?, trackingModel: String?) -> Unit,
    onBudgetWidgetClickFn: ((trackWalletLink: TrackWalletLink?) -> Unit)? = null
) : LiveVH<ProductDetailsItemWallet>(binding.root) {

    init {
        // Drawable alpha ranges from 0 to 255, so 20 draws the background at about 8% opacity.
        binding.cardContainer.background.alpha = 20
        binding.viewBudgetWallet.setProductListener(onBudgetWidgetClickFn, onWalletInstallmentsClickFn)
    }

    override fun bind(data: ProductDetailsItemWallet, payloads: List<Any>?) {
        with(binding.viewWalletInstallment) {
            bind(data.bestWalletInstallment)
            setOnClickListener {
                // Open the page with best installment
                val type = data.bestWalletInstallment?.type?.apiValue
                onWalletInstallmentsClickFn.invoke(type, data.trackingModel)
            }
        }

        with(binding.viewRecWalletInstallment) {
            bind(data.recommendedWalletInstallment)
            setOnClickListener {
                // Open the page with recommended installment
                val type = data.recommendedWalletInstallment?.type?.apiValue
                onWalletInstallmentsClickFn.invoke(type, data.trackingModel)
            }
        }

        binding.viewBudgetWallet.bindBudget(data = data.walletWidgetInfo)

        // let is called without ?. so null reaches the lambda. No recommended installment gives
        // GONE, and any other value gives VISIBLE.
        binding.divider.visibility = data.recommendedWalletInstallment.let { walletInstallment ->
            if (walletInstallment != null) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Binds a cart donation section: a title, an optional icon, an info button and a nested horizontal
 * list of donation options. The Delegator maps any DisplayableCartDonation item to the donation
 * view type and builds the holder, passing on the click callbacks. The holder hands three of them
 * to the nested adapter and keeps the info callback for its own button.
 */
package ro.calmero.android.cleancode.cart_new.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.cleancode.cart_new.components.donation.AdapterCartDonation
import ro.calmero.android.cleancode.cart_new.components.donation.CartDonationItemDecoration
import ro.calmero.android.cleancode.cart_new.domain.DisplayableCartDonation
import ro.calmero.android.cleancode.cart_new.domain.model.DonationItemDomainModel
import ro.calmero.android.databinding.ViewCartDonationNewBinding

class CartDonationNewVH(
    view: View,
    private val onCustomDonationClick: ((DisplayableCartDonation) -> Unit)? = null,
    private val onDonationClick: ((DonationItemDomainModel) -> Unit)? = null,
    private val onDonationInfoClick: ((String) -> Unit)? = null,
    private val onRemoveDonationClick: ((DonationItemDomainModel, Int) -> Unit)? = null
) : LiveVH<DisplayableCartDonation>(view) {

    companion object {
        @LayoutRes
        const val layout = R.layout.view_cart_donation_new
    }

    /**
     * Each callback may be null and is passed unchanged to every holder this delegator creates.
     */
    open class Delegator(
        private val onCustomDonationClick: ((DisplayableCartDonation) -> Unit)? = null,
        private val onDonationClick: ((DonationItemDomainModel) -> Unit)? = null,
        private val onDonationInfoClick: ((String) -> Unit)? = null,
        private val onRemoveDonationClick: ((DonationItemDomainModel, Int) -> Unit)? = null
    ) : VHDelegator<DisplayableCartDonation>() {
        init {
            // The id ties items accepted by matchesViewType to holders built by create.
            viewType = CartViewTypes.DONATION.id
        }

        override fun create(parent: ViewGroup): CartDonationNewVH {
            return CartDonationNewVH(
                newView(parent, layout),
                onCustomDonationClick,
                onDonationClick,
                onDonationInfoClick,
                onRemoveDonationClick
            )
        }

        /**
         * Matching is by type alone, so every DisplayableCartDonation goes to this holder whatever
         * its content.
         */
        override fun matchesViewType(item: Any): Boolean {
            return (item is DisplayableCartDonation)
        }
    }

    private val donationAdapter = AdapterCartDonation(
        onCustomDonationClick,
        onDonationClick,
        onRemoveDonationClick
    )

    val binding = ViewCartDonationNewBinding.bind(view)

    /**
     * The decoration and adapter are set once per holder, so a recycled holder keeps them and bind
     * only swaps the data.
     */
    init {
        binding.rvDonationsValues.apply {
            addItemDecoration(CartDonationItemDecoration(8.toPx()))
            adapter = donationAdapter
        }
    }

    override fun bind(data: DisplayableCartDonation, payloads: List<Any>?) {
        // Full rebind only when there are no partial-update payloads
        if (payloads.isNullOrEmpty()) {
            donationAdapter.setData(data.donation)

            binding.ivDonationImage.setImageAndVisibility(data.icon, View.GONE)

            binding.tvInfo.text = data.title
            binding.ibDonationInfo.setOnClickListener {
                // The listener is replaced on each full rebind so that it reads this item's
                // message; with a null message a tap does nothing.
                data.infoMessage?.let { onDonationInfoClick?.invoke(it) }
            }
        }
    }
}

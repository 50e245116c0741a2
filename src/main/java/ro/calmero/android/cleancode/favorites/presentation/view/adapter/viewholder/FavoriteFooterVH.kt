/*
 * Renders the favorites total summary: the total price, optional savings and a label with the
 * available product count, with each amount optionally followed by a price in a second currency.
 * bind decides what is visible from the DisplayableFavoriteFooter, and buildValueWithTransition
 * formats each amount. The nested Delegator creates this holder and claims
 * DisplayableFavoriteFooter items.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableFavoriteFooter
import ro.calmero.android.cleancode.favorites.presentation.model.TransitionPrice
import ro.calmero.android.databinding.TotalFavoriteListBinding
import ro.calmero.android.holders.Currency
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.getCurrencyDisplayName

class FavoriteFooterVH(itemView: View) : LiveVH<DisplayableFavoriteFooter>(itemView) {
    val binding: TotalFavoriteListBinding = TotalFavoriteListBinding.bind(itemView)

    override fun bind(data: DisplayableFavoriteFooter, payloads: List<Any>?) {
        with(binding) {
            // Each branch sets visibility explicitly in both directions, because a recycled view
            // would otherwise keep what an earlier bind left; an availableProducts of zero or less
            // hides the whole summary.
            if (data.availableProducts > 0) {

                llFavoritesTotalSummary.visibility = View.VISIBLE

                // A transition total that is missing or not above 0.0 is dropped, so only the main
                // price is shown.
                val totalPrice = buildValueWithTransition(
                    value = data.totalPrice,
                    currency = data.currency,
                    transitionPrices = data.transitionPrices?.currencyTransitionTotal?.takeIf { it.price > 0.0 }
                )
                txtTotalAvailablePrice.text = totalPrice

                if (data.totalEconomies > 0) {
                    layoutEconomies.visibility = View.VISIBLE

                    val totalEconomies = buildValueWithTransition(
                        value = data.totalEconomies,
                        currency = data.currency,
                        transitionPrices = data.transitionPrices?.currencyTransitionEconomies?.takeIf { it.price > 0.0 }
                    )

                    txtTotalEconomiesPrice.text = totalEconomies
                } else {
                    layoutEconomies.visibility = View.GONE
                }

                // The label_favs_summary format string receives availableProducts as its only
                // argument.
                tvLabelSummary.text =
                    String.format(
                        tvLabelSummary.context.getString(R.string.label_favs_summary),
                        data.availableProducts
                    )
            } else {
                llFavoritesTotalSummary.visibility = View.GONE
            }
        }
    }

    /**
     * Formats value with the display name of currency. When a transition price is given, it is
     * appended after " / ", giving the main price, then the slash, then the transition price;
     * without one, the main price alone is returned.
     */
    private fun buildValueWithTransition(
        value: Double,
        currency: Currency?,
        transitionPrices: TransitionPrice?
    ): CharSequence {
        val price = PriceUiBuilder.Builder(value)
            .withCurrency(getCurrencyDisplayName(currency))
            .build()
        val transition = transitionPrices?.let {
            PriceUiBuilder.Builder(it.price)
                .withCurrency(getCurrencyDisplayName(it.currency))
                .build()
        }

        return transition?.let {
            SpannableStringBuilder().append(price).append(" / ").append(it)
        } ?: price
    }

    companion object {
        val RES_LAYOUT_ID = R.layout.total_favorite_list
    }

    class Delegator :
        VHDelegator<DisplayableFavoriteFooter>() {

        override fun create(parent: ViewGroup): FavoriteFooterVH =
            FavoriteFooterVH(newView(parent, RES_LAYOUT_ID))

        override fun matchesViewType(item: Any) = item is DisplayableFavoriteFooter
    }
}

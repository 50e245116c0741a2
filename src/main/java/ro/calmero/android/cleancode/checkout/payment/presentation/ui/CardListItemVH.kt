/*
 * Binds one DisplayablePaymentCard to a row of the card list and turns taps into calls on the
 * optional OnPaymentCardOptionListener. bind runs the bindX steps one after another, and each step
 * writes its own views through the shared view binding. Taps on the row, on the card name and on
 * the overflow entries each pass the bound card to one listener callback. The overflow popup is
 * built again on every tap of the options icon, so its entries follow the card's state at that
 * moment.
 */
package ro.calmero.android.cleancode.checkout.payment.presentation.ui

import android.content.res.Resources
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard
import ro.calmero.android.cleancode.checkout.payment.utils.buildCardExpirationDate
import ro.calmero.android.cleancode.checkout.payment.utils.buildCardTitle
import ro.calmero.android.databinding.ItemSelectPaymentCardBinding

class CardListItemVH(
    itemView: View,
    private var onPaymentCardOptionListener: CardsListAdapter.OnPaymentCardOptionListener? = null,
    private val withOptions: Boolean = true,
    private val ignoreEmptyCardName: Boolean = false
) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemSelectPaymentCardBinding = ItemSelectPaymentCardBinding.bind(itemView)

    fun bind(item: DisplayablePaymentCard) {
        bindCardName(item)
        bindCardTitle(item)
        bindMainCard(item)
        bindCardDetails(item)
        bindCardLogos(item)
        // Only hides the options icon when withOptions is false; bindOptions still attaches its
        // click listener.
        binding.ivCardOptions.isVisible = withOptions
        bindOptions(item)

        itemView.setOnClickListener {
            onPaymentCardOptionListener?.onCardSelected(item)
        }
    }

    private fun bindCardName(item: DisplayablePaymentCard) {
        var cardName = item.cardName
        // Example: with a null name and ignoreEmptyCardName false, the add-name prompt is shown;
        // with true, null goes to setTextAndVisibility. An empty string is not null, so it passes
        // through unchanged.
        if (cardName == null && !ignoreEmptyCardName) {
            cardName = itemView.context.resources.getString(R.string.payment_card_add_card_name)
        }

        binding.tvCardNameUserInput.setTextAndVisibility(cardName)
        // Tapping the name opens the same edit flow as the overflow edit entry.
        binding.tvCardNameUserInput.setOnClickListener {
            onPaymentCardOptionListener?.onEditCard(item)
        }
    }

    private fun bindCardTitle(item: DisplayablePaymentCard) {
        with(binding.tvCardTitle) {
            val resources: Resources = context.resources
            // A title is built only when the mask has at least 4 characters; otherwise this call
            // clears the text.
            if (item.cardNumberMask != null && item.cardNumberMask!!.length >= 4) {
                text = item.buildCardTitle(
                    maskPlaceholder = resources.getString(R.string.card_mask_placeholder),
                    wrongMask = resources.getString(R.string.wrong_card_number_mask),
                    defaultPlaceholder = resources.getString(R.string.card),
                    details = resources.getString(R.string.card_details)
                )
            } else {
                text = null
            }
            // Expired cards draw the title in the secondary text color, and all other cards use
            // the primary one.
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.isExpired) R.color.secondary_text else R.color.primary_text
                )
            )
        }
    }

    private fun bindMainCard(item: DisplayablePaymentCard) {
        binding.tvCardMainCard.isVisible = item.isDefault
    }

    private fun bindCardDetails(item: DisplayablePaymentCard) {
        with(binding.tvCardExpDate) {
            val resources: Resources = context.resources
            // The expiry line is red for expired cards, while the title above uses the secondary
            // color for them.
            val color = if (item.isExpired) R.color.misc_red else R.color.secondary_text
            text = item.buildCardExpirationDate(
                resources.getString(R.string.expired_text),
                resources.getString(R.string.expire_text)
            )
            setTextColor(context.getColorCompat(color))
        }
        // The same isUsedInFuturePayments flag also hides the remove entry in the overflow menu.
        binding.tvBnplDisclaimer.visibility = item.isUsedInFuturePayments.toVisibility()
    }

    private fun bindCardLogos(item: DisplayablePaymentCard) {
        // Each logo container is hidden when its logo is null, and Glide loads an image only when
        // one is present.
        binding.llContainerCardPrimaryLogo.isVisible = item.logo != null
        if (item.logo != null) {
            Glide.with(itemView.context).load(item.logo).into(binding.ivCardPrimaryLogo)
        }

        binding.llContainerCardSecondaryLogo.isVisible = item.secondaryLogo != null
        if (item.secondaryLogo != null) {
            Glide.with(itemView.context).load(item.secondaryLogo)
                .into(binding.ivCardSecondaryLogo)
        }
    }

    private fun bindOptions(item: DisplayablePaymentCard) {
        // The popup is not created here but on each tap, so a recycled holder never shows menu
        // state left from an earlier card.
        binding.ivCardOptions.setOnClickListener {
            bindOverflowMenu(item)
        }
    }

    private fun bindOverflowMenu(item: DisplayablePaymentCard) {
        val popup = PopupMenu(itemView.context, binding.ivCardOptions)
        popup.inflate(R.menu.menu_payment_card)
        // The menu resource's own title for the edit entry is kept until the card has a non-empty
        // name; after that the edit-name text replaces it.
        if (!item.cardName.isNullOrEmpty()) {
            popup.menu.findItem(R.id.action_edit_card_name).title =
                itemView.context.resources.getString(R.string.payment_card_edit_card_name)
        }
        // Example: a default, unexpired card hides choose-main; an expired card hides both
        // choose-main and edit, and it keeps remove only if it is not used in future payments.
        popup.menu.findItem(R.id.action_choose_main_card).isVisible =
            !item.isDefault && !item.isExpired
        popup.menu.findItem(R.id.action_edit_card_name).isVisible = !item.isExpired
        popup.menu.findItem(R.id.action_remove_card).isVisible = !item.isUsedInFuturePayments

        // Handled ids return true to consume the click, and any other id returns false.
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_choose_main_card -> {
                    onPaymentCardOptionListener?.onSelectMainCard(item)
                    return@setOnMenuItemClickListener true
                }

                R.id.action_edit_card_name -> {
                    onPaymentCardOptionListener?.onEditCard(item)
                    return@setOnMenuItemClickListener true
                }

                R.id.action_remove_card -> {
                    onPaymentCardOptionListener?.onDeleteCard(item)
                    return@setOnMenuItemClickListener true
                }

                else -> false
            }
        }
        popup.show()
    }
}

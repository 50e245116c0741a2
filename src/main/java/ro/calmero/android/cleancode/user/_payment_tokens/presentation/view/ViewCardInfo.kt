/*
 * Shows one payment card inside a CardView. The init block inflates the layout and reads the
 * optional showEditIcon attribute. bind then fills the name, title, default badge, expiry or
 * inactive line, disclaimer and card art from a DisplayablePaymentCard. Clicks go to
 * onCardSelectedFn with the card from the most recent bind.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard
import ro.calmero.android.cleancode.checkout.payment.utils.buildCardExpirationDate
import ro.calmero.android.cleancode.checkout.payment.utils.buildCardTitle
import ro.calmero.android.databinding.ViewCardInfoBinding

class ViewCardInfo @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CardView(ctx, attrs, defStyleAttr) {

    /**
     * This is read when the click happens rather than when bind runs, so it can be set before or
     * after bind; while it is null, clicks do nothing.
     */
    var onCardSelectedFn: ((DisplayablePaymentCard) -> Unit)? = null

    private val binding: ViewCardInfoBinding

    /**
     * This stays true when the view is built without attributes or the attribute is absent.
     */
    private var showEditIcon: Boolean = true

    init {
        // Passing true for attachToRoot adds the inflated views as children of this CardView.
        binding = ViewCardInfoBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ViewCardInfo)

            showEditIcon = typedArray.getBoolean(R.styleable.ViewCardInfo_showEditIcon, true)

            // The typed array is recycled right after the one value is read, since it is not
            // needed again.
            typedArray.recycle()
        }

    }

    fun bind(data: DisplayablePaymentCard) {


        bindCardName(data)
        bindCardTitle(data)
        bindMainCard(data)
        bindCardDetails(data)
        bindCardLogos(data)

        // The icon's visibility comes from the attribute read at construction and cannot be
        // changed later through bind.
        binding.ivEditCard.visibility = if (showEditIcon) View.VISIBLE else View.GONE

        // Each bind replaces the listener, so a reused view reports the card it currently shows
        // and not an earlier one.
        binding.root.setOnClickListener { this.onCardSelectedFn?.invoke(data) }
    }

    private fun bindCardName(item: DisplayablePaymentCard) {
        val cardName = item.cardName
        binding.tvCardNameUserInput.setTextAndVisibility(cardName)
    }

    private fun bindCardTitle(item: DisplayablePaymentCard) = with(binding.tvCardTitle){
        val resources = context.resources

        // The title is set only when the mask has at least 4 characters. Otherwise the text is
        // cleared.
        if (item.cardNumberMask != null && item.cardNumberMask.length >= 4) {
            // For example, a mask of "1234" passes the length check and is formatted with the
            // localized strings, while "123" or null clears the title.
            text = item.buildCardTitle(
                    maskPlaceholder = resources.getString(R.string.card_mask_placeholder),
                    wrongMask = resources.getString(R.string.wrong_card_number_mask),
                    defaultPlaceholder = resources.getString(R.string.card),
                    details = resources.getString(R.string.card_details)
            )
        } else {
            text = null
        }

        // Expired cards use the dimmer secondary text color; all other cards use the primary text
        // color.
        setTextColor(ContextCompat.getColor(context, if (item.isExpired) R.color.secondary_text else R.color.primary_text))
    }

    private fun bindMainCard(item: DisplayablePaymentCard) {
        binding.tvCardMainCard.visibility = if (item.isDefault) View.VISIBLE else View.GONE
    }

    private fun bindCardDetails(item: DisplayablePaymentCard) = with(binding.tvCardExpiredOrInactive){
        val resources = context.resources
        val ctx =  context
        // Expiry is checked first, so a card that is both expired and inactive is shown in red,
        // not orange.
        val expireColor: Int = if (item.isExpired) {
            R.color.misc_red
        } else if (item.isActive) {
            R.color.secondary_text
        } else {
            R.color.misc_orange
        }

        text = item.buildCardExpirationDate(
            expiredText = resources.getString(R.string.expired_text_new),
            expireText = resources.getString(R.string.expire_text_new),
            inactiveCard =  resources.getString(R.string.inactive_card)
        )
        setTextColor(ctx.getColorCompat(expireColor))

        // The disclaimer's visibility is derived only from isUsedInFuturePayments, independent of
        // whether the card is expired or active.
        binding.tvBnplDisclaimer.visibility = item.isUsedInFuturePayments.toVisibility()
    }

    private fun bindCardLogos(item: DisplayablePaymentCard) {
        // A null cardArt is passed to Glide as an empty string; when the load fails, the small
        // placeholder drawable is shown.
        Glide.with(context).load(item.cardArt ?: "")
                .error(R.drawable.ic_card_placeholder_small).into(binding.ivCardPrimaryLogo)
    }
}

/*
 * Binds a KYC notification model into a card through view binding. The two click callbacks are
 * fixed at construction, while each bind replaces the listeners so they always act on the latest
 * item. Each bind also sets the card colour explicitly, so no colour is left over from an earlier
 * item.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.product.util.load
import ro.calmero.android.databinding.ViewKycNotificationBinding

/**
 * The wallet's prompt to confirm the user's identity: its button shows why (the card's dialog), its close hides it.
 */
class KycNotificationVH(
    private val binding: ViewKycNotificationBinding,
    private val onButtonClickFn: (KycNotificationModel) -> Unit,
    private val onCloseFn: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captures the card colour from the inflated layout before any bind, so a recycled holder can
     * go back to it after a blue item changed it.
     */
    private val defaultCardBackground = binding.cvKycLayout.cardBackgroundColor

    fun bind(item: KycNotificationModel) = with(binding) {
        tvKycTitle.text = item.title
        tvKycTitle.setTypeface(null, if (item.isBoldTheme) Typeface.BOLD else Typeface.NORMAL)
        tvKycContent.text = item.description
        tvKycButton.text = item.buttonText
        // The button is hidden when its text is null or empty, and so is the image when its url
        // is.
        tvKycButton.visibility = if (item.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivKycImage.visibility = if (item.kycImage.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivKycImage.load(item.kycImage)
        if (item.isBlueBackground()) {
            cvKycLayout.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.kyc_blue_background))
        } else {
            // Restores the default explicitly; without this branch, a holder reused after a blue
            // item would stay blue.
            cvKycLayout.setCardBackgroundColor(defaultCardBackground)
        }
        // Set on every bind so the click reports the item shown now, not one from an earlier bind.
        tvKycButton.setOnClickListener { onButtonClickFn(item) }
        ivKycClose.setOnClickListener { onCloseFn() }
    }
}

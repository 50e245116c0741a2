/*
 * Inflates the consent layout into this ConstraintLayout and configures it once at construction.
 * The showClickable XML attribute decides whether the show-consent text is visible, and the
 * container background is made almost opaque.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.databinding.ViewConsentLayoutBinding

/**
 * View for displaying the adult consent screen.
 *
 * @property showClickable determines if the show-consent text is visible
 */
class ViewConsentAdult @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the consent layout's child views directly.
     */
    val binding = ViewConsentLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var showClickable = false

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ViewConsentAdult, 0, 0).apply {
            try {
                // Defaults to true, so the show-consent text is visible unless the XML sets the
                // attribute to false.
                showClickable = getBoolean(R.styleable.ViewConsentAdult_showClickable, true)
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }

        binding.tvShowConsent.isVisible = showClickable
        // Alpha runs 0 to 255, so 250 leaves the background nearly opaque.
        binding.clContainer.background.alpha = 250
    }
}

package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.text.style.ClickableSpan
import android.view.View

/**
 * A span that runs body when its text is tapped.
 */
class CustomClickableSpan(private val body: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) = body()
}

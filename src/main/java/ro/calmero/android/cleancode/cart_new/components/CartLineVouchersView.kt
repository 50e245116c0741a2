package ro.calmero.android.cleancode.cart_new.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.cleancode.cart_new.domain.model.LineVouchersUIModel

/**
 * The vouchers applied on a cart line, one a line; hidden when there are none.
 */
class CartLineVouchersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(vouchers: List<LineVouchersUIModel>?) {
        text = vouchers.orEmpty().joinToString("\n") { listOfNotNull(it.name, it.value?.let { v -> "-$v" }).joinToString(" ") }
        isVisible = !vouchers.isNullOrEmpty()
    }
}

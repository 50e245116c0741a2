/*
 * Shows one pickup entry: a "new" badge, a title, an address and a name, the password spelled out
 * as one styled TextView per character, and a QR image that Glide loads from iconBase64. The
 * Delegator matches QRDomainModel items and sets its viewType once, in init.
 */
package ro.calmero.android.cleancode.orders.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart_new.CartViewTypes
import ro.calmero.android.cleancode.orders.domain.QRDomainModel
import ro.calmero.android.databinding.ItemOrderBinding

class OrderVH(view: View) : LiveVH<QRDomainModel>(view) {

    val binding = ItemOrderBinding.bind(view)

    override fun bind(data: QRDomainModel, payloads: List<Any>?) {
        if (!payloads.isNullOrEmpty()) return

        binding.tvNewLabel.isVisible = data.isNew

        binding.tvTitle.text = data.qrTitle
        binding.tvAddress.text = data.easyboxAddress
        binding.tvEasyboxName.text = data.easyboxName

        // The holder is reused across items, so the old letter views must go first; without this
        // each bind would append another copy of the password.
        binding.llPassword.removeAllViews()
        val passwordLetters = data.password
        // For example, a password "AB12" yields four TextViews holding "A", "B", "1" and "2" in
        // that order. An empty password leaves the row empty.
        for (i in 0 until passwordLetters.length) {
            val letter = passwordLetters[i]
            // Wrapping the context in ContextThemeWrapper applies the password-letter style to
            // each view built in code.
            val view = AppCompatTextView(ContextThemeWrapper(itemView.context, R.style.eMAG_Widget_TextView_Password_Letter))
            view.text = letter.toString()
            binding.llPassword.addView(view)
        }

        Glide.with(itemView.context)
            .load(data.iconBase64)
            .into(binding.ivQrCode)
    }

    companion object {
        val layout = R.layout.item_order
    }

    class Delegator : VHDelegator<QRDomainModel>() {

        init {
            viewType = CartViewTypes.VENDOR_LINE.id
        }

        override fun matchesViewType(item: Any): Boolean = item is QRDomainModel

        override fun create(parent: ViewGroup) =
            newView(parent, layout)
                .run { OrderVH(this) }
    }
}

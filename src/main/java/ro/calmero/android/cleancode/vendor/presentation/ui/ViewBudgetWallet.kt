package ro.calmero.android.cleancode.vendor.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import ro.calmero.android.cleancode.vendor.presentation.model.TrackWalletLink
import ro.calmero.android.cleancode.vendor.presentation.model.WalletWidgetInfo

/**
 * The wallet budget card: the wallet's icon, its budget text and a button that opens the wallet's
 * link. Gone while there is nothing to show.
 */
class ViewBudgetWallet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val ivIcon = ImageView(context)
    private val tvDescription = AppCompatTextView(context)
    private val btnAction = AppCompatButton(context)
    private var listener: ((TrackWalletLink) -> Unit)? = null
    private var link: String? = null

    init {
        orientation = VERTICAL
        addView(ivIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvDescription, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(btnAction, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        btnAction.setOnClickListener { link?.let { listener?.invoke(TrackWalletLink(it)) } }
        visibility = GONE
    }

    fun setListener(listener: (TrackWalletLink) -> Unit) {
        this.listener = listener
    }

    /**
     * On a product's page: the button's link goes to onBudgetClick, and a tap on the card opens the product's wallet
     * instalments (no type chosen, no tracking).
     */
    fun setProductListener(
        onBudgetClick: ((TrackWalletLink?) -> Unit)?,
        onInstallmentsClick: (type: String?, trackingModel: String?) -> Unit
    ) {
        listener = onBudgetClick
        setOnClickListener { onInstallmentsClick(null, null) }
    }

    fun bindBudget(data: WalletWidgetInfo?) {
        visibility = if (data == null) GONE else VISIBLE
        if (data == null) return
        link = data.link
        tvDescription.text = data.description
        btnAction.text = data.buttonText
        btnAction.visibility = if (data.link.isNullOrEmpty() || data.buttonText.isNullOrEmpty()) GONE else VISIBLE
        ivIcon.visibility = if (data.icon.isNullOrEmpty()) GONE else VISIBLE
        if (!data.icon.isNullOrEmpty()) Glide.with(this).load(data.icon).into(ivIcon)
    }
}

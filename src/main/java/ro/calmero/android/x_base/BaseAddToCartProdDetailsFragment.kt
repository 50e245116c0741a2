package ro.calmero.android.x_base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * A product details page that may offer the cart in its options menu.
 */
abstract class BaseAddToCartProdDetailsFragment : BaseNetworkFragment() {

    protected open fun shouldDisplayCartBtn(): Boolean = false

    /**
     * True pads the view by the system bars.
     */
    open val shouldHandleDefaultInsets: Boolean = false

    /** The host's add-to-cart button, when the host shows one. */
    protected var mAddToCartCallback: AddToCartCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAddToCartCallback = context as? AddToCartCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(shouldDisplayCartBtn())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (shouldHandleDefaultInsets) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(top = bars.top, bottom = bars.bottom)
                insets
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    interface AddToCartCallback {
        fun showHideAddToCartBtn(show: Boolean)
    }
}

/*
 * Shows the checkout thank-you screen by having the base fragment inflate its layout, and logs the
 * view model's string when initModel runs. Arguments travel as a bundle built by newInstance and
 * are read back lazily into CheckoutArgs.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.thankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.log.log
import ro.calmero.android.cleancode.checkout_new.presentation.CheckoutArgs
import ro.calmero.android.utils.objects.tracking.constants.ScreenName

class FragmentCheckoutThankYou : EmagFragment() {

    override var screenName: ScreenName = ScreenName.CheckoutThankYou

    /**
     * Parsed only on first access and then cached for the fragment's lifetime.
     */
    private val safeArgs: CheckoutArgs by lazy { CheckoutArgs.fromBundle(arguments) }

    private val model: CheckoutThankYouVM by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_checkout_thank_you_new
        )
    }

    override fun initViewHelpers() {
        super.initViewHelpers()
    }

    override fun setupView(view: View) {
        super.setupView(view)
    }

    override fun initModel() {
        super.initModel()
        // The value was already set in the view model's init, so this observer receives it as soon
        // as the fragment's lifecycle becomes active.
        model.someData.observe(this) {
            it.log("Checkout_logs")
        }
    }

    companion object {
        fun newInstance(args: CheckoutArgs) =
            FragmentCheckoutThankYou().apply {
                arguments = args.toBundle()
            }
    }
}

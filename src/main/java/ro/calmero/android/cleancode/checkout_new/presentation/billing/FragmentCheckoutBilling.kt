/*
 * Shows the checkout billing screen from its layout and logs each value its view model publishes.
 * Arguments come either from newInstance or from the navigation graph and are parsed lazily into
 * CheckoutArgs.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.billing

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

class FragmentCheckoutBilling : EmagFragment() {

    private val model: CheckoutBillingVM by viewModel()

    /**
     * Parsed on first access, which throws if the fragment has no arguments.
     */
    private val safeArgs: CheckoutArgs by lazy {
        CheckoutArgs.fromBundle(arguments)
    }

    /**
     * Defaults to the billing screen, but can be replaced for tracking.
     */
    override var screenName: ScreenName = ScreenName.CheckoutBilling

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_checkout_billing)
    }

    override fun initViewHelpers() {
        super.initViewHelpers()

    }

    override fun setupView(view: View) {
        super.setupView(view)
    }

    override fun initModel() {
        super.initModel()

        // The fragment itself is the lifecycle owner, so values arrive only while it is active,
        // and observation ends when it is destroyed.
        model.someData.observe(this, {
            it.log("Checkout_logs")
        })
    }

    companion object {
        fun newInstance(args: CheckoutArgs): FragmentCheckoutBilling {
            return FragmentCheckoutBilling().apply {
                arguments = args.toBundle()
            }
        }
    }
}

/*
 * A fragment that shows a recommendations listing for one product, configured by Args read from
 * its arguments. The parsed Args and the screen width are passed to a Koin view model. setupView
 * embeds a child listing fragment that receives that same view model, and initModel starts it. The
 * continue-shopping button is hidden in the FROM_CART display mode and otherwise navigates back.
 * The binding is valid only from onCreateView until onDestroyView.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.extensions.FragmentUtils
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.listing.FragmentATCRecListingParent
import ro.calmero.android.databinding.FragmentAtcRecBinding
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

class FragmentATCRec : EmagFragment() {

    companion object {
        val layout = R.layout.fragment_atc_rec
    }
    private var _binding: FragmentAtcRecBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Null when the arguments are missing or hold no product; the view model then receives null as
     * its args parameter.
     */
    private val args: Args? by lazy { Args.fromBundle(arguments) }
    /**
     * Created on first access with the args and the screen width as parameters, and scoped to this
     * fragment.
     */
    private val model: ATCRecVM by viewModel { parametersOf(args, FragmentUtils.getScreenWidth(this)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentAtcRecBinding.inflate(inflater, container, false)

        return super.onCreateView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When args is null this comparison is false, so the button gets the back-press listener.
        if (args?.displayModeConfig == ATCRecDisplayModeConfig.FROM_CART) {
            binding.btnContinueShopping.isVisible = false
        } else {
            binding.btnContinueShopping.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views it no longer shows.
        _binding = null
    }

    override fun setupView(view: View) {
        val fragment = FragmentATCRecListingParent.newInstance()
        // The child is given this fragment's model instance directly, so both fragments share its
        // state.
        fragment.model = model
        // commitNow applies the replacement synchronously, so the child is attached before
        // setupView returns.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.flContainer, fragment)
            .commitNow()
    }

    override fun initModel() {
        super.initModel()
        model.start()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the ViewModels stored by the host activity only when that activity is finishing.
        if (activity?.isFinishing == true) {
            activity?.viewModelStore?.clear()
        }
    }

    /**
     * Round-trips through toBundle and fromBundle using the same keys.
     */
    data class Args(
        val product: ProductDomainLayer,
        val geniusSliderData: GeniusOrderValueDomain?,
        val refererProd: RefererProd? = null,
        val destinationType: ProductDetailsDestinationType = ProductDetailsDestinationType.BottomNavigation,
        val displayModeConfig: ATCRecDisplayModeConfig
    ) {
        companion object {
            private const val keyProduct = "keyProduct"
            private const val keyGeniusSliderData = "keyGeniusSliderData"
            private const val keyReferer = "keyReferer"
            private const val keyDestinationType = "keyDestinationType"
            private const val keyDisplayModeConfig = "keyDisplayModeConfig"


            fun fromBundle(bundle: Bundle?): Args? {
                // A missing or wrongly typed product makes the whole result null before any other
                // key is read.
                val product = bundle?.getSerializable(keyProduct) as? ProductDomainLayer
                    ?: return null
                val geniusSliderData = bundle
                    .getParcelable<GeniusOrderValueDomain>(keyGeniusSliderData)
                val refererProd = bundle.getSerializable(keyReferer) as? RefererProd
                // These two values must be present, because casting a missing value to these
                // non-null types throws; toBundle always writes both.
                val destinationType =
                    bundle.getSerializable(keyDestinationType) as ProductDetailsDestinationType
                val displayMode =
                    (bundle.getSerializable(keyDisplayModeConfig) as ATCRecDisplayModeConfig)

                return Args(product, geniusSliderData, refererProd, destinationType, displayMode)
            }
        }

        /**
         * All five keys are written, including null optional values, which fromBundle reads back
         * as null.
         */
        fun toBundle() = Bundle().apply {
            putSerializable(keyProduct, product)
            putParcelable(keyGeniusSliderData, geniusSliderData)
            putSerializable(keyReferer, refererProd)
            putSerializable(keyDestinationType, destinationType)
            putSerializable(keyDisplayModeConfig, displayModeConfig)
        }

    }
}

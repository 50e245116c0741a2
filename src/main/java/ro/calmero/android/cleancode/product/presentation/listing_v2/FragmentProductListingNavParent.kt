package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.NavigatingEmagFragment
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs

class FragmentProductListingNavParent: NavigatingEmagFragment() {

    override var shouldTriggerScreenView: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState,layoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation, so a restored child is kept on recreation; otherwise a
        // fresh instance is built from the arguments. If state was already saved, the commit may be
        // lost rather than throw.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    FragmentProductListingV2.newInstance(
                        ProductListingArgs.fromBundle(arguments)
                    )
                )
                .commitAllowingStateLoss()
        }
    }

    companion object {
        @LayoutRes
        private val layoutId: Int = R.layout.fragment_product_listing_nav_parent
    }
}

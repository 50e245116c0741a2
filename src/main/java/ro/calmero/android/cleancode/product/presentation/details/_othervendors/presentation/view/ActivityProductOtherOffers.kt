/*
 * Shows a product's offers from other vendors in a vertical list and forwards add-to-cart taps and
 * item clicks from that list to a presenter. getStartIntent writes the inputs as Intent extras,
 * and init reads them back. init then builds the list, optionally titles the toolbar, and creates
 * and starts PresenterProductOtherOffers with this activity as its view. The presenter talks back
 * through the contract methods below: it fills the list, shows the add-to-cart toast, tracks and
 * opens product details. The screen slides up from the bottom on open and back down on back press.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.adapters.VendorOffersAdapter
import ro.calmero.android.cleancode._common._base.NavigatingEmagActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ContractProductOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.presenter.PresenterProductOtherOffers
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.cleancode.vendor.presentation.ui.viewholder.VendorProductVH
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.itemdecoration.VerticalSpaceItemDecoration
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class ActivityProductOtherOffers : NavigatingEmagActivity(), ContractProductOtherOffers.View {

    /**
     * Both callbacks go straight to the presenter, so the presenter field must already be set
     * through setPresenter before any list item is tapped.
     */
    private val otherVendorListener = object : VendorProductVH.VendorItemListener {
        override fun addToCart(product: Product) {
            presenter.addToCart(product)
        }

        override fun onItemClicked(offer: Offer) {
            presenter.onItemClicked(offer)
        }
    }
    /**
     * Created in setupOtherVendorRV during init, so updateAdapterData can only work after init has
     * run.
     */
    private lateinit var adapter: VendorOffersAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_product_other_vendors)
        // Slides this screen up while the previous one stays still; onBackPressed plays the
        // reverse pair.
        overridePendingTransition(R.anim.activity_bottom_up, R.anim.activity_no_anim)
    }


    /**
     * Assigned only through setPresenter; the field is lateinit, so reading it before then throws.
     */
    private lateinit var presenter: ContractProductOtherOffers.Presenter
    override fun setPresenter(presenter: ContractProductOtherOffers.Presenter) {
        this.presenter = presenter
    }

    /**
     * The list is set up before the presenter is created and started, so data the presenter pushes
     * through updateAdapterData finds the adapter in place.
     */
    override fun init() {
        super.init()
        // Product and display offer are required extras; if either is missing, the non-null cast
        // fails.
        val product = intent.getSerializableExtra(keyProduct) as Product
        val displayOffer = intent.getSerializableExtra(keyDisplayOffer) as Offer
        // May be null, which is getStartIntent's default.
        val headerReferer = intent.getStringExtra(keyHeaderReferer)
        val isFromFairPriceArea = intent.getBooleanExtra(keyIsFromFairPriceArea, false)
        val displayToolbarOffers = intent.getBooleanExtra(keyDisplayToolbarOffers, false)
        val responseChecks = RemoteResponseChecks(this)
        val failureChecks = RemoteFailureChecks(this)
        setupOtherVendorRV()
        // getStartIntent defaults this flag to true, so only callers that pass false keep the
        // layout's own toolbar title.
        if (displayToolbarOffers) {
            setupToolbar(product, isFromFairPriceArea)
        }
        PresenterProductOtherOffers(
            view = this,
            product = product,
            displayOffer = displayOffer,
            headerReferer = headerReferer,
            otherVendorPresenter = provideAddProductToCartTaskRX(
                responseChecks,
                failureChecks
            ),
            isFromFairPriceArea = isFromFairPriceArea
        ).start()
    }

    private fun setupToolbar(product: Product, isFromFairPriceArea: Boolean) {
        val multipleOffers = product.multipleOffers
        if (multipleOffers != null) {
            // The fair price area adds one to the count, for example 3 entries plus the fair-price
            // flag give 4, which selects the plural form and fills the title. If multipleOffers is
            // null, the title is left untouched.
            val otherOffersCount = multipleOffers.size + if (isFromFairPriceArea) 1 else 0
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = resources.getQuantityString(
                R.plurals.multiple_offers_vendor,
                otherOffersCount,
                otherOffersCount
            )
        }
    }

    private fun setupOtherVendorRV() {
        adapter = VendorOffersAdapter(
            otherVendorListener,
            mapToStringArray(Injection.provideRemoteConfigAdapter().getString("display_badges"))
        )
        val rvItem = findViewById<RecyclerView>(R.id.rvProductOtherVendors)
        rvItem.apply {
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // qualified this picks the activity's field.
            adapter = this@ActivityProductOtherOffers.adapter
            layoutManager = LinearLayoutManager(this@ActivityProductOtherOffers)
            // Adds a gap of half the material padding between rows, converted to pixels for the
            // decoration.
            addItemDecoration(
                VerticalSpaceItemDecoration(
                    rvItem.resources.getDimensionPixelSize(R.dimen.material_padding_half)
                )
            )
        }
    }

    override fun showProductDetailsScreen(
        product: Product,
        offer: Offer,
        headerReferer: RefererProd
    ) {
        // getTrackingData tags the product with the OTHER_OFFERS source area, the same tag used by
        // trackAddProductToCart.
        val trackingData = getTrackingData(product)
        val productArgs = ProductArgs.create(
            product = product,
            displayOffer = offer,
            sourceReferer = headerReferer.link,
            trackingData = trackingData,
            shouldNavigate = ProductDetailsDestinationType.Standalone
        )
        // The display offer and the referer link travel in ProductArgs, with the details screen
        // opened as a standalone destination.
        ProductDetailsHelper.open(this, productArgs)
    }

    override fun trackAddProductToCart(product: Product) {
        val trackingData = getTrackingData(product)
        TrackingManager.trackAddToCartWithProduct(this, trackingData)
    }

    /**
     * Shared by navigation and add-to-cart tracking so both report the same source area for a
     * product.
     */
    private fun getTrackingData(product: Product): TrackingData {
        val trackableProduct = TrackableProduct.fromProduct(product)
        return TrackingData.Builder()
            .trackableProduct(trackableProduct)
            .sourceArea(RefererProd.SourceArea.OTHER_OFFERS)
            .build()
    }

    override fun showAddToCartMessage(withError: Boolean) {
        // One long toast covers both outcomes; only the message resource changes.
        val resIdMessage = if (withError) R.string.product_add_error else R.string.product_add_success
        Toast.makeText(this, resIdMessage, Toast.LENGTH_LONG).show()
    }

    override fun updateAdapterData(products: List<Product>) {
        adapter.addAll(products)
    }

    override fun isActive(): Boolean {
        return Utils.isActivityAlive(this)
    }


    companion object {
        /**
         * These keys are used by both getStartIntent and init, so the writer and the reader of
         * each extra always agree.
         */
        private const val keyProduct = "keyProduct"
        private const val keyDisplayOffer = "keyDisplayOffer"
        private const val keyHeaderReferer = "keyHeaderReferer"
        private const val keyIsFromFairPriceArea = "keyIsFromFairPriceArea"
        private const val keyDisplayToolbarOffers = "keyDisplayToolbarOffers"

        /**
         * Defaults: no header referer, not from the fair price area, and the toolbar title shown.
         */
        fun getStartIntent(
            context: Context,
            product: Product,
            displayOffer: Offer,
            headerReferer: String? = null,
            isFromFairPriceArea: Boolean = false,
            displayToolbarOffers: Boolean = true
        ): Intent = Intent(context, ActivityProductOtherOffers::class.java).apply {
            putExtra(keyProduct, product)
            putExtra(keyDisplayOffer, displayOffer)
            putExtra(keyHeaderReferer, headerReferer)
            putExtra(keyIsFromFairPriceArea, isFromFairPriceArea)
            putExtra(keyDisplayToolbarOffers, displayToolbarOffers)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Reverses the opening animation, so the screen slides down while the screen below stays
        // still.
        overridePendingTransition(R.anim.activity_no_anim, R.anim.activity_bottom_down)
    }
}

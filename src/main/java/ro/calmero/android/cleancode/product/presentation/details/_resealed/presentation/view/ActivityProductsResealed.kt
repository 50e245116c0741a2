/*
 * Shows a product's used offers in a list and hands user actions to a presenter built in init.
 * Callers launch it through getStartIntent, and init reads those extras back to construct
 * PresenterProductResealed, which calls setPresenter on this activity. The adapter's listener then
 * forwards add-to-cart and item clicks to that presenter. The presenter calls back into
 * showAddToCartMessage, trackAddProductToCart and showProductDetailsScreen after checking
 * isActive. Opening and closing use a slide-up and slide-down transition, and onDestroy releases
 * the presenter only if one was ever set.
 */
package ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.product.presentation.details._resealed.ContractProductsResealed
import ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.presenter.PresenterProductResealed
import ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.adapter.ResealedItemListener
import ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.adapter.ResealedProductsAdapter
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.itemdecoration.VerticalSpaceItemDecoration
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.x_base.BaseToolbarActivity

class ActivityProductsResealed : BaseToolbarActivity(), ContractProductsResealed.View {

    /**
     * The adapter holds this listener, which reads presenter only at click time, so clicks depend
     * on init having already run setPresenter.
     */
    private val resealedListener = object : ResealedItemListener {
        override fun addProductToCart(productUsed: Offer) {
            presenter.addToCart(productUsed)
        }

        override fun onItemClicked(offer: Offer, position: Int) {
            presenter.onItemClick(offer)
        }
    }

    private lateinit var adapter: ResealedProductsAdapter

    @Override
    override fun getLayoutResId(): Int = R.layout.activity_products_resealed

    /**
     * Assigned only through setPresenter, which the presenter's constructor calls; nothing else in
     * this class sets it.
     */
    private lateinit var presenter: ContractProductsResealed.Presenter

    @Override
    override fun setPresenter(presenter: ContractProductsResealed.Presenter) {
        this.presenter = presenter
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the bottom-down transition in onBackPressed, so the screen slides up on open
        // and down on close.
        overridePendingTransition(R.anim.activity_bottom_up, R.anim.activity_no_anim)
    }

    companion object {

        private const val KEY_PRODUCT = "KEY_PRODUCT"
        private const val KEY_HEADER_REFERER = "KEY_HEADER_REFERER"
        private const val KEY_LIST_SOURCE = "KEY_LIST_SOURCE"
        /**
         * The product is read back in init with getSerializableExtra, so it travels as a
         * Serializable extra; listSource is non-null here but is read back as a nullable string.
         */
        fun getStartIntent(context: Context, product: Product, headerReferer: String?, listSource: String): Intent {
            val intent = Intent(context, ActivityProductsResealed::class.java)
            intent.putExtra(KEY_PRODUCT, product)
            intent.putExtra(KEY_HEADER_REFERER, headerReferer)
            intent.putExtra(KEY_LIST_SOURCE, listSource)
            return intent
        }
    }

    @Override
    override fun init() {
        super.init()

        // The cast throws if the activity was started without KEY_PRODUCT, so launch it only
        // through getStartIntent.
        val product: Product = intent.getSerializableExtra(KEY_PRODUCT) as Product
        val headerReferer=intent.getStringExtra(KEY_HEADER_REFERER)
        val listSource = intent.getStringExtra(KEY_LIST_SOURCE)

        // The presenter registers itself on this view through setPresenter
        PresenterProductResealed(this,
            product,
            headerReferer,
            listSource,
            provideAddProductToCartTaskRX(RemoteResponseChecks(this), RemoteFailureChecks(this))
        )
        setupResealedRV(product, listSource)
    }

    private fun setupResealedRV(product: Product, listSource: String?) {
        // A product with no used offers gives an empty list instead of a null.
        adapter = ResealedProductsAdapter(product.usedOffers ?: listOf(), product, listSource, resealedListener)

        val rvProductsResealed = findViewById<RecyclerView>(R.id.rvProductsResealed)!!
        rvProductsResealed.adapter = adapter
        rvProductsResealed.layoutManager = LinearLayoutManager(this)
        rvProductsResealed.addItemDecoration(
            VerticalSpaceItemDecoration(
                rvProductsResealed.resources.getDimensionPixelSize(R.dimen.material_padding_half)
            )
        )
    }

    @Override
    override fun showProductDetailsScreen(product: Product, offer: Offer, headerReferer: RefererProd) {

        // Tags the navigation with the RESEALED source area and passes the referer twice: as the
        // object in the tracking data and as its link string in the product args.
        val trackingData = TrackingData.Builder()
            .sourceArea(RefererProd.SourceArea.RESEALED)
            .headerReferer(headerReferer)
            .build()

        val productArgs = ProductArgs.create(
            product = product,
            offer = offer,
            headerReferer = headerReferer.link,
            trackingData = trackingData,
            destinationType = ProductDetailsDestinationType.Standalone
        )
        ProductDetailsHelper.open(this@ActivityProductsResealed, productArgs)
    }

    @Override
    override fun trackAddProductToCart(trackableProduct: TrackableProduct) {
        val trackingData = TrackingData.Builder()
            .trackableProduct(trackableProduct)
            .sourceArea(RefererProd.SourceArea.RESEALED)
            .build()

        // This tracking carries the product and the source area but no referer.
        TrackingManager.trackAddToCartWithProduct(this@ActivityProductsResealed, trackingData)
    }

    @Override
    override fun showAddToCartMessage(withError: Boolean) {
        Toast.makeText(
            this,
            if (withError) R.string.product_add_error else R.string.product_add_success,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun toggleLoading(loading: Boolean) {
        if (loading) showLoadingIndicatorOrIncreaseStack() else hideLoadingIndicatorOrDecreaseStack()
    }

    @Override
    override fun onNavigationClick() {
        onBackPressed()
    }

    @Override
    override fun onBackPressed() {
        super.onBackPressed()
        // This follows super.onBackPressed, which finishes the activity, so the slide-down exit
        // replaces the default transition.
        overridePendingTransition(R.anim.activity_no_anim, R.anim.activity_bottom_down)
    }

    @Override
    override fun onDestroy() {
        // Presenter is lateinit and only set once init builds the presenter; the check keeps
        // onDestroy from throwing when that never happened.
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }

    @Override
    override fun isActive(): Boolean {
        // When this returns false, the presenter ignores add-to-cart results and item clicks.
        return Utils.isActivityAlive(this)
    }
}

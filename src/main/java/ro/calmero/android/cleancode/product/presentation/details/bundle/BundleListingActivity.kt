/*
 * Shows every bundle offered with one product as a vertical list and lets the user add a bundle to
 * the cart. The source product and an optional display offer come from intent extras set by
 * getStartIntent. The display offer wins over the product's own offer both when building the rows
 * and when adding to the cart. init must build bundleAdapter before setData fills it. Row clicks
 * come back through a BundleItemVhListener and open a web page, an info dialog, the product
 * details screen or an add-to-cart request.
 */
package ro.calmero.android.cleancode.product.presentation.details.bundle

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.error.dialog.showAlertDialog
import ro.calmero.android.cleancode._common.extensions.getBundles
import ro.calmero.android.cleancode._common.extensions.selectedExtraServicesItemIds
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTask
import ro.calmero.android.cleancode.product.domain.model.ProductBundleItem
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.listing.util.createAddToCartRef
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.bundles.BundleFirst
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.itemdecoration.VerticalSpaceItemDecoration
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.x_base.BaseToolbarActivity

class BundleListingActivity : BaseToolbarActivity() {

    /**
     * Read again from the intent on each access; nothing is cached, and the non-null cast throws
     * if the extra is absent.
     */
    private val sourceProduct: Product get() = intent.getSerializableExtra(KEY_PRODUCT_DATA) as Product
    private val displayOffer: Offer? get() = intent.getSerializableExtra(KEY_PRODUCT_DISPLAY_OFFER) as Offer?
    private val offer get() = displayOffer ?: sourceProduct.offer

    /**
     * Set in initTasks; any add-to-cart before init has run would throw on this lateinit.
     */
    private lateinit var addProductToCartTask: AddProductToCartTask

    /**
     * Created in setupRecyclerView, which must run before setData calls setBundlesView.
     */
    private lateinit var bundleAdapter: BundleListingAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_bundle_listing
    }

    override fun init() {
        super.init()
        setupRecyclerView()
        initTasks()
    }

    private fun setupRecyclerView() {
        bundleAdapter = BundleListingAdapter(object : BundleListingVH.BundleItemVhListener {
            override fun onBundleVendorClick(vendor: Vendor) {
                WebViewActivity.launch(this@BundleListingActivity, vendor.url?.formattedUrl)
            }

            override fun onClickInfoBubble(message: String) {
                showAlertDialog(message = message) {
                    it.dismiss()
                }
            }

            override fun onProductDetailsClick(product: Product) {
                product.partNumberKey?.let {
                    openProductDetails(it)
                }
            }

            // The bundle's packageConfig is sent as the promo pack; a bundle without one adds
            // nothing.
            override fun onBundleAddToCart(bundleFirst: BundleFirst) {
                bundleFirst.packageConfig?.let { packageConfig ->
                    addToCart(sourceProduct, packageConfig)
                }
            }
        })
        val rvBundleListing = findViewById<RecyclerView>(R.id.rvBundleListing)
        // If the layout has no such view the adapter still exists, so setData keeps working but
        // nothing is shown.
        rvBundleListing?.let {
            rvBundleListing.layoutManager = LinearLayoutManager(this)
            rvBundleListing.adapter = bundleAdapter
            addDividerItemDecoration(rvBundleListing)
        }
    }

    private fun addDividerItemDecoration(recyclerView: RecyclerView) {
        val spaceHeight = recyclerView.resources.getDimensionPixelSize(R.dimen.material_padding)
        val itemDecoration = VerticalSpaceItemDecoration(spaceHeight)
        recyclerView.addItemDecoration(itemDecoration)
    }

    private fun initTasks() {
        addProductToCartTask = Injection.provideAddProductToCartTask(
            this,
            RemoteResponseChecks(this),
            RemoteFailureChecks(this)
        )
    }

    override fun setData() {
        super.setData()
        // Same choice as the offer property: the display offer if one was passed, else the
        // product's offer.
        val displayOffer = this.displayOffer ?: this.sourceProduct.offer
        val bundlesMap = this@BundleListingActivity.sourceProduct.getBundles(displayOffer)
        val adapterList = arrayListOf<ProductBundleItem>()
        // Flattens the seller-to-bundles map into one row per bundle, with the seller repeated on
        // each row; for example two sellers with 3 and 1 bundles give 4 rows. A delivery vendor is
        // set only when the chosen offer is FBE.
        bundlesMap.entries.forEach { bundlePair ->
            val soldBy = bundlePair.key
            bundlePair.value.forEach { bundle ->
                adapterList.add(
                    ProductBundleItem(
                        soldBy,
                        if (displayOffer.isFBE) displayOffer.deliveryVendor else null,
                        bundle
                    )
                )
            }
        }
        setBundlesView(adapterList)

        // send push stats event
        val productOfferId = this.sourceProduct.getOfferId()
        // Runs on every setData call, so each time the list is filled one more event is sent.
        sendPushStatsEvent(productOfferId)
    }

    private fun setBundlesView(bundles: List<ProductBundleItem>) {
        bundleAdapter.setNewItems(bundles)
    }

    private fun sendPushStatsEvent(productOfferId: Int) {
        val refPushStats = ProductUtils.getBundlePushStatsRefUsing(productOfferId)
        Utils.sendEventToPushStats(refPushStats, null)
    }

    /**
     * The details screen gets a Product that holds only the part number key. The source product is
     * the referer, marked not refreshed, and the screen opens as a standalone destination.
     */
    private fun openProductDetails(productPnk: String) {
        val product = Product().apply { partNumberKey = productPnk }
        val refererProd = RefererProd.Builder()
            .product(sourceProduct)
            .isRefreshed(false)
            .build()
        val trackingData: TrackingData = TrackingData.Builder()
            .sourceArea(RefererProd.SourceArea.BUNDLE)
            .headerReferer(refererProd)
            .build()
        val args = ProductArgs.create(
            product = product,
            headerReferer = refererProd.link,
            trackingData = trackingData,
            destinationType = ProductDetailsDestinationType.Standalone
        )
        ProductDetailsHelper.open(this, args)
    }

    /**
     * bundlePromoPack identifies the bundle, while the ref and the extra service ids come from the
     * current offer.
     */
    private fun addToCart(sourceProduct: Product, bundlePromoPack: String) {
        // If there is no display offer and the product has no offer, no request is sent and no
        // loading indicator is shown.
        this.offer?.let { offer ->
            val serviceItemIds = offer.selectedExtraServicesItemIds

            // Ref choice: a non-empty refCode that starts with "pac" is kept as it is. A refCode
            // that is null, empty or has another prefix is replaced by a generated product ref
            // built from the offer id and the selected service ids.
            var ref = offer.refCode.takeIf { !it.isNullOrEmpty() }
            ref = ref.takeIf { it?.startsWith("pac") ?: false }
                ?: createAddToCartRef("product", offer.id.toString(), serviceItemIds, 2)

            // If the ref is still null or empty, the raw refCode is used, even when it is null.
            ref = ref?.takeIf { it.isNotEmpty() } ?: offer.refCode


            val trackableProduct = TrackableProduct.fromProduct(sourceProduct)
            val refererProd = RefererProd.Builder()
                .product(sourceProduct)
                .sourceArea(RefererProd.SourceArea.BUNDLE)
                .build()
            val trackingData = TrackingData.Builder()
                .trackableProduct(trackableProduct)
                .headerReferer(refererProd)
                .sourceArea(RefererProd.SourceArea.BUNDLE)
                .build()
            val requestValues = AddProductToCartTask.RequestValues(
                bundlePromoPack, serviceItemIds, null, null, ref, trackingData
            )

            // Both outcomes hide the indicator before the toast, so each show below is matched by
            // exactly one hide.
            val useCaseCallback = object : UseCase.UseCaseCallback<UseCase.ResponseValue> {
                override fun onSuccess(response: UseCase.ResponseValue) {
                    hideLoadingIndicatorOrDecreaseStack()
                    showToast(R.string.product_add_success)
                }

                override fun onError(failReason: Throwable?) {
                    hideLoadingIndicatorOrDecreaseStack()
                    showToast(R.string.product_add_error)
                }
            }
            // Shown before execute so that the callback's hide always has a show to match, even if
            // the callback runs at once.
            showLoadingIndicatorOrIncreaseStack()
            mUseCaseHandler.execute(addProductToCartTask, requestValues, useCaseCallback)
        }
    }

    private fun showToast(messageResId: Int) {
        // The callback can arrive after the activity has finished, so the toast is skipped then.
        if (Utils.isActivityAlive(this)) {
            Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val KEY_PRODUCT_DATA: String = "bundle_source_product"
        private const val KEY_PRODUCT_DISPLAY_OFFER: String = "displayOffer"

        @JvmStatic
        fun getStartIntent(ctx: Context, sourceProduct: Product, displayOffer: Offer? = null): Intent {

            return Intent(ctx, BundleListingActivity::class.java).apply {
                putExtra(KEY_PRODUCT_DATA, sourceProduct)
                putExtra(KEY_PRODUCT_DISPLAY_OFFER, displayOffer)
            }
        }
    }
}

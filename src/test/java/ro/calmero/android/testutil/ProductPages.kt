package ro.calmero.android.testutil

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.holders.Product

/** Opens the product page of [pnk] on its own screen, as a link opens it. */
fun openProductPage(pnk: String): ActivityProductDetails =
    Robolectric.buildActivity(ActivityProductDetails::class.java, ActivityProductDetails.getStartIntent(
        RuntimeEnvironment.getApplication(),
        ProductArgs.create(Product(partNumberKey = pnk), destinationType = ProductDetailsDestinationType.Standalone)
    )).setup().get()

/*
 * Checks that CheckoutArgs built from merged request params survive a Bundle written to a Parcel
 * and read back. The params' values, their order and the flags must all come through intact.
 */
package ro.calmero.android.cleancode.checkout_new.presentation

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.checkout_new.domain.model.CartInfo
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryItem
import ro.calmero.android.cleancode.checkout_new.util.CheckoutRequestParams

@RunWith(RobolectricTestRunner::class)
class CheckoutArgsTest {

    @Test
    fun requestParamsKeepTheirValuesAndOrderAcrossTheCheckoutSteps() {
        // The default params are merged with delivery params that set an address id of 0, a pickup
        // point and step 2.
        val params = CheckoutRequestParams.getDefault() + CheckoutRequestParams.deliveryBuilder {
            addressId { 0 }
            pickupPointId { "pp-9" }
            step { 2 }
        }
        val args = CheckoutArgs(params, CheckoutDeliveryItem(), userHasAddresses = true, cartInfo = CartInfo())
        val parcel = Parcel.obtain()
        args.toBundle().writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        // A Bundle read from a parcel needs a class loader set before values of the app's own
        // parcelable types can be read from it.
        val read = CheckoutArgs.fromBundle(Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader })

        // The later step wins; an address id of 0 is not sent.
        assertEquals(listOf("step" to "2", "pickup_point_id" to "pp-9"), read.requestParams.parameters.toList())
        // pickupPointPreselected was never passed and reads back false, while userHasAddresses
        // keeps its true value.
        assertTrue(read.userHasAddresses && !read.pickupPointPreselected)
    }
}

/*
 * Checks that ThankYouPageArgs survive a real trip through the page's start intent. Every field is
 * set away from its default, the intent is written to a Parcel and read back through
 * Intent.CREATOR, and fromBundle rebuilds the args from the extras.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.content.Intent
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.domain.model.ShowroomDeliveryInfo
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.responses.CartProcessResponse

@RunWith(RobolectricTestRunner::class)
class ThankYouPageArgsTest {

    @Test
    fun orderReachesTheThankYouPageThroughItsStartIntent() {
        val showroom = ShowroomDeliveryInfo("42", PickupPoint(id = "7", name = "Showroom Pipera"))
        val args = ThankYouPageArgs(
            CartProcessResponse.CartProcessData(), "card", isNewCardSelected = true, isPaymentSuccessful = true,
            deliveryAddressId = 3, showroomDeliveryInfo = showroom, shouldSaveCard = true, tokenId = "t-1"
        )
        val parcel = Parcel.obtain()
        // Writing the whole intent to a parcel, rather than reading the extras in memory, makes
        // each field pass through its parcelled form, as it does when the system hands the intent
        // to the new activity.
        ActivityThankYouPage.getStartIntent(RuntimeEnvironment.getApplication(), args).writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at the end of the data; without the reset to 0, the
        // read would start past everything just written.
        parcel.setDataPosition(0)

        val read = ThankYouPageArgs.fromBundle(Intent.CREATOR.createFromParcel(parcel).extras)

        assertNotNull(read.cartProcessData)
        assertEquals("card", read.paymentMethod)
        assertTrue(read.isNewCardSelected && read.isPaymentSuccessful && read.shouldSaveCard)
        assertEquals(3, read.deliveryAddressId)
        // The showroom info is compared by equality, so its pickup point's id and name must both
        // come back unchanged.
        assertEquals(showroom, read.showroomDeliveryInfo)
        assertEquals("t-1", read.tokenId)
        // No extras at all: every field at its default, so the screen is not a showroom reservation.
        assertEquals(-1, ThankYouPageArgs.fromBundle(null).deliveryAddressId)
    }
}

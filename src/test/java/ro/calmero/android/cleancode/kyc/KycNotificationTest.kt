/*
 * Opens a product page for a signed-in user and checks the wallet identity prompt among the page's
 * rows. It checks the prompt's texts, the dialog its button opens, and that closing it removes the
 * row and marks the prompt as not to be shown again. Before each test, cached singletons and the
 * cart are cleared, a token is stored to sign in, and the remote-config areas are set to the
 * product page; after each test the token and the areas are reset. The card helper scrolls to the
 * prompt's row and lays it out on demand. The server is shared by the whole class.
 */
package ro.calmero.android.cleancode.kyc

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideKycNotificationDismissManager
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.cleancode.user_v2.data.source.local.EmagPayDB
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.awaitAppDefaults
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The wallet's identity prompt on the product page of a user whose phone is not verified. */
@RunWith(RobolectricTestRunner::class)
class KycNotificationTest {

    @Before
    fun signIn() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, UserRepository::class.java, FavoritesRepository::class.java,
            FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java, EmagPayDB::class.java)
        // The cart repository is reset through its own destroyInstance call, not through
        // dropLegacyInstances.
        CartRepository.destroyInstance()
        // Storing a token signs the user in for this test, and signOut stores null to undo it.
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // The area list names the product page before the page is opened. An empty list is
        // restored after the test.
        setAreas("[\"product_page\"]")
    }

    @After
    fun signOut() {
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        // An empty array removes the product page from the areas, so later tests start without it.
        setAreas("[]")
    }

    @Test
    fun thePromptShowsWhyAndOnceClosedStaysClosed() {
        val activity: Activity = openProductPage("PHONE1")
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // The prompt's row appears only after the page has loaded, so the test waits until the row
        // is found and laid out.
        waitUntil { card(list) != null }
        // Empty strings are filtered out, leaving the title, the reason and the button text in
        // view order.
        assertEquals(listOf("Confirm your identity", "Verify your phone to pay from the wallet", "Verify"),
            texts(card(list)!!).filter { it.isNotEmpty() })

        card(list)!!.requireViewById<View>(R.id.tvKycButton).performClick()
        // The button opens an AlertDialog whose message lists two features, one per bulleted line.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("• Pay later\n• Pay in slices", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // The dialog is dismissed before the close icon is clicked, so the click reaches the page.
        dialog.dismiss()

        card(list)!!.requireViewById<View>(R.id.ivKycClose).performClick()
        // The row may leave the adapter's items after a delay, so the test waits until no
        // KycNotificationModel remains.
        waitUntil { (list.adapter as AdapterProductDetailsContent).items.none { it is KycNotificationModel } }
        // The dismiss manager now reports the prompt as not available to show.
        assertEquals(false, provideKycNotificationDismissManager().isAvailableToShow())
    }

    /** The prompt's card, laid out (it comes after the page's other rows). */
    private fun card(list: RecyclerView): View? {
        // indexOfFirst gives -1 while the prompt has not been added, which maps to null below.
        val position = (list.adapter as AdapterProductDetailsContent).items.indexOfFirst { it is KycNotificationModel }
        if (position < 0) return null
        // Scrolling first brings the row into the laid-out range so that it can get a view holder.
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        // The holder can still be null if the row is not yet bound. Callers such as waitUntil then
        // simply try again.
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun setAreas(areas: String) {
        // the app's own defaults land first (on the adapter's first use); the areas are then set as the console would
        awaitAppDefaults()
        // setDefaultsAsync replaces the whole defaults map, so the app's defaults are passed again
        // with only kyc_widget_areas overridden.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(getRemoteConfigDefaultValues() + ("kyc_widget_areas" to areas))
        // Setting defaults is asynchronous, so the test polls the adapter until it reads back the
        // new value.
        waitUntil { EmagRemoteConfigAdapter.getString("kyc_widget_areas") == areas }
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

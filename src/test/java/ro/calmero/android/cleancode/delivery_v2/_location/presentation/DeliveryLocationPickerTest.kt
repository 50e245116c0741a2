/*
 * Opens the delivery location picker from three places: the home card, the product page's estimate
 * row and the account tab's favourite pickup point item. It picks a place through the picker's
 * spinners and checks where the choice shows up. Before each test it resets several cached
 * repositories and the cart, applies the core network config and saves Bucuresti as the starting
 * location. After each test it restores the default remote config, clears the saved location and
 * empties both tokens.
 */
package ro.calmero.android.cleancode.delivery_v2._location.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.delivery_v2._estimation.presentation.view.component.ViewDeliveryEstimate
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetFavPickupPointTask
import ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository
import ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.home.data.model.HomeDeliveryEstimationLocationItem
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.setNetworkConfig
import ro.calmero.android.testutil.waitUntil

/**
 * The delivery location picker from its three places: the home's delivery card and the product page's delivery row,
 * which then show the chosen locality, and the account tab's favourite pickup point, which the product page then reads.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryLocationPickerTest {

    /**
     * The starting locality shares this region, which is why the home label first reads the city
     * name twice.
     */
    private val bucuresti = Region(10, "Bucuresti")

    @Before
    fun thisServer() {
        dropLegacyInstances(ProductRemoteDataSource::class.java, UserRepository::class.java, FavoritesRepository::class.java,
            FavoritesLocalDataSource::class.java, FavoritesRemoteDataSource::class.java, InAppNotificationsRepository::class.java,
            InAppNotificationsRemoteDataSource::class.java, ProductReviewRemoteDataSource::class.java)
        CartRepository.destroyInstance()
        setNetworkConfig(CoreNetwork.config)
        // Every test starts from the same saved location, which the first two tests expect to see
        // before they pick a new one.
        saveDeliveryLocation(Locality(1, "Bucuresti", bucuresti), bucuresti)
    }

    @After
    fun restore() {
        remoteConfig(getRemoteConfigDefaultValues())
        saveDeliveryLocation(null, null)
        // Both tokens are stored as null, which signs out the user that the account test signed
        // in.
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        TokenStoreImpl.getJwtTokenInstance().store(null, "")
    }

    /**
     * Blocks until the save completes, so screens built afterwards read the new location.
     */
    private fun saveDeliveryLocation(locality: Locality?, region: Region?) =
        KoinContextHandler.get().get<SetFavLocationTask>().buildUseCaseCompletable(SetFavLocationTask.Params(locality, region)).blockingAwait()

    /** Picks the region, its only locality and the pickup point (when given) in the picker over fragments, and saves. */
    private fun pick(fragments: FragmentManager, region: String, locality: String, point: String? = null) {
        // Looked up again on each call, because the picker's view exists only once the picker is
        // added and is gone after Save.
        fun view() = fragments.findFragmentByTag("delivery_location")?.view
        fun spinner(id: Int) = view()?.findViewById<Spinner>(id)
        // Every spinner entry as text, or an empty list while the picker or spinner is not there
        // yet, so the waits below simply keep waiting.
        fun names(id: Int) = spinner(id)?.run { (0 until count).map { getItemAtPosition(it).toString() } }.orEmpty()
        waitUntil { region in names(R.id.spRegion) }
        // Choosing a region reloads the locality spinner, and the next wait requires it to hold
        // exactly the one expected locality.
        spinner(R.id.spRegion)!!.setSelection(names(R.id.spRegion).indexOf(region))
        waitUntil { names(R.id.spLocality) == listOf(locality) }
        // The pickup point spinner is used only when a point is given.
        if (point != null) {
            waitUntil { point in names(R.id.spPickupPoint) }
            spinner(R.id.spPickupPoint)!!.setSelection(names(R.id.spPickupPoint).indexOf(point))
        }
        // Save closes the picker, and the final wait holds until the tagged fragment has been
        // removed.
        view()!!.requireViewById<View>(R.id.btnSave).performClick()
        waitUntil { fragments.findFragmentByTag("delivery_location") == null }
    }

    @Test
    fun theHomesDeliveryCardShowsTheLocalityChosenInThePicker() {
        // Only the delivery card is placed on the home page.
        remoteConfig(mapOf("home_page_cards_order" to """{"layout":[{"type":"delivery_estimate"}]}"""))
        val navigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java).setup().get()
        val home = navigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentHome
        val list = home.requireView() as RecyclerView
        val adapter = list.adapter as HomeContentAdapter
        // null unless exactly one delivery card is among the adapter's items.
        fun label() = adapter.items.filterIsInstance<HomeDeliveryEstimationLocationItem>().singleOrNull()?.label
        waitUntil { label() == "Delivery in Bucuresti, Bucuresti" }
        // Measuring and laying out at a fixed size creates the child views, so the card can be
        // clicked. The child index equals the adapter index because the freshly laid out list
        // starts at its first item.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(adapter.items.indexOfFirst { it is HomeDeliveryEstimationLocationItem }).performClick()

        pick(home.childFragmentManager, "Cluj", "Cluj-Napoca")
        waitUntil { label() == "Delivery in Cluj-Napoca, Cluj" }
    }

    @Test
    fun theProductPagesDeliveryEstimateIsForTheLocalityChosenInThePicker() {
        val activity = openProductPage("PHONE1")
        val list = activity.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // Lays the list out 6000 pixels tall on every call, so rows far down the page are created,
        // then returns the first estimate row if there is one.
        fun row(): ViewDeliveryEstimate? {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 6000)
            return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ViewDeliveryEstimate>().firstOrNull()
        }
        // The subtitle text of each child in the row, or null while no row is laid out.
        fun places() = row()?.run { (0 until childCount).map { getChildAt(it).requireViewById<TextView>(R.id.tvDeliveryEstimateSubtitle).text.toString() } }
        waitUntil { places()?.contains("Bucuresti") == true }
        row()!!.performClick()

        // single() requires exactly one product details fragment, whose child fragment manager
        // hosts the picker.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentProductDetails>().single()
        pick(page.childFragmentManager, "Cluj", "Cluj-Napoca")
        waitUntil { places()?.contains("Cluj-Napoca") == true }
    }

    @Test
    fun theAccountsFavouritePickupPointIsTheOneChosenInThePicker() {
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        TokenStoreImpl.getJwtTokenInstance().store("token-ana", "")
        // The start intent opens directly on the Account tab, and here the picker is found in the
        // activity's own fragment manager instead of a child one.
        val tabs = Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
            RuntimeEnvironment.getApplication(), BottomDestination.Account, Bundle(), false)).setup().get()
        // Every child of llItems is cast to TextView, and the item is found by its visible text.
        fun item() = tabs.findViewById<ViewGroup>(R.id.llItems)?.children?.firstOrNull { (it as TextView).text == "Favourite pickup point" }
        waitUntil { item() != null }
        item()!!.performClick()

        pick(tabs.supportFragmentManager, "Bucuresti", "Bucuresti", "Easybox Obor")
        // Read back through the use case rather than the screen, so the check covers what was
        // actually saved.
        val favourite = KoinContextHandler.get().get<GetFavPickupPointTask>().buildUseCaseSingle(GetFavPickupPointTask.Params()).blockingGet()
        assertEquals("Easybox Obor", favourite.data?.name)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

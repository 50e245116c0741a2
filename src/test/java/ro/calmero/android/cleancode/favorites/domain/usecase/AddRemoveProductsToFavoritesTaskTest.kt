/*
 * Drives AddRemoveProductsToFavoritesTask and the list use cases over FavoritesRemoteDataSource
 * against a ShopServer started for each test instance. The init block points BaseHost at the
 * server, stores a sign-in token and builds the task on a fresh remote source. It also subscribes
 * to the bottom-nav badge observable, so each favourites badge change lands in `badges` in order.
 * The tests then check the badge deltas for adds, removes and refused changes, the read-back of
 * product keys, and the create, rename and delete rules for lists. `stop` shuts the server and
 * clears BaseHost.host so no later code keeps a dead host.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.holders.Product
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.utils.cross_components_observers.CrossComponentsObserverDIHelper
import ro.calmero.android.utils.cross_components_observers.badges.BottomNavBadgePayload
import shopserver.ShopServer

/** Adding and removing favourite products over the legacy API, against the stand-in server, and the badge they move; the lists themselves. */
@RunWith(RobolectricTestRunner::class)
class AddRemoveProductsToFavoritesTaskTest {

    /**
     * Port 0 lets the server take any free port; its URL is read back below.
     */
    private val server = ShopServer.start(0)
    /**
     * The countDiff of each favourites badge event, in the order they arrive.
     */
    private val badges = mutableListOf<Int>()
    private val task: AddRemoveProductsToFavoritesTask

    init {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        startFirebase()
        // url("mapi") with the trailing "mapi/" removed gives the server's base URL, ending in a
        // slash, which becomes the app's host.
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        // the legacy stack and the remote source keep the first instance they build, on an older server
        dropLegacyInstances(FavoritesRemoteDataSource::class.java)
        // A stored token makes the calls below go out as a signed-in user, whose lists the server
        // keeps.
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        task = AddRemoveProductsToFavoritesTask(FavoritesRemoteDataSource.getInstance(Injection.provideApiService()))
        // Every event is cast to the favourites payload; a badge event of another type would throw
        // inside this subscriber.
        CrossComponentsObserverDIHelper.bottomNavBadgeObserver.onBadgeEventObservable.subscribe {
            badges += (it as BottomNavBadgePayload.FavouritesBottomNavBadgePayload).countDiff
        }
    }

    @After
    fun stop() {
        server.stop()
        // Clearing the host keeps later tests from sending calls to this stopped server.
        BaseHost.host = null
    }

    /**
     * Builds bare Product objects that carry only a partNumberKey, which is all the task sends.
     */
    private fun products(vararg pnks: String) = pnks.map { Product().apply { partNumberKey = it } }

    @Test
    fun addedProductsRaiseTheBadgeAndRemovedOnesLowerIt() {
        // the user's first list, the default one
        task.buildUseCaseCompletable(AddRemoveProductsToFavoritesTask.Params(true, "1", products("PNK1", "PNK2"))).blockingAwait()
        task.buildUseCaseCompletable(AddRemoveProductsToFavoritesTask.Params(false, "1", products("PNK1"))).blockingAwait()

        // Adding two products gives +2, and removing one gives -1, in call order.
        assertEquals(listOf(2, -1), badges)
    }

    @Test
    fun theKeysOfTheFavouriteProductsAreReadBack() {
        task.buildUseCaseCompletable(AddRemoveProductsToFavoritesTask.Params(true, "1", products("PNK1", "PNK2"))).blockingAwait()
        // as the listing and the home tab read them, to mark the favourites
        val source = FavoritesRemoteDataSource.getInstance(Injection.provideApiService())
        assertEquals(listOf("PNK1", "PNK2"), source.getAllProductPnks(false).blockingGet().data?.data?.items)
    }

    @Test
    fun aRefusedChangeLeavesTheBadge() {
        // On a Completable, blockingGet returns the error it ended with, or null on success. List
        // "99" does not exist, so the server refuses it.
        val error = task.buildUseCaseCompletable(AddRemoveProductsToFavoritesTask.Params(true, "99", products("PNK1"))).blockingGet()

        assertTrue(error != null)
        // A refused change sends no badge event at all.
        assertEquals(emptyList<Int>(), badges)
    }

    @Test
    fun aListIsCreatedRenamedAndDeletedButTheDefaultListStays() {
        val source = FavoritesRemoteDataSource.getInstance(Injection.provideApiService())
        // The local lists() reads again from the server on each call; each !! fails the test if a
        // level of the response is missing.
        fun lists() = GetFavoritesListsTask(source).buildUseCaseSingle(null).blockingGet().data!!.data!!.items!!
        val id = AddFavoriteListsTask(source).buildUseCaseSingle(AddFavoriteListsTask.Params(AddFavoriteListRequestBody("Gifts")))
            .blockingGet().data!!.data!!.id!!
        // A rename of the new list, from "Gifts" to "Birthday".
        UpdateFavoriteListsTask(source).buildUseCaseSingle(UpdateFavoriteListsTask.Params(id, AddFavoriteListRequestBody("Birthday"))).blockingGet()
        // The default list "Favorite" comes first and the renamed list after it.
        assertEquals(listOf("Favorite", "Birthday"), lists().map { it.title })

        DeleteFavoriteListTask(source).buildUseCaseSingle(DeleteFavoriteListTask.Params(id)).blockingGet()
        // single() also checks that exactly one list is left after the delete.
        val default = lists().single().id!!
        // Deleting the default list still gives a response, whose notifications carry the error
        // message instead of an Rx error.
        val refused = DeleteFavoriteListTask(source).buildUseCaseSingle(DeleteFavoriteListTask.Params(default)).blockingGet().data!!
        assertEquals(listOf("The default list can't be deleted"), refused.notifications?.error.orEmpty().map { it.message })
        assertEquals(listOf("Favorite"), lists().map { it.title })
    }
}

package ro.calmero.android.features.reviews.productreview

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import chat.chat.ChatModule
import chat.chat.ChatRepositoryImpl
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ro.calmero.android.core.CoreModule
import ro.calmero.android.core.providers.DarkThemeUtilProvider
import ro.calmero.android.core.providers.DarkThemeUtilProviderHolder
import ro.calmero.android.core.providers.ImageSizeProvider
import ro.calmero.android.data_sdk.product.ProductGateway
import ro.calmero.android.data_sdk.product.`ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory` as DbFactory
import ro.calmero.android.data_sdk.product.productreviews.`ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory` as ApiServiceFactory
import ro.calmero.android.data_sdk.product.productreviews.`ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory` as DaoFactory
import ro.calmero.android.data_sdk.product.productreviews.`ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory` as LocalDSFactory
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsRepositoryImpl
import ro.calmero.android.data_sdk.product.productreviews.domain.GetProductReviewsRequest
import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsRemoteDsImpl
import ro.calmero.android.data_sdk.user.UserGateway
import ro.calmero.android.data_sdk.user.UserGatewayModule
import ro.calmero.android.data_sdk.user.address.AddressModule
import ro.calmero.android.data_sdk.user.address.AddressRepositoryImpl
import ro.calmero.android.data_sdk.user.address.remote.AddressRemoteDsImpl
import ro.calmero.android.data_sdk.user.chat.remote.ChatRemoteDsImpl
import ro.calmero.android.data_sdk.user.company.CompanyModule
import ro.calmero.android.data_sdk.user.company.CompanyRepositoryImpl
import ro.calmero.android.data_sdk.user.company.remote.CompanyRemoteDsImpl
import ro.calmero.android.data_sdk.user.formfield.FormFieldModule
import ro.calmero.android.data_sdk.user.formfield.FormFieldRepositoryImpl
import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldRemoteDsImpl
import ro.calmero.android.data_sdk.user.user.UserModule
import ro.calmero.android.data_sdk.user.user.UserRepositoryImpl
import ro.calmero.android.data_sdk.user.user.remote.UserRemoteDSImpl
import ro.calmero.android.data_sdk.user.usersession.UserSessionModule
import ro.calmero.android.data_sdk.user.usersession.UserSessionRepositoryImpl
import ro.calmero.android.data_sdk.user.usersession.local.UserSessionLocalDSImpl
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteDSImpl
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

/** The reviews screen's view model over the product and user gateways as the component builds them, and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProductReviewsViewModelTest {

    private var token = ""
    private val server = ShopServer.start(0).also { useShopServer(it) { token } }
    private val context = RuntimeEnvironment.getApplication()
    private val productDb = DbFactory.`provideProductDatabase$data_sdk_release`(context)
    private val userDb = UserGatewayModule.provideUserDatabase(context)
    private val dataStore = CoreModule.provideDataStore(context)
    private val productGateway = ProductGateway(
        ProductReviewsRepositoryImpl(
            LocalDSFactory.`provideProductReviewsLocalDS$data_sdk_release`(DaoFactory.`provideProductReviewsDao$data_sdk_release`(productDb), dataStore),
            ProductReviewsRemoteDsImpl(ApiServiceFactory.`provideProductReviewsApiService$data_sdk_release`()),
        )
    )
    private val viewModel = ProductReviewsViewModel(
        productGateway,
        UserGateway(
            CoroutineScope(Dispatchers.Default),
            UserRepositoryImpl(UserModule.provideUserLocalDS(UserModule.provideUserLocalDataStore(context), dataStore), UserRemoteDSImpl(UserModule.provideUserApiService())),
            AddressRepositoryImpl(AddressModule.provideAddressLocalDS(AddressModule.provideAddressDao(userDb), dataStore), AddressRemoteDsImpl(AddressModule.provideAddressApiService())),
            CompanyRepositoryImpl(CompanyModule.provideCompanyLocalDS(CompanyModule.provideCompanyDao(userDb), dataStore), CompanyRemoteDsImpl(CompanyModule.provideCompanyApiService())),
            FormFieldRepositoryImpl(FormFieldModule.provideFormFieldLocalDS(FormFieldModule.provideFormFieldDao(userDb), dataStore), FormFieldRemoteDsImpl(FormFieldModule.provideFormFieldApiService())),
            ChatRepositoryImpl(ChatRemoteDsImpl(ChatModule.provideChatApiService())),
            UserSessionRepositoryImpl(UserSessionRemoteDSImpl(UserSessionModule.provideSessionEventRemoteApiService()), UserSessionLocalDSImpl(CoreModule.provideSharedPreferences(context))),
        ),
        object : ImageSizeProvider { override fun forProductReviews() = "200x200" },
        SavedStateHandle(mapOf("keyProduct" to Product(partNumberKey = "PHONE1"))),
    )

    @After
    fun tearDown() {
        productDb.close()
        userDb.close()
        server.stop()
    }

    /** Runs the main looper, its clock moving on, until [done] holds. */
    private fun awaitState(done: (ProductReviewsUiState) -> Boolean): ProductReviewsUiState {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done(viewModel.uiState.value)) return viewModel.uiState.value
            Thread.sleep(10)
        }
        throw AssertionError("state not reached: ${viewModel.uiState.value}")
    }

    /** Review 12's vote count as the server now gives it (read on the main dispatcher, the looper running). */
    private fun serverVotes(): Int {
        val votes = CoroutineScope(Dispatchers.Main).async {
            productGateway.getProductReviews(GetProductReviewsRequest("PHONE1", 0, 24, "200x200", emptyMap())).getOrThrow().data!!.reviews.single { it.id == 12 }.votes
        }
        while (!votes.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { votes.await() }
    }

    private fun ProductReviewsUiState.ids() = reviews.map { it.id }

    @Test
    @Config(qualifiers = "h3000dp")
    fun reviewsAndPicturesLoadShowOnTheScreenAndSort() {
        // As the app's start sets it.
        DarkThemeUtilProviderHolder.init(object : DarkThemeUtilProvider { override fun isDarkThemeEnabled() = false })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProductReviewsScreen(onNavigationEvent = {}, externalEvents = emptyFlow(), viewModel = viewModel) }
        val loaded = awaitState { it.reviews.isNotEmpty() && !it.isLoadingPictures }
        assertEquals(listOf(15, 14, 13, 12, 11), loaded.ids())
        assertEquals(4, loaded.pictures.size)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The screen composes with its resources (features.reviews R) and shared lambdas; the review rows lie below
        // what Robolectric lays out of the lazy list.
        assertTrue(texts.toString(), texts.containsAll(listOf("Reviews", "Add a review", "Search in reviews", "Filters", "Sort")))

        viewModel.onEvent(ProductReviewsEvent.SelectSortOption(loaded.reviewsSortOptions.single { it.placeholder == "Lowest rating" }))
        assertEquals(listOf(15, 13, 12), awaitState { !it.isLoadingReviews && it.reviews.isNotEmpty() }.ids().take(3))
    }

    @Test
    fun textSearchNarrowsTheReviewsAndAnEmptyQueryBringsThemBack() {
        awaitState { it.reviews.size == 5 }
        viewModel.onEvent(ProductReviewsEvent.QueryChanged("BATTERY"))
        assertEquals(listOf(14, 11), awaitState { !it.isLoadingReviews && it.reviews.size == 2 }.ids())
        viewModel.onEvent(ProductReviewsEvent.QueryChanged(""))
        awaitState { !it.isLoadingReviews && it.reviews.size == 5 }
    }

    @Test
    fun likeAsksAGuestToSignInThenLikeAndUnlikeChangeTheCount() {
        awaitState { it.reviews.size == 5 }
        viewModel.onEvent(ProductReviewsEvent.Like(12))
        awaitState { it.showLoginPrompt }
        assertEquals(0, viewModel.uiState.value.reviews.single { it.id == 12 }.votes)

        token = "token-ana"
        viewModel.onEvent(ProductReviewsEvent.Like(12))
        awaitState { state -> serverVotes() == 1 && state.reviews.single { it.id == 12 }.let { it.votes == 1 && it.isVoted } }
        viewModel.onEvent(ProductReviewsEvent.Like(12))
        awaitState { state -> serverVotes() == 0 && state.reviews.single { it.id == 12 }.let { it.votes == 0 && !it.isVoted } }
    }
}

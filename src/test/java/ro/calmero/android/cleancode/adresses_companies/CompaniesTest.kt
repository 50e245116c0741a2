/*
 * Builds the company listing and details view models by hand from each module's provide functions.
 * They are wired to user and delivery gateways over their own databases, a separate data store,
 * and a ShopTestServer that carries a token. Each test creates its view models, then uses await(),
 * which repeatedly idles the Robolectric main looper and polls a state until it yields a non-null
 * value, failing after five seconds. One test fills the company form, picks a region and saves,
 * then expects the new company in the listing. The other saves invalid fields and expects the
 * server's error messages joined together. tearDown cancels the coroutine scope before closing the
 * databases and the server.
 */
package ro.calmero.android.cleancode.adresses_companies

import android.location.Geocoder
import android.os.Looper
import chat.chat.ChatModule
import chat.chat.ChatRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.adresses_companies.companies.CompaniesArgs
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsVM
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingVM
import ro.calmero.android.core.CoreModule
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.delivery.DeliveryGateway
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule
import ro.calmero.android.data_sdk.delivery.estimation.EstimationModule
import ro.calmero.android.data_sdk.delivery.estimation.EstimationRepositoryImpl
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationRemoteDsImpl
import ro.calmero.android.data_sdk.delivery.location.LocationModule
import ro.calmero.android.data_sdk.delivery.location.LocationRepositoryImpl
import ro.calmero.android.data_sdk.delivery.location.remote.LocationRemoteDsImpl
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointModule
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointRepositoryImpl
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointRemoteDsImpl
import ro.calmero.android.data_sdk.user.ShopTestServer
import ro.calmero.android.data_sdk.user.UserGateway
import ro.calmero.android.data_sdk.user.UserGatewayModule
import ro.calmero.android.data_sdk.user.address.AddressModule
import ro.calmero.android.data_sdk.user.address.AddressRepositoryImpl
import ro.calmero.android.data_sdk.user.address.remote.AddressRemoteDsImpl
import ro.calmero.android.data_sdk.user.chat.remote.ChatRemoteDsImpl
import ro.calmero.android.data_sdk.user.company.CompanyModule
import ro.calmero.android.data_sdk.user.company.CompanyRepositoryImpl
import ro.calmero.android.data_sdk.user.company.domain.Company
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

/** The companies screens' view models, built as the Hilt component builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CompaniesTest {
    /**
     * Robolectric's application serves as the context for every provider below.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance for each test, so every test gets its own server, closed
     * in tearDown.
     */
    private val shop = ShopTestServer().apply { token = "token-mihai" }
    /**
     * Scope handed to UserGateway; Dispatchers.Default keeps its work off the main looper, and
     * tearDown cancels it.
     */
    private val appScope = CoroutineScope(Dispatchers.Default)
    /**
     * The user database backs the address, company and form field DAOs, and the delivery database
     * backs the locality, region, postal code and pickup point DAOs.
     */
    private val userDb = UserGatewayModule.provideUserDatabase(context)
    private val deliveryDb = DeliveryGatewayModule.provideDeliveryDatabase(context)
    // a store of its own: the application's component keeps one open on the default file
    private val dataStore = DataStoreHelper(context, "companies_test")
    /**
     * Each repository pairs a local data source, built over a DAO or store plus the shared
     * dataStore, with a remote data source over that module's API service.
     */
    private val userGateway = UserGateway(
        appScope,
        UserRepositoryImpl(
            UserModule.provideUserLocalDS(UserModule.provideUserLocalDataStore(context), dataStore),
            UserRemoteDSImpl(UserModule.provideUserApiService()),
        ),
        AddressRepositoryImpl(
            AddressModule.provideAddressLocalDS(AddressModule.provideAddressDao(userDb), dataStore),
            AddressRemoteDsImpl(AddressModule.provideAddressApiService()),
        ),
        CompanyRepositoryImpl(
            CompanyModule.provideCompanyLocalDS(CompanyModule.provideCompanyDao(userDb), dataStore),
            CompanyRemoteDsImpl(CompanyModule.provideCompanyApiService()),
        ),
        FormFieldRepositoryImpl(
            FormFieldModule.provideFormFieldLocalDS(FormFieldModule.provideFormFieldDao(userDb), dataStore),
            FormFieldRemoteDsImpl(FormFieldModule.provideFormFieldApiService()),
        ),
        ChatRepositoryImpl(ChatRemoteDsImpl(ChatModule.provideChatApiService())),
        UserSessionRepositoryImpl(
            UserSessionRemoteDSImpl(UserSessionModule.provideSessionEventRemoteApiService()),
            UserSessionLocalDSImpl(CoreModule.provideSharedPreferences(context)),
        ),
    )
    /**
     * The location local source takes three DAOs, each paired with the same data store, and its
     * remote source uses Android's Geocoder on the test context.
     */
    private val deliveryGateway = DeliveryGateway(
        LocationRepositoryImpl(
            LocationModule.provideLocationLocalDS(
                deliveryDb.localityDao(), dataStore, deliveryDb.regionDao(), dataStore, deliveryDb.postalCodeDao(), dataStore
            ),
            LocationRemoteDsImpl(LocationModule.provideLocationApiService(), Geocoder(context)),
        ),
        PickupPointRepositoryImpl(
            PickupPointModule.providePickupPointLocalDS(deliveryDb.pickupPointDao(), dataStore),
            PickupPointRemoteDsImpl(PickupPointModule.providePickupPointApiService()),
        ),
        EstimationRepositoryImpl(EstimationRemoteDsImpl(EstimationModule.provideEstimationApiService())),
    )

    @After
    fun tearDown() {
        // Cancels first, so that coroutines stop before their databases close underneath them.
        appScope.cancel()
        userDb.close()
        deliveryDb.close()
        shop.close()
    }

    /** Runs the main looper, where the view models work, until [value] gives something. */
    private fun <T> await(value: () -> T?): T {
        // The deadline is wall-clock time, and each pass sleeps 10 ms, so await polls at most
        // about 500 times before timing out.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            // Each pass first drains the tasks already queued on the paused main looper and then
            // reads; a null answer means wait and retry.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        // Reached only when value() stayed null for the whole five seconds.
        throw AssertionError("timed out")
    }

    @Test
    fun aCompanyAddedInTheServersFormReachesTheListing() {
        // The listing is created before the save, so its companies value has to pick up the change
        // later rather than read it at creation.
        val listing = CompaniesListingVM(userGateway)
        val details = CompanyDetailsVM(CompaniesArgs(), userGateway, deliveryGateway)
        // Waits until both the fields and the regions have loaded; with only one of them,
        // selectRegion or the field assertion below would lack data.
        val form = await { details.state.value.takeIf { it.fields.isNotEmpty() && it.regions.isNotEmpty() } }
        // Selecting a region starts loading its localities; first throws if no region has that
        // name.
        details.selectRegion(form.regions.first { it.name == "Cluj" })
        // ifEmpty maps an empty locality list to null, so await keeps polling until some
        // localities arrive.
        val localities = await { details.state.value.localities.ifEmpty { null } }

        // An empty list, not null, shows that the listing has loaded and the account starts with
        // no companies.
        assertEquals(emptyList<Company>(), await { listing.companies.value })
        // The empty iban is sent as it is; the server has to accept it, since the next assertion
        // expects saved.
        details.save(mapOf("name" to "Calmero SRL", "fiscal_code" to "RO1234567", "iban" to ""))

        // takeIf maps false to null, so await waits for saved to turn true instead of returning
        // the initial false.
        assertTrue(await { details.state.value.saved.takeIf { it } })
        // ifEmpty again skips the earlier empty listing, and the comparison covers only name and
        // fiscal code pairs.
        assertEquals(listOf("Calmero SRL" to "RO1234567"),
            await { listing.companies.value?.ifEmpty { null } }!!.map { it.name to it.fiscalCode })
        // Checks the field order of the form state captured before saving.
        assertEquals(listOf("name", "fiscal_code", "registration_number", "bank", "iban"), form.fields.map { it.name })
        // Every loaded locality must belong to the chosen region; because region is nullable, a
        // locality with none fails the check.
        assertTrue(localities.all { it.region?.name == "Cluj" })
    }

    @Test
    fun anInvalidCompanyIsRefusedWithTheServersFieldErrors() {
        // The args carry an existing company, but the save below still sends its own field values.
        val details = CompanyDetailsVM(CompaniesArgs(Company(name = "Calmero SRL")), userGateway, deliveryGateway)
        // Both values are invalid: an empty name and a two-character fiscal code.
        details.save(mapOf("name" to "", "fiscal_code" to "X1"))

        val error = await { details.state.value.error }
        // The expected text shows the view model joins the server's field messages with a
        // semicolon and a space.
        assertEquals("Company name is required; Fiscal code is not valid", error)
        // A refused save has to leave saved false.
        assertFalse(details.state.value.saved)
    }
}

/*
 * Tests the user gateway taken from the application's injected field, switching the session token
 * through session. The tests cover the profile, addresses, companies, form fields, chat and
 * session start. Several stop the server part way through to show which answers are then read from
 * local storage. The last test shows that cleanup empties that storage.
 */
package ro.calmero.android.data_sdk.user

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.data_sdk.user.address.domain.Address
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.domain.AddressWriteRequest
import ro.calmero.android.data_sdk.user.chat.domain.ChatRequest
import ro.calmero.android.data_sdk.user.company.domain.Company
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.company.domain.ValidateCompanyRequest
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest
import ro.calmero.android.data_sdk.user.user.domain.GetUserRequest
import ro.calmero.android.data_sdk.user.user.domain.UpdateUserRequest

/** The user gateway as EmagApp gets it from the Hilt component (its injected field), with its Room database. */
@RunWith(RobolectricTestRunner::class)
class UserGatewayTest : AppGatewayTest() {
    /**
     * get() is called on every use of gateway.
     */
    private val gateway get() = app.userGatewayApi.get()

    @Test
    fun profileIsReadAndUpdatedOnTheServerAndTheCurrentUserFollows() = runBlocking {
        session("token-ana")

        assertEquals("ana.popescu@example.ro", gateway.getUser(GetUserRequest()).getOrThrow().email)
        // Neither update's Result is unwrapped. The assertions expect the name and phone set by
        // the first update to hold after the second.
        gateway.updateUser(UpdateUserRequest(name = "Ana Maria Popescu", phone = "0744000333"))
        gateway.updateUser(UpdateUserRequest(name = "Ana", phone = "12345"))

        // Takes the first emission of the current-user flow.
        assertEquals("Ana Maria Popescu", gateway.getCurrentLoggedInUser().first().name)
        assertEquals("0744000333", gateway.getUser(GetUserRequest()).getOrThrow().phone)
        session("")
        // With the guest's empty token, the server answers 401.
        assertEquals(401, (gateway.getUser(GetUserRequest()).exceptionOrNull() as HttpException).code())
    }

    @Test
    fun anAddedAndAnEditedAddressReachTheStoredListAndItsSharedFlow() = runBlocking {
        session("token-ana")
        // single requires exactly one saved address to start with.
        val saved = gateway.getAddresses(AddressRequest()).getOrThrow().data!!.single()
        val added = Address(name = "Ana Popescu", phone = "0722000111", locality = "Cluj-Napoca",
            street = "Str. Horea 3", postalCode = "400174")

        gateway.updateAddressCache(AddressWriteRequest(added)).getOrThrow()
        gateway.updateAddressCache(AddressWriteRequest(saved.copy(street = "Str. Smardan 5"))).getOrThrow()
        // Waits up to 5 s for an emission with two addresses, and fails with a timeout otherwise.
        val shared = withTimeout(5000) { gateway.getAddressesSharedFlow().first { it.size == 2 } }
        server.stop()
        val stored = gateway.getAddresses(AddressRequest()).getOrThrow().data!!

        // The edited saved address comes first and the new one after it.
        assertEquals(listOf("Str. Smardan 5", "Str. Horea 3"), shared.map { it.street })
        assertEquals(shared, stored)
        // The new address gets a larger id than the saved one.
        assertTrue(stored.last().id > saved.id)
    }

    @Test
    fun companiesAreValidatedAgainstTheCompanyFormOfTheServer() = runBlocking {
        session("token-mihai")
        val company = Company(name = "Calmero SRL", fiscalCode = "RO1234567", registrationNumber = "J40/123/2020")

        val fields = gateway.getFormFields(FormFieldRequest("company")).getOrThrow().data!!
        // An empty name and a malformed fiscal code give 422, kept as a Result.
        val invalid = gateway.validateCompany(ValidateCompanyRequest(company.copy(fiscalCode = "X1", name = "")))
        gateway.validateCompany(ValidateCompanyRequest(company)).getOrThrow()
        // An iban of 123 is refused, so this company is not stored.
        val rejected = gateway.updateCompaniesCache(CompanyWriteRequest(company.copy(iban = "123")))
        gateway.updateCompaniesCache(CompanyWriteRequest(company)).getOrThrow()

        // The field names and their order come from the server's company form.
        assertEquals(listOf("name", "fiscal_code", "registration_number", "bank", "iban"), fields.map { it.name })
        assertEquals(422, (invalid.exceptionOrNull() as HttpException).code())
        assertTrue(rejected.isFailure)
        // Only the accepted company is stored, once.
        assertEquals(listOf("Calmero SRL"), gateway.getCompanies(CompanyRequest()).getOrThrow().data!!.map { it.name })
    }

    @Test
    fun formFieldsAreKeptPerFormAndAnUnknownFormFails() = runBlocking {
        val address = gateway.getFormFields(FormFieldRequest("address")).getOrThrow().data!!
        val unknown = gateway.getFormFields(FormFieldRequest("invoice"))
        // The address form read again below must come from storage.
        server.stop()

        assertEquals(address, gateway.getFormFields(FormFieldRequest("address")).getOrThrow().data)
        // postal_code is required in the address form.
        assertTrue(address.first { it.name == "postal_code" }.required)
        assertTrue(unknown.isFailure)
    }

    @Test
    fun sessionStartChatAndFirstOpenFollowTheUser() = runBlocking {
        // As a guest, both session start and chat are expected to be refused or disabled.
        val guestSession = gateway.notifySessionStarted()
        val guestChat = gateway.getChatOption(ChatRequest()).getOrThrow()
        session("token-ana")

        assertTrue(guestSession.isFailure)
        assertFalse(guestChat.isEnabled)
        assertTrue(gateway.notifySessionStarted().isSuccess)
        assertTrue(gateway.getChatOption(ChatRequest()).getOrThrow().isEnabled)
        // true on the first call and false on the second, so the first open is recorded once it
        // has been read.
        assertTrue(gateway.isFirstAppOpen())
        assertFalse(gateway.isFirstAppOpen())
    }

    @Test
    fun cleanupForgetsTheStoredUserAndLists() = runBlocking {
        session("token-ana")
        gateway.getUser(GetUserRequest()).getOrThrow()
        gateway.getAddresses(AddressRequest()).getOrThrow()

        // cleanup runs before the server stops, so the reads below have neither storage nor
        // network.
        gateway.cleanup()
        server.stop()

        // After cleanup the current user is emitted with an empty email rather than the flow
        // staying silent.
        assertEquals("", gateway.getCurrentLoggedInUser().first().email)
        assertTrue(gateway.getAddresses(AddressRequest()).isFailure)
    }
}

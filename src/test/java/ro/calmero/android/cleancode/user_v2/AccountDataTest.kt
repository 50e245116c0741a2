/*
 * Exercises account data through Injection, the di provide functions and Koin, against a
 * ShopServer that BaseHost points at. "token-ana" is stored before each test, and the server is
 * stopped and the host cleared after. Helpers wrap the common calls. saveCard adds a card for an
 * order and returns its token id, wallet reads the wallet information on the io scheduler, and
 * koin resolves a registered task by class. The tests cover saved cards and instalments, the
 * wallet's saved-card flag, the identity prompt, the address list and its kept copy, and profile
 * updates.
 */
package ro.calmero.android.cleancode.user_v2

import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddUserCardTask
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.adresses_companies.addresses.uimodels.UserAddressDomainParams
import ro.calmero.android.cleancode.kyc.data.KycBenefitConverter
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensRepository
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.AddUserCardTask
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.DeleteUserCardTask
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.GetCardInstallmentsTask
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.GetUserCardsTask
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.UpdateCardDetailsTask
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.cleancode.user.domain.usecase.UpdateAgeStatusGDPRTask
import ro.calmero.android.cleancode.user.domain.usecase.UpdateUserAvatarTask
import ro.calmero.android.cleancode.user.domain.usecase.UpdateUserTaskRX
import ro.calmero.android.cleancode.user_v2._address.data.model.Address
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.AddUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.ClearEmagPayCacheTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.DeleteUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetAllUserAddressesTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetEmagPayInformationTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.UpdateUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.ValidateUserAddressTask
import ro.calmero.android.cleancode.user_v2.data.source.local.EmagPayDB
import ro.calmero.android.holders.User
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

/** The account's saved cards, wallet, KYC prompt, addresses and profile, through the app's DI and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountDataTest {

    private val server = ShopServer.start(0)

    init {
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        dropLegacyInstances(UserRepository::class.java, EmagPayDB::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /**
     * An ErrorHandler that ignores every check. Reading deprecated throws, so any path that uses
     * it fails loudly.
     */
    private val errors = object : ErrorHandler {
        override val deprecated get() = throw UnsupportedOperationException()
        override fun checkOnSuccess(response: BaseResponseEmag) = Unit
        override fun checkOnFailure(failReason: Throwable) = Unit
    }
    /**
     * Lazy, so the repository is built only in tests that use it, and always after init has set
     * BaseHost.host.
     */
    private val cards by lazy { UserPaymentTokensRepository(Injection.provideApiService()) }
    /**
     * reified T lets koin<T>() pass T::class.java to KoinJavaComponent.get, which resolves the
     * instance from the global Koin context.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)
    /**
     * Both !! assume the server answered with data and a token id. A refused save ends the test
     * with a NullPointerException.
     */
    private fun saveCard(order: String) =
        provideAddUserCardTask(errors).buildUseCaseSingle(AddUserCardTask.Params(order, "typage")).blockingGet().data!!.tokenId!!
    // the wallet is read and kept in Room, which refuses the main thread
    private fun wallet() = koin<GetEmagPayInformationTask>().buildUseCaseSingle(null).subscribeOn(Schedulers.io()).blockingGet().data!!

    @Test
    fun theCardThatPaidAnOrderIsSavedOnceAndMayBecomeTheDefault() {
        // Saving the same order a second time returns the same token id, so a repeated order adds
        // no second card.
        val first = saveCard("1001")
        assertEquals(first, saveCard("1001"))
        val second = saveCard("1002")
        // Once the second card's default flag is set, the listing returns it first as default and
        // the first card as not default.
        UpdateCardDetailsTask(cards, errors).buildUseCaseSingle(UpdateCardDetailsTask.Params(second, true)).blockingGet()

        assertEquals(listOf(second to true, first to false),
            GetUserCardsTask(cards).buildUseCaseSingle(null).blockingGet().map { it.id.toString() to it.isDefault })
        fun installments(total: Double) =
            GetCardInstallmentsTask(cards).buildUseCaseSingle(GetCardInstallmentsTask.Params(second.toInt(), total)).blockingGet().map { it.count }
        // A 900 total offers 1, 3, 6 and 12 instalments, while a 100 total offers a single payment
        // only. The offered counts depend on the amount.
        assertEquals(listOf(1, 3, 6, 12), installments(900.0))
        assertEquals(listOf(1), installments(100.0))
    }

    @Test
    fun theWalletIsKeptUntilDeletingACardClearsIt() {
        // Worked order: with no card the flag is false, and it stays false after two saves because
        // the kept wallet answer is not read again. Deleting a card, with the clear-cache task
        // from Koin passed in, empties that copy, so a later read reaches the server and sees the
        // remaining card.
        assertFalse(wallet().hasSavedCard)
        saveCard("1001")
        val token = saveCard("1002")
        assertFalse(wallet().hasSavedCard)

        DeleteUserCardTask(cards, koin<ClearEmagPayCacheTask>(), errors).buildUseCaseSingle(DeleteUserCardTask.Params(token)).blockingGet()
        // The flag is polled rather than asserted once, so the refreshed read may arrive after the
        // delete returns.
        waitUntil { wallet().hasSavedCard }
    }

    @Test
    fun theWalletAsksToConfirmTheIdentityFromTheServerAndFromItsTable() {
        // The first wallet() call answers from the server and the second from the kept row, so the
        // same prompt is checked on both paths.
        for (emagPay in listOf(wallet(), wallet())) {
            val prompt = KycNotificationModel.create(emagPay, isKycNotificationEnabled = true)!!
            assertEquals("Confirm your identity", prompt.title)
            assertTrue(prompt.isBoldTheme)
            assertEquals(listOf("Pay later", "Pay in slices"), prompt.kycDialogData!!.benefit.map { it.text })
        }
        // The converter turns text it cannot parse into an empty list rather than throwing.
        assertEquals(emptyList<Any>(), KycBenefitConverter().toList("not json"))
    }

    @Test
    fun anAddressIsCheckedSavedEditedAndDeleted() {
        // remote goes straight into Params; the default false reads the kept list.
        fun streets(remote: Boolean = false) =
            koin<GetAllUserAddressesTask>().buildUseCaseSingle(GetAllUserAddressesTask.Params(remote)).blockingGet().data!!.map { it.street }
        val address = Address(name = "Ion Pop", phone = "123", locality = "Cluj", street = "Str. Mica 1", postalCode = "400001")
        // Before any change, the account holds a single address.
        assertEquals(listOf("Str. Lipscani 10"), streets())
        // saved on another device: the kept list shows it only when read again from the server
        Injection.provideApiService().addUserAddress(address.copy(street = "Str. Noua 3", phone = "0755000111").toFields())!!.blockingGet()
        assertEquals(listOf("Str. Lipscani 10"), streets())
        // The remote read also refreshes the kept list, which is why the local read at the end
        // still includes "Str. Noua 3".
        assertEquals(listOf("Str. Lipscani 10", "Str. Noua 3"), streets(remote = true))

        // Phone "123" is refused with 422. The saves below use "0755000111", which passes.
        assertEquals(422, koin<ValidateUserAddressTask>().buildUseCaseSingle(UserAddressDomainParams(address)).blockingGet().code)
        // The added address comes back with its server id, which the update and delete steps then
        // reuse.
        val id = koin<AddUserAddressTask>().buildUseCaseSingle(UserAddressDomainParams(address.copy(phone = "0755000111")))
            .blockingGet().data!!.id
        koin<UpdateUserAddressTask>().buildUseCaseSingle(
            UserAddressDomainParams(address.copy(id = id, phone = "0755000111", street = "Str. Mare 2"))).blockingGet()
        // After the add and update, the local list holds three streets, with "Str. Mare 2" in
        // place of "Str. Mica 1". These tasks keep the local copy in step, unlike the direct API
        // call above.
        assertEquals(listOf("Str. Lipscani 10", "Str. Noua 3", "Str. Mare 2"), streets())

        // The address carries only its id, which is all this deletion is given.
        koin<DeleteUserAddressTask>().buildUseCaseCompletable(UserAddressDomainParams(Address(id = id))).blockingAwait()
        assertEquals(listOf("Str. Lipscani 10", "Str. Noua 3"), streets())
    }

    @Test
    fun theProfileChangesAndTheKeptUserIsFetchedAgain() {
        val repo = Injection.provideUserRepository()
        // getUser(true) fetches and keeps the user first. getUser(false) after the update reads
        // the kept copy, so the new name shows only if the update refreshed it.
        repo.getUser(true).blockingGet()
        // Gson builds a User carrying only name and phone from this JSON.
        val user = Gson().fromJson("""{"name":"Ana Ionescu","phone":"0722000999"}""", User::class.java)
        UpdateUserTaskRX(repo, errors).buildUseCaseSingle(UpdateUserTaskRX.Params(user)).blockingGet()
        assertEquals("Ana Ionescu", repo.getUser(false).blockingGet().data.data.name)

        var checked: Int? = null
        val checks = object : ResponseChecks {
            override fun checkResponse(dataSourceResponse: DataSourceResponse<out BaseResponseEmag>) { checked = dataSourceResponse.data.code }
        }
        // The avatar values "a b" and "x" are refused with 422. The code is read from the emitted
        // response, not from an Rx error.
        assertEquals(422, UpdateUserAvatarTask(repo, checks).buildUseCaseSingle(UpdateUserAvatarTask.Params("a b", "x")).blockingGet().data.code)
        // the refused avatar reaches the task's checks, which show the server's answer
        assertEquals(422, checked)
        var answered = false
        // This task is callback-style. requestValues and useCaseCallback are set before run(),
        // which runs it on this thread, so answered can be checked straight after.
        UpdateAgeStatusGDPRTask(repo).apply {
            requestValues = UpdateAgeStatusGDPRTask.RequestValues(2)
            useCaseCallback = object : UseCase.UseCaseCallback<UseCase.ResponseValue> {
                override fun onSuccess(response: UseCase.ResponseValue) { answered = true }
                override fun onError(failReason: Throwable?) = Unit
            }
        }.run()
        assertTrue(answered)
    }
}

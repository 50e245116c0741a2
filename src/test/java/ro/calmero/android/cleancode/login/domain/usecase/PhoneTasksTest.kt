/*
 * Runs the login module's phone, two-factor, external-authorisation and trial tasks against a shop
 * server started for each test instance. Verification codes are read from the server's outbox. The
 * init block sets up the context, Firebase, the host, a fresh user repository and a sign-in token
 * before repo is built from the provided API service. stop shuts the server and clears the host
 * after each test. Every task is built through its use-case method and blocked on, so the steps of
 * a test run in order.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.login.data.source.UserLoginRepository
import ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

/** The second factor's phone and the verified phone: each takes only the code sent to that phone. */
@RunWith(RobolectricTestRunner::class)
class PhoneTasksTest {

    /**
     * Declared first, so it exists when the init block reads its URL.
     */
    private val server = ShopServer.start(0)

    /**
     * Property initialisers and init blocks run in source order: this block runs after server and
     * before errors and repo. That order means the host is set before Injection provides the API
     * service behind repo.
     */
    init {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        startFirebase()
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /**
     * Both checks do nothing, so task results reach the test unchanged. Reading deprecated throws,
     * so any task that reads it fails the test.
     */
    private val errors = object : ErrorHandler {
        override val deprecated get() = throw UnsupportedOperationException()
        override fun checkOnSuccess(response: BaseResponseEmag) = Unit
        override fun checkOnFailure(failReason: Throwable) = Unit
    }
    private val repo = UserLoginRepository(Injection.provideApiService())

    /**
     * Reads the phone's outbox from the server root as text and takes the first run of six digits.
     * The !! fails the test if no code was sent.
     */
    private fun codeSentTo(phone: String) =
        Regex("\\d{6}").find(URL(server.url("mapi").removeSuffix("mapi/") + "outbox?to=$phone").readText())!!.value

    /**
     * Blocks on the current two-factor status. The task takes no parameters here.
     */
    private fun mfaStatus() = GetMFAStatusTask(repo, errors).buildUseCaseSingle(null).blockingGet()

    @Test
    fun aPhoneBecomesTheSecondFactorOnlyWithItsCodeAndIsRemovedAgain() {
        // Setting the phone makes it the displayed method, but two-factor stays off until the code
        // is validated.
        val sent = SetMFAPhoneTask(repo, errors).buildUseCaseSingle(SetMFAPhoneTask.Params("0755000444")).blockingGet()
        assertEquals("0755000444", sent.activeMethod?.display)
        // A code other than the one sent comes back as status 422 rather than as an error, and
        // two-factor stays off.
        assertEquals(422, ValidateMFAPhoneTask(repo, errors).buildUseCaseSingle(ValidateMFAPhoneTask.Params("x")).blockingGet().code)
        assertFalse(mfaStatus().isActive)

        // Only the code taken from that phone's outbox activates the phone as the second factor.
        ValidateMFAPhoneTask(repo, errors).buildUseCaseSingle(ValidateMFAPhoneTask.Params(codeSentTo("0755000444"))).blockingGet()
        assertEquals(true to "0755000444", mfaStatus().let { it.isActive to it.phone })

        // Deleting the phone turns two-factor off again.
        DeleteMFAPhoneTask(repo).buildUseCaseCompletable(null).blockingAwait()
        assertFalse(mfaStatus().isActive)
    }

    @Test
    fun aVerifiedPhoneIsKeptWithTheUserAndAWrongNumberGetsNoCode() {
        // the server's refusal carries no data, which the task turns into an error
        assertTrue(runCatching { SetVerifiedPhoneNumberTask(repo, errors).buildUseCaseSingle(SetVerifiedPhoneNumberTask.Params("123")).blockingGet() }.isFailure)
        // A valid number is accepted, and a code is sent to its outbox.
        SetVerifiedPhoneNumberTask(repo, errors).buildUseCaseSingle(SetVerifiedPhoneNumberTask.Params("0766000555")).blockingGet()

        // Validation is given the user repository as well as the login repository, and the user it
        // caches is read back below.
        ValidatePhoneNumberTask(repo, Injection.provideUserRepository(), errors)
            .buildUseCaseSingle(ValidatePhoneNumberTask.Params(codeSentTo("0766000555"))).blockingGet()
        assertTrue(GetVerifiedPhoneStatusTask(repo, errors).buildUseCaseSingle(null).blockingGet().isActive)
        // The cached user now carries the verified phone, without a fresh fetch.
        assertEquals("0766000555", Injection.provideUserRepository().getCachedUser()?.data?.data?.phone)
    }

    @Test
    fun anAppIsGivenOnlyTheScopesItMayAskForAndOrdersOnlyWithConsent() {
        // The third argument is always listOf("orders") and consent varies. Only the code of the
        // response body is compared.
        fun authorize(app: String, scopes: List<String>, consent: Boolean) = ExternalAuthTask(repo)
            .buildUseCaseSingle(ExternalAuthTask.Params(app, scopes, listOf("orders"), consent)).blockingGet().data.code

        // Scopes allowed for partner-app: profile alone gets 200, and orders gets 403 without
        // consent and 200 with it. quiz-app is refused email even with consent, and an unknown app
        // gets 404.
        assertEquals(200, authorize("partner-app", listOf("profile"), false))
        assertEquals(403, authorize("partner-app", listOf("orders"), false))
        assertEquals(200, authorize("partner-app", listOf("orders"), true))
        assertEquals(403, authorize("quiz-app", listOf("email"), true))
        assertEquals(404, authorize("other-app", listOf("profile"), true))
    }

    @Test
    fun theGeniusTrialOfAnAuthorisationIsTakenOnce() {
        // Asks for the trial details of partner-app and returns only its eligibility flag.
        fun eligible() = GetGeniusTrialAuthDetailsTask(repo, errors)
            .buildUseCaseSingle(GetGeniusTrialAuthDetailsTask.Params("partner-app")).blockingGet().isEligible
        val subscribe = SubscribeGeniusTrialAuthTask(repo)
        val tryIt = SubscribeGeniusTrialAuthTask.Params(SubscribeGeniusTrialAuthRequestBody(true), "partner-app")

        // The authorisation is eligible before subscribing and not after it.
        assertTrue(eligible())
        subscribe.buildUseCaseCompletable(tryIt).blockingAwait()
        assertFalse(eligible())
        // getUser(true) fetches the user again, and the membership flag is now set.
        assertTrue(Injection.provideUserRepository().getUser(true).blockingGet().data.data.isGeniusMember)
        // A second subscription fails. blockingAwait rethrows the error as a RuntimeException, or
        // wraps it in one if it is checked.
        assertThrows(RuntimeException::class.java) { subscribe.buildUseCaseCompletable(tryIt).blockingAwait() }
    }
}

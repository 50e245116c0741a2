/*
 * Runs the user use cases from Injection and the di provide functions against a ShopServer, all on
 * the test thread. Callback-style UseCase instances go through runWith, and Rx ones through
 * blockingGet or blockingAwait. The init block sets the Android context, runs the remote-config
 * start, points BaseHost at the server and stores a session token before each test; After stops
 * the server and clears the host. The tests read the server's account data for user 1 and probe
 * fetching and keeping the user, login, registration, password rules, social sign-in, confirmation
 * codes and token processing.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import android.os.Looper
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideLoginSocialTask
import ro.calmero.android.cleancode._common.di.provideGetUserOfflineTaskRX
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.di.providePasswordValidationTask
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.network.retrofit.ProcessRequestTokens
import ro.calmero.android.cleancode.login.domain.model.MFAType
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class UserTasksTest {

    private val server = ShopServer.start(0)

    init {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        startFirebase()
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        // the legacy stack and the repository keep the first instance they build, on an older server
        dropLegacyInstances(UserRepository::class.java)
        // Every test starts signed in with "token-ana"; aGuestIsNotKept replaces it with an empty
        // token.
        session("token-ana")
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /**
     * store receives the token and an empty second value in every call this file makes.
     */
    private fun session(tokens: String) = TokenStoreImpl.getSapiTokenInstance().store(tokens, "")

    /** Runs a callback use case on this thread, as UseCaseHandler's worker would. */
    private fun <Q : UseCase.RequestValues, P : UseCase.ResponseValue> UseCase<Q, P>.runWith(values: Q): Result<P> {
        // run() is called directly, so the use case finishes on this thread and its callback has
        // filled result before the return. The !! throws if run() ends without calling onSuccess
        // or onError.
        var result: Result<P>? = null
        requestValues = values
        useCaseCallback = object : UseCase.UseCaseCallback<P> {
            override fun onSuccess(response: P) { result = Result.success(response) }
            // A null failure reason becomes a plain Exception, because Result.failure needs a
            // throwable.
            override fun onError(failReason: Throwable?) { result = Result.failure(failReason ?: Exception()) }
        }
        run()
        return result!!
    }

    /**
     * An empty RequestValues for tasks that take no input, such as the offline user task.
     */
    private val none = object : UseCase.RequestValues {}

    @Test
    fun theUserIsFetchedKeptForOfflineReadsAndForgotten() {
        // This fetch also keeps the user, and the offline reads further down rely on it.
        val user = Injection.provideGetUserTask().runWith(GetUserTask.RequestValues(true)).getOrThrow().response.data
        assertEquals("ana.popescu@example.ro", user.email)
        assertTrue(user.isLoggedIn)

        // With the server stopped, the three reads below can only succeed from what the fetch
        // kept. The offline task, the Rx user task and the Rx offline task all still return user
        // 1.
        server.stop()
        assertEquals(1, Injection.provideGetUserOfflineTask(null, null).runWith(none).getOrThrow().user?.id)
        assertEquals("Ana Popescu", provideGetUserTaskRX().buildUseCaseSingle(GetUserTaskRX.Params()).blockingGet().data.name)
        assertEquals(1, provideGetUserOfflineTaskRX().buildUseCaseSingle(null).blockingGet().data.id)

        // After the cache is cleared, both offline reads fail. The callback task reports onError.
        // The Rx task emits an error, which materialize turns into a notification instead of
        // letting blockingGet throw it.
        Injection.provideClearUserCacheTask().buildUseCaseCompletable().blockingAwait()
        assertTrue(Injection.provideGetUserOfflineTask(null, null).runWith(none).isFailure)
        assertTrue(provideGetUserOfflineTaskRX().buildUseCaseSingle(null).materialize().blockingGet().isOnError)
    }

    @Test
    fun aGuestIsNotKept() {
        // An empty token makes a guest request. The server answers 401 with no data, yet the task
        // reports success with that response, since getOrThrow does not throw. Nothing is kept for
        // offline reads.
        session("")
        val response = Injection.provideGetUserTask().runWith(GetUserTask.RequestValues(true)).getOrThrow().response

        assertEquals(401, response.code)
        assertNull(response.data)
        assertTrue(Injection.provideGetUserOfflineTask(null, null).runWith(none).isFailure)
    }

    @Test
    fun loginChecksTheStoredPassword() {
        val task = Injection.provideLoginWithEmailTask()

        assertEquals(200, task.runWith(LoginWithEmailTask.RequestValues("Ana.Popescu@example.ro", "Parola123", null)).getOrThrow().response.code)
        assertEquals(401, task.runWith(LoginWithEmailTask.RequestValues("ana.popescu@example.ro", "parola123", null)).getOrThrow().response.code)
    }

    @Test
    fun registrationWantsAFreeEmailAndAPasswordThatFollowsTheRules() {
        val task = Injection.provideRegisterWithEmailTask()
        fun register(email: String, password: String) =
            task.runWith(RegisterWithEmailTask.RequestValues("Ion Pop", email, password, null, null)).getOrThrow().response

        // Three cases. A new email with "Parola99" is created and its email is echoed back. The
        // existing account's email gets 409. "parola" (six characters, no uppercase letter, no
        // digit) gets 422.
        assertEquals("ion.pop@example.ro", register("ion.pop@example.ro", "Parola99").data.email)
        assertEquals(409, register("ana.popescu@example.ro", "Parola99").code)
        assertEquals(422, register("dan@example.ro", "parola").code)
    }

    @Test
    fun passwordRulesAreReportedOneByOne() {
        // "parola1" has seven characters, lowercase letters and a digit but no uppercase letter.
        // The length and uppercase rules fail, and score 2 equals the number of rules passed.
        val data = providePasswordValidationTask(null, null).buildUseCaseSingle(ValidatePasswordTask.Params("parola1"))
            .blockingGet().data.validationPasswordData!!

        assertEquals(listOf("At least 8 characters" to false, "A lowercase letter" to true, "An uppercase letter" to false, "A digit" to true),
            data.validations!!.map { it.name to it.valid })
        assertEquals(2, data.score)
    }

    @Test
    fun aSocialTokenSignsInOnceAnAccountConfirmedItOrWasMadeForIt() {
        val facebook = Injection.provideLoginWithFacebookTask()
        fun facebookLogin() = facebook.runWith(LoginWithFacebookTask.RequestValues("fb-1", "fb-token", null)).getOrThrow().response.code

        // The order matters. Before any account confirms "fb-token", the Facebook login gets 422.
        // LoginSocialTask with the existing email and password links the token, and after that the
        // same login returns 200.
        assertEquals(422, facebookLogin())
        val confirmed = provideLoginSocialTask(null, null).buildUseCaseSingle(
            LoginSocialTask.Params("facebook", "fb-token", "ana.popescu@example.ro", "Parola123", "password", null)).blockingGet()
        assertEquals(true, confirmed.data.data?.isSuccessful)
        assertEquals(200, facebookLogin())

        val repo = Injection.provideUserRepository()
        // RegisterSocialTask makes a new account for "g-token", so the Google login with that
        // token returns the new account's email.
        RegisterSocialTask(repo, null, null).buildUseCaseSingle(
            RegisterSocialTask.Params("google", "g-token", "nou@example.ro", "Parola99", null, "email_and_password")).blockingGet()
        val google = Injection.provideLoginWithGoogleTask().runWith(LoginWithGoogleTask.RequestValues("g-1", "g-token", null))
        assertEquals("nou@example.ro", google.getOrThrow().response.data?.email)
    }

    @Test
    fun aConfirmationCodeGoesOnlyToAKnownCustomer() {
        val task = GenerateMFACodeTask(Injection.provideUserRepository())

        // An SMS code for customer 1 reports a cooldown of 60. Customer 999 gets 412 as the
        // response's code, not as an Rx error.
        assertEquals(60, task.buildUseCaseSingle(GenerateMFACodeTask.Params(MFAType.SMS, 1)).blockingGet().data.data?.mfaData?.cooldown)
        assertEquals(412, task.buildUseCaseSingle(GenerateMFACodeTask.Params(MFAType.EMAIL, 999)).blockingGet().data.code)
    }

    @Test
    fun anAnonymousTokenForTheKeptUserSignsItOutButAUserTokenDoesNot() {
        // The fetch keeps user 1, so kept() starts out true.
        Injection.provideGetUserTask().runWith(GetUserTask.RequestValues(true))
        fun kept() = Injection.provideUserRepository().getCachedUser() != null
        // settle pumps the main looper and sleeps 20 ms per round until the predicate holds or ms
        // milliseconds pass. With { false } it always waits the full time, giving posted work the
        // chance to run before the check that nothing changed.
        fun settle(ms: Long, until: () -> Boolean) {
            val deadline = System.currentTimeMillis() + ms
            while (!until() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        // The second argument is the base64 of a JSON payload. Here user_id 1 matches the kept
        // user, and after a full second of settling the user is still kept.
        ProcessRequestTokens.processTokens("token-ana", """{"user_id":1,"user_key":"k1"}""".encodeUtf8().base64())
        settle(1000) { false }
        assertTrue(kept())

        // With user_id 0, the kept user is cleared within five seconds of polling.
        ProcessRequestTokens.processTokens("token-ana", """{"user_id":0}""".encodeUtf8().base64())
        settle(5000) { !kept() }
        assertTrue(!kept())
    }
}

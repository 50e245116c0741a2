/*
 * Builds the settings list from the signed-in user, reloaded at each resume. It holds three
 * profile rows, one social-link row and, when remote config enables it, a delete row. Linking or
 * unlinking a social account calls the server, then reloads whatever the outcome, so the switches
 * show the server's state. Sign-out and deletion both end in ended. Only on a successful answer
 * does it wipe the JWT token pair, start the dataSdkCleaner cleanup and clear the cached user
 * before finishing. Every failure shows the same short toast and leaves the screen as it was.
 */
package ro.calmero.android.cleancode.account.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.facebook.FacebookException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.extensions.isLoggedIn
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode.account_settings.adapter.DeleteAccountItemVH
import ro.calmero.android.cleancode.account_settings.adapter.SocialSettingsUserVH
import ro.calmero.android.cleancode.account_settings.adapter.UserSettingsAdapterDiffUtils
import ro.calmero.android.cleancode.account_settings.adapter.UserSettingsItemVH
import ro.calmero.android.cleancode.account_settings.domain.DeleteAccountItem
import ro.calmero.android.cleancode.account_settings.domain.DisplayableUserSettingsItem
import ro.calmero.android.cleancode.account_settings.domain.SocialUserData
import ro.calmero.android.cleancode.account_settings.domain.UserSettingItem
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_IS_DELETE_ACCOUNT_ENABLED
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask
import ro.calmero.android.holders.User
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.responses.LogOutResponse
import ro.calmero.android.responses.SuccessResponse
import ro.calmero.android.utils.FacebookLogin
import ro.calmero.android.utils.GooglePlusLoginManager

/**
 * The account settings: the signed-in user's name, email and phone (each opening the profile's edit), the social
 * accounts linked to it, the account's deletion where Remote Config allows it, and the sign-out. Signing out or
 * deleting ends the session on the server and makes the app a guest again: the session's tokens, the kept user and
 * what the data modules keep for the user are gone.
 */
class ActivityAccountSettings : EmagActivity() {

    /**
     * Each delegator draws one row type and turns its click into an action here. A profile row
     * opens ActivityEditAccount. The social switch links when it reports true and unlinks
     * otherwise. The delete row asks for confirmation first.
     */
    private val adapter = LiveAdapter(UserSettingsAdapterDiffUtils.diffCallback)
        .withDelegator(UserSettingsItemVH.Delegator { startActivity(Intent(this, ActivityEditAccount::class.java)) })
        .withDelegator(SocialSettingsUserVH.Delegator { linked, provider -> if (linked) link(provider) else unlink(provider) })
        .withDelegator(DeleteAccountItemVH.Delegator { confirmDelete() })
    /**
     * Holds the link, unlink and delete calls so that onDestroy can dispose them before the
     * activity goes.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built on first use: either when a Facebook link starts, or at the latest when any activity
     * result arrives.
     */
    private val facebookLogin by lazy { FacebookLogin(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)
        setTitle(R.string.account_settings)
        // requireViewById throws at once if the layout lacks the view, rather than failing later
        // on a null.
        ViewCompat.requireViewById<RecyclerView>(window.decorView, R.id.rvSettings).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        ViewCompat.requireViewById<View>(window.decorView, R.id.btnSignOut).setOnClickListener { signOut() }
    }

    override fun onResume() {
        super.onResume()
        // Reloading at each resume picks up the profile saved on ActivityEditAccount, which clears
        // the cached user before it finishes.
        load()
    }

    private fun load() {
        // A missing or signed-out user, or an error, only shows the toast. The previously
        // submitted rows stay.
        Injection.provideUseCaseHandler().execute(Injection.provideGetUserTask(), GetUserTask.RequestValues(true),
            object : UseCase.UseCaseCallback<GetUserTask.ResponseValue> {
                override fun onSuccess(response: GetUserTask.ResponseValue) {
                    val user = response.response?.data
                    // The non-null assertion depends on isLoggedIn being false whenever user is
                    // null.
                    if (user.isLoggedIn()) show(user!!) else failed()
                }

                override fun onError(failReason: Throwable?) = failed()
            })
    }

    private fun show(user: User) {
        // A null list of linked providers counts as none. A provider counts as linked only when
        // its exact lowercase name is present, so ["google"] turns on the Google switch alone.
        val linked = user.linkedAccounts.orEmpty()
        val rows = mutableListOf<DisplayableUserSettingsItem>(
            row(R.drawable.ic_global, R.string.account_edit_name, user.name),
            row(R.drawable.ic_global, R.string.account_settings_email, user.email),
            row(R.drawable.ic_lock, R.string.account_edit_phone, user.phone),
            SocialUserData(isFacebookLinkedAccount = "facebook" in linked, isGoogleLinkedAccount = "google" in linked),
        )
        // The flag is checked at every show, so the delete row appears or disappears on the next
        // load after the config value changes.
        if (RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(REMOTE_CONFIG_KEY_IS_DELETE_ACCOUNT_ENABLED)) {
            rows += DeleteAccountItem
        }
        // submitList compares the new rows with the previous ones through the diff callback, so a
        // reload that changes nothing rebinds nothing.
        adapter.submitList(rows)
    }

    /** A value the account lacks shows as missing, in red with a badge. */
    private fun row(icon: Int, title: Int, value: String?) = if (value.isNullOrEmpty()) {
        // null and an empty string both count as missing. An account with no phone shows the
        // missing text in misc_red with a badge, while a phone that is present shows in
        // secondary_text without one.
        UserSettingItem(icon, getString(title), getString(R.string.account_settings_missing), R.color.misc_red, hasBadge = true)
    } else {
        UserSettingItem(icon, getString(title), value, R.color.secondary_text)
    }

    /**
     * Unlinking needs no sign-in. The call goes straight to the server, and linkCall reloads
     * afterwards.
     */
    private fun unlink(provider: String) = linkCall(mApiService.unlinkAccountToSocialProviderRx(provider))

    /** A social account is linked with the token of its own sign-in; without one the switch shows the server's state again. */
    private fun link(provider: String) {
        // Any provider other than "google" goes through the Facebook login below.
        if (provider == "google") {
            GooglePlusLoginManager.getInstance().login(this, object : GooglePlusLoginManager.GoogleSignInCallback {
                override fun isDone(userID: String?, accessToken: String?, currentUserData: User?, email: String?) =
                    linkCall(mApiService.linkAccountToSocialProviderRx(provider, accessToken))

                override fun onError() = load()
            })
            // Stops the Google path from also starting the Facebook login.
            return
        }
        // The callback is set before login starts, so the sign-in's result is delivered to it. A
        // cancel or an error reloads the list, which puts the switch back.
        facebookLogin.setLoginIsDone(object : FacebookLogin.FacebookLoginIsDone {
            override fun onSuccess(userID: String?, accessToken: AccessToken) =
                linkCall(mApiService.linkAccountToSocialProviderRx(provider, accessToken.token))

            override fun onCancel() = load()

            override fun onError(error: FacebookException?) = load()
        })
        facebookLogin.login()
    }

    /**
     * Runs the call on the IO scheduler and handles its result on the main thread, where views can
     * be touched. An answer that is not successful, or an error, shows the toast. Both outcomes
     * then reload, so the switch always ends at the server's state.
     */
    private fun linkCall(call: Single<Response<SuccessResponse>>) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (!it.body().isRequestSuccessful()) failed(); load() }, { failed(); load() }))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to both sign-in helpers, so whichever one started the sign-in can
        // complete it and fire the callback set in link.
        GooglePlusLoginManager.getInstance().onActivityResult(requestCode, resultCode, data)
        facebookLogin.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every answer goes to ended, which checks success itself. Only a call that fails outright
     * shows the toast directly.
     */
    private fun signOut() = mApiService.logout(object : RestApiCallback<LogOutResponse?> {
        override fun onResponse(request: EmagCall<LogOutResponse?>, response: LogOutResponse?) = ended(response)

        override fun onFailure(request: EmagCall<LogOutResponse?>, e: Throwable?) = failed()
    }, true)

    /**
     * Nothing is deleted until the positive button is pressed. Cancel only closes the dialog.
     */
    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setMessage(R.string.account_delete_confirm)
            .setPositiveButton(R.string.account_delete) { _, _ ->
                disposables.add(mApiService.deleteUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ ended(it.body()) }, { failed() }))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The server has ended the session and handed a guest's tokens (the legacy stack keeps them as it reads the
     * answer); the new stack's token, the kept user and the data modules' copies go here.
     */
    private fun ended(response: BaseResponseEmag?) {
        // An answer that is not successful stops here with the toast. Tokens and caches stay
        // untouched, and the activity stays open.
        if (!response.isRequestSuccessful()) return failed()
        // Overwrites the JWT store's token pair with empty values. The cleanup that follows runs
        // in the process-wide lifecycle scope, so it keeps running after this activity finishes.
        TokenStoreImpl.getJwtTokenInstance().store("", "")
        (application as EmagApp).dataSdkCleaner.get().cleanup(ProcessLifecycleOwner.get().lifecycleScope)
        // the account tab reads the kept user as it shows again
        Injection.provideClearUserCacheTask().execute(KtDisposableCompletableObserver(onComplete = ::finish, onError = { finish() }))
    }

    /**
     * Only a toast. The list, the session and the activity stay as they were.
     */
    private fun failed() = Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show()

    override fun onDestroy() {
        // Disposing before super cancels pending link, unlink and delete calls, so their callbacks
        // do not reach this activity after it is destroyed.
        disposables.dispose()
        super.onDestroy()
    }
}

package ro.calmero.android.cleancode.account.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.data_sdk.user.user.domain.GetUserRequest
import ro.calmero.android.data_sdk.user.user.domain.UpdateUserRequest

/**
 * The profile's edit: the user's name and phone as the server keeps them (UserGatewayApi), saved back to it.
 */
class ActivityEditAccount : EmagActivity() {

    private val userGatewayApi by lazy { (application as EmagApp).userGatewayApi.get() }
    private val name by lazy { ViewCompat.requireViewById<EditText>(window.decorView, R.id.etName) }
    private val phone by lazy { ViewCompat.requireViewById<EditText>(window.decorView, R.id.etPhone) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_account)
        setTitle(R.string.account_edit)
        ViewCompat.requireViewById<View>(window.decorView, R.id.btnSave).setOnClickListener { save() }
        lifecycleScope.launch {
            userGatewayApi.getUser(GetUserRequest())
                .onSuccess {
                    name.setText(it.name)
                    phone.setText(it.phone)
                }
                .onFailure { toast(R.string.account_error) }
        }
    }

    /** The update answers nothing: the profile that the server then gives tells whether it took. */
    private fun save() {
        val newName = name.text.toString().trim()
        val newPhone = phone.text.toString().trim()
        lifecycleScope.launch {
            userGatewayApi.updateUser(UpdateUserRequest(newName, newPhone))
            val saved = userGatewayApi.getUser(GetUserRequest()).getOrNull()
            if (saved?.name != newName || saved.phone != newPhone) return@launch toast(R.string.account_edit_not_saved)
            toast(R.string.account_edit_saved)
            // the account tab shows the kept user of the legacy stack: it reads the new one as it shows again
            Injection.provideClearUserCacheTask().execute(KtDisposableCompletableObserver(onComplete = ::finish, onError = { finish() }))
        }
    }

    private fun toast(text: Int) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

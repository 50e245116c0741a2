package ro.calmero.android.testutil

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.robolectric.Robolectric
import ro.calmero.android.R
import ro.calmero.android.activities.LoginActivity

/** Signs in on the email login screen (started with [intent]) as a user types it, and runs the main looper until done holds. */
fun login(password: String, email: String = "ana.popescu@example.ro", intent: Intent? = null, done: (LoginActivity) -> Boolean): LoginActivity {
    val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    screen.requireViewById<EditText>(R.id.etEmail).setText(email)
    screen.requireViewById<EditText>(R.id.etPassword).setText(password)
    screen.requireViewById<View>(R.id.btnContinue).performClick()
    waitUntil { done(screen) }
    return screen
}

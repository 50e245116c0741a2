package ro.calmero.android.testutil

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler that an Android process has: Crashlytics hands a
 * failure of a background thread (Firebase Sessions finds no service binder under Robolectric) on to it, and
 * without one it ends the JVM. This one prints the failure, as the JVM does.
 */
class PrintUncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}: $error")
        }
    }
}

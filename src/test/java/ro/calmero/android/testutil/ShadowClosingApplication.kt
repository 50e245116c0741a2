package ro.calmero.android.testutil

import android.app.Application
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication

/**
 * Robolectric's application shadow (set in robolectric.properties) that, when a test's application ends, closes the
 * screens the test left open, while that test's windows still stand, and then runs what the main looper holds. An open
 * screen keeps loading its rows, and what its background threads then post to the main looper would run in a later
 * test's set-up, with the ended application; a composition's work that the looper's reset drops leaves Compose's main
 * dispatcher waiting for it, so that no later screen composes.
 */
@Implements(Application::class)
class ShadowClosingApplication : ShadowApplication() {
    @Implementation
    protected fun onTerminate() {
        fun step(what: Any, call: () -> Unit) = runCatching(call).onFailure { System.err.println("Closing $what: $it") }
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED)) {
            for (activity in monitor.getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) step(activity) { instrumentation.callActivityOnPause(activity) }
                if (stage != Stage.STOPPED && stage != Stage.CREATED) step(activity) { instrumentation.callActivityOnStop(activity) }
                step(activity) { instrumentation.callActivityOnDestroy(activity) }
            }
        }
        step("the main looper") { shadowOf(Looper.getMainLooper()).idle() }
    }
}

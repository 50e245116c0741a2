/*
 * Bridges the app's trace objects to Firebase Performance traces, kept by trace name in one map
 * that all methods share under the instance lock. startTrace creates or reuses the Firebase trace,
 * starts it and copies in the trace's attributes and metrics. addAttribute and stopTrace then find
 * it by name, and stopTrace removes it. Each call returns early while Firebase collection is off.
 */
package ro.calmero.android.performance

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance

class PerformanceMonitorImpl : PerformanceMonitor {

    /**
     * Holds only traces that were started and not yet stopped, so two trace objects with the same
     * name share one entry.
     */
    private val firebaseTraces = mutableMapOf<String, Trace>()

    override fun startTrace(trace: PerformanceTrace) {
        if (!isEnabled) {
            return
        }
        synchronized(this) {
            log("Start trace: ${trace.name}")
            // If this name is already in the map, the stored Trace is reused and started again
            // rather than replaced.
            val firebaseTrace = getTrace(name = trace.name)
            firebaseTrace.start()
            trace.attributes.forEach {
                firebaseTrace.putAttribute(it.key, it.value)
            }
            trace.metrics.forEach {
                firebaseTrace.putMetric(it.key, it.value)
            }
        }
    }

    override fun stopTrace(trace: PerformanceTrace) {
        if (!isEnabled) {
            return
        }
        synchronized(this) {
            log("Stop trace: ${trace.name}")
            // Because removal comes first, an unknown or already stopped name yields null and
            // nothing is stopped.
            val firebaseTrace = firebaseTraces.remove(trace.name)
            firebaseTrace?.stop()
        }
    }

    override fun stopAll() {
        if (!isEnabled) {
            return
        }
        synchronized(this) {
            log("Stop all traces")
            firebaseTraces.values.forEach { trace -> trace.stop() }
            firebaseTraces.clear()
        }
    }

    override fun togglePerformanceTracing(enabled: Boolean) {
        if (enabled) {
            log("Turning performance tracing ON")
        } else {
            log("Turning performance tracing OFF")
        }
        isEnabled = enabled
    }

    override fun addAttribute(trace: PerformanceTrace, key: String, value: String) {
        if (!isEnabled) {
            return
        }
        synchronized(this) {
            // This lookup never creates a trace, so an attribute for a trace that has not been
            // started is only logged.
            val firebaseTrace = firebaseTraces[trace.name]
            if (firebaseTrace != null) {
                firebaseTrace.putAttribute(key, value)
            } else {
                log("Trace not started: ${trace.name}")
            }
        }
    }

    private fun getTrace(name: String): Trace {
        var firebaseTrace = firebaseTraces[name]
        if (firebaseTrace == null) {
            firebaseTrace = Firebase.performance.newTrace(name)
            firebaseTraces[name] = firebaseTrace
        }
        return firebaseTrace
    }

    /**
     * Reads and writes Firebase's own collection flag, so no separate switch lives here; while it
     * is off, stop calls leave map entries in place.
     */
    private var isEnabled: Boolean
        get() = Firebase.performance.isPerformanceCollectionEnabled
        set(value) {
            Firebase.performance.isPerformanceCollectionEnabled = value
        }

    private fun log(message: String) {
        Log.i("PerformanceMonitor", message)
    }

    companion object {

        @Volatile
        private var cachedMonitor: PerformanceMonitor? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * the lock keeps two threads from each creating a monitor.
         */
        fun getInstance(): PerformanceMonitor =
            cachedMonitor ?: synchronized(this) {
                cachedMonitor ?: PerformanceMonitorImpl().also { cachedMonitor = it }
            }
    }
}

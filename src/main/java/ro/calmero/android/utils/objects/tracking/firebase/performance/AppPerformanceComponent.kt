/*
 * Starts one Firebase Performance trace for each configured FirebaseTrace, then stops the traces
 * one at a time or all together. startTracing must run first, because the stop calls only act on
 * traces already stored in the map.
 */
package ro.calmero.android.utils.objects.tracking.firebase.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class AppPerformanceComponent(private val traceNames: List<FirebaseTrace>) {
    private var traces: MutableMap<FirebaseTrace, Trace> = mutableMapOf()

    fun startTracing() {
        traceNames.forEach{
            val trace = FirebasePerformance.getInstance().newTrace(it.name)
            trace.start()
            // If a name repeats, the later trace replaces the earlier one, so the earlier trace
            // can no longer be stopped.
            traces[it] = trace
        }
    }

    fun stopTracing(firebaseTrace: FirebaseTrace) {
        // Stopping a trace that was never started does nothing.
        traces[firebaseTrace]?.stop()
    }

    fun stopAllTracing() {
        traces.forEach {
            stopTracing(it.key)
        }
    }
}

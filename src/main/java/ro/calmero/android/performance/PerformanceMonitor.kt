package ro.calmero.android.performance

/**
 * Start, stop and attribute calls all do nothing while performance tracing is disabled.
 */
interface PerformanceMonitor {
    /**
     * Adds attribute to specified trace.
     * Actual trace needs to be started before adding the attribute
     * @param trace Trace you want to add the attribute to.
     * @param key Attribute key
     * @param value Attribute value
     */
    fun addAttribute(trace: PerformanceTrace, key: String, value: String)

    /**
     * Starts the provided trace.
     * @param trace Trace you want to start.
     */
    fun startTrace(trace: PerformanceTrace)

    /**
     * Stops the provided trace.
     * @param trace Trace you want to stop.
     */
    fun stopTrace(trace: PerformanceTrace)

    /**
     * Stops every started trace and forgets them.
     */
    fun stopAll()
    fun togglePerformanceTracing(enabled: Boolean)

    companion object {
        // Process-wide instance, created on first access.
        fun getInstance(): PerformanceMonitor = PerformanceMonitorImpl.getInstance()
    }
}

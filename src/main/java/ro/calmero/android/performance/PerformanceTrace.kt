/*
 * Closed set of named traces with optional attribute and metric maps.
 */
package ro.calmero.android.performance

sealed class PerformanceTrace(
    val name: String,
    open val attributes: Map<String, String> = emptyMap(),
    open val metrics: Map<String, Long> = emptyMap(),
)

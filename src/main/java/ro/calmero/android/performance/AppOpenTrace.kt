package ro.calmero.android.performance

/**
 * Trace representing an app open event.
 */
class AppOpenTrace(attributes: Map<String, String> = emptyMap()) :
    PerformanceTrace(
        name = "complete_app_open",
        attributes = attributes,
    )

package ro.calmero.android.performance

/**
 * Trace representing the event in which home screen is loaded.
 */
class HomeLoadedTrace(attributes: Map<String, String> = emptyMap()) :
    PerformanceTrace(
        name = "home_loaded",
        attributes = attributes,
    )

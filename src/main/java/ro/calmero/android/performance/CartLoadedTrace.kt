package ro.calmero.android.performance

/**
 * Trace representing the event in which cart items are loaded.
 */
class CartLoadedTrace(attributes: Map<String, String> = emptyMap()) :
    PerformanceTrace(
        name = "cart_loaded",
        attributes = attributes,
    )

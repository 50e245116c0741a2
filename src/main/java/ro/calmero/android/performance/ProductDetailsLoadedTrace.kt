package ro.calmero.android.performance

/**
 * Trace representing the event in which product details are loaded.
 */
class ProductDetailsLoadedTrace(attributes: Map<String, String> = emptyMap()) :
    PerformanceTrace(
        name = "product_details_loaded",
        attributes = attributes,
    )

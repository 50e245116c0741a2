/*
 * Trace reported under product_listing_loaded, with attributes supplied by the caller.
 */
package ro.calmero.android.performance

class ProductListingLoadedTrace(attributes: Map<String, String> = emptyMap()) :
    PerformanceTrace(
        name = "product_listing_loaded",
        attributes = attributes,
    )

package ro.calmero.android.performance

/**
 * Trace representing the loading of the DFP banner on the product details screen.
 */
class ProductDetailsDfpLoadTrace(attributes: Map<String, String> = emptyMap()) :
    PerformanceTrace(
        name = "loading_pd_dfp_banner",
        attributes = attributes
    )

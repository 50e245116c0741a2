/*
 * Response that adds an optional ProductViewer payload, null by default, to BaseResponseEmag.
 */
package ro.calmero.android.responses

data class ProductDetailsActiveViewers(
    val data: ProductViewer? = null
) : BaseResponseEmag()

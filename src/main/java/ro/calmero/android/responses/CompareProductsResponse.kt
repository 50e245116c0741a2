/*
 * Reads no payload, only the code and notifications of BaseResponseEmag.
 */
package ro.calmero.android.responses

class CompareProductsResponse : BaseResponseEmag()

/*
 * Reads only the base code and notifications; declares no further fields.
 */
package ro.calmero.android.responses

class GetProductAccessoriesResponse : BaseResponseEmag()

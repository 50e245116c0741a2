/*
 * Empty subclass: Gson sets only the code and notifications of BaseResponseEmag.
 */
package ro.calmero.android.responses

class GetAddressesResponse : BaseResponseEmag()

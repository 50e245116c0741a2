/*
 * Declares no members, so it exposes just the inherited code and notifications.
 */
package ro.calmero.android.responses

class DeletePostPutAddressResponse : BaseResponseEmag()

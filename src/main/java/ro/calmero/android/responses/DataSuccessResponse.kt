/*
 * Has no data field, so any payload is dropped; code and notifications remain.
 */
package ro.calmero.android.responses

class DataSuccessResponse : BaseResponseEmag()

/*
 * Carries only the inherited status code and notifications, with no data.
 */
package ro.calmero.android.responses

class SuccessResponse : BaseResponseEmag()

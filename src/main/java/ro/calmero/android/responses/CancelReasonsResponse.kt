/*
 * Declares nothing beyond BaseResponseEmag, so Gson fills only code and notifications.
 */
package ro.calmero.android.responses

class CancelReasonsResponse : BaseResponseEmag()

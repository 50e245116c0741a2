/*
 * Declares nothing, so the answer yields only code and notifications.
 */
package ro.calmero.android.responses

class SavePushTokenResponse : BaseResponseEmag()

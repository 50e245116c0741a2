/*
 * Adds nothing to BaseResponseEmag; callers see only code and notifications.
 */
package ro.calmero.android.responses

class ChangePasswordResponse : BaseResponseEmag()

/*
 * Only the inherited code and notifications survive parsing into this type.
 */
package ro.calmero.android.responses

class UpdateUserDetailsResponse : BaseResponseEmag()

/*
 * Has no payload field; only the inherited code and notifications are kept.
 */
package ro.calmero.android.responses

class FormFieldsResponse : BaseResponseEmag()

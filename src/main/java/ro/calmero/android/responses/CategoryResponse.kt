/*
 * Empty subclass of BaseResponseEmag: the parsed answer keeps only code and notifications.
 */
package ro.calmero.android.responses

class CategoryResponse : BaseResponseEmag()

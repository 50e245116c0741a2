/*
 * Adds no fields of its own to the base response.
 */
package ro.calmero.android.cleancode.categories_new.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class GetRedirectedDeeplinkResponse : BaseResponseEmag()

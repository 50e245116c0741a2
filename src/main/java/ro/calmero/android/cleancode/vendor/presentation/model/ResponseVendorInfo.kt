/*
 * Declares a response with only the fields of the shared response base.
 */
package ro.calmero.android.cleancode.vendor.presentation.model

import ro.calmero.android.responses.BaseResponseEmag

class ResponseVendorInfo : BaseResponseEmag()

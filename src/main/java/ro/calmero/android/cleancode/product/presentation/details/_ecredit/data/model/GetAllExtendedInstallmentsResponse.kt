/*
 * Adds nothing to BaseResponseEmag. It only gives that response a type of its own.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model

import ro.calmero.android.responses.BaseResponseEmag

class GetAllExtendedInstallmentsResponse : BaseResponseEmag()

/*
 * Extends BaseResponseEmag with the EasyCare payload read from the data key, which stays null when
 * the reply has none.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.data.model

import com.google.gson.annotations.SerializedName

import ro.calmero.android.responses.BaseResponseEmag

data class EasyCareInfoResponse(
    @SerializedName("data")
    val data: EasyCareInfoData? = null
) : BaseResponseEmag()

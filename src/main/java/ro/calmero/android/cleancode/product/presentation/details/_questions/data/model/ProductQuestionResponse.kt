/*
 * Gson fills data from the reply's "data" object with ProductQuestionItems, and leaves it null
 * when the field is absent.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.data.model

import com.google.gson.annotations.SerializedName

import ro.calmero.android.responses.BaseResponseEmag

data class ProductQuestionResponse (
    @SerializedName("data")
    val data: ProductQuestionItems? = null
) : BaseResponseEmag()

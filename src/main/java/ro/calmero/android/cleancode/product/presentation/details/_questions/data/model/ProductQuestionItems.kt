/*
 * Gson fills this page of question entities from "items", and count falls back to zero when
 * "count" is missing.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.data.model

import com.google.gson.annotations.SerializedName

data class ProductQuestionItems(
        @SerializedName("items")
        val items: List<ProductQuestionEntity>? = null,
        @SerializedName("count")
        val count: Int = 0
)

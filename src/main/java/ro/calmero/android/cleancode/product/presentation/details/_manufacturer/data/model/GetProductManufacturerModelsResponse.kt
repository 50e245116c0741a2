package ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

class GetProductManufacturerModelsResponse(
    @SerializedName("data")
    val data: Data? = null
) : BaseResponseEmag() {

    /**
     * The product's newer model, else the models it replaces; either may be missing.
     */
    data class Data(
        @SerializedName("new_model")
        val newModel: ProductManufacturerEntity? = null,
        @SerializedName("predecessors")
        val predecessors: ProductManufacturerEntity? = null
    )
}

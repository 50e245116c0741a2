package ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model

import ro.calmero.android.responses.BaseResponseEmag

class GetProductManufacturerModelsResponse : BaseResponseEmag()

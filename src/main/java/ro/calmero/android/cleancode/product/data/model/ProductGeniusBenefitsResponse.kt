package ro.calmero.android.cleancode.product.data.model

import ro.calmero.android.responses.BaseResponseEmag

class ProductGeniusBenefitsResponse : BaseResponseEmag()

package ro.calmero.android.cleancode.cart.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class GetRecurrentPurchasesResponse : BaseResponseEmag()

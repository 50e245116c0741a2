package ro.calmero.android.responses

class CartDefaultsResponse : BaseResponseEmag()

package ro.calmero.android.responses

class AddToCartResponse : BaseResponseEmag()

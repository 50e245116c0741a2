package ro.calmero.android.responses

class CartResponse : BaseResponseEmag()

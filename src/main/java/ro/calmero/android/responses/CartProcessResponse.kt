package ro.calmero.android.responses

class CartProcessResponse : BaseResponseEmag()

package ro.calmero.android.responses

class SavePaymentTokenResponse : BaseResponseEmag()

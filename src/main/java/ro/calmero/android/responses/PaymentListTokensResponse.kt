package ro.calmero.android.responses

class PaymentListTokensResponse : BaseResponseEmag()

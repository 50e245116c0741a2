package ro.calmero.android.responses

class GetCardInfoResponse : BaseResponseEmag()

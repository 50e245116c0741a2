package ro.calmero.android.responses

class GetHomeButtonsResponse : BaseResponseEmag()

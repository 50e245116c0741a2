package ro.calmero.android.responses

class SapiProductResponse : BaseResponseEmag()

package ro.calmero.android.responses

class VerifyEmailResponse : BaseResponseEmag()

package ro.calmero.android.responses

class LoginResponse : BaseResponseEmag()

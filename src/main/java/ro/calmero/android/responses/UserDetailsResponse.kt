package ro.calmero.android.responses

class UserDetailsResponse : BaseResponseEmag()

package ro.calmero.android.responses

class VouchersListResponse : BaseResponseEmag()

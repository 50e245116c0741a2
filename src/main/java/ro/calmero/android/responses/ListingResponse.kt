package ro.calmero.android.responses

class ListingResponse : BaseResponseEmag()

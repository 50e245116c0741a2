package ro.calmero.android.cleancode.deeplink.data.model

import ro.calmero.android.responses.BaseResponseEmag

class UriToDeeplinkResponse : BaseResponseEmag()

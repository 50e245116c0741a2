package ro.calmero.android.cleancode.microsite.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class GetMicrositeSectionsResponse : BaseResponseEmag()

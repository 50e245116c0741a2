package ro.calmero.android.cleancode.user_v2._address.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class EmagPayResponse : BaseResponseEmag()

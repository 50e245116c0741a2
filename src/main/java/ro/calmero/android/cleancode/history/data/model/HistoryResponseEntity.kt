package ro.calmero.android.cleancode.history.data.model

import ro.calmero.android.responses.BaseResponseEmag

class HistoryResponseEntity : BaseResponseEmag()

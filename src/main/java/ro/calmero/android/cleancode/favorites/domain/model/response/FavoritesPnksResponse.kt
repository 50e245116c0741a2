package ro.calmero.android.cleancode.favorites.domain.model.response

import ro.calmero.android.responses.BaseResponseEmag

class FavoritesPnksResponse : BaseResponseEmag()

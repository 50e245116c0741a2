package ro.calmero.android.cleancode.cart.presentation.view.genius

import ro.calmero.android.responses.BaseResponseEmag

class GeniusSavingsResponse : BaseResponseEmag()

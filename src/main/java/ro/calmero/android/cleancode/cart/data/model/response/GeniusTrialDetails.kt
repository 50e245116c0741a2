package ro.calmero.android.cleancode.cart.data.model.response

import java.io.Serializable

class GeniusTrialDetails : Serializable

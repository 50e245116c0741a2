package ro.calmero.android.cleancode.cart.data.model

import java.io.Serializable

class GeniusUpsell : Serializable

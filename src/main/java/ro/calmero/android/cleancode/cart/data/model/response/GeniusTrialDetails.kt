package ro.calmero.android.cleancode.cart.data.model.response

import java.io.Serializable
import ro.calmero.android.responses.BaseResponseEmag

/** The answer to starting the Genius trial offered after an order; its code tells whether the trial started. */
class GeniusTrialDetails : BaseResponseEmag(), Serializable

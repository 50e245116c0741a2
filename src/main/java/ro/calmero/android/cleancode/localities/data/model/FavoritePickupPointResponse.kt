package ro.calmero.android.cleancode.localities.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.responses.BaseResponseEmag

/** The user's favourite pickup point, when they saved one. */
class FavoritePickupPointResponse(@SerializedName("data") val data: PickupPoint? = null) : BaseResponseEmag()

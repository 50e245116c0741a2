package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FavoritesPnksData(@SerializedName("items") val items: List<String>? = null) : Serializable

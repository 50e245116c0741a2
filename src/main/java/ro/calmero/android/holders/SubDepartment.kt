/*
 * A Gson-mapped, Serializable holder for a sub-department's id and names, in which only name can
 * be reassigned.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubDepartment(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("sef_name")
    val sefName: String? = null
) : Serializable

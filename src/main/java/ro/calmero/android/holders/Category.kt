/*
 * Holds a category parsed by Gson from the JSON keys named in each SerializedName. It is
 * Serializable, so it can be written to a Java object stream, and its identity rests on id alone.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Objects

import ro.calmero.android.cleancode.product.data.model.Configurator

open class Category : Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("position")
    val position: Int = 0

    @SerializedName("affiliate_data")
    val affiliateData: Any? = null

    @SerializedName("display_type")
    val displayType: String? = null

    @SerializedName("subdepartment")
    var subDepartment: SubDepartment? = null

    @SerializedName("department")
    var department: Department? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("deeplink")
    var deeplink: String? = null

    @SerializedName("ref")
    var ref: String? = null

    @SerializedName("trail")
    val trail: String? = null

    @SerializedName("sef_name")
    val sefName: String? = null

    @SerializedName("images")
    var images: ArrayList<Image>? = null

    @SerializedName("configurator")
    var configurator: Configurator? = null

    constructor()

    constructor(id: Int) {
        this.id = id
    }

    /**
     * Two categories are equal only when their runtime classes match exactly and their ids match.
     * A Category and a subclass instance with the same id are therefore not equal, and name, slug
     * and the other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val category = other as Category
        return id == category.id
    }

    /**
     * The hash uses only id, matching equals, so equal objects share a hash in sets and maps.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    companion object {

        /**
         * This fixed serialization version must stay unchanged, or earlier serialized instances
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = -4935289641037797815L

        const val typeFashion = "fashion"
        const val typeDefault = "default"
    }
}

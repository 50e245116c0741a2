/*
 * Extends Category with a type and a bottom destination, and tightens equality to require a
 * matching id and name.
 */
package ro.calmero.android.holders

import java.io.Serializable

import ro.calmero.android.cleancode.navigation.util.BottomDestination

class SubCategory : Category, Serializable {

    var type: String? = null

    var bottomDestination: BottomDestination? = null

    constructor() : super()

    constructor(id: Int) {
        super.id = id
    }

    /**
     * Only another SubCategory with the same id and the same name, compared with ==, is equal. The
     * hash still comes from id alone in Category.
     */
    override fun equals(obj: Any?): Boolean {

        if (obj is SubCategory) {

            when
            {
                obj.id == this.id && obj.name == this.name -> return true
            }
        }
        return false
    }

    companion object {

        private const val serialVersionUID: Long = 558932768053902341L

        const val SUB_CATEGORY_BUY_AGAIN_TYPE = "typeBuyAgain"
    }
}

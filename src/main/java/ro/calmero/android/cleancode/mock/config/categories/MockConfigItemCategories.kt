/*
 * Snapshot of the category mock preferences, read once per instance. The private constructor
 * leaves get() as the only way to build one.
 */
package ro.calmero.android.cleancode.mock.config.categories

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemCategories private constructor() : MockConfigItem() {

    val mockCategoriesData: Boolean = sharedPref.getBoolean("mockCategoriesData", false)

    /**
     * Free text that the categories mock turns into a display type; unset means list.
     */
    val mockRecType: String? = sharedPref.getString("mockRecType", "list")
    val mockFashion: Boolean = sharedPref.getBoolean("mockFashion", false)

    companion object {
        fun get(): MockConfigItemCategories {
            return MockConfigItemCategories()
        }
    }
}

/*
 * Moves the listPnk-style string list in and out of an Android Bundle under one constant key. A
 * null bundle, or a bundle without that key, yields an empty list instead of failing.
 */
package ro.calmero.android.cleancode.compare.presentation.view

import android.os.Bundle

data class CompareArgs(
    val pnks: ArrayList<String>
) {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putStringArrayList(keyComparePnks, pnks)
        return bundle
    }

    companion object {
        /**
         * toBundle and fromBundle both use this key, so a renamed key still round-trips.
         */
        const val keyComparePnks = "keyComparePnks"

        fun fromBundle(bundle: Bundle?): CompareArgs {
            bundle?.let {
                return CompareArgs(
                    it.getStringArrayList(keyComparePnks) ?: arrayListOf()
                )
            }
            return empty()
        }

        fun empty() = CompareArgs(
            pnks = arrayListOf()
        )
    }
}

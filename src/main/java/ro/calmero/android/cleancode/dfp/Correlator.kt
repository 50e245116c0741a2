/*
 * Holds a value made once per instance by getRandomStringOfDigits with length 16, and hands it out
 * in a Bundle under the "correlator" key.
 */
package ro.calmero.android.cleancode.dfp

import android.os.Bundle

class Correlator private constructor() {
    private val uuid: String

    init {
        uuid = getRandomStringOfDigits(correlatorLength)
    }

    /**
     * Each call returns a new Bundle with the same value, so all requests given one Correlator
     * share it.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(keyCorrelator, uuid)
        return bundle
    }

    companion object {

        private const val keyCorrelator = "correlator"
        private const val correlatorLength = 16

        fun create(): Correlator {
            return Correlator()
        }
    }
}

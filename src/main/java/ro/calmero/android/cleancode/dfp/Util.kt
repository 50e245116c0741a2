/*
 * Builds a string of capacity random decimal digits, 16 by default; zero or negative capacity
 * yields an empty string.
 */
package ro.calmero.android.cleancode.dfp

import kotlin.random.Random

fun getRandomStringOfDigits(capacity: Int = 16): String {
    val chars = "0123456789"
    val charactersLength = chars.length
    return buildString {
        repeat(capacity) {
            append(chars[Random.nextInt(charactersLength)])
        }
    }
}

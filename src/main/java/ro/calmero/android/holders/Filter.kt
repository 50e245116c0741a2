package ro.calmero.android.holders

import java.io.Serializable

/**
 * A listing filter as the server sends it. Only its type is used so far.
 */
class Filter : Serializable

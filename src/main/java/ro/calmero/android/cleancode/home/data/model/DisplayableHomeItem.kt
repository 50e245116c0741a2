package ro.calmero.android.cleancode.home.data.model

/**
 * A row of the home feed. The feed is ordered by sortKey, the row's place in the remote-config layout.
 */
interface DisplayableHomeItem {
    val sortValue: Float

    val sortKey: Float
        get() = sortValue
}

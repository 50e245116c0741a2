/*
 * Names that serve both as @Named qualifiers and as the keys given to the cache guards.
 */
@file:JvmName("BottomNavigationModuleKt")

package ro.calmero.android.cleancode.navigation.bottom

internal const val CACHE_GUARD_KEY_COINS_PILL = "CACHE_GUARD_KEY_COINS_PILL"
internal const val CACHE_GUARD_KEY_COINS_POPUP = "CACHE_GUARD_KEY_COINS_POPUP"
internal const val CACHE_GUARD_KEY_PERSONALIZATION_POPUP = "CACHE_GUARD_KEY_PERSONALIZATION_POPUP"

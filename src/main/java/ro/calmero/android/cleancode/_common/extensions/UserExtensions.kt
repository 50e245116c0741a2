package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.User

/**
 * Whether there is a user and that user is signed in; no user counts as signed out.
 */
fun User?.isLoggedIn(): Boolean = this?.isLoggedIn == true

/**
 * Whether there is a user and that user is a Genius member.
 */
val User?.isGeniusMember: Boolean
    get() = this?.isGeniusMember() == true

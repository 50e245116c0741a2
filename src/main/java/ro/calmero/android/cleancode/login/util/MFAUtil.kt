package ro.calmero.android.cleancode.login.util

import ro.calmero.android.cleancode.login.data.model.MFADataEntity

/**
 * The wait before another code may be asked for, as minutes and seconds ("1:00"); null when the
 * server gave none.
 */
fun MFADataEntity.getFormattedCooldown(): String? =
    cooldown?.let { "%d:%02d".format(it / 60, it % 60) }

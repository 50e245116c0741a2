package ro.calmero.android.cleancode.recommendations.presentation

import androidx.annotation.StringDef

/**
 * The line view types that the remote-config recommendation layouts name.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef("list", "grid", "new_grid", "gallery")
annotation class FirebaseLineViewType

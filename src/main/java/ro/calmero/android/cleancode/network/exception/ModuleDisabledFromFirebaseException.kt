package ro.calmero.android.cleancode.network.exception

/**
 * A use case was called while remote config keeps its module switched off.
 */
class ModuleDisabledFromFirebaseException : RuntimeException("Module disabled from remote config")

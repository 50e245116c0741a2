package ro.calmero.android.core.environment

/**
 * Tells the services that have a test and a production side (such as Google Pay) which one to use.
 */
interface EnvironmentProvider {
    fun isProduction(): Boolean
}

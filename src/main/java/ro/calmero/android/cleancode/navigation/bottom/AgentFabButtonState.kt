/*
 * Holds whether the agent button shows, its home-navigation flag and URL.
 */
package ro.calmero.android.cleancode.navigation.bottom

data class AgentFabButtonState(
    val isVisible: Boolean = false,
    val isNavigateToHomePage: Boolean = false,
    val agentUrl: String? = null,
)

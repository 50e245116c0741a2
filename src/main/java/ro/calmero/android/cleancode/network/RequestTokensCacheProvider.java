package ro.calmero.android.cleancode.network;

/**
 * Keeps the session tokens that the server sends back.
 */
public interface RequestTokensCacheProvider {

    void saveTokens(String newTokens);
}

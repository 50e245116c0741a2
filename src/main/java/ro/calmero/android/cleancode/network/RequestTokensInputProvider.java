package ro.calmero.android.cleancode.network;

/**
 * Reads the session tokens that go out with each request.
 */
public interface RequestTokensInputProvider {

    String getTokens();
}

package ro.calmero.android.core.network;

/**
 * A token kept between requests: sent as the header named by getKey and replaced when a response
 * carries that header.
 */
public interface TokenStore {
    void store(String token, String callerUrl);

    String read();

    String getKey();

    boolean shouldAddTokenOnRequests();

    TokenStoreType getType();
}

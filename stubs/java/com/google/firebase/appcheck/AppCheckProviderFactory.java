// Stand-in for Firebase App Check (not served by the registry): the provider factory type.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}

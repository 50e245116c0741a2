/*
 * Reads is_unique_email under data into a boxed Boolean, which is null when the key is absent, so
 * callers must check for null before unboxing it.
 */
package ro.calmero.android.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Whether an email address is free to register.
 */
public class VerifyEmailResponse extends BaseResponseEmag {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("is_unique_email")
        private Boolean uniqueEmail;

        public Boolean isUniqueEmail() {
            return uniqueEmail;
        }
    }
}

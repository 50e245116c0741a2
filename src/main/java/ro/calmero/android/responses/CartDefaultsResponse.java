package ro.calmero.android.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the checkout starts from for the user: the payment method chosen by default.
 */
public class CartDefaultsResponse extends BaseResponseEmag {

    @SerializedName("data")
    private CartDefaultsData data;

    public CartDefaultsData getData() {
        return data;
    }

    public static class CartDefaultsData implements Serializable {

        @SerializedName("payment_method")
        private String paymentMethod;

        public String getPaymentMethod() {
            return paymentMethod;
        }
    }
}

package ro.calmero.android.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ro.calmero.android.holders.Voucher;

/**
 * The user's vouchers, with the disclaimer shown under the list.
 */
public class VouchersListResponse extends BaseResponseEmag {

    @SerializedName("data")
    private VouchersListData data;

    public VouchersListData getData() {
        return data;
    }

    public static class VouchersListData implements Serializable {

        @SerializedName("items")
        private List<Voucher> vouchersList;

        @SerializedName("disclaimer")
        private String disclaimer;

        public List<Voucher> getVouchersList() {
            return vouchersList;
        }

        public String getDisclaimer() {
            return disclaimer;
        }
    }
}

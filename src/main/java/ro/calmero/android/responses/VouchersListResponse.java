package ro.calmero.android.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ro.calmero.android.holders.Voucher;

/**
 * Response whose payload is the user's vouchers with the disclaimer shown under them.
 */
public class VouchersListResponse extends BaseResponseEmag {
	private VouchersListData data;

	public VouchersListData getData() {
		return data;
	}

	/**
	 * The vouchers of the account; the screens pass it on in an Intent, hence Serializable.
	 */
	public static class VouchersListData implements Serializable {
		private static final long serialVersionUID = 1L;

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

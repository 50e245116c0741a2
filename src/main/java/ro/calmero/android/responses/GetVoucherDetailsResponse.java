/*
 * Response wrapper whose payload is a single Voucher held in its data field.
 */
package ro.calmero.android.responses;

import ro.calmero.android.holders.Voucher;

public class GetVoucherDetailsResponse extends BaseResponseEmag {
	private Voucher data;

	public Voucher getData() {
		return data;
	}

	public void setData(Voucher data) {
		this.data = data;
	}
	
}

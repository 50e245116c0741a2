/*
 * Serializable response wrapper whose data payload is one UserSearchData object.
 */
package ro.calmero.android.responses;

import java.io.Serializable;

import ro.calmero.android.holders.UserSearchData;

public class UserSearchListResponse extends BaseResponseEmag implements Serializable {

	private UserSearchData data;

	public UserSearchData getData() {
		return data;
	}

	public void setData(UserSearchData data) {
		this.data = data;
	}
	
}

package ro.calmero.android.responses;

import ro.calmero.android.holders.User;

/**
 * Response whose payload is the current User in data.
 */
public class UserDetailsResponse extends BaseResponseEmag {
	private User data;

	public User getData() {
		return data;
	}

	public void setData(User data) {
		this.data = data;
	}
}

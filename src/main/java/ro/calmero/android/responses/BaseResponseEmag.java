package ro.calmero.android.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ro.calmero.android.holders.Notifications;

/**
 * Fields that every answer of the shop's server carries next to its own data: the status code and
 * the messages to show.
 */
public class BaseResponseEmag implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("code")
	private int code;

	@SerializedName("notifications")
	private Notifications notifications;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Notifications getNotifications() {
		return notifications;
	}

	public void setNotifications(Notifications notifications) {
		this.notifications = notifications;
	}
}

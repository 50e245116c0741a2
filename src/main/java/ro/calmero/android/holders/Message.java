package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("key")
    private String key;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }
}

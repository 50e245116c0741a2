package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Messages that come with a server answer, grouped by how they are shown.
 */
public class Notifications implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("error")
    private ArrayList<Message> error;

    @SerializedName("info")
    private ArrayList<Message> info;

    @SerializedName("screen")
    private ArrayList<Message> screen;

    public ArrayList<Message> getError() {
        return error;
    }

    public ArrayList<Message> getInfo() {
        return info;
    }

    public ArrayList<Message> getScreen() {
        return screen;
    }
}

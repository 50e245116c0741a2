package ro.calmero.android.holders;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The notifications that come with a response, by kind. Any list may be missing.
 */
public class Notifications implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<Message> error;
    private ArrayList<Message> info;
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

package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A category that a listing is narrowed to (a "rupture" of the results), by its id; in a listing answer's menu also
 * its kind, name, address name, picture, product count, whether it is the one chosen and its own categories.
 */
public class RuptureItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("sef_name")
    private String sefName;
    @SerializedName("count")
    private int count;
    @SerializedName("is_selected")
    private boolean selected;
    @SerializedName("items")
    private List<RuptureItem> items;
    @SerializedName("image")
    private ImageGallery image;

    public RuptureItem() {
    }

    public RuptureItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSefName() {
        return sefName;
    }

    public void setSefName(String sefName) {
        this.sefName = sefName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<RuptureItem> getItems() {
        return items;
    }

    public void setItems(List<RuptureItem> items) {
        this.items = items;
    }

    public ImageGallery getImage() {
        return image;
    }
}

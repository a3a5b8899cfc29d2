package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.IconPack;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Renderable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class describes the data contract for the JSON returned as the User Experience Definition.
 *
 */
@DoNotObfuscate
public abstract class RenderableView implements Renderable {
    /**
     * Use the saved renderable id.
     */
    @Nullable
    private String id;

    /**
     * Use the saved renderable's name.
     */
    @Nullable
    private String name;
    
    /**
     * Saved renderable children array.
     */
    @Nullable
    private Child[] children;

    /**
     * @hide
     * Saved renderable's parent.
     */
    @Nullable
    protected transient Renderable parent;

    /**
     * Starts empty, so the icon methods work when no icons are set.
     */
    @NonNull
    private List<String> icons = new ArrayList<>();

    /**
     * Method to get the renderable children.
     *
     * @return the children array of the current renderable.
     */
    @Override
    @Nullable
    public List<Renderable> getChildren() {
        // Raw list: the children are added as they are, without a cast to Renderable.
        List childrenList = new ArrayList<>();
        // A null children array gives an empty list, never null. Each Child must also implement
        // Renderable, or the loop in setItemParent fails with ClassCastException.
        if (children != null) {
            for (Child child : children) {
                childrenList.add(child);
            }
        }
        return childrenList;
    }

    /**
     * Method to get the icon from the list of icons of the renderable, having its index.
     *
     * @param index the index of wanted icon
     * @return the icon having the requested index, null if index is beyond the last icon.
     */
    @Deprecated
    @Nullable
    @Override
    public IconPack getIconByIndex(int index) {
        // With two icons, index 2 or more returns null.
        if (index > icons.size() - 1) {
            return null;
        }
        String iconName = icons.get(index);
        // Lowercased with the default locale, so names match getIconByName results.
        return new BBIconPack(iconName.toLowerCase(Locale.getDefault()));
    }

    /**
     * Method to get the icon from the list of icons of the renderable by its name.
     *
     * @param name the name of wanted icon
     * @return the icon having the requested name, null if that icon does not exists.
     */
    @Deprecated
    @Nullable
    @Override
    public IconPack getIconByName(@Nullable String name) {
        for (String nameIcon : icons) {
            // Case-insensitive match, so "Home" finds "home". A null name matches nothing and
            // returns null.
            if (nameIcon.equalsIgnoreCase(name)) {
                return new BBIconPack(nameIcon.toLowerCase(Locale.getDefault()));
            }
        }
        return null;
    }

    /**
     * Method to get all icons of the renderable.
     *
     * @return a list of {@link IconPack} associated with Renderable.
     */
    @Deprecated
    @NonNull
    @Override
    public List<IconPack> getIcons() {
        List<IconPack> iconPacks = new ArrayList<>();
        for (String icon : icons) {
            iconPacks.add(new BBIconPack(icon));
        }
        return iconPacks;
    }

    /**
     * Method to obtain the renderable id.
     *
     * @return the renderable id if set.
     */
    @Override
    @Nullable
    public String getId() {
        return id;
    }

    /**
     * Returns the parent Renderable item.
     *
     * @return the parent Renderable;
     */
    @Nullable
    @Override
    public Renderable getItemParent() {
        return parent;
    }

    /**
     * Method to obtain the renderable's JSON object.
     *
     * @return the item's JSON object.
     */
    @Override
    @NonNull
    public String getJsonObject() {
        // Gson skips transient fields, so parent is left out and the child-to-parent cycle is not
        // serialized.
        return new Gson().toJson(this);
    }

    /**
     * Method to obtain the renderable name.
     *
     * @return the renderable name if set.
     */
    @Override
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Method to obtain the renderable type.
     *
     * @return {@link ItemType#WIDGET} if the item has no children, {@link ItemType#LAYOUT} otherwise.
     */
    @NonNull
    @Override
    public ItemType getType() {
        // Only a null array gives WIDGET. An empty array still gives LAYOUT.
        if (children == null) {
            return ItemType.WIDGET;
        }
        return ItemType.LAYOUT;
    }

    /**
     * Tells if the item should be loaded using the native or HTML strategy.
     *
     * @return {@code true} if the item should be loaded as HTML (no "native" preference set), {@code false} for native.
     * @hide
     */
    @Override
    public boolean isHtml() {
        // Any non-empty "native" value, even "false", selects native loading.
        String preference = getPreference("native");
        return preference == null || preference.isEmpty();
    }

    /**
     * Sets the children of the item.
     *
     * @param children the array of children to be added to the item.
     */
    public void setChildren(@Nullable BBChild[] children) {
        this.children = children;
    }

    /**
     * Sets the id of the item.
     *
     * @param id the id to be added to the item.
     */
    public void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * Sets the parent of this item and of all its children.
     *
     * @param parent the parent Renderable item.
     */
    @Override
    public void setItemParent(@Nullable Renderable parent) {
        this.parent = parent;
        // Children get the same parent as this item, not this item. The call repeats down the
        // tree, so every descendant gets it.
        for (Renderable child : getChildren()) {
            child.setItemParent(parent);
        }
    }

    /**
     * Sets the name of the item.
     *
     * @param name the name to be added to the item.
     */
    public void setName(@Nullable String name) {
        this.name = name;
    }
}

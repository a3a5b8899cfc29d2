package com.galdalor.android.model.inner.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.IconPack;

@Deprecated
@DoNotObfuscate
public class BBIconPack implements IconPack {

    /**
     * Constants used in conjunction with the icon pack name, provided by the config model, in order to detect
     * the icon name as they are exported, and to use active, disabled and pressed icon names.
     */
    private static final String ACTIVE_SUFIX = "active";
    private static final String DISABLED_SUFIX = "disabled";
    private static final String PRESSED_SUFIX = "pressed";
    private static final String NORMAL_SUFIX = "normal";
    /**
     * Drawables are looked up at runtime by the name iconName + "_" + suffix in the drawable type.
     * For example, "home" gives home_normal, home_active, home_disabled and home_pressed.
     */
    public static final String DRAWABLE = "drawable";

    /**
     * The IconPack name.
     */
    @NonNull
    private final String iconName;

    /**
     * Creates an instance of {@link BBIconPack}.
     *
     * @param iconName icon resource name used to get different variations for the icon resource passed in the constructor.
     */
    public BBIconPack(@NonNull String iconName) {
        this.iconName = iconName;
    }

    @Nullable
    @Override
    public Drawable getActive(@NonNull Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource has that name.
        int id = resources.getIdentifier(iconName + "_" + ACTIVE_SUFIX, DRAWABLE, context.getPackageName());
        if (id == 0) { // If try to detect active icon but does not exists, try to use normal icon.
            return getNormal(context);
        }
        return resources.getDrawable(id);
    }

    @Nullable
    @Override
    public Drawable getDisabled(@NonNull Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(iconName + "_" + DISABLED_SUFIX, DRAWABLE, context.getPackageName());
        if (id == 0) { // If try to detect disabled icon but does not exists, try to use normal icon.
            return getNormal(context);
        }
        return resources.getDrawable(id);
    }

    @NonNull
    @Override
    public String getIconPackName() {
        return iconName;
    }

    @Nullable
    @Override
    public Drawable getNormal(@NonNull Context context) {
        // The other three states fall back to getNormal, so a missing normal icon makes every
        // state return null.
        Resources resources = context.getResources();
        int id = resources.getIdentifier(iconName + "_" + NORMAL_SUFIX, DRAWABLE, context.getPackageName());
        if (id == 0) { //normal icon always has to exists, so if it does not exist, we return null so it does not render.
            return null;
        }
        return resources.getDrawable(id);
    }

    @Nullable
    @Override
    public Drawable getPressed(@NonNull Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(iconName + "_" + PRESSED_SUFIX, DRAWABLE, context.getPackageName());
        if (id == 0) { // If try to detect pressed icon but does not exists, try to use normal icon.
            return getNormal(context);
        }
        return resources.getDrawable(id);
    }
}

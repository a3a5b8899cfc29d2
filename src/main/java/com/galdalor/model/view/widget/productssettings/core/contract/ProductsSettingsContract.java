package com.galdalor.model.view.widget.productssettings.core.contract;

import com.galdalor.android.client.products.dto.UserPreferencesItem;
import com.galdalor.android.client.products.listener.UserPreferenceUpdatedListener;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;

/**
 * Contract the products settings views call into: load() for each next-page request, onEditProduct
 * and onVisible for row actions, and onChangeAlias from the edit screen's Apply or keyboard Done.
 */
public interface ProductsSettingsContract extends NativeContract {
        /**
     * Load action is invoked when the user calls for move one page to the paginated list
     */
    void load();

        /**
     * called to apply updated account name
     * @param item product object
     * @param alias local account name submitted by user
     */
    void onChangeAlias(Product item, String alias);

    /**
     * called when user want to edit alias name
     * @param item product object
     */
    void onEditProduct(Product item);

    /**
     * called when user switch on/off extra product
     * @param item product object
     */
    void onVisible(Product item, boolean visible);

    /**
     * Update user preferences of the product
     */
    void updateUserPreference(UserPreferencesItem userPreferencesItem, UserPreferenceUpdatedListener listener);
}

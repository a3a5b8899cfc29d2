/*
 * Looks up the drawable, color and plural-name string resources for a product kind name by
 * scanning the nested enum and comparing each entry's name with equals. All three lookups work the
 * same way: the first entry whose name matches wins. Any other input, including null, "" or
 * "GeneralAccount" from ProductKindExtractor.getProductKindName, falls back to a fixed default.
 * The names come from ProductKindExtractor constants, so changing one of those strings changes
 * which products get which styling.
 */
package com.galdalor.model.view.widget.products.list.adapter.util;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;

public final class ProductKindUiUtil {

    @DrawableRes
    public static int getIconForProductKind(@Nullable String productKindName) {
        // equals is called on the enum's non-null name, so a null argument matches nothing and
        // reaches the default instead of throwing.
        for (ProductType type : ProductType.values()) {
            if (type.productTypeName.equals(productKindName)) {
                return type.iconResId;
            }
        }
        return R.drawable.product_summary_ic_current;
    }

    @ColorRes
    public static int getColorForProductKind(@Nullable String productKindName) {
        for (ProductType type : ProductType.values()) {
            if (type.productTypeName.equals(productKindName)) {
                return type.colorResId;
            }
        }
        return R.color.primary;
    }

    @StringRes
    public static int getPluralNameProductKind(@Nullable String productKindName) {

        for (ProductType type : ProductType.values()) {
            if (type.productTypeName.equals(productKindName)) {
                return type.pluralNameResId;
            }
        }
        // There is no default label, so 0 is returned, which is never a valid Android resource id;
        // callers have to check for it before resolving text.
        return 0;
    }

    /**
     * Each constant ties one kind name to its icon, color and plural label. The seven names are
     * distinct, so declaration order does not affect which entry matches.
     */
    enum ProductType {
        CURRENT(ProductKindExtractor.PRODUCT_KIND_CURRENT_ACCOUNT, R.drawable.ic_account_balance_wallet,
                R.color.secondary_indigo, R.string.product_kind_current_accounts),
        SAVINGS_ACCOUNT(ProductKindExtractor.PRODUCT_KIND_SAVING_ACCOUNT, R.drawable.ic_saving,
                R.color.secondary_teal, R.string.product_kind_savings_accounts),
        CREDIT_CARD(ProductKindExtractor.PRODUCT_KIND_CREDIT_CARD, R.drawable.ic_nlb_credit_cards,
                R.color.secondary_light_blue, R.string.product_kind_credit_cards),
        INVESTMENT(ProductKindExtractor.PRODUCT_KIND_INVESTMENT_ACCOUNT, R.drawable.ic_trending_up,
                R.color.secondary_purple, R.string.product_kind_investment_accounts),
        LOAN(ProductKindExtractor.PRODUCT_KIND_LOAN, R.drawable.ic_timer, R.color.secondary_pink, R.string.product_kind_loans),
        TERM_DEPOSIT(ProductKindExtractor.PRODUCT_KIND_TERM_DEPOSIT, R.drawable.ic_lock, R.color.secondary_orange,
                R.string.product_kind_term_deposits),
        /**
         * Debit cards reuse the credit card icon and differ only in color and label.
         */
        DEBIT_CARD(ProductKindExtractor.PRODUCT_KIND_DEBIT_CARD, R.drawable.ic_nlb_credit_cards, R.color.secondary_lime,
                R.string.product_kind_debit_cards);

        @NonNull
        String productTypeName;
        @DrawableRes
        int iconResId;
        @ColorRes
        int colorResId;
        @StringRes
        final int pluralNameResId;

        ProductType(@NonNull String productTypeName, @DrawableRes int iconResId, @ColorRes int colorResId,
                    @StringRes int pluralNameResId) {
            this.iconResId = iconResId;
            this.colorResId = colorResId;
            this.productTypeName = productTypeName;
            this.pluralNameResId = pluralNameResId;
        }
    }


}

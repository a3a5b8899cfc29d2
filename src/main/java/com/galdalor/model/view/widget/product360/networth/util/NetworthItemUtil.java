/*
 * Maps a networth kind string to localized titles, descriptions and icons, finds the matching item
 * inside a Networth entity, and tests whether an item or product is a custom asset or liability.
 * Kinds come in two spellings: upper-case codes such as CUSTOM_ASSETS on NetworthItem, and labels
 * such as "Custom Assets" on NetworthProduct. The title and description switches accept both
 * custom spellings, while each custom check uses one spelling per type. Every method is static and
 * stateless, and resource lookups go through the supplied Context.
 */
package com.galdalor.model.view.widget.product360.networth.util;

import android.content.Context;
import android.widget.ImageView;

import com.galdalor.model.R;
import com.galdalor.model.client.products.data.Networth;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.client.products.data.NetworthProduct;

/**
 * Utility class to help with string localization for the different types of Networth items
 */
public final class NetworthItemUtil {
    /**
     * Kind codes are matched exactly and case-sensitively by the switches below, so a kind like
     * "loans" matches none of them and takes the default branch.
     */
    public static final String SECURITIES_FUNDS = "SECURITIES_AND_FUNDS";
    public static final String SAVINGS_AND_DEPOSITS = "SAVINGS_AND_DEPOSITS";
    public static final String ACCOUNTS = "ACCOUNTS";
    public static final String INVESTMENT = "INVESTMENT";
    public static final String INSURANCE = "INSURANCE";
    public static final String LOANS = "LOANS";
    public static final String OVERDRAFT = "OVERDRAFT_ACCOUNTS";
    public static final String UNPAID_CREDITS = "UNPAID_CREDIT";
    public static final String CUSTOM_ASSETS = "CUSTOM_ASSETS";
    /**
     * Label form of the custom asset kind, carried by NetworthProduct;
     * isCustomAsset(NetworthProduct) compares against this value rather than CUSTOM_ASSETS.
     */
    public static final String CUSTOM_ASSETS_EXT = "Custom Assets";
    public static final String CUSTOM_LIABILITIES = "CUSTOM_LIABILITIES";
    /**
     * Label form of the custom liability kind, checked by isCustomLiability(NetworthProduct).
     */
    public static final String CUSTOM_LIABILITIES_EXT = "Custom Liabilities";


    /**
     * The private constructor prevents instances, so only the static helpers are used.
     */
    private NetworthItemUtil() {
    }

    /**
     * Method that gets the title of a networh item
     *
     * @param networthItem networth item
     * @param context      application context resource
     * @return title of the given networth item
     */
    public static String getItemTitle(NetworthItem networthItem, Context context) {

        // A String switch needs a non-null kind; a null kind throws NullPointerException. Both
        // custom spellings share one title, so "CUSTOM_ASSETS" and "Custom Assets" show the same
        // text.
        switch (networthItem.getKind()) {
            case SAVINGS_AND_DEPOSITS:
                return getString(context, R.string.nlb_networth_savings_and_deposits_title);
            case INSURANCE:
                return getString(context, R.string.nlb_networth_insurance_title);
            case UNPAID_CREDITS:
                return getString(context, R.string.nlb_networth_unpaid_credit_title);
            case ACCOUNTS:
                return getString(context, R.string.nlb_networth_accounts_title);
            case INVESTMENT:
                return getString(context, R.string.nlb_networth_investment_title);
            case SECURITIES_FUNDS:
                return getString(context, R.string.nlb_networth_security_and_funds_title);
            case LOANS:
                return getString(context, R.string.nlb_networth_loans_title);
            case OVERDRAFT:
                return getString(context, R.string.nlb_networth_overdraft_accounts_title);
            case CUSTOM_ASSETS:
            case CUSTOM_ASSETS_EXT:
                return getString(context, R.string.nlb_networth_custom_assets_title);
            case CUSTOM_LIABILITIES:
            case CUSTOM_LIABILITIES_EXT:
                return getString(context, R.string.nlb_networth_custom_liabilities_title);
            // Unknown kinds yield an empty title, so callers never receive null.
            default:
                break;
        }
        return "";
    }

    /**
     * Method that gets the description of a networth item
     *
     * @param networthItem networth item
     * @param context      application context resource
     * @return description of the given networth item
     */
    public static String getItemDescription(NetworthItem networthItem, Context context) {

        // Uses the same kind-to-resource mapping as getItemTitle, but for description strings;
        // keep both switches in step when a kind is added.
        switch (networthItem.getKind()) {
            case SAVINGS_AND_DEPOSITS:
                return getString(context, R.string.nlb_networth_savings_and_deposits_description);
            case INSURANCE:
                return getString(context, R.string.nlb_networth_insurance_description);
            case UNPAID_CREDITS:
                return getString(context, R.string.nlb_networth_unpaid_credit_description);
            case ACCOUNTS:
                return getString(context, R.string.nlb_networth_accounts_description);
            case INVESTMENT:
                return getString(context, R.string.nlb_networth_investment_description);
            case SECURITIES_FUNDS:
                return getString(context, R.string.nlb_networth_security_and_funds_description);
            case LOANS:
                return getString(context, R.string.nlb_networth_loans_description);
            case OVERDRAFT:
                return getString(context, R.string.nlb_networth_overdraft_accounts_description);
            case CUSTOM_ASSETS:
            case CUSTOM_ASSETS_EXT:
                return getString(context, R.string.nlb_networth_custom_assets_description);
            case CUSTOM_LIABILITIES:
            case CUSTOM_LIABILITIES_EXT:
                return getString(context, R.string.nlb_networth_custom_liabilities_description);
            default:
                break;
        }
        // Returns an empty string for any kind not listed.
        return "";
    }

    /**
     * Get the given target networth item from the Networth object
     *
     * @param networthItem target networth item
     * @param networth     networth entity
     * @return networth item from networth entity
     */
    public static NetworthItem getNetworthItem(NetworthItem networthItem, Networth networth) {
        // Stays null when no entry in the searched list shares the kind, so callers must handle a
        // null result.
        NetworthItem networthProductToSend = null;

        // The item's isLiability flag picks which list to search, so a kind that exists only in
        // the other list is not found. Matching ignores case, and the loop does not stop on a hit:
        // if the list holds two entries of kind "LOANS", the later one is returned.
        if (networthItem.isLiability()) {
            for (NetworthItem networthProductResponse : networth.getLiabilities().getItems()) {
                if (networthProductResponse.getKind().equalsIgnoreCase(networthItem.getKind())) {
                    networthProductToSend = networthProductResponse;
                }
            }
        } else {
            for (NetworthItem networthProductResponse : networth.getAssets().getItems()) {
                if (networthProductResponse.getKind().equalsIgnoreCase(networthItem.getKind())) {
                    networthProductToSend = networthProductResponse;
                }
            }
        }

        return networthProductToSend;
    }

    /**
     * Sets the image of the given networth item
     *
     * @param image        Image view to be set
     * @param networthItem target networth item
     */
    public static void setAssetImage(ImageView image, NetworthItem networthItem) {
        // Only savings, insurance, unpaid credit, investment or securities, and loan kinds get
        // their own icon. ACCOUNTS, OVERDRAFT_ACCOUNTS, the custom kinds and unknown kinds all get
        // the account icon.
        switch (networthItem.getKind()) {
            case SAVINGS_AND_DEPOSITS:
                image.setImageResource(R.drawable.ic_saving);
                break;
            case INSURANCE:
                image.setImageResource(R.drawable.ic_vita);
                break;
            case UNPAID_CREDITS:
                image.setImageResource(R.drawable.ic_nlb_credit_cards);
                break;
            case INVESTMENT:
            case SECURITIES_FUNDS:
                image.setImageResource(R.drawable.ic_funds);
                break;
            case LOANS:
                image.setImageResource(R.drawable.ic_loan);
                break;
            default:
                image.setImageResource(R.drawable.ic_nlb_account);
        }
    }

    /**
     * Returns false for a null item; otherwise it needs an exact, case-sensitive match with the
     * code CUSTOM_LIABILITIES, so the label "Custom Liabilities" on an item returns false.
     */
    public static boolean isCustomLiability(NetworthItem item) {
        if (item != null) {
            return item.getKind().equals(CUSTOM_LIABILITIES);
        }
        return false;
    }

    /**
     * The product overload checks the label spelling instead, so this kind must arrive on a
     * NetworthProduct as "Custom Liabilities".
     */
    public static boolean isCustomLiability(NetworthProduct item) {
        if (item != null) {
            return item.getKind().equals(CUSTOM_LIABILITIES_EXT);
        }
        return false;
    }

    /**
     * Asset counterpart of the item check: true only for the exact code CUSTOM_ASSETS, and false
     * for a null item.
     */
    public static boolean isCustomAsset(NetworthItem item) {
        if (item != null) {
            return item.getKind().equals(CUSTOM_ASSETS);
        }
        return false;
    }

    /**
     * True only for a product whose kind is exactly "Custom Assets".
     */
    public static boolean isCustomAsset(NetworthProduct item) {
        if (item != null) {
            return item.getKind().equals(CUSTOM_ASSETS_EXT);
        }
        return false;
    }

    /**
     * Picks an icon from a product type label rather than a kind code. Any label not listed, such
     * as "Credit card" with a lower-case c, shows the account icon. Unlike the NetworthItem
     * overload, "Securities account" gets the security icon rather than the funds icon.
     */
    public static void setAssetImage(ImageView image, String kind) {
        image.setImageResource(R.drawable.ic_nlb_account);
        switch (kind) {
            case "Current Account":
            case "Overdraft on accounts":
            default:
                image.setImageResource(R.drawable.ic_nlb_account);
                break;
            case "Savings Account":
            case "Savings":
            case "Term Deposit":
                image.setImageResource(R.drawable.ic_saving);
                break;
            case "Credit Card":
                image.setImageResource(R.drawable.ic_nlb_credit_cards);
                break;
            case "Loan":
                image.setImageResource(R.drawable.ic_loan);
                break;
            case "Investment Account":
            case "Discretionary Portfolio":
                image.setImageResource(R.drawable.ic_funds);
                break;
            case "Insurance":
                image.setImageResource(R.drawable.ic_vita);
                break;
            case "Securities account":
                image.setImageResource(R.drawable.ic_security);
                break;
        }
    }


    /**
     * Thin wrapper over Context.getString, so each lookup resolves against the caller's Context.
     */
    private static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}

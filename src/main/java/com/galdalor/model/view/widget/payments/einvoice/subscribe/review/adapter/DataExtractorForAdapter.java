/*
 * Turns a SubscribeItem, and for the phone row a Profile, into ordered lists of DataCellItem
 * title/value pairs for a subscription review screen. Each public extract method calls private
 * getters that build one item each. A getter takes its title from a string resource and its value
 * from the subscription's issuer, recipient or subscription details. A getter returns null when
 * its source object is null, and callers skip nulls, so a null SubscribeItem gives lists without
 * its rows. The class has only static members and a private constructor.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.review.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.profile.domain.ProfileAddressItem;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.PhoneNumberFormatterUtil;
import com.galdalor.model.view.widget.paymentoverview.views.model.DataCellItem;

import java.util.ArrayList;
import java.util.List;

public final class DataExtractorForAdapter {

    /**
     * Builds the mobile-phone row from the recipient telephone stored on the subscription.
     * extractDataForUserDetails passes a Profile, so it calls the Profile overload below instead.
     */
    private static DataCellItem getYourMobilePhone(final Context context, final SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return null;
        } else {
            final DataCellItem dataCellItem = new DataCellItem();
            dataCellItem.setTitle(context.getString(R.string.subsribe_review_for_your_mobile_phone));
            dataCellItem.setSubtitle(subscribeItem.getSubscription().getRcpDtls().getRcpTel());
            return dataCellItem;
        }
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private DataExtractorForAdapter() {

    }

    /**
     * To extract the issuer details into a list
     *
     * @param context       needed for the string references
     * @param subscribeItem the item from which we extract the details
     * @return list of datacellitems to show the issuer details
     */
    public static List<DataCellItem> extractDataForIssuer(final Context context, final SubscribeItem subscribeItem) {
        // Rows come out as issuer name, address, tax ID, reference ID. All four depend only on
        // subscribeItem being non-null, so the list holds either four items or none.
        final List<DataCellItem> dataCellItems = new ArrayList<>();

        DataCellItem dataCellItem = getIssuerName(context, subscribeItem);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        dataCellItem = getIssuerAddress(context, subscribeItem);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        dataCellItem = getIssuerTaxID(context, subscribeItem);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        dataCellItem = getIssuerReferenceId(context, subscribeItem);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        return dataCellItems;
    }

    /**
     * To extract the terms into an list
     *
     * @param subscribeItem the item from which we extract the details
     * @return a dataCellItems list with the terms
     */
    public static List<DataCellItem> extractDataForTermsAndConditions(final SubscribeItem subscribeItem) {
        // Holds at most one item, the issuer terms, and is empty when subscribeItem is null.
        final List<DataCellItem> dataCellItems = new ArrayList<>();

        final DataCellItem dataCellItem = getTerms(subscribeItem);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        return dataCellItems;
    }

    /**
     * To extract the user details into a list
     *
     * @param context       needed for the string references
     * @param subscribeItem the item from which we extract the details
     * @param profile       the profile needed for the phonenumber
     * @return a dataCellItems list with details about the user
     */
    public static List<DataCellItem> extractDataForUserDetails(final Context context,
                                                               final SubscribeItem subscribeItem,
                                                               final Profile profile) {
        // The account and e-mail rows depend on subscribeItem and the phone row depends on
        // profile, so a null argument drops only its own rows. With both present, the order is
        // account, e-mail, phone.
        final List<DataCellItem> dataCellItems = new ArrayList<>();

        DataCellItem dataCellItem = getForAccount(context, subscribeItem);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        dataCellItem = getYourEmail(context, subscribeItem);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        dataCellItem = getYourMobilePhone(context, profile);
        if (dataCellItem != null) {
            dataCellItems.add(dataCellItem);
        }

        return dataCellItems;
    }

    @Nullable
    private static DataCellItem getForAccount(final Context context, final SubscribeItem subscribeItem) {
        // Only subscribeItem is checked; getSubscription() and getRcpDtls() must return non-null
        // here, as in the other subscription getters.
        if (subscribeItem == null) {
            return null;
        }
        final DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.subsribe_review_for_account));
        final String rcpIBAN =
                AccountNumberFormatterUtil.formatIBAN(subscribeItem.getSubscription().getRcpDtls().getRcpIBAN());
        dataCellItem.setSubtitle(rcpIBAN);
        return dataCellItem;
    }

    @Nullable
    private static DataCellItem getIssuerAddress(final Context context, final SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return null;
        }
        final DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.subsribe_review_issuer_address));
        // Street and city are joined with one space into a single value; for example, "Street 5"
        // and "Town" give "Street 5 Town".
        dataCellItem.setSubtitle(subscribeItem.getSubscription().getIssDtls().getIssAddr() + " " +
                subscribeItem.getSubscription().getIssDtls().getIssCity());
        return dataCellItem;
    }

    @Nullable
    private static DataCellItem getIssuerName(final Context context, final SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return null;
        }
        final DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.subsribe_review_issuer_name));
        dataCellItem.setSubtitle(subscribeItem.getSubscription().getIssDtls().getIssName());
        return dataCellItem;
    }

    @Nullable
    private static DataCellItem getIssuerReferenceId(final Context context, final SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return null;
        }
        final DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.subsribe_review_issuer_referenceid));
        // Reads the subscription details, not the issuer details that the other issuer rows use.
        dataCellItem.setSubtitle(subscribeItem.getSubscription().getSubDtls().getInvRefID());
        return dataCellItem;
    }

    @Nullable
    private static DataCellItem getIssuerTaxID(final Context context, final SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return null;
        }
        final DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.subsribe_review_issuer_taxid));
        dataCellItem.setSubtitle(subscribeItem.getSubscription().getIssDtls().getIssTaxID());
        return dataCellItem;
    }

    @Nullable
    private static DataCellItem getTerms(final SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return null;
        }
        final DataCellItem dataCellItem = new DataCellItem();
        // The title is set empty, so the row carries the issuer's terms text as its only content.
        dataCellItem.setTitle("");
        dataCellItem.setSubtitle(subscribeItem.getSubscription().getSubDtls().getIssuerTrms());
        return dataCellItem;
    }

    @Nullable
    private static DataCellItem getYourEmail(final Context context, final SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return null;
        }
        final DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.subsribe_review_your_email));
        dataCellItem.setSubtitle(subscribeItem.getSubscription().getRcpDtls().getRcpEmail());
        return dataCellItem;
    }

    @Nullable
    private static DataCellItem getYourMobilePhone(final Context context, final Profile profile) {
        if (profile == null) {
            return null;
        }
        // Stays empty when the profile has no mobile entry, so the row still appears with an empty
        // value instead of being dropped.
        String phoneNumber = "";
        if (!profile.getPhoneAddress().isEmpty()) {
            // Every entry is checked and the loop does not stop at a match, so when several
            // entries have type MOBILE, the last one's formatted number is kept.
            for (ProfileAddressItem i : profile.getPhoneAddress()) {
                if ("MOBILE".equals(i.getType())) {
                    phoneNumber = PhoneNumberFormatterUtil.phoneNumberFormat(i.getNumber(), false);
                }
            }
        }

        final DataCellItem dataCellItem = new DataCellItem();
        dataCellItem.setTitle(context.getString(R.string.subsribe_review_for_your_mobile_phone));
        dataCellItem.setSubtitle(phoneNumber);
        return dataCellItem;
    }
}

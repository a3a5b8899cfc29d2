/*
 * Turns an adviser's profile data into an ordered list of display rows: work phone, mobile, email,
 * working hours, then address. A row is added only when its source field is non-empty. Each row
 * carries a localized title, the display value and a type string that the view and holder use for
 * click handling and coloring.
 */
package com.galdalor.model.view.widget.profile.views.adviserdetails.util;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.model.R;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.util.PhoneNumberFormatterUtil;
import com.galdalor.model.view.widget.profile.views.adviserdetails.adapter.model.AdviserDetailsAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Util class used for extracting the data from {@link UserProfileBankerData}
 * and transforming it into a list of {@link AdviserDetailsAdapterItem}
 */
public final class AdviserDetailsExtractor {

    /**
     * The private constructor leaves the static extract method as the only entry point.
     */
    private AdviserDetailsExtractor() {
    }

    /**
     * Extracts {@link AdviserDetailsAdapterItem} from {@link UserProfileBankerData}.
     */
    public static List<AdviserDetailsAdapterItem> extract(Context context, UserProfileBankerData data) {

        List<AdviserDetailsAdapterItem> list = new ArrayList<>();

        // A null data object yields an empty list rather than null, so the result can go straight
        // to the adapter.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getWorkPhone())) {
                // Work phone and mobile both get the type "phone", but they are formatted with
                // different boolean flags passed to PhoneNumberFormatterUtil.
                list.add(new AdviserDetailsAdapterItem(
                        context.getString(R.string.adviser_phone_number),
                        PhoneNumberFormatterUtil.phoneNumberFormat(data.getWorkPhone(), true),
                        "phone"
                ));
            }
            if (!TextUtils.isEmpty(data.getWorkMobile())) {
                list.add(new AdviserDetailsAdapterItem(
                        context.getString(R.string.adviser_mobile_phone),
                        PhoneNumberFormatterUtil.phoneNumberFormat(data.getWorkMobile(), false),
                        "phone"
                ));
            }
            if (!TextUtils.isEmpty(data.getWorkEmail())) {
                list.add(new AdviserDetailsAdapterItem(
                        context.getString(R.string.adviser_email_address),
                        data.getWorkEmail(),
                        "email"
                ));
            }

            if (!TextUtils.isEmpty(data.getWorkHours())) {
                // Working hours get an empty type, so onItemClick ignores taps on this row and the
                // holder keeps the default subtitle colors.
                list.add(new AdviserDetailsAdapterItem(
                        context.getString(R.string.adviser_working_hours),
                        data.getWorkHours(),
                        ""
                ));
            }

            if (!TextUtils.isEmpty(data.getWorkAddress())) {
                // A branch name, when present, is prefixed on its own line; for example, branch
                // "B" and address "A" give "B\nA". A branch name without a work address adds no
                // row.
                String adress = "";
                if (!TextUtils.isEmpty(data.getBranchName()))
                    adress += data.getBranchName() + "\n";

                adress += data.getWorkAddress();

                list.add(new AdviserDetailsAdapterItem(
                        context.getString(R.string.adviser_address),
                        adress,
                        "address"
                ));
            }
        }

        return list;
    }
}

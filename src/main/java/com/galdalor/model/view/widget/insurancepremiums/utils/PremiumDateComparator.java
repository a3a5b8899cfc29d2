package com.galdalor.model.view.widget.insurancepremiums.utils;

import android.text.TextUtils;

import com.galdalor.model.client.insurances.model.Premium;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Custom date comparator in order to provide the right comparation between dates.
 */
public class PremiumDateComparator implements Comparator<Premium>, Serializable {

    /**
     * SimpleDateFormat keeps parse state, so one comparator instance must not be used by several
     * threads at once.
     */
    private final SimpleDateFormat dateFormat;

    /**
     * @param dateFormat of the date on Premium.
     */
    public PremiumDateComparator(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public int compare(Premium firstInsurance, Premium secondInsurance) {
        // Premiums with an empty or unparseable date sort first and compare equal among
        // themselves, so the order stays transitive.
        final Date date = parseOrNull(firstInsurance.getPaymentDate());
        final Date date2 = parseOrNull(secondInsurance.getPaymentDate());
        if (date == null || date2 == null) {
            return (date == null ? 0 : 1) - (date2 == null ? 0 : 1);
        }
        // The arguments are reversed on purpose, so later dates sort first (descending).
        return date2.compareTo(date);
    }

    private Date parseOrNull(String date) {
        try {
            return TextUtils.isEmpty(date) ? null : this.dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}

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

        try {
            String firstDate = firstInsurance.getPaymentDate();
            // A premium with an empty date compares equal to every other premium. Its position
            // then depends on input order, since Collections.sort is stable.
            if (TextUtils.isEmpty(firstDate)) {
                return 0;
            }

            String secondDate = secondInsurance.getPaymentDate();
            if (TextUtils.isEmpty(secondDate)) {
                return 0;
            }

            final Date date = this.dateFormat.parse(firstDate);
            final Date date2 = this.dateFormat.parse(secondDate);
            // The arguments are reversed on purpose, so later dates sort first (descending).
            return date2.compareTo(date);
        } catch (ParseException e) {
            // unparseable dates are treated as equal
        }

        return 0;
    }
}

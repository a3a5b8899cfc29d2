/*
 * Two-method contract for turning a Date into text and back.
 */
package com.galdalor.android.common.utils.dates;

import java.text.ParseException;
import java.util.Date;

public interface LimitedDateTimeFormat {

    String format(Date date);

    Date parse(String source) throws ParseException;

}

/*
 * Turns an amount string into styled text. FormattingUtils supplies one as a lambda when it builds
 * amounts with a currency prefix.
 */
package com.galdalor.android.widget.selector.views.utils.currency;

import android.content.Context;
import android.text.SpannableString;

public interface AmountSpanner {

    SpannableString getSpannedAmount(Context context, String amount);
}

package com.galdalor.android.client.accounts;

import androidx.annotation.NonNull;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.dto.ArrangementWithBalanceHistory;
import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;

import java.util.List;

/**
 * AccountsDataImpl catches only ParserException around these calls. Parse failures must therefore
 * be thrown as ParserException or a subclass to reach the listener's onError rather than escape
 * the callback.
 */
public interface AccountsParser {

    /**
     * Transforms a JSON String into a Arrangement Item object.
     *
     * @param jsonArrangementItem The String that contains the Json object.
     * @return ArrangementItem
     */
    @NonNull
    ArrangementItem parseArrangement(@NonNull String jsonArrangementItem);

    /**
     * Transforms JSON String into a List of ArrangementWithBalanceHistory objects.
     *
     * @param jsonBalanceHistory The String that contains the balance history object.
     * @return A List of ArrangementWithBalanceHistory objects
     */
    @NonNull
    List<ArrangementWithBalanceHistory> parseBalanceHistory(@NonNull String jsonBalanceHistory);

    /**
     * Transforms a JSON String into a User Preferences Item object.
     *
     * @param jsonUserPreferences The String that contains the Json object.
     * @return UserPreferencesItem
     */
    @NonNull
    UserPreferencesItem parseUserPreferences(@NonNull String jsonUserPreferences);

    /**
     * Unchecked exception. Signals that a problem has occurred while parsing.
     */
    class ParserException extends RuntimeException {

        public ParserException(String detailMessage) {
            super(detailMessage);
        }

        /**
         * The message is null here, so getMessage() returns null and AccountsDataImpl reports its
         * generic parsing error instead.
         */
        public ParserException(Throwable throwable) {
            super(null, throwable);
        }
    }
}

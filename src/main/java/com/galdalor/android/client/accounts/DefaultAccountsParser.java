/*
 * Converts JSON response text into accounts DTOs with Gson. Every method rejects an empty string
 * with EmptyJsonException and wraps Gson or org.json failures in ParserException, so callers need
 * to catch only that one unchecked type.
 */
package com.galdalor.android.client.accounts;

import androidx.annotation.NonNull;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.dto.ArrangementWithBalanceHistory;
import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;
import com.galdalor.android.core.utils.BBLogger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAccountsParser implements AccountsParser {

    private static final String TAG = "DefaultAccountsParser";

    @Override
    @NonNull
    public ArrangementItem parseArrangement(@NonNull String jsonArrangementItem) {

        // An empty body is rejected up front, so the caller gets the readable message "Empty JSON
        // cannot be parsed." rather than whatever Gson would return for no input.
        if (jsonArrangementItem.isEmpty()) {
            throw new EmptyJsonException();
        }

        try {
            return new Gson().fromJson(jsonArrangementItem, ArrangementItem.class);
        } catch (JsonParseException e) {
            // The wrapped exception has a null message, so AccountsDataImpl reports its generic
            // parsing error text instead.
            throw new ParserException(e);
        }
    }

    @Override
    @NonNull
    public List<ArrangementWithBalanceHistory> parseBalanceHistory(@NonNull String jsonBalanceHistory) {

        if (jsonBalanceHistory.isEmpty()) {
            throw new EmptyJsonException();
        }

        try {
            // Balance history arrives as an object whose "items" field holds the list, so the
            // envelope is opened with org.json first. If "items" is missing, a JSONException is
            // thrown and rethrown as ParserException below.
            JSONObject response = new JSONObject(jsonBalanceHistory);
            Type type = new TypeToken<List<ArrangementWithBalanceHistory>>() {
            }.getType();
            // getString yields the JSON text of the items field, and Gson re-parses that text as a
            // list using the generic type captured by the TypeToken.
            return new Gson().fromJson(response.getString("items"), type);
        } catch (JsonParseException | JSONException e) {
            // Only this method logs before rethrowing; the other two parse methods rethrow
            // silently.
            BBLogger.error(TAG, e, e.getMessage());
            throw new ParserException(e);
        }
    }

    @Override
    @NonNull
    public UserPreferencesItem parseUserPreferences(@NonNull String jsonUserPreferences) {

        if (jsonUserPreferences.isEmpty()) {
            throw new EmptyJsonException();
        }

        try {
            return new Gson().fromJson(jsonUserPreferences, UserPreferencesItem.class);
        } catch (JsonParseException e) {
            throw new ParserException(e);
        }
    }

    public class EmptyJsonException extends ParserException {

        public EmptyJsonException() {
            super("Empty JSON cannot be parsed.");
        }
    }
}

/*
 * Gson-based parsing of process responses into the typed result classes. A new Gson instance is
 * created on every call, so no state is shared between calls. Only the cards method catches
 * failures: on a failed parse it retries without the body field and returns null if that also
 * fails. The other methods let Gson parse errors reach the caller.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.model.client.activeprocess.domain.CardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.ChangeCardsInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.LoanInteractionResponse;
import com.galdalor.model.client.activeprocess.domain.OverdraftInteractionResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class DefaultAnotherProcessParser implements AnotherProcessParser {

    @Override
    public Object parseAnotherProcesResp(String expectdvalue) {
        // With Object as the target, Gson yields generic structures, such as maps for JSON
        // objects, lists for arrays and doubles for numbers.
        return new Gson().fromJson(expectdvalue, Object.class);
    }

    @Override
    public CardsInteractionResponse parseCard(String expectdvalue) {
        String modifiedResponse = expectdvalue;
        Gson gson = new Gson();

        // First attempt: parse the whole response as given.
        try {
            return gson.fromJson(modifiedResponse, CardsInteractionResponse.class);
        } catch (Exception e) {
            // Retry without the "body" field when the full response does not parse
            try {
                // The fallback needs the text to be a JSON object; anything else, such as an array
                // or malformed text, throws here and ends in the null return.
                JSONObject jsonObject = new JSONObject(modifiedResponse);
                jsonObject.remove("body");
                modifiedResponse = jsonObject.toString();

                // The body field is dropped, so a response whose only problem is that field still
                // yields the other fields.
                return gson.fromJson(modifiedResponse, CardsInteractionResponse.class);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    @Override
    public ChangeCardsInteractionResponse parseChangeCard(String expectdvalue) {
        // Unlike parseCard, this has no fallback; a malformed response throws from Gson.
        return new Gson().fromJson(expectdvalue, ChangeCardsInteractionResponse.class);
    }

    @Override
    public LoanInteractionResponse parseLoan(String expectdvalue) {
        return new Gson().fromJson(expectdvalue, LoanInteractionResponse.class);
    }

    @Override
    public OverdraftInteractionResponse parseOverdraft(String expectdvalue) {
        return new Gson().fromJson(expectdvalue, OverdraftInteractionResponse.class);
    }
}

/*
 * Receives the result of a purpose code fetch: the raw response on transport or parse failure, or
 * the parsed list on success.
 */
package com.galdalor.model.client.internalpayment.purposecode;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;

import java.util.List;

public interface PurposeCodeListener
{
    void onError(Response response);

    void onSuccess(List<PurposeCode> response);
}

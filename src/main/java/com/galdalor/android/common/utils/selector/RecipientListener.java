package com.galdalor.android.common.utils.selector;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

/**
 * Receives the recipients a {@link RecipientContract} client loaded, or its error.
 */
public interface RecipientListener {

    void onSuccess(List<RecipientModel> recipients);

    void onError(Response response);
}

/*
 * Callback for a tag lookup: it receives the parsed tag list on success, or the raw Response on
 * failure.
 */
package com.galdalor.model.client.transaction;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.transaction.model.Tag;

import java.util.List;

public interface TagsListener {
    void onSuccess(List<Tag> tags);

    void onError(Response error);
}

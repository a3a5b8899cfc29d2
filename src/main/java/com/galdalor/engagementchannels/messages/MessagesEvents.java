/*
 * Holds three LiveData streams about message changes: an updated draft as a String, deleted drafts
 * as DraftInfo items, and deleted conversations as Strings. Each is built as MutableLiveData but
 * is exposed through its getter only as read-only LiveData. So outside code can observe these
 * streams but cannot post to them through this class's API.
 */
package com.galdalor.engagementchannels.messages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galdalor.engagementchannels.messages.dto.DraftInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MessagesEvents {
    @NotNull
    private final LiveData<String> onDraftUpdated = new MutableLiveData<String>();

    @NotNull
    private final LiveData<List<DraftInfo>> onDraftsDeleted = new MutableLiveData();

    @NotNull
    private final LiveData<List<String>> onConversationsDeleted = new MutableLiveData();

    @NotNull
    public final LiveData<String> getOnDraftUpdated() {
        return onDraftUpdated;
    }

    @NotNull
    public final LiveData<List<DraftInfo>> getOnDraftsDeleted() {
        return onDraftsDeleted;
    }

    @NotNull
    public final LiveData<List<String>> getOnConversationsDeleted() {
        return onConversationsDeleted;
    }
}

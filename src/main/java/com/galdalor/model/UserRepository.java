/*
 * Keeps the user's name, nickname, avatar link, banker flag and Profile in memory and mirrors them
 * into the persistent storage plugin under fixed keys. Each getter calls load lazily when its own
 * field is null, and load refreshes all five fields from storage at once. Each setter changes one
 * field and then persist writes all of them back. The Profile is kept in storage as Gson JSON, so
 * it has to round-trip through Gson.
 */
package com.galdalor.model;

import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.client.profile.domain.Profile;
import com.google.gson.Gson;

public final class UserRepository {

    /**
     * Storage key names: USER_NAME and USER_AVATAR_URL map to camel-case keys, while the other
     * three use upper case.
     */
    private static final String USER_NICKNAME = "USER_NICKNAME";

    private static final String USER_NAME = "userName";

    private static final String USER_AVATAR_URL = "userAvatarURL";

    private static final String PRIVATE_BANKER = "PRIVATE_BANKER";

    private static final String USER_PROFILE = "USER_PROFILE";

    private String nickName;

    private String userName;

    private String avatarLink;

    private String privateBanker;

    private Profile profile;

    /**
     * A single Gson instance both serialises the Profile in persist and parses it in load.
     */
    private Gson gson = new Gson();

    /**
     * Overwrites all five fields from storage, so a getter that triggers it also refreshes the
     * other fields. A value missing from storage stays null, so its getter calls load again every
     * time. An empty profile entry leaves profile unchanged, and a JSON parse exception is logged
     * and swallowed.
     */
    private void load() {
        BBStorage storage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        userName = storage.getStorageComponent().getItem(USER_NAME);
        avatarLink = storage.getStorageComponent().getItem(USER_AVATAR_URL);
        nickName = storage.getStorageComponent().getItem(USER_NICKNAME);
        privateBanker = storage.getStorageComponent().getItem(PRIVATE_BANKER);
        try {
            String jsonUser = storage.getStorageComponent().getItem(USER_PROFILE);
            if (!TextUtils.isEmpty(jsonUser)) {
                profile = gson.fromJson(jsonUser, Profile.class);
            }

        } catch (Exception e) {
            BBLogger.error(UserRepository.class.getSimpleName(), e);
        }
    }

    /**
     * Writes all four string fields on every setter call, nulls included. The profile key is
     * written only when profile is non-null, which is why setUserProfile clears it separately.
     */
    private void persist() {
        BBStorage storage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        storage.getStorageComponent().setItem(USER_NAME, userName);
        storage.getStorageComponent().setItem(USER_AVATAR_URL, avatarLink);
        storage.getStorageComponent().setItem(USER_NICKNAME, nickName);
        storage.getStorageComponent().setItem(PRIVATE_BANKER, privateBanker);
        if (profile != null) {
            storage.getStorageComponent().setItem(USER_PROFILE, gson.toJson(profile));
        }
    }

    public String getAvatarLink() {
        if (avatarLink == null) {
            load();
        }
        return avatarLink;
    }

    public String getNickName() {
        if (nickName == null) {
            load();
        }
        return nickName;
    }

    public String getUserName() {
        if (userName == null) {
            load();
        }
        return userName;
    }

    public Profile getUserProfile() {
        if (profile == null) {
            load();
        }
        return profile;
    }

    /**
     * Returns true only when the stored value equals PRIVATE, ignoring case; null or any other
     * text gives false.
     */
    public boolean isPrivateBanker() {
        if (privateBanker == null) {
            load();
        }
        return "PRIVATE".equalsIgnoreCase(privateBanker);
    }

    public void setAvatarLink(String link) {
        this.avatarLink = link;
        persist();
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        persist();
    }

    public void setPrivateBanker(String privateBanker) {
        this.privateBanker = privateBanker;
        persist();
    }

    public void setUserName(String userName) {
        this.userName = userName;
        persist();
    }

    /**
     * persist skips the profile key when profile is null, so here the key is overwritten with an
     * empty string. load's isEmpty check then treats that as no profile.
     */
    public void setUserProfile(Profile profile) {
        this.profile = profile;
        persist();
        if (profile == null) {
            BBStorage storage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
            storage.getStorageComponent().setItem(USER_PROFILE, "");
        }
    }


}

package com.galdalor.model.client.userProfileSettings;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.insurances.model.UpdateUserProfileSettingsListener;
import com.galdalor.model.client.userProfileSettings.model.DefaultUserProfileSettingsParser;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingListListener;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingListener;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettings;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingsParser;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * An HTTP client providing access to the User Profile Settings API.
 * <p>
 * It handles asynchronous HTTP calls to load data from on these resources:
 * </p>
 * <ul>
 * <li>Get all settings</li>
 * <li>Search setting by ID</li>
 * <li>Update settings</li>
 * </ul>
 * <p>
 * It uses the {@link DBSDataProvider} and {@link URI}
 * to make an asynchronous HTTP call to the server.
 */
public class UserProfileSettingsClient implements DBSClient {
    /**
     * TAG for logging purpose.
     */
    private static final String TAG = "UserProfileSettingsClient";
    /**
     * One Gson instance is reused to serialize every PUT payload.
     */
    private final Gson gson = new Gson();
    /**
     * Base URI of the user profile settings resources.
     */
    private URI baseUri;
    /**
     * Data provider.
     */
    private DBSDataProvider dataProvider;
    /**
     * Custom User Profile Settings Parser.
     */
    final UserProfileSettingsParser userProfileSettingsParser;

    /**
     * Initializes this client to the user profile settings resources reachable through the given {@code baseUri}.
     *
     * @param baseUri Base URI through which to load user profile settings resources.
     */
    public UserProfileSettingsClient(final URI baseUri) {
        // The data provider is null here. Call setDataProvider before any request, otherwise
        // dataProvider.execute throws a NullPointerException.
        this(null, baseUri, new DefaultUserProfileSettingsParser());
    }

    /**
     * Initializes this client to the user profile settings resources reachable through the given {@code baseUri}.
     *
     * @param dataProvider Provider through which to perform HTTP calls.
     * @param baseUri      Base URI through which to load user profile settings resources.
     */
    public UserProfileSettingsClient(final DBSDataProvider dataProvider, final URI baseUri) {
        this(dataProvider, baseUri, new DefaultUserProfileSettingsParser());
    }

    /**
     * Constructor accepting a custom {@link UserProfileSettingsParser}.
     * Useful if the response from the User Profile Settings API is different from the default one.
     * @param dataProvider Provider through which to perform HTTP calls.
     * @param baseUri Base URI through which to load user profile settings resources.
     * @param userProfileSettingsParser Custom User Profile Settings Parser.
     */
    public UserProfileSettingsClient(final DBSDataProvider dataProvider, final URI baseUri, final UserProfileSettingsParser userProfileSettingsParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.userProfileSettingsParser = userProfileSettingsParser;
    }

    /**
     * Builds GET <base>/<resourcePath>/<param>. For example, base ".../api" with "profile-setting"
     * and id "abc" gives ".../api/profile-setting/abc". appendPath encodes the segment, so a "/"
     * in the id stays inside one segment.
     */
    private Request buildGetSettingRequest(String resourcePath, String param) {
        // The base URI is read on every call, so a setBaseURI call affects all later requests.
        final Uri uri = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendPath(resourcePath)
                .appendPath(param)
                .build();
        // A GET request sends no body, so the payload is null.
        return new Request(getHeaders(), null, "GET", uri.toString());
    }

    private Request buildGetSettingsRequest(String resourcePath) {
        final Uri uri = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendPath(resourcePath)
                .build();
        return new Request(getHeaders(), null, "GET", uri.toString());
    }

    private Request buildPUTRequest(UserProfileSettings userProfileSettings) {
        final Uri uri = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendPath("profile-setting")
                .build();
        final String payload = gson.toJson(userProfileSettings);
        return new Request(getHeaders(), payload, "PUT", uri.toString());
    }

    /**
     * Indicates the base URI for network requests.
     *
     * @return Base URI for network requests.
     */
    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * Indicates the data provider used for network requests.
     *
     * @return Data provider used for network requests.
     */
    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * New headers for the http request
     *
     * @return Headers
     */
    public Map<String, String> getHeaders() {
        // A new map on each call, so a caller can change the returned headers without affecting
        // other requests. Content-Type is set to JSON even for GET requests.
        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("Content-Type", "application/json");
        return headerMap;
    }

    /**
     * Retrieve a single setting of the user profile by its id.
     *
     * @param id {@link String} id
     * @param userProfileSettingListener Result listener {@link UserProfileSettingListener}
     */
    public void getSetting(String id,
                           final UserProfileSettingListener userProfileSettingListener) {
        // The raw response body goes to the configured parser, and the listener receives only the
        // parsed Setting.
        Request request = buildGetSettingRequest("profile-setting", id);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                userProfileSettingListener
                        .onSuccess(userProfileSettingsParser.parseSetting(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                userProfileSettingListener.onError(response);
            }
        });
    }

    /**
     * Retrieve the list of settings of the user profile.
     *
     * @param userProfileSettingListListener   Result listener {@link UserProfileSettingListListener}
     */
    public void getSettingsList(final UserProfileSettingListListener userProfileSettingListListener) {
        // Loads every setting with a GET to <base>/profile-setting and no id segment.
        Request request = buildGetSettingsRequest("profile-setting");
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                userProfileSettingListListener
                        .onSuccess(userProfileSettingsParser.parseSettingsList(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                userProfileSettingListListener.onError(response);
            }
        });
    }

    /**
     * Set the new base URI for network requests.
     *
     * @param newBaseUri New base URI for network requests.
     */
    @Override
    public void setBaseURI(@NotNull URI newBaseUri) {
        this.baseUri = newBaseUri;
    }

    /**
     * Set the new data provider used for network requests.
     *
     * @param newDataProvider New data provider used for network requests.
     */
    @Override
    public void setDataProvider(DBSDataProvider newDataProvider) {
        this.dataProvider = newDataProvider;
    }

    /**
     * Persist changes to user profile settings
     *
     * @param userProfileSettings   {@link UserProfileSettings}
     * @param userProfileSettingsListener   Result listener {@link UpdateUserProfileSettingsListener}
     */
    public void updateSettings(final UserProfileSettings userProfileSettings, final UpdateUserProfileSettingsListener userProfileSettingsListener) {
        Request request = buildPUTRequest(userProfileSettings);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // Only the HTTP status code reaches the listener; the success body is not read.
                userProfileSettingsListener.onSuccess(response.getResponseCode());
            }

            @Override
            public void onError(@NotNull Response response) {
                userProfileSettingsListener.onError(response);
            }
        });
    }
}

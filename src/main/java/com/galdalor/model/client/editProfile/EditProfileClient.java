/*
 * Updates a user's profile contact data on the backend: email, phone and postal addresses, each
 * identified by an id. Each change method builds a POST Request with a JSON body at the base URI
 * plus profile-data, the address kind and the id, then sends it through the DBSDataProvider. On
 * success the response text goes through the EditProfileParser and the result goes to the
 * EditProfileListener; on failure the listener gets the raw Response. The parser is fixed at
 * construction, while the provider and base URI can be replaced through the DBSClient setters.
 */
package com.galdalor.model.client.editProfile;

import java.util.HashMap;
import android.net.Uri;


import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.editProfile.model.DefaultEditProfileParser;
import com.galdalor.model.client.editProfile.model.EditProfileListener;
import com.galdalor.model.client.editProfile.model.EditProfileParser;
import com.galdalor.model.client.editProfile.model.ElectronicAddressRequest;
import com.galdalor.model.client.editProfile.model.PhoneAddressRequest;
import com.galdalor.model.client.editProfile.model.PostalAddressRequest;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.Map;


import org.jetbrains.annotations.NotNull;

public class EditProfileClient implements DBSClient {
    /**
     * Fixed for the client's lifetime and shared by the success paths of all three change methods.
     */
    final EditProfileParser editProfileParser;
    private DBSDataProvider dataProvider;
    private URI baseUri;

    /**
     * No data provider is set, so setDataProvider must be called before any change method, or
     * execute runs on null.
     */
    public EditProfileClient(URI baseUri) {
        this(null, baseUri, new DefaultEditProfileParser());
    }

    public EditProfileClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultEditProfileParser());
    }

    /**
     * Both shorter constructors delegate here with a DefaultEditProfileParser.
     */
    public EditProfileClient(DBSDataProvider dataProvider, URI baseUri, EditProfileParser editProfileParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.editProfileParser = editProfileParser;
    }

    private Request buildChangeEmailAddress(ElectronicAddressRequest electronicAddressRequest, final String id) {
        URI baseUri = getBaseURI();
        Uri uri = Uri.parse(baseUri.toString());
        Uri.Builder builder = uri.buildUpon();
        // appendPath adds the id as one encoded segment; with id 42 the path ends in
        // profile-data/electronic-addresses/42.
        builder.appendPath("profile-data")
                .appendPath("electronic-addresses")
                .appendPath(id);
        FormatterJSON formatterJSON = new FormatterJSON(electronicAddressRequest);
        String absoluteUrl = builder.build().toString();

        // Uses POST, like the phone and postal builders; the three differ only in the collection
        // segment of the path.
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", absoluteUrl);
    }

    private Request buildChangePhoneAddress(PhoneAddressRequest phoneAddressRequest, final String id) {
        URI baseUri = getBaseURI();
        Uri uri = Uri.parse(baseUri.toString());
        Uri.Builder builder = uri.buildUpon();
        // Same layout as the email request, with phone-addresses as the collection segment.
        builder.appendPath("profile-data")
                .appendPath("phone-addresses")
                .appendPath(id);
        FormatterJSON formatterJSON = new FormatterJSON(phoneAddressRequest);
        String absoluteUrl = builder.build().toString();

        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", absoluteUrl);
    }

    private Request buildPostalAddress(PostalAddressRequest postalAddress, final String id) {
        URI baseUri = getBaseURI();
        Uri uri = Uri.parse(baseUri.toString());
        Uri.Builder builder = uri.buildUpon();
        // Postal variant of the same path, ending in postal-addresses followed by the id.
        builder.appendPath("profile-data")
                .appendPath("postal-addresses")
                .appendPath(id);
        FormatterJSON formatterJSON = new FormatterJSON(postalAddress);
        String absoluteUrl = builder.build().toString();

        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", absoluteUrl);
    }

    public void changeEmailAddress(ElectronicAddressRequest electronicAddressRequest, String id, final EditProfileListener listener) {
        Request request = buildChangeEmailAddress(electronicAddressRequest, id);

        dataProvider.execute(request, new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // The parser gets the response body as a string, and whatever it returns goes to
                // the listener unchanged.
                listener.onSuccess(editProfileParser.parse(response.getStringResponse()));
            }
        });
    }

    public void changePhoneAddress(PhoneAddressRequest phoneAddressRequest, String id, final EditProfileListener listener) {
        Request request = buildChangePhoneAddress(phoneAddressRequest, id);

        dataProvider.execute(request, new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(editProfileParser.parse(response.getStringResponse()));
            }
        });
    }

    /**
     * Same flow as the other two change methods, against the postal-addresses path.
     */
    public void changePostalAddress(PostalAddressRequest postalAddressRequest, String id, final EditProfileListener listener) {
        Request request = buildPostalAddress(postalAddressRequest, id);

        dataProvider.execute(request, new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(editProfileParser.parse(response.getStringResponse()));
            }
        });
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    public Map<String, String> getHeaders() {
        // Builds a fresh map on each call, holding only the JSON Content-Type header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        // Takes effect on the next request built, because the build methods read the base URI
        // through getBaseURI.
        baseUri = uri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}

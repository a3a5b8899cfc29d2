package com.galdalor.model.client.messageCenter;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.messageCenter.model.CreateMessageResponse;
import com.galdalor.model.client.messageCenter.model.DefaultMessagesParser;
import com.galdalor.model.client.messageCenter.model.MessagesParser;
import com.galdalor.model.client.messageCenter.model.RootMessageRequestExtended;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * DBSClient that POSTs a message as JSON directly to the base URI, with no path segment appended.
 */
public class MessageCenterClientCustom implements DBSClient {

    private static final String TAG = MessageCenterClientCustom.class.getSimpleName();
    private DBSDataProvider dataProvider;
    private URI baseUri;
    final MessagesParser messagesParser;

    /**
     * The data provider starts null. setDataProvider must run before createCustomMessage, or the
     * execute call throws NullPointerException.
     */
    public MessageCenterClientCustom(URI baseUri) {
        this(null, baseUri, new DefaultMessagesParser());
    }

    /**
     * Creates a new instance of the {@link MessageCenterClientCustom} class.
     *
     * @param dataProvider  The {@link DBSDataProvider} to be used to execute the requests.
     * @param baseUri       The base {@link URI} of the DBS service.
     */
    public MessageCenterClientCustom(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultMessagesParser());
    }

    /**
     * Creates a new instance of the {@link MessageCenterClientCustom} class.
     *
     * @param dataProvider   The {@link DBSDataProvider} to be used to execute the requests.
     * @param baseUri        The base {@link URI} of the DBS service.
     * @param messagesParser The {@link MessagesParser} instance.
     */
    public MessageCenterClientCustom(DBSDataProvider dataProvider, URI baseUri, MessagesParser messagesParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.messagesParser = messagesParser;
    }

    /**
     * Method that builds the {@link Request} for creating a new message.
     */
    private Request buildCreateMessageRequest(RootMessageRequestExtended createMessageRequest) {
        // Converted through android.net.Uri only to produce a string. The base URI is used
        // unchanged as the endpoint.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString())
                .buildUpon();
        FormatterJSON jsonObject = new FormatterJSON(createMessageRequest);

        // Request arguments are headers, body, method and URL, in that order.
        return new Request(getHeaders(), jsonObject.formatterJSONString(), "POST", uriBuilder.build().toString());
    }

    /**
     * Method that sends a new custom message and reports the id of the created message.
     */
    public void createCustomMessage(@NonNull RootMessageRequestExtended createMessageRequest, @NonNull final MessageCreationListener listener) {
        Request request = buildCreateMessageRequest(createMessageRequest);
        this.dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // The raw body is parsed by the injected MessagesParser, and only the created
                // message id reaches the listener.
                CreateMessageResponse createMessageResponse = messagesParser.parseCreateMessageResponse(response.getStringResponse());
                listener.onSuccess(createMessageResponse.getId());

            }
        });
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * Method that returns the {@link DBSDataProvider} used by the client.
     *
     * @return the {@link DBSDataProvider} for the client.
     */
    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Method that returns the {@link Map} of the headers needed for the request.
     *
     * @return the {@link Map} with the headers.
     */
    public Map<String, String> getHeaders() {
        // A new map on every call, so a caller adding headers does not affect later requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBaseURI(@NotNull URI uri) {
        // Later requests use the new URI, because the endpoint is read from getBaseURI at build
        // time.
        baseUri = uri;
    }

    /**
     * Method that sets the dataProvider.
     *
     * @param dataProvider The {@link DBSDataProvider} object.
     */
    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}

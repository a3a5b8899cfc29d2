/*
 * Talks to a recipes REST endpoint rooted at a base URI. Private builders turn each operation into
 * a Request with a JSON Content-Type header. The public methods hand that request to the
 * DBSDataProvider and relay its callback to the caller's listener. Create, delete and list results
 * go through the RecipesParser before they reach the listener, while each update reports only the
 * response code, and errors are passed on as the raw Response. The base URI and the data provider
 * can be changed through the DBSClient setters, and each request reads them when it is built and
 * sent.
 */
package com.galdalor.model.client.recipes;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.galdalor.model.client.recipes.model.CreateRecipeListener;
import com.galdalor.model.client.recipes.model.DefaultRecipesParser;
import com.galdalor.model.client.recipes.model.DeleteRecipeListener;
import com.galdalor.model.client.recipes.model.RecipePostReq;
import com.galdalor.model.client.recipes.model.RecipesListener;
import com.galdalor.model.client.recipes.model.RecipesParser;
import com.galdalor.model.client.recipes.model.UpdateAllRecipesReq;
import com.galdalor.model.client.recipes.model.UpdateRecipeListener;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RecipesClient implements DBSClient {

    /**
     * This is null when the URI-only constructor is used. In that case setDataProvider must be
     * called before any request method, because each one calls execute on this field directly.
     */
    private DBSDataProvider dataProvider;
    private URI baseUri;
    /**
     * This is used only in success callbacks, where it turns the response body string into the
     * value given to the listener.
     */
    final RecipesParser recipesParser;

    /**
     * Hands off to the full constructor with no data provider and a DefaultRecipesParser.
     */
    public RecipesClient(URI baseURI) {
        this(null, baseURI, new DefaultRecipesParser());
    }

    public RecipesClient(DBSDataProvider dataProvider, URI baseURI) {
        this(dataProvider, baseURI, new DefaultRecipesParser());
    }

    public RecipesClient(DBSDataProvider dataProvider, URI baseUri, RecipesParser recipesParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.recipesParser = recipesParser;
    }

    /**
     * POSTs the serialized object to the base URI itself, with no path added.
     */
    private Request buildCreateRecipeRequest(RecipePostReq recipesPostReq) {
        // Converts the java.net.URI to an Android Uri so that Uri.Builder can append paths and
        // query parameters, then converts it back to a URI for the Request.
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        FormatterJSON formatterJSON = new FormatterJSON(recipesPostReq);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", URI.create(builder.toString()));
    }

    /**
     * Targets baseUri/recipeId with no body. appendPath encodes recipeId as a single segment, so a
     * slash inside the id stays within that segment.
     */
    private Request buildDeleteRecipe(String recipeId) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon().appendPath(recipeId);
        return new Request(getHeaders(), null, "DELETE", URI.create(builder.toString()));
    }

    private Request buildGetAllRecipes() {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        // Every list request sends limit=99999 as a query parameter. The value is fixed and never
        // comes from the caller.
        builder.appendQueryParameter("limit", "99999");
        return new Request(getHeaders(), null, "GET", URI.create(builder.toString()));
    }

    /**
     * Both update builders send a PUT to baseUri/{id}, take the id from the object being sent, and
     * serialize that whole object as the body. The argument's static type decides which overload
     * runs.
     */
    private Request buildUpdateRecipeRequest(ActionRecipe actionRecipe) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath(actionRecipe.getId());
        FormatterJSON formatterJSON = new FormatterJSON(actionRecipe);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "PUT", URI.create(builder.toString()));
    }

    private Request buildUpdateRecipeRequest(RecipePostReq recipePostReq) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath(recipePostReq.getId());
        FormatterJSON formatterJSON = new FormatterJSON(recipePostReq);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "PUT", URI.create(builder.toString()));
    }

    /**
     * Batch updates go to the fixed segment "batch" under the base URI (for example base/batch),
     * not to a per-recipe path.
     */
    private Request buildUpdateAllRecipesRequest(UpdateAllRecipesReq updateAllRecipesReq) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath("batch");
        FormatterJSON formatterJSON = new FormatterJSON(updateAllRecipesReq);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "PUT", URI.create(builder.toString()));
    }

    public void createRecipe(RecipePostReq actionRecipePostReq, final CreateRecipeListener listener) {
        final Request request = buildCreateRecipeRequest(actionRecipePostReq);
        // The listener is called only from the provider's callbacks, so the DBSDataProvider
        // implementation decides whether it runs at once or later.
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Parsing happens inside the success callback, so this code never turns an
                // exception from the parser into an onError call.
                listener.onSuccess(recipesParser.parseCreatePostResp(response.getStringResponse()));
            }
        });
    }

    public void deleteRecipe(String recipeId, final DeleteRecipeListener listener) {
        final Request request = buildDeleteRecipe(recipeId);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(recipesParser.parseDeleteResp(response.getStringResponse()));
            }
        });
    }

    /**
     * The parameter has the same name as the RecipesListener type, so inside this method the name
     * means the argument.
     */
    public void getActionRecipes(final RecipesListener RecipesListener) {
        final Request request = buildGetAllRecipes();
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                RecipesListener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                RecipesListener.onSuccess(recipesParser.parse(response.getStringResponse()));
            }
        });
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return this.dataProvider;
    }

    /**
     * Builds a new map on each call, so changes to one request's headers never reach another.
     * Content-Type is the only header set.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }


    @Override
    public void setBaseURI(@NotNull URI baseURI) {
        // Only requests built after this call see the change, because each builder reads
        // getBaseURI when it runs.
        this.baseUri = baseURI;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        // Calls made after this one go through the new provider.
        this.dataProvider = dataProvider;
    }

    /**
     * Update an action recipe.
     * @param actionRecipe which should be updated
     * @param updateRecipeListener which will be notified with the request result
     */
    public void updateRecipe(ActionRecipe actionRecipe, final UpdateRecipeListener updateRecipeListener) {
        final Request request = buildUpdateRecipeRequest(actionRecipe);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                updateRecipeListener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // On success only the response code is passed on, and the body is never parsed for
                // updates.
                updateRecipeListener.onSuccess(response.getResponseCode());
            }
        });
    }

    /**
     * Update an action recipe.
     * @param recipePostReq which should be updated
     * @param updateRecipeListener which will be notified with the request result
     */
    public void updateRecipe(RecipePostReq recipePostReq, final UpdateRecipeListener updateRecipeListener) {
        final Request request = buildUpdateRecipeRequest(recipePostReq);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                updateRecipeListener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                updateRecipeListener.onSuccess(response.getResponseCode());
            }
        });
    }

    /**
     * Update all action recipes in one batch request.
     * @param updateAllRecipesReq which should be sent to server
     * @param updateRecipeListener which will be notified with the request result
     */
    public void updateAllRecipes(UpdateAllRecipesReq updateAllRecipesReq, final UpdateRecipeListener updateRecipeListener) {
        final Request request = buildUpdateAllRecipesRequest(updateAllRecipesReq);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response message) {
                updateRecipeListener.onError(message);
            }

            @Override
            public void onSuccess(@NonNull Response message) {
                // As with single updates, only the response code reaches the listener and the body
                // is not read.
                updateRecipeListener.onSuccess(message.getResponseCode());
            }
        });
    }
}

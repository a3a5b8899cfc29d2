package com.galdalor.android.client.pfm.listeners;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface CategoriesListener {

    void onSuccess(List<CategoryItem> categories);

    void onError(Response response);
}

/*
 * Mutable holder for a model item's data source. The name and uri may be null, but the parameter
 * list never is.
 */
package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.ArrayList;
import java.util.List;

/**
 * A data source of a model item: its name, uri and parameters.
 */
@DoNotObfuscate
public class BBDataSource {

    @Nullable
    private String name;

    @Nullable
    private String uri;

    /**
     * Starts as an empty list, so getParams returns non-null even before setParams is called.
     */
    @NonNull
    private List<ParamPair> params = new ArrayList<>();

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getUri() {
        return uri;
    }

    public void setUri(@Nullable String uri) {
        this.uri = uri;
    }

    @NonNull
    public List<ParamPair> getParams() {
        return params;
    }

    public void setParams(@Nullable List<ParamPair> params) {
        // A null argument is replaced by a new empty list. A non-null list is stored as given, so
        // later changes to it show through getParams.
        this.params = params == null ? new ArrayList<>() : params;
    }
}

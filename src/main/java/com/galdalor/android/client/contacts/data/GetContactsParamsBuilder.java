/*
 * Builds the contact-list filter under the keys from, query and size; each setter returns the
 * builder so calls can chain, as in from(0).size(20).query("ann").
 */
package com.galdalor.android.client.contacts.data;

import com.galdalor.android.common.utils.dbs.ParamsBuilder;

/**
 * A builder for filter query parameters
 */
public class GetContactsParamsBuilder extends ParamsBuilder {

    private static final String KEY_FROM = "from";
    private static final String KEY_QUERY = "query";
    private static final String KEY_SIZE = "size";

    public GetContactsParamsBuilder from(int from) {
        put(KEY_FROM, from);
        return this;
    }

    public GetContactsParamsBuilder query(String query) {
        put(KEY_QUERY, query);
        return this;
    }

    public GetContactsParamsBuilder size(int size) {
        put(KEY_SIZE, size);
        return this;
    }
}

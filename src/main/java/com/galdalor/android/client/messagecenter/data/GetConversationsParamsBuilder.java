package com.galdalor.android.client.messagecenter.data;

import com.galdalor.android.common.utils.dbs.ParamsBuilder;

/**
 * Used for building parameters for
 * {@link com.galdalor.android.client.messagecenter.MessageCenterClient#getConversations(com.galdalor.android.common.utils.dbs.Params, com.galdalor.android.client.messagecenter.listeners.ConversationsListener)}
 * request.
 */
public class GetConversationsParamsBuilder extends ParamsBuilder {

    /**
     * These keys are the query parameter names sent with the conversations request.
     */
    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_ORDER_BY = "orderBy";
    private static final String KEY_FROM = "from";
    private static final String KEY_SIZE = "size";

    /**
     * toString returns the wire value, DESC or ASC, not the constant name.
     */
    public enum Direction {
        DESCENDING("DESC"),
        ASCENDING("ASC");

        private final String paramName;

        Direction(String paramName) {
            this.paramName = paramName;
        }

        public String toString() {
            return paramName;
        }
    }

    public GetConversationsParamsBuilder direction(Direction direction) {
        // Stores the enum itself under the direction key. Its string form is DESC or ASC.
        put(KEY_DIRECTION, direction);
        return this;
    }

    /**
     * Get conversations ordered by the specified field.
     */
    public GetConversationsParamsBuilder orderBy(String orderBy) {
        put(KEY_ORDER_BY, orderBy);
        return this;
    }

    /**
     * Get conversations starting from the specified value (used with size).
     */
    public GetConversationsParamsBuilder from(int from) {
        // Use together with size: with a size of 20, page 3 counting from zero starts at from 60.
        put(KEY_FROM, from);
        return this;
    }

    /**
     * Get at most the specified amount of conversations (used with from).
     */
    public GetConversationsParamsBuilder size(int size) {
        // Caps the number of conversations returned by one call, and is also the step by which
        // from advances.
        put(KEY_SIZE, size);
        return this;
    }
}

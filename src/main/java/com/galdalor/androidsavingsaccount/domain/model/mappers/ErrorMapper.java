/*
 * Converts a list of flow ActionError items into presentation ErrorData, one entry per input item
 * in the same order, and maps a null list to null.
 */
package com.galdalor.androidsavingsaccount.domain.model.mappers;

import com.galdalor.android.flow.ActionError;
import com.galdalor.androidsavingsaccount.common.Mapper;
import com.galdalor.androidsavingsaccount.presentation.model.ErrorData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class ErrorMapper implements Mapper {
    @Override
    public Object map(Object input) {
        // This is an unchecked cast, so a non-List argument throws ClassCastException. The
        // elements are cast only later, as each one is mapped.
        return map((List<? extends ActionError>) input);
    }

    @Nullable
    public List<ErrorData> map(@Nullable List<? extends ActionError> list) {
        List<ErrorData> errors;
        if (list != null) {
            Iterable<? extends ActionError> iterable = list;
            // collectionSizeOrDefault returns the input's size here, so the result list is
            // presized to match. An empty input yields an empty list.
            errors = (List) new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                errors.add(mapErrorItem((ActionError) item));
            }
        } else {
            errors = null;
        }
        return errors;
    }

    /**
     * A null error, or a null key or message, becomes an empty string, so ErrorData never receives
     * null.
     */
    private final ErrorData mapErrorItem(@Nullable ActionError actionError) {
        String key = actionError != null ? actionError.getKey() : null;
        if (key == null) {
            key = "";
        }
        String message = actionError != null ? actionError.getMessage() : null;
        if (message == null) {
            message = "";
        }
        return new ErrorData(key, message);
    }
}

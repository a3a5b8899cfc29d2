/*
 * Converts a list of action errors into a list of ErrorData key and caption pairs. A null key, a
 * null message or a null list item becomes an empty string. The untyped map entry point casts its
 * input and hands it to the typed overload, and a null list comes back as null rather than an
 * empty list.
 */
package com.seldenex.androidtermdeposit.domain;

import com.galdalor.android.flow.ActionError;
import com.galdalor.androidsavingsaccount.common.Mapper;
import com.galdalor.androidsavingsaccount.presentation.model.ErrorData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ErrorMapper implements Mapper {

    @Override
    @SuppressWarnings("unchecked")
    public Object map(Object input) {
        // The cast only checks that the input is a List; an element that is not an ActionError
        // fails later, when the loop reads it.
        return map((List<? extends ActionError>) input);
    }

    @Nullable
    public List<ErrorData> map(@Nullable List<? extends ActionError> errors) {
        List<ErrorData> listOfErrors = null;

        if (errors != null) {
            listOfErrors = new ArrayList<>(errors.size());
            for (ActionError error : errors) {
                listOfErrors.add(mapErrorItem(error));
            }
        }

        return listOfErrors;
    }

    private ErrorData mapErrorItem(ActionError actionError) {
        String key = actionError != null ? actionError.getKey() : null;
        if (key == null) {
            key = "";
        }
        String errorCaptionText = actionError != null ? actionError.getMessage() : null;
        if (errorCaptionText == null) {
            errorCaptionText = "";
        }

        return new ErrorData(key, errorCaptionText);
    }
}

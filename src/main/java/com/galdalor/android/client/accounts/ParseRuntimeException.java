package com.galdalor.android.client.accounts;

import java.text.ParseException;

/**
 * Signals that a problem has occurred while parsing.
 *
 * @see RuntimeException
 */
@Deprecated
public final class ParseRuntimeException extends RuntimeException {

    /**
     * Lets a checked ParseException be thrown without a throws clause.
     */
    public ParseRuntimeException(ParseException e) {
        super(e);
    }
}

package com.galdalor.android.common.utils.dbs;

import java.net.URISyntaxException;

/**
 * Unchecked form of {@link URISyntaxException}, thrown when a request URI cannot be built.
 */
public class URISyntaxRuntimeException extends RuntimeException {

    public URISyntaxRuntimeException(URISyntaxException cause) {
        super(cause);
    }
}

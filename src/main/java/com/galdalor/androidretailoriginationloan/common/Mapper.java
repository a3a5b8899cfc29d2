package com.galdalor.androidretailoriginationloan.common;

public interface Mapper {

    /**
     * Both input and result are plain Object, so callers cast the result themselves.
     */
    Object map(Object value);

}

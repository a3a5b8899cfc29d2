package com.galdalor.androidretailoriginationloan.common;

public interface Mapper<I, O> {

    /**
     * Both input and result are plain Object, so callers cast the result themselves.
     */
    O map(I value);

}

package com.galdalor.androidretailoriginationoverdraft.common;

/**
 * Converts one value into another. Both input and output are plain Object, so callers cast the
 * result themselves.
 */
public interface Mapper<I, O> {

    O map(I data);
}

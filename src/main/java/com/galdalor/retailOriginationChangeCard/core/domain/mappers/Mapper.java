package com.galdalor.retailOriginationChangeCard.core.domain.mappers;

/**
 * Maps incoming type to desired type.
 */
public interface Mapper<I, O> {

    /**
     * Untyped in and out, so callers must cast the result to the type they expect; a wrong guess
     * fails only at that cast.
     */
    O map(I input);
}

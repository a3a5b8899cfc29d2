package com.galdalor.retailOriginationCard.core.domain.mappers;

/**
 * Input and output are plain Object; nothing here checks the type of either.
 */
public interface Mapper<I, O> {
   O map(I input);
}

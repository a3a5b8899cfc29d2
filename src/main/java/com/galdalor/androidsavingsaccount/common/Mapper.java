package com.galdalor.androidsavingsaccount.common;

public interface Mapper<I, O> {
    O map(I input);
}

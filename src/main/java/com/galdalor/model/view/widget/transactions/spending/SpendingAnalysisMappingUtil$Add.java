/*
 * A binary merge function that combines two values of one type into one.
 */
package com.galdalor.model.view.widget.transactions.spending;

public interface SpendingAnalysisMappingUtil$Add<T> {
    T invoke(T first, T second);
}

package com.galdalor.model.view.widget.transactions.spending.chart.mp;

/**
 * Interface implemented by {@link SpendingChart} implementations that can provide model values.
 *
 */
public interface ValueProvider<T> {
    /**
     * Returns the size of values.
     *
     * @return the size of values.
     */
    int size();

    /**
     * Returns an object T in the given position.
     *
     * @param index position
     * @return a T object.
     */
    T getValue(float index);

    /**
     * Returns an object T in the given position.
     *
     * @param index position
     * @return a T object.
     */
    T getValue(int index);
}

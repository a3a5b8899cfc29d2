/*
 * Immutable Mark implementation holding one int, set once in the constructor and read back through
 * getNumber.
 */
package com.galdalor.engagementchannels.notifications.common;

public final class NumberListItem implements Mark {
    private final int number;

    public NumberListItem(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }
}

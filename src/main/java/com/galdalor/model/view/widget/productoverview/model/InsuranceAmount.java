/*
 * Mutable holder that pairs an optional name with a numeric amount. Either value may be null, and
 * the no-argument constructor leaves both unset until the setters fill them.
 */
package com.galdalor.model.view.widget.productoverview.model;

import androidx.annotation.Nullable;

public final class InsuranceAmount {

    private String name;

    private Number amount;

    public InsuranceAmount() {
        // on purpose empty
    }

    /**
     * The amount may be any Number subclass, and no value is checked.
     */
    public InsuranceAmount(@Nullable String name, Number amount) {
        this.name = name;
        this.amount = amount;
    }

    @Nullable
    public Number getAmount() {
        return amount;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setAmount(Number amount) {
        this.amount = amount;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}

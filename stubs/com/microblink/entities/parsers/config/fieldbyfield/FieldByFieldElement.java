// Stand-in for com.microblink.entities.parsers.config.fieldbyfield.FieldByFieldElement (scanner SDK,
// not served here). A stand-in: a field to scan with its title.
package com.microblink.entities.parsers.config.fieldbyfield;

import android.content.Context;

public class FieldByFieldElement {

    private final int titleRes;

    public FieldByFieldElement(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }
}

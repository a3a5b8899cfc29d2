/*
 * Single-method contract: validate reports whether the text passes a rule.
 */
package com.galdalor.model.util.validator;

public interface TextValidator {
    boolean validate(String text);
}

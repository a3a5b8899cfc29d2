package com.galdalor.android.plugins;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the parameter of a plugin method that receives the JavaScript callback id. {@link Plugin}
 * looks for it by reflection, so it is kept at run time.
 */
@DoNotObfuscate
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface CallbackId {
}

package com.galdalor.android.plugins.inner;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to be put to all plugin methods which shoud not be exported to web frontent
 */
@Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface InternalPluginFunction {
}

// Replacement for LitePal's column annotation (LitePal is not served): default value and uniqueness.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String defaultValue() default "";

    boolean unique() default false;
}

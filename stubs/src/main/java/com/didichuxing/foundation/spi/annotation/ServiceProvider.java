/*
 * Stand-in for the outside SPI annotation (com.didichuxing.foundation.spi). The provider is found
 * through its META-INF/services entry; priority orders providers (higher first).
 */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value();

    int priority() default 0;
}

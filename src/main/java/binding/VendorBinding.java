/*
 * A runtime-retained class annotation that lists the interfaces a class implements for the loader,
 * with an optional alias that defaults to the empty string.
 */
package binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as an implementation of the types in {@link #value()}, which the app's loader
 * ({@link reflect.TypeRef#loadServices}) hands out. The class must also be listed in
 * {@link reflect.VendorRegistry}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VendorBinding {
    Class<?>[] value();

    String alias() default "";
}

/* Stand-in for the outside RPC SDK's @BodyParameter (com.didichuxing.foundation.rpc), read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface BodyParameter {
    String value();
}

// Stands in for the navigation SDK's Glide wrapper exception (com.didi.nav.driving.glidewrapper),
// which is not served: a plain Exception.
package com.didi.nav.driving.glidewrapper.exception;

public class GlideWrapperException extends Exception {
}

// Stands in for the navigation engine's yaw reason (com.didi.navi.core.model), a bare type.
package com.didi.navi.core.model;

public class DriverYawReason {
}

// Stands in for the navigation engine's driver navigation type (com.didi.common.navigation.data),
// a bare type.
package com.didi.common.navigation.data;

public class DriverNavType {
}

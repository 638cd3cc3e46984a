// Stands in for the navigation engine's RGGPSPoint_t (com.didi.hawiinav.swig), a bare type: the app names it only in contracts.
package com.didi.hawiinav.swig;

public class RGGPSPoint_t {
}

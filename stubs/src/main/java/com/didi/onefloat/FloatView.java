// Stand-in for the floating-window SDK's view (com.didi.onefloat): a plain type the app's
// float config hands to its callbacks.
package com.didi.onefloat;

public class FloatView {
}

/*
 * Holds a toast's kind code and its text as public mutable fields.
 */
package guidance;

/**
 * A toast the route carries: its kind and text.
 */
public class ToastInfo {
    public int kind;
    public String info;
}

/*
 * Two public mutable fields, both 0 until set.
 */
package config;

/**
 * Where the capture screen's guide video sits: its top margin and vertical shift, in px.
 */
public class OffsetConfig {
    public float topMargin;
    public float offsetY;
}

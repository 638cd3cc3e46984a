/*
 * Stand-in for the outside safety (capture) SDK's base view type (its obfuscated package "af").
 */
package af;

public interface BaseView {
}

/*
 * Stand-in for the outside safety SDK's verification listener (its package "listener").
 */
package listener;

public interface VerifyListener {
}

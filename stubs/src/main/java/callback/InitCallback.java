/*
 * Stand-in for the outside safety SDK's init callback (its package "callback").
 */
package callback;

public interface InitCallback {
}

/*
 * Concrete subclass of HomeCompatBase that adds no members or overrides.
 */
package home.compat

class HomeCompatStub : HomeCompatBase()

/*
 * Names the two scopes a binding can be given: Single and Factory.
 */
package app.container;

/**
 * Binding scopes
 */
public enum BindingScope {
    Single,
    Factory;

    BindingScope() {
    }
}

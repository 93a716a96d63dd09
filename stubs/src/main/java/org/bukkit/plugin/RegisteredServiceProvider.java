// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

    private final T provider;

    public RegisteredServiceProvider(T provider) { this.provider = provider; }

    public T getProvider() { return provider; }
}

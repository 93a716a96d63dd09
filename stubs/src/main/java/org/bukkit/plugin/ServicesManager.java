// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

    private final Map<Class<?>, Object> providers = new HashMap<>();

    public <T> void register(Class<T> service, T provider) { providers.put(service, provider); }

    /** Null when nothing provides the service. */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object p = providers.get(service);
        return p == null ? null : new RegisteredServiceProvider<>(service.cast(p));
    }
}

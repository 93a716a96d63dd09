// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(JavaPlugin plugin, Listener listener, Method method) {}

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, m));
            }
        }
    }

    /** Hands the event to each @EventHandler method that takes its type. */
    public void callEvent(Object event) {
        for (Handler h : List.copyOf(handlers)) {
            if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method().invoke(h.listener(), event);
            } catch (InvocationTargetException e) {
                // Unlike Bukkit, which logs a handler's exception and goes on to the next handler,
                // this stub rethrows it to the caller.
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void enablePlugin(JavaPlugin plugin) { plugin.setEnabled(true); }

    public void disablePlugin(JavaPlugin plugin) {
        handlers.removeIf(h -> h.plugin() == plugin);
        plugin.setEnabled(false);
    }
}

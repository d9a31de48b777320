// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** The server's plug-ins and the event handlers they registered. */
public class PluginManager {

    private final CraftServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Class<?>, List<Handler>> handlers = new HashMap<>();

    public PluginManager(CraftServer server) {
        this.server = server;
    }

    /** Server side: makes a loaded plug-in known (not enabled); it replaces a disabled one of that name. */
    public void addPlugin(Plugin plugin) {
        Plugin old = plugins.get(plugin.getName());
        if (old != null && old.isEnabled()) {
            throw new IllegalStateException("A plug-in named " + plugin.getName() + " is already loaded");
        }
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    /** Runs onEnable; a plug-in whose onEnable throws is reported and disabled, as a server does. */
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (RuntimeException | LinkageError e) {
            server.reportError("Error occurred while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    /** Runs onDisable, then drops the plug-in's handlers, tasks and metadata values. */
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (RuntimeException | LinkageError e) {
            server.reportError("Error occurred while disabling " + plugin.getName(), e);
        }
        for (List<Handler> list : handlers.values()) {
            for (Iterator<Handler> it = list.iterator(); it.hasNext(); ) {
                if (it.next().plugin == plugin) {
                    it.remove();
                }
            }
        }
        server.forgetPlugin(plugin);
    }

    /** Registers every public method marked @EventHandler whose one parameter is an Event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                System.err.println(plugin.getName() + " attempted to register an invalid EventHandler method " + method);
                continue;
            }
            method.setAccessible(true);
            List<Handler> list = handlers.get(params[0]);
            if (list == null) {
                list = new ArrayList<>();
                handlers.put(params[0], list);
            }
            list.add(new Handler(listener, method, annotation, plugin));
        }
    }

    /**
     * Runs the handlers registered for exactly this event's class, from LOWEST to MONITOR. A
     * handler that throws is reported to the server and the others still run, as on a server.
     */
    public void callEvent(Event event) {
        List<Handler> list = handlers.get(event.getClass());
        if (list == null) {
            return;
        }
        List<Handler> ordered = new ArrayList<>(list);
        Collections.sort(ordered, new Comparator<Handler>() {
            @Override
            public int compare(Handler a, Handler b) {
                return a.annotation.priority().compareTo(b.annotation.priority());
            }
        });
        for (Handler handler : ordered) {
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.reportError("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(),
                        e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Handler {

        final Listener listener;
        final Method method;
        final EventHandler annotation;
        final Plugin plugin;

        Handler(Listener listener, Method method, EventHandler annotation, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
            this.plugin = plugin;
        }
    }
}

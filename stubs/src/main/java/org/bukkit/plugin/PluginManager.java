/*
 * Stand-in of Bukkit's PluginManager (stubs/, not the real API): calls each @EventHandler method whose parameter is
 * the event's own class, as Bukkit's handler lists do.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final Map<Class<?>, List<Handler>> handlers = new HashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(new Handler(listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, ignoring priority, and a failure stops the rest;
		// Bukkit sorts by priority and logs failures.
		for (Handler handler : handlers.getOrDefault(event.getClass(), List.of())) {
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(),
						e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
}

package net.minecraft;

import java.util.*;

/** Stand-in for Minecraft's entity: UUID, team and data components. */
public class class_1297 {
    public Team team;
    private final UUID uuid = UUID.randomUUID();
    private final Map<class_9331<?>, Object> components = new IdentityHashMap<>();

    public UUID method_5667() { return uuid; }

    public Team method_5781() { return team; }

    /**
     * Keeps any component and returns true, where Minecraft's entity returns false.
     */
    protected <T> boolean method_66654(class_9331<T> type, T value) {
        components.put(type, value);
        return true;
    }

    public Object getComponent(class_9331<?> type) { return components.get(type); }
}

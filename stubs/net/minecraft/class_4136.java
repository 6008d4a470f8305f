package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

/** Stand-in for Minecraft's villager gossips, of one type. */
public class class_4136 {
    private final Map<UUID, Integer> gossip = new HashMap<>();

    public void add(UUID player, int value) { gossip.merge(player, value, Integer::sum); }

    /**
     * Counts one gossip type, unweighted, unlike Minecraft.
     */
    public int method_19073(UUID player, Predicate<String> filter) { return filter.test("positive") ? gossip.getOrDefault(player, 0) : 0; }
}

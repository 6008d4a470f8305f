/*
 * Defines codecs that store UUIDs as strings, and builds a component type from each map or set
 * codec.
 */
package net.pritaza.villager_team_cure.util;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_9331;

public class ModDataComponents {

    /**
     * Decoding collects into a set, so duplicate strings collapse to one entry; a malformed UUID
     * string makes UUID.fromString throw.
     */
    public static final Codec<Set<UUID>> UUID_SET_CODEC = Codec.list(Codec.STRING)
            .xmap(
                list -> list.stream().map(UUID::fromString).collect(Collectors.toSet()),
                set -> set.stream().map(UUID::toString).toList()
            );

    /**
     * Keys are UUID strings; values are team names, where the villager stores an empty string for
     * players without a team.
     */
    public static final Codec<Map<UUID, String>> CURED_TEAMS_CODEC = Codec.unboundedMap(
            Codec.STRING.xmap(UUID::fromString, UUID::toString),
            Codec.STRING);

    public static final class_9331<Set<UUID>> CURED_PLAYERS = class_9331.<Set<UUID>>method_57873()
            .method_57881(UUID_SET_CODEC)
            .method_57880();

    public static final class_9331<Map<UUID, String>> CURED_TEAMS = class_9331.<Map<UUID, String>>method_57873()
            .method_57881(CURED_TEAMS_CODEC)
            .method_57880();
}

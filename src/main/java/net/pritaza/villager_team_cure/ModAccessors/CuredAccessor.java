/*
 * Declares how to record which players cured an entity and check that by UUID or by the player's
 * team.
 */
package net.pritaza.villager_team_cure.ModAccessors;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;

public interface CuredAccessor {
    public void addCuringPlayer(class_1657 player);
    public Map<UUID, String> getCuringPlayers();
    public boolean wasCuredBy(UUID uuid);
    public boolean wasCuredByTeam(class_1657 player);
}

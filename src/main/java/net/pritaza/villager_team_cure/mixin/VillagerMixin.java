package net.pritaza.villager_team_cure.mixin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_4136;
import net.minecraft.class_4151;
import net.minecraft.class_9331;
import net.minecraft.class_9473;
import net.pritaza.villager_team_cure.ModAccessors.CuredAccessor;
import net.pritaza.villager_team_cure.TeamCure;
import net.pritaza.villager_team_cure.util.ModConfigModel;
import net.pritaza.villager_team_cure.util.ModDataComponents;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
public abstract class VillagerMixin implements CuredAccessor {

    @Shadow @Final private class_4136 field_18534; // gossips

    @Shadow
    protected abstract <T> boolean method_66654(class_9331<T> type, T value);

    // Map of UUIDs of the players the villager was cured by to their team names (empty if not in a team)
    @Unique
    private final Map<UUID, String> curedByPlayersWithTeams = new HashMap<>();

    // add the player who is curing the villager
    @Override
    public void addCuringPlayer(class_1657 player) {
        // An empty string means no team; wasCuredByTeam skips empty names, so teamless curers
        // never match each other.
        String teamName = player.method_5781() != null ? player.method_5781().method_1197() : "";
        // Curing again overwrites the earlier entry, so each UUID keeps only its latest team name.
        curedByPlayersWithTeams.put(player.method_5667(), teamName);
        // Keeps the CURED_TEAMS component in step with the map after each change.
        method_66654(ModDataComponents.CURED_TEAMS, curedByPlayersWithTeams);
    }

    @Override
    public Map<UUID, String> getCuringPlayers() {
        // Returns the live map; changes made through it skip the component update done in
        // addCuringPlayer.
        return curedByPlayersWithTeams;
    }

    @Override
    public boolean wasCuredBy(UUID uuid) {
        return curedByPlayersWithTeams.containsKey(uuid);
    }

    @Override
    @Unique
    public boolean wasCuredByTeam(class_1657 player) {
        // A teamless player never matches, even if only teamless players cured this villager.
        if (player.method_5781() == null) return false;

        String playerTeamName = player.method_5781().method_1197();
        return curedByPlayersWithTeams.values().stream().filter(name -> !name.isEmpty()).anyMatch(name -> name.equals(playerTeamName));
    }

    /**
     * Saves curedByPlayersWithTeams to NBT
     */
    @Inject(method = "method_5652(Lnet/minecraft/class_11372;)V", at = @At("TAIL"))
    private void saveCuredPlayersToNBT(class_11372 valueOutput, CallbackInfo ci) {
        // Nothing is written when empty; loading then finds no key and leaves the map cleared.
        if (!curedByPlayersWithTeams.isEmpty()) {
            valueOutput.method_71468("CuredByPlayersWithTeams", ModDataComponents.CURED_TEAMS_CODEC, curedByPlayersWithTeams);
        }
    }

    /**
     * Loads curedByPlayersWithTeams from NBT
     */
    @Inject(method = "method_5749(Lnet/minecraft/class_11368;)V", at = @At("TAIL"))
    private void loadCuredPlayersFromNBT(class_11368 valueInput, CallbackInfo ci) {
        // Clear first so a reload never merges stale entries with the saved ones.
        curedByPlayersWithTeams.clear();
        valueInput.method_71426("CuredByPlayersWithTeams", ModDataComponents.CURED_TEAMS_CODEC)
                .ifPresent(curedByPlayersWithTeams::putAll);
    }


    /**
     * After the implicit data components are applied, applies the cured team map as a component as well.
     */
    @Inject(method = "method_66649(Lnet/minecraft/class_9473;)V", at = @At("TAIL"))
    private void applyCuredTeamsComponent(class_9473 getter, CallbackInfo ci) {
        // Runs at TAIL so the map is the last value set for CURED_TEAMS in this call.
        method_66654(ModDataComponents.CURED_TEAMS, curedByPlayersWithTeams);
    }

    /**
     * Injects into the villager when the CURED event triggers the change in rep
     */
    @Inject(method = "method_18870(Lnet/minecraft/class_4151;Lnet/minecraft/class_1297;)V", at = @At("HEAD"))
    private void onReputationEventFromMixin(class_4151 reputationEventType, class_1297 entity, CallbackInfo ci) {
        // Only field_18474 events caused by a class_1657 count. HEAD records the curer before the
        // original method handles the event.
        if (reputationEventType == class_4151.field_18474 && entity instanceof class_1657 player) {
            addCuringPlayer(player); // add the current player to the list
        }
    }

    /**
     * modifies the gossip reputation, aka does the giving discounts
     */
    @Inject(method = "method_20594(Lnet/minecraft/class_1657;)I", at = @At("HEAD"), cancellable = true)
    private void modifyGetPlayerReputation(class_1657 player, CallbackInfoReturnable<Integer> cir) {
        // Sums every gossip type for this player's UUID, since the filter accepts all of them.
        int baseReputation = field_18534.method_19073(player.method_5667(), (gossipType) -> true);

        // The bonus goes only to players who are not curers themselves, and only on villagers with
        // at least one recorded curer. When the mod is disabled, the plain sum is returned.
        if (!curedByPlayersWithTeams.isEmpty() && !curedByPlayersWithTeams.containsKey(player.method_5667()) && !TeamCure.CONFIG.dissableMod()) {
            // Check if the player was part of the team that cured this villager
            if (TeamCure.CONFIG.mode() == ModConfigModel.Choices.team && wasCuredByTeam(player)) {
                // For example, a gossip sum of 20 becomes 120. The two mode checks exclude each
                // other, so the bonus is never doubled.
                baseReputation += 100;
            }
            if (TeamCure.CONFIG.mode() == ModConfigModel.Choices.everyone) {
                baseReputation += 100;
            }
        }

        // Always cancels the original method, so this sum replaces its result even when no bonus
        // applies.
        cir.setReturnValue(baseReputation);
    }
}

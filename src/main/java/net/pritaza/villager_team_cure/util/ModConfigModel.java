/*
 * Holds the config options and their defaults; the Config annotation names TeamCureConfig as the
 * typed wrapper exposing these fields.
 */
package net.pritaza.villager_team_cure.util;

import io.wispforest.endec.annotations.Comment;
import io.wispforest.owo.config.annotation.Config;

@Config(name = "team-cure-config", wrapperName = "TeamCureConfig")
public class ModConfigModel {
    /**
     * When true, the villager reputation code adds no bonus at all.
     */
    public boolean dissableMod = false;

    @Comment(comment = "configures who gets discount from cured villagers, chose between 'everyone' or 'team' with team meaning everyone in the same team as the curer")
    public Choices mode = Choices.team;

    public enum Choices {
        everyone,
        team,
    }
}

/*
 * Typed wrapper over ModConfigModel that binds each model field to an Option by key and exposes a
 * getter and setter per option. Instances come only from createAndLoad, since both constructors
 * are private, and each variant loads the values before returning.
 */
package net.pritaza.villager_team_cure.util;

import io.wispforest.owo.config.ConfigWrapper;
import io.wispforest.owo.config.Option;

public class TeamCureConfig extends ConfigWrapper<ModConfigModel> {
    /**
     * Must stay above the Option fields, because their initializers read these keys and field
     * initializers run in declaration order.
     */
    public final Keys keys = new Keys();

    private final Option<Boolean> dissableMod = this.optionForKey(this.keys.dissableMod);
    private final Option<ModConfigModel.Choices> mode = this.optionForKey(this.keys.mode);

    private TeamCureConfig() {
        super(ModConfigModel.class);
    }

    private TeamCureConfig(BuilderConsumer consumer) {
        super(ModConfigModel.class, consumer);
    }

    public static TeamCureConfig createAndLoad() {
        var wrapper = new TeamCureConfig();
        wrapper.load();
        return wrapper;
    }

    /**
     * Same as the plain variant, but hands the builder consumer to the base constructor before
     * loading.
     */
    public static TeamCureConfig createAndLoad(BuilderConsumer consumer) {
        var wrapper = new TeamCureConfig(consumer);
        wrapper.load();
        return wrapper;
    }

    public boolean dissableMod() {
        return dissableMod.value();
    }

    public void dissableMod(boolean value) {
        dissableMod.set(value);
    }

    public ModConfigModel.Choices mode() {
        return mode.value();
    }

    public void mode(ModConfigModel.Choices value) {
        mode.set(value);
    }

    public static class Keys {
        /**
         * Key strings match the model's field names.
         */
        public final Option.Key dissableMod = new Option.Key("dissableMod");
        public final Option.Key mode = new Option.Key("mode");
    }
}

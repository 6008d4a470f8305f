/*
 * Walks one cure through the mod. Mods start first, then a red player cures a villager and the
 * villager's reputation toward four players and its cure record are printed. Finally the record
 * passes through a save and a load into a second villager.
 */
package net.pritaza.villager_team_cure;

import java.util.stream.Stream;
import net.fabricmc.loader.ModLoader;
import net.minecraft.*;
import net.pritaza.villager_team_cure.ModAccessors.CuredAccessor;

/** The game's part: a red player cures a villager, which is saved and loaded. */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.start();
        var villager = new class_1646();
        var loaded = new class_1646();
        var saved = new class_11372();
        var curer = new class_1657("red");
        villager.method_18870(class_4151.field_18474, curer);
        var players = Stream.of(curer, new class_1657("red"), new class_1657("blue"), new class_1657(null));
        System.out.println("red curer, red, blue, none: " + players.map(villager::method_20594).toList());
        System.out.println("record: " + ((CuredAccessor) villager).getCuringPlayers());
        villager.method_5652(saved);
        // The input wraps the very map the output filled, so the load reads back exactly the
        // encoded values that were saved.
        loaded.method_5749(new class_11368(saved.values));
        System.out.println("after reload: " + ((CuredAccessor) loaded).getCuringPlayers());
    }
}

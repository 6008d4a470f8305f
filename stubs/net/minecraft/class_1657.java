package net.minecraft;

/** Stand-in for Minecraft's player, on the named team or none. */
public class class_1657 extends class_1297 {
    public class_1657(String team) { this.team = team == null ? null : new Team(team); }
}

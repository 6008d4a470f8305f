package net.minecraft;

/** Stand-in for Minecraft's reputation event type; field_18474: zombie villager cured. */
public class class_4151 {
    public static final class_4151 field_18474 = new class_4151();
}

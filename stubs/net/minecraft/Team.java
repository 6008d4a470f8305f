package net.minecraft;

/** Stand-in for Minecraft's team. */
public record Team(String method_1197) {}

package net.minecraft;

/** Stand-in for Minecraft's source of implicit data components. */
public class class_9473 {
}

package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's data component type and its builder. */
public record class_9331<T>(Codec<T> codec) {
    public static <T> class_9331<T> method_57873() { return new class_9331<>(null); }

    public class_9331<T> method_57881(Codec<T> codec) { return new class_9331<>(codec); }

    public class_9331<T> method_57880() { return this; }
}

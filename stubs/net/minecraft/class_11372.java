package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;

/** Stand-in for Minecraft's value output: encoded values by key. */
public class class_11372 {
    public final Map<String, Object> values = new HashMap<>();

    public <T> void method_71468(String key, Codec<T> codec, T value) { values.put(key, codec.encoder().apply(value)); }
}

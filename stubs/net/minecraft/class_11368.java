package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;

/** Stand-in for Minecraft's value input: decodes a class_11372's values. */
public record class_11368(Map<String, Object> values) {
    public <T> Optional<T> method_71426(String key, Codec<T> codec) { return Optional.ofNullable(values.get(key)).map(codec.decoder()); }
}

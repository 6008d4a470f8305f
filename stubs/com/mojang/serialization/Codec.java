/*
 * Encodes straight to plain Java objects with no DynamicOps or DataResult, so a bad decode throws
 * a cast error here, where DataFixerUpper gives an error result.
 */
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Stand-in for DataFixerUpper's Codec, encoding to String, List and Map. */
public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
    public static final Codec<String> STRING = new Codec<>(value -> value, value -> (String) value);

    public static <A> Codec<List<A>> list(Codec<A> element) {
        return new Codec<>(list -> list.stream().map(element.encoder).toList(),
                value -> ((List<?>) value).stream().map(element.decoder).toList());
    }

    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> element) {
        return new Codec<>(map -> map.entrySet().stream().collect(Collectors.toMap(
                        e -> key.encoder.apply(e.getKey()), e -> element.encoder.apply(e.getValue()))),
                value -> ((Map<?, ?>) value).entrySet().stream().collect(Collectors.toMap(
                        e -> key.decoder.apply(e.getKey()), e -> element.decoder.apply(e.getValue()))));
    }

    public <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new Codec<>(value -> encoder.apply(from.apply(value)), value -> to.apply(decoder.apply(value)));
    }
}

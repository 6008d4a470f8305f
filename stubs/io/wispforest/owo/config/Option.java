package io.wispforest.owo.config;

import java.lang.reflect.Field;

/** Stand-in for owo-lib's config Option, kept by its wrapper. */
public record Option<T>(ConfigWrapper<?> wrapper, Field field) {
    public T value() { return wrapper.gson.fromJson(wrapper.values.get(field.getName()), field.getGenericType()); }

    public void set(T value) {
        wrapper.values.add(field.getName(), wrapper.gson.toJsonTree(value));
        wrapper.save();
    }

    public record Key(String name) {}
}

package io.wispforest.owo.config;

import com.google.gson.*;
import io.wispforest.endec.annotations.Comment;
import io.wispforest.owo.config.annotation.Config;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;

/** Stand-in for owo-lib's ConfigWrapper: the model's public fields, kept in config/NAME.json5. */
public class ConfigWrapper<C> {
    final Gson gson;
    JsonObject values;
    private final Class<C> model;
    private final Path file;

    protected ConfigWrapper(Class<C> model) { this(model, builder -> {}); }

    protected ConfigWrapper(Class<C> model, BuilderConsumer consumer) {
        GsonBuilder builder = new GsonBuilder();
        consumer.accept(builder);
        gson = builder.create();
        this.model = model;
        // The path is relative to the working directory, where owo-lib resolves the file in
        // Fabric's config directory.
        file = Path.of("config", model.getAnnotation(Config.class).name() + ".json5");
    }

    protected <T> Option<T> optionForKey(Option.Key key) {
        return Arrays.stream(model.getFields()).filter(field -> field.getName().equals(key.name()))
                .map(field -> new Option<T>(this, field)).findFirst().orElseThrow();
    }

    /** Reads the file, if any, leniently so that comments pass; then writes it back. */
    public void load() {
        try {
            String json = Files.exists(file) ? Files.readString(file) : "{}";
            values = gson.toJsonTree(gson.fromJson(json, model)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        save();
    }

    void save() {
        StringJoiner out = new StringJoiner(",\n", "{\n", "\n}\n");
        for (Field field : model.getFields()) {
            Comment comment = field.getAnnotation(Comment.class);
            String name = field.getName();
            out.add((comment == null ? "" : "    // " + comment.comment() + "\n") + "    \"" + name + "\": " + values.get(name));
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public interface BuilderConsumer {
        void accept(GsonBuilder builder);
    }
}

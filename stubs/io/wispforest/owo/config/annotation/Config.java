package io.wispforest.owo.config.annotation;

import java.lang.annotation.*;

/** Stand-in for owo-lib's config model annotation. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
    String name();

    String wrapperName();
}

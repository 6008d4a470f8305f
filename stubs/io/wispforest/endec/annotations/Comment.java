package io.wispforest.endec.annotations;

import java.lang.annotation.*;

/** Stand-in for endec's Comment, written above its option. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Comment {
    String comment();
}

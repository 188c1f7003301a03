// Replacement for ActiveAndroid's @Table (com.activeandroid): names a model's table and its id column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();

    /**
     * The id column defaults to _id here, while ActiveAndroid's default is Id.
     */
    String id() default "_id";
}

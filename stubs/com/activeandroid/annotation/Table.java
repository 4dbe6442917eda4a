// Stand-in for the ORM's table annotation: names the table a model class is stored in and its key column.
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
     * The key column defaults to "_id" in this stub, while ActiveAndroid's own Table annotation
     * defaults to "Id".
     */
    String id() default "_id";
}

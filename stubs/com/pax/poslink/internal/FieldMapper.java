// Stand-in for the PAX POSLink SDK, which no registry here serves: sets a tagged entry of a
// terminal reply (TAG=VALUE) on the response sub-object that has a field for that tag.
package com.pax.poslink.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldMapper {

    /**
     * Names the tag of a field whose name differs from it, such as TABLE for TableNum.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Tag {
        String value();
    }

    /**
     * Sets value on the public String field of target that takes tag: the field annotated with
     * that tag, or else the one whose name equals the tag ignoring case (TOKEN sets Token,
     * MM_NAME sets MM_Name). Returns false, changing nothing, when target has no such field.
     */
    public static boolean trySet(String tag, String value, Object target) {
        Field byName = null;
        for (Field field : target.getClass().getFields()) {
            if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Tag fieldTag = field.getAnnotation(Tag.class);
            if (fieldTag != null && fieldTag.value().equals(tag)) {
                return set(field, value, target);
            }
            if (fieldTag == null && byName == null && field.getName().equalsIgnoreCase(tag)) {
                byName = field;
            }
        }
        return byName != null && set(byName, value, target);
    }

    private static boolean set(Field field, String value, Object target) {
        try {
            field.set(target, value);
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}

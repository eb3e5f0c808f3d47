package com.badlogic.gdx.utils.reflect;


/** Stand-in for the rendering engine's class reflection. */
public final class ClassReflection {
    public static Field[] getDeclaredFields(Class<?> type) {
        java.lang.reflect.Field[] declared = type.getDeclaredFields();
        Field[] fields = new Field[declared.length];
        for (int i = 0; i < declared.length; i++) {
            fields[i] = new Field(declared[i]);
        }
        return fields;
    }
}

package com.badlogic.gdx.utils.reflect;

/** Stand-in for the rendering engine's reflected field. */
public class Field {
    public final java.lang.reflect.Field field;

    public Field(java.lang.reflect.Field field) {
        this.field = field;
    }

    public Class<?> getType() {
        return field.getType();
    }

    public String getName() {
        return field.getName();
    }

    public Object get(Object object) throws ReflectionException {
        // Here and in set, an IllegalArgumentException for a wrong object escapes unwrapped;
        // libGDX wraps it in ReflectionException.
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Cannot read " + getName(), e);
        }
    }

    public void set(Object object, Object value) throws ReflectionException {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Cannot set " + getName(), e);
        }
    }
}

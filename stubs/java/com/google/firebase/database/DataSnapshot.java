// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable copy of one node.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A leaf value, a Map for a node with children, or null. */
    public Object getValue() { return value; }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) { return (T) convert(value, type); }

    /**
     * Children keep the map's insertion order; the real DataSnapshot sorts them by priority, then
     * by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) list.add(new DataSnapshot(e.getValue()));
        return list;
    }

    private static Object convert(Object v, Class<?> t) {
        if (v == null || t.isInstance(v)) return v;
        if (t == String.class) return v.toString();
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
        }
        if (t == boolean.class && v instanceof Boolean) return v;
        if (v instanceof Map) return toBean((Map<?, ?>) v, t);
        // Fails with IllegalStateException, where the real mapper throws DatabaseException.
        throw new IllegalStateException("Can't convert " + v.getClass().getName() + " to " + t.getName());
    }

    /** Builds t with its no-arg constructor, then fills it by setter (setName) or field (name). */
    private static Object toBean(Map<?, ?> map, Class<?> t) {
        try {
            Constructor<?> c = t.getDeclaredConstructor();
            c.setAccessible(true);
            Object bean = c.newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String name = (String) e.getKey();
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                Method m = null;
                for (Method cand : t.getMethods())
                    if (cand.getName().equals(setter) && cand.getParameterTypes().length == 1) m = cand;
                if (m != null) {
                    m.invoke(bean, convert(e.getValue(), m.getParameterTypes()[0]));
                    continue;
                }
                // Any declared field is set, private ones included, while the real mapper uses
                // only public fields or setters.
                for (Class<?> k = t; k != null && k != Object.class; k = k.getSuperclass()) {
                    try {
                        Field f = k.getDeclaredField(name);
                        f.setAccessible(true);
                        f.set(bean, convert(e.getValue(), f.getType()));
                        break;
                    } catch (NoSuchFieldException ignored) { }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't map to " + t.getName(), e);
        }
    }
}

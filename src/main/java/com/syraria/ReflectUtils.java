/*
 * Reflection helpers that load a class by name, call one of its declared methods, or find and read
 * a public field, turning every failure into a null return instead of an exception.
 */
package com.syraria;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * Tries the thread's context class loader first, then this class's own loader, initializing
     * the class either way; returns null when neither finds it.
     */
    public static Class loadClass(String className) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ReflectUtils.class.getClassLoader();
        }
        try {
            return Class.forName(className, true, loader);
        } catch (Throwable th) {
            try {
                return Class.forName(className, true, ReflectUtils.class.getClassLoader());
            } catch (Throwable th2) {
                return null;
            }
        }
    }

    public static Object invokeMethod(String targetClassName, Object tag, String methodName, Class[] parameterTypes, Object[] params) {
        Method m = null;
        if (!TextUtils.isEmpty(targetClassName) && !TextUtils.isEmpty(methodName)) {
            Class clazz = loadClass(targetClassName);
            if (clazz != null) {
                try {
                    // getDeclaredMethod finds methods of any access declared on the class itself,
                    // not inherited ones, and parameterTypes must match exactly.
                    m = clazz.getDeclaredMethod(methodName, parameterTypes);
                } catch (Throwable th) {
                    th.getMessage();
                }
            }
        }
        if (m != null) {
            try {
                if (!m.isAccessible()) {
                    m.setAccessible(true);
                }
                // tag is the receiver and may be null for a static method; an exception thrown by
                // the method itself also ends as null, so a null result cannot be told apart from
                // a failure.
                return m.invoke(tag, params);
            } catch (Throwable th2) {
                th2.getMessage();
                return null;
            }
        }
        return null;
    }

    /**
     * Pass a null tag to read a static field; a null field or any access failure gives null.
     */
    public static Object getFieldValue(Field f, Object tag) {
        if (f != null) {
            try {
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                return f.get(tag);
            } catch (Throwable th) {
                th.getMessage();
                return null;
            }
        }
        return null;
    }

    public static Field findField(String targetClassName, String fieldName) {
        Field field = null;
        if (TextUtils.isEmpty(targetClassName) || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        Class clazz = loadClass(targetClassName);
        if (clazz == null) {
            return null;
        }
        try {
            // getField finds only public fields, inherited ones included, unlike the
            // declared-method lookup above.
            field = clazz.getField(fieldName);
        } catch (Throwable th) {
            th.getMessage();
        }
        return field;
    }
}

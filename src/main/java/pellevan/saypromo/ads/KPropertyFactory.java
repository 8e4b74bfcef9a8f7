/*
 * Builds Kotlin property references from an owner class, a property name, a JVM getter signature
 * and flags, registered through Reflection.property1; createKProperty only delegates to
 * propertyReference.
 */
package pellevan.saypromo.ads;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Builds the property references that name each delegated part of a class.
 */
public abstract class KPropertyFactory {
    public static KProperty propertyReference(Class<?> owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }

    public static KProperty createKProperty(Class<?> owner, String name, String signature, int flags) {
        return propertyReference(owner, name, signature, flags);
    }
}

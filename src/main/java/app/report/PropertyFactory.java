/*
 * Wraps an owner class, a name and a signature into a Kotlin zero-argument property reference via
 * Reflection.property0, returned as a KProperty0.
 */
package app.report;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty0;

public final class PropertyFactory {

  public static KProperty0 property(Class owner, String name, String signature) {
    return Reflection.property0(new PropertyReference0Impl(owner, name, signature));
  }
}

/*
 * Passes to the f_2 constructor the owner, Annotations.Companion.b, D.m() and D.f(), whether E is
 * non-null, F's name and D's source, with Kind.DECLARATION. D, E and F stay exposed as public JVM
 * fields.
 */
package yq

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class d_2(
    ownerDescriptor: ClassDescriptor,
    @JvmField val D: SimpleFunctionDescriptor,
    @JvmField val E: SimpleFunctionDescriptor?,
    @JvmField val F: PropertyDescriptor
) : f_2(
    ownerDescriptor,
    Annotations.Companion.b,
    D.m(),
    D.f(),
    E != null,
    F.getName(),
    D.getSource(),
    null,
    kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
) {
}

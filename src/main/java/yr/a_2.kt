package yr

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Package
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Holds one GeneratedMessageLite.GeneratedExtension lookup per key type. intLookup is only a constructor parameter, so it is not
 * kept as a property.
 */
open class a_2(
    @JvmField val a: ExtensionRegistryLite,
    intLookup: GeneratedMessageLite.GeneratedExtension<Package, Int>,
    @JvmField val b: GeneratedMessageLite.GeneratedExtension<Constructor, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    @JvmField val c: GeneratedMessageLite.GeneratedExtension<Class, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val d: GeneratedMessageLite.GeneratedExtension<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val e: GeneratedMessageLite.GeneratedExtension<Property, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val f: GeneratedMessageLite.GeneratedExtension<Property, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val g: GeneratedMessageLite.GeneratedExtension<Property, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val h: GeneratedMessageLite.GeneratedExtension<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val i: GeneratedMessageLite.GeneratedExtension<Property, kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value>,
    val j: GeneratedMessageLite.GeneratedExtension<ValueParameter, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val k: GeneratedMessageLite.GeneratedExtension<Type, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val l: GeneratedMessageLite.GeneratedExtension<TypeParameter, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
) {
}

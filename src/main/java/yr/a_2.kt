package yr

import app.items.proto.b_2
import app.items.proto.c_2
import app.items.proto.k_2
import app.items.proto.m_2
import app.items.proto.p_2
import app.items.proto.r_2
import app.items.proto.t_2

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Holds one GeneratedMessageLite.GeneratedExtension lookup per key type. intLookup is only a constructor parameter, so it is not
 * kept as a property.
 */
open class a_2(
    @JvmField val a: ExtensionRegistryLite,
    intLookup: GeneratedMessageLite.GeneratedExtension<k_2, Int>,
    @JvmField val b: GeneratedMessageLite.GeneratedExtension<c_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    @JvmField val c: GeneratedMessageLite.GeneratedExtension<b_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val d: GeneratedMessageLite.GeneratedExtension<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val e: GeneratedMessageLite.GeneratedExtension<m_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val f: GeneratedMessageLite.GeneratedExtension<m_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val g: GeneratedMessageLite.GeneratedExtension<m_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val h: GeneratedMessageLite.GeneratedExtension<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val i: GeneratedMessageLite.GeneratedExtension<m_2, kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value>,
    val j: GeneratedMessageLite.GeneratedExtension<t_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val k: GeneratedMessageLite.GeneratedExtension<p_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
    val l: GeneratedMessageLite.GeneratedExtension<r_2, List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation>>,
) {
}

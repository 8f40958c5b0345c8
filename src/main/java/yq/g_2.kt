package yq

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

/**
 * Adds one Boolean query, j(), on top of what AnnotationDescriptor declares.
 */
interface g_2 : AnnotationDescriptor {
    fun j(): Boolean
}

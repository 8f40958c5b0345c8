package ordering

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

object TypeHolder {
    /**
     * One empty a_3 instance for ValueParameterDescriptor, shared by every caller.
     */
    val type: CallableDescriptor.UserDataKey<ValueParameterDescriptor> = object : CallableDescriptor.UserDataKey<ValueParameterDescriptor> {
    }
}

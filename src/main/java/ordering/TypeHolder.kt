package ordering

import oq.a_2
import wq.l_2

object TypeHolder {
    /**
     * One empty a_3 instance for l_2, shared by every caller.
     */
    val type: a_2.a_3<l_2> = object : a_2.a_3<l_2> {
    }
}

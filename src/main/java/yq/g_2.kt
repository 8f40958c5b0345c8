package yq

import pq.c_2

/**
 * Adds one Boolean query, j(), on top of what c_2 declares.
 */
interface g_2 : c_2 {
    fun j(): Boolean
}

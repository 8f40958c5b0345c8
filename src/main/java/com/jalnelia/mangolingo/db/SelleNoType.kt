/*
 * Each type pairs the string code that gets stored with a numeric level.
 */
package com.jalnelia.mangolingo.db

enum class SelleNoType(val code: String, val level: Int) {
    TYPE_A("type_a", 1),
    TYPE_B("type_b", 2),
    TYPE_E("type_e", 3),
}

/*
 * Names three cases, TimeOut, NotEnough and Incorrect, with no data attached.
 */
package com.jalnelia.mangolingo.data

enum class WrongMessageType {
    TimeOut,
    NotEnough,
    Incorrect
}

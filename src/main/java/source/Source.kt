package source

/** Hands out a value on request. */
interface Source {
    fun provide(): Any
}

package targets

/** A view that values are applied to. */
interface ViewTarget

package popup

/** A host that repaints its background when a lesson intro page reports a new colour. */
interface AlreadyUserDialog {
    fun onBackgroundColorChanged(color: Int)
}

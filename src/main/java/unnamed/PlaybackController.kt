package unnamed

/** Ends what the charge screen plays: its video stops and the screen closes. */
object PlaybackController {

    fun stopAll() {
        ChargeDisplay.dismiss()
    }
}

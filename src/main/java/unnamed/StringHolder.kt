package unnamed

interface StringHolder {

    companion  object {
        @JvmField
        val TEXT_ONE: String = StringDecoder.decode("")
        @JvmField
        val TEXT_TWO: String = StringDecoder.decode("")
        @JvmField
        val TEXT_THREE: String = StringDecoder.decode("")
        @JvmField
        val TEXT_FOUR: String = StringDecoder.decode("")
        @JvmField
        val TEXT_FIVE: String = StringDecoder.decode("")
        @JvmField
        val TEXT_SIX: String = StringDecoder.decode("")
    }
}

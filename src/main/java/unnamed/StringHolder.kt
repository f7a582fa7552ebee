/*
 * Exposes six string constants as static fields, each computed once by StringDecryptor.decrypt
 * when the companion object is initialized.
 */
package unnamed

interface StringHolder {

    companion  object {
        @JvmField
        val TEXT_ONE: String = StringDecryptor.decrypt("")
        @JvmField
        val TEXT_TWO: String = StringDecryptor.decrypt("")
        @JvmField
        val TEXT_THREE: String = StringDecryptor.decrypt("")
        @JvmField
        val TEXT_FOUR: String = StringDecryptor.decrypt("")
        @JvmField
        val TEXT_FIVE: String = StringDecryptor.decrypt("")
        @JvmField
        val TEXT_SIX: String = StringDecryptor.decrypt("")
    }
}

/*
 * Callback with one method that receives a Boolean each time visibility changes.
 */
package id.elvezo.new_shantika.helper.callback

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}

/*
 * Base fragment giving subclasses a lateinit root view and a HelperToast.
 */
package id.elvezo.new_shantika.helper

import android.view.View

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    lateinit var root: View
    var toast = HelperToast()
}

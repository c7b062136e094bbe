/*
 * Swaps the fragment shown in a container through one committed transaction, optionally adding it
 * to the back stack.
 */
package app.ui.ext

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.replaceFragment(
  @IdRes containerViewId: Int,
  fragment: Fragment,
  addToBackStack: Boolean = false,
  tag: String = ""
) {

  supportFragmentManager.beginTransaction().run {
    replace(containerViewId, fragment, tag)
    if (addToBackStack) {
      // The back-stack entry is named from the fragment's tag rather than from the tag parameter.
      addToBackStack(fragment.tag)
    }
    // commit schedules the transaction instead of running it immediately.
    commit()
  }
}

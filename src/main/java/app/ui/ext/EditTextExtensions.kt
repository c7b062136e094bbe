/*
 * Kotlin extensions on EditText that replace full listener interfaces with single lambdas: one
 * reacts only after text changes, leaving the other TextWatcher hooks empty, and one reacts only
 * to the IME Done action.
 */
package app.ui.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

fun EditText.addAfterTextChangedListener(afterTextChanged: (Editable?) -> Unit) {
  addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      afterTextChanged.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      // no op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // no op
    }
  })
}

fun EditText.setOnDoneActionListener(onDoneAction: (v: TextView) -> Unit) {

  fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

    if (actionId == EditorInfo.IME_ACTION_DONE) {
      onDoneAction(v)
      // Done is consumed, so the editor's default handling does not also run.
      return true
    }

    // Other actions are left unconsumed and keep their default behaviour.
    return false
  }

  this.setOnEditorActionListener(::handleEditorAction)
}

/*
 * Adapts a Kotlin lambda to View.OnClickListener and passes the clicked view through.
 */
package app.ui.feedback

import android.view.View

internal class SnackbarActionListener(private val action: (View) -> Unit) : View.OnClickListener {
  override fun onClick(view: View) {
    action(view)
  }
}

/*
 * Shows short snackbars anchored to a given view, with the message taken from a string resource
 * and, optionally, one action button whose click runs a lambda.
 */
package app.ui.feedback

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
  fun showSnackbar(parentLayout: View, @StringRes messageId: Int) {
    val message = parentLayout.context.resources.getString(messageId)
    Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT).show()
  }

  fun showSnackbarWithAction(parentLayout: View, @StringRes messageId: Int, @StringRes actionId: Int, action: (View) -> Unit) {
    val message = parentLayout.context.resources.getString(messageId)
    val snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT)
    // The lambda is wrapped in SnackbarActionListener because setAction takes a
    // View.OnClickListener.
    snackbar.setAction(actionId, SnackbarActionListener(action))
    snackbar.show()
  }
}

/*
 * Static helpers, exposed to Java through JvmStatic, that set visibility, image resources and
 * toolbar navigation clicks on views.
 */
package app.common

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar

class ViewBindings {

    companion object {

        @JvmStatic
        fun setViewVisibility(view: View, visible: Boolean?) {
            // Null and false both hide the view with GONE, so it takes no layout space.
            view.visibility = if (visible != null && visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setImageResource(imageView: ImageView, resId: Int) {
            imageView.setImageResource(resId)
        }

        @JvmStatic
        fun setNavigationClickListener(toolbar: Toolbar, clickListener: View.OnClickListener) {
            toolbar.setNavigationOnClickListener(clickListener)
        }
    }
}

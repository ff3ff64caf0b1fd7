/*
 * Compound view that inflates a data-bound layout into itself and binds it to a private view
 * model, which callers update through setDisplayBlock.
 */
package com.meltaren.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.common.core.R
import app.binding.display.DisplayBlockBinding
import app.connection.viewmodel.DisplayViewModel
import com.meltaren.common.models.DisplayBlock

class DisplayBlockView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Starts from an empty default block, so the bindings have values before any block is set.
     */
    private val viewModel = DisplayViewModel(DisplayBlock())
    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view.
     */
    private val binding: DisplayBlockBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_display_block, this, true)

    init {
        binding.setViewModel(viewModel)
    }

    fun setDisplayBlock(displayBlock: DisplayBlock) {
        viewModel.setDisplayBlock(displayBlock)
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Data binding observes LiveData only while a lifecycle owner is set.
        binding.lifecycleOwner = lifecycleOwner
    }

}

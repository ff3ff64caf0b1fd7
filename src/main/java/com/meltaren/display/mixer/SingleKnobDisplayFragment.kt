/*
 * Shows one mixer parameter in a DisplayBlockView, fed from MixerViewModel. onCreateView binds the
 * view model into the layout. Once the activity is created, the block view gets the view lifecycle
 * owner, and each parameter item the view model emits is pushed into it. All observation is tied
 * to the view lifecycle, so updates stop when the view is destroyed.
 */
package com.meltaren.display.mixer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.meltaren.R
import com.meltaren.common.views.DisplayBlockView
import com.meltaren.databinding.SingleKnobDisplayFragmentBinding

class SingleKnobDisplayFragment : Fragment() {
    companion object {
        fun newInstance() = SingleKnobDisplayFragment()
    }

    private lateinit var binding: SingleKnobDisplayFragmentBinding

    // Looked up each time: the activity re-adds this same fragment, whose old view model was
    // cleared when it was removed.
    private val viewModel: MixerViewModel
        get() = ViewModelProviders.of(this).get(MixerViewModel::class.java)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_display_single_knob, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var view = requireView().findViewById<DisplayBlockView>(R.id.displayBlockView)
        view.setLifecycleOwner(viewLifecycleOwner)
        // Each emission looks the block view up again, so it always targets the current view
        // rather than one captured from an earlier view instance.
        viewModel.getParameterItem().observe(viewLifecycleOwner, Observer { displayBlock ->
            var view = requireView().findViewById<DisplayBlockView>(R.id.displayBlockView)
            view.setDisplayBlock(displayBlock)

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

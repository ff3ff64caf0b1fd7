/*
 * Inflates the MIDI capture screen through data binding and gives the layout its view model, so
 * the bound layout drives what is shown. The view model is created on first access, which happens
 * in onCreateView, and is scoped to this fragment, so it survives view recreation.
 */
package com.meltaren.display.midicapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.meltaren.R
import com.meltaren.databinding.MidiCaptureFragmentBinding

class MidiCaptureFragment : Fragment() {
    companion object {
        fun newInstance() = MidiCaptureFragment()
    }

    private lateinit var binding: MidiCaptureFragmentBinding

    /**
     * Lazy caches the first instance; ViewModelProviders returns the same one for this fragment
     * until the fragment is destroyed.
     */
    private val viewModel: MidiCaptureViewModel by lazy {
        ViewModelProviders.of(this).get(MidiCaptureViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_midi_capture, container, false
        )
        binding.viewModel = viewModel
        // Bound LiveData is observed for this fragment's view lifecycle, so a destroyed view stops
        // being updated.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

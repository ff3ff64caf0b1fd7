package com.meltaren.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.common.CopyrightFormatter
import app.common.WindowUtils
import com.meltaren.R
import com.meltaren.databinding.AboutActivityBinding

class AboutActivity : AppCompatActivity(), AboutView {

  /**
   * This is lazy, so setContentView runs on first access in onCreate, after super.onCreate.
   */
  private val binding by lazy { DataBindingUtil.setContentView<AboutActivityBinding>(this, R.layout.activity_about) }
  private val viewModel by lazy { ViewModelProviders.of(this).get(AboutViewModel::class.java) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    WindowUtils.setFullscreen(window)

    binding.lifecycleOwner = this
    binding.viewModel = viewModel

    viewModel.setView(this)

    // ActionBar

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // Copyright

    val owner = "Alex Sample"
    val year = "2018"

    binding.copyrightTextView.text = CopyrightFormatter.buildCopyright(owner, year)
  }

  override fun close() = finish()

}

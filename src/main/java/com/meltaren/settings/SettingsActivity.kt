/*
 * Runs the settings screen for saved connections, which can be selected, edited, deleted or added,
 * along with expandable instruction and connection sections. The activity binds
 * ConnectionSettingsViewModel through data binding and sets itself as the view model's listener,
 * so the view model calls back into the ConnectionActions methods here. LiveData observers drive
 * the expanded sections, the add button, the list contents and snackbars. Rx streams from the
 * adapter and from the view model's height stream go into one CompositeDisposable, which is
 * cleared in onDestroy. The edit panel opens with a circular reveal in toggleEditConnection and
 * closes through concealEditConnection, which runs the same circle in reverse.
 */
package com.meltaren.settings

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.meltaren.R
import com.meltaren.common.database.entities.Connection
import app.tutorial.TutorialManager
import app.common.AndroidUtils
import com.meltaren.common.utils.CircularRevealHelper
import com.meltaren.sdk.utils.NetworkUtils
import app.common.WindowUtils
import app.connection.viewmodel.ConnectionViewModel
import com.meltaren.databinding.SettingsActivityBinding
import app.ui.feedback.SnackbarHelper

import io.codetail.widget.RevealFrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import net.cachapa.expandablelayout.ExpandableLayout

import org.koin.android.ext.android.inject

class SettingsActivity : AppCompatActivity(),
    ConnectionActions {

    /**
     * The first read of binding calls setContentView, so the layout exists only once something
     * touches binding; every findViewById in this class depends on that having happened.
     */
    private val binding: SettingsActivityBinding by lazy {
        DataBindingUtil.setContentView<SettingsActivityBinding>(this, R.layout.activity_settings)
    }
    /**
     * ViewModelProviders scopes the instance to this activity, so the same view model is returned
     * across configuration changes.
     */
    private val viewModel: ConnectionSettingsViewModel by lazy {
        ViewModelProviders.of(this).get(ConnectionSettingsViewModel::class.java)
    }
    private val tutorialManager: TutorialManager by inject()
    /**
     * Holds the height subscription and the adapter click subscriptions, which are released
     * together in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setFullscreen(window)
        // This is the first use of binding, so it inflates the layout; it must come before
        // setSupportActionBar and observeViewModel, which look views up by id.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        // Set before any observers, so the view model can already call onViewModelChanged,
        // onDismiss and the other callbacks.
        viewModel.listener = this
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Each emitted height is animated on the main thread, because layout params may only be
        // changed from the UI thread.
        viewModel.connectionLayoutHeight
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                animateConnectionLayout(it)
            }.addTo(disposables)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun observeViewModel() {
        // checkNotNull throws IllegalStateException if the LiveData holds null. A rotation of -180
        // turns the header arrow around while expanded, and 0 restores it.
        viewModel.instructionsLayoutExpanded.observe(this, Observer { expanded ->
            if (checkNotNull(expanded)) {
                findViewById<ExpandableLayout>(R.id.instructionsExpandableLayout).expand()
                findViewById<ImageView>(R.id.instructionsExpandableLayoutHeaderArrow)
                    .animate().rotation(-180f).start()
            } else {
                findViewById<ExpandableLayout>(R.id.instructionsExpandableLayout).collapse()
                findViewById<ImageView>(R.id.instructionsExpandableLayoutHeaderArrow)
                    .animate().rotation(0f).start()
            }
        })

        // Setup connections list
        val connectionAdapter = ConnectionAdapter(this)
        // The adapter is created once per onCreate and shared by the list, the click streams and
        // the connections observer below.
        findViewById<RecyclerView>(R.id.connectionsRecyclerView).adapter = connectionAdapter
        findViewById<RecyclerView>(R.id.connectionsRecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Show or hide the add connection button
        viewModel.canDisplayAddConnectionFab.observe(this, Observer {
            // The button is shown or hidden with its own animation rather than by toggling
            // visibility.
            if (checkNotNull(it)) {
                findViewById<FloatingActionButton>(R.id.newConnectionFAB).show()
            } else {
                findViewById<FloatingActionButton>(R.id.newConnectionFAB).hide()
            }
        })

        // Observe connection select events
        connectionAdapter.selectClicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ connection ->
                if (NetworkUtils.isConnected(this)) {
                    // A connection is selected only while the device has a network; when offline,
                    // a snackbar offers a shortcut to the Wi-Fi settings instead.
                    viewModel.selectConnection(connection)
                } else {
                    SnackbarHelper.showSnackbarWithAction(binding.root, R.string.error_offline, R.string.settings) {
                        goToDeviceWifiSettings()
                    }
                }
            }).addTo(disposables)

        // Observe connection edit button clicks
        connectionAdapter.editClicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.editConnection(it) }
            .addTo(disposables)

        // observe connections list updates
        viewModel.connections.observe(this, Observer(connectionAdapter::submitList))

        viewModel.connectionLayoutExpanded.observe(this, Observer { expanded ->
            if (checkNotNull(expanded)) {
                findViewById<ExpandableLayout>(R.id.connectionExpandableLayout).expand()
                findViewById<ImageView>(R.id.connectionExpandableLayoutHeaderArrow)
                    .animate().rotation(-180f).start()
            } else {
                findViewById<ExpandableLayout>(R.id.connectionExpandableLayout).collapse()
                findViewById<ImageView>(R.id.connectionExpandableLayoutHeaderArrow)
                    .animate().rotation(0f).start()
            }
        })

        // If the view model already reports an edit in progress when the screen is created, the
        // connection view model is rebound and the panel is shown at once, without animation.
        if (viewModel.isEditingConnection()) {
            binding.setConnectionViewModel(viewModel.connectionViewModel)
            toggleEditConnection(false)
        }

        viewModel.refreshEvents.observe(this, Observer { SnackbarHelper.showSnackbar(binding.root, R.string.connectedToLive) })
        viewModel.connectionErrors.observe(this, Observer { SnackbarHelper.showSnackbar(binding.root, R.string.error_live_connection) })
    }


    // Shrinks the edit connection panel with a circular animation, then removes it from the layout
    private fun concealEditConnection() {
        val duration = resources.getInteger(R.integer.circularRevealAnimationDuration)
        // The centre sits 96 px in from the right edge at the view's bottom. For example, left 0,
        // right 1080, top 0 and bottom 1600 give cx 984 and cy 1600. Then dx is max(984, 96) =
        // 984, dy is max(1600, 0) = 1600, and the radius is about 1878.4.
        val cx = (findViewById<View>(R.id.editConnectionInclude).left + findViewById<View>(R.id.editConnectionInclude).right) - 96
        val cy = findViewById<View>(R.id.editConnectionInclude).top + findViewById<View>(R.id.editConnectionInclude).bottom
        val dx = Math.max(cx, findViewById<View>(R.id.editConnectionInclude).width - cx)
        val dy = Math.max(cy, findViewById<View>(R.id.editConnectionInclude).height - cy)
        val finalRadius = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()

        // The radius runs from finalRadius down to 0, so the panel shrinks into that point.
        val anim = io.codetail.animation.ViewAnimationUtils.createCircularReveal(findViewById(R.id.editConnectionInclude), cx, cy, finalRadius, 0f)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = duration.toLong()

        val blackColor = ContextCompat.getColor(this, R.color.black)
        val accentColor = ContextCompat.getColor(this, R.color.accent)
        CircularRevealHelper.reveal(findViewById(R.id.editConnectionInclude), blackColor, accentColor, duration)

        anim.start()

        // The reveal layout is removed 10 ms before the animation's nominal end. GONE, unlike
        // INVISIBLE, also gives up its layout space.
        Handler().postDelayed({ findViewById<RevealFrameLayout>(R.id.editConnectionRevealLayout).visibility = View.GONE }, duration.toLong() - 10)
    }

    private fun goToDeviceWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // Opens the system Wi-Fi settings screen, which is reached from the offline snackbar.
        startActivityForResult(intent, 0)
    }

    override fun onCloseEditConnection() {
        // The keyboard may still be open from the edit fields, so it is hidden along with the
        // panel.
        concealEditConnection()
        AndroidUtils.hideKeyboard(this)
    }

    /**
     * Does nothing here; the section's state follows the connectionLayoutExpanded observer.
     */
    override fun onConnectionHeaderClicked() {}

    /**
     * Does nothing here; the section's state follows the instructionsLayoutExpanded observer.
     */
    override fun onInstructionsHeaderClicked() {}

    override fun onOpenWebsite(url: String) {
        val builder = CustomTabsIntent.Builder()
        // The tab toolbar uses the app's primary colour. The url is parsed as given, with no
        // validation.
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.primary))
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Leaving ends this screen and returns to the previous one.
     */
    override fun onDismiss() {
        finish()
    }

    override fun onConnectToIp(ipAddress: String) {
        viewModel.connectToIp(ipAddress)
    }

    /**
     * The value may be null, and it is bound as is. The panel then opens with the full animated
     * reveal.
     */
    override fun onViewModelChanged(connectionViewModel: ConnectionViewModel?) {
        binding.setConnectionViewModel(connectionViewModel)
        toggleEditConnection(true)
    }

    override fun onConnectionSaved(connectionViewModel: ConnectionViewModel) {}

    override fun onConnectionDelete(connection: Connection) {
        // Deletion only happens from the dialog's positive button; cancelling leaves the
        // connection in place.
        confirmDeleteConnection(connection)
    }

    private fun animateConnectionLayout(newHeight: Int) {
        val layout = findViewById<FrameLayout>(R.id.connectionExpandableLayout)
        val layoutParams = layout.layoutParams
        // The current height is the starting point. For example, going from 200 to 600 over 250 ms
        // passes through about 400 midway, depending on the interpolator.
        val fromHeight = layoutParams.height
        ObjectAnimator.ofInt(fromHeight, newHeight).start()
        val animator = ValueAnimator()
        animator.setIntValues(fromHeight, newHeight)
        // Each frame writes into the same params object and reassigns it, so the view is laid out
        // again at the new height.
        animator.addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            layout.layoutParams = layoutParams
        }
        animator.duration = 250
        animator.start()
    }

    private fun confirmDeleteConnection(connection: Connection) {
        MaterialDialog.Builder(this)
            .title(R.string.deleteConnectionConfirmationDialogTitle)
            .content(R.string.deleteConnectionConfirmationDialogContent)
            .onPositive { _, _ -> deleteConnection(connection) }
            .positiveText(R.string.delete)
            .negativeText(R.string.cancel)
            .build()
            .show()
    }

    private fun deleteConnection(connection: Connection) {
        viewModel.deleteConnection(connection)
    }

    private fun toggleEditConnection(animate: Boolean) {
        // When animate is false, both duration and delay are 0, so the panel is shown without
        // animation.
        val animationDuration: Int = if (animate) resources.getInteger(R.integer.circularRevealAnimationDuration) else 0
        val delayDuration = if (animate) 200 else 0
        // The add button is hidden while the edit panel covers the screen.
        findViewById<FloatingActionButton>(R.id.newConnectionFAB).hide()
        // INVISIBLE keeps the panel laid out, so its bounds already hold real values when the
        // posted block reads them.
        findViewById<RevealFrameLayout>(R.id.editConnectionRevealLayout).visibility = View.INVISIBLE
        // A delay of 0 still defers the block to a later pass of the main looper, after the
        // current work has finished.
        Handler().postDelayed({
            findViewById<RevealFrameLayout>(R.id.editConnectionRevealLayout).visibility = View.VISIBLE
            // This is the same geometry as concealEditConnection, so opening and closing use the
            // same circle and centre.
            val cx = (findViewById<View>(R.id.editConnectionInclude).left + findViewById<View>(R.id.editConnectionInclude).right) - 96
            val cy = findViewById<View>(R.id.editConnectionInclude).top + findViewById<View>(R.id.editConnectionInclude).bottom
            val dx = Math.max(cx, findViewById<View>(R.id.editConnectionInclude).width - cx)
            val dy = Math.max(cy, findViewById<View>(R.id.editConnectionInclude).height - cy)
            val finalRadius = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()

            // Grows from 0 to finalRadius. concealEditConnection runs the same circle in reverse.
            val anim = io.codetail.animation.ViewAnimationUtils.createCircularReveal(findViewById(R.id.editConnectionInclude), cx, cy, 0f, finalRadius)
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = animationDuration.toLong()
            anim.start()

            val accentColor = ContextCompat.getColor(this, R.color.accent)
            val blackColor = ContextCompat.getColor(this, R.color.black)
            // Colours go accent then black. concealEditConnection passes them in the opposite
            // order, so the colour change runs backwards on close.
            CircularRevealHelper.reveal(findViewById(R.id.editConnectionInclude), accentColor, blackColor, animationDuration)
        }, delayDuration.toLong())
    }
}

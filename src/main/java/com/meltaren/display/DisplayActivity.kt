/*
 * Runs the main display screen. It swaps one of three live-layout fragments into a container,
 * opens and closes two circular-reveal overlays (a drawer and a layout picker) that share one dim
 * backdrop, and shows connection snackbars, update dialogs and two tap-target tutorials. onCreate
 * sets the order: the first read of the lazy binding sets the content view, the view models are
 * bound, the layout list and default layouts are set up, and the saved layout is loaded once the
 * list first emits. After that, the streams are observed and an in-app update check runs.
 * Subscriptions go into compositeDisposable, except the settings ripple timers, which have their
 * own container so a settings click can stop only them; onDestroy clears both containers and the
 * private view-model store.
 */
package com.meltaren.display

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.meltaren.R
import app.databinding.ViewIds
import com.meltaren.about.AboutActivity
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.LiveLayout
import app.di.modules.ScopeProvider
import app.extensions.toFlowable
import app.extensions.visibilityOf
import app.repository.ConnectionRepository
import app.repository.LiveLayoutRepository
import app.tutorial.TutorialManager
import com.meltaren.common.utils.DimAnimator
import app.common.Logger
import app.common.WindowUtils
import com.meltaren.databinding.DisplayActivityBinding
import com.meltaren.display.browser.BrowserFragment
import com.meltaren.display.drawer.DrawerListener
import com.meltaren.display.drawer.DrawerViewModel
import com.meltaren.display.livelayout.LiveLayoutAdapter
import com.meltaren.display.livelayout.LiveLayoutListViewModel
import com.meltaren.display.midicapture.MidiCaptureFragment
import com.meltaren.display.mixer.SingleKnobDisplayFragment
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.settings.SettingsActivity
import app.ui.feedback.SnackbarHelper
import com.skyfishjy.library.RippleBackground
import io.codetail.animation.ViewAnimationUtils
import io.codetail.widget.RevealFrameLayout
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

/*
  Main activity
 */

class DisplayActivity : AppCompatActivity(), DisplayClickListener, DrawerListener {

	////// Properties //////

	// Binding
	private val binding: DisplayActivityBinding by lazy {
		// The content view is set on the first read of binding, which happens in onCreate. Every
		// findViewById in this class depends on that having run, so view lookups must stay after
		// the first binding access.
		DataBindingUtil.setContentView<DisplayActivityBinding>(this, R.layout.activity_display)
	}

	// View models
	// Kept in a store of this activity instance's own, not the activity's ViewModelStore, so each
	// activity instance gets its own view models; onDestroy clears them.
	private val viewModels = ViewModelStore()
	/**
	 * Built on first use from the private store, so every later read in this activity returns the
	 * same instance until onDestroy clears the store; the two view models below work the same way.
	 */
	private val viewModel: DisplayViewModel by lazy {
		ViewModelProvider(viewModels, defaultViewModelProviderFactory).get(DisplayViewModel::class.java)
	}
	private val drawerViewModel: DrawerViewModel by lazy {
		ViewModelProvider(viewModels, defaultViewModelProviderFactory).get(DrawerViewModel::class.java)
	}
	private val liveLayoutsViewModel: LiveLayoutListViewModel by lazy {
		ViewModelProvider(viewModels, defaultViewModelProviderFactory).get(LiveLayoutListViewModel::class.java)
	}

	// Adapters
	private val liveLayoutAdapter = LiveLayoutAdapter(this)

	// Fragments
	private val singleKnobDisplayFragment: SingleKnobDisplayFragment = SingleKnobDisplayFragment.newInstance()
	/**
	 * Each fragment is created once per activity and reused; loadLiveLayoutFragment swaps these
	 * same instances in and out of the container rather than building new ones.
	 */
	private val midiCaptureFragment: MidiCaptureFragment = MidiCaptureFragment.newInstance()
	private val browserFragment: BrowserFragment = BrowserFragment.newInstance()

	/**
	 * Holds every subscription made by this activity except the tutorial ripple timers; onDestroy
	 * clears it.
	 */
	private val compositeDisposable = CompositeDisposable()

	// Repositories
	private val connectionRepository: ConnectionRepository by ScopeProvider.getKoin().rootScope.inject()
	/**
	 * Resolved from the Koin root scope on first use, which for both repositories happens inside
	 * work running on the io scheduler.
	 */
	private val liveLayoutRepository: LiveLayoutRepository by ScopeProvider.getKoin().rootScope.inject()

	// Properties
	private val drawerRevealAnimDuration: Int by lazy {
		// Used as the circle length for all four reveal and unreveal animations. It is also the
		// dim fade length when closing, so that the closing dim and the circle end together.
		resources.getInteger(R.integer.circularRevealAnimationDuration) }
	private val dimAnimDuration: Int by lazy {
		// Only the opening dim fade uses this; closing uses drawerRevealAnimDuration instead.
		resources.getInteger(R.integer.dimAnimationDuration) }
	// Distinct from the request code 0 used for the Wi-Fi settings screen
	private var APP_UPDATE_REQUEST_CODE = 1
	/**
	 * Kept apart from compositeDisposable so stopping the settings ripple drops only these timers
	 * and leaves every other subscription running.
	 */
	private val tutorialSettingsRippleAnimCompositeDisposable = CompositeDisposable()

	// Injected
	private val sharedPrefs: AppPreferences by inject()
	private val tutorialManager: TutorialManager by inject()

	private val appUpdateManager: AppUpdateManager by lazy {
		AppUpdateManagerFactory.create(this)
	}

	///// Functions //////

	private fun checkAndRequestAppUpdate() {
		// The query finishes asynchronously and only a success result is handled, so a failed
		// query does nothing. The flow starts only when an update is available and the immediate
		// type is allowed; with no update, or with only a flexible one, the screen stays as it is.
		val appUpdateInfoTask = appUpdateManager.appUpdateInfo
		appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
			if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
				&& appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
				requestAppUpdate(appUpdateInfo)
			}
		}
	}

	private fun deleteAllLiveLayouts() {
		Logger.logDebug("deleteAllLiveLayouts", this)
		Completable.fromAction {
			liveLayoutRepository.clearLiveLayouts()
		}
			.subscribeOn(Schedulers.io())
			.subscribe()
			.addTo(compositeDisposable)
	}

	private fun goToAboutActivity(): Boolean {
		// Always returns true; the callers in this class ignore the value.
		startActivity(Intent(this, AboutActivity::class.java))
		return true
	}

	/**
	 * This screen's result comes back with request code 0, which onActivityResult does not match,
	 * so returning from Wi-Fi settings reaches only the superclass.
	 */
	private fun goToDeviceWifiSettings() {
		// Launch Wifi Settings activity from device Settings app...
		startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 0)
	}

	private fun goToSettingsActivity(): Boolean {
		startActivity(Intent(this, SettingsActivity::class.java))
		return true
	}

	private fun initFragments() {}

	/**
	 * Order matters here. The list observer and click subscription exist before the defaults are
	 * inserted, and loading the saved fragment is deferred to the list's first emission, while the
	 * default rows are written in the background.
	 */
	private fun initLiveLayouts() {
		// Setup recycler view...

		// Set the adapter
		findViewById<View>(ViewIds.liveLayoutsInclude).findViewById<RecyclerView>(ViewIds.liveLayoutsRecyclerView).adapter = liveLayoutAdapter
		// Both lookups reach the RecyclerView through liveLayoutsInclude, so the content view must
		// already be set by the binding access in onCreate.
		findViewById<View>(ViewIds.liveLayoutsInclude).findViewById<RecyclerView>(ViewIds.liveLayoutsRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

		// Observe the LiveLayoutList
		liveLayoutsViewModel.liveLayouts.observe(this, Observer(liveLayoutAdapter::submitList))

		// Listen for live layout select clicks in the adapter
		liveLayoutAdapter.selectClicks.subscribe {
			// A tap on a layout row shows its fragment and then closes the picker overlay. No
			// scheduler is set, so this runs on whatever thread selectClicks emits on.
			loadLiveLayoutFragment(it.id)
			unrevealLayouts()
		}.addTo(compositeDisposable)

		// Insert the default live layouts
		insertLiveLayouts()

		// Load the saved fragment
		loadSavedLiveLayoutFragment()
	}

	private fun insertLiveLayout(liveLayout: LiveLayout) {
		Logger.logDebug("insertLiveLayout - name: " + liveLayout.title, this)

		// Insert the live layout only if it doesn't exist yet
		Completable.fromAction {
			// Checking and saving inside one io task makes repeated launches harmless. For
			// example, on a second start "browser" is found by its id, the save is skipped, and
			// the stored row is kept.
			val existingLiveLayout = liveLayoutRepository.getLiveLayoutById(liveLayout.id)
			if (existingLiveLayout != null) return@fromAction
			// Each insert is a separate task, so the three default rows may be written in any
			// order.
			liveLayoutRepository.saveLiveLayout(liveLayout)
		}
			.subscribeOn(Schedulers.io())
			.subscribe()
			.addTo(compositeDisposable)
	}

	private fun insertLiveLayouts() {
		// Create hardcoded init layouts...
		val singleKnob = LiveLayout("single_knob", 0)
		val midiCapture = LiveLayout("midi_capture", 1)
		val browser = LiveLayout("browser", 2)
		insertLiveLayout(singleKnob)
		insertLiveLayout(midiCapture)
		insertLiveLayout(browser)
	}

	private fun loadLiveLayoutFragment(layoutId: String) {
		// The adapter is given the id exactly as passed, even when it matches no case below.
		liveLayoutAdapter.setSelectedLiveLayout(layoutId)
		// Unknown ids fall back to the single-knob fragment. For example, an id such as "mixer"
		// matches no case and yields singleKnobDisplayFragment.
		val liveLayoutFragment = when (layoutId) {
			"single_knob" -> singleKnobDisplayFragment
			"midi_capture" -> midiCaptureFragment
			"browser" -> browserFragment
			else -> singleKnobDisplayFragment
		}
		supportFragmentManager.beginTransaction().apply {
			// replace removes whatever fragment fragmentContainer holds before adding this one.
			// commit() is scheduled rather than run at once, so the new fragment appears after
			// this method returns.
			replace(R.id.fragmentContainer, liveLayoutFragment, liveLayoutFragment.tag)
			commit()
		}
	}

	private fun loadSavedLiveLayoutFragment() {
		// Get the current live layout id
		liveLayoutsViewModel.liveLayouts.toFlowable(this).take(1)
			.subscribe {
				// take(1) makes this run once, on the first list emission. The stored id is passed
				// straight through, so a stored id with no matching case shows the single-knob
				// fragment.
				val liveLayoutId = sharedPrefs.currentLiveLayoutId.get()
				loadLiveLayoutFragment(liveLayoutId)
			}
			.addTo(compositeDisposable)
	}

	private fun observeDrawerProperties() {
		// About and Settings clicks are handled in [onDrawerAboutClick] and [onDrawerSettingsClick]

		// Feedback Clicks
		drawerViewModel.onStartFeedbackIntent
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// Each emitted intent is wrapped in a system chooser titled with the sendFeedback
				// string.
				startActivity(Intent.createChooser(it, getString(R.string.sendFeedback)))
			}.addTo(compositeDisposable)

		drawerViewModel.onSendFeedbackError
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// Snackbars in this class anchor to binding.root, the root of the bound layout.
				SnackbarHelper.showSnackbar(binding.root, R.string.error_send_feedback)
			}.addTo(compositeDisposable)
	}

	private fun observeProperties() {
		// Connection successful...
		viewModel.configReadyLive.observe(this, Observer {
			// These three LiveData observers are tied to this activity's lifecycle, so they
			// deliver only while it is started and are removed when it is destroyed.
			SnackbarHelper.showSnackbar(binding.root, R.string.connectedToLive)
		})

		// Live connection error happened...
		viewModel.connectionError.observe(this, Observer {
			SnackbarHelper.showSnackbar(binding.root, R.string.error_live_connection)
		})

		// Show a snackbar when Live quits
		viewModel.quitLive.observe(this, Observer {
			SnackbarHelper.showSnackbar(binding.root, R.string.liveQuit)
		})

		// Show snackbar when connection is dropped
		Observables.combineLatest(viewModel.onConnectionChanged, tutorialManager.drawerTutorial)
			// Only when not connected and the drawer tutorial isn't showing
			.filter {
				// combineLatest emits only after both sources have emitted once, then again on
				// each change of either. For example, (false, true) is dropped while the tutorial
				// shows; when the tutorial hides, (false, false) passes and the offline snackbar
				// appears at that moment.
				val isConnected = it.first
				val isTutorialVisible = it.second
				!isConnected && !isTutorialVisible
			}
			// Show the snackbar with Wifi settings action
			.subscribe {
				SnackbarHelper.showSnackbarWithAction(binding.root, R.string.error_offline, R.string.settings) {
					// The snackbar action opens the device Wi-Fi settings screen.
					goToDeviceWifiSettings()
				}
			}.addTo(compositeDisposable)

		// Show the version breaking changes icon when needed
		sharedPrefs.hasVersionBreakingChanges.asObservable()
			.map { it.visibilityOf() }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// visibilityOf turns each stored boolean into a View visibility value, and the
				// icon is updated every time the preference emits.
				findViewById<ImageView>(ViewIds.versionBreakingChangesImageView).visibility = it
			}.addTo(compositeDisposable)

		findViewById<ImageView>(ViewIds.versionBreakingChangesImageView).setOnClickListener {
			// get the connection
			Single.fromCallable {
				// Tapping the icon looks up the current connection on the io scheduler. With no
				// connection nothing happens; otherwise the SDK config reconnects to that
				// connection's IP address.
				val connection = connectionRepository.getCurrentConnection()
				if (connection != null) {
					// Update the config
					val config = MeltarenSDK.instance.config
					config.connectToIp(connection.ipAddress)
				}
			}
				.subscribeOn(Schedulers.io())
				.subscribe()
				.addTo(compositeDisposable)

		}

		// App Update requests
		viewModel.onShowAppUpdateDialog
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				promptAppUpdateDialog()
			}.addTo(compositeDisposable)

		// Script Update requests
		viewModel.onShowScriptUpdateDialog
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// The emitted boolean says whether the script changes are breaking, and it picks
				// the dialog wording.
				promptScriptUpdateDialog(it)
			}.addTo(compositeDisposable)
	}

	private fun observeTutorialProperties() {
		// Start the drawer tutorial when requested
		tutorialManager.drawerTutorial
			.filter { it } // (true)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// The filter lets only true through, so a false emission starts nothing and does
				// not close a tutorial already on screen.
				startDrawerTutorial()
			}.addTo(compositeDisposable)

		// Start the live layouts tutorial when requested
		tutorialManager.observeLiveLayoutsTutorial()
			.filter { it } // (true)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				startLiveLayoutsTutorial()
			}.addTo(compositeDisposable)
	}

	/**
	 * Cancel only closes the dialog. Update logs a click event and runs the availability check
	 * again, so the Play flow starts only if an immediate update is still available at that
	 * moment.
	 */
	private fun promptAppUpdateDialog() {
		val builder = MaterialDialog.Builder(this).apply {
			title(R.string.updateAvailableDialogTitle)
			content(R.string.updateAppRecommendedDialogMessage)
			onPositive {
				dialog, which ->
				viewModel.logVersionedEvent("app_update_available_click")
				checkAndRequestAppUpdate()
			}
			positiveText(R.string.update)
			negativeText(R.string.cancel)
		}
		val dialog = builder.build()
		dialog.show()
	}

	private fun promptScriptUpdateDialog(hasBreakingChanges: Boolean) {
		val titleRes: Int
		val messageRes: Int

		// true gives the "needed" title and message; false gives the "available" title with the
		// recommended message. Either way the dialog has only an OK button, which logs an event.
		if (hasBreakingChanges) {
			titleRes = R.string.updateNeededDialogTitle
			messageRes = R.string.updateScriptNeededDialogMessage
		} else {
			titleRes = R.string.updateAvailableDialogTitle
			messageRes = R.string.updateScriptRecommendedDialogMessage
		}

		val builder = MaterialDialog.Builder(this).apply {
			title(titleRes)
			content(messageRes)
			onPositive {
				dialog, which ->
				viewModel.logVersionedEvent("script_update_available_click")
			}
			positiveText(android.R.string.ok)
		}
		val dialog = builder.build()
		dialog.show()
	}

	private fun requestAppUpdate(appUpdateInfo: AppUpdateInfo) {
		// The outcome of this flow arrives in onActivityResult with APP_UPDATE_REQUEST_CODE.
		appUpdateManager.startUpdateFlowForResult(
			appUpdateInfo,
			AppUpdateType.IMMEDIATE,
			this,
			APP_UPDATE_REQUEST_CODE)
	}

	private fun revealDrawer() {

		// The reveal container is made visible first, so the drawer inside it can be seen as the
		// circle grows.
		findViewById<RevealFrameLayout>(ViewIds.drawerRevealLayout).visibility = View.VISIBLE

		// Worked example: left 0, right 400, top 0, width 400 and height 800 give cx 400, cy 0, dx
		// max(400, 0) = 400 and dy max(0, 800) = 800. finalRadius is then hypot(400, 800) ≈ 894,
		// so the circle grows from (400, 0) until it reaches the far corner (0, 800).
		val cx: Int = findViewById<View>(ViewIds.drawerInclude).left + findViewById<View>(ViewIds.drawerInclude).right
		val cy: Int = findViewById<View>(ViewIds.drawerInclude).top
		val dx: Int = maxOf(cx, findViewById<View>(ViewIds.drawerInclude).width - cx)
		val dy: Int = maxOf(cy, findViewById<View>(ViewIds.drawerInclude).height - cy)
		val finalRadius: Float = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()

		val animator: Animator = ViewAnimationUtils.createCircularReveal(findViewById<View>(ViewIds.drawerInclude), cx, cy, 0f, finalRadius)
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.duration = drawerRevealAnimDuration.toLong()
		animator.start()

		// Animate the dimmed view
		findViewById<View>(ViewIds.drawerDimView).visibility = View.VISIBLE
		// The drawer and the layout picker share this dim view; here it fades from transparent to
		// bgDim over dimAnimDuration.
		val startColor = ContextCompat.getColor(this, R.color.transparent)
		val endColor = ContextCompat.getColor(this, R.color.bgDim)
		DimAnimator.animateColor(findViewById<View>(ViewIds.drawerDimView), startColor, endColor, dimAnimDuration)

		// Close drawer when dimmed background is clicked...
		findViewById<View>(ViewIds.drawerDimView).setOnClickListener {
			// This replaces any earlier listener on the dim view, so a tap on the backdrop closes
			// whichever overlay was opened last.
			unrevealDrawer()
		}

	}


	private fun revealLayouts() {

		findViewById<RevealFrameLayout>(ViewIds.liveLayoutsRevealLayout).visibility = View.VISIBLE

		val cx: Int = findViewById<View>(ViewIds.liveLayoutsInclude).left + findViewById<View>(ViewIds.liveLayoutsInclude).right
		// cy is the bottom edge here, so this circle grows from the lower side of the picker,
		// while the drawer's grows from its top edge.
		val cy: Int = findViewById<View>(ViewIds.liveLayoutsInclude).bottom
		val dx: Int = maxOf(cx, findViewById<View>(ViewIds.liveLayoutsInclude).width - cx)
		val dy: Int = maxOf(cy, findViewById<View>(ViewIds.liveLayoutsInclude).height - cy)
		val finalRadius: Float = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()

		val animator: Animator = ViewAnimationUtils.createCircularReveal(findViewById<View>(ViewIds.liveLayoutsInclude), cx, cy, 0f, finalRadius)
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.duration = drawerRevealAnimDuration.toLong()
		animator.start()

		// Animate the dimmed view
		findViewById<View>(ViewIds.drawerDimView).visibility = View.VISIBLE
		val startColor = ContextCompat.getColor(this, R.color.transparent)
		val endColor = ContextCompat.getColor(this, R.color.bgDim)
		// This is the same shared dim view and fade used by revealDrawer.
		DimAnimator.animateColor(findViewById<View>(ViewIds.drawerDimView), startColor, endColor, dimAnimDuration)

		// Close layouts when dimmed background is clicked...
		findViewById<View>(ViewIds.drawerDimView).setOnClickListener {
			unrevealLayouts()
		}

	}

	private fun startDrawerTutorial() {
		val title = resources.getString(R.string.tutorial_welcome_drawer_title)
		val description = resources.getString(R.string.tutorial_welcome_drawer_description)

		// The highlight circle is drawn around menuImageView, the button that opens the drawer.
		val tapTarget = TapTarget.forView(findViewById<AppCompatImageView>(ViewIds.menuImageView), title, description).apply {
			textColor(R.color.primaryTextDark)
			titleTextColor(R.color.primaryTextDark)
			outerCircleAlpha(0.6f)
		}

		TapTargetView.showFor(this, tapTarget, object : TapTargetView.Listener() {
			override fun onTargetCancel(view: TapTargetView?) {
				super.onTargetCancel(view)
				// Dismissing the highlight only marks the tutorial as hidden; the drawer is not
				// opened.
				tutorialManager.hideDrawerTutorial()
			}

			override fun onTargetClick(view: TapTargetView?) {
				super.onTargetClick(view)
				// Tapping the target opens the drawer, hides this tutorial and starts the pulsing
				// ripple on the settings entry.
				revealDrawer()

				tutorialManager.hideDrawerTutorial()
				startTutorialSettingsRippleAnimationTimer()
			}
		})
	}


	private fun startLiveLayoutsTutorial() {
		val title = resources.getString(R.string.tutorial_live_layouts_title)
		val description = resources.getString(R.string.tutorial_live_layouts_description)

		val tapTarget = TapTarget.forView(findViewById<AppCompatImageView>(ViewIds.layoutsImageView), title, description).apply {
			textColor(R.color.primaryTextDark)
			titleTextColor(R.color.primaryTextDark)
			outerCircleAlpha(0.6f)
		}

		TapTargetView.showFor(this, tapTarget, object : TapTargetView.Listener() {
			override fun onTargetCancel(view: TapTargetView?) {
				super.onTargetCancel(view)
				// Dismissing marks the layouts tutorial hidden without opening the picker.
				tutorialManager.hideLiveLayoutsTutorial()
			}

			override fun onTargetClick(view: TapTargetView?) {
				super.onTargetClick(view)
				// Tapping the target opens the picker and hides the tutorial; unlike the drawer
				// tutorial, no ripple follows.
				revealLayouts()
				tutorialManager.hideLiveLayoutsTutorial()
			}
		})
	}

	private fun startTutorialSettingsRippleAnimationTimer() {
		// Create a periodic timer
		val settingsRippleTimer = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)

		// Each subscribe to this interval starts its own timer, so two independent timers run,
		// both held in the ripple container.
		settingsRippleTimer
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// On the ticks at 0, 2000 and 4000 ms the ripple is stopped, and the delayed copy
				// starts it at 800, 2800 and 4800 ms. Each 2000 ms cycle therefore has about 1200
				// ms of ripple and 800 ms without. Calling this method again without stopping adds
				// another pair of timers.
				findViewById<RippleBackground>(ViewIds.settingsRippleBackground).startRippleAnimation()
				findViewById<RippleBackground>(ViewIds.settingsRippleBackground).stopRippleAnimation()
			}.addTo(tutorialSettingsRippleAnimCompositeDisposable)

		// Start the ripple again on an 800ms delayed copy of the timer
		settingsRippleTimer.delay(800, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				findViewById<RippleBackground>(ViewIds.settingsRippleBackground).startRippleAnimation()
			}.addTo(tutorialSettingsRippleAnimCompositeDisposable)
	}

	private fun stopTutorialSettingsRippleAnimationTimer() {
		// Uses clear() rather than dispose() so the same container can take the timers again if
		// the tutorial restarts the ripple. The ripple repeats on its own once started, so it is
		// stopped too.
		tutorialSettingsRippleAnimCompositeDisposable.clear()
		findViewById<RippleBackground>(ViewIds.settingsRippleBackground).stopRippleAnimation()
	}

	private fun unrevealDrawer() {
		val cx: Int = findViewById<View>(ViewIds.drawerInclude).left + findViewById<View>(ViewIds.drawerInclude).right
		val cy: Int = findViewById<View>(ViewIds.drawerInclude).top
		val dx: Int = maxOf(cx, findViewById<View>(ViewIds.drawerInclude).width - cx)
		val dy: Int = maxOf(cy, findViewById<View>(ViewIds.drawerInclude).height - cy)
		// Uses the same geometry as revealDrawer, but the circle shrinks from this radius to 0.
		val initialRadius: Float = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()

		val animator: Animator = ViewAnimationUtils.createCircularReveal(findViewById<View>(ViewIds.drawerInclude), cx, cy, initialRadius, 0f)
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.duration = drawerRevealAnimDuration.toLong()

		// Animate the dimmed view
		val startColor = ContextCompat.getColor(this, R.color.bgDim)
		val endColor = ContextCompat.getColor(this, R.color.transparent)
		// The dim view fades back over the circle's duration rather than dimAnimDuration, so both
		// end together.
		DimAnimator.animateColor(findViewById<View>(ViewIds.drawerDimView), startColor, endColor, drawerRevealAnimDuration)

		animator.addListener(object : Animator.AnimatorListener {
			override fun onAnimationEnd(animation: Animator?) {
				// Hide the reveal layout and the dimmed view...
				findViewById<RevealFrameLayout>(ViewIds.drawerRevealLayout).visibility = View.GONE
				findViewById<View>(ViewIds.drawerDimView).visibility = View.GONE

				// Remove the parent layout click listener...
				findViewById<ConstraintLayout>(ViewIds.parentLayout).setOnClickListener(null)
			}

			override fun onAnimationRepeat(animation: Animator?) {}

			override fun onAnimationCancel(animation: Animator?) {}

			override fun onAnimationStart(animation: Animator?) {}
		})

		// The animation starts after the listener is attached, so the end callback is registered
		// for the whole run.
		animator.start()
	}

	/**
	 * Mirrors unrevealDrawer for the picker, shrinking toward the bottom-edge point, and it also
	 * hides the shared dim view when the animation ends.
	 */
	private fun unrevealLayouts() {
		val cx: Int = findViewById<View>(ViewIds.liveLayoutsInclude).left + findViewById<View>(ViewIds.liveLayoutsInclude).right
		val cy: Int = findViewById<View>(ViewIds.liveLayoutsInclude).bottom
		val dx: Int = maxOf(cx, findViewById<View>(ViewIds.liveLayoutsInclude).width - cx)
		val dy: Int = maxOf(cy, findViewById<View>(ViewIds.liveLayoutsInclude).height - cy)
		val initialRadius: Float = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()

		val animator: Animator = ViewAnimationUtils.createCircularReveal(findViewById<View>(ViewIds.liveLayoutsInclude), cx, cy, initialRadius, 0f)
		animator.interpolator = AccelerateDecelerateInterpolator()
		animator.duration = drawerRevealAnimDuration.toLong()

		// Animate the dimmed view
		val startColor = ContextCompat.getColor(this, R.color.bgDim)
		val endColor = ContextCompat.getColor(this, R.color.transparent)
		DimAnimator.animateColor(findViewById<View>(ViewIds.drawerDimView), startColor, endColor, drawerRevealAnimDuration)

		animator.addListener(object : Animator.AnimatorListener {
			override fun onAnimationEnd(animation: Animator?) {
				// Hide the reveal layout and the dimmed view...
				findViewById<RevealFrameLayout>(ViewIds.liveLayoutsRevealLayout).visibility = View.GONE
				findViewById<View>(ViewIds.drawerDimView).visibility = View.GONE

				// Remove the parent layout click listener...
				findViewById<ConstraintLayout>(ViewIds.parentLayout).setOnClickListener(null)
			}

			override fun onAnimationRepeat(animation: Animator?) {}

			override fun onAnimationCancel(animation: Animator?) {}

			override fun onAnimationStart(animation: Animator?) {}
		})

		animator.start()
	}

	///// Lifecycle /////

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Only the update flow's result is logged; request code 0 from the Wi-Fi screen skips this
		// block.
		if (requestCode == APP_UPDATE_REQUEST_CODE) {
			// Log the result of the in-app update flow
			when (resultCode) {
				Activity.RESULT_OK -> {
					viewModel.logEvent("in_app_update_success")
				}
				Activity.RESULT_CANCELED -> {
					viewModel.logEvent("in_app_update_cancelled")
				}
				else -> {
					// Any code other than OK or CANCELED, such as the update library's failure
					// result, is logged as an error.
					viewModel.logEvent("in_app_update_error")
				}
			}
		}


	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Set the layout fullscreen and disable screen off
		WindowUtils.setFullscreen(window)
		WindowUtils.keepScreenOn(window)

		// Bind the View and View Model
		binding.lifecycleOwner = this
		// The lifecycle owner set just above lets LiveData in the layout's binding expressions
		// update the views; that first binding access also set the content view.
		binding.viewModel = viewModel
		// The activity passes itself as the listener to both view models, and the click callbacks
		// at the end of this class receive the results.
		viewModel.setNavigationListener(this)
		binding.drawerViewModel = drawerViewModel
		drawerViewModel.setListener(this)
		binding.liveLayoutsViewModel = liveLayoutsViewModel

		// Init the views and adapter
		initFragments()
		// Must run after the binding lines, because it looks views up by id and loads the saved
		// fragment into fragmentContainer.
		initLiveLayouts()

		// Observe & Check properties
		observeProperties()
		observeDrawerProperties()
		observeTutorialProperties()

		// Runs on every activity creation. When an immediate update is available, the Play update
		// screen opens without the in-app dialog.
		checkAndRequestAppUpdate()

	}

	override fun onDestroy() {
		super.onDestroy()
		// This drops the subscriptions held in compositeDisposable, the tutorial's ripple timers,
		// and the view models' own.
		compositeDisposable.clear()
		tutorialSettingsRippleAnimCompositeDisposable.clear()
		viewModels.clear()
	}

	///// Click listeners /////

	override fun onDrawerAboutClick() {
		// The drawer starts closing with its animation while the About screen is launched.
		unrevealDrawer()
		goToAboutActivity()
	}

	override fun onDrawerButtonClick() {
		revealDrawer()
		// The drawer can be opened by this button as well as by the tutorial target, so the
		// tutorial is marked hidden here too when the button is tapped directly.
		tutorialManager.hideDrawerTutorial() // Hide the drawer tutorial
	}

	override fun onDrawerFeedbackClick() {
		// This only closes the drawer; the feedback chooser opens from the onStartFeedbackIntent
		// subscription in observeDrawerProperties.
		unrevealDrawer()
	}

	override fun onDrawerPrivacyPolicyClick() {
		unrevealDrawer()
		val privacyPolicyUrl = getString(R.string.instructions_meltaren_website_privacy_policy_url)

		// Open the privacy policy in a custom tab
		val intentBuilder = CustomTabsIntent.Builder()
		intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.primary))
		val customTabsIntent = intentBuilder.build()
		// The URL comes from a string resource and opens in a Custom Tab whose toolbar uses the
		// app's primary color.
		customTabsIntent.launchUrl(this, Uri.parse(privacyPolicyUrl))
	}

	override fun onDrawerSettingsClick() {
		unrevealDrawer()
		goToSettingsActivity()
		// This ends the settings ripple started from the drawer tutorial, and does nothing to the
		// ripple view if no timer is running.
		stopTutorialSettingsRippleAnimationTimer() // Stop the settings tutorial pulse if it's playing
	}

	override fun onLayoutButtonClick() {
		revealLayouts()
		// As with the drawer button, tapping the picker button directly also marks its tutorial
		// hidden.
		tutorialManager.hideLiveLayoutsTutorial() // Hide the layouts tutorial
	}

	override fun onOpenSettingsClick() {
		// Unlike onDrawerSettingsClick, this neither closes the drawer nor stops the settings
		// ripple.
		goToSettingsActivity()
	}

}

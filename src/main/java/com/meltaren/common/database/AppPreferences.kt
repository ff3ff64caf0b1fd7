/*
 * Exposes user settings as reactive preference objects backed by one private SharedPreferences
 * file. Each setting is created on first access and then reused. All of them share the lazily
 * created user store, so the file is opened only when some setting is first read.
 */
package com.meltaren.common.database

import android.content.Context
import com.f2prateek.rx.preferences2.RxSharedPreferences

class AppPreferences(private val context: Context) {
    /**
     * Unlike the settings below, this one is created without an explicit default.
     */
    val currentConnectionId by lazy {
        user.getString("currentConnectionId")
    }

    val showDrawerTutorial by lazy { user.getBoolean("showDrawerTutorial", true) }
    val showLiveLayoutsTutorial by lazy { user.getBoolean("showLiveLayoutsTutorial", true) }
    val autoExpandSettingsInstructions by lazy { user.getBoolean("autoExpandSettingsInstructions", true) }
    val autoExpandSettingsConnection by lazy { user.getBoolean("autoExpandSettingsConnection", false) }
    val hasVersionBreakingChanges by lazy { user.getBoolean("hasVersionBreakingChanges", false) }
    val computerIPDiscoveryEnabled by lazy { user.getBoolean("computerIPDiscoveryEnabled", true) }
    val currentLiveLayoutId by lazy { user.getString("currentLiveLayoutId", "single_knob") }
    val browserPreviewEnabled by lazy { user.getBoolean("browserPreviewEnabled", true) }

    /**
     * Declared last, yet the delegates above can still use it, because they only touch it when
     * their own values are first read.
     */
    private val user by lazy {
        RxSharedPreferences.create(
            context.getSharedPreferences(
                "sharedPrefTagUser", Context.MODE_PRIVATE
            )
        )
    }
}

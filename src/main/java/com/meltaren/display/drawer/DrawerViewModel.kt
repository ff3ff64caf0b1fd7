/*
 * Handles taps on the drawer menu. Each click handler first calls the optional DrawerListener and
 * then logs an analytics event. The feedback handler also builds an email send intent. If some app
 * can handle that intent, it is emitted on onStartFeedbackIntent; otherwise onSendFeedbackError
 * signals. Subscribers must attach before a click, because a PublishSubject does not replay past
 * emissions.
 */
package com.meltaren.display.drawer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltaren.R
import app.di.modules.ScopeProvider
import app.common.AndroidUtils
import com.meltaren.sdk.utils.Empty
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DrawerViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Nullable, so clicks made before setListener, or after null is passed, still log their
     * analytics events.
     */
    private var listener: DrawerListener? = null

    private val context: Context = getApplication<Application>().applicationContext

    private val scope = ScopeProvider.getKoin().rootScope

    /**
     * Resolved from the root Koin scope on first use, which is the first logged click.
     */
    private val analytics: FirebaseAnalytics by lazy {
        scope.get<FirebaseAnalytics>()
    }

    private val intentSubject = PublishSubject.create<Intent>()
    val onStartFeedbackIntent: Observable<Intent>
        get() = intentSubject

    private val noEmailAppSubject = PublishSubject.create<Empty>()
    val onSendFeedbackError: Observable<Empty>
        get() = noEmailAppSubject

    fun setListener(listener: DrawerListener?) {
        this.listener = listener
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun onAboutClick() {
        listener?.onDrawerAboutClick()
        logOpenAbout()
    }

    /**
     * The listener runs before the intent is emitted, and the event is logged whether or not an
     * email app exists.
     */
    fun onFeedbackClick() {
        listener?.onDrawerFeedbackClick()
        sendFeedbackEmail()
        logSendFeedback()
    }

    fun onPrivacyPolicyClick() {
        listener?.onDrawerPrivacyPolicyClick()
        logOpenPrivacyPolicy()
    }

    fun onSettingsClick() {
        listener?.onDrawerSettingsClick()
        logOpenSettings()
    }

    // Intentionally does nothing.
    fun onBackgroundClick() {
    }

    private fun logOpenAbout() {
        analytics.logEvent("open_about", null)
    }

    private fun logOpenPrivacyPolicy() {
        analytics.logEvent("open_privacy_policy", null)
    }

    private fun logOpenSettings() {
        // Only this event carries a parameter, with origin set to menu.
        val param = Bundle()
        param.putString("origin", "menu")
        analytics.logEvent("open_settings", param)
    }

    private fun logSendFeedback() {
        analytics.logEvent("send_feedback", null)
    }

    private fun sendFeedbackEmail() {
        val intent = Intent(Intent.ACTION_SEND)
        // "message/rfc822" limits resolution to apps that handle email. If none resolves,
        // onSendFeedbackError fires instead of onStartFeedbackIntent.
        intent.type = "message/rfc822"
        // EXTRA_EMAIL takes an array of recipients; here it holds the one configured address.
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(context.getString(R.string.feedback_email))
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject))

        if (AndroidUtils.canResolveIntent(context, intent)) {
            intentSubject.onNext(intent)
        } else {
            noEmailAppSubject.onNext(Empty.VOID)
        }
    }
}

/*
 * Sends Timber logs to Crashlytics only when they are assert priority and the current environment
 * is PROD. The message is added as a log line, and any attached throwable is recorded as an
 * exception.
 */
package org.dradera.dofeparticipant

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

// Forwards assert-level logs to Crashlytics in the production environment:
class CrashlyticsLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.ASSERT) {
            return
        }

        val environment = AppEnvironment.getCurrent()
        if (environment !== AppEnvironment.PROD) {
            return
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        // The format is priority/tag: message, so Log.ASSERT (7) with tag "Sync" gives "7/Sync:
        // …", and a null tag prints as "null".
        crashlytics.log("$priority/$tag: $message")

        if (t != null) {
            crashlytics.recordException(t)
        }
    }
}

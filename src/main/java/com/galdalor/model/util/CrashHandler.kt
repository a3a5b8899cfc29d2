/*
 * On an uncaught exception, builds an intent for EnrollmentActivity in a fresh task with a crash
 * flag extra, records the exception message as a Crashlytics custom key and log entry, starts the
 * activity, then kills the process and exits with status 2.
 */
package com.galdalor.model.util

import android.content.Context
import android.content.Intent
import android.os.Process
import com.galdalor.model.view.activity.EnrollmentActivity
import kotlin.system.exitProcess

class CrashHandler(var myContext: Context) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val intent = Intent(myContext, EnrollmentActivity::class.java)
        // Clearing the task leaves the relaunched activity alone on its back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("INTENT_EXTRA_CRASH", true)
        FirebaseCrashlyticsUtil.logNonFatalReportOnException { crashlytics ->
            val msg = "Logged out, reason: potential crash: ${exception.message}"
            crashlytics.setCustomKey("crash-handler", msg)
            crashlytics.log(msg)
        }
        myContext.startActivity(intent)
        Process.killProcess(Process.myPid())
        exitProcess(2)
    }
}

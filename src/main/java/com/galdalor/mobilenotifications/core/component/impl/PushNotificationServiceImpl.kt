/*
 * Exposes push tokens and incoming messages as LiveData, fed from two sources. One is an initial
 * fetch of the current Firebase instance id token. The other is the local broadcasts
 * FirebaseService sends for new tokens and received messages. The receiver registers itself during
 * construction, so the instance starts listening as soon as it exists.
 */
package com.galdalor.mobilenotifications.core.component.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galdalor.mobilenotifications.core.component.PushNotificationService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.RemoteMessage

internal class PushNotificationServiceImpl @JvmOverloads constructor(
        context: Context,
        firebaseInstanceId: FirebaseInstanceId = FirebaseInstanceId.getInstance()
) : BroadcastReceiver(), PushNotificationService {

    /**
     * Values arrive through postValue, so observers get them on the main thread, and posts made in
     * quick succession can collapse to the last one.
     */
    override val notification = MutableLiveData<RemoteMessage>()
    override val token = MutableLiveData<String>()

    init {
        firebaseInstanceId.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                // Reading result on a failed task throws RuntimeExecutionException, which is
                // caught here so that no token is posted.
                try {
                    task.result?.token?.let {
                        this@PushNotificationServiceImpl.token.postValue(it)
                    }
                } catch (e: RuntimeExecutionException) {
                    e.toString()
                }
            }
        })

        val lbm = LocalBroadcastManager.getInstance(context)
        val filter = IntentFilter()
        filter.addAction("bb_firebase_token_action")
        filter.addAction("bb_firebase_message")
        // These action strings must match the ones FirebaseService broadcasts, otherwise nothing
        // is delivered.
        lbm.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents lacking an action or the expected extra are ignored.
        intent?.action?.let { action ->
            when (action) {
                "bb_firebase_token_action" -> intent.getStringExtra("bb_firebase_token_extra")?.let { token.postValue(it) }
                "bb_firebase_message" -> intent.getParcelableExtra<RemoteMessage?>("bb_firebase_extra")?.let { notification.postValue(it) }
                else -> Unit
            }
        }
    }

}

package com.galdalor.model.view.widget.onetimepassword.views;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.model.R;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.onetimepassword.core.contract.OneTimePasswordContract;
import com.galdalor.model.view.widget.onetimepassword.core.contract.OneTimePasswordView;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

/**
 * Default view of the One Time Password widget.
 */

public class DefaultOneTimePasswordWidgetView extends BaseNativeView<OneTimePasswordContract> implements
        OneTimePasswordView<OneTimePasswordContract>,
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "DefaultOneTimePasswordWidgetView";
    private final OneTimePasswordReceiveParamsReceiver oneTimePasswordReceiver = new OneTimePasswordReceiveParamsReceiver();
    private TextView textOtpValue;
    private TextView textTime;
    private CustomButton optReenterPIN;
    private ProgressBar progressTimer;
    private StorageComponent storage;
    private Identity identity;
    private static final long START_TIME = 0;
    private CountDownTimer countDownTimer;
    private ValueAnimator progressAnimator;

    /**
     * Format generated One Time Password.
     *
     * @param optKey - type of string that represent password.
     * @return a six-digit code extended to eight digits, and an eight-digit code split into two groups of four
     */

    private String formatOTP(String optKey) {
        // A six-digit code gets its fourth and first digits appended: "123456" becomes "12345641",
        // then "1234 5641". Null, empty and other lengths are returned unchanged.
        if (!TextUtils.isEmpty(optKey) && optKey.length() == 6) {
            optKey = new StringBuilder(optKey)
                    .append(optKey.charAt(3))
                    .append(optKey.charAt(0))
                    .toString();
        }
        if (!TextUtils.isEmpty(optKey) && optKey.length() == 8) {
            return new StringBuilder(optKey.substring(0, 4))
                    .append(" ")
                    .append(optKey.substring(4, 8))
                    .toString();
        }
        return optKey;
    }

    public DefaultOneTimePasswordWidgetView(Context context) {
        super(context);
    }

    //Get generated number.
    @Override
    public String getCode() {
        return textOtpValue.getText().toString();
    }

    @Override
    public void onClick(View view) {
        final int buttonId = view.getId();

        if (buttonId == R.id.optReenterPIN) {
            getContract().openReEnterPin();
        }
    }

    /**
     * Initialize views on this screen.
     */
    private void initializeViews(View view) {
        progressTimer = (ProgressBar) view.findViewById(R.id.progressTimer);
        textOtpValue = (TextView) view.findViewById(R.id.textOtpValue);
        textTime = (TextView) view.findViewById(R.id.textTime);
        optReenterPIN = (CustomButton) view.findViewById(R.id.optReenterPIN);
    }

    /**
     * Initialize listeners for all buttons on this screen.
     */
    private void initListeners() {
        optReenterPIN.setOnClickListener(this);
    }

    //Register Observer for this view.
    private void registerObserver() {
        Backbase.getInstance()
                .registerObserver("bb.action.one.time.passsword.generate.otp.open", oneTimePasswordReceiver);
    }

    /**
     * Shows a new password and starts a 30.5 s countdown ticking every 0.25 s, restarted when it finishes.
     */
    final void startTimer() {
        try {
            // This runs only after the receiver has assigned identity. If getOTP throws, the
            // previous code stays on screen and the countdown still starts.
            setCode(formatOTP(identity.getOTP()));
        } catch (IdentityGuardMobileException e) {
            BBLogger.error(TAG, e);
        }
        // The timer lasts 30500 ms and ticks every 250 ms. Each finish calls startTimer again, so
        // a new code appears every 30.5 s. Each call replaces the previous timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(30500, 250) {

            /**
             * Shows the remaining time in seconds.
             *
             * @param time - type of long that represent time.
             */
            public void onTick(long time) {
                // Integer division truncates, so 30499 ms shows "30" and 999 ms shows "0".
                time = time / 1000;
                setTime(String.valueOf(time));
            }

            /**
             * When the timer is finished, restart it with a new password.
             */
            public void onFinish() {
                startTimer();
            }
        }.start();

        BBLogger.debug("Sam", "startTime " + START_TIME);
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(oneTimePasswordReceiver);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);

        //Initialize widget component.
        initializeViews(View.inflate(getContext(), R.layout.one_time_password, parent));

        //Initialize listener for all buttons.
        initListeners();

        // The progress bar's width is 0 before layout, so starting the animation is deferred to
        // the first layout pass.
        setUpObserver();

        //Initialize storage
        storage = Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class)
                .getStorageComponent();
    }

    @Override
    public void onDestroy() {
        unregisterObserver();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // The 30500 ms duration matches the countdown length. The listener is removed so this runs
        // only once; later cycles restart from the animator's update listener.
        startAnimation(30500);
        progressTimer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onPause() {
        BBLogger.debug("TEST1 PAUSE", "PAUSE");
        super.onPause();
    }

    @Override
    public void onResume() {
        BBLogger.debug("TEST1 RESUME", "RESUME");
        super.onResume();
        // The observer is added on every resume but removed only in onDestroy.
        registerObserver();
    }

    @Override
    public void onStop() {
        BBLogger.debug("TEST1 STOP", "STOP");
        super.onStop();
    }

    @Override
    public void setCode(String code) {
        this.textOtpValue.setText(code);
    }

    @Override
    public void setTime(String texttime) {
        this.textTime.setText(String.format("%s s", texttime));
    }

    public void setUpObserver() {
        progressTimer.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void startAnimation(long duration) {
        // Progress counts in pixels: max is set to the current width, and the value animates down
        // to 0. The width is read again on each restart.
        ValueAnimator animator = ValueAnimator.ofInt(progressTimer.getWidth(), 0);
        progressTimer.setMax(progressTimer.getWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(0);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            progressTimer.setProgress(value);

            // When the value reaches 0 at the end of the period, a new 30.5 s animation starts
            // (a zero width gives 0 from the first frame: that is not yet the end).
            if (value == 0 && animation.getAnimatedFraction() >= 1f) {
                startAnimation(30500);
            }
        });

        progressAnimator = animator;
        animator.start();
    }

    public final class OneTimePasswordReceiveParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    // The passcode is checked before the biometric value. Whichever one is used is
                    // removed, so a stored value opens the identity only once. If both are empty,
                    // nothing happens.
                    String passCode = storage.getItem("bb.key.passcode.passcode");
                    String biometricValue = storage.getItem("bb.key.biometric.value");

                    if (!TextUtils.isEmpty(passCode)) {
                        identity = ETSoftTokenWrapper.getInstance(context).getIdentity(passCode);
                        storage.removeItem("bb.key.passcode.passcode");
                        startTimer();
                    } else if (!TextUtils.isEmpty(biometricValue)) {
                        identity = ETSoftTokenWrapper.getInstance(context).getIdentity(biometricValue);
                        storage.removeItem("bb.key.biometric.value");
                        startTimer();
                    }
                } catch (Exception e) {
                    // Any failure, including getIdentity, is only logged, and the timer does not
                    // start.
                    BBLogger.error(TAG, e);
                }
            }
        }
    }
}

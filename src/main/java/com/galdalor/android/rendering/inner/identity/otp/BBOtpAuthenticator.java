/*
 * Drives an OTP prompt view for the identity challenge handlers. It shows either a list of OTP
 * choices or a value field, passes the user's input outward, and passes the server's verdict back
 * into the view. setDelegate and start may come in either order, because both lead to
 * showOtpPrompt once a view exists. View callbacks go straight to whichever listener is set at the
 * time. Outcome calls such as onCorrectOtpEntered update the view only while the authenticator is
 * started, and otherwise finish it.
 */
package com.galdalor.android.rendering.inner.identity.otp;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

/**
 * An authenticator implementation rendering an otp prompt.
 *
 * Depending on the delegate set with {@link #setDelegate(BBOtpAuthenticatorDelegate)}, the view prompts either for
 * an otp choice or for an otp value. User actions are forwarded to the listener.
 */
@Deprecated
@DoNotObfuscate
public class BBOtpAuthenticator <T extends BBOtpAuthenticatorView>
		extends BBAuthenticator<T, BBOtpAuthenticatorDelegate, BBOtpAuthenticatorListener>
		implements BBShowableAuthenticator, BBOtpAuthenticatorContract {

	/**
	 * Re-renders at once when a view already exists, so swapping delegates switches the prompt
	 * between choice list and value entry. Before start there is no view, and the prompt waits for
	 * start.
	 */
	@Override
	public void setDelegate(@NonNull final BBOtpAuthenticatorDelegate delegate) {
		super.setDelegate(delegate);
		if (view != null) {
			showOtpPrompt();
		}
	}

	public BBOtpAuthenticator(@Nullable Class<? extends NativeView> viewClass) {
		super(viewClass);
	}

	/**
	 * The delegate picks the prompt: choice mode shows its available choices, and otherwise a
	 * value field is shown. Callers reach this only once view has been set.
	 */
	private void showOtpPrompt() {
		if (getDelegate() == null) {
			return;
		}
		if (getDelegate().isOtpChoiceSelection()) {
			view.promptForOtpChoice(getDelegate().getAvailableOtpChoices());
		} else {
			view.promptForOtpValue();
		}
	}

	@Override
	public void load(@NonNull Context context, @NonNull Renderable model, @NonNull ViewGroup container) {
		// The context is stored before start because start passes it to initializeView.
		this.context = context;
		start(model, container);
	}

	/**
	 * If the authenticator is no longer started, it finishes instead of touching the view.
	 */
	public void onCorrectOtpEntered() {
		if (isStarted()) {
			view.onAuthenticatorCompleted();
		} else {
			finish();
		}
	}

	public void onWrongOtpEntered() {
		if (isStarted()) {
			// A fixed OTP_NOT_CORRECT_ERROR response is built here; the server's own error text
			// does not reach the view through this path.
			Response error = new Response(BBIdentityErrorCodes.OTP_NOT_CORRECT_ERROR, "OTP value was not correct");
			error.setErrorMessage("OTP value was not correct");
			view.onAuthenticatorFailed(error);
		} else {
			finish();
		}
	}

	public void onOtpChoiceError(@NonNull Response error) {
		if (isStarted()) {
			view.onAuthenticatorFailed(error);
		} else {
			finish();
		}
	}

	public void onOtpChoiceSuccess() {
		if (isStarted()) {
			view.onAuthenticatorCompleted();
		} else {
			finish();
		}
	}

	@Nullable
	@Override
	public BBPKIUtils getPKIUtils() {
		return null;
	}

	@Override
	public void onOtpValueEntered(@NonNull final String otpValue) {
		// The handler must set its listener before the view can fire, since each callback reads
		// getListener() at call time.
		getListener().onOtpValueEntered(otpValue);
	}

	@Override
	public void onOtpResendRequested() {
		getListener().onOtpResendRequested();
	}

	@Override
	public void onOtpChoiceSelected(@NonNull final OtpChoice otpChoice) {
		getListener().onOtpChoiceSelected(otpChoice);
	}

	@Override
	public void onUserCancelled() {
		getListener().onOtpCancelledByUser();
	}

	@Override
	public void start(@NonNull Renderable model, @NonNull ViewGroup container) {
		super.start(model, container);
		// The view is created after the base start and before showOtpPrompt, which needs it. This
		// is also what lets a later setDelegate re-render.
		view = initializeView(context, model, container, this);
		showOtpPrompt();
	}
}

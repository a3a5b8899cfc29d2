/*
 * Renders a passcode screen and handles each entered code in one of three modes, chosen by the
 * renderable's "mode" preference. Setup keeps the code as a string in in-memory storage. Confirm
 * checks a second entry against that stored value and, on a match, passes it to the auth client's
 * setPasscode. Authenticate passes the code to the auth client's authenticate. Results go to the
 * caller's PasscodeListener and are also published as events tagged with the renderable id. start
 * must run before the other contract methods, because they read the renderable that start assigns.
 */
package com.galdalor.android.widget.passcode.core;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.R;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthClient;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;
import com.galdalor.android.widget.passcode.core.contract.PasscodeContract;
import com.galdalor.android.widget.passcode.core.contract.PasscodeListener;
import com.galdalor.android.widget.passcode.core.contract.PasscodeView;
import com.google.gson.annotations.SerializedName;
import java.util.Locale;

/**
 * PasscodeWidget has 3 modes of operation:
 * 1) 'setup' to initialize storing of a passcode
 * 2) `confirm` to store the passcode with an Authentication Client{@link AuthClient}
 * 3) 'authenticate' to authenticate user using Authentication Client{@link AuthClient}You can
 * define in which mode the PasscodeWidget operates using preferences
 *
 * @param <T> the passcode view rendered by this widget
 */
public class PasscodeWidget<T extends PasscodeView> extends NativeRenderer<T> implements
    PasscodeContract {

  /**
   * Event names published through the shared instance, each with the renderable id as sender.
   */
  public final static String EVENT_SETUP = "bb.event.passcode.set";
  public final static String EVENT_CONFIRMED = "bb.event.passcode.confirmed";
  public final static String EVENT_AUTHENTICATED = "bb.event.passcode.authenticated";
  public final static String EVENT_AUTHENTICATION_ERROR = "bb.event.passcode.error";
  public final static String EVENT_PASSCODE_MATCHING_FAILED = "bb.event.passcode.error.matching-failed";
  public final static String EVENT_FORGOT_PASSCODE = "bb.action.passcode.forgot";


  /**
   * Preference keys read from the renderable on every call, so no value is cached here.
   */
  public final static String KEY_MODE = "mode";
  public final static String KEY_DIGITS = "digits";
  /**
   * Storage key holding the setup entry until a matching confirm succeeds.
   */
  private static final String KEY_PASSCODE = "bb.key.passcode.passcode";
  private static final String TAG = PasscodeWidget.class.getSimpleName();
  Backbase backbase;

  /**
   * Only keeps the context and the shared instance; the view is built later in start.
   */
  public PasscodeWidget(@NonNull Context context) {
    this.context = context;
    this.backbase = Backbase.getInstance();
  }

  /**
   * Works only when the registered auth client implements PasscodeAuthClient. Otherwise it logs
   * and hands the listener a Response with code -1 right away, without publishing an error event.
   * On success the listener is told before EVENT_AUTHENTICATED is published.
   */
  private void authenticatedPasscode(@NonNull char[] passcode,
      @NonNull final PasscodeListener listener) {
    AuthClient authClient = backbase.getAuthClient();
    if (authClient instanceof PasscodeAuthClient) {
      ((PasscodeAuthClient) authClient).authenticate(passcode, new PasscodeAuthListener() {
        @Override public void onError(Response response) {
          publishErrorResponse(response);
          listener.onError(response);
        }

        @Override public void onSuccess() {
          listener.onSuccess();
          backbase.publishEvent(EVENT_AUTHENTICATED, renderable.getId(), null);
        }
      });
    } else {
      BBLogger.warning(TAG, context.getString(R.string.wl_not_implementing_passcodeAuthClient));
      listener
          .onError(new Response(-1, context.getString(R.string.wl_not_implementing_passcodeAuthClient)));
    }
  }

  private void confirmPasscode(@NonNull char[] passcode,
      @NonNull final PasscodeListener listener) {
    BBStorage storage = (BBStorage) backbase.getRegisteredPlugin(InMemoryStorage.class);
    final StorageComponent storageComponent = storage.getStorageComponent();
    String enteredPasscode = storageComponent.getItem(KEY_PASSCODE);

    // Builds a String from the char array and compares it with the stored value. A confirm with
    // nothing stored counts as a mismatch. Example: setup stored "1234" and confirm sends
    // {'1','2','3','5'}, giving "1235", so the matching-failed event fires and the stored value
    // stays for another try.
    if (enteredPasscode != null && enteredPasscode.equals(String.valueOf(passcode))) {
      AuthClient authClient = backbase.getAuthClient();
      if (authClient instanceof PasscodeAuthClient) {
        ((PasscodeAuthClient) authClient).setPasscode(passcode, new PasscodeAuthListener() {
          @Override public void onError(Response response) {
            publishErrorResponse(response);
            listener.onError(response);
          }

          @Override public void onSuccess() {
            listener.onSuccess();
            // The stored copy is removed only after the client reports success, so a failed
            // setPasscode leaves it in place and confirm can be repeated.
            storageComponent.removeItem(KEY_PASSCODE);
            backbase.publishEvent(EVENT_CONFIRMED, renderable.getId(), null);
          }
        });
      } else {
        BBLogger.warning(TAG, context.getString(R.string.wl_not_implementing_passcodeAuthClient));
        listener.onError(
            new Response(-1,
                context.getString(R.string.wl_not_implementing_passcodeAuthClient)));
      }
    } else {
      backbase.publishEvent(EVENT_PASSCODE_MATCHING_FAILED, renderable.getId(), null);
      listener.passcodeMatchingFailed();
    }
  }

  /**
   * Unlike the other events, this one carries the failing Response as its payload.
   */
  final void publishErrorResponse(Response response) {
    backbase.publishEvent(EVENT_AUTHENTICATION_ERROR, renderable.getId(), response);
  }

  /**
   * Publishes nothing until a renderable has been assigned; the payload wraps the "native"
   * preference.
   */
  private void sendWidgetResumedEvent() {
    if ((renderable != null)) {
      WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(
          renderable.getPreference("native"));
      backbase.publishEvent("bb.widget.resumed", renderable.getId(), widgetResumedEvent);
    }
  }

  /**
   * Overwrites any earlier setup entry; only an event is published here, and no listener is
   * called.
   */
  private void setupPasscode(@NonNull char[] passcode) {
    BBStorage storage = (BBStorage) backbase.getRegisteredPlugin(InMemoryStorage.class);
    final StorageComponent storageComponent = storage.getStorageComponent();
    storageComponent.setItem(KEY_PASSCODE, String.valueOf(passcode));
    backbase.publishEvent(EVENT_SETUP, renderable.getId(), null);
  }

  @Override public void forgotPasscode() {
    backbase.publishEvent(EVENT_FORGOT_PASSCODE, renderable.getId(), null);
  }

  @Override public PasscodeMode getMode() {
    return PasscodeMode.getEnum(renderable.getPreference(KEY_MODE));
  }

  @Override public int getNumberOfDigits() {
    // Clamps to 4..6: "8" gives 6 and "2" gives 4. A missing or non-numeric preference makes
    // parseInt throw NumberFormatException.
    int digits = Integer.parseInt(renderable.getPreference(KEY_DIGITS));
    if (digits < 4) {
      digits = 4;
    }
    if (digits > 6) {
      digits = 6;
    }
    return digits;
  }

  @Override public Renderable getRenderable() {
    return renderable;
  }

  @Override public void passcodeEntered(char[] code, PasscodeListener listener) {
    // The mode is read again for each entry, so a changed preference takes effect on the next
    // code.
    PasscodeMode currentMode = getMode();
    switch (currentMode) {
      case AUTHENTICATE:
        authenticatedPasscode(code, listener);
        break;
      case SETUP:
        setupPasscode(code);
        break;
      case CONFIRM:
        confirmPasscode(code, listener);
        break;
      default:
        throw new IllegalArgumentException("This should not have happened");
    }
  }

  @Override public void restoreInstanceState(Bundle instanceState) {

  }

  @Override public void resume() {
    super.resume();
    // Item-loaded is published before widget-resumed on every resume.
    sendItemLoadedEvent(renderable);
    sendWidgetResumedEvent();
  }

  @Override public Bundle saveInstanceState(Bundle outState) {
    return outState;
  }

  @Override public void start(Renderable renderable, ViewGroup viewGroup) {
    this.renderable = renderable;
    // The view gets this widget as its contract, so its callbacks come back into passcodeEntered
    // and forgotPasscode.
    this.view = initializeView(context, renderable, viewGroup, this);
  }

  @Override public void stop() {
    super.stop();

    // Needed when stop runs with no view created.
    if (getView() != null) {
      getView().onStop();
    }
  }

  public enum PasscodeMode {
    SETUP, CONFIRM, AUTHENTICATE;

    /**
     * Case-insensitive, using Locale.ROOT so device locale can't change the match: "SETUP" gives
     * SETUP. A null or unknown value gives AUTHENTICATE.
     */
    public static PasscodeMode getEnum(@Nullable String value) {
      if (value == null) {
        return AUTHENTICATE;
      }
      switch (value.toLowerCase(Locale.ROOT)) {
        case "setup":
          return SETUP;
        case "confirm":
          return CONFIRM;
        case "authenticate":
          return AUTHENTICATE;
        default:
          return AUTHENTICATE;
      }
    }
  }

  /**
   * Payload of the resumed event; Gson serializes widgetName under the key "widget".
   */
  public final class WidgetResumedEvent {
    @SerializedName("widget") private String widgetName;

    public WidgetResumedEvent(String widgetName) {
      this.widgetName = widgetName;
    }

    public String getWidgetName() {
      return widgetName;
    }
  }
}

/*
 * Builds design-library views and widget filter models directly under Robolectric, drives them
 * through clicks, measure passes and saved state, and checks what they report. Views that need
 * styling get the application context wrapped in a Material Components light theme, while
 * ErrorView is built from the bare application context. One-element arrays carry results out of
 * the Kotlin callbacks.
 */
package com.galdalor.android.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import com.galdalor.android.common.ui.views.error.ErrorType;
import com.galdalor.android.common.ui.views.error.ErrorView;
import com.galdalor.android.design.card.PaymentCardView;
import com.galdalor.android.design.state.StateView;
import com.galdalor.android.design.state.template.Custom;
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterAmountRangeInfo;
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;

import kotlin.Unit;

/** The design library's state view and the transactions filter the library widgets publish. */
@RunWith(RobolectricTestRunner.class)
public class UiComponentsTest {

    @Test
    public void transactionsFilterIsEmptyUntilARangeIsSet() {
        TransactionsFilterInfo filter = new TransactionsFilterInfo();
        assertTrue(filter.isEmpty());
        // An amount range holding only additions still counts as no filter.
        filter.setTransactionsFilterAmountRangeInfo(new TransactionsFilterAmountRangeInfo(null, null, Collections.singletonMap("k", "v")));
        assertTrue(filter.isEmpty());
        // A lower bound only: BigDecimal 1E+3 must come out of toMap as the plain 1000, not in
        // exponent form, and the null second bound adds no entry.
        filter.setTransactionsFilterAmountRangeInfo(new TransactionsFilterAmountRangeInfo(new BigDecimal("1E+3"), null));
        assertFalse(filter.isEmpty());
        assertEquals(Collections.singletonMap("amountGreaterThan", "1000"), filter.toMap());
    }

    @Test
    public void stateViewRendersACustomTemplate() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        StateView view = new StateView(context);
        // Java lambdas can capture only effectively final locals, so the flag lives in a
        // one-element array.
        boolean[] clicked = {false};
        view.setTemplate(new Custom(new Custom.Icon(null, null, null), "Nothing here", "Try again later",
                new Custom.Action(true, "Retry", () -> {
                    clicked[0] = true;
                    // The action is a Kotlin function returning Unit, so the Java lambda must
                    // return Unit.INSTANCE.
                    return Unit.INSTANCE;
                }),
                new Custom.Action(false, null, null)));
        assertEquals("Nothing here", view.getTitleView().getText().toString());
        assertEquals("Try again later", view.getMessageView().getText().toString());
        assertEquals(View.GONE, view.getSecondaryActionView().getVisibility());
        assertEquals(View.VISIBLE, view.getPrimaryActionView().getVisibility());
        // The click must reach the lambda given to the primary action.
        view.getPrimaryActionView().performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void errorViewMadeInCodeShowsTheFailedState() {
        ErrorView view = new ErrorView(ApplicationProvider.getApplicationContext());
        view.show(ErrorType.FAILED);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void paymentCardFollowsANewWidth() {
        PaymentCardView card = new PaymentCardView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        // Two exact-width passes, 1000 then 500; a height spec of 0 is UNSPECIFIED with size 0.
        // The root must follow the second width, so a size kept from the first pass would fail at
        // 1000.
        card.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        card.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0);
        assertEquals(500, card.findViewById(R.id.payment_card_root).getMeasuredWidth());
    }

    @Test
    public void paymentCardStateComesBackFromAParcel() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        PaymentCardView card = new PaymentCardView(context);
        // saveHierarchyState stores state keyed by view id and skips views with no id, so both
        // cards get the same id.
        card.setId(1);
        card.getCardHolderNameTextView().setText("Ana Novak");
        SparseArray<Parcelable> state = new SparseArray<>();
        card.saveHierarchyState(state);
        Parcel parcel = Parcel.obtain();
        // The raw cast fits writeSparseArray, which takes a SparseArray of Object.
        parcel.writeSparseArray((SparseArray) state);
        parcel.setDataPosition(0);
        PaymentCardView restored = new PaymentCardView(context);
        restored.setId(1);
        // The class loader lets the read find the saved state classes.
        restored.restoreHierarchyState(parcel.readSparseArray(PaymentCardView.class.getClassLoader()));
        parcel.recycle();
        assertEquals("Ana Novak", restored.getCardHolderNameTextView().getText().toString());
    }

    @Test
    public void paymentCardTappedWithoutAnimationNotifiesTheFlip() {
        PaymentCardView card = new PaymentCardView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        // With animation off, the side is read right after the click without running the looper.
        card.setUseAnimation(false);
        PaymentCardView.PaymentCardSide[] flipped = {null};
        card.setFlipListener(side -> {
            flipped[0] = side;
            return Unit.INSTANCE;
        });
        card.performClick();
        assertEquals(PaymentCardView.PaymentCardSide.BACK, card.getPaymentCardSide());
        // After the tap the card reports BACK while the listener received FRONT; both values are
        // pinned here.
        assertEquals(PaymentCardView.PaymentCardSide.FRONT, flipped[0]);
    }
}

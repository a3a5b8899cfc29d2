/*
 * A FrameLayout that inflates a two-sided payment card, fills its images and texts from XML
 * attributes, and flips between front and back when clicked. A click goes to flipCard while
 * isFlippable is true, and to clickListener otherwise. flipCard either rotates paymentCardRoot
 * about the Y axis and swaps the visible side halfway through, or simply toggles paymentCardSide,
 * whose setter switches frontView and backView visibility. The isLocked setter greys out the
 * images and shows the notch. onMeasure forces the card height to a fixed fraction of its width,
 * and SavedState carries texts, flags and side across state save and restore.
 */
package com.galdalor.android.design.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galdalor.android.design.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Custom view class for displaying a payment card.
 *
 * @param context The context in which the view is being created.
 * @param attrs The attribute set for the view, containing custom attributes defined in XML.
 * @param defStyle The default style to apply to the view.
 */
class PaymentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.paymentCardDefaultStyle
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declaration order matters: the XML paymentCardSide integer is used as an index into
     * values(), so 0 means FRONT and 1 means BACK.
     */
    enum class PaymentCardSide {
        FRONT,
        BACK
    }

    /**
     * The view that the flip animation rotates and mirrors, and whose layout params onMeasure
     * resizes.
     */
    internal val paymentCardRoot: MaterialCardView
    val disabledImageView: ShapeableImageView
    val disabledTextView: MaterialTextView
    val backgroundImageView: ShapeableImageView
    val backSideBackgroundImageView: ShapeableImageView
    /**
     * Visible only while isLocked is true; toggleNotchVisibilityAccordingToViewLockedState keeps
     * it in sync.
     */
    private val paymentCardNotchView: View
    val leftTopImageView: ShapeableImageView
    val rightTopImageView: ShapeableImageView
    val rightMiddleImageView: ShapeableImageView
    val rightBottomImageView: ShapeableImageView
    val cardCvvTextView: MaterialTextView
    val cardTypeTextView: MaterialTextView
    val cardPanTextView: MaterialTextView
    val cardHolderNameTextView: MaterialTextView
    val cardExpiryLabelTextView: MaterialTextView
    val cardExpiryTextView: MaterialTextView
    private val frontView: View
    private val backView: View
    /**
     * Null until the first onMeasure, then the same instance is reused on every later measure
     * pass.
     */
    private var cardLayoutParams: LayoutParams? = null

    /**
     * Invoked only when isFlippable is false, because a click otherwise flips the card. It is
     * cleared in onDetachedFromWindow.
     */
    var clickListener: (() -> Unit)? = null
    /**
     * Both flip paths call this before paymentCardSide is toggled, so it receives the side being
     * left, not the side being shown. It is cleared on detach.
     */
    var flipListener: ((paymentCardSide: PaymentCardSide) -> Unit)? = null

    /**
     *  Control the locked state of the UI
     *  If you set this field to true, it activates the locked UI mode.
     */
    var isLocked: Boolean = false
        set(value) {
            // The field is stored first so the notch check below reads the new value. Unlocking
            // applies a full-saturation filter rather than removing the filter.
            field = value
            if (value) showDisabledCardUi() else unlockUI()
            toggleNotchVisibilityAccordingToViewLockedState()
        }

    /**
     *  Set notch background drawable.
     */
    var notchBackground: Drawable? = null
        set(value) {
            field = value
            // Applied straight to the notch view; null clears that view's background.
            paymentCardNotchView.background = value
        }

    /**
     *  Control flip state of the card
     */
    var isFlippable: Boolean = true

    /**
     *  Control of the current side of the payment card.
     */
    var paymentCardSide: PaymentCardSide = PaymentCardSide.FRONT
        set(value) {
            // Assigning the same side again still reapplies visibility. This setter only swaps the
            // front and back views and leaves the notch untouched.
            field = value
            if (value == PaymentCardSide.FRONT) {
                showFrontSide()
            } else {
                showBackSide()
            }
        }

    /**
     *  Control flip animation state of the card
     */
    var useAnimation: Boolean = true

    /**
     * The layout is inflated with attachToRoot true before any lookups, and every !! throws if the
     * layout lacks that id. Attributes are read only after all views are bound, because setters
     * such as isLocked and notchBackground touch them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.payment_card_view, this, true)

        //Init Views
        paymentCardRoot = this.findViewById(R.id.payment_card_root)!!
        disabledImageView = this.findViewById(R.id.payment_card_disabled_image_view)!!
        disabledTextView = this.findViewById(R.id.payment_card_disabled_text_view)!!
        backgroundImageView = this.findViewById(R.id.background_image_view)!!
        backSideBackgroundImageView = this.findViewById(R.id.back_side_background_image_view)!!
        paymentCardNotchView = this.findViewById(R.id.payment_card_lock_holder)!!
        // The listener is attached to this FrameLayout itself, so a tap anywhere on the card
        // either flips it or forwards to clickListener.
        setOnClickListener {
            if (isFlippable) flipCard() else clickListener?.invoke()
        }

        //Image Views
        leftTopImageView = findViewById(R.id.left_top_image_view)!!
        rightTopImageView = findViewById(R.id.right_top_image_view)!!
        rightMiddleImageView = findViewById(R.id.right_middle_image_view)!!
        rightBottomImageView = findViewById(R.id.right_bottom_image_view)!!

        //Text Views
        cardCvvTextView = findViewById(R.id.card_cvv_text_view)!!
        cardTypeTextView = findViewById(R.id.card_type_text_view)!!

        cardPanTextView = findViewById(R.id.card_pan_text_view)!!
        cardHolderNameTextView = findViewById(R.id.card_holder_text_view)!!

        cardExpiryLabelTextView = findViewById(R.id.card_expiry_label_text_view)!!
        cardExpiryTextView = findViewById(R.id.card_expiry_text_view)!!

        frontView = findViewById(R.id.payment_card_front_view)!!
        backView = findViewById(R.id.payment_card_back_view)!!

        // Passing 0 for both the default style attribute and the default style resource means only
        // the AttributeSet and the theme supply these values. The defStyle constructor argument is
        // not used here.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PaymentCardView,
            0,
            0
        )

        try {

            //SetDefaults
            val currentPaymentCardSide = paymentCardSide
            // Each drawable or string attribute overrides the inflated content only when present.
            // An absent attribute leaves the layout's own value in place.
            val backgroundImage = attributes.getDrawable(R.styleable.PaymentCardView_backgroundImage)
            if (backgroundImage != null)
                backgroundImageView.setImageDrawable(backgroundImage)

            val backSideBackgroundImage = attributes.getDrawable(R.styleable.PaymentCardView_backSideBackgroundImage)
            if (backSideBackgroundImage != null)
                backSideBackgroundImageView.setImageDrawable(backSideBackgroundImage)

            val disableIcon = attributes.getDrawable(R.styleable.PaymentCardView_disableIcon)

            if (disableIcon != null)
                disabledImageView.setImageDrawable(disableIcon)

            val leftTopImage = attributes.getDrawable(R.styleable.PaymentCardView_leftTopIcon)

            if (leftTopImage != null)
                leftTopImageView.setImageDrawable(leftTopImage)

            val rightTopImage = attributes.getDrawable(R.styleable.PaymentCardView_rightTopIcon)
            if (rightTopImage != null)
                rightTopImageView.setImageDrawable(rightTopImage)

            val rightMiddleImage = attributes.getDrawable(R.styleable.PaymentCardView_rightMiddleIcon)
            if (rightMiddleImage != null)
                rightMiddleImageView.setImageDrawable(rightMiddleImage)

            val rightBottomImage = attributes.getDrawable(R.styleable.PaymentCardView_rightBottomIcon)
            if (rightBottomImage != null)
                rightBottomImageView.setImageDrawable(rightBottomImage)


            // Optional Notch Background
            val customNotchBackground = attributes.getDrawable(
                R.styleable.PaymentCardView_notchBackground
            )

            // Assigned through the property setter so the drawable actually reaches the notch
            // view.
            customNotchBackground?.let {
                notchBackground = customNotchBackground
            }

            val cardPan = attributes.getString(R.styleable.PaymentCardView_cardPan)
            if (cardPan != null)
                cardPanTextView.text = cardPan

            val cardHolderName = attributes.getString(R.styleable.PaymentCardView_cardHolderName)
            if (cardHolderName != null)
                cardHolderNameTextView.text = cardHolderName

            val cardExpiryLabel = attributes.getString(R.styleable.PaymentCardView_cardExpiryLabel)
            if (cardExpiryLabel != null)
                cardExpiryLabelTextView.text = cardExpiryLabel

            val cardExpiry = attributes.getString(R.styleable.PaymentCardView_cardExpiry)
            if (cardExpiry != null)
                cardExpiryTextView.text = cardExpiry

            val cardCvv = attributes.getString(R.styleable.PaymentCardView_cardCvv)
            if (cardCvv != null)
                cardCvvTextView.text = cardCvv

            val disableText = attributes.getString(R.styleable.PaymentCardView_disableText)
            if (disableText != null)
                disabledTextView.text = disableText

            val cardType = attributes.getString(R.styleable.PaymentCardView_cardType)
            if (cardType != null)
                cardTypeTextView.text = cardType

            isFlippable = attributes.getBoolean(R.styleable.PaymentCardView_isFlippable, true)

            // Assigning here always runs the setter during construction. With the default false,
            // it applies the full-saturation filter and hides the notch.
            isLocked = attributes.getBoolean(R.styleable.PaymentCardView_isLocked, false)

            useAnimation = attributes.getBoolean(R.styleable.PaymentCardView_useAnimation, true)

            // The fallback is FRONT's ordinal, 0, captured before any attribute could change the
            // side.
            val sideIndex =
                attributes.getInteger(R.styleable.PaymentCardView_paymentCardSide, currentPaymentCardSide.ordinal)

            // An attribute value of 0 gives FRONT and 1 gives BACK. Any other integer throws when
            // indexing values().
            paymentCardSide = PaymentCardSide.values()[sideIndex]

        } finally {
            // Recycled in finally so the TypedArray is released even if an attribute lookup
            // throws.
            attributes.recycle()
        }
    }

    /**
     * Example of the animated path: from FRONT the card rotates 0 to -180 degrees, and from BACK
     * it rotates -180 back to 0. The non-animated path notifies the listener, toggles the side,
     * then refreshes the notch, because the side setter does not.
     */
    private fun flipCard() {
        if (useAnimation) {
            val currentSide = paymentCardSide
            var startRotation = 0.0f
            var endRotation = -180.0f
            when (currentSide) {
                PaymentCardSide.BACK -> {
                    startRotation = -180.0f
                    endRotation = 0.0f
                }
                PaymentCardSide.FRONT -> {
                    startRotation = 0.0f
                    endRotation = -180.0f
                }
            }
            flipCardWithAnimation(
                startRotation,
                endRotation,
                currentSide
            )
        } else {
            flipListener?.invoke(paymentCardSide)
            flipCardWithoutAnimation()
            toggleNotchVisibilityAccordingToViewLockedState()
        }
    }

    /**
     * Only visibility and scaleX change while the card turns. paymentCardSide keeps the starting
     * side until onAnimationEnd commits the flip. The card's rotationY stays at the end value, so
     * a card left on BACK sits at -180, which the next flip's start value assumes.
     */
    private fun flipCardWithAnimation(
        startRotation: Float,
        endRotation: Float,
        currentSide: PaymentCardSide
    ) {
        val rotateAnimator =
            ObjectAnimator.ofFloat(paymentCardRoot, View.ROTATION_Y, startRotation, endRotation)
                .setDuration(ANIMATION_DURATION)
        // The camera distance scales with density, so a density of 2.0 gives 16000 pixels. A large
        // distance keeps the perspective distortion of the turn mild.
        val cameraDistance = 8000 * context.resources.displayMetrics.density
        paymentCardRoot.cameraDistance = cameraDistance

        // Swap the visible side once the card passes the halfway rotation
        rotateAnimator.addUpdateListener {
            // Rotating from FRONT, each frame at or beyond -90 shows the back and sets scaleX to
            // -1. This undoes the mirror image that a rotation past 90 degrees produces. The call
            // repeats on every later frame.
            if (currentSide == PaymentCardSide.FRONT) {
                if (it.animatedValue as Float <= -90.0f) {
                    showCardSide(PaymentCardSide.BACK)
                    paymentCardRoot.scaleX = REVERSE_SCALE
                }
            } else if (currentSide == PaymentCardSide.BACK) {
                // Rotating from BACK, each frame at or past -90 shows the front with normal scale.
                // showCardSide also refreshes the notch on the way to the front.
                if (it.animatedValue as Float >= -90.0f) {
                    showCardSide(PaymentCardSide.FRONT)
                    paymentCardRoot.scaleX = DEFAULT_SCALE
                }
            }
        }

        rotateAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Elevation is zeroed for the duration of the turn and restored to the default
                // card elevation in onAnimationEnd.
                paymentCardRoot.elevation = 0f

                // Leaving BACK, the card starts at -180 degrees and must start mirrored so its
                // back content reads correctly until the halfway swap.
                if (currentSide == PaymentCardSide.FRONT) {
                    paymentCardRoot.scaleX = DEFAULT_SCALE
                } else {
                    paymentCardRoot.scaleX = REVERSE_SCALE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                paymentCardRoot.elevation =
                    resources.getDimension(R.dimen.cardview_default_elevation)
                // paymentCardSide still holds the starting side here. The toggle below commits the
                // new side, and its setter re-shows the side already made visible by the update
                // listener.
                flipListener?.invoke(paymentCardSide)
                flipCardWithoutAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        rotateAnimator.start()

    }

    /**
     * Only toggles the field and its visibility; callers refresh the notch themselves.
     */
    internal fun flipCardWithoutAnimation() {
        paymentCardSide = if (paymentCardSide == PaymentCardSide.BACK) PaymentCardSide.FRONT else PaymentCardSide.BACK
    }

    private fun showBackSide() {
        backView.visibility = View.VISIBLE
        frontView.visibility = View.GONE
    }

    /**
     * Only the front path refreshes the notch. Showing the back leaves notch visibility as it was.
     */
    private fun showCardSide(cardSide: PaymentCardSide) {
        if (cardSide == PaymentCardSide.FRONT) {
            showFrontSide()
            toggleNotchVisibilityAccordingToViewLockedState()
        } else {
            showBackSide()
        }
    }

    /**
     * Saturation 0 turns the six card images grayscale with one shared filter instance. The
     * disabled icon and text are not filtered or shown here.
     */
    private fun showDisabledCardUi() {
        // Create a ColorMatrix for desaturation
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)

        // Create a ColorMatrixColorFilter with the desaturation matrix
        val filter = ColorMatrixColorFilter(colorMatrix)

        // Apply the color filter to the image views
        backgroundImageView.colorFilter = filter
        leftTopImageView.colorFilter = filter
        rightTopImageView.colorFilter = filter
        rightMiddleImageView.colorFilter = filter
        rightBottomImageView.colorFilter = filter
        backSideBackgroundImageView.colorFilter = filter
    }

    private fun showFrontSide() {
        frontView.visibility = View.VISIBLE
        backView.visibility = View.GONE
    }

    private fun toggleNotchVisibilityAccordingToViewLockedState() {
        paymentCardNotchView.visibility = if (isLocked) View.VISIBLE else View.GONE
    }

    /**
     * A saturation-1 matrix leaves colors unchanged, but the image views still carry a filter
     * object afterwards.
     */
    private fun unlockUI() {
        // Create a ColorMatrix with full saturation
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(1f)

        // Create a ColorMatrixColorFilter with that matrix
        val filter = ColorMatrixColorFilter(colorMatrix)

        // Apply the color filter to the image views
        backgroundImageView.colorFilter = filter
        leftTopImageView.colorFilter = filter
        rightTopImageView.colorFilter = filter
        rightMiddleImageView.colorFilter = filter
        rightBottomImageView.colorFilter = filter
        backSideBackgroundImageView.colorFilter = filter
    }

    /**
     * Both callbacks are dropped on detach, so a view that is reattached needs them set again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clickListener = null
        flipListener = null
    }

    /**
     * The height is derived from the width alone. For example, a width of 360 gives 360 × 0.617 =
     * 222.12, which truncates to 222. The raw height is then passed as heightMeasureSpec, and with
     * no mode bits set it decodes as UNSPECIFIED with size 222. A width spec of size 0 yields
     * height 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val oldWidth = MeasureSpec.getSize(widthMeasureSpec)
        val height = (oldWidth * CARD_HEIGHT_TO_WIDTH_RATIO).toInt()
        // The same LayoutParams object is created and set once and reused on every measure pass,
        // with its width and height updated in place, so no further layout is requested.
        if (cardLayoutParams == null) cardLayoutParams = LayoutParams(oldWidth, height)
        cardLayoutParams?.width = oldWidth
        cardLayoutParams?.height = height
        if (paymentCardRoot.layoutParams !== cardLayoutParams) paymentCardRoot.layoutParams = cardLayoutParams
        super.onMeasure(widthMeasureSpec, height)
    }

    /** Set non-configuration changing values
     * */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        // Anything other than a SavedState gives null, so super receives null and no field is
        // restored.
        val ss = state as? SavedState
        super.onRestoreInstanceState(ss?.superState)
        ss?.isFlippable?.let { isFlippable = it }
        // Going through the setter reapplies the color filter and notch visibility for the
        // restored lock state.
        ss?.isLocked?.let { isLocked = it }
        ss?.cardHolderName?.let { cardHolderNameTextView.text = it }
        ss?.cardPan?.let { cardPanTextView.text = it }
        ss?.cardExpiryLabel?.let { cardExpiryLabelTextView.text = it }
        ss?.cardExpiry?.let { cardExpiryTextView.text = it }
        ss?.cardCvv?.let { cardCvvTextView.text = it }
        ss?.cardType?.let { cardTypeTextView.text = it }
        ss?.disabledText?.let { disabledTextView.text = it }
        // The setter swaps the views, and showCardSide then refreshes the notch when the restored
        // side is FRONT.
        ss?.paymentCardSide?.let {
            paymentCardSide = it
            showCardSide(it)
        }
    }

    /** Save non-configuration changing values
     * */
    public override fun onSaveInstanceState(): Parcelable? {
        // When super has no state, null is returned and none of this card's values are saved.
        val superState = super.onSaveInstanceState() ?: return null
        val ss = SavedState(superState)
        ss.isLocked = isLocked
        ss.isFlippable = isFlippable
        ss.cardHolderName = cardHolderNameTextView.text.toString()
        ss.cardPan = cardPanTextView.text.toString()
        ss.cardExpiryLabel = cardExpiryLabelTextView.text.toString()
        ss.cardExpiry = cardExpiryTextView.text.toString()
        ss.cardCvv = cardCvvTextView.text.toString()
        ss.cardType = cardTypeTextView.text.toString()
        ss.disabledText = disabledTextView.text.toString()
        ss.paymentCardSide = paymentCardSide
        return ss
    }

    /**
     * State saver to keep non-configuration changing values.
     * */
    internal class SavedState : BaseSavedState {

        /**
         * All fields are nullable because the superState constructor leaves them unset until
         * onSaveInstanceState fills them.
         */
        var isLocked: Boolean? = null
        var isFlippable: Boolean? = null
        var cardHolderName: String? = null
        var cardPan: String? = null
        var cardExpiryLabel: String? = null
        var cardExpiry: String? = null
        var cardCvv: String? = null
        var cardType: String? = null
        var disabledText: String? = null
        var paymentCardSide: PaymentCardSide? = null

        internal constructor(superState: Parcelable) : super(superState)

        /**
         * Fields must be read in exactly the order writeToParcel writes them. The Boolean casts
         * rely on onSaveInstanceState always writing non-null flags.
         */
        constructor(`in`: Parcel) : super(`in`) {
            isLocked = `in`.readSerializable() as Boolean
            isFlippable = `in`.readSerializable() as Boolean
            cardHolderName = `in`.readString()
            cardPan = `in`.readString()
            cardExpiryLabel = `in`.readString()
            cardExpiry = `in`.readString()
            cardCvv = `in`.readString()
            cardType = `in`.readString()
            disabledText = `in`.readString()
            // A missing side name falls back to FRONT. valueOf throws on a name that is not an
            // enum constant.
            paymentCardSide = `in`.readString()?.let { PaymentCardSide.valueOf(it) } ?: PaymentCardSide.FRONT
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(isLocked)
            out.writeSerializable(isFlippable)
            out.writeString(cardHolderName)
            out.writeString(cardPan)
            out.writeString(cardExpiryLabel)
            out.writeString(cardExpiry)
            out.writeString(cardCvv)
            out.writeString(cardType)
            out.writeString(disabledText)
            // The side is written by enum name, so reordering the enum does not change what is
            // stored.
            out.writeString(paymentCardSide?.name)
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable
         * mechanism looks up to rebuild SavedState.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * In milliseconds, for the whole 180-degree turn.
         */
        private const val ANIMATION_DURATION = 500L
        /**
         * Height divided by width. A 1000-pixel-wide card measures 617 pixels tall.
         */
        private const val CARD_HEIGHT_TO_WIDTH_RATIO = 0.617f
        private const val DEFAULT_SCALE = 1.0f
        /**
         * Used as scaleX to mirror the card horizontally while its back side faces the viewer
         * during a rotation.
         */
        private const val REVERSE_SCALE = -1.0f
    }
}

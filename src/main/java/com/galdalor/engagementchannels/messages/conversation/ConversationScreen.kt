/*
 * Shows one conversation thread in a fragment. It loads the thread by the id in its arguments and
 * renders each message and any draft as an inflated card in a vertical container. Delete and reply
 * actions sit in the toolbar. Configuration, events, the view model and three navigation actions
 * come from the journey scope, and view references are bound in onViewCreated, so every setup and
 * display method must run after that. The fetch result goes to an observer class that receives
 * this fragment. The same fetch runs again on a draft-update event and from the retry buttons.
 * Leaving the screen, replying and previewing an attachment all go through the injected navigation
 * actions.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.android.design.badge.Badge
import com.galdalor.android.design.icon.IconView
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.engagementchannels.core.util.DateDisplayFormatUtil
import com.galdalor.engagementchannels.core.util.applyCustomConfiguration
import com.galdalor.engagementchannels.core.util.setIconSizeFromConfiguration
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesEvents
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewScreenArgs
import com.galdalor.engagementchannels.messages.common.StringUtils
import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreenArgs
import com.galdalor.engagementchannels.messages.dto.Attachment
import com.galdalor.engagementchannels.messages.dto.ConversationDraft
import com.galdalor.engagementchannels.messages.dto.ConversationThread
import com.galdalor.engagementchannels.messages.dto.Message
import com.galdalor.engagementchannels.messages.dto.toDraftInfo
import com.galdalor.engagementchannels.messages.journeyScoped
import com.galdalor.engagementchannels.messages.journeyScopedViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import org.koin.core.parameter.parametersOf

/**
 * ConversationScreen
 * Fragment that displays a conversation.
 */
class ConversationScreen : Fragment(R.layout.conversation_screen) {

    /**
     * Journey-wide settings: toolbar colours, edge-case texts and drawables, draft text and
     * message icon.
     */
    internal val configuration: MessagesConfiguration by journeyScoped()
    /**
     * Conversation-specific settings, read on first access rather than when the fragment is
     * constructed.
     */
    internal val config by lazy { configuration.conversationConfiguration }
    internal val messagesEvents: MessagesEvents by journeyScoped()
    internal val viewModel: ConversationViewModel by journeyScopedViewModel()
    /**
     * requireArguments throws if the fragment has no arguments, and checkNotNull throws
     * IllegalStateException if the bundle has no parcelable under EXTRA_KEY. Build the bundle with
     * getArgs to satisfy both.
     */
    internal val conversationScreenArgs by lazy {
        checkNotNull(requireArguments().getParcelable<ConversationScreenArgs>(EXTRA_KEY))
    }
    /**
     * Title used for messages whose isMyMessage is true. It is lazy because requireContext only
     * works once the fragment is attached.
     */
    internal val meString by lazy { config.meString.resolve(requireContext()) }
    /**
     * All three navigation actions use OPTIONAL_DEPENDENCY_QUALIFIER and get this fragment's
     * NavController as a Koin parameter. findNavController runs only when a delegate is first
     * resolved, so the fragment must be hosted in a navigation graph by then.
     */
    internal val onExitNavigationAction: ConversationScreenOnExit by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }
    internal val onAttachmentSelectedNavigationAction: ConversationScreenOnAttachmentSelected by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }
    internal val onReplyNavigationAction: ConversationScreenOnReply by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }

    /**
     * All view references are bound in onViewCreated; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var toolbar: Toolbar
    internal lateinit var shimmers: ShimmerFrameLayout
    internal lateinit var content: NestedScrollView
    internal lateinit var messagesContainer: LinearLayout
    internal lateinit var anchor: Space
    internal lateinit var errorView: View
    internal lateinit var noInternetView: View
    internal lateinit var notFoundView: View

    /**
     * Currently loaded thread, read by refreshMenu and onReplyClick. While it is null, refreshMenu
     * hides both menu items and onReplyClick throws.
     */
    internal var conversationThread: ConversationThread? = null

    companion object {
        /**
         * Bundle key written by getArgs and read by conversationScreenArgs; both sides must use
         * this same constant.
         */
        const val EXTRA_KEY = "messages_journey_conversation_screen_extra_key"

        @JvmStatic
        fun getArgs(args: ConversationScreenArgs): Bundle = Bundle().apply { putParcelable(EXTRA_KEY, args) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled and tied to this fragment's lifecycle, so system back is routed
        // to onExitNavigationAction instead of the default back-stack pop while the fragment is
        // active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackNavigation()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        shimmers = view.findViewById(R.id.shimmers)
        content = view.findViewById(R.id.content)
        messagesContainer = view.findViewById(R.id.messages_container)
        anchor = view.findViewById(R.id.messagesJourney_snackbarAnchor)
        errorView = view.findViewById(R.id.error_view)
        noInternetView = view.findViewById(R.id.no_internet_view)
        notFoundView = view.findViewById(R.id.not_found_view)

        // Order matters: setupToolbar inflates the menu, and setDefaultState then looks up menu
        // items. Reversing them makes findItem return null and the isVisible assignment crash.
        setupToolbar()
        setupNoInternetView()
        setupErrorCaseView()
        setupNotFoundView()
        setDefaultState()
        // Screen starts with every state view hidden; the observer attached here decides what
        // becomes visible.
        getConversation()

        // Every draft update fetches the conversation again. The observation is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        messagesEvents.onDraftUpdated.observe(viewLifecycleOwner) { getConversation() }
    }

    /**
     * Configure the given toolbar to the current screen.
     */
    internal fun setupToolbar() {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { onBackNavigation() }
            // Base background comes from the theme's colorBackground; the configured toolbar
            // colours are applied afterwards, once the menu exists.
            setBackgroundColor(DeferredColor.Attribute(android.R.attr.colorBackground).resolve(requireContext()))
            setupMenu()
            applyCustomConfiguration(configuration.toolbarColor, configuration.colorOnToolbar)
        }
    }

    /**
     * Configure the delete menu item.
     */
    internal fun setupMenu() {
        toolbar.apply {
            inflateMenu(R.menu.menu_conversation)
            // Returns true for the two handled items so the click is consumed, and false for
            // anything else.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_conversation_delete -> {
                        // Deletion runs only after the user confirms in the dialog.
                        showDeleteDialog { deleteConversation() }
                        true
                    }
                    R.id.menu_conversation_reply -> {
                        onReplyClick()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Configure the NoInternet case view.
     */
    internal fun setupNoInternetView() {
        val icon = noInternetView.findViewById<ImageView>(R.id.noInternetImageView)
        val title = noInternetView.findViewById<TextView>(R.id.noInternetTitle)
        val subtitle = noInternetView.findViewById<TextView>(R.id.noInternetSubtitle)
        val action = noInternetView.findViewById<Button>(R.id.noInternetActionButton)

        // Icon, texts and button label all come from the journey configuration, resolved against
        // the current context.
        icon.setImageDrawable(configuration.noNetworkDrawable.resolve(requireContext()))
        icon.setIconSizeFromConfiguration(configuration.edgeCaseIconSize)
        title.text = configuration.noNetworkTitle.resolve(requireContext())
        subtitle.text = configuration.noNetworkSubtitle.resolve(requireContext())
        action.text = configuration.noNetworkActionTitle.resolve(requireContext())
        // Retry simply repeats the whole fetch.
        action.setOnClickListener { getConversation() }
    }

    /**
     * Configure the Error case view.
     */
    internal fun setupErrorCaseView() {
        val icon = errorView.findViewById<ImageView>(R.id.errorImageView)
        val title = errorView.findViewById<TextView>(R.id.errorTitle)
        val subtitle = errorView.findViewById<TextView>(R.id.errorSubtitle)
        val action = errorView.findViewById<Button>(R.id.errorActionButton)

        icon.setIconSizeFromConfiguration(configuration.edgeCaseIconSize)
        icon.setImageDrawable(configuration.errorDrawable.resolve(requireContext()))
        title.text = configuration.errorTitle.resolve(requireContext())
        subtitle.text = configuration.errorSubtitle.resolve(requireContext())
        action.text = configuration.errorActionTitle.resolve(requireContext())
        // Same retry path as the no-internet view.
        action.setOnClickListener { getConversation() }
    }

    /**
     * Configure the Not Found case view.
     */
    internal fun setupNotFoundView() {
        // Not-found layout reuses the error view's ids but binds no action button, so this state
        // offers no retry. Its drawable and texts come from the conversation config; its icon size
        // comes from the journey config.
        val icon = notFoundView.findViewById<ImageView>(R.id.errorImageView)
        val title = notFoundView.findViewById<TextView>(R.id.errorTitle)
        val subtitle = notFoundView.findViewById<TextView>(R.id.errorSubtitle)

        icon.setIconSizeFromConfiguration(configuration.edgeCaseIconSize)
        icon.setImageDrawable(config.notFoundDrawable.resolve(requireContext()))
        title.text = config.notFoundTitle.resolve(requireContext())
        subtitle.text = config.notFoundSubtitle.resolve(requireContext())
    }

    /**
     * Hides the menu items and all state views.
     */
    internal fun setDefaultState() {
        // Both items are hidden until refreshMenu shows them from the loaded thread.
        toolbar.menu.findItem(R.id.menu_conversation_delete).isVisible = false
        toolbar.menu.findItem(R.id.menu_conversation_reply).isVisible = false
        shimmers.visibility = GONE
        content.visibility = GONE
        errorView.visibility = GONE
        noInternetView.visibility = GONE
        notFoundView.visibility = GONE
    }

    /**
     * Retrieve the conversation which has been navigated to.
     */
    internal fun getConversation() {
        // Each call observes a fresh LiveData from the view model for the argument id.
        viewModel.getConversation(conversationScreenArgs.id)
            .observe(viewLifecycleOwner, ConversationScreenGetConversationObserver(this))
    }

    /**
     * Triggers a delete conversation request.
     */
    internal fun deleteConversation() {
        // Delete item's action view (null if none is set) is read before the request starts and
        // handed to the observer together with this fragment.
        val actionView = toolbar.menu.findItem(R.id.menu_conversation_delete).actionView
        viewModel.deleteConversation(conversationScreenArgs.id)
            .observe(viewLifecycleOwner, ConversationScreenDeleteConversationObserver(this, actionView))
    }

    /**
     * Shows the delete dialog and initiates removal of conversation.
     */
    internal fun showDeleteDialog(confirm: () -> Unit) {
        // Dialog cannot be dismissed by back or outside taps, so the user must choose. The
        // negative button only closes it; the positive button runs confirm.
        AlertDialog.Builder(requireContext())
            .setTitle(config.deleteDialogTitle.resolve(requireContext()))
            .setMessage(config.deleteDialogText.resolve(requireContext()))
            .setPositiveButton(config.deleteDialogConfirm.resolve(requireContext())) { _, _ -> confirm() }
            .setNegativeButton(config.deleteDialogCancel.resolve(requireContext())) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /**
     * Navigate to attachment click.
     */
    internal fun onAttachmentClick(attachment: Attachment) {
        // Builds preview args for the tapped attachment and hands navigation to the injected
        // action.
        onAttachmentSelectedNavigationAction.navigate(
            AttachmentPreviewScreenArgs { this.attachment = attachment }
        )
    }

    /**
     * Navigate to reply click.
     */
    internal fun onReplyClick() {
        // requireNotNull throws IllegalArgumentException if no thread has been loaded. draftInfo
        // is null when the thread has no draft, otherwise the converted draft.
        val screenArgs = ComposeMessageScreenArgs {
            conversationThread = requireNotNull(this@ConversationScreen.conversationThread)
            draftInfo = this@ConversationScreen.conversationThread?.draft?.toDraftInfo()
        }
        onReplyNavigationAction.navigate(screenArgs)
    }

    /**
     * Refreshes the menu to show the items as per the conversation data.
     */
    internal fun refreshMenu() {
        toolbar.menu.apply {
            // Delete shows only when isDeletable is true. Reply shows only when isReadOnly is
            // exactly false and no draft exists, so a null thread hides both; with a draft
            // present, the draft card's edit button is the reply path instead.
            findItem(R.id.menu_conversation_delete).isVisible = conversationThread?.isDeletable ?: false
            findItem(R.id.menu_conversation_reply).isVisible = conversationThread?.isReadOnly == false
                    && conversationThread?.draft == null
        }
    }

    /**
     * Scrolls to the given message.
     */
    internal fun scrollToMessage(message: View) {
        // Scrolls the outer scroll view to the message's top after a 50 ms delay, so the scroll
        // runs after the content that was just made visible has been laid out.
        Handler().postDelayed({ content.smoothScrollTo(0, message.top) }, 50)
    }

    /**
     * Navigate back.
     */
    internal fun onBackNavigation() {
        // Both system back and the toolbar arrow end up here.
        onExitNavigationAction.navigate()
    }

    /**
     * Display the message model passed in.
     */
    @SuppressWarnings("LongMethod")
    internal fun showMessages(messages: List<Message>, shouldExpandLastMessage: Boolean) {
        // Messages are sorted oldest first by createdAt, and one card is appended per message;
        // existing children of the container are not removed here. The index refers to the sorted
        // position.
        messages.sortedBy { it.createdAt }.forEachIndexed { index, message ->
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.message, messagesContainer, false)

            val title = view.findViewById<TextView>(R.id.message_title)
            val subtitle = view.findViewById<TextView>(R.id.message_subtitle)
            val body = view.findViewById<TextView>(R.id.message_body)
            val bodyWebView = view.findViewById<WebView>(R.id.message_webview)
            val icon = view.findViewById<IconView>(R.id.message_icon)
            val initials = view.findViewById<TextView>(R.id.message_initials)
            val header = view.findViewById<ConstraintLayout>(R.id.message_header)
            val content = view.findViewById<LinearLayout>(R.id.message_content)
            val hasAttachment = view.findViewById<IconView>(R.id.message_has_attachment)
            val attachments = view.findViewById<RecyclerView>(R.id.message_attachments)

            // Own messages show meString; all others show the sender's name.
            title.text = if (message.isMyMessage) meString else message.sender.name
            subtitle.text = DateDisplayFormatUtil.toDateAndTimeFormat(requireContext(), message.createdAt, true)
            // HTML bodies render in the WebView with JavaScript off and the plain TextView hidden;
            // other bodies render as spanned text in the TextView with the WebView hidden.
            if (message.isBodyHtml) {
                body.visibility = View.GONE
                bodyWebView.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    settings.javaScriptEnabled = false
                    loadDataWithBaseURL("", message.body, "text/html; charset=utf-8", "UTF-8", "");
                    // ResizableWebViewClient becomes this WebView's client after the data load is
                    // issued.
                    webViewClient = ResizableWebViewClient()
                }
                bodyWebView.visibility = View.VISIBLE
            } else {
                bodyWebView.visibility = View.GONE
                body.apply {
                    // LinkMovementMethod makes links inside the spanned body respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    text = StringUtils.fromHtml(message.body)
                    visibility = View.VISIBLE
                }
            }
            // Attachment indicator shows only for a non-empty list, but an adapter is attached
            // either way; taps in it open the preview.
            hasAttachment.visibility = if (message.attachments.isEmpty()) GONE else VISIBLE
            attachments.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = AttachmentAdapter(message.attachments, configuration) { onAttachmentClick(it) }
            }

            // Others' messages show the configured icon when useMessageIcon is set. Own messages,
            // or any message when the flag is off, show the sender's initials instead.
            if (!message.isMyMessage && config.useMessageIcon) {
                icon.apply {
                    visibility = VISIBLE
                    this.icon = configuration.messageIcon.resolve(requireContext())
                }
                initials.visibility = GONE
            } else {
                icon.visibility = GONE
                initials.visibility = VISIBLE
                initials.text = StringUtils.getInitials(message.sender.name)
            }

            // Only the newest message can start expanded. For example, with 3 messages and
            // shouldExpandLastMessage true, index 2 is expanded and 0 and 1 are collapsed; with
            // the flag false, all three are collapsed.
            val collapseMessage = !shouldExpandLastMessage || index != messages.size - 1
            content.visibility = if (collapseMessage) GONE else VISIBLE
            // Tapping the header toggles the body; only expanding scrolls the card into view.
            header.setOnClickListener {
                if (content.visibility == VISIBLE) {
                    content.visibility = GONE
                } else {
                    content.visibility = VISIBLE
                    scrollToMessage(view)
                }
            }
            messagesContainer.addView(view)
        }
    }

    /**
     * Display the header of message.
     */
    internal fun showHeader(screens: View, topic: String?, subject: String?) {
        // Looks up both header views inside the given root. A null topic or subject hides its
        // view; otherwise the subject is parsed as HTML.
        val topicView = screens.findViewById<Badge>(R.id.header_topic)
        val subjectView = screens.findViewById<TextView>(R.id.header_subject)

        when {
            topic != null -> {
                topicView.text = topic
                topicView.visibility = VISIBLE
            }
            else -> topicView.visibility = GONE
        }
        when {
            subject != null -> {
                subjectView.text = StringUtils.fromHtml(subject)
                subjectView.visibility = VISIBLE
            }
            else -> subjectView.visibility = GONE
        }
    }

    /**
     * Displays the draft.
     */
    internal fun showDraft(draft: ConversationDraft) {
        // Draft card reuses the message layout but always shows its body as spanned text, never in
        // the WebView.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.message, messagesContainer, false)

        val title = view.findViewById<TextView>(R.id.message_title)
        val subtitle = view.findViewById<TextView>(R.id.message_subtitle)
        val body = view.findViewById<TextView>(R.id.message_body)
        val icon = view.findViewById<IconView>(R.id.message_icon)
        val initials = view.findViewById<TextView>(R.id.message_initials)
        val content = view.findViewById<LinearLayout>(R.id.message_content)
        val hasAttachment = view.findViewById<IconView>(R.id.message_has_attachment)
        val attachments = view.findViewById<RecyclerView>(R.id.message_attachments)
        val deleteDraft = view.findViewById<IconView>(R.id.draft_delete)
        val editDraft = view.findViewById<IconView>(R.id.draft_edit)

        title.text = configuration.draftText.resolve(requireContext())
        // Draft title is tinted with the theme's colorDanger attribute.
        title.setTextColor(DeferredColor.Attribute(R.attr.colorDanger).resolve(requireContext()))
        subtitle.text = DateDisplayFormatUtil.toDateAndTimeFormat(requireContext(), draft.timestamp, true)
        body.apply {
            movementMethod = LinkMovementMethod()
            // A null body leaves the text empty; otherwise the HTML is converted and leading and
            // trailing whitespace is trimmed.
            text = draft.body?.let { StringUtils.fromHtml(it).trim() }
        }
        hasAttachment.visibility = if (draft.attachments.isEmpty()) GONE else VISIBLE
        attachments.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AttachmentAdapter(draft.attachments, configuration) { onAttachmentClick(it) }
        }

        // Draft always shows the drafts icon on its own tinted background, never initials.
        icon.apply {
            visibility = VISIBLE
            this.icon = DeferredDrawable.Resource(R.drawable.ic_drafts).resolve(requireContext())
            backgroundTintList = DeferredColor.Resource(R.color.messages_journey_draft_icon_background)
                .resolveToStateList(requireContext())
        }
        initials.visibility = GONE

        // Draft body is always expanded, and no header toggle is set for it.
        content.visibility = VISIBLE
        deleteDraft.apply {
            visibility = VISIBLE
            setOnClickListener {
                // Asks the view model to delete the draft and removes the card at once, without
                // waiting for a result.
                viewModel.deleteDraft(draft.id)
                messagesContainer.removeView(view)
            }
        }
        editDraft.apply {
            visibility = VISIBLE
            // Editing uses the reply path, which passes the thread's draft info to the compose
            // screen.
            setOnClickListener { onReplyClick() }
        }

        // Card is appended after whatever the container already holds.
        messagesContainer.addView(view)
    }
}

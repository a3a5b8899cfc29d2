/*
 * Builds the message list screen: a collapsing toolbar over a tab bar bound to a three-page pager
 * of inbox, sent and drafts lists, plus a selection mode that swaps the toolbar menu and locks the
 * tabs. The view model, router and configuration are resolved lazily from a Koin scope held by the
 * nearest enclosing MessagesJourney, found by walking parent fragments, or by this fragment when
 * there is none. onViewCreated must bind the lateinit views before any toolbar or tab helper runs.
 * The view model carries the shared state: actionMode and toolbarTitle live data, plus the start
 * and end lambdas that setupPage installs on it.
 */
package com.galdalor.engagementchannels.messages.messagelist

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galdalor.android.design.icon.IconView
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.engagementchannels.core.list.ListActionMode
import com.galdalor.engagementchannels.core.util.applyCustomConfiguration
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import com.galdalor.engagementchannels.messages.MessagesRouter
import com.galdalor.engagementchannels.messages.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Fragment for displaying architecture of message list screen.
 * The screen include two parts tabLayout for displaying categories and viewpager for displaying types(inbox,send,...)
 */
internal class MessageListScreen : Fragment(R.layout.message_list_screen), ListActionMode {

    /**
     * Resolved through journeyScope() on first access, which happens in initToolbar after the view
     * exists.
     */
    private val viewModel: MessageListViewModel by journeyScopedViewModel()

    private lateinit var toolbar: Toolbar

    private lateinit var collapsingToolbar: CollapsingToolbarLayout

    private lateinit var tabLayout: TabLayout

    private val router by journeyScoped<MessagesRouter>()

    private val messagesConfig: MessagesConfiguration by journeyScoped()

    /**
     * Lazy, so the journey scope is not reached before the fragment is attached.
     */
    private val messageListConfig: MessageListConfiguration by lazy { messagesConfig.messageListConfiguration }
    /**
     * Resolved under the optional-dependency qualifier. The parameters lambda only runs at
     * resolution, on the first compose tap, so findNavController() is called once the view is
     * attached.
     */
    private val onComposeMessageNavigationAction: MessageListScreenOnComposeMessage by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }

    /**
     * Kept equal to the view model's actionMode by the observer registered in setupPage.
     */
    override var actionMode: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar)
        tabLayout = view.findViewById(R.id.tabLayout)
        // setting tabLayout's background color
        messagesConfig.tabBarColor?.let {
            // With no tab bar color configured, the layout's own background stays. In the text
            // color list below, states are matched first to last. A selected tab therefore stays
            // primary even when disabled, while unselected disabled tabs get the disabled color.
            tabLayout.setBackgroundColor(it.resolve(requireContext()))
        }
        // setting color for tab text
        tabLayout.setTabTextColors(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                    DeferredColor.Attribute(R.attr.colorPrimary).resolve(requireContext()),
                    DeferredColor.Attribute(R.attr.colorTextSupport).resolve(requireContext()),
                    DeferredColor.Attribute(R.attr.colorTextDisabled).resolve(requireContext())
                )
            )
        )

        // Order matters: initToolbar registers the title observer first, and setupToolbar then
        // writes toolbarTitle, which that observer copies onto the collapsing toolbar.
        initToolbar(view)
        setupToolbar()
        setupPage(view)
    }

    /**
     * Setting title and drawable for toolbar
     */
    private fun initToolbar(view: View) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // Reads toolbarTitle.value rather than the emitted argument and looks the collapsing
        // toolbar up again on each change; a null title clears it.
        viewModel.toolbarTitle.observe(viewLifecycleOwner) {
            view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = viewModel.toolbarTitle.value
        }
    }

    /**
     * Group three screens (inbox screen, send screen,drafts screen) into viewpager and attach it to tabLayout
     */
    private fun setupPage(view: View) {

        // The order must match MessagesPagerAdapter.items: position 0 is inbox, 1 sent, 2 drafts.
        // The mediator labels each tab by indexing this list with the page position.
        val tabTitles = listOf(
            messageListConfig.inboxTitle.resolve(requireContext()),
            messageListConfig.sentTitle.resolve(requireContext()),
            messageListConfig.draftsTitle.resolve(requireContext())
        )

        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        // With a limit equal to the page count, all three pages are created and kept, not rebuilt
        // while swiping.
        viewPager.offscreenPageLimit = tabTitles.size
        // Uses childFragmentManager and this fragment's lifecycle, so the pages are owned by and
        // follow this screen.
        viewPager.adapter = MessagesPagerAdapter(childFragmentManager, lifecycle)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // The observer copies the flag into the field that ListActionMode exposes.
        viewModel.actionMode.observe(viewLifecycleOwner) {
            actionMode = it
        }
        // setting the lambdas on the viewmodel
        viewModel.startActionMode = {
            startActionMode()
        }
        // These lambdas capture this fragment and are replaced each time a view is created.
        viewModel.endActionMode = {
            endActionMode()
        }
    }

    /**
     * Setting toolbar with menu_messages
     */
    override fun setupToolbar() {
        // Outside selection mode, the back arrow leaves the journey through the router.
        toolbar.setNavigationOnClickListener { router.onExit() }
        // Clearing first is required because both toolbar modes inflate into the same menu;
        // without it the items of each switch would pile up.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_messages)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_compose_message) {
                onComposeMessageNavigationAction.navigate()
            }
            // Every item click is reported as handled, including ids that match nothing.
            true
        }
        toolbar.applyCustomConfiguration(messagesConfig.toolbarColor, messagesConfig.colorOnToolbar)

        collapsingToolbar.applyCustomConfiguration(
            messagesConfig.toolbarColor,
            messagesConfig.colorOnToolbar,
            messagesConfig.toolbarTitleMarginStart,
            messagesConfig.toolbarTitleMarginBottom
        )
        // Returning to normal mode resets the flag and restores the configured title; the title
        // reaches the view through the observer from initToolbar.
        viewModel.actionMode.value = false
        viewModel.toolbarTitle.value = messageListConfig.title.resolve(requireContext()).toString()
    }

    /**
     * Setting toolbar with menu_messages_action_mode
     */
    override fun setupActionToolbar() {
        // In selection mode, the back arrow ends selection instead of exiting.
        toolbar.setNavigationOnClickListener { endActionMode() }
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_messages_action_mode)
        toolbar.setOnMenuItemClickListener { item ->
            when {
                item.itemId == R.id.menu_messages_action_mode_mark_as_read -> viewModel.markAsReadConversations?.invoke()
                item.itemId == R.id.menu_messages_action_mode_delete -> showDeleteDialog()
            }
            true
        }

        val markAsRead = toolbar.menu.findItem(R.id.menu_messages_action_mode_mark_as_read)
        // Mark-as-read is shown only when the view model supplies a handler; a null handler also
        // makes a click do nothing.
        markAsRead.isVisible = viewModel.markAsReadConversations != null

        toolbar.applyCustomConfiguration(messagesConfig.toolbarColor, messagesConfig.colorOnToolbar)
        // Setting the flag updates actionMode through the observer in setupPage.
        viewModel.actionMode.value = true
    }

    /**
     * format view for bottom sheet dialog which is used to show bottom bar when user is in the multiple selection mode
     */
    @SuppressLint("InflateParams")
    private fun showDeleteDialog() {
        // Inflated with no parent because BottomSheetDialog supplies the container through
        // setContentView, hence the lint suppression.
        val view = layoutInflater.inflate(R.layout.messages_delete_bottom_sheet, null)
        val deleteFrameLayout: FrameLayout = view.findViewById(R.id.deleteFrameLayout)
        val deleteIconView: IconView = view.findViewById(R.id.deleteIconView)
        val deleteTextView: TextView = view.findViewById(R.id.deleteTextView)

        val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedBottomSheetDialog)

        // A null drawable or title leaves the icon or text empty rather than failing.
        deleteIconView.icon = viewModel.deleteDrawable?.resolve(requireContext())
        deleteTextView.text = viewModel.deleteTitle?.resolve(requireContext())

        deleteFrameLayout.setOnClickListener {
            // The selection is deleted before the sheet is closed; the dialog only closes through
            // this tap or a user dismissal.
            viewModel.deleteSelection.invoke()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    override fun startActionMode() {
        super.startActionMode()
        // making the tab layout inert and low saturation of the tab titles
        for (index in 0 until tabLayout.tabCount) {
            // Every tab view is disabled so no tab can be switched. For unselected tabs, the child
            // views are also disabled so their text takes colorTextDisabled, while the selected
            // tab keeps its primary color.
            tabLayout.getTabAt(index)?.view?.isEnabled = false
            if (index != tabLayout.selectedTabPosition) {
                tabLayout.getTabAt(index)?.view?.let {
                    for (position in 0 until it.childCount) {
                        it.getChildAt(position).isEnabled = false
                    }
                }
            }
        }
    }

    override fun endActionMode() {
        super.endActionMode()
        // making the tab layout interactable
        for (index in 0 until tabLayout.tabCount) {
            // Mirrors startActionMode, re-enabling the tab views and the unselected tabs'
            // children.
            tabLayout.getTabAt(index)?.view?.isEnabled = true
            if (index != tabLayout.selectedTabPosition) {
                tabLayout.getTabAt(index)?.view?.let {
                    for (position in 0 until it.childCount) {
                        it.getChildAt(position).isEnabled = true
                    }
                }
            }
        }
        // The selection is cleared after the tabs are unlocked, so each exit path from selection
        // mode, such as back or endActionMode lambda, clears it.
        viewModel.clearSelection.invoke()
    }

    /**
     * FragmentStateAdapter is used to create, initialize and manage fragments, as well as save and restore their state
     */
    internal class MessagesPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        /**
         * The three fragments are built once with the adapter; createFragment returns the same
         * instance for a position on every call.
         */
        private val items = listOf(InboxScreen(), SentScreen(), DraftsScreen())

        override fun getItemCount(): Int {
            return items.size
        }

        override fun createFragment(position: Int): Fragment {
            return items[position]
        }
    }
}

/**
 * Koin scope of the closest enclosing [MessagesJourney], or of this fragment if there is none.
 */
private fun Fragment.journeyScope(): Scope =
    (createViewModelLazy(MessagesJourneyScopeImpl::class, {
        // Walks up parent fragments until it reaches a MessagesJourney. Since the scope view model
        // lives in that owner's ViewModelStore, every fragment below the same journey gets the
        // same MessagesJourneyScopeImpl and therefore the same Koin scope.
        var scopeOwner = parentFragment
        while (scopeOwner != null && scopeOwner !is MessagesJourney) {
            scopeOwner = scopeOwner.parentFragment
        }
        ((scopeOwner as MessagesJourney?) ?: this).viewModelStore
    }).value as KoinScopeViewModel).scope

/**
 * Lazily resolves [T] from the journey scope.
 */
private inline fun <reified T : Any> Fragment.journeyScoped(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // The parameters lambda is evaluated only here, at the first access of the lazy value.
    journeyScope().get<T>(qualifier, parameters)
}

/**
 * Lazily resolves the view model [T] from the journey scope.
 */
private inline fun <reified T : ViewModel> Fragment.journeyScopedViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Passes this fragment along with the resolved type, qualifier and parameters to getViewModel.
    journeyScope().getViewModel(this, T::class, qualifier, parameters)
}

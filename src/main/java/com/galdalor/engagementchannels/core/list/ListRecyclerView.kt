package com.galdalor.engagementchannels.core.list

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.engagementchannels.core.R

/**
 * ListRecyclerView built to make list implementation easier.
 * It has a SwipeRefreshLayout and it's children and is managing their states.
 */
class ListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    @LayoutRes
    private val emptyViewId: Int

    @LayoutRes
    private val loadingViewId: Int

    @LayoutRes
    private val errorViewId: Int

    @LayoutRes
    private val noInternetViewId: Int

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: View
    private lateinit var loadingView: View
    private lateinit var errorView: View
    private lateinit var noInternetView: View
    private lateinit var recycler: RecyclerView

    init {
        val view = inflater.inflate(R.layout.eng_core_list_recycler_view, this, true)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ListRecyclerView)

        // Each id falls back to the library's default layout when the attribute is not set in XML.
        emptyViewId = attributes.getResourceId(
            R.styleable.ListRecyclerView_emptyView,
            R.layout.eng_core_layout_list_empty
        )
        loadingViewId = attributes.getResourceId(
            R.styleable.ListRecyclerView_loadingView,
            R.layout.eng_core_layout_list_loading
        )
        errorViewId = attributes.getResourceId(
            R.styleable.ListRecyclerView_errorView,
            R.layout.eng_core_layout_list_error
        )

        noInternetViewId = attributes.getResourceId(
            R.styleable.ListRecyclerView_noInternetView,
            R.layout.eng_core_layout_list_no_internet
        )

        // The TypedArray must be recycled after the last read and must not be used afterwards.
        attributes.recycle()

        with(view.findViewById<FrameLayout>(R.id.listContainer)) {
            layoutTransition = LayoutTransition()
            // CHANGING animates the container's own size change when children are shown or hidden.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            // Don't animate the parent view hierarchy when hiding/showing children.
            // This prevents the view from flickering at start and end of the animation.
            layoutTransition.setAnimateParentHierarchy(false)
        }
    }

    /**
     * Sets up list view with initial state, [adapter], [onPaginate], [onRefresh] and [onFirstPageRetry] callbacks.
     *
     * @param adapter is adapter for RecyclerView with list items.
     * @param onPaginate callback - triggered when paginating. This happens on scroll to the end of the list.
     * @param onRefresh callback - triggered when manually refreshing the list by swiping.
     * @param onFirstPageRetry callback - triggered when retrying first page is necessary - on error before first
     * page of data is loaded (either when manually loading initially or by refreshing when no data is available).
     * @param layoutManager lambda that provides instance of [RecyclerView.LayoutManager] with context that can be
     * used to create custom implementation.
     * @param additionalRecyclerViewSetup lambda that allows further setup on RecyclerView - such as
     * adding item decorator.
     * @param emptyListView resource for view that will be shown when there is no content in list, layout is
     * provided by [ListView].
     * @param loadingListView resource for view that will be shown on initial loading of the list, layout is
     * provided by [ListView].
     * @param errorListView resource for view that will be shown if error occurs when loading initial state, layout
     * is provided by [ListView].
     * @param noInternetListView resource for view that will be shown if there is no internet connection when loading
     * initial state, layout is provided by [ListView].
     */
    @JvmOverloads
    fun setup(
        adapter: RecyclerView.Adapter<*>,
        loadPage: () -> Unit,
        refresh: () -> Unit,
        refreshWithSkeleton: () -> Unit = { },
        emptyView: ListView = ListView(emptyViewId),
        skeletonView: ListView = ListView(loadingViewId),
        errorView: ListView = ListView(errorViewId),
        noInternetView: ListView = ListView(noInternetViewId),
        layoutManager: (Context) -> RecyclerView.LayoutManager = { LinearLayoutManager(it) },
        additionalRecyclerViewSetup: (RecyclerView) -> Unit = { },
    ) {
        val onPaginate = loadPage
        val onRefresh = refresh
        val onFirstPageRetry = refreshWithSkeleton
        val emptyListView = emptyView
        val loadingListView = skeletonView
        val errorListView = errorView
        val noInternetListView = noInternetView
        // Must run before the button lookups below, which read the lateinit errorView and
        // noInternetView. Any public method called before setup throws because those fields are
        // still unset.
        inflateLayouts(emptyListView, loadingListView, errorListView, noInternetListView)

        swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // Colors are resolved from the current theme once, at setup time.
            setProgressBackgroundColorSchemeColor(DeferredColor.Attribute(R.attr.colorSurface).resolve(context))
            setColorSchemeColors(DeferredColor.Attribute(R.attr.colorPrimary).resolve(context))

            setOnRefreshListener {
                onRefresh()
            }
        }

        this.errorView.findViewById<Button>(R.id.errorActionButton).setOnClickListener {
            onFirstPageRetry()
        }

        this.noInternetView.findViewById<Button>(R.id.noInternetActionButton).setOnClickListener {
            onFirstPageRetry()
        }

        recycler = findViewById<RecyclerView>(R.id.recycler).apply {
            // The lambda gets this view's context, so themed layout managers match the host.
            this.layoutManager = layoutManager(this@ListRecyclerView.context)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list is at its end or cannot scroll
                    // at all, so onPaginate can fire on every scroll event there and also when the
                    // content fits on screen.
                    if (!recyclerView.canScrollVertically(1)) onPaginate()
                }
            })
        }

        additionalRecyclerViewSetup(recycler)
    }

    private fun inflateLayouts(
        emptyListView: ListView,
        loadingListView: ListView,
        errorListView: ListView,
        noInternetListView: ListView
    ) {
        with(findViewById<FrameLayout>(R.id.listContainer)) {
            emptyListView.onBind(
                inflater.inflate(emptyListView.layoutId, this, true)
            )

            loadingListView.onBind(
                inflater.inflate(loadingListView.layoutId, this, true)
            )

            errorListView.onBind(
                inflater.inflate(errorListView.layoutId, this, true)
            )

            noInternetListView.onBind(
                inflater.inflate(noInternetListView.layoutId, this, true)
            )

            // Index 0 is the child the container layout already holds, so indices 1 to 4 follow
            // the inflation order above. Each layout must add exactly one child, and setup must
            // run only once: a second call adds another set while these indices still pick the
            // first.
            children.apply {
                emptyView = elementAt(1).apply { hide() }
                loadingView = elementAt(2).apply { hide() }
                errorView = elementAt(3).apply { hide() }
                noInternetView = elementAt(4).apply { hide() }
            }
        }
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    private fun changeVisibility(view: View, isVisible: Boolean) {
        val state = if (isVisible) View.VISIBLE else View.GONE
        // Only writes when the visibility actually differs, so views already in the wanted state
        // are left untouched.
        if (view.visibility != state) view.visibility = state
    }

    /**
     * Hides loadingView and disables RefreshLayout's state.
     */
    fun hideRefreshing() {
        // Only hides the loading view. The recycler stays hidden until setState shows it.
        loadingView.hide()

        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Scrolls to the top of the list.
     */
    fun scrollToTop() {
        recycler.scrollToPosition(0)
    }

    /**
     * Sets the [state] of the list and changes views visibility.
     */
    fun setState(state: ListState) {
        when (state) {
            // Loading keeps the current views as they are, so the list stays visible while a later
            // page loads.
            ListState.Loading -> return
            else -> {
                val isLoadingInitial = state == ListState.LoadingInitial
                val isErrorInitial = state == ListState.ErrorInitial
                val isEmpty = state == ListState.Empty
                val isNoInternet = state == ListState.NoInternet
                // The recycler is shown only when no status view is, so exactly one of the five
                // views is visible after any state other than Loading.
                val showStatus = isLoadingInitial || isErrorInitial || isEmpty || isNoInternet

                changeVisibility(loadingView, isLoadingInitial)
                changeVisibility(errorView, isErrorInitial)
                changeVisibility(emptyView, isEmpty)
                changeVisibility(noInternetView, isNoInternet)
                changeVisibility(recycler, !showStatus)
            }
        }
    }
}

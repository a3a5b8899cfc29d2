/*
 * Shows tags as a multi-select list for filtering. onCreate inflates the layout, sets up the list,
 * requests the first page and wires the apply button. That button passes the adapter's selected
 * items to the contract's applyFilter. Tapping a tag flips its selection and redraws the list, and
 * previously chosen tags can be preselected through initializeViewWithTagItem(List). Results from
 * every page request go to a new TagsListenerImpl, which fills the adapter or shows the empty
 * state.
 */
package com.galdalor.model.view.widget.tags.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.transaction.TagsListener;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.tags.core.contract.TagsContract;
import com.galdalor.model.view.widget.tags.core.contract.TagsView;
import com.galdalor.model.view.widget.tags.views.adapter.MultiSelectTagsListAdapter;
import com.galdalor.model.view.widget.tags.views.adapter.listener.TagOnItemClickListener;
import com.galdalor.model.view.widget.tags.views.model.MultiSelectTag;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class FilterTagsWidgetView extends BaseNativeView<TagsContract> implements TagsView<TagsContract> {

    /**
     * Shared by both the request-error and empty-result paths, so each shows the tags variant of
     * the error view.
     */
    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.TAGS;
    WidgetListView widgetListView;
    MultiSelectTagsListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomButton button;

    public FilterTagsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        ViewGroup root = (ViewGroup) View.inflate(getContext(), R.layout.filter_tags_layout, parent);
        initializeViews(root);
        initList();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set on each resume, so it is restored whenever this view comes back
        // to the foreground.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.transaction_filter_details_tags_title));
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void loadTags() {
    }

    @Override
    public void setActiveTags(List<Tag> items) {
    }

    @Override
    public void setNumberOfActiveTags(int number) {
    }

    @Override
    public void showTagsError(String error) {
    }

    @Override
    public void showMaxTagsError() {
    }

    @Override
    public void updateViewWithTagSelectionFailed(Tag tag) {
        // The tag argument is ignored, and the user sees the same generic update-error
        // notification as in the default tags view.
        NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.tags_update_error_title),
                getContext().getString(R.string.tags_update_error_subtitle));
    }

    @Override
    public void initializeViewWithTagItem(List<Tag> item) {
        // Hands previously chosen tags to the adapter so they appear already selected.
        adapter.setSelectedTags(item);
    }

    @Override
    public void initializeViewWithTagItem(String item) {

    }

    final void getTags() {
        // Each request gets a new listener instance; the listener keeps no state, so the results
        // are handled the same way every time.
        getContract().getTags(new TagsListenerImpl());
    }

    private void initList() {
        // The adapter is created before the list is initialized, and the first page is requested
        // right away, so tags load on creation without a loadTags call.
        adapter = new MultiSelectTagsListAdapter(new OnItemClickListenerImpl());
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout, new ShouldLoadNextPageListenerImpl());
        getTags();
    }

    private void initListeners() {
        button.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The filter sent is whatever the adapter reports as selected at the moment of the
                // click.
                getContract().applyFilter(adapter.getSelectedItemsList());
            }
        });
    }

    private void initializeViews(ViewGroup parent) {
        swipeRefreshLayout = parent.findViewById(R.id.swipeRefreshLayout);
        widgetListView = parent.findViewById(R.id.widgetListView);
        button = parent.findViewById(R.id.btnApplyFilter);
    }

    public final class OnItemClickListenerImpl implements TagOnItemClickListener {

        public void onItemClicked(Tag item) {
        }

        @Override
        public void multiSelectTag(MultiSelectTag multiSelectTag) {
            // The selection flag is flipped on the tapped model object, and the whole list is
            // redrawn so that its row shows the new state.
            multiSelectTag.setSelected(!multiSelectTag.isSelected());
            adapter.notifyDataSetChanged();
        }
    }

    public final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {
        @Override
        public void shouldLoadNextPage() {
            getTags();
        }
    }

    public final class TagsListenerImpl implements TagsListener {

        @Override
        public void onError(Response o) {
            widgetListView.showErrorView(o, ERROR_VIEW_TYPE);
        }

        @Override
        public void onSuccess(List<Tag> items) {
            // The end of the list is marked after every successful response, whatever its size,
            // whereas DefaultTagsWidgetView marks it only for an empty page.
            widgetListView.setEndOfListReached(true);
            // Only an empty first page (page 0) shows the empty view; otherwise the list is shown
            // and handed the items, even an empty batch from a later page.
            if (CollectionUtils.isEmpty(items) && widgetListView.getCurrentPage() == 0) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ERROR_VIEW_TYPE);
            } else {
                widgetListView.showList();
                adapter.setTagItems(items);
            }
        }
    }
}

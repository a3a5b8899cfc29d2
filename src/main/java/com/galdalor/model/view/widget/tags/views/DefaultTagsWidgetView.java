/*
 * Renders a tag editor in which chips show the tags already applied, and a paged list with a text
 * field offers more tags to add. init inflates the layout and wires the listeners. loadTags then
 * sets up the list and asks the contract for tags, and each page comes back to the one shared
 * TagsListenerImpl. Tapping a list item or pressing Done in the text field asks the contract to
 * select the tag, and a chip is added only when the callback reports success. A chip's close icon
 * asks the contract to remove that tag and drops the chip on success. init must run first, because
 * it assigns the contract and every view field.
 */
package com.galdalor.model.view.widget.tags.views;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.transaction.TagsListener;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.util.validator.TextValidator;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.tags.core.contract.TagsContract;
import com.galdalor.model.view.widget.tags.core.contract.TagsView;
import com.galdalor.model.view.widget.tags.views.adapter.TagListAdapter;
import com.galdalor.model.view.widget.tags.views.util.TagTextValidator;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class DefaultTagsWidgetView extends View implements TagsView<TagsContract>, WidgetListItemClickListener<Tag> {

    /**
     * A single listener instance receives the result of every page request, so first-page and
     * next-page responses all go through the same handler.
     */
    private final TagsListenerImpl tagsListener = new TagsListenerImpl();
    final TextValidator validator = new TagTextValidator();
    TagsContract contract;
    TagListAdapter adapter;
    TextView tvTransactionTags;
    AppCompatEditText editTextCreateTag;
    ChipGroup chipGroup;
    private TextView tvNumberOfTags;
    private WidgetListView widgetListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private boolean isEmptyStateShown = false;
    /**
     * Set while a selection request is waiting for its callback, so a second tap or Done press is
     * ignored until the contract answers.
     */
    private boolean addNewTagInProgress = false;

    public DefaultTagsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(TagsContract contract, ViewGroup widgetHolder) {
        this.contract = contract;
        View view = View.inflate(getContext(), R.layout.tags_add_view, widgetHolder);
        initializeViews(view);
        initValues();
        initListener();
    }

    /**
     * A chip is created only for a name the validator accepts; for example, a tag named food
     * becomes a chip labelled #food whose close icon is bound to that same Tag.
     */
    private void addChips(Tag tag) {
        if (validator.validate(tag.getName())) {
            Chip chip = (Chip) View.inflate(getContext(), R.layout.tag_chips_list_item, null);
            chip.setText(String.format("#%s", tag.getName()));
            chip.setClickable(true);
            chip.setCheckable(false);
            chip.setCloseIcon(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_close, null));
            chip.setOnCloseIconClickListener(new OnTagCloseListener(tag));
            chipGroup.addView(chip);
            // After addView the child count is at least one, so the label and the group become
            // visible whenever a chip is actually added.
            tvTransactionTags.setVisibility(chipGroup.getChildCount() == 0 ? GONE : VISIBLE);
            chipGroup.setVisibility(chipGroup.getChildCount() == 0 ? GONE : VISIBLE);
        }
    }

    @Override
    public void onItemClicked(Tag item) {
        if (!addNewTagInProgress) {
            this.addNewTagInProgress = true;
            // The callback clears the text field and hides the loader whether or not the selection
            // succeeded, so a failed attempt also resets the input.
            contract.onSelectedTag(item, result -> {
                addNewTagInProgress = false;
                editTextCreateTag.setText("");
                hideLoader();
                if (result) {
                    addChips(item);
                }
            });
        }
    }

    /**
     * Hides the list's progress as a side effect before handing back the listener, and is called
     * only while loadTags initializes the list.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        widgetListView.hideProgress();
        return new ShouldLoadNextPageListenerImpl();
    }

    final void getTags() {
        contract.getTags(tagsListener);
    }

    @Override
    public void initializeViewWithTagItem(String item) {

    }

    @Override
    public void initializeViewWithTagItem(List<Tag> items) {

    }

    private void initListener() {

        editTextCreateTag.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Tag names may not contain spaces
                String tagName = editable.toString().replaceAll(" ", "");
                // Writing the cleaned text back fires this listener again with text that already
                // matches, so the equality check ends that second pass. For example, "a b" becomes
                // "ab", and the cursor moves to position 2.
                if (!editable.toString().equals(tagName)) {
                    editTextCreateTag.setText(tagName);
                    editTextCreateTag.setSelection(tagName.length());
                }
                // Filtering uses the space-free name, so the list matches the way the name will be
                // stored.
                adapter.filterItemsByTagName(tagName);
            }
        });

        editTextCreateTag.setOnEditorActionListener((v, actionId, event) -> {
            // Done turns the typed text into a new Tag and sends it through the same path as a
            // list tap, so the in-progress guard and the chip handling apply to it too; returning
            // true consumes the action, while any other action falls through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                showLoader();
                onItemClicked(new Tag(v.getText().toString()));
                return true;
            }
            return false;
        });

        // The adapter reports a size, and a size of zero swaps the list for the empty state.
        adapter.setShowEmptyStateListener(size -> {
            if (size == 0) {
                showEmptyStateTagList();
            } else {
                showTagList();
            }
        });
    }

    private void initValues() {
        // The adapter starts with no items and gets this view as its click listener, which routes
        // item taps to onItemClicked.
        adapter = new TagListAdapter(new ArrayList<>(), this);
    }

    private void initializeViews(View view) {
        widgetListView = view.findViewById(R.id.widgetListView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        editTextCreateTag = view.findViewById(R.id.createTag);
        chipGroup = view.findViewById(R.id.chipGroup);
        tvNumberOfTags = view.findViewById(R.id.numberOfTags);
        progressBar = view.findViewById(R.id.progressBar);
        tvTransactionTags = view.findViewById(R.id.transactionTags);
    }

    private void showEmptyStateTagList() {
        // The flag stops showErrorView from being called again while the empty state is already on
        // screen; showTagList clears it, so the next empty result shows it once more.
        if (!isEmptyStateShown) {
            isEmptyStateShown = true;
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.TAGS);
        }
    }

    private void showTagList() {
        isEmptyStateShown = false;
        widgetListView.showList();
    }


    @Override
    public void hideLoader() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void loadTags() {
        // The list needs the adapter and the next-page listener before the first request, so that
        // later pages can be fetched as the user scrolls.
        this.widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout, getLoadNextPageListener());
        this.widgetListView.getRecyclerView().addOnScrollListener(adapter.getOnScrollListener());
        this.widgetListView.setProgressGravityToTop();
        this.widgetListView.showCenterProgress();
        // The first page is requested only after the list is initialized and its center progress
        // is showing.
        getTags();
    }

    @Override
    public void setActiveTags(List<Tag> items) {
        for (Tag item : items) {
            addChips(item);
        }
        // Visibility here follows whether items is empty rather than the chip count, and it
        // overrides what addChips set for each chip.
        tvTransactionTags.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        chipGroup.setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void setNumberOfActiveTags(int number) {
        // Shows the count against the contract's limit; for example, 3 active tags with a limit of
        // 10 reads "3/10".
        tvNumberOfTags.setText(String.format("%s/%s", number, contract.getMaxTagNumber()));
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void showMaxTagsError() {
        NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.tags_max_number_error_title),
                getContext().getString(R.string.tags_update_error_subtitle));
    }

    @Override
    public void showTagsError(String error) {
        // The error text from the caller becomes the title, and the subtitle is the shared
        // update-error text.
        NudgeControllerUtil.showErrorNotification(error,
                getContext().getString(R.string.tags_update_error_subtitle));
    }

    @Override
    public void updateViewWithTagSelectionFailed(Tag tag) {
        // The tag argument is not used; every failure shows the same generic title and subtitle.
        NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.tags_update_error_title),
                getContext().getString(R.string.tags_update_error_subtitle));
    }

    public final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {
        @Override
        public void shouldLoadNextPage() {
            getTags();
        }
    }

    public final class TagsListenerImpl implements TagsListener {
        @Override
        public void onSuccess(List<Tag> items) {
            // An empty page marks the end of the list, whatever page it is.
            if (CollectionUtils.isEmpty(items)) {
                widgetListView.setEndOfListReached(true);
            }
            // Only an empty first page (page 0) shows the empty state; an empty later page still
            // reaches setItems and shows the list, so items already loaded stay on screen.
            if (CollectionUtils.isEmpty(items) && widgetListView.getCurrentPage() == 0) {
                showEmptyStateTagList();
            } else {
                adapter.setItems(items);
                showTagList();
            }
        }

        @Override
        public void onError(@NonNull Response object) {
            widgetListView.showErrorView(object, ErrorViewType.TAGS);
        }
    }

    /**
     * Bound to a single chip, this listener carries that chip's Tag, so a close click asks to
     * remove exactly that tag.
     */
    public final class OnTagCloseListener implements OnClickListener {

        private Tag selectedTag;

        public OnTagCloseListener(Tag selectedTag) {
            this.selectedTag = selectedTag;
        }

        /**
         * The loader is hidden on both outcomes, and the view passed in is the chip itself, so
         * success removes that chip and then hides the label and group once no chips remain.
         */
        private void handleRemoveTagResult(View view, boolean result) {
            hideLoader();
            if (result) {
                chipGroup.removeView(view);
                tvTransactionTags.setVisibility(chipGroup.getChildCount() == 0 ? GONE : VISIBLE);
                chipGroup.setVisibility(chipGroup.getChildCount() == 0 ? GONE : VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // The name is checked again before the contract is called, and an invalid name gets
            // its own notification and no remove request.
            if (validator.validate(selectedTag.getName())) {
                contract.onRemoveTag(selectedTag, result -> handleRemoveTagResult(view, result));
            } else {
                NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.tags_is_not_valid_error_title),
                        getContext().getString(R.string.tags_update_error_subtitle));
            }
        }
    }
}

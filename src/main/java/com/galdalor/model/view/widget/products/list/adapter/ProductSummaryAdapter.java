/*
 * Feeds a RecyclerView of product rows and an optional campaign banner row. setItems replaces the
 * list, and each item's type picks both the layout built in onCreateViewHolder and the binding in
 * onBindViewHolder: product rows bind through ProductSummaryItemViewHolder and report taps to the
 * OnItemSelectListener, while the banner row hooks a shared three-page ViewPager adapter to tab
 * dots. Rows fade in as they are first reached, until the listener from getOnScrollListener sets
 * the scrolled flag.
 */
package com.galdalor.model.view.widget.products.list.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.util.ResourcesUtil;
import com.galdalor.model.view.animation.ShowFadeInUpAnimator;
import com.galdalor.model.view.widget.products.list.adapter.holder.BaseProductViewHolder;
import com.galdalor.model.view.widget.products.list.adapter.holder.ProductSummaryItemViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public final class ProductSummaryAdapter extends RecyclerView.Adapter {

    private final List<ProductSummaryAdapterItem> items = new ArrayList<>();
    private final Context context;
    private final BannerAdapter bannerAdapter;
    private final boolean isBannerRemoved;
    /**
     * Highest position already animated; rows at or below it are not animated again, and setItems
     * does not reset it.
     */
    private int lastPosition = -1;
    private final RecyclerView.OnScrollListener onScrollListener = new ProductSummaryScrollListener(this);
    private final ProductSummaryAdapter.OnItemSelectListener onItemSelectListener;
    boolean scrolled;

    /**
     * The context is cast both to FragmentActivity, for its fragment manager, and through its
     * application context to BackbaseApplication, so any other kind of context fails here with
     * ClassCastException.
     */
    public ProductSummaryAdapter(final Context context, ProductSummaryAdapter.OnItemSelectListener onItemSelectListener) {
        this.context = context;
        this.onItemSelectListener = onItemSelectListener;
        isBannerRemoved = ((BackbaseApplication) context.getApplicationContext()).isBannerRemoved();
        bannerAdapter = new BannerAdapter(((FragmentActivity) context).getSupportFragmentManager());
        bannerAdapter.addFragment(BannerFragment.newInstance());
        bannerAdapter.addFragment(BannerFragment.newInstance());
        bannerAdapter.addFragment(BannerFragment.newInstance());
    }

    private void displayBanner(RecyclerView.ViewHolder holder) {
        ViewPager bannerViewPager = holder.itemView.findViewById(R.id.bannerViewPager);
        TabLayout tabDots = holder.itemView.findViewById(R.id.tabDots);
        tabDots.setupWithViewPager(bannerViewPager, true);

        final int paddingInDp = (int) ResourcesUtil.getDimensionInDp(
                holder.itemView.getResources(),
                R.dimen.product_summary_banner_padding);
        final int marginInDp = (int) ResourcesUtil.getDimensionInDp(
                holder.itemView.getResources(),
                R.dimen.product_summary_banner_margin);
        final int paddingPx = (int) ResourcesUtil.convertDpToPixel(paddingInDp, holder.itemView.getContext());
        final int marginPx = (int) ResourcesUtil.convertDpToPixel(marginInDp, holder.itemView.getContext());
        // With clipToPadding off, the side padding leaves room where neighbouring banner pages
        // stay visible beside the current one, separated by the page margin.
        bannerViewPager.setClipToPadding(false);
        bannerViewPager.setPadding(paddingPx, 0, paddingPx, 0);
        bannerViewPager.setPageMargin(marginPx);

        // The same bannerAdapter instance is set on each bind, so every banner row shares its
        // three fragments.
        bannerViewPager.setAdapter(bannerAdapter);
    }

    private void displayProduct(RecyclerView.ViewHolder holder, ProductSummaryAdapterItem item) {
        ((ProductSummaryItemViewHolder) holder).bind(item, onItemSelectListener);
    }

    private RecyclerView.ViewHolder inflateBannerLayout(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.product_campaign_banner, parent, false);
        return new BaseProductViewHolder(itemView);
    }

    private RecyclerView.ViewHolder inflateProductLayout(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.product_summary_product, parent, false);
        return new ProductSummaryItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ProductSummaryAdapterItem.ItemType type = items.get(position).getType();
        ProductSummaryAdapterItem item = items.get(position);

        switch (type) {
            case PRODUCT:
                // PRODUCT items always report view type 0, so onCreateViewHolder built a
                // ProductSummaryItemViewHolder for them and the cast in displayProduct holds.
                displayProduct(holder, item);
                break;
            case BANNER:
                displayBanner(holder);
                break;
            default:
                break;
        }

        // Animates only rows further down than any animated so far and never the banner: with rows
        // 0 to 5 already shown, rebinding row 3 is skipped, and row 4 gets a start offset of 50
        // times 4, which is 200.
        if (!scrolled && (position > lastPosition) && !item.isBanner()) {
            ShowFadeInUpAnimator.animate(holder.itemView, 50L * position, 300L, context);
            lastPosition = position;
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // fromId gives null for ids other than 0 and 1, and any such id, like PRODUCT, gets the
        // product layout.
        if (ProductSummaryAdapterItem.ItemType.BANNER == ProductSummaryAdapterItem.ItemType.fromId(viewType)) {
            return inflateBannerLayout(LayoutInflater.from(context), parent);
        } else {
            return inflateProductLayout(LayoutInflater.from(context), parent);
        }
    }

    /**
     * Stops any running fade-in on a row leaving the screen; the cast holds because both holders
     * built here extend BaseProductViewHolder.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((BaseProductViewHolder)holder).clearAnimation();
    }

    public void setItems(List<ProductSummaryAdapterItem> items) {
        this.items.clear();
        // Only a banner at index 0 is dropped when banners are turned off, and it is removed from
        // the caller's own list before copying.
        if (isBannerRemoved && !items.isEmpty() && items.get(0).isBanner()) {
            items.remove(0);
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for a tap on a product row and for an entry chosen from its overflow menu, where
     * actionId is the menu item's id.
     */
    public interface OnItemSelectListener {
        void onProductSelected(Product product);

        void onThreeDotsClick(int actionId, Product product);
    }
}

/*
 * Renders the detail page of a selected offer: a toolbar title, a content title and subtitle, an
 * optional hero image, and up to two sections. Each section has a title, an HTML subtitle and
 * footnote shown in WebViews, and a list of cards fed through its own CardsListAdapter.
 * initializeViews must run before setSelectedOffer, since it looks up every view and creates both
 * adapters. Button presses on any card come back to onItemClicked, which can start a card process
 * through ActiveProcessHelper, whose loader callbacks toggle the progress card, and can open an
 * external link.
 */
package com.galdalor.model.view.widget.offers.views.offercards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.model.R;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.OfferDetailsContent;
import com.galdalor.model.client.offers.OfferDetailsListItem;
import com.galdalor.model.client.offers.OfferDetailsListSection;
import com.galdalor.model.util.ResourcesUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.custom.cropimage.CropImageView;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.offers.views.BaseOfferWidgetView;
import com.galdalor.model.view.widget.offers.views.adapter.CardsListAdapter;
import com.galdalor.model.view.widget.offers.views.utils.OfferUtils;

public class OfferCardsWidgetView extends BaseOfferWidgetView
        implements CardsListAdapter.OnItemButtonClickListener {

    private WidgetListView offerFirstSectionListCards;
    private WidgetListView offerSecondSectionListCards;
    private TextView offerContentTitle;
    private TextView offerContentSubtitle;
    private CropImageView heroImageView;
    private TextView firstSectionTitle;
    private WebView firstSectionSubtitle;
    private WebView firstSectionFootnote;
    private TextView secondSectionTitle;
    private WebView secondSectionSubtitle;
    private WebView secondSectionFootnote;
    private ViewGroup firstSection;
    private ViewGroup secondSection;
    /**
     * Each adapter gets this view as its listener, so cards in both sections route to
     * onItemClicked.
     */
    private CardsListAdapter firstAdapter;
    private CardsListAdapter secondAdapter;
    /**
     * Assigned in initializeViews; the loader callbacks created in the constructor dereference it,
     * so a process must not be opened before that.
     */
    CardView containerProgress;

    private ActiveProcessHelper activeProcessHelper;

    @Override
    public void onItemClicked(OfferDetailsListItem listItem) {

        // The two checks are independent: an item with both a process id and an external link
        // starts the process and also opens the link.
        if (listItem.getProcessId() != null) {
            activeProcessHelper.openCardProcess(listItem.getProcessId());
        }

        if (listItem.getExternalLink() != null) {
            // ACTION_VIEW leaves the choice of app to the system; when no app can handle the URI,
            // startActivity throws ActivityNotFoundException.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(listItem.getExternalLink())));
        }
    }

    public OfferCardsWidgetView(Context context) {
        super(context);
        // The helper is built here, before the views exist; its show and hide callbacks only touch
        // containerProgress when they are invoked.
        activeProcessHelper = new ActiveProcessHelper(context, new ILoaderHelper() {
            @Override
            public void hideLoader() {
                containerProgress.setVisibility(View.GONE);
            }

            @Override
            public void showLoader() {
                containerProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showFirstSection(OfferDetailsListSection firstSection) {
        // Made visible here only; nothing in this class hides a section again.
        this.firstSection.setVisibility(View.VISIBLE);
        offerFirstSectionListCards.showList();
        firstAdapter.updateWith(firstSection.getItems());

        firstSectionTitle.setText(ResourcesUtil
                .getStringByIdName(firstSection.getTitle(), getContext()));

        String subtitle = ResourcesUtil
                .getStringByIdName(firstSection.getSubtitle(), getContext());
        // JavaScript is switched on before loading so scripts inside the resolved HTML run; with a
        // null base URL, relative links in it have no base to resolve against.
        firstSectionSubtitle.getSettings().setJavaScriptEnabled(true);
        firstSectionSubtitle.loadDataWithBaseURL(null, subtitle, "text/html", "utf-8", null);
        firstSectionSubtitle.setVisibility(View.VISIBLE);

        String footnote = ResourcesUtil
                .getStringByIdName(firstSection.getFootnote(), getContext());
        firstSectionFootnote.getSettings().setJavaScriptEnabled(true);
        firstSectionFootnote.loadDataWithBaseURL(null, footnote, "text/html", "utf-8", null);
        firstSectionFootnote.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showSecondSection(OfferDetailsListSection secondSection) {
        // Mirrors showFirstSection step for step, using the second section's views and adapter.
        this.secondSection.setVisibility(View.VISIBLE);
        offerSecondSectionListCards.showList();
        secondAdapter.updateWith(secondSection.getItems());

        secondSectionTitle.setText(ResourcesUtil
                .getStringByIdName(secondSection.getTitle(), getContext()));

        String subtitle = ResourcesUtil
                .getStringByIdName(secondSection.getSubtitle(), getContext());
        secondSectionSubtitle.getSettings().setJavaScriptEnabled(true);
        secondSectionSubtitle.loadDataWithBaseURL(null, subtitle, "text/html", "utf-8", null);
        secondSectionSubtitle.setVisibility(View.VISIBLE);

        String footnote = ResourcesUtil
                .getStringByIdName(secondSection.getFootnote(), getContext());
        secondSectionFootnote.getSettings().setJavaScriptEnabled(true);
        secondSectionFootnote.loadDataWithBaseURL(null, footnote, "text/html", "utf-8", null);
        secondSectionFootnote.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.offer_cards;
    }

    @Override
    public void initializeViews(View rootView) {
        // Every id must exist in the offer_cards layout, because the later setters call methods on
        // these fields without null checks.
        offerFirstSectionListCards = rootView
                .findViewById(R.id.offer_first_section_list_cards);
        offerSecondSectionListCards = rootView
                .findViewById(R.id.offer_second_section_list_cards);
        offerContentTitle = rootView.findViewById(R.id.offer_content_title);
        offerContentSubtitle = rootView.findViewById(R.id.offer_content_subtitle);
        heroImageView = rootView.findViewById(R.id.offer_content_hero_image);

        firstSectionTitle = rootView.findViewById(R.id.offer_first_section_title);
        firstSectionSubtitle = rootView.findViewById(R.id.offer_first_section_subtitle);
        firstSectionFootnote = rootView.findViewById(R.id.offer_first_section_footnote);

        secondSectionTitle = rootView.findViewById(R.id.offer_second_section_title);
        secondSectionSubtitle = rootView.findViewById(R.id.offer_second_section_subtitle);
        secondSectionFootnote = rootView.findViewById(R.id.offer_second_section_footnote);

        firstSection = rootView.findViewById(R.id.offer_first_section);
        secondSection = rootView.findViewById(R.id.offer_second_section);

        containerProgress = rootView.findViewById(R.id.containerProgress);

        // Separate adapters keep the two sections' card lists independent.
        firstAdapter = new CardsListAdapter(this);
        offerFirstSectionListCards.initialize(new LinearLayoutManager(getContext()),
                firstAdapter, null, null);

        secondAdapter = new CardsListAdapter(this);
        offerSecondSectionListCards.initialize(new LinearLayoutManager(getContext()),
                secondAdapter, null, null);
    }

    @Override
    public void setSelectedOffer(Offer selectedOffer) {
        // Expects content with a non-null list; its title fills the page heading, while the
        // offer's own title goes to the collapsing toolbar.
        OfferDetailsContent content = selectedOffer.getDetailContent();

        CollapsingToolbarControllerUtil.setTitle(
                ResourcesUtil.getStringByIdName(selectedOffer.getTitle(), getContext()));
        offerContentTitle
                .setText(ResourcesUtil.getStringByIdName(content.getTitle(), getContext()));
        offerContentSubtitle
                .setText(ResourcesUtil.getStringByIdName(content.getSubtitle(), getContext()));
        int heroImage = OfferUtils.getHeroImageResId(content);
        // -1 from OfferUtils means there is no hero image; the image view is then hidden instead
        // of set.
        if (heroImage != -1) {
            heroImageView.setImageResource(heroImage);
        } else {
            heroImageView.setVisibility(View.GONE);
        }
        // The section count decides what shows: an empty list shows neither section, one entry
        // shows only the first, and three or more still show just entries 0 and 1.
        if (!content.getList().isEmpty()) {
            showFirstSection(content.getList().get(0));
        }
        if (content.getList().size() > 1) {
            showSecondSection(content.getList().get(1));
        }
    }

    @Override
    public void showEmptyPage() {
    }

}

/*
 * Shared base for offers views. init stores the contract, inflates the layout named by getLayoutId
 * into the container and passes the result to initializeViews, so subclasses set up their child
 * views in those two hooks. All display callbacks but showEmptyPage are no-ops here, so subclasses
 * override only the states they show; showEmptyPage stays abstract.
 */
package com.galdalor.model.view.widget.offers.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galdalor.model.R;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.SpecialOffer;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.offers.core.contract.OffersContract;
import com.galdalor.model.view.widget.offers.core.contract.OffersView;

import java.util.List;

public abstract class BaseOfferWidgetView extends View implements OffersView<OffersContract> {

    /**
     * How subclasses reach the renderer through getContract; set by init or replaced by
     * setContract.
     */
    private OffersContract contract;

    public BaseOfferWidgetView(Context context) {
        super(context);
    }

    public OffersContract getContract() {
        return contract;
    }

    public void setContract(OffersContract contract) {
        this.contract = contract;
    }

    @Override
    public void init(final OffersContract contract, final ViewGroup container) {
        this.contract = contract;
        // With a non-null container, inflate attaches the layout and returns the container, so
        // initializeViews finds ids within it.
        final View view = inflate(getContext(), getLayoutId(), container);
        initializeViews(view);
    }

    public abstract int getLayoutId();

    public abstract void initializeViews(View view);

    @Override
    public void setSpecialOffer(SpecialOffer specialOffer) {
    }

    @Override
    public void setSelectedOffer(Offer selectedOffer) {
    }

    @Override
    public void showOfferList(List<Offer> offers) {
    }

    @Override
    public void showOfferLoadingError() {
    }

    @Override
    public void showEmptyOfferList() {
    }

    @Override
    public abstract void showEmptyPage();

    /**
     * Placeholder alert; pressing OK publishes the shared form finish event.
     */
    public void comingSoonInfoDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.nlb_comming_soon_title)
                .setMessage(R.string.nlb_comming_soon_message)
                .setPositiveButton(R.string.shared_alert_button_ok, (dialog, i) ->
                        EventHelper.publish("bb.event.shared.form.finish")).show();
    }

}

/*
 * Renderer behind the filter screens, shared by the main filter list view and the per-field detail
 * views. start builds the view, gives it an empty filter, creates the event receivers and
 * registers only those that fit the concrete view type. Two filter objects are kept: the applied
 * filter and an edited copy. A detail view turns the copy into the applied filter and publishes it
 * to the main view, and the main view publishes the applied filter on the current mode's event.
 * stop drops most receivers, while destroy drops the selected-filter and clear receivers that
 * remain.
 */
package com.galdalor.model.view.widget.filter.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.core.contract.FilterView;
import com.galdalor.model.view.widget.filter.core.receiver.ApplyFilterReceiver;
import com.galdalor.model.view.widget.filter.core.receiver.ClearFilterReceiver;
import com.galdalor.model.view.widget.filter.core.receiver.OnExtraParamReceived;
import com.galdalor.model.view.widget.filter.core.receiver.OnFilterReceived;
import com.galdalor.model.view.widget.filter.views.details.FilterAmountWidgetView;
import com.galdalor.model.view.widget.filter.views.details.FilterArchiveTypeWidgetView;
import com.galdalor.model.view.widget.filter.views.details.FilterDateWidgetView;
import com.galdalor.model.view.widget.filter.views.details.FilterEDocumentTypeWidgetView;
import com.galdalor.model.view.widget.filter.views.details.FilterEInvoiceStatusWidgetView;
import com.galdalor.model.view.widget.filter.views.details.FilterStatusWidgetView;
import com.galdalor.model.view.widget.filter.views.details.FilterTypeWidgetView;
import com.galdalor.model.view.widget.filter.views.list.FilterWidgetView;
import com.galdalor.model.view.widget.filter.views.model.FilterItem;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.filter.views.model.FilterType;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterWidget <T extends FilterView> extends NativeRenderer<T> implements FilterContract {

	private static final String TAG = FilterWidget.class.getSimpleName();

	/**
	 * Starts as TRANSACTION until setMode changes it; it chooses the title, the event used by
	 * applyFilter and which active check runs.
	 */
	private FilterType mode = FilterType.TRANSACTION;
	/**
	 * getFilter must be non-null for isFilterActive and openMenu, which start ensures by calling
	 * setFilter.
	 */
	private FilterQueryItem filterQueryItem;
	private FilterQueryItem filterQueryItemTemp;

	private ApplyFilterReceiver applyFilterReceiver;
	private ClearFilterReceiver clearFilterReceiver;
	private OnExtraParamReceived onParamsReceived;
	/**
	 * These four receivers are bound to one mode each and are registered only for the main list
	 * view.
	 */
	private OnExtraParamReceived onParamsReceivedTransaction;
	private OnExtraParamReceived onParamsReceivedPastPayment;
	private OnExtraParamReceived onParamsReceivedArchiveDocument;
	private OnExtraParamReceived onParamsReceivedEInvoice;
	private OnFilterReceived onFilterReceived;
    private final Backbase backbase;

	public FilterWidget(@NonNull Context context) {
		this(Backbase.getInstance(), context);
	}

	public FilterWidget(@NonNull Backbase backbase, @NonNull Context context) {
		this.backbase = backbase;
		this.context = context;
	}

	/**
	 * Each check runs independently and all go through the shared Backbase instance; a view type
	 * that matches none registers nothing.
	 */
	private void registerObserver() {
		if (getView() instanceof FilterAmountWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.filter.details.amount", onParamsReceived);
		}

		if (getView() instanceof FilterDateWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.filter.details.date", onParamsReceived);
		}

		if (getView() instanceof FilterStatusWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.filter.details.status", onParamsReceived);
		}

		if (getView() instanceof FilterTypeWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.filter.details.type", onParamsReceived);
		}

		if (getView() instanceof FilterEDocumentTypeWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.filter.details.e_invoice.document.type", onParamsReceived);
		}

		if (getView() instanceof FilterEInvoiceStatusWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.filter.details.e_invoice.status", onParamsReceived);
		}

		if (getView() instanceof FilterArchiveTypeWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.filter.details.archive.document.type", onParamsReceived);
		}

		if (getView() instanceof FilterWidgetView) {
			Backbase.getInstance().registerObserver("bb.action.select.transaction.filter.main", onParamsReceivedTransaction);
			Backbase.getInstance().registerObserver("bb.action.select.pastpayment.filter.main", onParamsReceivedPastPayment);
			Backbase.getInstance().registerObserver("bb.action.select.edocument.filter.main", onParamsReceivedEInvoice);
			Backbase.getInstance().registerObserver("bb.action.select.documents.filter.main", onParamsReceivedArchiveDocument);

			Backbase.getInstance().registerObserver("bb.action.transaction.selected.filter.clear", clearFilterReceiver);

			Backbase.getInstance().registerObserver("bb.action.select.transaction.filter.selected-filter", onFilterReceived);
		}
	}

	/**
	 * Nothing is sent without a renderable; the event is serialised with Gson and reparsed as a
	 * JSONObject, and a parse failure is logged and the event is not published.
	 */
	private void sendWidgetResumedEvent() {
		if (renderable != null) {
			WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
			try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
			} catch (JSONException e) {
				BBLogger.error(TAG, e);
			}
		}
	}

	/**
	 * Only TRANSACTION changes the title; every other mode, including E_INVOICE and
	 * ARCHIVE_DOCUMENT, ends with the past-payment title.
	 */
	private void setTitle() {
		String title = context.getString(R.string.past_payment_filter_main_title);

		if (getMode() == FilterType.TRANSACTION) {
			title = context.getString(R.string.transaction_filter_main_title);
		} else if (getMode() == FilterType.PAST_PAYMENT) {
			title = context.getString(R.string.past_payment_filter_main_title);
		}

		CollapsingToolbarControllerUtil.setTitle(title);
	}

	/**
	 * Called from stop; the selected-filter and clear receivers stay registered until destroy.
	 */
	private void unregisterObserver() {
		Backbase.getInstance().unregisterObserver(onParamsReceived);
		Backbase.getInstance().unregisterObserver(applyFilterReceiver);

		Backbase.getInstance().unregisterObserver(onParamsReceivedTransaction);
		Backbase.getInstance().unregisterObserver(onParamsReceivedPastPayment);
		Backbase.getInstance().unregisterObserver(onParamsReceivedEInvoice);
		Backbase.getInstance().unregisterObserver(onParamsReceivedArchiveDocument);
	}

	private void unregisterObserverOnDestroy() {
		Backbase.getInstance().unregisterObserver(onFilterReceived);
		Backbase.getInstance().unregisterObserver(clearFilterReceiver);
	}

	@Override
	public void applyDetailsFilter() {
		// The edited copy becomes the applied filter and is published on the event the main view's
		// onFilterReceived listens to. After pause the copy is rebuilt from the applied filter on resume.
		filterQueryItem = filterQueryItemTemp;
		EventHelper.publishNavigationEvent("bb.action.select.transaction.filter.selected-filter",
				getRenderable().getId(),
				getFilter());
	}

	@Override
	public void applyFilter() {
		// The event is the mode's own id, so each list screen receives only the filter for its own
		// mode.
		EventHelper.publishNavigationEvent(getMode().getId(),
				getRenderable().getId(),
				getFilter());
	}

	@Override
	public void destroy() {
		unregisterObserverOnDestroy();

		super.destroy();
	}

	@Override
	public FilterQueryItem getFilter() {
		return filterQueryItem;
	}

	@Override
	public FilterQueryItem getFilterTemp() {
		return filterQueryItemTemp;
	}

	@Override
	public FilterType getMode() {
		return mode;
	}

	@Override
	public Renderable getRenderable() {
		return getRenderableItem();
	}

	@Override
	public boolean isFilterActive() {
		// E-invoice and archive modes use their own activity checks; every other mode uses the
		// general one.
		if (getMode().equals(FilterType.E_INVOICE)) {
			return getFilter().isEInvoiceFilterActive();
		} else if (getMode().equals(FilterType.ARCHIVE_DOCUMENT)) {
			return getFilter().isDocumentFilterActive();
		}

		return getFilter().isFilterActive();
	}

	@Override
	public void openMenu(FilterItem filterItem) {
		// Despite the local name this is the applied filter, not the edited copy; setFilterType
		// changes it in place before it is published on the chosen item's event.
		FilterQueryItem filterQueryItemTemp = getFilter();
		filterQueryItemTemp.setFilterType(getMode());

		EventHelper.publishNavigationEvent(filterItem.getId().getEvent(),
				getRenderable().getId(),
				filterQueryItemTemp);
	}

	@Override
	public void pause() {
		super.pause();
		// The edited copy is discarded on pause and is rebuilt by resume or setFilter.
		filterQueryItemTemp = null;
	}

	@Override
	public void resume() {
		super.resume();
		sendItemLoadedEvent(renderable);
		sendWidgetResumedEvent();

		// The copy is rebuilt only after pause has cleared it, so a copy made by setFilter keeps
		// its edits.
		if (filterQueryItemTemp == null) {
			filterQueryItemTemp = new FilterQueryItem(filterQueryItem);
		}

		if (view instanceof FilterWidgetView) {
			setTitle();
		}
	}

	@Override
	public void setFilter(FilterQueryItem filterItem) {
		this.filterQueryItem = filterItem;
		// A separate copy is built with the FilterQueryItem constructor, and the view is told to
		// update only after both fields are set.
		this.filterQueryItemTemp = new FilterQueryItem(filterItem);

		((FilterView) view).updateFilter();
	}

	@Override
	public void setMode(FilterType mode) {
		this.mode = mode;
	}

	@Override
	public void start(Renderable renderable, ViewGroup parent) {
		// The view is built first because setFilter calls updateFilter on it.
		view = initializeView(context, renderable, parent, this);

		setFilter(new FilterQueryItem());

		onParamsReceived = new OnExtraParamReceived(this);

		onParamsReceivedTransaction = new OnExtraParamReceived(this, FilterType.TRANSACTION);
		onParamsReceivedPastPayment = new OnExtraParamReceived(this, FilterType.PAST_PAYMENT);
		onParamsReceivedEInvoice = new OnExtraParamReceived(this, FilterType.E_INVOICE);
		onParamsReceivedArchiveDocument = new OnExtraParamReceived(this, FilterType.ARCHIVE_DOCUMENT);

		onFilterReceived = new OnFilterReceived(this);

		clearFilterReceiver = new ClearFilterReceiver(this);

		applyFilterReceiver = new ApplyFilterReceiver(this);

		// Registration comes last because it passes the receiver fields, which would still be null
		// before they are built.
		registerObserver();
	}

	@Override
	public void stop() {
		super.stop();

		unregisterObserver();

		// The view's own stop hook runs after the receivers are unregistered.
		if (getView() != null) {
			((FilterView)getView()).onStop();
		}
	}
}

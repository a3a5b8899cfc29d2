/*
 * Shows one of three states in an inflated targeting layout: a spinner while an alternative is
 * being selected, an error panel with a message and retry button, or the placeholder that holds
 * the rendered alternative. The selector drives these states through the interface callbacks, and
 * the retry button asks it to select again. Selection errors and rendering errors share one error
 * display.
 */
package com.galdalor.android.rendering.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.R;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.targeting.AlternativeSelector;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public class DefaultTargetingRendererView extends android.view.View implements TargetingRendererView {

    ViewGroup alternativePlaceholder;
    ViewGroup errorPanel;
    ProgressBar spinner;
    TextView errorTextView;
    Button retryButton;
    AlternativeSelector targetingRendererContract;

    public DefaultTargetingRendererView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull AlternativeSelector contract, @NonNull ViewGroup parent) {
        // Inflating with a non-null parent attaches the layout and returns the parent, so the
        // lookups below search the parent.
        android.view.View view = LayoutInflater.from(this.getContext()).inflate(R.layout.targeting_container, parent);
        targetingRendererContract = contract;
        alternativePlaceholder = view.findViewById(R.id.alternativePlaceholder);
        spinner = view.findViewById(R.id.spinner);
        errorPanel = view.findViewById(R.id.errorLayout);
        errorTextView = view.findViewById(R.id.errorText);
        retryButton = view.findViewById(R.id.retryButton);
        // The error panel and retry button start hidden. The spinner and placeholder keep the
        // visibility set in the layout.
        retryButton.setVisibility(INVISIBLE);
        errorPanel.setVisibility(INVISIBLE);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Retry restarts selection; the selector then reports progress through the
                // callbacks again.
                targetingRendererContract.selectAlternative();
            }
        });
    }

    @Override
    public void alternativeSelectionStarted() {
        // Hides both the result and the error so only the spinner shows, raised above its
        // siblings.
        alternativePlaceholder.setVisibility(INVISIBLE);
        errorPanel.setVisibility(INVISIBLE);
        spinner.animate();
        spinner.setVisibility(VISIBLE);
        spinner.bringToFront();
    }

    @Override
    public void alternativeSelectionError(@NonNull Response error) {
        showErrorState(error);
    }

    /**
     * Hides the spinner and placeholder, fills in the response's error message, and shows the
     * panel with retry on top.
     */
    private void showErrorState(Response error) {
        spinner.setVisibility(INVISIBLE);
        alternativePlaceholder.setVisibility(INVISIBLE);
        errorPanel.bringToFront();
        errorTextView.setText(error.getErrorMessage());
        errorPanel.setVisibility(VISIBLE);
        retryButton.setVisibility(VISIBLE);
    }

    @Override
    public void alternativeSelectionSuccess() {
        errorPanel.setVisibility(INVISIBLE);
        spinner.setVisibility(INVISIBLE);
        alternativePlaceholder.setVisibility(VISIBLE);
        // Raises the placeholder in its parent's drawing order so it draws above the spinner and
        // error panel.
        alternativePlaceholder.bringToFront();
    }

    @Override
    public void alternativeRenderingError(@NonNull Response error) {
        showErrorState(error);
    }

    @NonNull
    @Override
    public ViewGroup getAlternativePlaceholder() {
        // Callers add the rendered alternative here. The field is null until init has run.
        return alternativePlaceholder;
    }
}

/*
 * Holds typed references to the views of the turn_overs_view layout: a ConstraintLayout root with
 * a bar chart, a progress bar, an error view, an instruction text and title texts. It also holds
 * label and value texts for incoming, outgoing and difference figures. Callers get an instance
 * only from an inflate overload, which ends in bind, or from calling bind on an inflated view.
 * bind looks up all fourteen children by id in a fixed order and throws on the first one absent,
 * so every public field is non-null in any instance.
 */
package com.galdalor.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.ErrorView;
import com.github.mikephil.charting.charts.BarChart;

public final class TurnOversViewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The incoming and outgoing figures each have a dot image, a label and a value text. The
   * difference figure has only a label and a value, with no dot.
   */
  @NonNull
  public final ImageView dotColorIncoming;

  @NonNull
  public final ImageView dotColorOutgoing;

  /**
   * ErrorView is this app's custom view class. The binding only stores the reference.
   */
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar progressBarTurnOvers;

  @NonNull
  public final TextView textViewInstructions;

  /**
   * Chart view from the MPAndroidChart library. This binding sets no data or styling on it.
   */
  @NonNull
  public final BarChart turnOversChart;

  @NonNull
  public final TextView turnOversDifference;

  @NonNull
  public final TextView turnOversDifferenceValue;

  @NonNull
  public final TextView turnOversIncoming;

  @NonNull
  public final TextView turnOversIncomingValue;

  @NonNull
  public final TextView turnOversOutgoing;

  @NonNull
  public final TextView turnOversOutgoingValue;

  @NonNull
  public final TextView turnOversSubTitle;

  @NonNull
  public final TextView turnOversTitle;

  /**
   * Private, so the only way to build one is through bind, which supplies every argument non-null.
   */
  private TurnOversViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dotColorIncoming, @NonNull ImageView dotColorOutgoing,
      @NonNull ErrorView errorView, @NonNull ProgressBar progressBarTurnOvers,
      @NonNull TextView textViewInstructions, @NonNull BarChart turnOversChart,
      @NonNull TextView turnOversDifference, @NonNull TextView turnOversDifferenceValue,
      @NonNull TextView turnOversIncoming, @NonNull TextView turnOversIncomingValue,
      @NonNull TextView turnOversOutgoing, @NonNull TextView turnOversOutgoingValue,
      @NonNull TextView turnOversSubTitle, @NonNull TextView turnOversTitle) {
    this.rootView = rootView;
    this.dotColorIncoming = dotColorIncoming;
    this.dotColorOutgoing = dotColorOutgoing;
    this.errorView = errorView;
    this.progressBarTurnOvers = progressBarTurnOvers;
    this.textViewInstructions = textViewInstructions;
    this.turnOversChart = turnOversChart;
    this.turnOversDifference = turnOversDifference;
    this.turnOversDifferenceValue = turnOversDifferenceValue;
    this.turnOversIncoming = turnOversIncoming;
    this.turnOversIncomingValue = turnOversIncomingValue;
    this.turnOversOutgoing = turnOversOutgoing;
    this.turnOversOutgoingValue = turnOversOutgoingValue;
    this.turnOversSubTitle = turnOversSubTitle;
    this.turnOversTitle = turnOversTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnOversViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnOversViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added to parent by hand
    // afterwards, so the returned binding always wraps the inflated root, and a null parent with
    // true fails at addView.
    View root = inflater.inflate(R.layout.turn_overs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnOversViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A lookup that finds nothing breaks out of this block and skips the constructor. id keeps the
    // last id tried, and that id is the one reported.
    missingId: {
      // Ids are checked alphabetically, so when several views are missing, the error names the
      // alphabetically first.
      id = R.id.dotColorIncoming;
      ImageView dotColorIncoming = ViewBindings.findChildViewById(rootView, id);
      if (dotColorIncoming == null) {
        break missingId;
      }

      id = R.id.dotColorOutgoing;
      ImageView dotColorOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (dotColorOutgoing == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBarTurnOvers;
      ProgressBar progressBarTurnOvers = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTurnOvers == null) {
        break missingId;
      }

      id = R.id.textViewInstructions;
      TextView textViewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructions == null) {
        break missingId;
      }

      id = R.id.turnOversChart;
      // findChildViewById is generic and its result is cast to BarChart at this assignment. A view
      // of another class under this id fails with ClassCastException, not the missing-view error.
      BarChart turnOversChart = ViewBindings.findChildViewById(rootView, id);
      if (turnOversChart == null) {
        break missingId;
      }

      id = R.id.turnOversDifference;
      TextView turnOversDifference = ViewBindings.findChildViewById(rootView, id);
      if (turnOversDifference == null) {
        break missingId;
      }

      id = R.id.turnOversDifferenceValue;
      TextView turnOversDifferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (turnOversDifferenceValue == null) {
        break missingId;
      }

      id = R.id.turnOversIncoming;
      TextView turnOversIncoming = ViewBindings.findChildViewById(rootView, id);
      if (turnOversIncoming == null) {
        break missingId;
      }

      id = R.id.turnOversIncomingValue;
      TextView turnOversIncomingValue = ViewBindings.findChildViewById(rootView, id);
      if (turnOversIncomingValue == null) {
        break missingId;
      }

      id = R.id.turnOversOutgoing;
      TextView turnOversOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (turnOversOutgoing == null) {
        break missingId;
      }

      id = R.id.turnOversOutgoingValue;
      TextView turnOversOutgoingValue = ViewBindings.findChildViewById(rootView, id);
      if (turnOversOutgoingValue == null) {
        break missingId;
      }

      id = R.id.turnOversSubTitle;
      TextView turnOversSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnOversSubTitle == null) {
        break missingId;
      }

      id = R.id.turnOversTitle;
      TextView turnOversTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnOversTitle == null) {
        break missingId;
      }

      // The root is cast rather than found, so binding a view that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TurnOversViewBinding((ConstraintLayout) rootView, dotColorIncoming, dotColorOutgoing,
          errorView, progressBarTurnOvers, textViewInstructions, turnOversChart,
          turnOversDifference, turnOversDifferenceValue, turnOversIncoming, turnOversIncomingValue,
          turnOversOutgoing, turnOversOutgoingValue, turnOversSubTitle, turnOversTitle);
    }
    // Reached only through a break, so id is always the missing view's id. getResourceName turns
    // it into the package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Adapter for IconSpinner that can treat position 0 as a hint. When the owning spinner's
 * isFirstItemAHint flag is set, that row is hidden in the drop-down, drawn grey in the collapsed
 * view and reported as disabled. The flag is read from the spinner on every call, so toggling it
 * affects the next redraw.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.model.R;

import java.util.List;

public final class IconSpinner$ArrayAdapterWithHint extends ArrayAdapter {
   /**
    * Read on every call rather than copied, so the flag can change after the adapter is created.
    */
   final IconSpinner iconSpinner;

   public IconSpinner$ArrayAdapterWithHint(IconSpinner spinner, @NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
      super(context, resource, objects);
      this.iconSpinner = spinner;
   }

   @Override
   public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
      View view;
      // The replacement is a new zero-height TextView with GONE visibility, so the hint takes no
      // space in the open list.
      if (position == 0 && this.iconSpinner.isFirstItemAHint) {
         // Hide the hint row in the drop-down list
         TextView hiddenView = new TextView(this.getContext());
         hiddenView.setHeight(0);
         hiddenView.setVisibility(View.GONE);
         view = hiddenView;
      } else {
         // Passes null instead of convertView. The recycled view may be the hidden zero-height
         // TextView from position 0, and reusing it would leave a real row invisible.
         view = super.getDropDownView(position, null, parent);
      }

      return view;
   }

   @NonNull
   @Override
   public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      // Inflated or recycled by ArrayAdapter; only position 0 with the flag set is restyled
      // afterwards.
      View view = super.getView(position, convertView, parent);
      if (position == 0 && this.iconSpinner.isFirstItemAHint) {
         // Show the hint text in grey
         TextView textView = (TextView) view.findViewById(android.R.id.text1);
         textView.setTextColor(this.getContext().getResources().getColor(R.color.grey));
      }

      return view;
   }

   @Override
   public boolean isEnabled(int position) {
      // The hint item cannot be selected
      boolean enabled;
      // Disabled rows cannot be chosen from the drop-down, so the user can never actively pick the
      // hint.
      if (position == 0 && this.iconSpinner.isFirstItemAHint) {
         enabled = false;
      } else {
         enabled = true;
      }

      return enabled;
   }
}

/*
 * Recolors the preview text overlay when a color is picked: the position indexes the
 * textcolor_arrays string resource, and Color.parseColor turns that entry into a color.
 */
package com.velvevia.wastedvideomaker;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvevia.memevideomaker.R;

class TextColorListener implements AdapterView.OnItemSelectedListener {
    final CustomizeEffectsActivity activity;

    TextColorListener(CustomizeEffectsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textfieldOverlay = (TextView) activity.findViewById(R.id.previewOverlay);

        // Entries must be colors parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        int color = Color.parseColor(activity.getResources().getStringArray(R.array.textcolor_arrays)[i]);
        textfieldOverlay.setTextColor(color);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

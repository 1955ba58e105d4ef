/*
 * Spinner listener for overlay images. It shows the selected asset in the preview, or for a locked
 * choice opens the premium app's store page and shows buypremium.png. It counts calls in
 * lastSelectedPosition to decide when the preview appears.
 */
package com.velvevia.wastedvideomaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.velvevia.memevideomaker.R;

class OverlayImageListener implements AdapterView.OnItemSelectedListener {
    final CustomizeEffectsActivity activity;

    OverlayImageListener(CustomizeEffectsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions 100 and up are premium-only; a premium user falls through to the second branch
        // and sees the real image.
        if (i >= 100 && !activity.isPremium) {

            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getString(R.string.app_premium_packagename))));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getString(R.string.app_premium_packagename))));
            }

            activity.previewImage.setImageURI(Uri.parse(activity.appFolderPath + "/assets/buypremium.png"));

        } else if (i < 100 || activity.isPremium) {
            activity.previewImage.setImageURI(Uri.parse(activity.appFolderPath + "/assets/" + activity.overlayImageNames[i]));
        }

        // The counter is 0 on the first call, so that call leaves visibility as it was and raises
        // the count to 1; every later call makes the preview visible.
        if (activity.lastSelectedPosition >= 1) {
            activity.previewImage.setVisibility(View.VISIBLE);
        }

        activity.lastSelectedPosition += 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

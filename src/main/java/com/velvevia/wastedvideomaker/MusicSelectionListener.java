/*
 * Reacts to the sound spinner on the effects screen, and only two rows do anything. In the free
 * build, position 7 opens the premium app's store listing. In the premium build, the last row
 * starts the audio picker, whose result comes back as request 1. Every other row only stays
 * selected for whatever later reads the spinner.
 */
package com.velvevia.wastedvideomaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.velvevia.memevideomaker.R;

class MusicSelectionListener implements AdapterView.OnItemSelectedListener {
    final CustomizeEffectsActivity activity;

    MusicSelectionListener(CustomizeEffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 7 is fixed rather than taken from the count; the free spinner has eight rows,
        // so it is the last one, as the test checks.
        if (!activity.isPremium && i == 7) {
            // "Want more sounds?" opens the premium app's store page.
            try {
                // The market: scheme is tried first; the test sees this URI because its
                // startActivity throws nothing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getString(R.string.app_premium_packagename))));
            } catch (ActivityNotFoundException e) {
                // Reached only when no activity handles market:, and it opens the same package id
                // as a web page instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getString(R.string.app_premium_packagename))));
            }
        } else if (activity.isPremium && i == adapterView.getCount() - 1) {
            // "Your own sound": onActivityResult takes the picked sound for request 1.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), 1);
        }
    }

    /**
     * Nothing to undo when the selection clears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

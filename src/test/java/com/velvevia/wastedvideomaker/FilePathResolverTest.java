/*
 * Checks FilePathResolver.getPathFromUri against the URI kinds it handles. Before each test, the
 * three documents providers are registered with the package manager so that DocumentsContract
 * recognises their URIs. One test covers file URIs, the storage provider and URIs it cannot map.
 * The other puts a row in a real MediaProvider and expects that row's DATA column back, through
 * both a document URI and a plain media-store URI.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilePathResolverTest {

	/**
	 * Authorities of the external storage, media and downloads documents providers.
	 */
	private static final String STORAGE = "com.android.externalstorage.documents";
	private static final String MEDIA = "com.android.providers.media.documents";
	private static final String DOWNLOADS = "com.android.providers.downloads.documents";

	private final Context context = RuntimeEnvironment.getApplication();

	/** Registers the device's documents providers, as DocumentsContract.isDocumentUri looks them up. */
	@Before
	public void registerDocumentsProviders() {
		addDocumentsProvider("com.android.externalstorage", "ExternalStorageProvider", STORAGE);
		addDocumentsProvider("com.android.providers.media", "MediaDocumentsProvider", MEDIA);
		addDocumentsProvider("com.android.providers.downloads", "DownloadStorageProvider", DOWNLOADS);
	}

	private void addDocumentsProvider(String pkg, String name, String authority) {
		ProviderInfo info = new ProviderInfo();
		info.packageName = pkg;
		// The component name is built from the package, so the intent filter below can be attached
		// to the same component.
		info.name = pkg + "." + name;
		info.authority = authority;
		shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
		// A provider is treated as a documents provider only if it answers the PROVIDER_INTERFACE
		// action.
		shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(pkg, info.name),
				new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
	}

	private String resolve(Uri uri) {
		return FilePathResolver.getPathFromUri(context, uri);
	}

	@Test
	public void fileAndStorageUrisGiveTheirPathOrNull() {
		// A file URI comes back as its path, unchanged.
		assertEquals("/sdcard/DCIM/b.mp4", resolve(Uri.parse("file:///sdcard/DCIM/b.mp4")));
		// The document id "primary:DCIM/a.mp4" maps to the external storage directory plus
		// "/DCIM/a.mp4".
		assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/a.mp4",
				resolve(DocumentsContract.buildDocumentUri(STORAGE, "primary:DCIM/a.mp4")));
		// Any volume other than primary, here "1A2B-3C4D", gives null.
		assertNull(resolve(DocumentsContract.buildDocumentUri(STORAGE, "1A2B-3C4D:DCIM/a.mp4")));
		// A scheme the resolver does not handle gives null.
		assertNull(resolve(Uri.parse("http://example.com/a.mp4")));
		// Recent Downloads providers give ids such as "msf:12"
		assertNull(resolve(DocumentsContract.buildDocumentUri(DOWNLOADS, "msf:12")));
	}

	@Test
	public void mediaUrisGiveTheRowsData() {
		// Registered under the "media" authority, so both the insert and the resolver's query
		// reach it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		ContentValues row = new ContentValues();
		row.put(MediaStore.Video.Media.DATA, "/sdcard/DCIM/c.mp4");
		Uri inserted = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
		// The new row's id is the last segment of the inserted URI.
		String id = inserted.getLastPathSegment();

		// The id "video:" plus the row id selects the video table, and the DATA column is
		// returned.
		assertEquals("/sdcard/DCIM/c.mp4", resolve(DocumentsContract.buildDocumentUri(MEDIA, "video:" + id)));
		// A plain media-store URI reaches the same row and the same path.
		assertEquals("/sdcard/DCIM/c.mp4", resolve(Uri.parse("content://media/external/video/media/" + id)));
	}
}

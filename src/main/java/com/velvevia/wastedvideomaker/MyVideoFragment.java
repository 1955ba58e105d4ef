/*
 * Shows the videos MediaStore knows under the app's folder, newest first, in a list whose rows and
 * clicks read from one shared cursor. onCreateView runs the query and keeps the cursor in a
 * package field. VideoListAdapter draws each row from it and VideoItemClickListener opens the
 * clicked row's file, both taking the list position as the cursor row. The cursor lives from
 * onCreateView to onDestroyView, so both must only run while the view exists.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velvevia.memevideomaker.R;
import com.velvevia.wastedvideomaker.options.OptionItem;
import com.velvevia.wastedvideomaker.options.OptionList;

/**
 * A {@link Fragment} that lists the videos stored in the app's folder.
 * <p/>
 * Activities that contain this fragment must implement {@link MyVideoInteractionListener}.
 */
public class MyVideoFragment extends Fragment implements AdapterView.OnItemClickListener {

	Cursor cursor;
	/**
	 * Scratch column index that the adapter and click listener each set just before they read.
	 */
	int columnIndex;
	int videoCount;
	String thumbnailPath;
	/**
	 * Columns read from the thumbnails table by VideoListAdapter.
	 */
	String projection[] = { MediaStore.Video.Thumbnails.DATA,
			MediaStore.Video.Thumbnails.VIDEO_ID };
	private String argument1;
	private String argument2;
	private MyVideoInteractionListener listener;
	private ListAdapter listAdapter;
	private AbsListView listView;
	private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(
			this);


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement MyVideoInteractionListener makes attaching fail with
			// ClassCastException.
			listener = (MyVideoInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			argument1 = getArguments().getString("param1");
			argument2 = getArguments().getString("param2");
		}

		listAdapter = new ArrayAdapter<OptionItem>(getActivity(),
				android.R.layout.simple_list_item_1, android.R.id.text1,
				OptionList.items);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.gc();

		String appName = getActivity().getString(R.string.app_name);
		appName = appName.replaceAll("\\s", "");

		String pathToMedia = Environment.getExternalStorageDirectory() + "/"
				+ appName;

		// get path of folder
		String mediaFolder = "%" + pathToMedia + "%";
		// The LIKE pattern wraps the folder path in %, so any video whose path contains it
		// matches, including files in subfolders.
		String selection = MediaStore.Video.Media.DATA + " like?";
		String selectionargs[] = { mediaFolder };

		// declare columns for cursor
		String[] columns = { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DATE_TAKEN,
				MediaStore.Video.Media.DURATION };

		// activate cursor
		cursor = getActivity().getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
				selection, selectionargs,
				MediaStore.Video.Media.DATE_TAKEN + " DESC");
		
		// The count is taken once, when the view is built.
		videoCount = cursor.getCount();

		View view = inflater.inflate(R.layout.fragment_myvideo,
				container, false);
		listView = (AbsListView) view.findViewById(android.R.id.list);
		listView.setAdapter(new VideoListAdapter(this,
						getActivity().getApplicationContext()));

		// List clicks go to VideoItemClickListener, not to this fragment's onItemClick.
		listView.setOnItemClickListener(itemClickListener);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView opens a new cursor each time its view is made again.
		cursor.close();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		if (listener != null) {
			// Passes the host the id of OptionList item i.
			listener.onVideoSelected(OptionList.items.get(i).id);
		}
	}

}

/*
 * Lists settings from OptionList and, when any row is clicked, opens a dialog of four video
 * qualities whose choice QualityDialogClickListener saves. The host activity is held as a
 * QualitySelectionListener from attach to detach, and a click does nothing while none is held.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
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
 * A {@link Fragment} that lists the settings. Activities that contain it must implement
 * {@link QualitySelectionListener}.
 */
public class SettingsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Static, so the last picked index outlives fragment instances; 1 is "Low" in the options
     * shown by onItemClick.
     */
    public static int selectedQualityIndex = 1; // Index into the quality options, default 1
    private String argument1;
    private String argument2;
    private QualitySelectionListener listener;
    private ListAdapter listAdapter;
    private AbsListView listView;

    @Override
    public void onAttach( Activity activity )
    {
        super.onAttach( activity );
        try
        {
            listener = (QualitySelectionListener) activity;
        }
        catch( ClassCastException e )
        {
            // Attaching to a host that does not implement QualitySelectionListener fails here.
            throw new ClassCastException( activity.toString() + " must implement OnFragmentInteractionListener" );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        if( getArguments() != null )
        {
            argument1 = getArguments().getString( "param1" );
            argument2 = getArguments().getString( "param2" );
        }

        // Built in onCreate, so the same adapter serves each view made in onCreateView.
        listAdapter = new ArrayAdapter<OptionItem>( getActivity(), android.R.layout.simple_list_item_1,
                android.R.id.text1, OptionList.items );

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate( R.layout.fragment_settings, container, false );
        listView = (AbsListView) view.findViewById( android.R.id.list );
        listView.setAdapter( listAdapter );
        listView.setOnItemClickListener( this );

        return view;

    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemClick( AdapterView adapterView, View view, int i, long l )
    {
        if( listener != null )
        {
            final CharSequence[] options =
            { "Lowest", "Low", "Medium", "Best" };

            AlertDialog.Builder builder = new AlertDialog.Builder( this.getActivity() );
            builder.setTitle( "Pick your desired video quality" );
            // The listener gets this same array, so the clicked index which maps back to its
            // label.
            builder.setItems( options, new QualityDialogClickListener( this, options ) );

            builder.show();

            // show() does not wait for a choice, so the host is told the clicked row's OptionList
            // id right away, before any quality is picked.
            listener.onQualitySelected( OptionList.items.get( i ).id );
        }
    }

}

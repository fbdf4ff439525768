/*
 * Shows the introduction layout as Home's first screen and, once resumed, becomes the connectivity
 * listener, showing a short no-network toast when the connection drops. onResume also restores
 * Home's drawer indicator and app-name title, so coming back here from another screen undoes what
 * that screen set.
 */
package com.minenix.railway.inspection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;

/**
 * Home's first screen, shown at start and from the bottom bar's home item.
 */
public class Introduction extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_introduction, container, false);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Regaining a connection shows nothing; the activity check skips the toast when the
        // fragment is no longer attached to an activity.
        if (!isConnected && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        // The casts below assume the fragment is hosted by Home.
        super.onResume();
        ((Home) getActivity()).setDrawerIndicatorEnabled(true);
        ((Home) getActivity()).setActionBarTitle(getString(R.string.app_name));
        // Home's first screen takes the listener's place from the screen it replaced.
        ConnCheck.getInstance().setConnectivityListener(this);
    }
}

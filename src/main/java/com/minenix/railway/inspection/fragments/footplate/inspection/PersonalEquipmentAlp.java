/*
 * Shows the personal-equipment questions for one footplate inspection as five dropdowns and saves
 * the chosen answers to the local database. When the view is built, it reads the inspection code
 * and id from the "crew_details" preferences, fills each spinner, and preselects the stored
 * answers through fetchMemberInsp. Each selection listener keeps the chosen position as a string
 * code in a matching field. Pressing submit copies those codes into a CrewInspData, updates the
 * record, closes the database and shows a dialog that returns to the previous screen. Connectivity
 * callbacks only log when the network is lost.
 */
package com.minenix.railway.inspection.fragments.footplate.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.adapters.CrewInspData;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;

public class PersonalEquipmentAlp extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
	public static final String TAG = "Personal Equipment of ALP";
	/**
	 * Set in onAttach and then used by onCreate, the DatabaseHelper and the casts to Home in
	 * onResume; it stays null if the attached context is not an Activity.
	 */
	private AppCompatActivity mActivity;
	private AwesomeSpinner sp_q72;
	private AwesomeSpinner sp_q73;
	private AwesomeSpinner sp_q74;
	private AwesomeSpinner sp_q75;
	private AwesomeSpinner sp_q76;
	private CommonMethods cm;
	private DatabaseHelper db;
	/**
	 * Each code starts at "0", the "Not Verified" position, and changes only when its spinner's
	 * listener runs; submit sends whatever these fields hold.
	 */
	private String sp_q72_db = "0";
	private String sp_q73_db = "0";
	private String sp_q74_db = "0";
	private String sp_q75_db = "0";
	private String sp_q76_db = "0";
	/**
	 * Replaced in onCreateView with the stored InspCode and InspId, or with "" when a key is
	 * absent.
	 */
	private String inspType = "0";
	private String inspId = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Relies on onAttach having already stored the host activity, since the fragment lifecycle
		// attaches before it creates.
		ActionBar actionBar = mActivity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof Activity) {
			mActivity = (AppCompatActivity) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_footplate_personal_equipment_alp, container, false);
		SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
		inspType = settings2.getString("InspCode", "");
		inspId = settings2.getString("InspId", "");
		SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
		if (settings.contains("loginDate")) {
			settings.getString("loginDate", "");
		}
		Button save = view.findViewById(R.id.submit);
		// One helper per view; save, fetchMemberInsp and onDestroyView all use this same instance.
		db = new DatabaseHelper(mActivity);
		cm = new CommonMethods(mActivity, db);
		sp_q72 = view.findViewById(R.id.sp72);
		ArrayList<String> sp_q72_list = new ArrayList<String>();
		sp_q72_list.add("Not Verified");
		sp_q72_list.add("Available");
		sp_q72_list.add("Not Available");
		ArrayAdapter<String> arrayAdapter72 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q72_list);
		arrayAdapter72.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q72.setAdapter(arrayAdapter72);
		sp_q72.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				// Position 0 ("Not Verified") is stored as "0", so choosing it after another
				// answer clears the earlier code. For example, picking "Not Available" stores
				// "2".
				sp_q72_db = String.valueOf(position);
			}
		});

		sp_q73 = view.findViewById(R.id.sp73);
		ArrayList<String> sp_q73_list = new ArrayList<String>();
		sp_q73_list.add("Not Verified");
		sp_q73_list.add("Available");
		sp_q73_list.add("Not Available");
		ArrayAdapter<String> arrayAdapter73 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q73_list);
		arrayAdapter73.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q73.setAdapter(arrayAdapter73);
		sp_q73.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q73_db = String.valueOf(position);
			}
		});

		sp_q74 = view.findViewById(R.id.sp74);
		ArrayList<String> sp_q74_list = new ArrayList<String>();
		sp_q74_list.add("Not Verified");
		sp_q74_list.add("Available");
		sp_q74_list.add("Not Available");
		ArrayAdapter<String> arrayAdapter74 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q74_list);
		arrayAdapter74.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q74.setAdapter(arrayAdapter74);
		sp_q74.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q74_db = String.valueOf(position);
			}
		});

		sp_q75 = view.findViewById(R.id.sp75);
		ArrayList<String> sp_q75_list = new ArrayList<String>();
		sp_q75_list.add("Not Verified");
		sp_q75_list.add("Available");
		sp_q75_list.add("Not Available");
		ArrayAdapter<String> arrayAdapter75 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q75_list);
		arrayAdapter75.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q75.setAdapter(arrayAdapter75);
		sp_q75.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q75_db = String.valueOf(position);
			}
		});

		// This question has a fourth option, so its stored code ranges from "0" to "3", where "3"
		// means "Not required".
		sp_q76 = view.findViewById(R.id.sp76);
		ArrayList<String> sp_q76_list = new ArrayList<String>();
		sp_q76_list.add("Not Verified");
		sp_q76_list.add("Available");
		sp_q76_list.add("Not Available");
		sp_q76_list.add("Not required");
		ArrayAdapter<String> arrayAdapter76 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q76_list);
		arrayAdapter76.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q76.setAdapter(arrayAdapter76);
		sp_q76.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q76_db = String.valueOf(position);
			}
		});


		// Builds a new CrewInspData from the five current codes and the inspection code, then
		// updates the row identified by inspId.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					CrewInspData pd = new CrewInspData();
					pd.KEY_Q72 = sp_q72_db;
					pd.KEY_Q73 = sp_q73_db;
					pd.KEY_Q74 = sp_q74_db;
					pd.KEY_Q75 = sp_q75_db;
					pd.KEY_Q76 = sp_q76_db;
					pd.Inception_code = inspType;
					db.updateInspectionPersonalEquipmentAlpFP(pd, inspId);
					// The database is closed right after the update, before the dialog is shown.
					db.close();
					// The dialog cannot be cancelled, and both buttons pop the back stack, so the
					// user always leaves this screen through it.
					FancyAlertDialog.Builder.with(getActivity())
							.setTitle("Done!")
							.setBackgroundColor(Color.parseColor("#303F9F"))
							.setMessage(getString(R.string.local_centercrew))
							.setNegativeBtnText("Back")
							.setPositiveBtnBackground(Color.parseColor("#FF4081"))
							.setPositiveBtnText("Ok")
							.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
							.setAnimation(Animation.SIDE)
							.isCancellable(false)
							.setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
							.onPositiveClicked(dialog -> getFragmentManager().popBackStack())
							.onNegativeClicked(dialog -> getFragmentManager().popBackStack())
							.build()
							.show();
				} catch (Exception e){
					// Any exception during the update or while building the dialog ends up here;
					// the dialog is then not shown and the screen stays open.
					Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Runs after every adapter is attached, so setSelection has items to select; it passes
		// inspId as the first argument.
		fetchMemberInsp(inspId, inspType);

		return view;
	}

	private void checkConnection() {
		boolean isConnected = ConnectivityReceiver.isConnected();
		showMessage(isConnected);
	}

	// Logs an error when there is no network connection
	private void showMessage(boolean isConnected) {
		if (!isConnected) {
			Log.e("ERROR", getString(R.string.no_net_txt));
		}
	}

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// Reached because onResume registers this fragment with ConnCheck; a lost connection only
		// produces a log entry.
		showMessage(isConnected);
	}

	@Override
	public void onResume() {
		// The host must be Home, because the casts below would throw for any other activity.
		super.onResume();
		((Home) mActivity).setDrawerIndicatorEnabled(false);
		((Home) mActivity).setActionBarTitle(TAG);
		ConnCheck.getInstance().setConnectivityListener(this);
	}

	@Override
	public void onDestroyView() {
		// db is still null if onCreateView never ran.
		if (db != null) {
			db.close();
		}
		super.onDestroyView();
	}

	/**
	 * Reads only the first returned row and turns each stored code back into a spinner position;
	 * for example, a KEY_Q76 of "3" selects "Not required". An empty list, or a code that is null
	 * or not a number, throws and shows the error toast. Any spinners after the failing one keep
	 * their defaults.
	 */
	private void fetchMemberInsp(String memberID, String inspType) {
		ArrayList<CrewInspData> memberDetails;
		memberDetails = db.getAllInspList(memberID, inspType);

		try {
			sp_q72.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q72));
			sp_q73.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q73));
			sp_q74.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q74));
			sp_q75.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q75));
			sp_q76.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q76));
		} catch (Exception e){
			Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
		}
	}
}

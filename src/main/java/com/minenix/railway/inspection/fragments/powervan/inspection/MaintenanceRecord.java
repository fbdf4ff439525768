/*
 * Shows a form of seven maintenance-record questions for one inspection, each answered with a
 * dropdown, and saves the answers to the local database. onCreateView reads the inspection code
 * and id from the "crew_details" preferences, builds every dropdown with a listener that records
 * the picked position as a string code, then preselects answers already stored for that
 * inspection. The save button copies the seven codes into a CrewInspData, updates the stored
 * inspection, and shows a dialog whose buttons return to the previous screen. Network changes
 * reported through ConnCheck are only logged, and only when the device is offline.
 */
package com.minenix.railway.inspection.fragments.powervan.inspection;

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

public class MaintenanceRecord extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

	public static final String TAG = "Maintenance Record";

	private AwesomeSpinner sp_q30, sp_q31, sp_q32, sp_q33, sp_q34, sp_q35, sp_q36;

	/**
	 * Answer codes sent on save, one per dropdown; they start at "0" and change only when the user
	 * picks an item, so an untouched question is saved as "0".
	 */
	private String sp_q30_db = "0", sp_q31_db = "0", sp_q32_db = "0", sp_q33_db = "0", sp_q34_db = "0", sp_q35_db = "0",
			sp_q36_db = "0";

	/**
	 * Replaced in onCreateView by the preference values, which become "" when the keys are
	 * missing.
	 */
	private String inspType = "0", inspId = "0";
	/**
	 * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can use it;
	 * the cast means the host must be an AppCompatActivity.
	 */
	private AppCompatActivity mActivity;
	private CommonMethods cm;
	private DatabaseHelper db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);
		ActionBar actionBar = mActivity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity){
			mActivity =(AppCompatActivity) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_powervan_maintenance_record, container, false);

		// These two values choose which stored inspection is loaded by fetchMemberInsp and which
		// one the save button updates.
		SharedPreferences settings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
		inspType = settings.getString("InspCode", "");
		inspId = settings.getString("InspId", "");

		settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

		if (settings.contains("loginDate")) {
			String iName = settings.getString("loginDate", "");
			
		}

		Button save = view.findViewById(R.id.submit);
		 // Opened per view and closed again in onDestroyView.
		 db = new DatabaseHelper(mActivity);
		cm = new CommonMethods(mActivity, db);
		sp_q30 = view.findViewById(R.id.sp30);
		ArrayList<String> sp_q30_list = new ArrayList<String>();
		sp_q30_list.add("Not Verified");
		sp_q30_list.add("Updated");
		sp_q30_list.add("Not updated");
		ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, sp_q30_list);
		arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q30.setAdapter(arrayAdapter30);
		// Each listener stores the picked position, so the code is the item's index in its list;
		// for example, "Not updated" at index 2 is stored as "2".
		sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int i, String s) {
				// Position 0 is the "Not Verified" prompt. Picking it sets the stored code back to
				// "0", its starting value.
				sp_q30_db = String.valueOf(i);
			}
		});

		sp_q31 = view.findViewById(R.id.sp31);
		ArrayList<String> sp_q31_list = new ArrayList<String>();
		sp_q31_list.add("Not Verified");
		sp_q31_list.add("Updated");
		sp_q31_list.add("Not updated");
		ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, sp_q31_list);
		arrayAdapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q31.setAdapter(arrayAdapter31);
		sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int i, String s) {
				sp_q31_db = String.valueOf(i);
			}
		});

		sp_q32 = view.findViewById(R.id.sp32);
		ArrayList<String> sp_q32_list = new ArrayList<String>();
		sp_q32_list.add("Not Verified");
		sp_q32_list.add("Updated");
		sp_q32_list.add("Not updated");
		ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, sp_q32_list);
		arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q32.setAdapter(arrayAdapter32);
		sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int i, String s) {
				sp_q32_db = String.valueOf(i);
			}
		});

		sp_q33 = view.findViewById(R.id.sp33);
		ArrayList<String> sp_q33_list = new ArrayList<String>();
		sp_q33_list.add("Not Verified");
		sp_q33_list.add("Updated");
		sp_q33_list.add("Not updated");
		ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, sp_q33_list);
		arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q33.setAdapter(arrayAdapter33);
		sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int i, String s) {
				sp_q33_db = String.valueOf(i);
			}
		});

		sp_q34 = view.findViewById(R.id.sp34);
		ArrayList<String> sp_q34_list = new ArrayList<String>();
		sp_q34_list.add("Not Verified");
		sp_q34_list.add("Updated");
		sp_q34_list.add("Not updated");
		ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, sp_q34_list);
		arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q34.setAdapter(arrayAdapter34);
		sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int i, String s) {
				sp_q34_db = String.valueOf(i);
			}
		});

		sp_q35 = view.findViewById(R.id.sp35);
		ArrayList<String> sp_q35_list = new ArrayList<String>();
		sp_q35_list.add("Not Verified");
		sp_q35_list.add("Updated");
		sp_q35_list.add("Not updated");
		ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, sp_q35_list);
		arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q35.setAdapter(arrayAdapter35);
		sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int i, String s) {
				sp_q35_db = String.valueOf(i);
			}
		});

		sp_q36 = view.findViewById(R.id.sp36);
		ArrayList<String> sp_q36_list = new ArrayList<String>();
		sp_q36_list.add("Not Verified");
		// This question has four answers instead of three, so its codes run from "0" to "3".
		sp_q36_list.add("Overdue");
		sp_q36_list.add("Not Overdue");
		sp_q36_list.add("Not available");
		ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, sp_q36_list);
		arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q36.setAdapter(arrayAdapter36);
		sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int i, String s) {
				sp_q36_db = String.valueOf(i);
			}
		});

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Only the seven answers and the inspection code are filled in; the record to
					// change is picked by inspId, passed separately.
					CrewInspData pd = new CrewInspData();
					pd.KEY_Q30 = sp_q30_db;
					pd.KEY_Q31 = sp_q31_db;
					pd.KEY_Q32 = sp_q32_db;
					pd.KEY_Q33 = sp_q33_db;
					pd.KEY_Q34 = sp_q34_db;
					pd.KEY_Q35 = sp_q35_db;
					pd.KEY_Q36 = sp_q36_db;
					pd.Inception_code = inspType;
					db.updateInspectionMaintain(pd, inspId);

					db.close();

					// The dialog cannot be dismissed by tapping outside it, so the user must press
					// one of its buttons, and both leave this screen by popping the back stack.
					FancyAlertDialog.Builder
							.with(getActivity())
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
							.onPositiveClicked(dialog -> {
								getFragmentManager().popBackStack();
							})
							.onNegativeClicked(dialog -> {
								getFragmentManager().popBackStack();
							})
							.build()
							.show();


				}catch (Exception e){
					Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Runs after every dropdown has been assigned and given its adapter, because
		// fetchMemberInsp calls setSelection on all seven.
		fetchMemberInsp(inspId, inspType);
		return view;
	}

	// Method to manually check connection status
	private void checkConnection() {
		// Reads the current state once instead of waiting for a change callback.
		boolean isConnected = ConnectivityReceiver.isConnected();
		showMessage(isConnected);
	}

	// Logs an error when there is no network connection
	private void showMessage(boolean isConnected) {
		// Only the offline case produces output; when connected nothing happens.
		if (!isConnected) {
			Log.e("ERROR",getString(R.string.no_net_txt));
		}
	}

	// Callback will be called when there is change
	// in network connection
	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// Delivered once this fragment is registered with ConnCheck in onResume.
		showMessage(isConnected);
	}

	@Override
	public void onResume() {
		super.onResume();
		((Home) mActivity).setDrawerIndicatorEnabled(false);
		((Home) mActivity).setActionBarTitle("Maintenance Record");
		// register connection status listener
		ConnCheck.getInstance().setConnectivityListener(this);
	}

	@Override
	public void onDestroyView() {
		// db is only created in onCreateView, so it can still be null here.
		if (db != null) {
			db.close();
		}
		super.onDestroyView();
	}

	//To fetch data from local db
	private void fetchMemberInsp(String memberID, String inspType) {
		// The inspection id arrives as memberID, and only the first returned row is used.
		ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
		try {
			// Each stored code is turned back into a dropdown position, so "2" for this question
			// selects "Not updated". An empty list or a non-numeric code throws; the catch shows a
			// toast, and any dropdowns set before the failure keep their selections.
			sp_q30.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q30));
			sp_q31.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q31));
			sp_q32.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q32));
			sp_q33.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q33));
			sp_q34.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q34));
			sp_q35.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q35));
			sp_q36.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q36));
		}catch (Exception e){
			Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
		}
	}
}

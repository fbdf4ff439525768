/*
 * Shows twenty dropdown answers for questions 17 to 36 of one footplate inspection, fills them
 * from the local database, and writes them back when the user submits. onCreateView reads the
 * inspection id and code from the "crew_details" preferences, builds each spinner with its option
 * list, wires the submit button, and last calls fetchMemberInsp to preselect stored answers. Each
 * spinner listener keeps the chosen index as a string in its matching _db field. The submit
 * handler copies those twenty fields into a CrewInspData and hands it, with the inspection id, to
 * the database helper. The host must be an AppCompatActivity, and onResume also needs it to be
 * Home.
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

/**
 * Implements the connectivity listener so that onResume can register the fragment with ConnCheck
 * and receive network changes through onNetworkConnectionChanged.
 */
public class LocoEquipment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

	public static final String TAG = LocoEquipment.class.getSimpleName();
	/**
	 * A new helper is made on every onCreateView call and is shared by the save handler and
	 * fetchMemberInsp. It is closed after a save and again in onDestroyView.
	 */
	private DatabaseHelper db;
	private CommonMethods cm;
	/**
	 * One spinner per question, 17 through 36, each found by its own layout id and given its own
	 * option list in onCreateView.
	 */
	private AwesomeSpinner sp_q17,sp_q18,sp_q19,sp_q20,sp_q21,sp_q22,sp_q23,sp_q24,sp_q25,sp_q26,sp_q27,sp_q28,sp_q29,sp_q30,sp_q31,sp_q32,sp_q33,sp_q34,sp_q35,sp_q36;
	/**
	 * Each field holds the selected position as a decimal string, for example "2". The starting
	 * "0" is the index of "Not Verified", which is the first entry in every list. fetchMemberInsp
	 * only moves the spinners and never assigns these fields itself.
	 */
	private String sp_q17_db="0",sp_q18_db="0",sp_q19_db="0",sp_q20_db="0",sp_q21_db="0",sp_q22_db="0",sp_q23_db="0",sp_q24_db="0",sp_q25_db="0",sp_q26_db="0",sp_q27_db="0",sp_q28_db="0",sp_q29_db="0",sp_q30_db="0",sp_q31_db="0",sp_q32_db="0",sp_q33_db="0",sp_q34_db="0",sp_q35_db="0",sp_q36_db="0";
	/**
	 * The "0" values last only until onCreateView. There they are replaced from preferences, and a
	 * missing key yields "" instead.
	 */
	private String inspType ="0",inspId="0";

	/**
	 * Set in onAttach and used by onCreate, onResume, the preferences lookup, the database helper
	 * and the toasts. It stays null when the context is not an Activity.
	 */
	private AppCompatActivity mActivity;

	/**
	 * Runs after onAttach in the fragment lifecycle, so mActivity is already set when the support
	 * action bar is read. The title is hidden and the up arrow is shown.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		final androidx.appcompat.app.ActionBar actionBar = mActivity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Keeps the host as an AppCompatActivity because onCreate needs getSupportActionBar and
	 * onResume casts it further to Home.
	 */
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity){
			this.mActivity =(AppCompatActivity) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_footplate_loco_equipment, container, false);

		// InspCode becomes the inspection type sent as Inception_code and used as a lookup key.
		// InspId selects the row that is updated and loaded. Both default to "" when they were
		// never stored.
		SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
		inspType = settings2.getString("InspCode", "");
		inspId=settings2.getString("InspId", "");

		SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
		String currentTime = "";
		if (settings.contains("loginDate"))
			currentTime = settings.getString("loginDate", "");

		Button save = view.findViewById(R.id.submit);
		// CommonMethods is built around the same helper instance that the save and load paths use.
		db = new DatabaseHelper(mActivity);
		cm = new CommonMethods(mActivity,db);

		// The order of each list is the stored code. Reordering or inserting an option changes
		// what existing saved indexes mean when they are loaded back.
		sp_q17 = view.findViewById(R.id.sp17);
		final ArrayList<String> sp_q17_list = new ArrayList<>();
		sp_q17_list.add("Not Verified");
		sp_q17_list.add("Working");
		sp_q17_list.add("Not working");
        sp_q17_list.add("Not focused");
        // The first layout draws the closed spinner and the drop-down resource set next draws the
        // open list.
        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);
		arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q17.setAdapter(arrayAdapter17);
		sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				// Every position is stored, so picking "Not Verified" after another answer
				// leaves the field holding "0".
				// The selected item text is discarded, and only the index reaches the
				// database.
				sp_q17_db = String.valueOf(position);
			}
		});


		// Questions 18 to 20 use the three-option list, so their stored codes range from "0" to
		// "2".
		sp_q18 = view.findViewById(R.id.sp18);
		final ArrayList<String> sp_q18_list = new ArrayList<>();
		sp_q18_list.add("Not Verified");
		sp_q18_list.add("Working");
		sp_q18_list.add("Not working");
		ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q18_list);
		arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q18.setAdapter(arrayAdapter18);
		sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				// Picking "Not working" here, the third entry, stores "2".
				sp_q18_db = String.valueOf(position);
			}
		});

		sp_q19 = view.findViewById(R.id.sp19);
		final ArrayList<String> sp_q19_list = new ArrayList<>();
		sp_q19_list.add("Not Verified");
		sp_q19_list.add("Working");
		sp_q19_list.add("Not working");
		ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q19_list);
		arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q19.setAdapter(arrayAdapter19);
		sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q19_db = String.valueOf(position);
			}
		});

		sp_q20 = view.findViewById(R.id.sp20);
		final ArrayList<String> sp_q20_list = new ArrayList<>();
		sp_q20_list.add("Not Verified");
		sp_q20_list.add("Working");
		sp_q20_list.add("Not working");
		ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q20_list);
		arrayAdapter20.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q20.setAdapter(arrayAdapter20);
		sp_q20.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q20_db = String.valueOf(position);
			}
		});

		// A fourth option, "Not Available", extends the range of codes to "3" for this question.
		sp_q21 = view.findViewById(R.id.sp21);
		final ArrayList<String> sp_q21_list = new ArrayList<>();
		sp_q21_list.add("Not Verified");
		sp_q21_list.add("Working");
		sp_q21_list.add("Not working");
		sp_q21_list.add("Not Available");
		ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q21_list);
		arrayAdapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q21.setAdapter(arrayAdapter21);
		sp_q21.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q21_db = String.valueOf(position);
			}
		});

		sp_q22 = view.findViewById(R.id.sp22);
		final ArrayList<String> sp_q22_list = new ArrayList<>();
		sp_q22_list.add("Not Verified");
		sp_q22_list.add("Working");
		sp_q22_list.add("Not working");
		ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q22_list);
		arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q22.setAdapter(arrayAdapter22);
		sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q22_db = String.valueOf(position);
			}
		});

		sp_q23 = view.findViewById(R.id.sp23);
		final ArrayList<String> sp_q23_list = new ArrayList<>();
		sp_q23_list.add("Not Verified");
		sp_q23_list.add("Working");
		sp_q23_list.add("Not working");
		ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q23_list);
		arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q23.setAdapter(arrayAdapter23);
		sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q23_db = String.valueOf(position);
			}
		});

		sp_q24 = view.findViewById(R.id.sp24);
		final ArrayList<String> sp_q24_list = new ArrayList<>();
		sp_q24_list.add("Not Verified");
		sp_q24_list.add("Working");
		sp_q24_list.add("Not working");
		ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q24_list);
		arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q24.setAdapter(arrayAdapter24);
		sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q24_db = String.valueOf(position);
			}
		});

		sp_q25 = view.findViewById(R.id.sp25);
		final ArrayList<String> sp_q25_list = new ArrayList<>();
		sp_q25_list.add("Not Verified");
		sp_q25_list.add("Working");
		sp_q25_list.add("Not working");
		// "No Sand" is a fourth choice specific to this question and is saved as "3".
		sp_q25_list.add("No Sand");
		ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q25_list);
		arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q25.setAdapter(arrayAdapter25);
		sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q25_db = String.valueOf(position);
			}
		});

		sp_q26 = view.findViewById(R.id.sp26);
		final ArrayList<String> sp_q26_list = new ArrayList<>();
		sp_q26_list.add("Not Verified");
		sp_q26_list.add("Working");
		sp_q26_list.add("Not working");
		ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q26_list);
		arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q26.setAdapter(arrayAdapter26);
		sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q26_db = String.valueOf(position);
			}
		});

		sp_q27 = view.findViewById(R.id.sp27);
		final ArrayList<String> sp_q27_list = new ArrayList<>();
		sp_q27_list.add("Not Verified");
		sp_q27_list.add("Working");
		sp_q27_list.add("Not working");
		// Same four-option pattern as question 21, where "Not available" is saved as "3".
		sp_q27_list.add("Not available");
		ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q27_list);
		arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q27.setAdapter(arrayAdapter27);
		sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q27_db = String.valueOf(position);
			}
		});


		sp_q28 = view.findViewById(R.id.sp28);
		final ArrayList<String> sp_q28_list = new ArrayList<>();
		sp_q28_list.add("Not Verified");
		sp_q28_list.add("Working");
		sp_q28_list.add("Not working");
		sp_q28_list.add("Not available");
		ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);
		arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q28.setAdapter(arrayAdapter28);
		sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q28_db = String.valueOf(position);
			}
		});

		sp_q29 = view.findViewById(R.id.sp29);
		final ArrayList<String> sp_q29_list = new ArrayList<>();
		sp_q29_list.add("Not Verified");
		sp_q29_list.add("Working");
		sp_q29_list.add("Not working");
		ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);
		arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q29.setAdapter(arrayAdapter29);
		sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q29_db = String.valueOf(position);
			}
		});

		sp_q30 = view.findViewById(R.id.sp30);
		final ArrayList<String> sp_q30_list = new ArrayList<>();
		sp_q30_list.add("Not Verified");
		sp_q30_list.add("Working");
		sp_q30_list.add("Not working");
		ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);
		arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q30.setAdapter(arrayAdapter30);
		sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q30_db = String.valueOf(position);
			}
		});

		sp_q31 = view.findViewById(R.id.sp31);
		final ArrayList<String> sp_q31_list = new ArrayList<>();
		sp_q31_list.add("Not Verified");
		sp_q31_list.add("Working");
		sp_q31_list.add("Not working");
		ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);
		arrayAdapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q31.setAdapter(arrayAdapter31);
		sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q31_db = String.valueOf(position);
			}
		});


		// Questions 32 to 34 measure a level instead of a working state. Here "1" means Normal,
		// "2" Low and "3" High, not Working or Not working.
		sp_q32 = view.findViewById(R.id.sp32);
		final ArrayList<String> sp_q32_list = new ArrayList<>();
		sp_q32_list.add("Not Verified");
		sp_q32_list.add("Normal");
		sp_q32_list.add("Low");
		sp_q32_list.add("High");
		ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q32_list);
		arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q32.setAdapter(arrayAdapter32);
		sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				// Choosing "High" stores "3", which fetchMemberInsp later turns back into position
				// 3.
				sp_q32_db = String.valueOf(position);
			}
		});

		sp_q33 = view.findViewById(R.id.sp33);
		final ArrayList<String> sp_q33_list = new ArrayList<>();
		sp_q33_list.add("Not Verified");
		sp_q33_list.add("Normal");
		sp_q33_list.add("Low");
		sp_q33_list.add("High");
		ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q33_list);
		arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q33.setAdapter(arrayAdapter33);
		sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q33_db = String.valueOf(position);
			}
		});

		sp_q34 = view.findViewById(R.id.sp34);
		final ArrayList<String> sp_q34_list = new ArrayList<>();
		sp_q34_list.add("Not Verified");
		sp_q34_list.add("Normal");
		sp_q34_list.add("Low");
		sp_q34_list.add("High");
		ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q34_list);
		arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q34.setAdapter(arrayAdapter34);
		sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q34_db = String.valueOf(position);
			}
		});

		// Question 35 again uses the working-state list with "Not available" as "3".
		sp_q35 = view.findViewById(R.id.sp35);
		final ArrayList<String> sp_q35_list = new ArrayList<>();
		sp_q35_list.add("Not Verified");
		sp_q35_list.add("Working");
		sp_q35_list.add("Not working");
		sp_q35_list.add("Not available");
		ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q35_list);
		arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q35.setAdapter(arrayAdapter35);
		sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q35_db = String.valueOf(position);
			}
		});

		// The last question set up here. The submit handler below copies fields q17 through q36 in
		// this same order.
		sp_q36 = view.findViewById(R.id.sp36);
		final ArrayList<String> sp_q36_list = new ArrayList<>();
		sp_q36_list.add("Not Verified");
		sp_q36_list.add("Working");
		sp_q36_list.add("Not working");
		sp_q36_list.add("Not Available");
		ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q36_list);
		arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_q36.setAdapter(arrayAdapter36);
		sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
			@Override
			public void onItemSelected(int position, String itemAtPosition) {
				sp_q36_db = String.valueOf(position);
			}
		});


		//Save the loco equipment answers
		save.setOnClickListener(new View.OnClickListener() {
			// Builds one record from the twenty answer fields and the inspection code, updates the
			// stored inspection, then shows a confirmation that leaves this screen.
			public void onClick(View view) {
				try {
					// Fields are copied at click time. The record holds whatever each field last
					// received from loading or from its spinner's listener.
					CrewInspData pd = new CrewInspData();
					pd.KEY_Q17 = sp_q17_db;
					pd.KEY_Q18 = sp_q18_db;
					pd.KEY_Q19 = sp_q19_db;
					pd.KEY_Q20 = sp_q20_db;
					pd.KEY_Q21 = sp_q21_db;
					pd.KEY_Q22 = sp_q22_db;
					pd.KEY_Q23 = sp_q23_db;
					pd.KEY_Q24 = sp_q24_db;
					pd.KEY_Q25 = sp_q25_db;
					pd.KEY_Q26 = sp_q26_db;
					pd.KEY_Q27 = sp_q27_db;
					pd.KEY_Q28 = sp_q28_db;
					pd.KEY_Q29 = sp_q29_db;
					pd.KEY_Q30 = sp_q30_db;
					pd.KEY_Q31 = sp_q31_db;
					pd.KEY_Q32 = sp_q32_db;
					pd.KEY_Q33 = sp_q33_db;
					pd.KEY_Q34 = sp_q34_db;
					pd.KEY_Q35 = sp_q35_db;
					pd.KEY_Q36 = sp_q36_db;
					// Inception_code carries the InspCode value read from preferences in
					// onCreateView.
					pd.Inception_code = inspType;

					// The record is written against inspId. If the update or the close throws, the
					// dialog is skipped, the toast below appears, and the fragment stays open.
					db.updateInspectionLocoEquipmentFP(pd,inspId);
					db.close();
					// isCancellable(false) makes the user press one of the two buttons, and both
					// lead back the same way.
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
							.setIcon(R.mipmap.ic_launcher_round, 0)
							.onPositiveClicked(dialog1 -> {
                                // Pops this fragment's back-stack entry, returning to the screen
                                // that opened it.
                                getFragmentManager().popBackStack();
                            })
							.onNegativeClicked(dialog1 -> {
                                // "Back" does the same as "Ok", since the save has already
                                // happened by this point.
                                getFragmentManager().popBackStack();
                            })
							.build().show();
				} catch (Exception e) {
					// Any failure in building, saving or showing the dialog ends here with a short
					// generic error message.
					Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
				}
			}
		});

		//Load the saved answers into the spinners
		fetchMemberInsp(inspId,inspType);
		// fetchMemberInsp has already run, so the view is returned with stored selections applied,
		// or with defaults if loading failed.
		return view;
	}

	/**
	 * Reads the current state from ConnectivityReceiver and passes it to showMessage, which
	 * produces nothing visible to the user.
	 */
	private void checkConnection() {
		boolean isConnected = ConnectivityReceiver.isConnected();
		showMessage(isConnected);
	}

	/**
	 * Only the disconnected case does anything, and it writes to the error log rather than the
	 * screen.
	 */
	private void showMessage(boolean isConnected) {
		if (!isConnected) {
			Log.e("ERROR",getString(R.string.no_net_txt));
		}
	}

	/**
	 * Called through the listener registered in onResume, so changes are reported only after the
	 * fragment has resumed at least once.
	 */
	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		showMessage(isConnected);
	}

	@Override
	public void onResume() {
		// The casts require the host to be Home, and a different activity throws
		// ClassCastException here. The drawer toggle is turned off and the title is set on each
		// resume.
		super.onResume();
		((Home) mActivity).setDrawerIndicatorEnabled(false);
		((Home) mActivity).setActionBarTitle("Working of Loco Equipments");
		// Registers this fragment as the connectivity listener on the shared ConnCheck instance.
		ConnCheck.getInstance().setConnectivityListener(this);
	}

	@Override
	public void onDestroyView() {
		// db is null only if onCreateView never ran, so the check skips closing a helper that was
		// never created.
		if (db != null) {
			db.close();
		}
		super.onDestroyView();
	}

	/**
	 * Although the parameter is named memberID, it receives inspId. Only the first row returned by
	 * getAllInspList is read, and each stored string is parsed back into a spinner position. An
	 * empty list or a value that is not a number throws. The catch then shows a toast, and
	 * spinners set before the failure keep their new selection.
	 */
	private void fetchMemberInsp(String memberID, String inspType){
		ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);
		try {
			// A stored "3" selects index 3, which for question 17 is "Not focused".
			sp_q17.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q17)));
			sp_q18.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q18)));
			sp_q19.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q19)));
			sp_q20.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q20)));
			sp_q21.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q21)));
			sp_q22.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q22)));
			sp_q23.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q23)));
			sp_q24.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q24)));
			sp_q25.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q25)));
			sp_q26.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q26)));
			sp_q27.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q27)));
			sp_q28.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q28)));
			sp_q29.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q29)));
			sp_q30.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q30)));
			sp_q31.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q31)));
			sp_q32.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q32)));
			sp_q33.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q33)));
			sp_q34.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q34)));
			sp_q35.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q35)));
			sp_q36.setSelection((Integer.parseInt(memberDetails.get(0).KEY_Q36)));

		} catch (Exception e){
			// The same generic error as a failed save, shown while the screen stays open with
			// whatever selections were reached.
			Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
		}
	}

}

/*
 * Lists the saved inspection records of one inspection type, lets the user search and select them,
 * opens a new inspection form, or final-submits the selected records to a web service. The
 * inspection type comes from the "Insp_details" preferences and the user from "login_info". Both
 * are read in onCreateView, and the type then chooses the database query, the XML builder, the
 * endpoint, the JSON wrapper key, the result key and the title. On submit, the selected ids are
 * turned into an XML payload and posted from an AsyncTask. On a success reply the local rows are
 * deleted and the fragment is detached and re-attached so the list reloads.
 */
package com.minenix.railway.inspection.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.adapters.CrewInspData;
import com.minenix.railway.inspection.adapters.InspAdapter;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own connectivity listener and its own SearchView listener. It registers
 * itself with ConnCheck in onResume and with the SearchView in onCreateOptionsMenu.
 */
public class AddReport extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {


    /**
     * This is the backing list handed to InspAdapter. It is final and lives as long as the
     * fragment instance, so it outlasts each view and has to be cleared whenever the view is
     * rebuilt.
     */
    private final ArrayList<CrewInspData> listItems = new ArrayList<>();
    /**
     * AleartShowSuccess looks this fragment up by this tag to refresh it. That lookup only works
     * if the fragment was added under this exact tag.
     */
    public static final String TAG = "Crew Report List";
    /**
     * This is set in onAttach and used from then on as the Context and as the Home host. The cast
     * means the hosting activity must be an AppCompatActivity.
     */
    private AppCompatActivity mActivity;
    private InspAdapter customAdapter;
    private DatabaseHelper db;
    /**
     * xml holds the last payload built on submit. userName is passed to the XML builders, userId
     * is sent as "UserId", and inspType selects every per-type branch.
     */
    String xml, date = "", userName, userId, inspType;
    private CommonMethods cm;
    /**
     * This is only assigned in the add-new touch handler, just before replaceFragment reads it.
     * Until then it is null, and replaceFragment does nothing.
     */
    FragmentManager fragmentManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is only set when the context is an Activity. onCreate relies on onAttach
        // having run first, which the fragment lifecycle guarantees.
        if (context instanceof Activity)
            mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked, so the search view would not
        // appear.
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, so the styling is
        // skipped in that case.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_center, container, false);
        // This only warns with a toast when offline; the list still loads from the local database.
        checkConnection();

        // A new helper is created for every view and closed in onDestroyView. Each detach/attach
        // refresh therefore gets a fresh one.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        // Re-attaching the fragment calls onCreateView again on the same instance. Without this
        // clear, every row would appear twice after a refresh.
        listItems.clear();

        // The default "" means a missing type matches none of the nine branches below.
        inspType= getActivity().getSharedPreferences("Insp_details", 0).getString("INSP_TYPE", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        // The user fields are only filled when a login date is stored. Otherwise userName and
        // userId stay null and are sent as such.
        if (settings.contains("loginDate")) {
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");
        }

        view.findViewById(R.id.addnew).setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // The fade runs on every touch event (down, move and up), but navigation happens
                // only on ACTION_UP.
                final Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    // performClick keeps accessibility click handling working. Returning true
                    // below consumes the whole gesture, so no other click handling runs.
                    arg0.performClick();
                    // getFragmentManager can return null when the fragment is detached, and
                    // replaceFragment guards against that.
                    fragmentManager = getFragmentManager();
                    AddInspection addcrew = new AddInspection();
                    replaceFragment(addcrew);
                }
                return true;
            }
        });

        view.findViewById(R.id.FinalSubmit).setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View arg0, MotionEvent arg1) {

                final Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();

                    // getSelected is called on each loop pass. An empty selection shows "No
                    // Selection" and sends nothing.
                    if (customAdapter.getSelected().size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < customAdapter.getSelected().size(); i++) {

                            // Each id is followed by the three-character separator, so ids "A" and
                            // "B" give "A','B','".
                            stringBuilder.append(customAdapter.getSelected().get(i).crewID).append("','");
                        }

                        // strip the trailing "','" separator
                        StringBuffer sb = new StringBuffer(stringBuilder.toString().trim());
                        // Three deleteCharAt calls remove the final "','". For example, "A','B','"
                        // becomes "A','B", which the builders and deleteInspById receive as an
                        // already quoted id list. A single id "A" becomes just "A".
                        sb.deleteCharAt(sb.length() - 1);
                        sb.deleteCharAt(sb.length() - 1);
                        sb.deleteCharAt(sb.length() - 1);

                        // Nine inspection types are handled, each with its own DatabaseHelper
                        // builder. Every builder gets the same id list, type and user name.
                        if ("CREW_LOBBI_INSP".equals(inspType)) {
                          xml = db.getAllInspectionXml(sb.toString(),inspType,userName);
                        // Removes the declaration when it has exactly this form. Each branch repeats
                        // this step.
                        xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        } else if ("PANTRY_CAR".equals(inspType)) {
                            xml = db.getAllInspectionpantyXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        } else if ("POWER_CAR".equals(inspType)) {
                            xml = db.getAllInspectionpowerXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        }  else if ("Running_Room".equals(inspType)) {
                            xml = db.getAllInspectionRunningRoomXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        }  else if ("Brake_Van".equals(inspType)) {
                            xml = db.getAllInspectionBreakVanXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        }else if (inspType.equals("Foot_Plate")) {
                            xml = db.getAllInspectionFootPlateXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        } else if (inspType.equals("lc")) {
                            xml = db.getAllInspectionLcXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        } else if (inspType.equals("cd")) {
                            xml = db.getAllInspectionCDXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        } else if (inspType.equals("SI")) {
                            xml = db.getAllInspectionSIXml(sb.toString(),inspType,userName);
                            xml = xml.replace( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        }


                        // An empty document, whatever declaration it carries, means no inspection
                        // data exists for the selected ids, so nothing is sent.
                        if (xml.replaceFirst("^<\\?xml[^>]*\\?>", "").equals("<Document/>")) {
                            Toast.makeText(getActivity(), "Please save general details first!", Toast.LENGTH_SHORT).show();
                        } else {
                            // The connection is checked again at submit time rather than trusting
                            // the earlier toast.
                            checkConnectionAddInspection(xml,sb.toString());
                        }
                    } else {
                        // This is reached when the adapter reports no selected rows.
                        Toast.makeText(getActivity(), "No Selection", Toast.LENGTH_SHORT).show();
                    }
                }

                return true;
            }
        });

        // Rows come only for the current inspection type. Both branches copy the same nine fields
        // and differ only in the icon.
        ArrayList<CrewInspData> centerList = db.getActiveCrewData(inspType);

        for (int i = 0; i < centerList.size(); i++) {

            CrewInspData uk = centerList.get(i);

            // Records flagged "Y" get the green home icon and all others the red one. This is the
            // only visible upload marker on the list.
            if (uk.isUpload.equals("Y")) {

                CrewInspData crewInspData = new CrewInspData();
                crewInspData.crewID = uk.crewID;
                crewInspData.insp_type_db = uk.insp_type_db;
                crewInspData.Image = R.drawable.ic_home_green_24dp;
                crewInspData.station_db = uk.station_db;
                crewInspData.degi_type_db = uk.degi_type_db;
                crewInspData.dept_db = uk.dept_db;
                crewInspData.Inception_code = uk.Inception_code;
                crewInspData.dayNiglt = uk.dayNiglt;
                crewInspData.newInspCode = uk.newInspCode;

                listItems.add(crewInspData);

            } else {

                CrewInspData crewInspData = new CrewInspData();
                crewInspData.crewID = uk.crewID;
                crewInspData.insp_type_db = uk.insp_type_db;
                crewInspData.Image = R.drawable.ic_home_red_24dp;
                crewInspData.station_db = uk.station_db;
                crewInspData.degi_type_db = uk.degi_type_db;
                crewInspData.dept_db = uk.dept_db;
                crewInspData.Inception_code = uk.Inception_code;
                crewInspData.dayNiglt = uk.dayNiglt;
                crewInspData.newInspCode = uk.newInspCode;
                listItems.add(crewInspData);
            }
        }


        RecyclerView allCenterRecyclerView = view.findViewById(R.id.center_name);
        // Fixed size tells the RecyclerView that adapter changes do not resize it, which lets it
        // skip relayout of the container.
        allCenterRecyclerView.setHasFixedSize(true);

        // The adapter shares listItems, so it must be created after the loop has filled the list.
        customAdapter = new InspAdapter(mActivity, listItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        allCenterRecyclerView.setLayoutManager(mLayoutManager);
        allCenterRecyclerView.setAdapter(customAdapter);

        return view;
    }

    private void checkConnection() {
        // ConnectivityReceiver.isConnected is read once per call; it is not a subscription.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Only the offline state produces a toast, so regaining a connection is silent.
        if (!isConnected) {
            Toast.makeText(mActivity, R.string.no_net_txt, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // This is invoked through the listener registered with ConnCheck in onResume, and it
        // reuses the toast-only reporting.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        // The title follows the same nine type values used for payloads. An unmatched type leaves
        // the previous title in place.
        if ("CREW_LOBBI_INSP".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Crew Lobby Inspection");
        } else if ("PANTRY_CAR".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Pantry Car");
        } else if ("POWER_CAR".equals(inspType))  {
            ((Home) mActivity).setActionBarTitle("Check List of Inspection of Power Car");
        } else if ("Running_Room".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Running Room Inspection");
        }else if ("Brake_Van".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Brake Van (Coaching Train)");
        } else if (inspType.equals("Foot_Plate")) {
            ((Home) mActivity).setActionBarTitle("Check List of Foot Plate Inspection of Goods And Mail Or Exp - Pass");
        } else if (inspType.equals("lc")) {
            ((Home) mActivity).setActionBarTitle("Checklist of LC Gate Inspection");
        } else if (inspType.equals("cd")) {
            ((Home) mActivity).setActionBarTitle("Check List of Inspection of Coaching Depot");
        } else if (inspType.equals("SI")) {
            ((Home) mActivity).setActionBarTitle("Check list of Station Inspection");
        }
        // Registration happens on every resume, so this fragment receives connectivity changes
        // while it is shown.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is created in onCreateView, so it can be null if the view was never built.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // The SearchView comes from the menu_search action item. Both listeners point back to this
        // fragment.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
    }

    @Override
    public boolean onClose() {
        // Filtering by the empty string restores the full list when the search box closes.
        // Returning false keeps SearchView's default close behaviour.
        customAdapter.filterData("");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The list filters live on every keystroke. Returning false leaves SearchView's own
        // handling in place.
        customAdapter.filterData(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit filters with the same text as live typing, so pressing enter changes nothing
        // extra beyond SearchView's default action.
        customAdapter.filterData(query);
        return false;
    }

    private void replaceFragment(Fragment fragment) {

        if (fragmentManager == null) return;

        @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The new form replaces whatever is in content_home. Adding it to the back stack lets the
        // back key return to this list.
        fragmentTransaction.replace(R.id.content_home, fragment, "Add Inspection");
        fragmentTransaction.addToBackStack("Add Inspection");
        fragmentTransaction.commit();
    }


    private void checkConnectionAddInspection(String pxml, String ids) {


        boolean isConnected = ConnectivityReceiver.isConnected();

        // When offline, submit shows the alert with tag "B", whose buttons pop the back stack.
        showMessageAddInspection(isConnected,pxml,ids);
    }

    private void showMessageAddInspection(boolean isConnected,String pxml, String ids) {
        if (isConnected) {

            authAddInspection(pxml,ids);

        } else {
            AleartShow("Alert!", getString(R.string.no_net_txt), "B");
        }
    }

    /**
     * pxml and ids are final so the nested task and the success dialog can use them after this
     * method returns.
     */
    private void authAddInspection(final String pxml,final String ids) {

        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * This dialog is created when RoleAsync is constructed on the UI thread. It is shown
             * before the request and dismissed on every reply path.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());
            String url;
            String success;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {

                try {

                    // The endpoint name has the form Update…Insp. The result key read later is the
                    // same name with "Result" appended.
                    if ("CREW_LOBBI_INSP".equals(inspType)) {
                        url = "UpdateCrewLobbyInsp";
                    } else if ("PANTRY_CAR".equals(inspType)) {
                        url = "UpdatePantryCarInsp";
                    } else if ("POWER_CAR".equals(inspType)) {
                        url = "UpdatePowerCarInsp";
                    }  else if ("Running_Room".equals(inspType)) {
                        url = "UpdateRunningRoomInsp";
                    }  else if ("Brake_Van".equals(inspType)) {
                        url = "UpdateBrakeVanInsp";
                    } else if (inspType.equals("Foot_Plate")) {
                        url = "UpdateFootPlateInsp";
                    } else if (inspType.equals("lc")) {
                        url = "UpdateLCInsp";
                    } else if (inspType.equals("cd")) {
                        url = "UpdateCoachingDepotInsp";
                    } else if (inspType.equals("SI")) {
                        url = "UpdateStationInsp";
                    }

                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();

                    // The body has the form
                    // {"post…InspData":{"pXml":xml,"IsFinal":"Y","UserId":id,"Remarks":""}}. The
                    // wrapper key is chosen by type below.
                    child.put("pXml", pxml);
                    child.put("IsFinal", "Y");
                    child.put("UserId", userId);
                    child.put("Remarks","");
                    if ("CREW_LOBBI_INSP".equals(inspType)) {
                        parent.put("postCrewLobbyInspData", child);
                    } else if ("PANTRY_CAR".equals(inspType)) {
                        parent.put("postPantryCarInspData", child);
                    } else if ("POWER_CAR".equals(inspType)) {
                        parent.put("postPowerCarInspData", child);
                    } else if ("Running_Room".equals(inspType)) {
                        parent.put("postRunningRoomInspData", child);
                    }  else if ("Brake_Van".equals(inspType)) {
                        parent.put("postBrakeVanInspData", child);
                    } else if (inspType.equals("Foot_Plate")) {
                        parent.put("postFootPlateInspData", child);
                    } else if (inspType.equals("lc")) {
                        parent.put("postLCInspData", child);
                    } else if (inspType.equals("cd")) {
                        parent.put("postCoachingDepotInspData", child);
                    } else if (inspType.equals("SI")) {
                        parent.put("postStationInspData", child);
                    }

                    String urlParameters = parent.toString();

                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    // onRequest runs synchronously on this background thread. Its reply is read
                    // from um.urlReceive afterwards.
                    um.onRequest(url, urlParameters);
                    // The fragment may have been detached during the request. In that case there
                    // is no activity to post UI work to, so the task stops after dismissing the
                    // dialog.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }

                    String s = um.urlReceive;

                    // Two fixed reply strings are treated as network failures. Any other reply
                    // must be JSON, and a non-JSON reply falls through to the JSONException
                    // handler.
                    switch (s) {
                        case "Internet Login Required":
                            // Dialogs must be shown on the UI thread, so each outcome is posted
                            // through runOnUiThread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    dialog.dismiss();

                                    AleartShow("Alert!", getString(R.string.no_sign_net_txt), "B");
                                }
                            });
                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.timed_out_txt), "B");
                                }
                            });
                            break;
                        default:
                            // A missing result key makes getString throw JSONException, which the
                            // catch below reports as a generic error.
                            JSONObject jObj = new JSONObject(s);

                            if ("CREW_LOBBI_INSP".equals(inspType)) {
                                success = jObj.getString("UpdateCrewLobbyInspResult");
                            } else if ("PANTRY_CAR".equals(inspType)) {
                                success = jObj.getString("UpdatePantryCarInspResult");
                            } else if ("POWER_CAR".equals(inspType)) {
                                success = jObj.getString("UpdatePowerCarInspResult");
                            } else if ("Running_Room".equals(inspType)) {
                                success = jObj.getString("UpdateRunningRoomInspResult");
                            }   else if ("Brake_Van".equals(inspType)) {
                                success = jObj.getString("UpdateBrakeVanInspResult");
                            }     else if (inspType.equals("Foot_Plate")) {
                                success = jObj.getString("UpdateFootPlateInspResult");
                            }else if (inspType.equals("lc")) {
                                success = jObj.getString("UpdateLCInspResult");
                            } else if (inspType.equals("cd")) {
                                success = jObj.getString("UpdateCoachingDepotInspResult");
                            } else if (inspType.equals("SI")) {
                                success = jObj.getString("UpdateStationInspResult");
                            }

                            // Success is judged by this phrase appearing anywhere in the result
                            // text. Any other text is shown to the user as it came.
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dialog.dismiss();
                                        // Tag "C" keeps the user on this screen and triggers the
                                        // local delete and refresh in AleartShowSuccess.
                                        AleartShowSuccess("Alert!", "Inspection Final Submit Done.", "C",ids);

                                    }
                                });
                            }else{

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Tag "C" here only closes the dialog. The records stay in
                                        // the list so the user can retry.
                                        AleartShow("Alert!", success, "C");
                                    }
                                });
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Errors from building the body or parsing the reply end here. Tag "B" makes
                    // either button leave the screen.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!", getString(R.string.something_wrong), "B");
                        }
                    });
                }
                return null;
            }
        }

        RoleAsync la = new RoleAsync();
        la.execute();
    }


    /**
     * The dialog is not cancellable, so one of the two buttons must be pressed. Both buttons act
     * the same: "C" only closes the dialog, and any other tag pops the back stack.
     */
    public void AleartShow(String title, String msg, final String tag) {

        FancyAlertDialog.Builder.with(getActivity())
                .setTitle(title)
                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                .setMessage(msg)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Ok")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(com.shashank.sony.fancydialoglib.Animation.POP)
                .isCancellable(false)
                .setIcon(R.mipmap.ic_launcher_round, 0)
                .onPositiveClicked(dialog -> {

                    // This pops the fragment manager's back stack rather than just closing the
                    // dialog.
                    if (tag.equals("C")) {
                        dialog.cancel();
                    }else {
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    if (tag.equals("C")) {
                        dialog.cancel();
                    }else {
                        getFragmentManager().popBackStack();
                    }
                })
                .build()
                .show();
    }

    /**
     * Both buttons act the same. For "C" the submitted rows are deleted by the same quoted id list
     * sent to the server, and then this fragment is rebuilt.
     */
    public void AleartShowSuccess(String title, String msg, final String tag, final String ids) {

        FancyAlertDialog.Builder.with(getActivity())
                .setTitle(title)
                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                .setMessage(msg)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Ok")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(com.shashank.sony.fancydialoglib.Animation.POP)
                .isCancellable(false)
                .setIcon(R.mipmap.ic_launcher_round, 0)
                .onPositiveClicked(dialog -> {

                    if (tag.equals("C")) {
                        dialog.cancel();

                        // The delete must come before the refresh, because the re-created view
                        // reloads rows from getActiveCrewData.
                        db.deleteInspById( inspType,ids);
                        // detach and re-attach this list so it reloads without the submitted entries
                        Fragment frg = getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
                        // Two separate transactions are used, committed detach first and then
                        // attach, so they run in that order and onCreateView runs again.
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                        if (frg == null) {
                            // This fails loudly if no fragment is registered under TAG.
                            throw new AssertionError();
                        }
                        ft.detach(frg);
                        ft2.attach(frg);
                        ft.commit();
                        ft2.commit();

                    }else {
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    if (tag.equals("C")) {
                        dialog.cancel();
                        // This repeats the positive button's delete-then-refresh sequence, so
                        // either choice completes the local cleanup.
                        db.deleteInspById( inspType,ids);
                        Fragment frg = getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                        if (frg == null) {
                            throw new AssertionError();
                        }
                        ft.detach(frg);
                        ft2.attach(frg);
                        ft.commit();
                        ft2.commit();

                    }else {
                        // For tags other than "C", cancelling also leaves the screen.
                        getFragmentManager().popBackStack();
                    }
                })
                .build()
                .show();
    }

}

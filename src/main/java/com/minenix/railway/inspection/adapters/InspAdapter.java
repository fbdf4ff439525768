/*
 * A RecyclerView adapter that lists inspection records as rows showing four text fields. It lets
 * the user toggle a check mark per row by touch, narrow the list by inspection type, and open the
 * matching inspection list screen from a row's edit icon. The adapter works directly on the list
 * it is given: filterData clears and refills that list from a snapshot taken in the constructor.
 * Binding, counting, getIdValue and getSelected all read the current, possibly filtered, list.
 * Before opening a screen, the edit tap stores the row's id and code in the "crew_details"
 * preferences. It then sets fragmentManager, which replaceFragment needs.
 */
package com.minenix.railway.inspection.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.databases.DatabaseHelper;
import com.minenix.railway.inspection.fragments.LC.LCInspectionList;
import com.minenix.railway.inspection.fragments.brakevan.BrakeVanInspectionList;
import com.minenix.railway.inspection.fragments.coachingDepot.CoachingDepotInspectionList;
import com.minenix.railway.inspection.fragments.crewlobby.CrewLobbyInspectionList;
import com.minenix.railway.inspection.fragments.footplate.FootPlateInspectionList;
import com.minenix.railway.inspection.fragments.pantrycar.PantryCarInspectionList;
import com.minenix.railway.inspection.fragments.powervan.PowerVanInspectionList;
import com.minenix.railway.inspection.fragments.runningroom.RunningRoomInspectionList;
import com.minenix.railway.inspection.fragments.station.StationInspectionList;

import java.util.ArrayList;

public class InspAdapter extends RecyclerView.Adapter<InspAdapter.CustomHolder> {
    private static final String TAG_SUCCESS = "SaveCenterResult";
    /**
     * The same list object the caller passed in, not a copy. filterData therefore clears and
     * refills the caller's list too.
     */
    private final ArrayList<CrewInspData> dataList;
    /**
     * Despite its name, this holds every row as it stood at construction and is never updated
     * later. Rows added to the caller's list afterwards disappear on the next filterData call.
     */
    private final ArrayList<CrewInspData> filteredDataList;
    private final Context context;
    /**
     * Starts at -1, so the first row bound, at position 0, counts as moving down and gets the
     * up_from_bottom animation.
     */
    private int lastPosition = -1;
    private DatabaseHelper db;
    private String userId;
    private String branchCode;
    private String date;
    private String xmlData;

    public InspAdapter(Context context, ArrayList<CrewInspData> data){
        this.context = context;
        this.dataList = data;

        filteredDataList = new ArrayList<>();
        filteredDataList.addAll(data);

        notifyDataSetChanged();
    }
    /**
     * Null until the first edit tap assigns it from the hosting activity. replaceFragment returns
     * without doing anything while it is null.
     */
    FragmentManager fragmentManager;

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_crew, parent, false);
        final CustomHolder customHolder = new CustomHolder(view);
        // Reread each time a holder is created. The three fields keep their old values unless the
        // "login_info" file has a loginDate key, and a missing userID or userBranch becomes an
        // empty string.
        db = new DatabaseHelper(context);
        SharedPreferences settings;
        settings = context.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            userId = settings.getString("userID", "");
            branchCode = settings.getString("userBranch", "");
            date = settings.getString("loginDate", "");
        }
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InspAdapter.CustomHolder holder, int position) {
        // The holder is recycled, so bind resets the check mark and touch listener for this row's
        // record before the texts are set.
        holder.bind(dataList.get(position));
        CrewInspData list = dataList.get(position);
        holder.Station_name.setText(list.dayNiglt);
        holder.Department_name.setText(list.dept_db);
        holder.Designation_name.setText(list.degi_type_db);
        holder.inspcode.setText(list.newInspCode);
        // A new listener is set on every bind so that it captures this row's record and not that
        // of the row the holder showed before.
        holder.imageViewedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences settings;
                settings = context.getSharedPreferences("crew_details", 0);
                SharedPreferences.Editor editor1 = settings.edit();
                editor1.putString("InspId", list.crewID);
                editor1.putString("InspCode", list.Inception_code);
                // apply writes to disk later, but the in-memory preferences change at once, so the
                // fragment opened next already sees the new InspId and InspCode.
                editor1.apply();

                // The first six checks call equals on the constant, so a null code passes them
                // safely. The last three call equals on the field itself, so a null code throws
                // NullPointerException there. Each cast assumes the adapter's context is an
                // AppCompatActivity.
                if ("CREW_LOBBI_INSP".equals(list.Inception_code)) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new CrewLobbyInspectionList(), "Insp list Inspection");

                } else if ("PANTRY_CAR".equals(list.Inception_code)) {

                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new PantryCarInspectionList(), "Pantry Car Inspection");
                } else if ("POWER_CAR".equals(list.Inception_code)) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new PowerVanInspectionList(), "Power Car Inspection");
                } else if ("Running_Room".equals(list.Inception_code)) {

                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new RunningRoomInspectionList(),"RUNNING ROOM INSPECTION CHECKLIST");

                } else if ("Brake_Van".equals(list.Inception_code)) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new BrakeVanInspectionList(), "Brake Van Inspection");

                } else if ("Foot_Plate".equals(list.Inception_code)) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new FootPlateInspectionList(), "Foot plate Inspection");

                }else if (list.Inception_code.equals("lc")) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new LCInspectionList(), "LC Gate Inspection");

                }else if (list.Inception_code.equals("cd")) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new CoachingDepotInspectionList(), "Foot plate Inspection");

                }else if (list.Inception_code.equals("SI")) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    replaceFragment(new StationInspectionList(), "Station Inspection");

                }
            }
        });
        // Compares positions to choose the direction. With lastPosition 4, binding row 5 plays
        // up_from_bottom, while binding row 3 plays down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        // Records where the last bind happened, for the next bind's direction choice.
        lastPosition = holder.getAdapterPosition();

    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after filterData only the matching rows are shown.
        return dataList.size();
    }

    /**
     * Matches case-insensitively by lower-casing both the query and insp_type_db in the default
     * locale. For example, "LOBBY" becomes "lobby" and matches "Crew Lobby". An empty query
     * restores every row from the snapshot, and a null query throws NullPointerException.
     */
    public void filterData(String filterText) {
        filterText = filterText.toLowerCase();
        dataList.clear();
        if (filterText.isEmpty()) {
            dataList.addAll(filteredDataList);
        } else {
            for (CrewInspData gp : filteredDataList) {
                // Holds at most this one row, so a size above zero simply means it matched.
                // Matches keep their snapshot order.
                ArrayList<CrewInspData> newList = new ArrayList<>();
                if (gp.insp_type_db.toLowerCase().contains(filterText)) {
                    newList.add(gp);

                }
                if (newList.size() > 0) {
                    dataList.add(gp);
                }
            }
        }
        // A full refresh, because any number of rows may have been removed or restored.
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CustomHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a running entry or fade animation so it does not carry over when the detached view
        // is reused.
        holder.itemView.clearAnimation();
    }


    /**
     * The position indexes the current, possibly filtered, list. An index outside it throws
     * IndexOutOfBoundsException.
     */
    public String getIdValue(int position) {
        return dataList.get(position).crewID;
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind can use them
     * directly.
     */
    static class CustomHolder extends RecyclerView.ViewHolder {

        final TextView Station_name, Department_name, Designation_name, inspcode;
        final ImageView imageView,imageViewedit;

        CustomHolder(View itemView) {
            super(itemView);
            Station_name = itemView.findViewById(R.id.Station_name);
            Department_name = itemView.findViewById(R.id.Department_name);
            Designation_name = itemView.findViewById(R.id.Designation_name);
            inspcode = itemView.findViewById(R.id.inspcode);
            imageView = itemView.findViewById(R.id.imageView);
            imageViewedit = itemView.findViewById(R.id.imageViewedit);
        }


        void bind(final CrewInspData employee) {

            // The icon is set from the record on every bind so that a recycled holder does not
            // keep the previous record's check mark.
            imageView.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);
            // Tapping the row toggles its selection and the check mark
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs for every touch event, including down and move, so a single tap
                    // restarts the fade more than once.
                    Animation animation = new AlphaAnimation(0.3f, 1.0f);
                    animation.setDuration(1000);
                    v.startAnimation(animation);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // performClick fires first so that click handling and accessibility
                            // still see the tap. The toggle then applies only on ACTION_UP, once
                            // per finished touch.
                            v.performClick();
                            employee.setChecked(!employee.isChecked());
                            imageView.setVisibility(employee.isChecked() ? View.VISIBLE : View.GONE);


                    }
                    // Returning true consumes all touch events on the row, so it never gets the
                    // framework's own click or long-press handling.
                    return true;
                }
            });
        }
    }

    /**
     * Puts the fragment into R.id.content_home under the given tag and adds it to the back stack,
     * so Back returns to this list. commit runs asynchronously and throws IllegalStateException if
     * the activity has already saved its state.
     */
    private void replaceFragment(Fragment fragment, String Tag) {
        if (fragmentManager == null)
            return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_home, fragment, Tag);
        fragmentTransaction.addToBackStack(Tag);
        fragmentTransaction.commit();
    }

    /**
     * Scans only the current list, so checked rows hidden by a filter are left out even though
     * their flag is still set. The result keeps list order and is empty when nothing is checked.
     */
    public ArrayList<CrewInspData> getSelected() {
        ArrayList<CrewInspData> selected = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                selected.add(dataList.get(i));
            }
        }
        return selected;
    }
}

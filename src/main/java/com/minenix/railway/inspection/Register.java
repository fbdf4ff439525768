/*
 * Runs the sign-up screen: when it is created it checks connectivity and, on a background task,
 * downloads one item list that it splits by type into designation, counsellor and division choices
 * for three spinners. Picking a spinner entry stores the matching ID in a field that starts as
 * "-1", meaning nothing is chosen. Pressing register validates every input, and if all checks pass
 * it posts a JSON registration with a Base64-encoded password and shows the server's answer in a
 * dialog. The login link, and several failure paths, replace this screen with Login.
 */
package com.minenix.railway.inspection;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.material.textfield.TextInputLayout;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity {

    EditText name, phone, password, confpassword, email;
    TextInputLayout nameError, phoneError, passError, confpassError, Emailerror;
    private View parentView;
    Button register;
    TextView login, tv_role, tv_off, tv_division;

    private DatabaseHelper db;

    private CommonMethods cm;

    private AwesomeSpinner degi_type, off_type, division_type;

    /**
     * Each ID list is parallel to the name list of the same group below, so index i in both refers
     * to the same server item. All six stay null until authRole parses a successful reply.
     */
    private ArrayList<String> degiID = null;
    private ArrayList<String> off_typeID = null;
    private ArrayList<String> division_typeID = null;

    private ArrayList<String> degiName = null;
    private ArrayList<String> off_typeName = null;
    private ArrayList<String> division_typeName = null;

    /**
     * "-1" means no selection; SetValidation rejects any group still holding it, and a spinner
     * listener replaces it with the chosen server ID.
     */
    private String degi_type_db = "-1", off_type_db = "-1", division_type_db = "-1";

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+";

    /**
     * Each flag is recomputed on every SetValidation call, and registration proceeds only when all
     * seven are true.
     */
    boolean isNameValid, isPhoneValid, isPasswordValid, isRollValid, isEmailValid, isoffValid;

    boolean isDivisioValid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_register);
        db = new DatabaseHelper(this);
        cm = new CommonMethods(this, db);


        parentView = findViewById(R.id.root_view);

        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        phoneError = findViewById(R.id.phoneError);
        password = findViewById(R.id.password);
        confpassword = findViewById(R.id.confpassword);
        login = findViewById(R.id.login);
        register = findViewById(R.id.register);
        nameError = findViewById(R.id.nameError);
        passError = findViewById(R.id.passError);
        degi_type = findViewById(R.id.degi_type);
        off_type = findViewById(R.id.off_type);
        division_type = findViewById(R.id.division_type);
        tv_role = findViewById(R.id.tv_role);
        email = findViewById(R.id.email);
        Emailerror = findViewById(R.id.Emailerror);
        tv_off = findViewById(R.id.tv_off);
        tv_division = findViewById(R.id.tv_division);
        confpassError = findViewById(R.id.confpassError);


        // Starts the item download before the listeners are attached. The spinners only get
        // entries once the download has filled the ID lists, so a selection cannot index a null
        // list.
        checkConnectionRole();


        degi_type.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                // The adapter was built from degiName, whose order matches degiID, so position i
                // gives the ID of the name the user tapped.
                degi_type_db = degiID.get(i);
            }
        });

        off_type.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                off_type_db = off_typeID.get(i);
            }
        });

        division_type.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                division_type_db = division_typeID.get(i);
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetValidation();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes this screen from the back stack, so Back from Login does not
                // return here.
                Intent intent = new Intent(getApplicationContext(), Login.class);
                startActivity(intent);
                finish();
            }
        });



    }

    /**
     * Runs every check without returning early, so all field errors show together. It calls
     * checkConnectionRegister only when every flag passed.
     */
    public void SetValidation() {

        // Check for a valid name.
        if (name.getText().toString().isEmpty()) {
            nameError.setError(getResources().getString(R.string.name_error));
            isNameValid = false;
        } else {
            isNameValid = true;
            nameError.setErrorEnabled(false);
        }

        // Check for a valid phone.
        if (phone.getText().toString().isEmpty()) {
            phoneError.setError(getResources().getString(R.string.phone_error));
            isPhoneValid = false;
        } else if (phone.getText().toString().length() != 10) {
            phoneError.setError("Please enter a valid Mobile No");
            isPhoneValid = false;
        } else {
            isPhoneValid = true;
            phoneError.setErrorEnabled(false);
        }


        // Check for a valid E-Mail.
        if (email.getText().toString().trim().isEmpty()) {
            Emailerror.setError(getResources().getString(R.string.email_error));
            isEmailValid = false;
        } else if (!email.getText().toString().trim().matches(emailPattern)) {
            Emailerror.setError("Please enter a valid Email Id");
            isEmailValid = false;
        } else {
            isEmailValid = true;
            Emailerror.setErrorEnabled(false);
        }

//Check Designation
        if (degi_type_db.equals("-1")) {
            isRollValid = false;
            tv_role.setText("Please Select Designation");
            tv_role.setTextColor(Color.parseColor("#FF5722"));
        } else {
            tv_role.setText("Designation: ");
            tv_role.setTextColor(Color.parseColor("#000000"));
            isRollValid = true;
        }

//Check Section officer/Counsellor
        if (off_type_db.equals("-1")) {
            isoffValid = false;
            tv_off.setText("Please Select officer/ Safety Counsellor");
            tv_off.setTextColor(Color.parseColor("#FF5722"));
        } else {
            tv_off.setText("officer/ Safety Counsellor: ");
            tv_off.setTextColor(Color.parseColor("#000000"));
            isoffValid = true;
        }

//Check division
        if (division_type_db.equals("-1")) {
            isDivisioValid = false;
            tv_division.setText("Please Select Division");
            tv_division.setTextColor(Color.parseColor("#FF5722"));
        } else {
            tv_division.setText("Division: ");
            tv_division.setTextColor(Color.parseColor("#000000"));
            isDivisioValid = true;
        }

//Check Password
        if (password.getText().toString().isEmpty()) {
            passError.setError(getResources().getString(R.string.password_error));
            isPasswordValid = false;
        } else if (password.getText().length() < 6) {
            passError.setError(getResources().getString(R.string.error_invalid_password));
            isPasswordValid = false;
        } else {
            isPasswordValid = true;
            passError.setErrorEnabled(false);
        }
//        Confirmation Password Check
        if (!password.getText().toString().equals(confpassword.getText().toString())) {
            confpassError.setError(getResources().getString(R.string.password_conf_error));
            isPasswordValid = false;
        } else if (password.getText().length() < 6) {
            confpassError.setError(getResources().getString(R.string.error_invalid_password));
            isPasswordValid = false;
        } else {
            isPasswordValid = true;
            confpassError.setErrorEnabled(false);
        }


        if (isNameValid && isPhoneValid && isPasswordValid && isRollValid && isEmailValid && isoffValid && isDivisioValid) {

            // Locale.ENGLISH keeps the yyyy-MM-dd registration date in ASCII digits whatever the
            // device locale is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String currentDate_net = sdf.format(new Date());


            // Argument order is name, phone, designation ID, password, date, email. The second
            // parameter of checkConnectionRegister, named password, therefore carries the phone
            // number on to authRegister as mobile.
            checkConnectionRegister(name.getText().toString(), phone.getText().toString(), degi_type_db, password.getText().toString(), currentDate_net, email.getText().toString().trim());


        }
    }

    // Method to check Internet Connection and then go for Send Data
    private void checkConnectionRegister(String username, String password, String dType, String pass, String currentDate_net, String email) {
        // The connectivity result alone decides whether a request is attempted or a snackbar is
        // shown.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRegister(isConnected, username, password, dType, pass, currentDate_net, email);
    }

    // Method to show Message For User according to Having Internet Connection or not for Register
    private void showMessageRegister(boolean isConnected, String username, String password, String dType, String pass, String currentDate_net, String email) {

        if (isConnected) {
            // encode data using BASE64
            String encryptedPassword = Base64.encodeToString(pass.getBytes(), Base64.NO_WRAP);

            authRegister(username, password, dType, encryptedPassword, currentDate_net, email);
        } else {
            // Internet connection not available
            cm.snackbarAlert(getString(R.string.no_net_txt), parentView);
        }
    }


    private void authRegister(String username, String mobile, String dType, String pass, String currentDate_net, String email) {
        // Local task class. It captures the method's parameters and creates its progress dialog on
        // the UI thread when constructed, before execute runs.
        class RegisterAsync extends AsyncTask<String, Void, Void> {

            final ACProgressFlower dialog = cm.customProgress(Register.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {

                try {
                    String url = "InsertRegistration";
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();
                    child.put("pUserName", username);
                    child.put("pPassword", pass);
                    child.put("pMobileNo", mobile);
                    // Every registration from this screen sends the same fixed role ID, "2".
                    child.put("pRoleId", "2");

                    child.put("pEmailId", email);
                    child.put("pRegDate", currentDate_net);

                    // The three selection IDs are read from the activity fields at the moment the
                    // background thread builds the body.
                    child.put("pDesignationId", degi_type_db);

                    child.put("pCounsellorId", off_type_db);
                    child.put("pDivisionId", division_type_db);

                    // The server receives the fields nested one level down, as
                    // {"postRegistrationData": {...}}.
                    parent.put("postRegistrationData", child);

                    String string = parent.toString();


                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, string);

                    // The reply is read from urlReceive after onRequest returns, on this
                    // background thread.
                    String s = um.urlReceive;

                    // Two fixed strings report network conditions. Any other reply is parsed as a
                    // JSON object.
                    switch (s) {
                        case "Internet Login Required":
                            // Views, snackbars and dialogs must be touched on the main thread.
                            // Every branch dismisses the progress dialog there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    cm.snackbarAlert(getString(R.string.no_sign_net_txt), parentView);
                                }
                            });

                            break;
                        case "Connection Timed Out":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    cm.snackbarAlert(getString(R.string.timed_out_txt), parentView);
                                }
                            });

                            break;

                        default:
                            JSONObject jObj = new JSONObject(s);

                            // A missing InsertRegistrationResult key throws JSONException, which
                            // the catch below reports as a generic error.
                            String success = jObj.getString("InsertRegistrationResult");

                            // Success is recognised by a substring of the server text. Any other
                            // text is shown unchanged as the error dialog's message.
                            if (success.contains("User insterted successfully")) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // The dialog cannot be cancelled by touching outside it,
                                        // so one of its two buttons must be pressed, and both lead
                                        // to Login.
                                        FancyAlertDialog.Builder.with(Register.this)
                                                .setTitle("Done!")
                                                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                                                .setMessage("User insterted successfully...")
                                                .setNegativeBtnText("Back")
                                                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                                                .setPositiveBtnText("Ok")
                                                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                                                .setAnimation(Animation.POP)
                                                .isCancellable(false)
                                                .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                                                .onPositiveClicked(dialog -> {
                                                    Intent i = new Intent(Register.this, Login.class);
                                                    startActivity(i);
                                                    finish();
                                                })
                                                .onNegativeClicked(dialog -> {
                                                    Intent i = new Intent(Register.this, Login.class);
                                                    startActivity(i);
                                                    finish();
                                                })
                                                .build().show();
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        FancyAlertDialog.Builder.with(Register.this)
                                                .setTitle("Error!")
                                                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                                                .setMessage(success)
                                                .setNegativeBtnText("Cancel")
                                                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                                                .setPositiveBtnText("Ok")
                                                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                                                .setAnimation(Animation.POP)
                                                .isCancellable(false)
                                                .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                                                .onPositiveClicked(dialog -> {
                                                    // This dialog parameter is the alert itself, not the
                                                    // progress dialog field. Cancelling only closes the
                                                    // alert and leaves the user on the form to correct
                                                    // it.
                                                    dialog.cancel();
                                                })
                                                .onNegativeClicked(dialog -> {
                                                    dialog.cancel();
                                                })
                                                .build().show();
                                    }
                                });

                            }

                            break;
                    }

                } catch (JSONException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            cm.snackbarAlert(getString(R.string.something_wrong), parentView);
                        }
                    });
                }

                return null;


            }
        }
        RegisterAsync registerTask = new RegisterAsync();
        registerTask.execute(username, mobile, dType, pass, currentDate_net);
    }

    // Method to check Internet Connection and then go for Role
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }


    // Method to show Message For User according to Having Internet Connection or not for Role
    private void showMessageRole(boolean isConnected) {

        // Without a connection the spinners cannot be filled. The non-cancellable dialog therefore
        // sends both buttons back to Login.
        if (isConnected) {
            authRole();
        } else {
            // Internet connection not available
            FancyAlertDialog.Builder.with(Register.this)
                    .setTitle("Error!")
                    .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                    .setMessage(getString(R.string.no_net_txt))
                    .setNegativeBtnText("Cancel")
                    .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                    .setPositiveBtnText("Ok")
                    .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                    .setAnimation(Animation.POP)
                    .isCancellable(false)
                    .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                    .onPositiveClicked(dialog -> {
                        dialog.cancel();
                        Intent i = new Intent(this, Login.class);
                        startActivity(i);
                        finish();
                    })
                    .onNegativeClicked(dialog -> {
                        dialog.cancel();
                        Intent i = new Intent(this, Login.class);
                        startActivity(i);
                        finish();
                    })
                    .build().show();
        }
    }


    /**
     * Fetches the lookup items with a request that has an empty body. It then fills the three
     * ID/name list pairs on the background thread and attaches the adapters on the UI thread.
     */
    private void authRole() {
        class RoleAsync extends AsyncTask<String, Void, Void> {

            final ACProgressFlower dialog = cm.customProgress(Register.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {

                try {

                    String url = "GetItemList";

                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, "");

                    String s = um.urlReceive;

                    switch (s) {
                        // Unlike the other failures here, this branch leaves the user on the
                        // screen with empty spinners.
                        case "Internet Login Required":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    cm.snackbarAlert(getString(R.string.no_sign_net_txt), parentView);
                                }
                            });

                            break;
                        // A timeout leaves the screen, because registration cannot proceed without
                        // the lookup lists.
                        case "Connection Timed Out":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    cm.snackbarAlert(getString(R.string.timed_out_txt), parentView);
                                    Intent i = new Intent(Register.this, Login.class);
                                    startActivity(i);
                                    finish();
                                }
                            });

                            break;

                        default:
                            JSONObject jObj = new JSONObject(s);

                            // getString turns a list value into its JSON text. An array reply
                            // therefore reaches the else branch unless that text contains the
                            // phrase.
                            if (jObj.getString("GetItemListResult").contains("No data available")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        cm.snackbarAlert("No data available", parentView);
                                        Intent i = new Intent(Register.this, Login.class);
                                        startActivity(i);
                                        finish();
                                    }
                                });

                            } else {
                                // The lists are created fresh on each run, so earlier entries
                                // never mix with a new reply.
                                degiID = new ArrayList<>();
                                degiName = new ArrayList<>();
                                off_typeID = new ArrayList<>();
                                off_typeName = new ArrayList<>();
                                division_typeID = new ArrayList<>();
                                division_typeName = new ArrayList<>();
                                // Throws JSONException if the result is not an array, which sends
                                // the user back to Login through the catch below.
                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");

                                // The loop runs from the last item to the first, so each spinner
                                // lists entries in reverse server order. Server designations A, B,
                                // C appear as C, B, A.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    // An item whose DescType matches none of the three constants
                                    // is skipped. ID and name are appended together, which keeps
                                    // the two lists aligned index for index.
                                    if (RoleInfoUser.getString("DescType").equals("DESIGNATION")) {
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }

                                    if (RoleInfoUser.getString("DescType").equals("COUNSELLOR")) {
                                        off_typeID.add(RoleInfoUser.getString("DescId"));
                                        off_typeName.add(RoleInfoUser.getString("DescName"));
                                    }

                                    if (RoleInfoUser.getString("DescType").equals("DIVISION")) {
                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                }


                                // Adapters are attached only here, after parsing has finished, so
                                // the spinners never show a partly built list.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();

                                        ArrayAdapter<String> designAdapter = new ArrayAdapter<>(Register.this, android.R.layout.simple_spinner_item, degiName);
                                        degi_type.setAdapter(designAdapter);
                                        ArrayAdapter<String> offAdapter = new ArrayAdapter<>(Register.this, android.R.layout.simple_spinner_item, off_typeName);
                                        off_type.setAdapter(offAdapter);
                                        ArrayAdapter<String> divisionAdapter = new ArrayAdapter<>(Register.this, android.R.layout.simple_spinner_item, division_typeName);
                                        division_type.setAdapter(divisionAdapter);
                                    }
                                });


                            }
                            break;
                    }

                } catch (JSONException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            cm.snackbarAlert(getString(R.string.something_wrong), parentView);
                            Intent i = new Intent(Register.this, Login.class);
                            startActivity(i);
                            finish();
                        }
                    });
                }

                return null;
            }
        }
        RoleAsync roleTask = new RoleAsync();
        // The task takes no arguments because the request needs no input from the form.
        roleTask.execute();
    }


}

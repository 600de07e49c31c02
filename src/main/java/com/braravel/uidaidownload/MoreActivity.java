/*
 * Fetches a list of apps with one Volley POST when the screen is created and shows them through
 * MoreAdapter, while the start button opens ShareActivity. onCreate finds morelist before calling
 * more_apps, because the reply listener later sets that view's adapter. Volley delivers the reply
 * on the main thread, where it is parsed into More_List items collected in moreLists and handed to
 * the adapter in one step. A network error, a timeout and a reply without the expected JSON all
 * end in the same short toast, with no adapter set.
 */
package com.braravel.uidaidownload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braravel.uidaidownload.Adp.MoreAdapter;
import com.braravel.uidaidownload.Adp.More_List;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the maker's other apps from the API; its start button leads on to the home screen.
 */
public class MoreActivity extends AppCompatActivity {

    /**
     * Replaced by a new queue on every more_apps call.
     */
    RequestQueue requestQueue;
    ListView morelist;
    /**
     * Items parsed from the reply, in the order of the reply's array; the adapter is given this
     * same list.
     */
    ArrayList<More_List> moreLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        morelist = findViewById(R.id.morelist);
        Button start = findViewById(R.id.btn_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActivity.this, ShareActivity.class));
            }
        });
        // Called only after morelist is found, since the reply listener sets its adapter.
        more_apps();
    }

    public void more_apps() {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/Api/Master/GetMoreApps",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("Status");
                            // Only a Status of exactly "1" fills the list; any other value ends
                            // quietly, with no adapter and no toast.
                            if (status.equals("1")) {
                                JSONArray apps = object.getJSONArray("Response");
                                for (int i = 0; i < apps.length(); i++) {
                                    JSONObject app = apps.getJSONObject(i);
                                    More_List item = new More_List();
                                    // Each getInt or getString throws JSONException on a missing
                                    // key or a wrong type, which jumps to the toast below; rows
                                    // already appended stay in moreLists, but no adapter is set.
                                    item.setId(app.getInt("Id"));
                                    item.setAppName(app.getString("AppName"));
                                    item.setPkgName(app.getString("PkgName"));
                                    item.setAppLogo(app.getString("AppLogo"));
                                    item.setDescription(app.getString("Description"));
                                    item.setAppURL(app.getString("AppURL"));
                                    moreLists.add(item);
                                }
                                // Set once, after the whole array is read, so the list appears
                                // complete or not at all.
                                morelist.setAdapter(new MoreAdapter(MoreActivity.this, moreLists));
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on a connection failure, an HTTP error status or the 20 s timeout;
                // because retries are zero, this is the outcome of the single attempt.
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error");
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes these params as the POST body, so the server receives one
                // field, Json, whose value is the text of a JSON object holding AppId.
                JSONObject request = new JSONObject();
                try {
                    request.put("AppId", "YOUR_APP_ID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, String> params = new HashMap<>();
                params.put("Json", request.toString());
                return params;
            }
        };
        // 20000 ms timeout and 0 retries: a server that never answers gives one toast after about
        // 20 s, and the backoff multiplier never comes into play.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}

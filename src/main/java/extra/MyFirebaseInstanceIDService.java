/*
 * Reacts to a new Firebase registration token by logging it and starting an asynchronous
 * app-update check. onTokenRefresh reads the token, then calls checkAppUpdateCall, which sends a
 * token and the device type through the HttpApi service and only logs the outcome in its callback.
 */
package extra;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";


    @Override
    public void onTokenRefresh() {
        //Getting registration token
        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            //Displaying token on logcat
            Log.e(TAG, "Refreshed token: " + refreshedToken);
            // The surrounding try catches failures while building or enqueuing the request, but
            // not failures in the callback, which runs later.
            checkAppUpdateCall();


        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    void checkAppUpdateCall() {
        // The token is read again here through config.fireBaseToken rather than passed in from
        // onTokenRefresh; that value is the empty string only if getToken throws.
        HttpApi.getInstance(getApplicationContext()).getService()
                .checkAppUpdate(config.fireBaseToken(), config.device_type)
                .enqueue(new Callback<CheckAppUpdate>() {
                    @Override
                    public void onResponse(Response<CheckAppUpdate> response, Retrofit retrofit) {

                        if (!response.isSuccess()) {
                            Log.e(TAG, "MyFirebaseIIDService Call Failed");

                            try {
                                System.out.println(response.errorBody().toString());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {

                            Log.e(TAG, "MyFirebaseIIDService Call Success" + response.body().getAndroidversion() + "|" + response.body().getCompulsary() + "|" + response.body().getMessage());

                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.e(TAG, "MyFirebaseIIDService onFailure");

                    }
                });


    }
}

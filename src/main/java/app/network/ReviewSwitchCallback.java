/*
 * OkHttp callback that sets the static MyApplication.adSwitchOn flag from the response JSON, true
 * only when data.status is the string "1"; MainStartRunnable reads this flag to decide whether to
 * load a splash ad.
 */
package app.network;

import android.util.Log;

import com.pellavio.yjyyb.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class ReviewSwitchCallback implements Callback {
    public ReviewSwitchCallback (MyApplication application){}

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject jb = new JSONObject(response.body().string());
            MyApplication.adSwitchOn = jb.getJSONObject("data").getString("status").equals("1");
            Log.e("OKHTTP","onResponse  sIsOpen: "+ MyApplication.adSwitchOn);
        } catch (Exception e) {
            // A parse or read failure turns the flag off; a network failure in onFailure leaves it
            // as it was.
            MyApplication.adSwitchOn = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("OKHTTP", "获取审核开关失败");
        e.printStackTrace();
    }
};

/*
 * OkHttp callback that sets the static MyApplication.adCheckOn flag from the response JSON, true
 * only when data.status is the string "1".
 */
package app.network;

import android.util.Log;

import com.pellavio.yjyyb.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class NormalSwitchCallback implements Callback {
    /**
     * The application argument is ignored.
     */
    public NormalSwitchCallback (MyApplication application){}

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject jb = new JSONObject( response.body().string());
            MyApplication.adCheckOn = jb.getJSONObject("data").getString("status").equals("1");
            Log.e("OKHTTP","onResponses  Normal: "+ MyApplication.adCheckOn);
        } catch (Exception e) {
            // A missing body, JSON that cannot be parsed or a missing field turns the flag on; a
            // network failure in onFailure leaves it as it was.
            MyApplication.adCheckOn = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("OKHTTP", "获取审核开关失败");
        e.printStackTrace();
    }
};

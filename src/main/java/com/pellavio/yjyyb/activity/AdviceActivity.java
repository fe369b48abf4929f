/*
 * Feedback screen. Submit trims the typed text and refuses it with a toast when it is empty;
 * otherwise it posts the text as UTF-8 plain text to the feedback URL kept in resources.
 */
package com.pellavio.yjyyb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellavio.yjyyb.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 意见反馈：the text goes to the app's server.
 */
public class AdviceActivity extends AppCompatActivity {

    public EditText adviceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        adviceText = findViewById(R.id.advice_text);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    public final void submit() {
        String advice = adviceText.getText().toString().trim();
        // Input made only of spaces trims to empty and is refused here as well.
        if (TextUtils.isEmpty(advice)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Request request = new Request.Builder().url(getString(R.string.feedback_url))
                .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), advice)).build();
        // The request runs asynchronously. The thank-you toast and finish follow right after it is
        // queued, whatever the server answers, and a failure is only logged.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("OKHTTP", "反馈提交失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection; the body is never read.
                response.close();
            }
        });
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}

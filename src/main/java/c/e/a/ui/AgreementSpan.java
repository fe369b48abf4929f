/*
 * Clickable text span that opens WebviewActivity for the user agreement or privacy policy title,
 * passing the title and a URL string resource chosen by MyApplication.channel as extras.
 */
package c.e.a.ui;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.activity.WebviewActivity;

public class AgreementSpan extends ClickableSpan {
    /**
     * Used to build the Intent, resolve the URL strings and start the activity.
     */
    public Context context;
    /**
     * Compared against two fixed Chinese titles to pick which document opens; any other value is
     * only logged.
     */
    public String title;

    public AgreementSpan(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        // The title extra is always set, while the url extra is added only when the channel
        // matches a branch below.
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        // For this title an unlisted channel leaves the intent without a url extra, yet the
        // activity is still started.
        if ("用户协议".equals(title)) {
            if (MyApplication.channel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.agreement_pellavio));
            } else if (MyApplication.channel.equals("ysdk")) {
                intent.putExtra("url", context.getString(R.string.agreement_ysdk));
            } else if (MyApplication.channel.equals("huawei")) {
                intent.putExtra("url", context.getString(R.string.agreement_huawei));
            } else if (MyApplication.channel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.agreement_pellavio));
            } else if (MyApplication.channel.equals("oppo")) {
                intent.putExtra("url", context.getString(R.string.agreement_oppo));
            }
            context.startActivity(intent);
        } else if ("隐私政策".equals(title)) {
            if (MyApplication.channel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.secrity_pellavio));
            } else if (MyApplication.channel.equals("ysdk")) {
                intent.putExtra("url", context.getString(R.string.secrity_ysdk));
            } else if (MyApplication.channel.equals("huawei")) {
                intent.putExtra("url", context.getString(R.string.secrity_huawei));
            } else if (MyApplication.channel.equals("vivo")) {
                intent.putExtra("url", context.getString(R.string.secrity_pellavio));
            } else if (MyApplication.channel.equals("oppo")) {
                intent.putExtra("url", context.getString(R.string.secrity_oppo));
            }
            context.startActivity(intent);
        } else {
            // No activity is started for an unrecognized title.
            Log.i("tag", title);
        }
    }
}

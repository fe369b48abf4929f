/*
 * Shows a settings screen with two status lines computed from the shared MyApplication.periodBean
 * and four tappable rows that open other activities. onCreateView inflates the layout, fills both
 * text views once, and registers this fragment as the click listener for every row. onClick then
 * routes by view id to one activity. The texts are computed only when the view is created, so they
 * do not change while the view stays alive.
 */
package app.drink.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.e.a.util.DateUtils;

import com.pellavio.yjyyb.MyApplication;
import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.activity.AdviceActivity;
import com.pellavio.yjyyb.activity.PeriodSettingActivity;
import com.pellavio.yjyyb.activity.WebviewActivity;

/**
 * 设置
 */

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Both text views are assigned in onCreateView and stay null until it runs.
     */
    public TextView statusText;
    public TextView daysText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View settingsView = inflater.inflate(R.layout.fragment_settings, container, false);

        statusText = settingsView.findViewById(R.id.text_status);
        daysText = settingsView.findViewById(R.id.text_days);

        // 入口：编辑经期
        settingsView.findViewById(R.id.item_edit).setOnClickListener(this);
        // 入口：意见反馈
        settingsView.findViewById(R.id.item_reply).setOnClickListener(this);
        // 入口：隐私政策
        settingsView.findViewById(R.id.item_policy).setOnClickListener(this);
        // 入口：用户协议
        settingsView.findViewById(R.id.item_clause).setOnClickListener(this);

        // 显示"已被关怀"
        String startTimeString = DateUtils.formatElapsed(MyApplication.periodBean.firstUse);
        // The formatted elapsed value of periodBean.firstUse is appended straight after the
        // prefix, with no separator.
        statusText.setText("已被关怀" + startTimeString);

        // 显示下次来潮天数
        long daysFromLast = DateUtils.daysSince(MyApplication.periodBean.last);
        // Remaining days are cycle length minus days since periodBean.last, with no clamping: for
        // period 28 and a last period 30 days ago, the text shows -2.
        daysText.setText(new StringBuilder("距大姨妈还有")
                .append(MyApplication.periodBean.period - daysFromLast).append("天")
                .toString());

        return settingsView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_edit:
                // Opens the period editor with the isFirstStart extra set to false.
                Intent editIntent = new Intent(getActivity(), PeriodSettingActivity.class);
                editIntent.putExtra("isFirstStart", false);
                startActivity(editIntent);
                break;
            case R.id.item_reply:
                Intent intentReply = new Intent(getActivity(), AdviceActivity.class);
                startActivity(intentReply);
                break;
            case R.id.item_clause:
                // WebviewActivity gets a fixed title plus a url extra picked by matching
                // MyApplication.channel against fixed strings. If no string matches, the activity
                // still starts but no url extra is added. The channel must be non-null, because
                // equals is called on it.
                Intent user = new Intent(getActivity(), WebviewActivity.class);
                user.putExtra("title", "用户协议");
                if (MyApplication.channel.equals("vivo")) {
                    user.putExtra("url", getResources().getString(R.string.Protocol_vivo));
                } else if (MyApplication.channel.equals("ysdk")) {
                    user.putExtra("url", getResources().getString(R.string.Protocol_ysdk));
                } else if (MyApplication.channel.equals("huawei")) {
                    user.putExtra("url", getResources().getString(R.string.Protocol_hw));
                } else if (MyApplication.channel.equals("vivo")) {
                    user.putExtra("url", getResources().getString(R.string.Protocol_vivo));
                } else if (MyApplication.channel.equals("oppo")) {
                    user.putExtra("url", getResources().getString(R.string.Protocol_oppo));
                }
                startActivity(user);
                break;
            case R.id.item_policy:
                // Follows the same channel matching as the agreement row but uses the privacy
                // string resources. Again, when no channel matches, the activity starts without a
                // url extra.
                Intent policy = new Intent(getActivity(), WebviewActivity.class);
                policy.putExtra("title", "隐私政策");
                if (MyApplication.channel.equals("vivo")) {
                    policy.putExtra("url", getResources().getString(R.string.Privacy_vivo));
                } else if (MyApplication.channel.equals("ysdk")) {
                    policy.putExtra("url", getResources().getString(R.string.Privacy_ysdk));
                } else if (MyApplication.channel.equals("huawei")) {
                    policy.putExtra("url", getResources().getString(R.string.Privacy_hw));
                } else if (MyApplication.channel.equals("vivo")) {
                    policy.putExtra("url", getResources().getString(R.string.Privacy_vivo));
                } else if (MyApplication.channel.equals("oppo")) {
                    policy.putExtra("url", getResources().getString(R.string.Privacy_oppo));
                }
                startActivity(policy);
                break;
        }
    }
}

package com.pellavio.yjyyb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.drink.ad.CalendarFragment;
import app.drink.ad.DrinkFragment;
import app.drink.ad.SettingsFragment;
import app.drink.ad.StatsFragment;

import com.pellavio.yjyyb.R;

/**
 * The main screen: the four tabs in a pager, switched by the tab bar below it.
 */
public class MainActivity extends AppCompatActivity {
    public ViewPager pager;
    public TextView[] tabs;
    public Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragments = new Fragment[]{new CalendarFragment(), new StatsFragment(), new DrinkFragment(), new SettingsFragment()};
        tabs = new TextView[]{findViewById(R.id.tab_calendar), findViewById(R.id.tab_stats),
                findViewById(R.id.tab_drink), findViewById(R.id.tab_settings)};

        pager = findViewById(R.id.main_pager);
        // All four pages are created at once, so the pager's setUserVisibleHint(true) (on which
        // DrinkFragment reloads) only reaches fragments whose views exist.
        pager.setOffscreenPageLimit(fragments.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                reload(position);
            }
        });

        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
        }
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload(pager.getCurrentItem());
    }

    /**
     * Makes the page's view again, so that its onCreateView reads the cycle as it is now. The water
     * page reloads itself in setUserVisibleHint; at the first onResume no page is added yet.
     */
    public void reload(int position) {
        if (position == 2 || !fragments[position].isAdded()) {
            return;
        }
        // detach and attach in one transaction would leave the view as it is
        getSupportFragmentManager().beginTransaction().detach(fragments[position]).commitNow();
        getSupportFragmentManager().beginTransaction().attach(fragments[position]).commitNow();
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.red_EA : R.color.gray_76));
        }
    }
}

package com.pellavio.yjyyb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ids that DrinkFragment uses keep the values the code was built with. */
public class ResourceIdsTest {

    @Test
    public void pinnedIdsKeepTheirValues() {
        int[] ids = {R.id.drink_button, R.id.drink_icon, R.id.percent_text, R.id.cup_layout,
                R.id.stats_layout, R.id.stats_button, R.id.adContainer, R.id.target_button,
                R.id.intake_text, R.id.next_remind_text, R.id.target_text, R.id.cup_progress};
        int[] pinned = {0x7f080077, 0x7f080098, 0x7f08009a, 0x7f0800b9, 0x7f0800ba, 0x7f080101,
                0x7f080113, 0x7f08019f, 0x7f080223, 0x7f080228, 0x7f08022c, 0x7f080241};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(pinned[i], ids[i]);
        }
        assertEquals(0x7f0c0012, R.mipmap.ic_launcher);
    }
}

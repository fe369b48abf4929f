/*
 * Holds one LitePal-persisted row of daily water intake: the day string, the millilitres drunk,
 * that day's target, the running count of consecutive days and whether the day's reward has been
 * claimed. Its fields are public and mirrored by plain accessors.
 */
package com.pellavio.yjyyb.model;

import org.litepal.crud.LitePalSupport;

public class DrinkModel extends LitePalSupport {
    //主键
    public Long id;
    //日期
    public String day;
    //饮水量
    public int ml;
    //目标饮水
    public int todayTarget;
    //连续天数
    public int continueDays;
    //是否已领取
    public boolean isGet;

    /**
     * The boolean accessors drop the is prefix from the property, so the flag is read with isGet()
     * and written with setGet().
     */
    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public int getTodayTarget() {
        return todayTarget;
    }

    public void setTodayTarget(int todayTarget) {
        this.todayTarget = todayTarget;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getMl() {
        return ml;
    }

    public void setMl(int ml) {
        this.ml = ml;
    }
}

/*
 * Holds the user's settings as one LitePal-persisted row: a name, a daily drink target, the drink
 * and time reminder switches with their interval, a first-open flag, a notification switch and a
 * denial time. The @Column annotation makes name unique and gives it a default of client.
 * @SerializedName binds id to the JSON key id for Gson.
 */
package com.pellavio.yjyyb.model;

import com.google.gson.annotations.SerializedName;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PersonSetting extends LitePalSupport {
    //主键
    @SerializedName("id")
    public int id;
    //用户名
    @Column(defaultValue = "client", unique = true)
    public String name;
    //饮水目标
    public int drinkTarget;
    //饮水提醒
    public boolean isDrinkRemind;
    //时间提醒
    public boolean isTimeRemind;
    //间隔
    public int duration;
    //是否是第一次加载
    public boolean isFirstOpen;
    //通知
    public boolean isNotify;
    //被拒绝的时间
    public long onDeniedTime;

    /**
     * Boolean accessors follow the bean form that strips the is prefix, so isDrinkRemind is
     * written through setDrinkRemind.
     */
    public boolean isDrinkRemind() {
        return isDrinkRemind;
    }

    public void setDrinkRemind(boolean drinkRemind) {
        isDrinkRemind = drinkRemind;
    }

    public boolean isTimeRemind() {
        return isTimeRemind;
    }

    public void setTimeRemind(boolean timeRemind) {
        isTimeRemind = timeRemind;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getOnDeniedTime() {
        return onDeniedTime;
    }

    public void setOnDeniedTime(long onDeniedTime) {
        this.onDeniedTime = onDeniedTime;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        isFirstOpen = firstOpen;
    }

    public int getDrinkTarget() {
        return drinkTarget;
    }

    public void setDrinkTarget(int drinkTarget) {
        this.drinkTarget = drinkTarget;
    }

    /**
     * id is a primitive int, so a row with no assigned id reads as 0 rather than null, unlike the
     * Long id in DrinkModel.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
